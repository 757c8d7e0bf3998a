package com.evrenor.ipen.view.inter.base;

/**
 * Base 视图接口
 */

public interface IBaseView {
}

package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * A book the pen translated (/mitu/tongji/pen3/book_detail).
 */
public class TranslateDetailRequest extends BaseUserRequest {
}

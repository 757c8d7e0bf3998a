package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * The shop's picture books (/sys/commodities).
 */
public class ReadBooksRequest extends BaseAppRequest {
}

package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * The banners (/sys/banners).
 */
public class QueryBannerRequest extends BaseAppRequest {
}

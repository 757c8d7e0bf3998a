package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Books similar to a translated one (/mitu/tongji/pen3/get_similar_books).
 */
public class GetSimilarBookRequest extends BaseUserRequest {
}

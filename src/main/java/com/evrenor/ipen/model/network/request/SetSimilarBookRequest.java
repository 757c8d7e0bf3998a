package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Puts a similar book first for a translated one (/mitu/tongji/pen3/set_similar_book_priority).
 */
public class SetSimilarBookRequest extends BaseUserRequest {
}

package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Renews the token of the signed-in user (/user/refreshToken).
 */
public class RefreshTokenRequest extends BaseUserRequest {
}

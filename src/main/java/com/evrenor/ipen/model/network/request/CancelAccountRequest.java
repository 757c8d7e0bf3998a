package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Cancels the signed-in account (/user/xmOff); the token names the account.
 */
public class CancelAccountRequest extends BaseUserRequest {
}

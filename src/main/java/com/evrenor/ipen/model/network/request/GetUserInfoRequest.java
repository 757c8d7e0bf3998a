package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * The devices and babies of the signed-in user, older path (/user/userDeviceAndBaby).
 */
public class GetUserInfoRequest extends BaseUserRequest {
}

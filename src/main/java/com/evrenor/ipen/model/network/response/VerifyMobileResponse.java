/*
 * Response type with no fields of its own; everything it carries comes from BaseAppResponse.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

public class VerifyMobileResponse extends BaseAppResponse {
}

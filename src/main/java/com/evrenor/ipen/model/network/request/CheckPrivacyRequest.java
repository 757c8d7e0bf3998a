package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseAppRequest;

/**
 * Asks for the current privacy policy version and pages (/sys/queryPrivacyPolicy).
 */
public class CheckPrivacyRequest extends BaseAppRequest {
}

package com.evrenor.ipen.config;

/**
 * Built-in addresses. The backend's host here is only the default: RuntimeConfig takes the host
 * from the "debug_http_host" setting when one is saved.
 */
public class HttpConfig {

    /** Host of the backend when no other host is set. */
    public static final String HOST = "api.ipen.example";

    /** Host of the web pages that a shared video opens ("/video-share.html?id="). */
    public static final String WX_HOST_URL = "http://share.ipen.example";
}

// Stand-in for the YouZan shop SDK (com.youzan.androidsdk, not served by any registry): one cookie
// of the shop pages.
package com.youzan.androidsdk.tool;

public class HttpCookie {
    private final String name;
    private final String value;
    private final String domain;

    public HttpCookie(String name, String value, String domain) {
        this.name = name;
        this.value = value;
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDomain() {
        return domain;
    }
}

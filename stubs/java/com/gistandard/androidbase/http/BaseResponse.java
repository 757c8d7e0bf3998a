// Stand-in for the base library com.gistandard.androidbase (not served by any registry):
// the base of every parsed answer; it carries the tag of the task that produced it.
package com.gistandard.androidbase.http;

public class BaseResponse {

    private String requestTag;

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }
}

// Stand-in for the app's backend server: one request as a handler sees it, with the fields of its
// JSON "data" and the session it was signed with (AccountPart.Session; null when not signed in).
package backend;

import com.alibaba.fastjson.JSONObject;

public class ApiCall {

    private final String path;
    private final JSONObject data;
    private final Object account;

    ApiCall(String path, JSONObject data, Object account) {
        this.path = path;
        this.data = data == null ? new JSONObject() : data;
        this.account = account;
    }

    public String path() {
        return path;
    }

    public JSONObject data() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public <T> T account() {
        return (T) account;
    }

    /** A text field; null or blank when the request left it out. */
    public String text(String name) {
        String value = data.getString(name);
        return value == null ? null : value.trim();
    }

    public String requireText(String name) throws ApiError {
        String value = text(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.MISSING_FIELD, "Missing field: " + name);
        }
        return value;
    }

    public long number(String name) throws ApiError {
        try {
            Long value = data.getLong(name);
            return value == null ? 0 : value;
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_FIELD, "Not a number: " + name);
        }
    }

    public long requireNumber(String name) throws ApiError {
        long value = number(name);
        if (value <= 0) {
            throw new ApiError(ApiError.MISSING_FIELD, "Missing field: " + name);
        }
        return value;
    }
}

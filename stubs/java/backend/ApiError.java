// Stand-in for the app's backend server: a failure answer, {"code": code, "msg": msg}.
package backend;

public class ApiError extends Exception {

    /** A field the path needs is missing. */
    public static final int MISSING_FIELD = 100100;
    /** A field has a value the path cannot take. */
    public static final int BAD_FIELD = 100101;
    /** The SMS code is not the one sent to that phone, or it has expired or been used. */
    public static final int WRONG_CODE = 100102;
    /** No account has that phone number. */
    public static final int NO_ACCOUNT = 100104;
    /** The signature does not match the request. */
    public static final int BAD_SIGNATURE = 100105;
    /** The request carries no token, an unknown one, or is not signed with it: sign in again. */
    public static final int TOKEN_INVALID = 100108;
    /** The user has no baby, device, QR code or message with that id. */
    public static final int NOT_FOUND = 100120;
    /** Outside sign-in (Mi account, one-click, WeChat) cannot be checked by this server. */
    public static final int SIGN_IN_UNAVAILABLE = 100130;
    /** The token has expired: sign in again. */
    public static final int TOKEN_EXPIRED = 100146;

    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

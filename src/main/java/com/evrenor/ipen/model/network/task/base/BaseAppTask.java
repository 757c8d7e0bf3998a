package com.evrenor.ipen.model.network.task.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrenor.ipen.config.RuntimeConfig;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;
import com.evrenor.ipen.utils.SignatureUtils;
import com.gistandard.androidbase.http.BaseTask;
import com.gistandard.androidbase.http.IResponseListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A call to the app's backend at RuntimeConfig.HOME_URL. Method code 0 sends a GET with the
 * parameters in the query, 1 a POST with them as a form. The parameters are the client's
 * ("clientSysCode", "timestamp", and "tokenId" when signed in) and "data", the request as JSON;
 * the "Signature" header is SignatureUtils' HMAC over them, keyed by the token when signed in.
 * An answer whose code is not 0 reaches the listener as onTaskError(tag, code, msg).
 */
public abstract class BaseAppTask<T extends BaseAppRequest, R extends BaseAppResponse> extends BaseTask<T, R> {

    private static final String ACCEPT = "application/json";

    private static final String CLIENT_SYS_CODE = "android";

    private final Map<String, String> mParams = new LinkedHashMap<>();

    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public BaseAppTask(T request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void excute(Context context) {
        // Loaded first so HOME_URL holds its value when the base task calls getBaseURL.
        RuntimeConfig.load(context);

        StringBuilder clientSysCode = new StringBuilder();
        clientSysCode.append("clientSysCode=").append(CLIENT_SYS_CODE)
                .append("&timestamp=").append(System.currentTimeMillis());
        // tokenId goes in only when above 0; a value of 0 or less sends no tokenId.
        if (request != null && request.getTokenId() > 0) {
            clientSysCode.append("&tokenId=").append(request.getTokenId());
        }
        String content = request == null ? "" : JSON.toJSONString(request);

        mParams.clear();
        // The params are rebuilt from the same text that is signed, so both carry one timestamp.
        // Splitting at the first '=' keeps any later '=' in the value.
        for (String pair : clientSysCode.toString().split("&")) {
            int split = pair.indexOf('=');
            mParams.put(pair.substring(0, split), pair.substring(split + 1));
        }
        mParams.put("data", content);

        mHeaders.clear();
        mHeaders.put("Accept", ACCEPT);
        // The second argument is true for every method but POST.
        mHeaders.put("Signature", SignatureUtils.sign(ACCEPT, getMethod() != METHOD_POST,
                getURLPath(), clientSysCode.toString(), content));

        // Both maps are filled before the base task sends, since it reads them through getParams
        // and getHeaders.
        super.excute(context);
    }

    @Override
    protected String getBaseURL() {
        return RuntimeConfig.HOME_URL;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    protected int getErrorCode(R response) {
        // A missing answer counts as code 0, so it is not reported as an error code.
        return response == null ? 0 : response.getCode();
    }

    @Override
    protected String getErrorMessage(R response) {
        return response == null ? null : response.getMsg();
    }
}

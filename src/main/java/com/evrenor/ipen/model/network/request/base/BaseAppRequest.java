package com.evrenor.ipen.model.network.request.base;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.evrenor.ipen.utils.SharePreferencesUtils;

/**
 * Base of every request to the backend. BaseAppTask sends the request's fields as the JSON "data"
 * parameter. The id of the signed-in user's token goes along as the signed "tokenId" parameter
 * instead; the token itself is never sent, it is the key that signs the request.
 */
public class BaseAppRequest {

    /** Id of the saved token, or 0 when nobody is signed in (no token saved). */
    private long tokenId;

    /**
     * The saved token is read when the request is constructed, so a request built before sign-in
     * keeps tokenId 0 afterwards.
     */
    public BaseAppRequest() {
        if (!TextUtils.isEmpty(SharePreferencesUtils.getStringByKey("jqd_user_token"))) {
            tokenId = SharePreferencesUtils.getLongByKey("jqd_user_token_id");
        }
    }

    /**
     * serialize = false keeps tokenId out of the data JSON; removing it would put tokenId into the
     * data JSON as well.
     */
    @JSONField(serialize = false)
    public long getTokenId() {
        return tokenId;
    }

    public void setTokenId(long tokenId) {
        this.tokenId = tokenId;
    }
}

/*
 * Creates a baby record at "/user/baby" with method code 1. The reply is parsed by hand with
 * org.json, which copies msg and code and pulls the new record's id out of data.
 */
package com.evrenor.ipen.model.network.task;

import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.CreateBabyInfoRequest;
import com.evrenor.ipen.model.network.response.CreateBabyInfoResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

import org.json.JSONObject;
import org.json.JSONTokener;

public class CreateBabyInfoTask extends BaseAppTask<CreateBabyInfoRequest, CreateBabyInfoResponse> {

    public CreateBabyInfoTask(CreateBabyInfoRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected CreateBabyInfoResponse parseResponse(String s) throws Exception {

        CreateBabyInfoResponse response = new CreateBabyInfoResponse();
        JSONTokener jsonTokener = new JSONTokener(s);
        // The cast throws if the top level of the reply is not a JSON object. getString and getInt
        // throw when msg or code is missing, so such replies fail the parse.
        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
        response.setMsg(jsonObject.getString("msg"));
        int errorCode = jsonObject.getInt("code");
        response.setCode(errorCode);
        // The id is read only on code 0. For example, {"code":0,"msg":"ok","data":{"id":42}} sets
        // babyId to 42, while any other code, or a missing data or id, leaves babyId unset.
        if (errorCode == 0) {
            if (jsonObject.has("data")) {
                JSONObject subObject = jsonObject.getJSONObject("data");
                if (subObject != null && subObject.has("id")) {
                    response.setBabyId(subObject.optLong("id"));
                }
            }
        }
        return response;
    }

    @Override
    protected Integer getMethod() {
        return 1;
    }

    @Override
    protected String getURLPath() {
        return "/user/baby";
    }
}

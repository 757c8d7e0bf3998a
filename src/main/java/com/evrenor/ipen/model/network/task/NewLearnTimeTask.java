/*
 * Fetches learning durations from /mitu/tongji/v2/duration with the same LearnTimeRequest type as
 * LearnTimeTask. It parses the reply into a NewLearnTimeResponse and caches nothing in Realm.
 */
package com.evrenor.ipen.model.network.task;

import com.alibaba.fastjson.JSON;
import com.gistandard.androidbase.http.IResponseListener;
import com.evrenor.ipen.model.network.request.LearnTimeRequest;
import com.evrenor.ipen.model.network.response.NewLearnTimeResponse;
import com.evrenor.ipen.model.network.task.base.BaseAppTask;

public class NewLearnTimeTask extends BaseAppTask<LearnTimeRequest, NewLearnTimeResponse> {

    public NewLearnTimeTask(LearnTimeRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected NewLearnTimeResponse parseResponse(String result) throws Exception {
        return JSON.parseObject(result, NewLearnTimeResponse.class);
    }

    @Override
    protected Integer getMethod() {
        // Returns 0, like the other fetch tasks; the Init and Modify tasks return 1.
        return 0;
    }

    @Override
    protected String getURLPath() {
        return "/mitu/tongji/v2/duration";
    }
}

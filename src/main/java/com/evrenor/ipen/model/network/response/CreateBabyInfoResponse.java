package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

/**
 * The new baby's id (/user/baby); CreateBabyInfoTask reads it from data.id.
 */
public class CreateBabyInfoResponse extends BaseAppResponse {

    /**
     * There is no data field here, so parsing fills babyId only from a top-level babyId key.
     */
    private long babyId;

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }
}

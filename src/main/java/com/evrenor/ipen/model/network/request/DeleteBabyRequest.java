package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Deletes a baby of the signed-in user (/user/deleteBaby).
 */
public class DeleteBabyRequest extends BaseUserRequest {

    /**
     * A baby of the signed-in user; the base request carries the user.
     */
    private int babyId;

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }
}

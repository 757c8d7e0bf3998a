package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Deletes one message of the signed-in user (/user/deleteMessage).
 */
public class DeleteMessageRequest extends BaseUserRequest {

    /**
     * The message to delete; left at 0 unless set.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}

package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Sets the count of new messages of the signed-in user (/user/modifyMsgStatistics).
 */
public class ModifyMessageRecordsRequest extends BaseUserRequest {

    /**
     * Sent under the key newMsgCount; if setNewMsgCount is never called, it is sent as 0 rather
     * than left out.
     */
    private int newMsgCount;

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }
}

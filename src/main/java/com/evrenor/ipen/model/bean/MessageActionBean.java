package com.evrenor.ipen.model.bean;

/**
 * What a message leads to. Type "native" names an app screen in content (week_report,
 * week_no_study_report, quiz_diffcult, quiz_excellent, game_error, similar_books) with the baby,
 * packet or pen it is about; type "web" has a link in content (http…, or "YouZan:" and a goods id).
 */
public class MessageActionBean {

    private String type;
    private String content;
    /**
     * Zero or null when the action is not about a baby, packet or pen. babyId is a long while
     * packetId is an int.
     */
    private long babyId;
    private int packetId;
    private String mac;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public int getPacketId() {
        return packetId;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}

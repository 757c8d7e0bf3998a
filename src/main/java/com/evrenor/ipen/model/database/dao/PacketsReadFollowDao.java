/*
 * Maps one follow-read entry onto a Realm row and loads it from its network bean with copy, which
 * sets all five fields in turn. No field is a primary key, so Realm stores each saved object as a
 * new row, even for a packet and word it already keeps.
 */
package com.evrenor.ipen.model.database.dao;

import com.evrenor.ipen.model.bean.PacketsReadFollowBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Realm-persisted follow-read result of one word in a packet: the recording, its score and
 * level.
 */
@RealmClass
public class PacketsReadFollowDao implements RealmModel {

    private String word;
    private String voice;
    private int score;
    private int packet_id;
    /**
     * Text here, while QuizDifficultDao keeps level as an int.
     */
    private String level;

    /**
     * Realm builds the objects it reads back through this public no-argument constructor.
     */
    public PacketsReadFollowDao() {}

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(int packet_id) {
        this.packet_id = packet_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Overwrites every field from the bean; an empty bean leaves this object unchanged.
     */
    public void copy(PacketsReadFollowBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        // On an object Realm already manages, each setter writes straight through and must run
        // inside a write transaction.
        this.setWord(bean.getWord());
        this.setVoice(bean.getVoice());
        this.setScore(bean.getScore());
        this.setPacket_id(bean.getPacket_id());
        this.setLevel(bean.getLevel());
    }
}

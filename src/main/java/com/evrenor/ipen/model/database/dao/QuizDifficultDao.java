/*
 * Maps one quiz entry onto a Realm row with no primary key, loaded from its network bean by copy.
 * Removing an entry from a weekly report's RealmList only drops the link; the row itself stays in
 * Realm until it is deleted.
 */
package com.evrenor.ipen.model.database.dao;

import com.evrenor.ipen.model.bean.QuizDifficultBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Realm-persisted difficult quiz entry of a weekly report, held in WeeklyDao's quiz list.
 */
@RealmClass
public class QuizDifficultDao implements RealmModel {

    private int packet_id;
    private String voice;
    private String word;
    private int score;
    /**
     * An int here, unlike the text level of PacketsReadFollowDao.
     */
    private int level;

    /**
     * Realm builds the objects it reads back through this public no-argument constructor.
     */
    public QuizDifficultDao() {}

    public int getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(int packet_id) {
        this.packet_id = packet_id;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Overwrites the fields it keeps from the bean; an empty bean leaves this object unchanged.
     */
    public void copy(QuizDifficultBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        // On a managed object these setters need a Realm write transaction.
        this.setPacket_id(bean.getPacket_id());
        this.setVoice(bean.getVoice());
        this.setWord(bean.getWord());
        this.setScore(bean.getScore());
        this.setLevel(bean.getLevel());
    }
}

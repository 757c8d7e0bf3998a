/*
 * Holds descriptive and counter data for a packet: text fields such as name, age, learn_ability,
 * desc and quiz, plus int counts and int switches. It serves both as a Realm model, through
 * @RealmClass and RealmModel, and as a Parcelable for passing between Android components. The same
 * ten fields make up the stored object and the parcel. A field added for one path must also be
 * added to the other.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * RealmClass together with the RealmModel interface lets Realm manage this class without extending
 * RealmObject. Realm also needs the public no-argument constructor below.
 */
@RealmClass
public class PacketsInfoBean implements Parcelable, RealmModel {

    private String name;
    private String age;
    private String learn_ability;
    private String desc;
    private int play_count;
    private int game_count;
    private String quiz;
    private int game_right_count;
    /**
     * can_repeat and can_game are kept as plain ints and parceled with writeInt, so any int value
     * survives a round trip, not only 0 or 1.
     */
    private int can_repeat;
    private int can_game;

    public PacketsInfoBean() {

    }

    /**
     * Rebuilds the object in the exact sequence writeToParcel uses: four strings, two ints, one
     * string, then three ints. A string field may be null, since writeString and readString carry
     * null through.
     */
    protected PacketsInfoBean(Parcel in) {
        name = in.readString();
        age = in.readString();
        learn_ability = in.readString();
        desc = in.readString();
        play_count = in.readInt();
        game_count = in.readInt();
        quiz = in.readString();
        game_right_count = in.readInt();
        can_repeat = in.readInt();
        can_game = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.age);
        dest.writeString(this.learn_ability);
        dest.writeString(this.desc);
        dest.writeInt(this.play_count);
        dest.writeInt(this.game_count);
        dest.writeString(this.quiz);
        dest.writeInt(this.game_right_count);
        dest.writeInt(this.can_repeat);
        dest.writeInt(this.can_game);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PacketsInfoBean> CREATOR = new Creator<PacketsInfoBean>() {
        @Override
        public PacketsInfoBean createFromParcel(Parcel in) {
            return new PacketsInfoBean(in);
        }

        @Override
        public PacketsInfoBean[] newArray(int size) {
            return new PacketsInfoBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getLearn_ability() {
        return learn_ability;
    }

    public void setLearn_ability(String learn_ability) {
        this.learn_ability = learn_ability;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getGame_count() {
        return game_count;
    }

    public void setGame_count(int game_count) {
        this.game_count = game_count;
    }

    public String getQuiz() {
        return quiz;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public int getGame_right_count() {
        return game_right_count;
    }

    public void setGame_right_count(int game_right_count) {
        this.game_right_count = game_right_count;
    }

    public int getCan_repeat() {
        return can_repeat;
    }

    public void setCan_repeat(int can_repeat) {
        this.can_repeat = can_repeat;
    }

    public int getCan_game() {
        return can_game;
    }

    public void setCan_game(int can_game) {
        this.can_game = can_game;
    }
}

/*
 * Holds one week's learning summary as a Realm model that can also be passed between Android
 * components as a Parcelable. The scalar counts, the average performance value and the level
 * string sit in plain fields behind realmGet$/realmSet$ accessors, and every public getter and
 * setter goes through those accessors so a managed Realm proxy subclass can redirect them to the
 * database. copy fills an instance from a WeeklyBean and builds fresh nested lists of favorite
 * packets, difficult questions and quiz difficulties. The Parcel path carries only the six scalar
 * fields.
 */
package com.evrenor.ipen.model.database.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.bean.DifficultQuestionBean;
import com.evrenor.ipen.model.bean.FavoritePacketBean;
import com.evrenor.ipen.model.bean.QuizDifficultBean;
import com.evrenor.ipen.model.bean.WeeklyBean;
import com.evrenor.ipen.utils.ObjectUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

public class WeeklyDao implements Parcelable, RealmModel,
        com_evrenor_ipen_model_database_dao_WeeklyDaoRealmProxyInterface {
    private int content_count;//本周增加的课件
    private int online_time;//本周在线时长
    private int quiz_count;//本周课件达标测试次数
    private int game_count;//本周游戏次数
    private float perform;//平均表现
    private String level;
    /**
     * The three lists are filled only by copy or their setters and are never written to a Parcel,
     * so an instance rebuilt from one has all three set to null.
     */
    private RealmList<FavoritePacketDao> favorite_packet;
    private RealmList<DifficultQuestionDao> diffcult_question;
    private RealmList<QuizDifficultDao> quiz_diffcult;
    protected WeeklyDao(Parcel in) {
        // managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads must follow the exact order and types that writeToParcel writes; swapping two
        // readInt calls would silently exchange counts, and a type mismatch shifts every later
        // value.
        realmSet$content_count(in.readInt());
        realmSet$online_time(in.readInt());
        realmSet$quiz_count(in.readInt());
        realmSet$game_count(in.readInt());
        realmSet$perform(in.readFloat());
        realmSet$level(in.readString());
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<WeeklyDao> CREATOR = new Creator<WeeklyDao>() {
        @Override
        public WeeklyDao createFromParcel(Parcel in) {
            return new WeeklyDao(in);
        }

        @Override
        public WeeklyDao[] newArray(int size) {
            return new WeeklyDao[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Goes through the realmGet$ accessors rather than the fields so that a managed proxy
        // writes its stored values; the level string may be null, which Parcel.writeString
        // accepts.
        parcel.writeInt(realmGet$content_count());
        parcel.writeInt(realmGet$online_time());
        parcel.writeInt(realmGet$quiz_count());
        parcel.writeInt(realmGet$game_count());
        parcel.writeFloat(realmGet$perform());
        parcel.writeString(realmGet$level());
    }

    /**
     * Realm needs a public no-argument constructor; an unmanaged object built here starts with
     * zero counts, zero perform, and a null level and lists.
     */
    public WeeklyDao(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public getter and setter delegates to the matching realmGet$/realmSet$ accessor instead
     * of touching the field, which lets a managed proxy intercept it.
     */
    public int getContent_count() {
        return realmGet$content_count();
    }

    public void setContent_count(int content_count) {
        realmSet$content_count(content_count);
    }

    public int getOnline_time() {
        return realmGet$online_time();
    }

    public void setOnline_time(int online_time) {
        realmSet$online_time(online_time);
    }

    public int getQuiz_count() {
        return realmGet$quiz_count();
    }

    public void setQuiz_count(int quiz_count) {
        realmSet$quiz_count(quiz_count);
    }

    public int getGame_count() {
        return realmGet$game_count();
    }

    public void setGame_count(int game_count) {
        realmSet$game_count(game_count);
    }

    public float getPerform() {
        return realmGet$perform();
    }

    public void setPerform(float perform) {
        realmSet$perform(perform);
    }

    public String getLevel() {
        return realmGet$level();
    }

    public void setLevel(String level) {
        realmSet$level(level);
    }

    public RealmList<FavoritePacketDao> getFavorite_packet() {
        return realmGet$favorite_packet();
    }

    public void setFavorite_packet(RealmList<FavoritePacketDao> favorite_packet) {
        realmSet$favorite_packet(favorite_packet);
    }

    public RealmList<DifficultQuestionDao> getDiffcult_question() {
        return realmGet$diffcult_question();
    }

    public void setDiffcult_question(RealmList<DifficultQuestionDao> diffcult_question) {
        realmSet$diffcult_question(diffcult_question);
    }

    public RealmList<QuizDifficultDao> getQuiz_diffcult() {
        return realmGet$quiz_diffcult();
    }

    public void setQuiz_diffcult(RealmList<QuizDifficultDao> quiz_diffcult) {
        realmSet$quiz_diffcult(quiz_diffcult);
    }

    /**
     * Overwrites this object's values from a bean; when ObjectUtils.isEmpty reports the bean
     * empty, the call returns without changing anything.
     */
    public void copy(WeeklyBean weeklyBean){
        if (ObjectUtils.isEmpty(weeklyBean)){
            return;
        }
        // The six scalar values are always overwritten, even when the bean holds zero or null.
        setContent_count(weeklyBean.getContent_count());
        setOnline_time(weeklyBean.getOnline_time());
        setQuiz_count(weeklyBean.getQuiz_count());
        setGame_count(weeklyBean.getGame_count());
        setPerform(weeklyBean.getPerform());
        setLevel(weeklyBean.getLevel());

        // A list is replaced only when the bean's list is non-empty; a null or empty source list
        // leaves the existing RealmList on this object in place rather than clearing it.
        List<FavoritePacketBean> favoritePackets = weeklyBean.getFavorite_packet();
        if (!ObjectUtils.isEmpty(favoritePackets)) {
            RealmList<FavoritePacketDao> favoritePacketDaos = new RealmList<>();
            FavoritePacketDao favoritePacketDao = null;
            // Entries that ObjectUtils.isEmpty rejects are skipped, so a source of three favorite
            // packets with one empty entry yields a new list of two.
            for (FavoritePacketBean favoritePacketBean : favoritePackets) {
                if (ObjectUtils.isEmpty(favoritePacketBean)) {
                    continue;
                }
                // Each entry gets a new FavoritePacketDao filled by its own copy, so the list
                // holds DAO objects rather than the beans themselves.
                favoritePacketDao = new FavoritePacketDao();
                favoritePacketDao.copy(favoritePacketBean);
                favoritePacketDaos.add(favoritePacketDao);
            }
            setFavorite_packet(favoritePacketDaos);
        }

        // Same rule as the favorite packets: the list is built only from a non-empty source, and
        // empty entries are dropped.
        List<DifficultQuestionBean> difficultQuestionBeans = weeklyBean.getDiffcult_question();
        if (!ObjectUtils.isEmpty(difficultQuestionBeans)) {
            RealmList<DifficultQuestionDao> difficultQuestionDaos = new RealmList<>();
            DifficultQuestionDao questionDao = null;
            for (DifficultQuestionBean difficultQuestionBean : difficultQuestionBeans) {
                if (ObjectUtils.isEmpty(difficultQuestionBean)) {
                    continue;
                }
                questionDao = new DifficultQuestionDao();
                questionDao.copy(difficultQuestionBean);
                difficultQuestionDaos.add(questionDao);
            }
            setDiffcult_question(difficultQuestionDaos);
        }

        // Same rule again for quiz difficulties: the list is replaced only when the source is
        // non-empty, and empty entries are skipped.
        List<QuizDifficultBean> quizDifficultBeans = weeklyBean.getQuiz_diffcult();
        if (!ObjectUtils.isEmpty(quizDifficultBeans)) {
            RealmList<QuizDifficultDao> quizDifficultDaos = new RealmList<>();
            QuizDifficultDao quizDifficultDao = null;
            for (QuizDifficultBean quizDifficultBean : quizDifficultBeans) {
                if (ObjectUtils.isEmpty(quizDifficultBean)) {
                    continue;
                }
                quizDifficultDao = new QuizDifficultDao();
                quizDifficultDao.copy(quizDifficultBean);
                quizDifficultDaos.add(quizDifficultDao);
            }
            setQuiz_diffcult(quizDifficultDaos);
        }
    }

    /**
     * The realmGet$ and realmSet$ methods are the only code that reads or writes the fields
     * directly; on an unmanaged object they simply return or assign them.
     */
    @Override
    public int realmGet$content_count() {
        return content_count;
    }

    @Override
    public RealmList<DifficultQuestionDao> realmGet$diffcult_question() {
        return diffcult_question;
    }

    @Override
    public RealmList<FavoritePacketDao> realmGet$favorite_packet() {
        return favorite_packet;
    }

    @Override
    public int realmGet$game_count() {
        return game_count;
    }

    @Override
    public String realmGet$level() {
        return level;
    }

    @Override
    public int realmGet$online_time() {
        return online_time;
    }

    @Override
    public float realmGet$perform() {
        return perform;
    }

    @Override
    public int realmGet$quiz_count() {
        return quiz_count;
    }

    @Override
    public RealmList<QuizDifficultDao> realmGet$quiz_diffcult() {
        return quiz_diffcult;
    }

    @Override
    public void realmSet$content_count(int content_count) {
        this.content_count = content_count;
    }

    @Override
    public void realmSet$diffcult_question(RealmList<DifficultQuestionDao> diffcult_question) {
        // Stores the list reference as given, without copying, so later changes to the caller's
        // list show through this object.
        this.diffcult_question = diffcult_question;
    }

    @Override
    public void realmSet$favorite_packet(RealmList<FavoritePacketDao> favorite_packet) {
        this.favorite_packet = favorite_packet;
    }

    @Override
    public void realmSet$game_count(int game_count) {
        this.game_count = game_count;
    }

    @Override
    public void realmSet$level(String level) {
        this.level = level;
    }

    @Override
    public void realmSet$online_time(int online_time) {
        this.online_time = online_time;
    }

    @Override
    public void realmSet$perform(float perform) {
        this.perform = perform;
    }

    @Override
    public void realmSet$quiz_count(int quiz_count) {
        this.quiz_count = quiz_count;
    }

    @Override
    public void realmSet$quiz_diffcult(RealmList<QuizDifficultDao> quiz_diffcult) {
        this.quiz_diffcult = quiz_diffcult;
    }
}

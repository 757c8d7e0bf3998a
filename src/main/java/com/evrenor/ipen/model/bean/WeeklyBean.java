/*
 * Carries a week's summary: counts, online time, a performance value, a level and three lists of
 * item beans. It can be passed through an Android Parcel or filled from a WeeklyDao loaded from
 * the local database. Parceling writes the scalars first and the three typed lists last, and reads
 * them back in that order. copy overwrites every scalar but replaces a list only when the DAO
 * supplies a non-empty one, converting each element through that element bean's own copy method.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrenor.ipen.model.database.dao.DifficultQuestionDao;
import com.evrenor.ipen.model.database.dao.FavoritePacketDao;
import com.evrenor.ipen.model.database.dao.QuizDifficultDao;
import com.evrenor.ipen.model.database.dao.WeeklyDao;
import com.evrenor.ipen.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class WeeklyBean implements Parcelable {
    private int content_count;
    private int online_time;
    private int quiz_count;
    private int game_count;
    private float perform;
    private String level;
    private List<FavoritePacketBean> favorite_packet;
    private List<DifficultQuestionBean> diffcult_question;
    private List<QuizDifficultBean> quiz_diffcult;

    public WeeklyBean() {
    }

    /**
     * The order is four ints, a float, a string, then three typed lists, and it must match
     * writeToParcel exactly. Each list needs its element CREATOR to rebuild its entries.
     */
    protected WeeklyBean(Parcel in) {
        content_count = in.readInt();
        online_time = in.readInt();
        quiz_count = in.readInt();
        game_count = in.readInt();
        perform = in.readFloat();
        level = in.readString();
        // A null list written by writeTypedList is read back as null, so these fields can be null
        // after unparceling.
        favorite_packet = in.createTypedArrayList(FavoritePacketBean.CREATOR);
        diffcult_question = in.createTypedArrayList(DifficultQuestionBean.CREATOR);
        quiz_diffcult = in.createTypedArrayList(QuizDifficultBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(content_count);
        dest.writeInt(online_time);
        dest.writeInt(quiz_count);
        dest.writeInt(game_count);
        dest.writeFloat(perform);
        dest.writeString(level);
        dest.writeTypedList(favorite_packet);
        dest.writeTypedList(diffcult_question);
        dest.writeTypedList(quiz_diffcult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeeklyBean> CREATOR = new Creator<WeeklyBean>() {
        @Override
        public WeeklyBean createFromParcel(Parcel in) {
            return new WeeklyBean(in);
        }

        @Override
        public WeeklyBean[] newArray(int size) {
            return new WeeklyBean[size];
        }
    };

    public int getContent_count() {
        return content_count;
    }

    public void setContent_count(int content_count) {
        this.content_count = content_count;
    }

    public int getOnline_time() {
        return online_time;
    }

    public void setOnline_time(int online_time) {
        this.online_time = online_time;
    }

    public int getQuiz_count() {
        return quiz_count;
    }

    public void setQuiz_count(int quiz_count) {
        this.quiz_count = quiz_count;
    }

    public int getGame_count() {
        return game_count;
    }

    public void setGame_count(int game_count) {
        this.game_count = game_count;
    }

    public float getPerform() {
        return perform;
    }

    public void setPerform(float perform) {
        this.perform = perform;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<FavoritePacketBean> getFavorite_packet() {
        return favorite_packet;
    }

    public void setFavorite_packet(List<FavoritePacketBean> favorite_packet) {
        this.favorite_packet = favorite_packet;
    }

    public List<DifficultQuestionBean> getDiffcult_question() {
        return diffcult_question;
    }

    public void setDiffcult_question(List<DifficultQuestionBean> diffcult_question) {
        this.diffcult_question = diffcult_question;
    }

    public List<QuizDifficultBean> getQuiz_diffcult() {
        return quiz_diffcult;
    }

    public void setQuiz_diffcult(List<QuizDifficultBean> quiz_diffcult) {
        this.quiz_diffcult = quiz_diffcult;
    }

    /**
     * Fills this bean from a database object. If ObjectUtils.isEmpty reports the DAO as empty, the
     * method returns at once and every field keeps its current value.
     */
    public void copy(WeeklyDao weeklyDao) {
        if (ObjectUtils.isEmpty(weeklyDao)) {
            return;
        }
        // Scalars are overwritten unconditionally, including with zero or null values taken from
        // the DAO.
        setContent_count(weeklyDao.getContent_count());
        setOnline_time(weeklyDao.getOnline_time());
        setQuiz_count(weeklyDao.getQuiz_count());
        setGame_count(weeklyDao.getGame_count());
        setPerform(weeklyDao.getPerform());
        setLevel(weeklyDao.getLevel());
        List<FavoritePacketDao> packetDaos = weeklyDao.getFavorite_packet();
        // A list is replaced only when the DAO's list is non-empty. An empty or null DAO list
        // leaves the bean's current list in place rather than clearing it, so copying into the
        // same bean twice keeps the first list when the second DAO has none.
        if (!ObjectUtils.isEmpty(packetDaos)) {
            List<FavoritePacketBean> favoritePacketBeans = new ArrayList<>();
            for (FavoritePacketDao favoritePacketDao : packetDaos) {
                // Empty entries are skipped, so the result can be shorter than the source. For
                // example, three DAOs with one empty entry give two beans, and if every entry is
                // empty the bean gets an empty list rather than null.
                if (ObjectUtils.isEmpty(favoritePacketDao)) {
                    continue;
                }
                FavoritePacketBean favoritePacketBean = new FavoritePacketBean();
                // Each element's field mapping is handled by that bean's own copy method.
                favoritePacketBean.copy(favoritePacketDao);
                favoritePacketBeans.add(favoritePacketBean);
            }
            setFavorite_packet(favoritePacketBeans);
        }
        List<DifficultQuestionDao> questionDaos = weeklyDao.getDiffcult_question();
        // Follows the same pattern as the favourite packets: build a fresh list, skip empty
        // entries, and replace the field only when the DAO list is non-empty.
        if (!ObjectUtils.isEmpty(questionDaos)) {
            List<DifficultQuestionBean> difficultQuestionBeans = new ArrayList<>();
            for (DifficultQuestionDao difficultQuestionDao : questionDaos) {
                if (ObjectUtils.isEmpty(difficultQuestionDao)) {
                    continue;
                }
                DifficultQuestionBean difficultQuestionBean = new DifficultQuestionBean();
                difficultQuestionBean.copy(difficultQuestionDao);
                difficultQuestionBeans.add(difficultQuestionBean);
            }
            setDiffcult_question(difficultQuestionBeans);
        }
        List<QuizDifficultDao> quizDifficultDaos = weeklyDao.getQuiz_diffcult();
        // Same rule for the third list: an empty DAO list leaves quiz_diffcult unchanged.
        if (!ObjectUtils.isEmpty(quizDifficultDaos)) {
            List<QuizDifficultBean> quizDifficultBeans = new ArrayList<>();
            for (QuizDifficultDao quizDifficultDao : quizDifficultDaos) {
                if (ObjectUtils.isEmpty(quizDifficultDao)) {
                    continue;
                }
                QuizDifficultBean quizDifficultBean = new QuizDifficultBean();
                quizDifficultBean.copy(quizDifficultDao);
                quizDifficultBeans.add(quizDifficultBean);
            }
            setQuiz_diffcult(quizDifficultBeans);
        }
    }
}

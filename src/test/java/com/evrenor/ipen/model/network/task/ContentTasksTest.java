/*
 * Runs the app's content and statistics tasks against a BackendServer started fresh for each test,
 * and points the app at it through the debug_http_host preference. Every call goes through run,
 * which executes a task with the Heard listener from listen and pumps the main looper until that
 * listener reports. run then checks the error code it expects, where zero means success. Tests
 * that need a user first sign in, using the SMS code read from the server log, and create a baby.
 * They then query learning time, packet detail, search, hot words and page configuration,
 * including lookups that must fail as not found.
 */
package com.evrenor.ipen.model.network.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.LearnTimeCycleBean;
import com.evrenor.ipen.model.bean.LearnTimeListBean;
import com.evrenor.ipen.model.bean.PacketsInfoBean;
import com.evrenor.ipen.model.bean.PageConfigBean;
import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.model.bean.SearchHotWordBean;
import com.evrenor.ipen.model.network.request.*;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.*;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.BaseTask;
import com.gistandard.androidbase.http.IResponseListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.ApiError;
import backend.BackendServer;
import io.realm.Realm;

/** Content and statistics tasks against the backend stand-in and its seed data (Mia's records). */
@RunWith(RobolectricTestRunner.class)
public class ContentTasksTest {

    /**
     * Robolectric's application, used for the preferences and as the context each task executes
     * with.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    /**
     * Records the outcome of one task: code stays 0 on success so run can compare it with an
     * expected 0, and response stays null on error.
     */
    private static class Heard implements IResponseListener {
        BaseResponse response;
        int code;
        boolean done;

        public void onTaskSuccess(BaseResponse response) {
            this.response = response;
            done = true;
        }

        public void onTaskError(String tag, int errorCode, String errorMsg) {
            code = errorCode;
            done = true;
        }
    }

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer().start();
        // Written with commit rather than apply, so the host is stored synchronously before the
        // test's first task runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("debug_http_host", server.getHost()).commit();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        // The search tasks keep the global Realm they open, as their screens' tasks do.
        Realm realm = MainApplication.getApplication().getGlobalRealm();
        // Realm counts open instances per thread and each close drops one, so closing until
        // isClosed reports true releases every instance opened during the test.
        while (!realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * The listener of the task being built; listen is called inside the task's constructor call,
     * so run waits on that same listener.
     */
    private Heard heard;

    /** A new listener for the next task, as a screen hands itself to its task. */
    private IResponseListener listen() {
        // A new Heard per task, so a done flag left over from the previous task cannot end the
        // next wait early.
        heard = new Heard();
        return heard;
    }

    /**
     * Waits at most 500 rounds of 10 ms, about 5 seconds, idling the main looper each round so
     * callbacks posted to it are delivered. The cast to R is unchecked, so a wrong response type
     * only fails at the caller, and an expected error returns null.
     */
    private <R extends BaseResponse> R run(BaseTask<?, ?> task, int errorCode) throws InterruptedException {
        task.excute(app);
        for (int i = 0; i < 500 && !heard.done; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the listener heard nothing", heard.done);
        assertEquals(errorCode, heard.code);
        @SuppressWarnings("unchecked") R response = (R) heard.response;
        return response;
    }

    /** Signs in with the SMS code from the log and makes a baby of that name; returns its id. */
    private long signInWithBaby(String name) throws Exception {
        // The code is requested first; the server writes it as the last word of its newest log
        // line.
        SendSmsCodeRequest sms = new SendSmsCodeRequest();
        sms.setMobile("13800005678");
        sms.setOprType(1);
        run(new SendSmsCodeTask(sms, listen()), 0);
        List<String> log = server.logLines();
        GetAuthTokenRequest auth = new GetAuthTokenRequest();
        auth.setIsSmsCode(1);
        auth.setMobile("13800005678");
        // The greedy pattern removes everything up to the last space, so a line ending in "
        // 123456" leaves 123456.
        auth.setAuthCode(log.get(log.size() - 1).replaceAll(".* ", ""));
        GetAuthTokenResponse token = run(new GetAuthTokenTask(auth, listen()), 0);
        // Stores the token and its id in shared preferences before the baby is created, so the
        // create call is made as the signed-in user.
        SharePreferencesUtils.saveString("jqd_user_token", token.getData().getJqdToken());
        SharePreferencesUtils.saveLong("jqd_user_token_id", token.getData().getJqdTokenId());
        CreateBabyInfoRequest baby = new CreateBabyInfoRequest();
        baby.setNickName(name);
        return ((CreateBabyInfoResponse) run(new CreateBabyInfoTask(baby, listen()), 0)).getBabyId();
    }

    /**
     * Asks for seven day entries of learning time for the given baby and expects success.
     */
    private LearnTimeListBean week(long babyId) throws InterruptedException {
        LearnTimeRequest request = new LearnTimeRequest();
        request.setBaby_id(babyId);
        request.setPage_size(7);
        return ((NewLearnTimeResponse) run(new NewLearnTimeTask(request, listen()), 0)).getData();
    }

    @Test
    public void learningTimeIsSummedPerDayAndPeriod() throws Exception {
        long mia = signInWithBaby("Mia");
        LearnTimeListBean week = week(mia);
        // Seed: today 600 + 420 s, then 900, 300 + 360, none, 480, none, 540 on the days before.
        assertEquals(7, week.getDurations().size());
        assertEquals(1020, week.getDurations().get(0).getDuration());
        // 3600 = 1020 + 900 + 660 + 480 + 540, the sum of the days listed in the seed comment
        // above.
        assertEquals(3600, week.getTotal_online_time());

        LearnTimeCycleRequest request = new LearnTimeCycleRequest();
        request.setBaby_id(mia);
        List<LearnTimeCycleBean> periods = ((LearnTimeCycleResponse) run(new LearnTimeCycleTask(request, listen()), 0)).getData();
        // The first period is the day, so its total equals today's 1020 seconds.
        assertEquals("day", periods.get(0).getPeriod());
        assertEquals(1020, periods.get(0).getOnline_time());
        // Only an ordering is checked between the second and third periods, not their exact
        // totals.
        assertTrue(periods.get(2).getOnline_time() >= periods.get(1).getOnline_time());
    }

    @Test
    public void packetDetailCountsTheBabysReadsGamesAndLastQuiz() throws Exception {
        long mia = signInWithBaby("Mia");
        PacketsInfoRequest request = new PacketsInfoRequest();
        request.setBaby_id(mia);
        request.setPacket_id(103);
        PacketsInfoBean packet = ((PacketsInfoResponse) run(new PacketsInfoTask(request, listen()), 0)).getData();
        assertEquals("Sam's Big Day", packet.getName());
        // Counts come from this baby's own records for packet 103: two reads, one right game, and
        // its last quiz answer.
        assertEquals(2, packet.getPlay_count());
        assertEquals(1, packet.getGame_right_count()); // of 2 games
        assertEquals("teacher", packet.getQuiz());
    }

    @Test
    public void keywordSearchFindsVideosAndCountsAsAHotWord() throws Exception {
        // This test needs no sign-in and runs without signInWithBaby.
        SearchVideoRequest request = new SearchVideoRequest();
        request.setKeyWord("Night");
        request.setResourceType(1);
        request.setPageNow(1);
        request.setPageSize(20);
        List<PageVideoBean> found = ((PageVideoResponse) run(new SearchVideoTask(request, listen()), 0)).getData().getItems();
        assertEquals(2, found.size());
        assertEquals("Animals at Night", found.get(0).getTitle());
        assertEquals("The Night Sky", found.get(1).getTitle());

        List<SearchHotWordBean> words = ((SearchHotWordResponse) run(new SearchHotWordTask(new BaseAppRequest(), listen()), 0)).getData();
        // The keyword just searched ends the hot-word list, stored in lower case with a count of
        // one.
        assertEquals("night", words.get(words.size() - 1).getHotWord());
        assertEquals(1, words.get(words.size() - 1).getCount());
    }

    @Test
    public void homePageConfigGivesEachCardItsContentAsJsonText() throws Exception {
        PageConfigRequest request = new PageConfigRequest();
        request.setPageId(1);
        List<PageConfigBean> cards = ((PageConfigResponse) run(new PageConfigTask(request, listen()), 0)).getData();
        assertEquals("banner", cards.get(0).getType());
        // Content arrives as JSON text and is parsed here: the first card's is an array of two
        // entries, the third card's an object with a title.
        assertEquals(2, JSON.parseArray(cards.get(0).getContent()).size());
        assertEquals("Little Explorers", JSON.parseObject(cards.get(2).getContent()).getString("title"));
    }

    @Test
    public void unknownIdsAreNotFoundAndABabyWithoutRecordsHasEmptyPeriods() throws Exception {
        long noah = signInWithBaby("Noah");
        LearnTimeListBean week = week(noah);
        // A baby with no records gets no day entries at all, while the seeded baby gets seven, its
        // empty days included.
        assertTrue(week.getDurations().isEmpty());
        assertEquals(0, week.getTotal_online_time());

        PacketsInfoRequest packet = new PacketsInfoRequest();
        packet.setBaby_id(noah);
        packet.setPacket_id(999);
        // Each of these lookups must fail with NOT_FOUND: an unknown packet, a known packet for a
        // baby id not of this user, an unknown course and an unknown page.
        run(new PacketsInfoTask(packet, listen()), ApiError.NOT_FOUND);
        packet.setBaby_id(noah + 1); // no baby of this user
        packet.setPacket_id(103);
        run(new PacketsInfoTask(packet, listen()), ApiError.NOT_FOUND);
        CoursePlayerRequest course = new CoursePlayerRequest();
        course.setCourse_id(999);
        run(new CoursePlayerTask(course, listen()), ApiError.NOT_FOUND);
        PageConfigRequest page = new PageConfigRequest();
        page.setPageId(9);
        run(new PageConfigTask(page, listen()), ApiError.NOT_FOUND);
    }
}

/*
 * Runs tasks that no screen calls against a fresh BackendServer and checks what each keeps of the
 * answer in Realm. Every call goes through run, which clears the shared answer, executes the task
 * and pumps the main looper until the listener stores a response. Any task error is thrown as an
 * AssertionError from the listener. The tests then read the global or user Realm to check splash
 * ads, banners and shop books, and close their Realm instance at the end.
 */
package com.evrenor.ipen.model.network.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.database.dao.AdvertisementDao;
import com.evrenor.ipen.model.database.dao.BannerDao;
import com.evrenor.ipen.model.database.dao.ReadBooksDao;
import com.evrenor.ipen.model.network.request.QueryBannerRequest;
import com.evrenor.ipen.model.network.request.ReadBooksRequest;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.response.ReadBooksResponse;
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

import backend.BackendServer;
import io.realm.Realm;
import io.realm.Sort;

/** Job 58: the backend calls no screen makes, and what they keep of the answer. */
@RunWith(RobolectricTestRunner.class)
public class NoCallerTasksTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Set by the listener and cleared by run, so a non-null value is always the current task's
     * answer.
     */
    private BaseResponse answer;

    private final IResponseListener listener = new IResponseListener() {
        @Override
        public void onTaskSuccess(BaseResponse response) {
            answer = response;
        }

        @Override
        public void onTaskError(String tag, int errorCode, String errorMsg) {
            // Thrown while run idles the main looper, so an error fails the test at once instead
            // of waiting out the timeout.
            throw new AssertionError(errorMsg);
        }
    };

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer().start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("debug_http_host", server.getHost()).commit();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private BaseResponse run(BaseTask<?, ?> task) throws InterruptedException {
        answer = null;
        task.excute(app);
        // At most 500 waits of 10 ms, about 5 seconds.
        for (int i = 0; i < 500 && answer == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no answer", answer);
        return answer;
    }

    @Test
    public void splashAdsInForceReplaceTheKeptOnes() throws Exception {
        Realm realm = MainApplication.getApplication().getGlobalRealm();
        // An ad stored before the task runs, so the check below shows it is dropped rather than
        // kept beside the new ones.
        realm.executeTransaction(r -> {
            AdvertisementDao old = new AdvertisementDao();
            old.setTitle("Last year's ad");
            r.copyToRealm(old);
        });
        run(new GetLoadInfoTask(new BaseAppRequest(), listener));
        // The spring ad of the seed has ended; only the summer one is kept.
        List<AdvertisementDao> ads = realm.where(AdvertisementDao.class).findAll();
        assertEquals(1, ads.size());
        assertEquals("Summer reading", ads.get(0).getTitle());
        assertTrue(ads.get(0).getExpireAt() > System.currentTimeMillis());
        realm.close();
    }

    @Test
    public void bannersAreKeptInTheirPlaces() throws Exception {
        run(new QueryBannerTask(new QueryBannerRequest(), listener));
        Realm realm = MainApplication.getApplication().getGlobalRealm();
        // Sorted by position, the stored banners must come back in the seed's order.
        List<BannerDao> banners = realm.where(BannerDao.class).sort("position", Sort.ASCENDING).findAll();
        assertEquals(2, banners.size());
        assertEquals("New books", banners.get(0).getTitle());
        assertEquals("http://www.ipen.example/pen.html", banners.get(1).getDescUrl());
        realm.close();
    }

    @Test
    public void shopBooksAreKeptForTheSignedInUserOnly() throws Exception {
        // Signed out there is no user Realm: the books still come, and nothing is kept.
        ReadBooksResponse books = (ReadBooksResponse) run(new ReadBooksTask(new ReadBooksRequest(), listener));
        assertEquals(2, books.getData().getCommodities().size());

        // Opens a user Realm, so the following tasks have somewhere to keep their answer.
        MainApplication.getApplication().createUserRealm("shop-reader");
        // Run twice, so a kept count of one shows that no copy is added.
        run(new ReadBooksTask(new ReadBooksRequest(), listener));
        run(new ReadBooksTask(new ReadBooksRequest(), listener));
        Realm realm = MainApplication.getApplication().getUserRealm();
        // Each answer replaces the kept one.
        List<ReadBooksDao> kept = realm.where(ReadBooksDao.class).findAll();
        assertEquals(1, kept.size());
        assertEquals("Books for the pen", kept.get(0).getRegion().getTitle());
        assertEquals("Sam's Big Day", kept.get(0).getCommodities().get(0).getTitle());
        realm.close();
    }
}

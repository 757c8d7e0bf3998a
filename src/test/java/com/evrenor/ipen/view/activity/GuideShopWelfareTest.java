/*
 * Tests three screens reached from the home screen: the community guide pop-up, the shop web
 * page's sign-in, and the welfare list. Each test starts the backend and records consent, then
 * launches the main screen and starts the target screen from it. openStarted, started, click,
 * withText, up and showing from Screens open the recorded intent and find views, dialogs and
 * toasts. The shop tests sign in with the private signIn. signIn runs the app's own SMS-code and
 * token tasks through run. run blocks on the shared answer field that the heard listener fills.
 */
package com.evrenor.ipen.view.activity;

import static com.evrenor.ipen.view.activity.Screens.click;
import static com.evrenor.ipen.view.activity.Screens.nextToast;
import static com.evrenor.ipen.view.activity.Screens.openStarted;
import static com.evrenor.ipen.view.activity.Screens.showing;
import static com.evrenor.ipen.view.activity.Screens.started;
import static com.evrenor.ipen.view.activity.Screens.up;
import static com.evrenor.ipen.view.activity.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.manager.RouterManager;
import com.evrenor.ipen.model.network.request.GetAuthTokenRequest;
import com.evrenor.ipen.model.network.request.SendSmsCodeRequest;
import com.evrenor.ipen.model.network.response.GetAuthTokenResponse;
import com.evrenor.ipen.model.network.task.GetAuthTokenTask;
import com.evrenor.ipen.model.network.task.SendSmsCodeTask;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.dialog.CustomPromptDialog;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.BaseTask;
import com.gistandard.androidbase.http.IResponseListener;
import com.youzan.androidsdk.basic.YouzanBrowser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.net.ServerSocket;
import java.util.List;

import backend.BackendServer;

/** Jobs 42-44: the shop page's sign-in, the community guide and the welfare list. */
@RunWith(RobolectricTestRunner.class)
public class GuideShopWelfareTest {

    /**
     * The product page the shop screen is opened on.
     */
    private static final String SHOP_PAGE = "https://h5.youzan.com/v2/goods/701";

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
        // Consent is recorded before any test launches the app.
        Screens.consent();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void guideShowsThePopUpConfigAndItsButtonOpensThePage() {
        // The main screen is launched first so the guide is started from an open activity.
        Activity main = Start.launch();
        // As the new-baby screen sends the user on once the pen is bound.
        main.startActivity(new Intent("com.evrenor.ipen.view.COMMUNITYGUIDE").putExtra("title", "Welcome").putExtra("type", 1));
        // Opens the activity from the intent that was just started.
        Activity guide = openStarted();
        // Title, subtitle and button text come from the backend's pop-up config for type 1.
        assertEquals("Join the reading club", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Parents share tips every week", ((TextView) guide.findViewById(R.id.subtitle)).getText().toString());
        TextView button = guide.findViewById(R.id.button);
        assertEquals("Open the club page", button.getText().toString());

        click(button);
        Intent web = started();
        assertEquals("com.evrenor.ipen.view.WEB", web.getAction());
        // The page to show travels in the "h5_url" extra.
        assertEquals("http://www.ipen.example/club.html", web.getStringExtra("h5_url"));

        // Back always lands on the home screen.
        guide.findViewById(R.id.img_left).performClick();
        // Back starts the main screen rather than only closing the guide.
        assertEquals("com.evrenor.ipen.view.MAIN", started().getAction());
        assertTrue(guide.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeCourseCardsGuideShowsItsPictureAndButton() {
        Activity main = Start.launch();
        // As the Home page's "Little Explorers" card does: the course route names the pop-up type
        // by its request code, 3.
        RouterManager.jump(main, 3, "evrenorHome://course?id=30");
        Activity guide = openStarted();
        assertEquals("Little Explorers", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        // The picture the backend serves, a solid orange.
        Bitmap picture = ((BitmapDrawable) ((ImageView) guide.findViewById(R.id.community_guide_gif)).getDrawable()).getBitmap();
        // Checks the centre pixel of the loaded bitmap, which needs native graphics mode.
        assertEquals(0xFFFFB74D, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        TextView button = guide.findViewById(R.id.button);
        assertEquals("Start lesson 1", button.getText().toString());

        click(button);
        Intent lesson = started();
        assertEquals("com.evrenor.ipen.view.COURSEPLAYER", lesson.getAction());
        // The course id reaches the player as an int extra; the default 0 would fail.
        assertEquals(301, lesson.getIntExtra("course_id", 0));
    }

    /**
     * Launches the main screen, starts the shop screen on SHOP_PAGE and returns its web widget.
     */
    private YouzanBrowser shop() {
        Activity main = Start.launch();
        // As a "YouZan:" banner or message opens a shop item.
        main.startActivity(new Intent("com.evrenor.ipen.view.YOUZAN").putExtra("h5_url", SHOP_PAGE));
        return openStarted().findViewById(R.id.wv_ui_widget_webview);
    }

    @Test
    public void shopPageTakesTheSignedInUsersShopToken() throws Exception {
        // Signs in first so a valid token and token id are stored before the page asks.
        String userId = signIn("13800007777");
        YouzanBrowser browser = shop();
        // Simulates the page asking for sign-in; settle lets the backend answer before the token
        // is read.
        browser.notifyAuthNeeded(true);
        Start.settle();
        assertNotNull(browser.getToken());
        // The token holds a 32-character access token. Its cookie value is the user id, a dash and
        // that token.
        assertEquals(32, browser.getToken().getAccessToken().length());
        assertEquals(userId + "-" + browser.getToken().getAccessToken(), browser.getToken().getCookieValue());
    }

    @Test
    public void shopPageWithoutAValidSignInGetsNoToken() {
        // Signed out: the page is not given a token.
        YouzanBrowser browser = shop();
        browser.notifyAuthNeeded(true);
        Start.settle();
        assertNull(browser.getToken());

        // A token the backend no longer knows: the shop sign-in fails with a message.
        SharePreferencesUtils.saveString("jqd_user_token", "stale");
        SharePreferencesUtils.saveLong("jqd_user_token_id", 999);
        // nextToast runs the block and returns the text of the toast it raised.
        assertEquals("Shop sign-in failed, please try again", nextToast(() -> {
            browser.notifyAuthNeeded(false);
            Start.settle();
        }));
        assertNull(browser.getToken());
    }

    /**
     * Launches the main screen, starts the welfare screen with a title and returns it once opened.
     */
    private Activity welfare() {
        Activity main = Start.launch();
        // No screen opens it; it is started by its class, as the Me tab starts the web page.
        main.startActivity(new Intent(main, MyWelfareActivity.class).putExtra("title", "My welfare"));
        return openStarted();
    }

    @Test
    public void welfareShowsWhatTheUsersHardwareUnlocks() {
        Activity welfare = welfare();
        // withText finds a view in the list showing that text, or null when none does.
        View list = welfare.findViewById(R.id.rv_refresh);
        assertNotNull(withText(list, "Parents' club"));
        // No pen and no reading licence: neither of their welfares.
        assertNull(withText(list, "Reading report"));
        assertNull(withText(list, "Free course"));

        // Without WeChat a tap does nothing, and the welfare stays unread.
        View club = up(withText(list, "Parents' club"), R.id.ll_item_root);
        click(club);
        assertEquals(View.VISIBLE, club.findViewById(R.id.v_point).getVisibility());

        // Storing a reading licence and reopening the list adds the licence's welfare.
        SharePreferencesUtils.saveString("wisdom_read_license", "licence");
        welfare = welfare();
        assertNotNull(withText(welfare.findViewById(R.id.rv_refresh), "Reading report"));
    }

    @Test
    public void bindingADeviceOffersAPenOrTheReadingCode() {
        Activity welfare = welfare();
        click(welfare.findViewById(R.id.tv_bind_device));
        // showing returns the dialog of that class currently on screen.
        CustomPromptDialog choices = showing(CustomPromptDialog.class);
        assertNotNull(choices);
        // The option is found by its text, then clicked on its rl_parent row.
        click(up(withText(choices.getWindow().getDecorView(), "Connect a new pen"), R.id.rl_parent));
        assertEquals("com.evrenor.ipen.view.ADDDEVICE", started().getAction());

        // The reading code needs the camera; without a licence the scanner gets one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(welfare.findViewById(R.id.tv_bind_device));
        click(up(withText(choices.getWindow().getDecorView(), "Scan the reading QR code"), R.id.rl_parent));
        assertEquals("com.evrenor.ipen.view.QRCODESCAN", started().getAction());

        click(welfare.findViewById(R.id.tv_buy_device));
        Intent shop = started();
        // The buy link starts WebActivity by class, not by action.
        assertEquals(WebActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("h5_url").startsWith("https://h5.youzan.com/v2/showcase/homepage"));
    }

    @Test
    public void welfareWithoutTheBackendShowsNoNetwork() throws Exception {
        // Binds a free port and closes it at once, so nothing listens there.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Activity main = Start.launch();
        // debug_http_host points the app at that closed port. commit writes synchronously, so the
        // welfare screen sees it on start.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("debug_http_host", "127.0.0.1:" + closedPort).commit();
        main.startActivity(new Intent(main, MyWelfareActivity.class));
        Activity welfare = openStarted();
        assertEquals(View.VISIBLE, welfare.findViewById(R.id.ll_no_network).getVisibility());
    }

    /** Signs in with an SMS code as the sign-in screen does; returns the user's id. */
    private String signIn(String mobile) throws Exception {
        SendSmsCodeRequest sms = new SendSmsCodeRequest();
        sms.setMobile(mobile);
        sms.setOprType(1);
        // Sends the code request through the app's own task, as the sign-in screen would.
        run(new SendSmsCodeTask(sms, heard));
        List<String> log = server.logLines();
        GetAuthTokenRequest auth = new GetAuthTokenRequest();
        auth.setIsSmsCode(1);
        auth.setMobile(mobile);
        // The SMS code is the last word of the backend's newest log line. A line ending " 4821"
        // gives "4821".
        auth.setAuthCode(log.get(log.size() - 1).replaceAll(".* ", ""));
        GetAuthTokenResponse token = (GetAuthTokenResponse) run(new GetAuthTokenTask(auth, heard));
        // The token and its id go under the same keys the stale-token test overwrites.
        SharePreferencesUtils.saveString("jqd_user_token", token.getData().getJqdToken());
        SharePreferencesUtils.saveLong("jqd_user_token_id", token.getData().getJqdTokenId());
        // The user id is returned as text for building the expected cookie value.
        return String.valueOf(token.getData().getJqdUID());
    }

    /**
     * The latest successful response. run resets it to null, and heard sets it.
     */
    private BaseResponse answer;

    /**
     * Any task error becomes an AssertionError carrying the server's message.
     */
    private final IResponseListener heard = new IResponseListener() {
        @Override
        public void onTaskSuccess(BaseResponse response) {
            answer = response;
        }

        @Override
        public void onTaskError(String tag, int errorCode, String errorMsg) {
            throw new AssertionError(errorMsg);
        }
    };

    /**
     * Starts the task, then polls up to 500 times with 10 ms sleeps, about five seconds. Each pass
     * idles the main looper so the listener can be called. It fails if nothing arrived and returns
     * the response otherwise.
     */
    private BaseResponse run(BaseTask<?, ?> task) throws InterruptedException {
        answer = null;
        task.excute(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && answer == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer);
        return answer;
    }
}

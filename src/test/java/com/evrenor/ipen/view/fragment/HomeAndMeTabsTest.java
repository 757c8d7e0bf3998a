package com.evrenor.ipen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.model.manager.LoginManager;
import com.evrenor.ipen.model.network.request.CreateBabyInfoRequest;
import com.evrenor.ipen.model.network.request.QrCodeWifiRequest;
import com.evrenor.ipen.model.network.request.SendSmsCodeRequest;
import com.evrenor.ipen.model.network.response.QrCodeWifiResponse;
import com.evrenor.ipen.model.network.task.CreateBabyInfoTask;
import com.evrenor.ipen.model.network.task.QrCodeWifiTask;
import com.evrenor.ipen.model.network.task.SendSmsCodeTask;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.BaseTask;
import com.gistandard.androidbase.http.IResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import backend.BackendServer;

/** The Home and Me tabs of MainActivity, as a guest and signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndMeTabsTest {

    private static final String MOBILE = "13900005678";

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
        SharePreferencesUtils.saveBoolean("has_privacy_user", true);
        SharePreferencesUtils.saveInt("privacy_version", 2);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void homeCardsComeFromThePageConfig() {
        Activity main = Start.launch();
        RecyclerView.Adapter<?> cards = ((RecyclerView) main.findViewById(R.id.rv_refresh)).getAdapter();
        // The local header, then the six cards of the stand-in's home page.
        assertEquals(7, cards.getItemCount() - 2);
        assertTrue(Start.texts().toString(), Start.texts().contains("Sign in to see your baby's reading"));
    }

    @Test
    public void meTabListsTheSignedInUsersPenAndBaby() throws Exception {
        Activity main = Start.launch();
        signIn(main);
        String pen = bindPenWithBaby("Mia");
        EventBus.getDefault().post(SyncEvent.REFRESH_ACCOUNT);
        Start.settle();

        main.findViewById(R.id.rl_me).performClick();
        Start.settle();
        List<String> texts = Start.texts();
        assertTrue(texts.toString(), texts.contains("User 5678"));
        assertTrue(texts.toString(), texts.contains("Mia's reading pen"));
        RecyclerView devices = main.findViewById(R.id.device_list);
        assertEquals(pen, 2, devices.getAdapter().getItemCount());
    }

    @Test
    public void signedInWithoutPenOrBaby() throws Exception {
        Activity main = Start.launch();
        signIn(main);
        EventBus.getDefault().post(SyncEvent.REFRESH_ACCOUNT);
        Start.settle();
        assertTrue(Start.texts().toString(), Start.texts().contains("Add your baby"));
        main.findViewById(R.id.rl_me).performClick();
        Start.settle();
        assertTrue(Start.texts().toString(), Start.texts().contains("+ Add a device"));
        // Only the add-device tile.
        RecyclerView devices = main.findViewById(R.id.device_list);
        assertEquals(1, devices.getAdapter().getItemCount());
    }

    @Test
    public void guestMeTabAsksToSignIn() {
        Activity main = Start.launch();
        main.findViewById(R.id.rl_me).performClick();
        Start.settle();
        assertTrue(Start.texts().contains("Tap to sign in"));
        main.findViewById(R.id.account).performClick();
        Start.settle();
        // One-click sign-in is not available here, so the app opens its own sign-in screen.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.LOGIN", login.getAction());
    }

    /**
     * Signs in with phone and SMS code through LoginManager, as the sign-in screen does; the
     * callers then post REFRESH_ACCOUNT, as that screen does when it closes.
     */
    private void signIn(Activity activity) throws Exception {
        SendSmsCodeRequest sms = new SendSmsCodeRequest();
        sms.setMobile(MOBILE);
        sms.setOprType(1);
        call(l -> new SendSmsCodeTask(sms, l));
        List<String> log = server.logLines();
        String line = log.get(log.size() - 1);
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("isSmsCode", "1");
        params.put("mobile", MOBILE);
        params.put("authCode", line.substring(line.lastIndexOf(' ') + 1));
        final boolean[] done = new boolean[1];
        new LoginManager(activity, new LoginManager.OnLoginListener() {
            @Override
            public void onLoginSuccess(BaseResponse response) {
                done[0] = true;
            }

            @Override
            public void onLoginFailed(String message) {
            }
        }).loginByQuick(false, params);
        for (int i = 0; i < 300 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("signed in", done[0]);
    }

    /** A pen joins Wi-Fi from the app's QR code, then a baby is made for it, as the set-up screens do. */
    private String bindPenWithBaby(String babyName) throws Exception {
        QrCodeWifiRequest qr = new QrCodeWifiRequest();
        qr.setSsid("home");
        qr.setPassword("secret");
        qr.setWidth(300);
        String qrText = ((QrCodeWifiResponse) call(l -> new QrCodeWifiTask(qr, l))).getData().getQrCode();
        String pen = server.account().penReadsQrCode(qrText, "AA:BB:CC:00:11:22");
        CreateBabyInfoRequest baby = new CreateBabyInfoRequest();
        baby.setNickName(babyName);
        baby.setSex(2);
        baby.setBirthday(1500000000000L);
        baby.setDeviceId(pen);
        baby.setDeviceType(8);
        call(l -> new CreateBabyInfoTask(baby, l));
        return pen;
    }

    /** Runs a task as a screen does and returns its answer. */
    private static BaseResponse call(Function<IResponseListener, BaseTask<?, ?>> newTask) throws Exception {
        final BaseResponse[] heard = new BaseResponse[1];
        final String[] error = new String[1];
        BaseTask<?, ?> task = newTask.apply(new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                heard[0] = response;
            }

            @Override
            public void onTaskError(String tag, int code, String message) {
                error[0] = code + " " + message;
            }
        });
        task.excute(MainApplication.getApplication());
        for (int i = 0; i < 300 && heard[0] == null && error[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(error[0], error[0] != null);
        return heard[0];
    }
}

/*
 * Runs the account network tasks against a BackendServer started fresh for each test. The app is
 * pointed at that server through ModifyHostDialog, as a user would do it. run() starts a task,
 * then polls the Heard listener while idling the main looper. The first test signs in: it requests
 * an SMS code, reads the code from the server log, trades it for a token, saves the token in
 * preferences, and reads the user detail with it. The second test drives each failure to
 * onTaskError and checks its code: a wrong or reused SMS code, an unknown token, no server
 * listening, and a reply that is not JSON.
 */
package com.evrenor.ipen.model.network.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.evrenor.ipen.R;

import com.evrenor.ipen.model.bean.AuthTokenBean;
import com.evrenor.ipen.model.bean.UserInfoBean;
import com.evrenor.ipen.model.network.request.GetAuthTokenRequest;
import com.evrenor.ipen.model.network.request.QrCodeWifiRequest;
import com.evrenor.ipen.model.network.request.SendSmsCodeRequest;
import com.evrenor.ipen.model.network.request.base.BaseUserRequest;
import com.evrenor.ipen.model.network.response.GetAuthTokenResponse;
import com.evrenor.ipen.model.network.response.UserInfoResponse;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.dialog.ModifyHostDialog;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.BaseTask;
import com.gistandard.androidbase.http.IResponseListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;

import backend.ApiError;
import backend.BackendServer;

/** The account tasks against the backend stand-in: signing in, and the failures screens handle. */
@RunWith(RobolectricTestRunner.class)
public class AccountTasksTest {

    /**
     * The server's SMS log line names this number, and the expected nickname "User 1234" ends with
     * its last four digits.
     */
    private static final String MOBILE = "13800001234";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    /** What a screen's listener heard. */
    private static class Heard implements IResponseListener {
        /**
         * done is set by either callback. response is filled only on success; tag and code only on
         * error.
         */
        BaseResponse response;
        String tag;
        int code;
        boolean done;

        @Override
        public void onTaskSuccess(BaseResponse response) {
            this.response = response;
            done = true;
        }

        @Override
        public void onTaskError(String tag, int errorCode, String errorMsg) {
            this.tag = tag;
            code = errorCode;
            done = true;
        }
    }

    @Before
    public void startBackend() throws Exception {
        // A new server for each test, so codes and tokens issued in another test are unknown here.
        server = new BackendServer().start();
        pointAppAt(server.getHost());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Saves the host the way the hidden host dialog of the Me tab does. */
    private void pointAppAt(String host) {
        // A set-up activity gives the dialog a window to show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ModifyHostDialog dialog = new ModifyHostDialog(activity);
        dialog.setHost(host);
        dialog.show();
        // Clicking the positive button is the step that saves the host for later requests.
        dialog.findViewById(R.id.positive_btn).performClick();
    }

    private void run(BaseTask<?, ?> task, Heard heard) throws InterruptedException {
        // excute, spelled as it stands, starts the request; its result reaches the listener
        // through the main looper.
        task.excute(app);
        // Waits at most 500 rounds of 10 ms, about 5 seconds, and then fails if neither callback
        // ran.
        for (int i = 0; i < 500 && !heard.done; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the listener heard nothing", heard.done);
    }

    /**
     * The server writes the code to its log instead of sending an SMS. The last log line must
     * belong to the latest request, and the code is the text after its last space.
     */
    private String smsCodeFromLog() {
        List<String> log = server.logLines();
        String line = log.get(log.size() - 1);
        assertTrue(line, line.startsWith("SMS code for " + MOBILE + ": "));
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    private GetAuthTokenTask authTokenTask(String code, Heard heard) {
        GetAuthTokenRequest request = new GetAuthTokenRequest();
        request.setType(0);
        request.setIsSmsCode(1);
        request.setAuthCode(code);
        request.setMobile(MOBILE);
        return new GetAuthTokenTask(request, heard);
    }

    @Test
    public void signsInWithSmsCodeThenReadsUserDetail() throws Exception {
        SendSmsCodeRequest smsRequest = new SendSmsCodeRequest();
        smsRequest.setMobile(MOBILE);
        smsRequest.setOprType(1);
        Heard sms = new Heard();
        run(new SendSmsCodeTask(smsRequest, sms), sms);
        assertNotNull(sms.response);

        Heard token = new Heard();
        GetAuthTokenTask tokenTask = authTokenTask(smsCodeFromLog(), token);
        run(tokenTask, token);
        // match confirms that this response belongs to this task.
        assertTrue(tokenTask.match(token.response));
        // As LoginManager does: the token signs the following requests, its id goes with them.
        AuthTokenBean tokenBean = ((GetAuthTokenResponse) token.response).getData();
        // Later requests read the token and its id from these two preference keys.
        SharePreferencesUtils.saveString("jqd_user_token", tokenBean.getJqdToken());
        SharePreferencesUtils.saveLong("jqd_user_token_id", tokenBean.getJqdTokenId());

        Heard detail = new Heard();
        run(new UserInfoTask(new BaseUserRequest(), detail), detail);
        UserInfoBean user = ((UserInfoResponse) detail.response).getData();
        // The detail's id equals the token's jqdUID, so the request was signed with the token just
        // saved.
        assertEquals(tokenBean.getJqdUID(), user.getId());
        assertEquals(MOBILE, user.getMobile());
        assertEquals("User 1234", user.getNickname());
    }

    @Test
    public void failuresReachOnTaskErrorWithTheirCodes() throws Exception {
        SendSmsCodeRequest smsRequest = new SendSmsCodeRequest();
        smsRequest.setMobile(MOBILE);
        smsRequest.setOprType(1);
        Heard sms = new Heard();
        run(new SendSmsCodeTask(smsRequest, sms), sms);
        String code = smsCodeFromLog();

        // A wrong SMS code is refused; the right one still works once, and only once.
        Heard wrong = new Heard();
        // Picks a code that cannot be the real one: "000000", or "111111" when the real code is
        // "000000".
        GetAuthTokenTask wrongTask = authTokenTask(code.equals("000000") ? "111111" : "000000", wrong);
        run(wrongTask, wrong);
        assertEquals(ApiError.WRONG_CODE, wrong.code);
        // match on the error tag ties the failure to this task.
        assertTrue(wrongTask.match(wrong.tag));
        Heard right = new Heard();
        run(authTokenTask(code, right), right);
        assertNotNull(right.response);
        Heard again = new Heard();
        run(authTokenTask(code, again), again);
        // The code was used up by the successful sign-in, so using it again gives WRONG_CODE as
        // well.
        assertEquals(ApiError.WRONG_CODE, again.code);

        // A token the server does not know gives the code on which ScanWifiFragment sends the
        // user to sign in again.
        SharePreferencesUtils.saveString("jqd_user_token", "stale");
        // The server never issued the token "stale" or the id 999.
        SharePreferencesUtils.saveLong("jqd_user_token_id", 999);
        QrCodeWifiRequest qrRequest = new QrCodeWifiRequest();
        qrRequest.setSsid("home");
        Heard stale = new Heard();
        run(new QrCodeWifiTask(qrRequest, stale), stale);
        assertEquals(ApiError.TOKEN_INVALID, stale.code);

        // No server listening.
        int freePort;
        // Port 0 lets the system pick a free loopback port. The socket is closed at the end of the
        // try block, so nothing listens there and the request fails with ERROR_NETWORK.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = socket.getLocalPort();
        }
        pointAppAt("127.0.0.1:" + freePort);
        Heard unreachable = new Heard();
        run(authTokenTask(code, unreachable), unreachable);
        assertEquals(BaseTask.ERROR_NETWORK, unreachable.code);

        // A server that answers with something that is not JSON.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Answers every path with status 200 and an HTML page, so the connection works but the
        // body cannot be parsed.
        other.createContext("/", exchange -> {
            byte[] page = "<html>maintenance</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        other.start();
        pointAppAt("127.0.0.1:" + other.getAddress().getPort());
        Heard unparsable = new Heard();
        run(authTokenTask(code, unparsable), unparsable);
        // Stopped only after run() has returned, so the task had its answer first.
        other.stop(0);
        // A reply that is not JSON gives ERROR_PARSE, even though the status was 200 and the
        // connection succeeded.
        assertEquals(BaseTask.ERROR_PARSE, unparsable.code);
    }
}

/*
 * Robolectric tests that drive the add-device and Wi-Fi set-up screens against a local
 * BackendServer started fresh for each test. Helpers open screens through PenAccount, click and
 * then idle the main looper, type into the input rows, and read the generated QR code with ZXing.
 * setUpPen walks the Wi-Fi path up to the point where the backend is told that a pen with the
 * given MAC read the code. Each test then checks which screen or dialog the polling activity opens
 * next. Dialogs and pop-up lists are found through Robolectric's shown dialogs and the windows
 * that Start lists.
 */
package com.evrenor.ipen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.model.network.request.CreateBabyInfoRequest;
import com.evrenor.ipen.model.network.task.CreateBabyInfoTask;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Adding a pen and putting it on Wi-Fi (jobs 8 and 9). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EquipNetworkActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // A fresh backend per test, so accounts, babies and pens do not carry over from one test
        // to the next.
        server = Start.startBackend();
    }

    @After
    public void stopBackend() throws Exception {
        // lets ButterKnife take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling after each click runs what the click posted to the main looper before the next
        // step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int row, String text) {
        ((EditText) screen.findViewById(row).findViewById(R.id.id_input_etv)).setText(text);
    }

    /** What a pen's camera reads off the screen. */
    private static String readQrCode(ImageView view) throws Exception {
        // The drawable must be a BitmapDrawable; its ARGB pixels are copied into the int array
        // that ZXing's luminance source reads.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // decode throws when no code is found, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The Home or Me tab's "+ Add a device", then the row of one kind of pen. */
    private static Activity addDevice(int row) {
        Activity add = PenAccount.open(new Intent("com.evrenor.ipen.view.ADDDEVICE"));
        click(add, row);
        // Under Robolectric the click only records the started intent, so the next screen is
        // opened by hand from that intent.
        Intent setUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.EQUIPNETWORK", setUp.getAction());
        return PenAccount.open(setUp);
    }

    /** Goes through the set-up pages of a new pen until the pen has read the QR code. */
    private Activity setUpPen(String mac) throws Exception {
        Activity screen = addDevice(R.id.add_wifi_pen);
        assertTrue(screen instanceof EquipNetworkActivity);

        // The reset has to be confirmed before the Wi-Fi page.
        click(screen, R.id.login);
        // Tapping next before agreeing only shows the reset-confirm toast and stays on the page.
        PenAccount.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.recover_confirm_tip), ShadowToast.getTextOfLatestToast());
        click(screen, R.id.rl_rea_agree);
        click(screen, R.id.login);
        // The name is typed with spaces around it, yet the check below expects S:home, so the SSID
        // is trimmed before it is encoded.
        type(screen, R.id.id_wifi_list_root, " home ");
        type(screen, R.id.id_password_root, "secret");
        click(screen, R.id.id_next_step);

        ImageView qrCode = screen.findViewById(R.id.scan_wifi_qr_code);
        // The code is drawn asynchronously, so the test waits for the drawable before decoding.
        PenAccount.waitUntil(() -> qrCode.getDrawable() != null);
        String text = readQrCode(qrCode);
        // Only the prefix is checked; the decoded text is the failure message, so a mismatch shows
        // the whole payload.
        assertTrue(text, text.startsWith("WIFI:S:home;P:secret;"));
        // The pen joins; the screen finds out at one of its polls.
        server.account().penReadsQrCode(text, mac);
        return screen;
    }

    @Test
    public void addingAPenBindsItThroughTheWifiQrCode() throws Exception {
        PenAccount.signIn(server);
        setUpPen("AA:BB:CC:00:00:01");
        // With no baby yet, the new pen asks for one.
        PenAccount.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent newBaby = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.NEWBABY", newBaby.getAction());
        // Worked example: the id is "pen-" followed by the MAC in lower case without colons, so
        // AA:BB:CC:00:00:01 becomes pen-aabbcc000001.
        assertEquals("pen-aabbcc000001", newBaby.getStringExtra("device_id"));
        assertEquals(8, newBaby.getIntExtra("device_type", 0));
        assertTrue(newBaby.getBooleanExtra("bind_device", false));
    }

    @Test
    public void aPenBoundToABabyWithOlderFirmwareIsOfferedTheUpdate() throws Exception {
        PenAccount.signIn(server);
        // With a baby that has no pen, the screen offers that baby in a list instead of opening
        // the new-baby screen.
        PenAccount.addBaby("Leo");
        Activity screen = setUpPen("AA:BB:CC:00:00:05");
        // The babies without a pen are offered, on top of the screen.
        PenAccount.waitUntil(() -> Start.texts().contains(screen.getString(R.string.bind_no_pen)));
        ((View) PenAccount.find(Start.windows().get(Start.windows().size() - 1), "Leo").getParent()).performClick();

        // (the Me tab behind makes its own offer for the same pen)
        PenAccount.waitUntil(() -> shownBy(screen) != null);
        // shownBy matches on the dialog's base context, so the dialog taken is the set-up screen's
        // own offer.
        Dialog offer = shownBy(screen);
        assertEquals("Reading pen has new firmware 1.2.0. Update now?",
                ((TextView) offer.findViewById(R.id.message)).getText().toString());
        offer.findViewById(R.id.positive_btn).performClick();
        Intent upgrade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.FIRMWAREUPGRADE", upgrade.getAction());
        assertEquals("pen-aabbcc000005", upgrade.getStringExtra("device_id"));
        assertTrue(upgrade.getBooleanExtra("bind_device", false));
        // Accepting the update also finishes the set-up screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPenThatGotABabyBeforeThePollOnlyOpensTheMainScreen() throws Exception {
        PenAccount.signIn(server);
        setUpPen("AA:BB:CC:00:00:07");
        // A baby is made for the pen, as the new-baby screen does, before the screen's poll.
        CreateBabyInfoRequest baby = new CreateBabyInfoRequest();
        baby.setNickName("Leo");
        baby.setSex(1);
        baby.setBirthday(1500000000000L);
        baby.setDeviceId("pen-aabbcc000007");
        baby.setDeviceType(8);
        Accounts.call(listener -> new CreateBabyInfoTask(baby, listener));

        PenAccount.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.evrenor.ipen.view.MAIN",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        Start.settle();
        // Settling runs any pending work; no second screen follows the single MAIN start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aMiPenIsResetThenSearchedFor() throws Exception {
        Activity screen = addDevice(R.id.add_mi_pen);
        assertEquals("4. Reset the pen's network, then search again.",
                ((TextView) screen.findViewById(R.id.tv_fourth_step)).getText().toString());
        // Going back from the reset page and confirming that the reset worked leads to the search
        // screen and ends this one.
        click(screen, R.id.btn_reset_back);
        click(screen, R.id.reset_success);
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.SEARCHDEVICE", search.getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWifiListLeavesOutTheConnectedAndHiddenNetworksAndKeepsTheStrongest() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The connected network has the same SSID and BSSID as the first scan result, which is why
        // that result is left out.
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setSSID("office");
        shadowOf(connected).setBSSID("00:00:00:00:00:01");
        shadowOf(wifi).setConnectionInfo(connected);
        // RSSI values are in dBm, where higher means stronger: an empty SSID is a hidden network,
        // and kitchen appears twice, at -80 and -50.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("office", "00:00:00:00:00:01", "", -40, 2412),
                ShadowScanResult.newInstance("kitchen", "00:00:00:00:00:02", "", -80, 2412),
                ShadowScanResult.newInstance("", "00:00:00:00:00:03", "", -30, 2412),
                ShadowScanResult.newInstance("garden", "00:00:00:00:00:04", "", -60, 2412),
                ShadowScanResult.newInstance("kitchen", "00:00:00:00:00:05", "", -50, 2412)));

        Activity screen = addDevice(R.id.add_wifi_pen);
        click(screen, R.id.rl_rea_agree);
        click(screen, R.id.login);
        Start.settle();
        // The phone's own network is the first guess.
        EditText name = screen.findViewById(R.id.id_wifi_list_root).findViewById(R.id.id_input_etv);
        assertEquals("office", name.getText().toString());
        // The broadcast with EXTRA_RESULTS_UPDATED set to true makes the screen read the scan
        // results set above.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                .putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.id_wifi_list).performClick();
        Start.settle();
        // Worked example: office and the hidden network drop out, kitchen keeps its -50 entry, and
        // -50 is stronger than garden's -60, so kitchen comes first.
        assertEquals(Arrays.asList("kitchen", "garden"), listed(screen));
        // The view found by its text is the title, and its parent is the clickable row.
        View garden = PenAccount.find(Start.windows().get(Start.windows().size() - 1), "garden");
        ((View) garden.getParent()).performClick();
        assertEquals("garden", name.getText().toString());
    }

    @Test
    public void aTokenTheServerRefusesSendsTheUserToSignIn() throws Exception {
        PenAccount.signIn(server);
        // Overwriting the saved token after sign-in makes the backend refuse the next request.
        SharePreferencesUtils.saveString("jqd_user_token", "stale");
        Activity screen = addDevice(R.id.add_wifi_pen);
        click(screen, R.id.rl_rea_agree);
        click(screen, R.id.login);
        type(screen, R.id.id_wifi_list_root, "home");
        click(screen, R.id.id_next_step);
        PenAccount.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrenor.ipen.view.LOGIN", login.getAction());
        assertFalse(login.getBooleanExtra("relate_user", true));
        // The refused token is cleared to an empty string, and the QR code below was never drawn.
        assertEquals("", SharePreferencesUtils.getStringByKey("jqd_user_token"));
        assertTrue(screen.isFinishing());
        assertNull(((ImageView) screen.findViewById(R.id.scan_wifi_qr_code)).getDrawable());
    }

    /** The dialog that this screen shows, or null. */
    private static Dialog shownBy(Activity screen) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog's context wraps the activity, so comparing the base context finds this
            // screen's dialog; the first one still showing is returned.
            if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == screen) {
                return dialog;
            }
        }
        return null;
    }

    /** The network names of the list that shows on top. */
    private static List<String> listed(Activity screen) {
        List<String> names = new ArrayList<>();
        // The last window in Start's list is taken as the one on top.
        collect(Start.windows().get(Start.windows().size() - 1), names);
        return names;
    }

    private static void collect(View view, List<String> names) {
        // Only TextViews with the id title are collected, depth first, so names come out in the
        // order of the views.
        if (view instanceof TextView && view.getId() == R.id.title) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}

/*
 * Drives the baby profile screen through Robolectric against a backend started for each test.
 * Setup signs in, binds a pen to a first baby, adds a second baby without one and syncs devices
 * and babies, so the screen opens on the first baby. One test edits the nickname and sex through
 * dialogs and checks the server's copy. The other shows that a baby with a pen cannot be deleted,
 * while a baby without one can after confirmation.
 */
package com.evrenor.ipen.view.activity;

import static com.evrenor.ipen.view.activity.Screens.showing;
import static com.evrenor.ipen.view.activity.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.R;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.BabyInfoBean;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;
import com.evrenor.ipen.view.widget.dialog.CustomPromptDialog;
import com.evrenor.ipen.view.widget.dialog.InputDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** The baby profile (job 6): Mia has a pen, Leo has none. */
@RunWith(RobolectricTestRunner.class)
public class BabyInfoActivityTest {

    private BackendServer server;

    @Before
    public void signInWithBabies() throws Exception {
        server = Start.startBackend();
        Accounts.signIn(MainApplication.getApplication(), server, "13800004444");
        Accounts.bindPenWithBaby(server, "Mia");
        PenAccount.addBaby("Leo");
        // Syncs after both babies exist, so the screen knows the pen-bound baby and the other one.
        Screens.syncDevicesAndBabies();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void editsTheCurrentBaby() throws Exception {
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.BABYINFO"));
        assertTrue(Start.texts().toString(), Start.texts().contains("Mia's profile"));
        // Save stays disabled until a field has changed.
        assertFalse(page.findViewById(R.id.save_btn).isEnabled());

        page.findViewById(R.id.baby_nickname_root).performClick();
        InputDialog input = showing(InputDialog.class);
        ((EditText) input.findViewById(R.id.edit_text)).setText("Mia Rose");
        input.findViewById(R.id.btn_my_clock_done).performClick();
        page.findViewById(R.id.baby_sex_root).performClick();
        // Lets the prompt dialog show before a choice is made in it.
        Screens.idle();
        // Choice 1 of the prompt ends as sex 1 on the server, as checked below.
        Screens.choosePrompt(showing(CustomPromptDialog.class), 1);
        assertTrue(page.findViewById(R.id.save_btn).isEnabled());

        page.findViewById(R.id.save_btn).performClick();
        waitUntil("the baby is saved", page::isFinishing);
        Screens.expectToast("Saved");
        // Reads the babies back from the server rather than the screen, so the save is shown to
        // have reached it.
        BabyInfoBean mia = Screens.remoteBabies().get(0);
        assertEquals("Mia Rose", mia.getNickname());
        assertEquals(1, mia.getSex());
    }

    @Test
    public void deletesOnlyABabyWithoutAPen() throws Exception {
        // The current baby's id, kept to check that deleting the other baby leaves it current.
        long mia = SharePreferencesUtils.getLongByKey("baby_id");
        Activity page = Start.open(new Intent("com.evrenor.ipen.view.BABYINFO"));
        page.findViewById(R.id.del_btn).performClick();
        // The pen-bound baby is refused with a toast and the page stays open.
        Screens.expectToast("This baby has a pen bound and cannot be deleted");
        Screens.idle();

        page.findViewById(R.id.tv_right).performClick();
        // Switches the page to the second baby, the one without a pen.
        Screens.choosePrompt(showing(CustomPromptDialog.class), 1);
        assertTrue(Start.texts().toString(), Start.texts().contains("Leo"));
        page.findViewById(R.id.del_btn).performClick();
        // Deleting asks for confirmation first.
        showing(CustomMessageDialog.class).findViewById(R.id.positive_btn).performClick();
        waitUntil("the baby is deleted", page::isFinishing);

        Screens.expectToast("Baby deleted");
        List<BabyInfoBean> babies = Screens.remoteBabies();
        assertEquals(1, babies.size());
        assertEquals(mia, babies.get(0).getId());
        assertEquals(mia, SharePreferencesUtils.getLongByKey("baby_id"));
    }
}

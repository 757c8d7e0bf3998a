/*
 * Tests UploadManager against a BackendServer that Start.startBackend starts before each test and
 * that is stopped after it. A five-byte file in the cache directory is uploaded twice. The first
 * upload, with no user signed in, must fail. The second, after Accounts.signIn, must succeed with
 * a download link whose key reads the same bytes back from the server. upload() waits for the
 * listener by polling it.
 */
package com.evrenor.ipen.model.manager.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrenor.ipen.Accounts;
import com.evrenor.ipen.Start;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.utils.SharePreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/** A picture goes up with the backend's grant to the object storage (job 53). */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Start.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void uploadsWithTheGrantOrFails() throws Exception {
        // Writes the bytes that must come back unchanged from the server after the upload.
        File picture = new File(MainApplication.getApplication().getCacheDir(), "head.png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(picture.toPath(), bytes);

        // Without a signed-in user there is no grant.
        Heard guest = upload(picture.getPath());
        // onFail set result to -1.
        assertEquals(-1, guest.result);

        Accounts.signIn(MainApplication.getApplication(), server, "13700001111");
        Heard heard = upload(picture.getPath());
        assertEquals(1, heard.result);
        // The key is everything after the last ".com/": for a link ending ".com/a/b.png" it is
        // "a/b.png". The + 5 skips the five characters of ".com/".
        String key = heard.info.getDownloadLink().substring(heard.info.getDownloadLink().lastIndexOf(".com/") + 5);
        assertArrayEquals(bytes, server.storedObject(key));
    }

    /**
     * result 0 means nothing heard yet, 1 success and -1 failure. Both fields are volatile because
     * the test thread polls them while a callback may set them on another thread.
     */
    private static class Heard implements UploadManager.OnUploadListener {
        volatile int result;
        volatile UploadInfo info;

        @Override
        public void onSuccess(UploadInfo info) {
            this.info = info;
            result = 1;
        }

        @Override
        public void onFail() {
            result = -1;
        }
    }

    private Heard upload(String path) throws InterruptedException {
        Heard heard = new Heard();
        new UploadManager(MainApplication.getApplication(), heard).upload(path, 2);
        // Waits at most 500 rounds of 10 ms, about 5 seconds, idling the main looper each round so
        // callbacks posted to it run. On timeout it returns with result still 0.
        for (int i = 0; i < 500 && heard.result == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard;
    }
}

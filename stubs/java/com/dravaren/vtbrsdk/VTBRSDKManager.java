// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the reading
// SDK's entry. initialize logs in with the licence through the base SDK's LoginManager2, whose
// licence server (BaseCloudService) refuses every licence, so the listener hears onInitFail and
// the SDK stays unlicensed: the camera does not open, recognition does not start and no page audio
// plays. Were a login to pass, frames from the app's camera would go to RecognitionManager and its
// results to the listeners. Book resources are looked for under files/vtbr/books/<bookId>.
package com.dravaren.vtbrsdk;

import android.content.Context;
import android.util.Log;

import com.dravaren.basesdk.VTServiceManager;
import com.dravaren.basesdk.api.BrsRecognizeCallback;
import com.dravaren.basesdk.api.FingerDetectCallback;
import com.dravaren.basesdk.api.InitializeCallback;
import com.dravaren.basesdk.common.DeviceConfig;
import com.dravaren.basesdk.login.LoginController;
import com.dravaren.basesdk.login.LoginManager2;
import com.dravaren.basesdk.recognize.RecognitionManager;
import com.dravaren.basesdk.recognize.Recognizer;
import com.dravaren.basesdk.service.basecloud.entity.RecognizeEntity;
import com.dravaren.basesdk.service.loc.impl.alg.Point2f;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.base.AbstractVTCameraCtrl;
import com.dravaren.vtbrsdk.listener.IAudioStateListener;
import com.dravaren.vtbrsdk.listener.IDownloadListener;
import com.dravaren.vtbrsdk.listener.IFingerDetectListener;
import com.dravaren.vtbrsdk.listener.IInitializeListener;
import com.dravaren.vtbrsdk.listener.IRecognizeListener;
import com.dravaren.vtbrsdk.model.VTBRBookDataModel;

import java.io.File;

public class VTBRSDKManager {
    private static final String TAG = "VTBRSDKManager";
    private static final int FRAME_RATE = 15;
    private static final int JPEG_QUALITY = 90;

    private final Context context;
    private LoginController loginController;
    private Recognizer recognizer;
    private IDownloadListener downloadListener;
    private IFingerDetectListener fingerDetectListener;
    private IRecognizeListener recognizeListener;
    private AbstractVTCameraCtrl cameraCtrl;
    private boolean licensed;
    private boolean recognizing;

    public VTBRSDKManager(Context context) {
        this.context = context.getApplicationContext();
        VTServiceManager.init(this.context);
    }

    public void init() {
        loginController = new LoginManager2();
        recognizer = new RecognitionManager();
        recognizer.setBrsCallback(new BrsRecognizeCallback() {
            @Override
            public void onBrsRecognizeSuccess(RecognizeEntity.BrsBean result, long recognitionTotal, long responseTime) {
                if (recognizeListener == null || result.getData() == null || result.getData().getPage() == null) {
                    return;
                }
                VTBRBookDataModel model = new VTBRBookDataModel();
                model.bookInfo = result.getData().getBook();
                model.bookId = result.getData().getPage().getBookId();
                model.pageId = result.getData().getPage().getPageId();
                model.pageType = result.getData().getPage().getPageType();
                model.elapsedTime = responseTime;
                recognizeListener.onRecognizeSuccess(model);
            }

            @Override
            public void onBrsRecognizeFail(int errorCode, String errMsg) {
                if (recognizeListener != null) {
                    recognizeListener.onRecognizeFail(errorCode, errMsg);
                }
            }
        });
        recognizer.setFingerDetectCallback(new FingerDetectCallback() {
            @Override
            public void onFingerDetectSuccess(Point2f[] finger, Point2f[] located) {
                if (fingerDetectListener != null) {
                    fingerDetectListener.onFingerDetectSuccess(finger, located, new int[0], new String[0]);
                }
            }

            @Override
            public void onFingerDetectFail(int errorCode, String errMsg) {
                if (fingerDetectListener != null) {
                    fingerDetectListener.onFingerDetectFail(errorCode, errMsg);
                }
            }
        });
    }

    public void setDownloadListener(IDownloadListener listener) {
        downloadListener = listener;
    }

    public void setFingerDetectListener(IFingerDetectListener listener) {
        fingerDetectListener = listener;
    }

    public void setRecognizeListener(IRecognizeListener listener) {
        recognizeListener = listener;
    }

    public void setAudioStateListener(IAudioStateListener listener) {
        VTAudioCtrl.getInstance().setAudioStateListener(listener);
    }

    /** Logs in with the licence; the listener hears the outcome on the main thread. */
    public void initialize(String license, IInitializeListener listener) {
        loginController.init(context, license, new InitializeCallback() {
            @Override
            public void onInitSuccess() {
                licensed = true;
                recognizer.initServices();
                recognizer.updateConfig();
                listener.onInitSuccess();
            }

            @Override
            public void onInitFail(int errorCode, String errMsg) {
                licensed = false;
                listener.onInitFail(errorCode, errMsg);
            }
        });
    }

    public void openCamera() {
        if (cameraCtrl != null) {
            openCamera(cameraCtrl);
        }
    }

    public void openCamera(AbstractVTCameraCtrl ctrl) {
        cameraCtrl = ctrl;
        if (!licensed) {
            Log.i(TAG, "no licence: camera stays closed");
            return;
        }
        ctrl.openCamera(DeviceConfig.getCameraId(), FRAME_RATE, JPEG_QUALITY, (data, width, height) -> {
            if (recognizing) {
                recognizer.detectFrame(data);
            }
        });
    }

    public void closeCamera() {
        if (cameraCtrl != null) {
            cameraCtrl.closeCamera();
        }
    }

    public void startRecognize() {
        recognizing = licensed;
    }

    public void stopRecognize() {
        recognizing = false;
    }

    public void reRecognize() {
        if (recognizing) {
            recognizer.reinitStateDetect();
        }
    }

    public boolean checkBookResExists(int bookId) {
        return new File(context.getFilesDir(), "vtbr/books/" + bookId).isDirectory();
    }

    /**
     * A page's audio comes with its book's downloaded resources, which only a licensed SDK gets;
     * this player decodes nothing, so it only logs the page.
     */
    public void playPageAudio(int bookId, int pageId, int pageType) {
        boolean ready = licensed && checkBookResExists(bookId);
        Log.i(TAG, (ready ? "page audio of book " : "no resources for book ") + bookId + " page " + pageId);
    }

    public void stopAllAudio() {
        VTAudioCtrl.getInstance().stopAllAudios();
    }

    public void pauseAllAudio() {
        VTAudioCtrl.getInstance().pauseAllAudios();
    }

    public void resumeAllAudio() {
        VTAudioCtrl.getInstance().resumeAllAudios();
    }

    public void exit() {
        stopRecognize();
        stopAllAudio();
        if (recognizer != null) {
            recognizer.release();
        }
        if (loginController != null) {
            loginController.release();
        }
    }
}

/*
 * Drives recognition of camera frames. Each frame goes to the state-detect service, and when that
 * service asks for an upload, the image and algorithm context are sent to the cloud recognize API.
 * The reply has two parts, brs for book and page recognition and fds for fingertip detection. Each
 * part is fed back into the state-detect service as new state and reported to the registered
 * callbacks, while location data and finger points pass through the location service. updateConfig
 * reads login state and DeviceConfig into both services. release clears the services, so later
 * calls skip their service steps.
 */
package com.dravaren.basesdk.recognize;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravaren.basesdk.VTBaseConfigure;
import com.dravaren.basesdk.VTServiceManager;
import com.dravaren.basesdk.api.BrsRecognizeCallback;
import com.dravaren.basesdk.api.FingerDebugCallback;
import com.dravaren.basesdk.api.FingerDetectCallback;
import com.dravaren.basesdk.common.DeviceConfig;
import com.dravaren.basesdk.common.utils.LogUtils;
import com.dravaren.basesdk.device.DeviceIdProvider;
import com.dravaren.basesdk.login.settings.LoginSettings;
import com.dravaren.basesdk.recognize.alg.AlgContext;
import com.dravaren.basesdk.service.basecloud.IBaseCloudService;
import com.dravaren.basesdk.service.basecloud.callback.BookInfoCallback;
import com.dravaren.basesdk.service.basecloud.callback.RecognizeCallback;
import com.dravaren.basesdk.service.basecloud.entity.RecognizeEntity;
import com.dravaren.basesdk.service.loc.IAlgLocNativeService;
import com.dravaren.basesdk.service.loc.impl.alg.HitResult;
import com.dravaren.basesdk.service.loc.impl.alg.Point2f;
import com.dravaren.basesdk.service.statedetect.IAlgStateDetectService;
import com.dravaren.basesdk.service.statedetect.UploadInfo;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class RecognitionManager implements Recognizer{

    private final static String TAG = "b";

    static {
        String debugDir = Environment.getExternalStorageDirectory().getPath() + "/ocr-debug";
    }

    private IAlgStateDetectService stateDetectService;
    private IAlgLocNativeService locService;
    /**
     * Used as a busy flag, so detectFrame drops a frame instead of waiting while another is still
     * being processed.
     */
    private final ReentrantLock frameLock = new ReentrantLock();
    /**
     * Time of the latest upload that includes recognition (index 1 or 3); brs replies whose
     * request time is older are ignored.
     */
    private long lastRequestTime = 0;
    /**
     * These three flags plus VTBaseConfigure.fingerDdEnable must all be true for finger detection.
     * bookSupportsFinger is updated from each recognized book.
     */
    private boolean loggedIn = true;
    private boolean deviceSupportsFinger = false;
    private boolean bookSupportsFinger = true;
    private int currentBookId = -1;//保存当前的bookid

    /**
     * A book id set by the caller. It is sent with the next upload only, marked with bookIdFrom 1,
     * and then reset to -1.
     */
    private int pendingBookId = -1;
    /**
     * Last fingertip coordinates, sent with every recognize request.
     */
    private float lastX;
    private float lastY;
    private Gson gson = new Gson();
    private BrsRecognizeCallback brsCallback;
    private FingerDetectCallback fingerDetectCallback;
    private FingerDebugCallback fingerDebugCallback;

    @Override
    public void initServices() {
        //加载ocr、locate、fds等功能
        stateDetectService = VTServiceManager.getService(IAlgStateDetectService.class);
        locService = VTServiceManager.getService(IAlgLocNativeService.class);
    }

    @Override
    public int[] getAvailableFDFrameIndexes(float[][] fds, int[] frameIds, float xRate, float yRate) {
        // Returns null when the location service was never obtained or has been released.
        return locService !=null ? locService.getAvailableFDFrameIndexes(fds,frameIds,xRate,yRate) : null;
    }

    @Override
    public HitResult getAvailableFDHitResult(float xRatio, float yRatio, int frameIndex, float scale) {
        return locService !=null ? locService.getAvailableFDHitResult(xRatio, yRatio, frameIndex, scale) : null;
    }

    //获取书籍信息
    @Override
    public void getBookInfo(String bookId, BookInfoCallback callback) {
        IBaseCloudService cloudService = VTServiceManager.getService(IBaseCloudService.class);
        cloudService.getBookInfo(bookId, callback);
    }

    @Override
    public void setLocHotSpot(float[][] hotspots, int[] frameIds) {
        if (locService != null) {
            locService.setLocHotSpot(hotspots,frameIds);
        }
    }


    @Override
    public void setPendingBookId(int bookId) {
        pendingBookId = bookId;
        reinitStateDetect();
    }


    @Override
    public boolean isFingerDetectEnabled() {
        // All four conditions are read on each call, so changes from updateConfig or from a
        // recognized book take effect at once.
        return loggedIn && deviceSupportsFinger && bookSupportsFinger
                && VTBaseConfigure.fingerDdEnable;
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
    }

    /**
     * Does nothing when the reply has no data or the location service is missing.
     */
    private void unpackLocation(RecognizeEntity.BrsBean prediction) {
        if (prediction.getData() == null){
            return;
        }
        String location = prediction.getData().getLocationData();
        if (locService != null) {
            locService.locUnpack(location);
        }
    }

    @Override
    public void updateConfig() {
        loggedIn = LoginSettings.isLoggedIn();//当前登陆状态
        deviceSupportsFinger = DeviceConfig.isSupportFinger();
        if (stateDetectService != null) {
            // The finger flag reaches the service twice: through updateFingerSupportFlag and as
            // the seventh initParams argument (1 or 0).
            stateDetectService.updateFingerSupportFlag(isFingerDetectEnabled());//开关，是否关闭fds
            //更新配置参数
            stateDetectService.initParams(
                    DeviceConfig.getPreviewWidth(),
                    DeviceConfig.getPreviewHeight(),
                    DeviceConfig.getRoiX(),
                    DeviceConfig.getRoiY(),
                    DeviceConfig.getRoiWidth(),
                    DeviceConfig.getRoiHeight(),
                    isFingerDetectEnabled() ? 1 : 0,
                    DeviceConfig.isHandleEdge() ? 1 : 0,
                    DeviceConfig.isProposeHand() ? 1 : 0,
                    DeviceConfig.getFingerDelay(),
                    DeviceConfig.getFrontGap(),
                    DeviceConfig.getCoverGap(),
                    DeviceConfig.getUploadGap()
            );
        }
        if (locService != null) {
            locService.initParams(
                    DeviceConfig.getCloudParams(),
                    DeviceConfig.getImageParams(),
                    DeviceConfig.getPreviewWidth(),
                    DeviceConfig.getPreviewHeight()
            );
        }
    }

    @Override
    public void reinitStateDetect() {
        if (stateDetectService != null) {
            stateDetectService.reInit();
        }
    }

    @Override
    public void release() {
        stateDetectService = null;
        locService = null;
    }


    @Override
    public void setCurrentBookId(int bookId) {
        currentBookId = bookId;
    }

    @Override
    public void setBrsCallback(BrsRecognizeCallback callback) {
        brsCallback = callback;
    }

    @Override
    public void setFingerDetectCallback(FingerDetectCallback callback) {
        fingerDetectCallback = callback;
    }

    /**
     * 检测图像数据
     */
    @Override
    public void detectFrame(byte[] image) {
        //每次只能检测一张照片，上一张照片未处理完不能检测
        if (frameLock.isLocked()) {
            return;
        }
        frameLock.lock();
        try {
            if (stateDetectService != null) {
                UploadInfo uploadInfo = stateDetectService.detectFrame(image);
                // A uploadDst of 0 means no upload. Any other value becomes the index parameter
                // that selects how the reply is handled.
                if (uploadInfo.uploadDst != 0) {//上传状态
                    upload(uploadInfo);
                }
            }
        } finally {
            // The unlock is in a finally block, so the next frame can be processed after an exception.
            frameLock.unlock();
        }
    }

    /**
     * Builds the form parameters for the recognize request. Example: a pending book id of 42 sends
     * bookId 42 with bookIdFrom 1 and resets pendingBookId. With no pending id, the current book
     * id is sent instead, which is -1 before any page is recognized.
     */
    private void upload(UploadInfo uploadInfo) {

        int uploadDst = uploadInfo.uploadDst;
        HashMap<String, String> uploadParams = new HashMap<>();
        //算法相关信息，用于传给接口
        uploadParams.put("algContext", uploadInfo.algContextJson);
        uploadParams.put("dstate", uploadInfo.dState + "");
        uploadParams.put("doLocation", String.valueOf(isFingerDetectEnabled()));
        uploadParams.put("device", DeviceIdProvider.getDeviceName());//设备名称
        uploadParams.put("index", uploadDst + "");//识别方式类型
        uploadParams.put("imageRows", uploadInfo.height + "");//图像帧的高度
        uploadParams.put("imageCols", uploadInfo.width + "");//图像帧的宽度
        if (pendingBookId != -1) {
            uploadParams.put("bookId", pendingBookId + "");
            uploadParams.put("bookIdFrom", "1");
            pendingBookId = -1;//default value
        } else {
            uploadParams.put("bookId", currentBookId + "");
        }

       uploadImage(uploadInfo.imgData, uploadParams);
    }

    private void updateBrsState(int bookId, int pageId) {
        if (stateDetectService == null) {
            return;
        }
        stateDetectService.updateBrsState("" + bookId, "" + pageId);
    }

    private void updateFingerSupportFlag(RecognizeEntity.BrsBean brsBean) {
        if (brsBean.getData() == null) {
            return;
        }
        if (brsBean.getData().getBook() == null) {
            return;
        }
        // Resource type 1 turns finger support off for the book; any other type turns it on.
        bookSupportsFinger = brsBean.getData().getBook().getResourceType() != 1;
        if (stateDetectService != null) {
            stateDetectService.updateFingerSupportFlag(isFingerDetectEnabled());
        }

    }

    private void uploadImage(byte[] imageBytes, HashMap<String, String> params) {
        // The index is the frame's uploadDst. On failure, 1 is reported as a recognition failure,
        // 2 as a finger failure, 3 as both, and other values are not reported.
        int index = Integer.parseInt(params.get("index"));
        if (index == 1 || index == 3) {
            // Example: an upload with index 1 stamps 1000 and a later one stamps 1500. A reply
            // reporting request time 1000 then arrives with 1000 < 1500 and is dropped by
            // handleBrsResult.
            lastRequestTime = System.currentTimeMillis();
        }
        //调用基础云服务识别的接口,
        IBaseCloudService baseCloudService = VTServiceManager.getService(IBaseCloudService.class);
        // lastX and lastY from the previous finger detection are sent with each request.
        baseCloudService.recognizeImage(imageBytes, params, lastX, lastY, new RecognizeCallback() {
            @Override
            public void onRecognizeSuccess(RecognizeEntity recognizeResult, long requestTime, long responseTime) {
                handleBrsResult(recognizeResult.getBrs(), requestTime, responseTime);
                if (recognizeResult.getBrs() != null && recognizeResult.getBrs().getCode() != 0) {
                    if (fingerDebugCallback != null) {

                    }
                }
                if (index == 1) {
                    if (fingerDebugCallback != null) {

                    }
                }
                // fds is handled after brs, so location data unpacked from the same reply is
                // already in the location service when finger points are located.
                handleFdsResult(recognizeResult.getFds(), responseTime, imageBytes, index);
            }

            @Override
            public void onRecognizeFail(int failCode, String exception) {
                switch (index) {
                    case 1: {
                        if (brsCallback != null) {
                            brsCallback.onBrsRecognizeFail(failCode, exception);
                        }
                        updateBrsState(-1, -1);
                    }
                    break;
                    case 2: {
                        if (fingerDetectCallback != null) {
                            fingerDetectCallback.onFingerDetectFail(failCode, exception);
                        }
                        updateFdsState(-1, -1);
                    }
                    break;
                    case 3: {
                        if (brsCallback != null) {
                            brsCallback.onBrsRecognizeFail(failCode, exception);
                        }
                        if (fingerDetectCallback != null) {
                            fingerDetectCallback.onFingerDetectFail(failCode, exception);
                        }
                        updateFdsState(-1, -1);
                        updateBrsState(-1, -1);
                    }
                    break;
                }
            }
        });
    }

    private void handleBrsResult(RecognizeEntity.BrsBean prediction, long requestTime, long responseTime) {
        if (requestTime < lastRequestTime) {
            return;
        }
        if (prediction == null) {
            return;
        }
        //1. ocr识别失败的情况
        if (prediction.getCode() != 0) {
            String extractPredictCategory = extractPredictCategory(prediction);
            if (extractPredictCategory != null) {
                if (brsCallback != null) {
                    brsCallback.onBrsRecognizeFail(-1001, extractPredictCategory);
                }
            }
            if (brsCallback != null) {
                brsCallback.onBrsRecognizeFail(prediction.getCode(), prediction.getMsg());
            }
            updateBrsState(-1, -1);
            return;
        }
        // -------------- 识别成功结果数据 ------------------

        //unpack位置信息,定位相关
        unpackLocation(prediction);
        //是否支持指尖点读
        updateFingerSupportFlag(prediction);

        //存储当前书籍的bookid
        if (prediction.getData() != null) {
            if (prediction.getData().getPage() != null) {
                // The current book id is taken from each recognized page and sent with later
                // uploads that have no pending book id.
                currentBookId = prediction.getData().getPage().getBookId();
            }
        }


        //切页信息
        try {
            // With no algContext, the page is reported without a dst. Otherwise the dst parsed
            // from the JSON goes with it, or the page is reported alone if parsing gives null.
            if (TextUtils.isEmpty(prediction.getData().getAlgContext())) {
                updateBrsState(prediction.getData().getPage().getBookId(), prediction.getData().getPage().getPageId());
            } else {
                String algContextJson = prediction.getData().getAlgContext();

                AlgContext algContext = gson.fromJson(algContextJson, AlgContext.class);
                if (algContext != null) {
                    updateBrsStateWithDst(prediction.getData().getPage().getBookId(), prediction.getData().getPage().getPageId(), algContext.getDst());
                } else {
                    updateBrsState(prediction.getData().getPage().getBookId(), prediction.getData().getPage().getPageId());
                }
            }
        } catch (Exception e) {
            // The catch block reads the same page fields again only when they are present.
            if (prediction.getData() != null && prediction.getData().getPage() != null) {
                updateBrsState(prediction.getData().getPage().getBookId(), prediction.getData().getPage().getPageId());
            }
            LogUtils.e(TAG, e.getLocalizedMessage());
        }

        if (brsCallback != null && prediction.getData() != null) {
            // Success is reported with the server's total recognition time and the response time.
            brsCallback.onBrsRecognizeSuccess(prediction, prediction.getData().getPerformance().getRecognitionTotal(), responseTime);
        }
    }

    private void handleFdsResult(RecognizeEntity.FdsBean fds, long responseTime, byte[] imageBytes, int index) {
        if (fds == null) {
            return;
        }
        // fds uses 200 for success, while brs uses 0.
        if (fds.getCode() != 200) {
            updateFdsState(-1, -1);
            if (fingerDetectCallback != null) {
                fingerDetectCallback.onFingerDetectFail(fds.getCode(), fds.getMsg());
            }
            return;
        }
        fds.getState();
        // State 1 means exactly one finger was found. State 2 is reported as multiple fingers and
        // any other state as a detect error, each resetting the finger state to -1, -1.
        if (fds.getState() == 2) {
            updateFdsState(-1, -1);
            if (fingerDetectCallback != null) {
                fingerDetectCallback.onFingerDetectFail(2, "multiple fingers");
            }
            return;
        } else if (fds.getState() != 1) {//0或其他
            updateFdsState(-1, -1);
            if (fingerDetectCallback != null) {
                fingerDetectCallback.onFingerDetectFail(-1, "detect error");
            }
            return;
        }

        RecognizeEntity.FdsBean.PredictionBean prediction = fds.getPrediction();
        if (prediction != null) {
            // The stored coordinates are sent with the next recognize request.
            lastX = prediction.getX();
            lastY = prediction.getY();
            updateFdsState(lastX, lastY);

            Point2f[] fingerPoints = new Point2f[1];
            fingerPoints[0] = new Point2f(prediction.getX(), prediction.getY());
            if (locService != null) {
                // Without a location service, the finger state is still updated but the success
                // callback is not called.
                Point2f[] locatePoints = locService.locPoint(fingerPoints);
                if (fingerDetectCallback != null) {
                    fingerDetectCallback.onFingerDetectSuccess(fingerPoints, locatePoints);
                }
            }

        }
    }

    /**
     * Returns the predict category only when the predict section reports success, otherwise null.
     */
    private String extractPredictCategory(RecognizeEntity.BrsBean prediction) {
        RecognizeEntity.BrsBean.DataBean data = prediction.getData();
        if (data != null) {
            RecognizeEntity.BrsBean.DataBean.PredictBean predict = data.getPredict();
            if (predict != null && predict.isSuccess()) {
                return predict.getCategory();
            }
        }
        return null;
    }

    private void updateBrsStateWithDst(int bookId, int pageId, int dst) {
        if (stateDetectService == null) {
            return;
        }
        LogUtils.d(TAG, "" + dst);
        stateDetectService.updateBrsState("" + bookId, "" + pageId, dst);
    }

    private void updateFdsState(float x, float y) {
        if (stateDetectService == null) {
            return;
        }
        // The cast truncates toward zero, e.g. 12.9 becomes 12 and -1 stays -1.
        stateDetectService.updateFdsState((int) x, (int) y);
    }
}

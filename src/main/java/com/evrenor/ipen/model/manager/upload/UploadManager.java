/*
 * Uploads a local file to object storage in two asynchronous steps. First, upload asks a server
 * task for a token of the given type: temporary credentials plus bucket, region and object name.
 * That task's success callback hands the token to ossUpload, which builds an OSS client and puts
 * the file. The pending UploadInfo lives in a field shared by both steps and is cleared on
 * failure. The listener gets onSuccess with the info and its download link, or onFail when the
 * token request, the token contents or the put fails.
 */
package com.evrenor.ipen.model.manager.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.http.IResponseListener;
import com.gistandard.androidbase.utils.LogCat;
import com.evrenor.ipen.model.bean.UploadTokenBean;
import com.evrenor.ipen.config.RuntimeConfig;
import com.evrenor.ipen.model.network.request.GetUploadTokenRequest;
import com.evrenor.ipen.model.network.response.GetUploadTokenResponse;
import com.evrenor.ipen.model.network.task.GetUploadTokenTask;

/**
 * Upload manager, for upload file to cloud oss
 *
 */

public class UploadManager {

    private final static String LOG_TAG = UploadManager.class.getSimpleName();

    /**
     * Receiver of the final result; it may be null, in which case outcomes are only logged.
     */
    public interface OnUploadListener {
        void onSuccess(UploadInfo info);
        void onFail();
    }

    /**
     * Upload in progress: set by upload, checked by ossUpload, reset to null by
     * processUploadFailed.
     */
    private UploadInfo uploadInfo = null;

    private Context context;

    private OnUploadListener listener;


    public UploadManager(Context context, OnUploadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Records the arguments in a new UploadInfo and requests a token; the file transfer itself
     * starts only from the token task's success callback.
     */
    public void upload(final String uploadFileName, final int uploadType) {

        LogCat.i(LOG_TAG, "Upload file %s, type %d", uploadFileName, uploadType);
        // A negative type or an empty path only logs and returns; neither listener method is
        // called.
        if (uploadType < 0 || TextUtils.isEmpty(uploadFileName)) {
            LogCat.e(LOG_TAG, "Upload params error");
            return;
        }

        uploadInfo = new UploadInfo();
        uploadInfo.setUploadType(uploadType);
        uploadInfo.setUploadFileName(uploadFileName);

        GetUploadTokenRequest request = new GetUploadTokenRequest();
        request.setType(uploadType);
        GetUploadTokenTask task = new GetUploadTokenTask(request, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                // Assumes the task answers with a GetUploadTokenResponse; its data is forwarded
                // even when null, and ossUpload turns that into a failure.
                GetUploadTokenResponse getUploadTokenResponse = (GetUploadTokenResponse)response;
                ossUpload(getUploadTokenResponse.getData());
            }

            @Override
            public void onTaskError(String action, int errorCode, String errorDecs) {
                processUploadFailed();
            }
        });
        task.excute(context);
    }

    /**
     * Validates the token, builds STS credentials from it, and starts an asynchronous put of the
     * local file to the bucket and object name the server chose.
     */
    private void ossUpload(final UploadTokenBean tokenBean) {

        // Each link in the chain down to the credentials is checked, so missing data reports
        // onFail instead of throwing further down.
        if (uploadInfo == null || tokenBean == null || tokenBean.getAssumeRoleInfo() == null || tokenBean.getAssumeRoleInfo().getCredentials() == null) {
            LogCat.e(LOG_TAG, "Upload token bean error");
            processUploadFailed();
            return;
        }

        String endPoint = RuntimeConfig.OSS_ENDPOINT != null ? RuntimeConfig.OSS_ENDPOINT
                : String.format("https://%s.aliyuncs.com", tokenBean.getRegion());

        UploadTokenBean.Credentials credentials = tokenBean.getAssumeRoleInfo().getCredentials();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentials.getAccessKeyId(),
                credentials.getAccessKeySecret(),
                credentials.getSecurityToken());

        OSSClient oss = new OSSClient(context, endPoint, credentialProvider);

        // Final local copy, so the callbacks below keep working on this upload's info even if the
        // field is later reset or replaced.
        final UploadInfo info = uploadInfo;
        // Arguments are bucket, remote object name, then the local file path to read.
        PutObjectRequest put = new PutObjectRequest(tokenBean.getBucket(),
                                tokenBean.getFileName(),
                                info.getUploadFileName());
        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String downloadLink = String.format("http://%s.%s.aliyuncs.com/%s", tokenBean.getBucket() ,
                                                                                    tokenBean.getRegion(),
                                                                                    tokenBean.getFileName());
                LogCat.i(LOG_TAG, "upload %s to oss success, autoDownload link %s",
                        info.getUploadFileName(),
                        downloadLink);

                info.setDownloadLink(downloadLink);

                if (listener != null) {
                    listener.onSuccess(info);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Client and service exceptions are checked separately; either, both or neither
                // may be present, and each present one is logged before a single onFail.
                if (clientExcepion != null) {
                    // client exception, network timeout or invalid request
                    LogCat.e(LOG_TAG, "Client Exception");
                    clientExcepion.printStackTrace();
                }

                if (serviceException != null) {
                    // service exception
                    LogCat.e(LOG_TAG, "ErrorCode: %s; RequestId: %s; HostId: %s; RawMessage: %s",
                            serviceException.getErrorCode(),
                            serviceException.getRequestId(),
                            serviceException.getHostId(),
                            serviceException.getRawMessage());
                }

                processUploadFailed();
            }
        });
    }

    /**
     * Shared failure path for token request errors, bad token data and put failures; it drops the
     * pending info before notifying.
     */
    private void processUploadFailed() {
        uploadInfo = null;
        if (listener != null) {
            listener.onFail();
        }
    }
}

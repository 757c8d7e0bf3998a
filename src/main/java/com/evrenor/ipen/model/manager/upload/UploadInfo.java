/*
 * Holds one upload's local file path, numeric type and resulting download link, and can travel
 * through a Parcel. UploadManager fills in the path and type before uploading and sets the link
 * only after the put succeeds.
 */
package com.evrenor.ipen.model.manager.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Upload info
 *
 */

public class UploadInfo implements Parcelable {

    /**
     * Rebuilds an instance through the protected Parcel constructor, so that constructor's read
     * order decides what comes back.
     */
    public static final Creator<UploadInfo> CREATOR = new Creator<UploadInfo>() {
        @Override
        public UploadInfo createFromParcel(Parcel in) {
            return new UploadInfo(in);
        }

        @Override
        public UploadInfo[] newArray(int size) {
            return new UploadInfo[size];
        }
    };

    /**
     * File that will be upload
     */
    private String uploadFileName;

    /**
     * Type of the file
     */
    private int uploadType;

    /**
     * Link of the physical location
     */
    private String downloadLink;

    public UploadInfo() {
    }

    /**
     * Reads the string, the int, then the string in exactly the order writeToParcel writes them;
     * changing one side without the other misaligns every field after the change.
     */
    protected UploadInfo(Parcel in) {
        uploadFileName = in.readString();
        uploadType = in.readInt();
        downloadLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uploadFileName);
        dest.writeInt(uploadType);
        dest.writeString(downloadLink);
    }

    /**
     * Returns 0 since none of the three fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getUploadFileName() {
        return uploadFileName;
    }

    public void setUploadFileName(String uploadFileName) {
        this.uploadFileName = uploadFileName;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * Null from construction until a successful upload sets it.
     */
    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }
}

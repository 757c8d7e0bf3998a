/*
 * Holds what an upload needs: a bucket, a file name, a region and a set of temporary credentials,
 * all nested as Parcelable objects so the whole token can pass through an Android Parcel.
 * AssumeRoleInfo wraps a request id and a Credentials object, and AssumedRoleUser carries two
 * identifiers alongside it. Each type writes its fields in a fixed order and reads them back in
 * that same order through its own parcel constructor. Nested objects go through writeParcelable
 * and readParcelable, so each level is rebuilt by looking up its own CREATOR.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadTokenBean implements Parcelable {

    private String bucket;
    private String fileName;
    private String region;
    /**
     * May be null: writeParcelable writes a null marker for a null object, and readParcelable then
     * returns null.
     */
    private AssumeRoleInfo assumeRoleInfo;
    private AssumedRoleUser assumedRoleUser;

    public UploadTokenBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three strings, then the two
     * nested objects. Reordering one method without the other misaligns every later value.
     */
    protected UploadTokenBean(Parcel in) {
        bucket = in.readString();
        fileName = in.readString();
        region = in.readString();
        // readParcelable needs a class loader that can resolve the class name stored in the
        // parcel, so the nested type's own loader is passed here.
        assumeRoleInfo = in.readParcelable(AssumeRoleInfo.class.getClassLoader());
        assumedRoleUser = in.readParcelable(AssumedRoleUser.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bucket);
        dest.writeString(fileName);
        dest.writeString(region);
        // writeParcelable records the concrete class name before the object's fields, which is
        // what lets readParcelable rebuild it. The flags are passed unchanged to the nested
        // writes.
        dest.writeParcelable(assumeRoleInfo, flags);
        dest.writeParcelable(assumedRoleUser, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadTokenBean> CREATOR = new Creator<UploadTokenBean>() {
        @Override
        public UploadTokenBean createFromParcel(Parcel in) {
            return new UploadTokenBean(in);
        }

        @Override
        public UploadTokenBean[] newArray(int size) {
            return new UploadTokenBean[size];
        }
    };

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public AssumeRoleInfo getAssumeRoleInfo() {
        return assumeRoleInfo;
    }

    public void setAssumeRoleInfo(AssumeRoleInfo assumeRoleInfo) {
        this.assumeRoleInfo = assumeRoleInfo;
    }

    public AssumedRoleUser getAssumedRoleUser() {
        return assumedRoleUser;
    }

    public void setAssumedRoleUser(AssumedRoleUser assumedRoleUser) {
        this.assumedRoleUser = assumedRoleUser;
    }

    /**
     * Pairs a request id with a Credentials object. The string is written first and the nested
     * object second, and the parcel constructor mirrors that order.
     */
    public static class AssumeRoleInfo implements Parcelable {
        private String requestId;
        private Credentials credentials;

        public AssumeRoleInfo() {
        }

        protected AssumeRoleInfo(Parcel in) {
            requestId = in.readString();
            // Credentials sits one level deeper, so an UploadTokenBean parcel holds up to three
            // levels of objects, each rebuilt through its own CREATOR.
            credentials = in.readParcelable(Credentials.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(requestId);
            dest.writeParcelable(credentials, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AssumeRoleInfo> CREATOR = new Creator<AssumeRoleInfo>() {
            @Override
            public AssumeRoleInfo createFromParcel(Parcel in) {
                return new AssumeRoleInfo(in);
            }

            @Override
            public AssumeRoleInfo[] newArray(int size) {
                return new AssumeRoleInfo[size];
            }
        };

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public Credentials getCredentials() {
            return credentials;
        }

        public void setCredentials(Credentials credentials) {
            this.credentials = credentials;
        }
    }

    /**
     * Four plain strings. The expiration is kept as text exactly as it was set and is never parsed
     * here, so any time comparison is left to callers.
     */
    public static class Credentials implements Parcelable {
        private String securityToken;
        private String accessKeySecret;
        private String accessKeyId;
        private String expiration;

        public Credentials() {
        }

        /**
         * Must match writeToParcel below: token, secret, key id, expiration. All four are strings,
         * so a mismatched order would not throw; it would silently swap values, for example
         * putting the secret into accessKeyId.
         */
        protected Credentials(Parcel in) {
            securityToken = in.readString();
            accessKeySecret = in.readString();
            accessKeyId = in.readString();
            expiration = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(securityToken);
            dest.writeString(accessKeySecret);
            dest.writeString(accessKeyId);
            dest.writeString(expiration);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Credentials> CREATOR = new Creator<Credentials>() {
            @Override
            public Credentials createFromParcel(Parcel in) {
                return new Credentials(in);
            }

            @Override
            public Credentials[] newArray(int size) {
                return new Credentials[size];
            }
        };

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }
    }

    /**
     * Two strings, read and written in the same order. Unlike AssumeRoleInfo, it holds no nested
     * object.
     */
    public static class AssumedRoleUser implements Parcelable {
        private String arn;
        private String assumedRoleId;

        public AssumedRoleUser() {
        }

        protected AssumedRoleUser(Parcel in) {
            arn = in.readString();
            assumedRoleId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(arn);
            dest.writeString(assumedRoleId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in the outer class finds this field by its name on the class recorded in
         * the parcel, so it has to stay a public static field called CREATOR.
         */
        public static final Creator<AssumedRoleUser> CREATOR = new Creator<AssumedRoleUser>() {
            @Override
            public AssumedRoleUser createFromParcel(Parcel in) {
                return new AssumedRoleUser(in);
            }

            @Override
            public AssumedRoleUser[] newArray(int size) {
                return new AssumedRoleUser[size];
            }
        };

        public String getArn() {
            return arn;
        }

        public void setArn(String arn) {
            this.arn = arn;
        }

        public String getAssumedRoleId() {
            return assumedRoleId;
        }

        public void setAssumedRoleId(String assumedRoleId) {
            this.assumedRoleId = assumedRoleId;
        }
    }
}

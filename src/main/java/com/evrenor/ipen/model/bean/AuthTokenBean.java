/*
 * Holds an authorization token set as a Parcelable so it can pass between Android components. The
 * set covers access and refresh tokens, token type, scope, open id, MAC algorithm and key, and
 * expiry values, plus a separate jqd token with its id, uid and expiry time. There is no DAO copy
 * method, so the bean is filled through setters or rebuilt from a Parcel. Twelve fields go through
 * the parcel in one fixed order.
 */
package com.evrenor.ipen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthTokenBean implements Parcelable {
    private String jqdToken;
    private int jqdTokenId;
    private int jqdUID;
    /**
     * jqdExpireAt and expiresIn are both longs kept side by side; the code never derives one from
     * the other.
     */
    private long jqdExpireAt;
    private long expiresIn;
    private String macAlgorithm;
    private String macKey;
    private String openId;
    private String scope;
    private String tokenType;
    private String refreshToken;
    private String token;

    public AuthTokenBean() {
    }

    /**
     * Reads the twelve values in the same order writeToParcel writes them: the jqd values first,
     * then expiresIn, then the string fields ending with token.
     */
    protected AuthTokenBean(Parcel in) {
        jqdToken = in.readString();
        jqdTokenId = in.readInt();
        jqdUID = in.readInt();
        jqdExpireAt = in.readLong();
        expiresIn = in.readLong();
        macAlgorithm = in.readString();
        macKey = in.readString();
        openId = in.readString();
        scope = in.readString();
        tokenType = in.readString();
        refreshToken = in.readString();
        token = in.readString();
    }

    /**
     * writeString also carries null, so an unset token or key arrives as null after unparceling
     * rather than failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jqdToken);
        dest.writeInt(jqdTokenId);
        dest.writeInt(jqdUID);
        dest.writeLong(jqdExpireAt);
        dest.writeLong(expiresIn);
        dest.writeString(macAlgorithm);
        dest.writeString(macKey);
        dest.writeString(openId);
        dest.writeString(scope);
        dest.writeString(tokenType);
        dest.writeString(refreshToken);
        dest.writeString(token);
    }

    /**
     * Returns 0 because no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework entry point that turns a Parcel back into an AuthTokenBean and sizes arrays of
     * them.
     */
    public static final Creator<AuthTokenBean> CREATOR = new Creator<AuthTokenBean>() {
        @Override
        public AuthTokenBean createFromParcel(Parcel in) {
            return new AuthTokenBean(in);
        }

        @Override
        public AuthTokenBean[] newArray(int size) {
            return new AuthTokenBean[size];
        }
    };

    public String getJqdToken() {
        return jqdToken;
    }

    public void setJqdToken(String jqdToken) {
        this.jqdToken = jqdToken;
    }

    public int getJqdTokenId() {
        return jqdTokenId;
    }

    public void setJqdTokenId(int jqdTokenId) {
        this.jqdTokenId = jqdTokenId;
    }

    public int getJqdUID() {
        return jqdUID;
    }

    public void setJqdUID(int jqdUID) {
        this.jqdUID = jqdUID;
    }

    public long getJqdExpireAt() {
        return jqdExpireAt;
    }

    public void setJqdExpireAt(long jqdExpireAt) {
        this.jqdExpireAt = jqdExpireAt;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getMacAlgorithm() {
        return macAlgorithm;
    }

    public void setMacAlgorithm(String macAlgorithm) {
        this.macAlgorithm = macAlgorithm;
    }

    public String getMacKey() {
        return macKey;
    }

    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

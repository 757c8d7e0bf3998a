/*
 * Holds a video address and its checksum as a Realm row with no primary key and no copy method, so
 * callers fill it through the setters and several such rows can exist.
 */
package com.evrenor.ipen.model.database.dao;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Realm-persisted introduction video of the product: its address and checksum.
 */
@RealmClass
public class ProductIntroductDao implements RealmModel {

    private String md5sum;
    private String url;

    public ProductIntroductDao() {}

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Receives the list of video categories. fastjson fills data through setData from the reply's data
 * array and leaves it null when that key is absent, so callers need a null test before iterating.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.BookVideoTypeBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * The video categories (/mitu/tongji/resource/videoHome).
 */
public class BookVideoTypeResponse extends BaseAppResponse {

    private List<BookVideoTypeBean> data;

    public List<BookVideoTypeBean> getData() {
        return data;
    }

    public void setData(List<BookVideoTypeBean> data) {
        this.data = data;
    }
}

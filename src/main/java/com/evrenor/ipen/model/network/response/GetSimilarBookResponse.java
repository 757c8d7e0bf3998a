/*
 * Receives the books similar to a translated one, as a list filled by fastjson. When the reply has
 * no data key the list is null, not empty.
 */
package com.evrenor.ipen.model.network.response;

import com.evrenor.ipen.model.bean.SimilarBookBean;
import com.evrenor.ipen.model.network.response.base.BaseAppResponse;

import java.util.List;

/**
 * Books similar to a translated one (/mitu/tongji/pen3/get_similar_books).
 */
public class GetSimilarBookResponse extends BaseAppResponse {

    private List<SimilarBookBean> data;

    public List<SimilarBookBean> getData() {
        return data;
    }

    public void setData(List<SimilarBookBean> data) {
        this.data = data;
    }
}

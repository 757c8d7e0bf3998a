// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the answer
// to an edge-config request.
package com.dravaren.basesdk.service.basecloud.callback;

import com.dravaren.basesdk.service.basecloud.entity.EdgeConfigEntity;

public interface EdgeConfigCallback {
    void onGetEdgeConfigFail(int failCode, String exception);

    void onGetEdgeConfigSuccess(EdgeConfigEntity entity);
}

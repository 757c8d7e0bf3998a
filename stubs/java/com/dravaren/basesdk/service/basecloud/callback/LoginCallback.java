// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the answer
// to a cloud login.
package com.dravaren.basesdk.service.basecloud.callback;

import com.dravaren.basesdk.service.basecloud.entity.LoginEntity;

public interface LoginCallback {
    void onLoginFail(int failCode, String exception);

    void onLoginSuccess(LoginEntity entity);
}

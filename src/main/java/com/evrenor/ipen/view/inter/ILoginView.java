/*
 * Callbacks a login view receives: the success response, or a failure text.
 */
package com.evrenor.ipen.view.inter;

import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.view.inter.base.IBaseView;

public interface ILoginView extends IBaseView {
    void loginSuccess(BaseResponse response);
    void loginFailed(String content);
}

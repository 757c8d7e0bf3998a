// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): recognition
// results and book info.
package com.dravaren.vtbrsdk.listener;

import com.dravaren.basesdk.service.basecloud.entity.BookInfoEntity;
import com.dravaren.vtbrsdk.model.VTBRBookDataModel;

public interface IRecognizeListener {
    boolean onRecognizeSuccess(VTBRBookDataModel model);

    void onRecognizeFail(int errorCode, String errMsg);

    boolean onGetBookInfoSuccess(BookInfoEntity bookInfoEntity, boolean isFromBr);

    void onGetBookInfoFail(int errorCode, String errMsg);
}

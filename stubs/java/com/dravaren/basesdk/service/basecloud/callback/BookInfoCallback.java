// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the answer
// to a book-info request.
package com.dravaren.basesdk.service.basecloud.callback;

import com.dravaren.basesdk.service.basecloud.entity.BookInfoEntity;

public interface BookInfoCallback {
    void onGetBookInfoFail(int failCode, String exception);

    void onGetBookInfoSuccess(BookInfoEntity entity);
}

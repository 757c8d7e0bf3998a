// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): a recognised
// page: its book, page and page type, the book's details and how long the answer took.
package com.dravaren.vtbrsdk.model;

import com.dravaren.basesdk.service.basecloud.entity.RecognizeEntity;

public class VTBRBookDataModel {
    public RecognizeEntity.BrsBean.DataBean.BookBean bookInfo;
    public int bookId = -1;
    public int pageId = -1;
    public int pageType = -1;
    public long elapsedTime;
}

// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): a book's
// details from the cloud.
package com.dravaren.basesdk.service.basecloud.entity;

public class BookInfoEntity {
    private int bookId;
    private String bookName;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }
}

package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Books similar to a translated one (/mitu/tongji/pen3/get_similar_books).
 */
public class GetSimilarBookRequest extends BaseUserRequest {

    /**
     * Both ids are longs; bookId must be the id the translated list shows.
     */
    private long babyId;

    /** the book as the translated list shows it */
    private long bookId;

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }
}

package com.evrenor.ipen.model.network.request;

import com.evrenor.ipen.model.network.request.base.BaseUserRequest;

/**
 * Puts a similar book first for a translated one (/mitu/tongji/pen3/set_similar_book_priority).
 */
public class SetSimilarBookRequest extends BaseUserRequest {

    /**
     * Keys here are camelCase (babyId, bookId, similarBookId) because they follow the getters.
     * This differs from the baby_id key used by several other requests.
     */
    private long babyId;

    /** the book as the translated list shows it */
    private long bookId;

    /** the similar book to show instead */
    private long similarBookId;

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

    public long getSimilarBookId() {
        return similarBookId;
    }

    public void setSimilarBookId(long similarBookId) {
        this.similarBookId = similarBookId;
    }
}

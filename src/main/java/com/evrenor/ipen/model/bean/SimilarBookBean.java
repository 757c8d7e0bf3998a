/*
 * Plain data holder for one alternative book: an id, descriptive text and two image links, each
 * read and written only through its getter and setter; it is not parcelable, so it cannot be put
 * into an Intent as it stands.
 */
package com.evrenor.ipen.model.bean;

/**
 * A book like a translated one, that the pen may read instead.
 */
public class SimilarBookBean {

    /**
     * The id is a long; narrowing it to int for an int-typed call would silently drop the high
     * bits of large ids.
     */
    private long bookId;

    private String name;

    private String author;

    private String publisher;

    private String isbn;

    /**
     * Two image links are kept, coverImage and thumbnailUrl; nothing here ties one to the other,
     * so either may be set without the other.
     */
    private String coverImage;

    private String thumbnailUrl;

    private String description;

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

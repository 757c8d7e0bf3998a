/*
 * Holds a course as plain fields with getters and setters: book details from the server, a base
 * URL and an audio URL, the list of pages (CourseListBean), and a playing flag. No setter checks
 * or copies its value, so a list passed in stays shared with the caller. Fields left unset stay
 * null, 0 or false.
 */
package com.evrenor.ipen.model.bean;

import java.util.List;

/**
 * A course: its book, its pages, where its audio lies, and whether it is playing now.
 */
public class CoursePlayerBean {

    /**
     * An int, so a course without a book id reads 0.
     */
    private int bookId;

    private String title;

    private String summary;

    private String publisher;

    private String iconUrl;

    private String coverColor;

    private String shareUrl;

    private String digUrl;

    private int canSale;

    /**
     * Null until set. getTags returns the stored list itself, so changing that list changes this
     * bean.
     */
    private List<String> tags;

    private String baseUrl;

    private String audioUrl;

    /** one audio file for the whole course */
    private boolean oneAudio;

    /**
     * The pages in list order. Each item's image carries its own timelines, each with a start time
     * and duration in milliseconds.
     */
    private List<CourseListBean> items;

    /**
     * Starts false, and only setPlaying changes it. No other setter here touches it.
     */
    private boolean playing;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCoverColor() {
        return coverColor;
    }

    public void setCoverColor(String coverColor) {
        this.coverColor = coverColor;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDigUrl() {
        return digUrl;
    }

    public void setDigUrl(String digUrl) {
        this.digUrl = digUrl;
    }

    public int getCanSale() {
        return canSale;
    }

    public void setCanSale(int canSale) {
        this.canSale = canSale;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public boolean isOneAudio() {
        return oneAudio;
    }

    public void setOneAudio(boolean oneAudio) {
        this.oneAudio = oneAudio;
    }

    public List<CourseListBean> getItems() {
        return items;
    }

    public void setItems(List<CourseListBean> items) {
        this.items = items;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}

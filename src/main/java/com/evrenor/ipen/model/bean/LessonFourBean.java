package com.evrenor.ipen.model.bean;

/**
 * A reading tip of the home page: its text and its author.
 */
public class LessonFourBean {

    private String content;

    /**
     * Both fields stay null until set. Nothing here supplies a default.
     */
    private String author;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}

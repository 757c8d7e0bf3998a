/*
 * Holds a video grade and its play address as plain public fields.
 */
package com.evrenor.ipen.model.bean;

public class Clarity  {
    public String grade;
    /**
     * 播放地址
     */
    public String videoUrl;
    public String p;
}

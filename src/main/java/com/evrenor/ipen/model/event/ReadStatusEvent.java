/*
 * Three states a reading screen can signal: reading, waiting, or surface created.
 */
package com.evrenor.ipen.model.event;

/**
 * 听读界面消息
 */

public enum ReadStatusEvent {
    READING,
    WAITTING,
    SURFACE_CREATED
}

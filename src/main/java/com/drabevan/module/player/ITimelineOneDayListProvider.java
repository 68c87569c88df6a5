/*
 * Contract for a source that reports a timestamp and seeks to one.
 */
package com.drabevan.module.player;

public interface ITimelineOneDayListProvider {
    long getTimestamp();
    void seekTo(long timestamp);
}

/*
 * Defines a media clock that reports its base time, rate and running state and converts or clamps
 * timestamps.
 */
package com.drabevan.module.player.internal;

public interface MediaTimeProvider {
    public static final int SOURCE_AUDIO = 1;
    public static final int SOURCE_VIDEO = 2;

    long clampTime(long ptsToModify, long ptsToCompare);

    long getBaseTime();

    long getRate();

    boolean isRunning();

    long toPresentationTime(long relativeTime);
}

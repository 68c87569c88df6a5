/*
 * Declares an empty public class with no fields or methods.
 */
package com.drabevan.module.player.internal;

public class InternalFFmpegPlayer {
}

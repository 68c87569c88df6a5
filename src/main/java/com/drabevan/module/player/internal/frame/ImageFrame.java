/*
 * Marker type for still-image frames; it adds nothing to Frame.
 */
package com.drabevan.module.player.internal.frame;

public interface ImageFrame extends Frame{
}

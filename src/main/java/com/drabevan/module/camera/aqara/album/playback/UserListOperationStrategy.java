/*
 * Contract for letting list auto-scroll depend on whether the user has operated the list since the
 * last reset.
 */
package com.drabevan.module.camera.aqara.album.playback;

public interface UserListOperationStrategy {
    boolean canAutoScroll();

    void onUserOperate();

    void resetOperated();
}

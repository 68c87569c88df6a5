/*
 * Implements UserListOperationStrategy with one flag: auto-scroll is allowed until onUserOperate
 * is called, and allowed again after resetOperated clears the flag.
 */
package com.drabevan.module.camera.aqara.album.playback;

public final class DefaultUserListOperationStrategy implements UserListOperationStrategy {
    private boolean operated;




    @Override
    public boolean canAutoScroll() {
        return !this.operated;
    }




    @Override
    public void onUserOperate() {
        this.operated = true;
    }




    @Override
    public void resetOperated() {
        this.operated = false;
    }
}

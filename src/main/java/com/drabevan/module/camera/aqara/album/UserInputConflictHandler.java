/*
 * Callbacks for the start and end of a user interaction, with completion.
 */
package com.drabevan.module.camera.aqara.album;

public interface UserInputConflictHandler {
    void onInteractionEnd(boolean completed);

    void onInteractionStart();
}

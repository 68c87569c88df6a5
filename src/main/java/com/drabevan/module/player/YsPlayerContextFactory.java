package com.drabevan.module.player;

import android.content.Context;

/**
 * Makes the player context of a third-party cloud camera (PlayerContext.TYPE_YS); set by the app that
 * carries that camera maker's SDK.
 */
public interface YsPlayerContextFactory {
    PlayerContext create(Context context, String deviceKey, int type);
}

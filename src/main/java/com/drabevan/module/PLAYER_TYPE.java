package com.drabevan.module;

/**
 * The renderer pipeline a camera player uses: the default (V2) or V3.
 */
public enum PLAYER_TYPE {
    PLAYER_DEFAULT,
    PLAYER_V3
}

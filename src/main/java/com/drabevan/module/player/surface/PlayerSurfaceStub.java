/*
 * Declares an empty final class with no members or behavior.
 */
package com.drabevan.module.player.surface;

public final class PlayerSurfaceStub {
}

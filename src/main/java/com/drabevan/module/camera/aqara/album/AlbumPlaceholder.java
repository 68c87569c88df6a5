/*
 * An empty final class with no fields, methods or behaviour.
 */
package com.drabevan.module.camera.aqara.album;

public final class AlbumPlaceholder {
}

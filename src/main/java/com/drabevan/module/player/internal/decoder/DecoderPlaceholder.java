/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.drabevan.module.player.internal.decoder;

public final class DecoderPlaceholder {
}

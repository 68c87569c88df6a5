/*
 * Declares another empty final class; it holds no state or methods.
 */
package com.drabevan.module.position.model;

public final class PositionModelPlaceholder {
}

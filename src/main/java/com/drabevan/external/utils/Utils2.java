/*
 * An empty final class with no members, so it holds no behavior.
 */
package com.drabevan.external.utils;

public final class Utils2 {
}

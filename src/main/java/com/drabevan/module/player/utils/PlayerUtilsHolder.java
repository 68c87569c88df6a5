/*
 * Empty final holder class with no members.
 */
package com.drabevan.module.player.utils;

public final class PlayerUtilsHolder {
}

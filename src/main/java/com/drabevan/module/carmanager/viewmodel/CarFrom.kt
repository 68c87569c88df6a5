/*
 * Closed set of two car sources, each with a fixed integer code.
 */
package com.drabevan.module.carmanager.viewmodel

sealed class CarFrom(val from: Int) {
    object Device : CarFrom(1)
    object Home : CarFrom(2)
}

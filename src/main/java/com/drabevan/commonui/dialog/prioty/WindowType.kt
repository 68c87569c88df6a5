/*
 * Lists window kinds as a sealed hierarchy, each subclass fixing a distinct integer value from 1
 * to 7.
 */
package com.drabevan.commonui.dialog.prioty

sealed class WindowType(var value: Int) {
    class Dialog : WindowType(1)
    class PopUp : WindowType(2)
    class Toast : WindowType(3)
    class Snack : WindowType(4)
    class Widget : WindowType(5)
    class Activity : WindowType(6)
    class UnDefined : WindowType(7)
}

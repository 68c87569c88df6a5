/*
 * A final class declaring no fields, methods or constructors.
 */
package com.evririo.aqara.common.ui.dialog;

public final class DialogSentinel {
}

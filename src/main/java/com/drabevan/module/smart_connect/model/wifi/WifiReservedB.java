/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.drabevan.module.smart_connect.model.wifi;

public final class WifiReservedB {
}

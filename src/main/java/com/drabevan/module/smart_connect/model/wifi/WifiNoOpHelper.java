/*
 * Holds one static method whose body does nothing at all.
 */
package com.drabevan.module.smart_connect.model.wifi;

public final class WifiNoOpHelper {
    public static void doNothing() {
    }
}

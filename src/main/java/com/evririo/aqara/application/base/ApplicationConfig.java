/*
 * Reports initialization as done once initState is set above zero.
 */
package com.evririo.aqara.application.base;

public class ApplicationConfig {
    public static int initState;

    public static boolean isInitialized() {
        return initState > 0;
    }
}

package com.evririo.aqaralife;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** main() of the start command (`mvn -q test-compile exec:exec@run-app`): runs AppStart outside Surefire. */
public final class AppLauncher {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppStart.class);
        r.getFailures().forEach(f -> { System.err.println(f.getTestHeader()); System.err.println(f.getTrace()); });
        System.out.println(r.wasSuccessful() ? "app started" : "app start FAILED");
        // Robolectric leaves non-daemon threads (main looper etc.) behind.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}

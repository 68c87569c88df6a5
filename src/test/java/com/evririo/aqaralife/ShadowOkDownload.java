package com.evririo.aqaralife;

import com.liulishuo.okdownload.OkDownload;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

/**
 * Test harness: Robolectric creates a new Application for every test of a class in one JVM, and the home page's start
 * (homeconfiguration ConfigLifecycle) sets OkDownload's process-wide instance once per Application, which OkDownload
 * refuses a second time. On a device each Application has its own process, so here each one's instance replaces the last.
 */
@Implements(OkDownload.class)
public class ShadowOkDownload {

    @Implementation
    protected static void setSingletonInstance(OkDownload okDownload) throws Exception {
        Field singleton = OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, okDownload);
    }
}

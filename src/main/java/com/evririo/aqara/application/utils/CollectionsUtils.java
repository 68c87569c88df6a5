package com.evririo.aqara.application.utils;

import java.util.Collection;

/**
 * Collection checks, beside ObjectsUtils' object checks. Written from its caller (JsConvertManager,
 * a script's widget list): only the member it calls.
 */
public class CollectionsUtils {

    /**
     * True when the collection holds at least one element; null counts as empty.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}

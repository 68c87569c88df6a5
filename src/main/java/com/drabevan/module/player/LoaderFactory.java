package com.drabevan.module.player;

import com.drabevan.module.player.internal.loader.Loader;

public interface LoaderFactory {
    /**
     * Turns a URL string into a Loader for that URL.
     */
    Loader createLoader(String url);
}

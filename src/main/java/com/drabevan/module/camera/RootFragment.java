package com.drabevan.module.camera;

/**
 * Marks a fragment as a root; isRoot returns true unless an implementer overrides it.
 */
public interface RootFragment {
    default boolean isRoot(){return true;};
}

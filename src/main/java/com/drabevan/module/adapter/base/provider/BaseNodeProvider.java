/*
 * Narrows the adapter that a node item provider returns: the inherited adapter comes back as a
 * BaseNodeAdapter when it is one and as null otherwise, so callers get node-specific methods
 * without casting.
 */
package com.drabevan.module.adapter.base.provider;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import org.jetbrains.annotations.Nullable;

public abstract class BaseNodeProvider extends BaseItemProvider<BaseNode> {
    @Nullable
    @Override
    public BaseNodeAdapter getAdapter() {
        BaseProviderMultiAdapter<BaseNode> baseProviderMultiAdapter = super.getAdapter();
        // A null from super also yields null, because instanceof is false for null.
        return baseProviderMultiAdapter instanceof BaseNodeAdapter ? (BaseNodeAdapter) baseProviderMultiAdapter : null;
    }
}

/*
 * ARouter path-replace service that rewrites route strings before navigation. A null path becomes
 * the router manager's default path. A path that RouteUtils accepts as a valid path URI is first
 * stored on PathInterceptor's companion as the original URL, then replaced by its parsed form. Any
 * other path passes through unchanged, and forUri returns every URI as given.
 */
package com.drabevan.module.router.interceptor;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.drabevan.module.router.LumiRouterManager;
import com.drabevan.module.router.utils.RouteUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/lm_path/replace")
public final class PathReplaceServiceImpl implements PathReplaceService {

    private String TAG = "PathReplaceServiceImpl";
    @Override
    public void init(@Nullable Context context) {

    }

    @NotNull
    @Override
    public String forString(@Nullable String orgPath) {
        Log.i(TAG,"orgPath "+orgPath);
        if(orgPath == null){
            return LumiRouterManager.Companion.getDefaultPath();
        }
        if(RouteUtils.isValidPathUri(orgPath)){
            PathInterceptor.Companion.setOrgUrl(orgPath);
            return RouteUtils.parseStringPath(orgPath);
        }
        return orgPath;
    }

    @Nullable
    @Override
    public Uri forUri(@Nullable Uri orgUri) {
        return orgUri;
    }
}

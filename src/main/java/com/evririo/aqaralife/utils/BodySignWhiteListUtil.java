/*
 * Holds a fixed set of API request paths in one shared list, exposed through the singleton's
 * getter.
 */
package com.evririo.aqaralife.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class BodySignWhiteListUtil {
    public static final BodySignWhiteListUtil INSTANCE = new BodySignWhiteListUtil();
    /**
     * The 23 entries are full paths, and all but /lumi/user/account/replace begin with
     * /app/v1.0/lumi/. The list is mutable and not wrapped, so anything added or removed through
     * getWhiteList is seen by every caller.
     */
    @NotNull
    private static final List<String> whiteList = CollectionsKt.mutableListOf(new String[]{"/app/v1.0/lumi/user/register", "/app/v1.0/lumi/user/login", "/app/v1.0/lumi/user/guard-code/login", "/app/v1.0/lumi/user/get/authcode", "/app/v1.0/lumi/app/send/message/latest/status", "/app/v1.0/lumi/user/check/isreg", "/app/v1.0/lumi/user/thirdpart/one-click/register", "/app/v1.0/lumi/user/verify/authcode", "/app/v1.0/lumi/user/authcode/login", "/app/v1.0/lumi/user/password/new", "/app/v1.0/lumi/user/password/reset", "/app/v1.0/lumi/user/close", "/app/v1.0/lumi/position/share/invite", "/app/v1.0/lumi/user/relation/remark", "/app/v1.0/lumi/user/relation/query", "/app/v1.0/lumi/user/query/info/byauthcode", "/app/v1.0/lumi/user/desensitize/info", "/app/v1.0/lumi/user/bind", "/app/v1.0/lumi/user/unbind", "/app/v1.0/lumi/user/thirdpart/bind/login", "/app/v1.0/lumi/user/thirdpart/bind", "/lumi/user/account/replace", "/app/v1.0/lumi/app/layout/share/members"});
    
    private BodySignWhiteListUtil() {
    }
    
    /**
     * Returns the same list object on each call, not a copy.
     */
    public final @NotNull List<String> getWhiteList() {
        return whiteList;
    }
}

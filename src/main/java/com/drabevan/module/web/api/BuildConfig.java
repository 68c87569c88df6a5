package com.drabevan.module.web.api;

/**
 * 描述当前的编译信息
 */
public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("true");
	public static final String APPLICATION_ID = "com.drabevan.module.web.api";
	public static final String BUILD_TYPE = "debug";
}

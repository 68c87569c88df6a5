package com.drabevan.module.web;

/**
 * 描述当前的编译信息
 */
public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("true");
	public static final String APPLICATION_ID = "com.drabevan.module.web";
	public static final String BUILD_TYPE = "debug";
}

package com.drabevan.module.camera.setting.dialog;

/**
 * 用作内部区分构造函数的用法避免与原有构造函数发生歧义
 */
public final class DialogMarker {
}

/*
 * Defines the string constants of the LAN message protocol: two namespaces, device and session,
 * and the command names used in each. Most requests have a result name formed by adding _done,
 * such as write and write_done. Report and event have no such pair, and topology sits in the fetch
 * group beside fetch, whose result is fetch_done.
 */
package com.drabevan.module.lanlink.beans;

import org.jetbrains.annotations.NotNull;

/**
 * Declares only static final strings, so it is used only through its constants. The session group
 * covers keepalive, checkin, clear, fetch and scene requests, plus the report and event messages a
 * device sends on its own. The device group covers read and write. The namespace strings device
 * and session tell which group a command belongs to.
 */
public final class LANApiKt {
/* 数据类型 */
//! 设备命名空间
@NotNull
public final static String TYPE_DEVICE = "device";

//! 会话命名空间
@NotNull
public final static String TYPE_SESSION = "session";
/* 指令 */
/// ============================================================
/// Session based commands
/// ============================================================
/// * CMD_TYPE : keepalive
/// ------------------------------------------------------------
//! 保活申请
@NotNull
public final static String CMD_KEEPALIVE = "keepalive";
//! 保活申请结果
@NotNull
public final static String CMD_KEEPALIVE_DONE = "keepalive_done";

/// ============================================================
/// * CMD_TYPE : checkin
/// ------------------------------------------------------------
//! 检入申请
@NotNull
public final static String CMD_CHECKIN = "checkin";
//! 检入申请结果
@NotNull
public final static String CMD_CHECKIN_DONE = "checkin_done";

/// ============================================================
/// * CMD_TYPE : clear
/// ------------------------------------------------------------

/// * 清理设备缓存操作
@NotNull
public final static String CMD_CLEAR = "clear";
//! 清理设备缓存操作结果
@NotNull
public final static String CMD_CLEAR_DONE = "clear_done";

/// ============================================================
/// * CMD_TYPE : fetch
/// ------------------------------------------------------------
//! 请求设备的拓扑结构
@NotNull
public final static String CMD_TOPOLOGY = "topology";
//! 请求设备的Claim消息
@NotNull
public final static String CMD_FETCH = "fetch";
//! 检索操作结果
@NotNull
public final static String CMD_FETCH_DONE = "fetch_done";

/// ============================================================
/// * CMD_TYPE : scene
/// ------------------------------------------------------------
//! 请求对当前场景信息的挂起及订阅信息
@NotNull
public final static String CMD_SCENE = "scene";
//! 挂起及订阅请求的结果
@NotNull
public final static String CMD_SCENE_DONE = "scene_done";

//! 设备主动上报消息
@NotNull
public final static String CMD_REPORT = "report";
//! 设备类型事件消息（此类事件主动上报设备的触发事件）
@NotNull
public final static String CMD_EVENT = "event";

/// ============================================================
/// Device based commands
/// ------------------------------------------------------------
/// * CMD_TYPE : read
/// ------------------------------------------------------------
//! 读取申请
@NotNull
public final static String CMD_READ = "read";
//! 读取申请的结果
@NotNull
public final static String CMD_READ_DONE = "read_done";
/// * CMD_TYPE : write
/// ------------------------------------------------------------
//! 写入申请
@NotNull
public final static String CMD_WRITE = "write";
//! 写入申请的结果
@NotNull
public final static String CMD_WRITE_DONE = "write_done";
}

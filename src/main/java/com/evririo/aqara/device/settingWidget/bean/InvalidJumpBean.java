package com.evririo.aqara.device.settingWidget.bean;

/**
 * 无效跳转
 */

public class InvalidJumpBean {
}

package com.drabevan.module.camera.lg.uplusbox.utils;

//定义一个枚举类，用来表示数据的加载状态
public enum Status {
    /**
     * Loading state reported alongside data; a value is always exactly one of these.
     */
    SUCCESS,    //加载成功
    ERROR,      //加载失败
    LOADING;    //加载中

}

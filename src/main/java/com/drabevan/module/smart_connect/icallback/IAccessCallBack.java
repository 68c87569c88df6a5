/*
 * Pair of lifecycle calls: begin the access flow, then release it.
 */
package com.drabevan.module.smart_connect.icallback;

public interface IAccessCallBack {
    void startAccess();

    void onDestroy();
}

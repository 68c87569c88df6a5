/*
 * Paired create and destroy hooks for an object's lifetime.
 */
package com.drabevan.arn.base;

public interface ManagerLifeCycle {
    public void create();
    public void destory();
}

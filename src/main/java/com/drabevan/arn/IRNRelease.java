/*
 * One no-argument release method, which IReactNativeManager also inherits.
 */
package com.drabevan.arn;

public interface IRNRelease {

    void release();
}

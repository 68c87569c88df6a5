/*
 * One method, retry, with no arguments and no result, for callers to trigger a retry.
 */
package com.drabevan.arms.repository.http;

public interface IRetry {
    void retry();
}

/*
 * Declares the log service for device logs, backed by network fetches, paged queries and a local
 * database. Network results arrive through a Boolean callback or a Flowable. Database reads return
 * a Flowable of a flag paired with the matching logs. Writes and deletions return nothing.
 * AutoDispose ScopeProvider arguments bind network work to the caller's scope.
 */
package com.drabevan.common.service.log;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.drabevan.common.service.log.entity.Log;
import com.drabevan.common.service.log.entity.LogRequestBody;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ILog extends IProvider {
    @NotNull
    public static final Companion INSTANCE = Companion.INSTANCE;

    /**
     * The callback takes a single Boolean, so callers learn only whether the fetch succeeded, not
     * the logs themselves.
     */
    public void getLogByTimeFromNetwork(@NotNull LogRequestBody body, @NotNull Function1<? super Boolean, kotlin.Unit> callback, @NotNull ScopeProvider scopeProvider);

    /**
     * The log level, type list and page narrow the query. The method returns nothing, so the
     * results must reach the caller some other way.
     */
    public void getDeviceRealTimeLog(@NotNull String deviceId, long startTime, long endTime, int logLevel, @NotNull List<String> types, int page, @NotNull ScopeProvider scopeProvider);


    /* 写数据库 */
    public void addLogs(@NotNull List<Log> log);

    /* 查数据库 */
    @NotNull
    public Flowable<Pair<Boolean, List<Log>>> getLogByTimeFromDB(@NotNull LogRequestBody body);

    /* 根据日志id删除数据*/
    public void deleteLogById(@NotNull String logId);

    /* 根据指定时间删除之前已存在的日志*/
    public void deleteLogByTime(@NotNull String deviceId, long endTime);

    /* 清除所有日志 */
    public void clearLog();

    /* 从服务器上获取日志 */
    @NotNull
    public Flowable<List<Log>> getLog(@NotNull String deviceId, int page, @NotNull ScopeProvider scopeProvider);

    public static final class Companion {
        /**
         * Fixed page size of 300, exposed to callers through INSTANCE.getDEFAULT_PAGE_SIZE().
         */
        private static final int DEFAULT_PAGE_SIZE = 300;

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final int getDEFAULT_PAGE_SIZE() {
            return DEFAULT_PAGE_SIZE;
        }
    }
}

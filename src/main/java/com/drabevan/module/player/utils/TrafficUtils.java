/*
 * Reads per-UID received-byte counters from TrafficStats and turns an unsupported result into 0.
 * It also builds a once-per-second stream of this app's download speed. Each tick compares the
 * current counter and clock with the previous tick's values kept in the mapping function. It then
 * emits the whole KB/s rate padded to three characters on the Android main thread.
 */
package com.drabevan.module.player.utils;

import android.content.Context;
import android.net.TrafficStats;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * @desc 流量工具类
 */
public class TrafficUtils {

    /**
     * 获取指定UID的接收字节数
     * <p>
     * 返回从机器启动开始，该UID接收到的总字节数（RX 流量），不支持时返回0。
     *
     * @param uid 要查询的uid
     *
     * @return 自启动以来该UID接收的字节数，不支持时返回0
     */
    public static long getUidRxBytes(int uid) {
        return getSafeUidRxBytes(uid);
    }

    public static String formatFixedWidth(String value, int width) {
        // Pads to at least three characters on the left with "%3s"; longer values are not
        // truncated.
        return String.format("%3s", value);
    }

    public static Observable<String> observeNetworkSpeed(final Context context) {
        // The counters live in the one Function instance created per call, so every subscriber to
        // the returned Observable shares them.
        return Observable.interval(1000L, TimeUnit.MILLISECONDS) .flatMap(new Function<Long, ObservableSource<String>>() { private int appUid = 0; private long lastRxBytes = 0;
                    private long lastTimeMillis = 0;
                    @Override
                    public ObservableSource<String> apply(Long aLong) throws Exception {
                        String result = "";
                        // appUid 0 marks the first tick: it records the baseline and emits a zero
                        // rate.
                        if (appUid == 0) {
                            appUid = context.getApplicationInfo().uid;
                            lastTimeMillis = System.currentTimeMillis();
                            lastRxBytes = getUidRxBytes(appUid);
                            result =  formatFixedWidth(String.valueOf(0), 3) + "KB/s";
                        } else {
                            long curTime = System.currentTimeMillis();
                            long curRxBytes = getUidRxBytes(appUid);
                            long bytes = curRxBytes - lastRxBytes;
                            // Example: 2048 bytes over 1000 ms gives 2 / 1000 KB/ms, times 1000 is
                            // 2 KB/s, which is emitted as "  2KB/s" after truncation to a long.
                            double speed = (bytes / 1024.0) / (curTime - lastTimeMillis); // KB/ms
                            speed *= 1000; // KB/s
                            lastRxBytes = curRxBytes;
                            lastTimeMillis = curTime;
                            result = formatFixedWidth(String.valueOf((long)speed), 3) + "KB/s";
                        }

                        return Observable.just(result);
                    }
                }) .observeOn(AndroidSchedulers.mainThread());
    }

    public static long getSafeUidRxBytes(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        // Converts the platform's UNSUPPORTED marker into 0 so that callers can subtract readings
        // safely.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    /**
     * 获取指定应用程序下载字节
     *
     * @param ctx 应用的context
     *
     * @return 自启动以来该应用接收的字节数，context为null或不支持时返回0
     */
    public static long getAppRxBytes(Context ctx) {
        // A null context yields 0 instead of throwing.
        return ctx!= null? getSafeUidRxBytes(ctx.getApplicationInfo().uid) : 0;

    }


}

/*
 * Describes which logs to send and where; it is valid when it has a runnable or a positive
 * timeMillis.
 */
package com.drabevan.lig.log.xlog.send;

public class SendAction {
    public String date;//按照时间来发送
    public String[] dates;//按照集合来发送
    public long timeMillis;
    public String uploadPath;//上传到的路径
    public SendLogRunnable runnable;

    public boolean isValid() {
        return runnable != null || timeMillis > 0;
    }
}

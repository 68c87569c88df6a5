/*
 * Plain int permission levels 0 to 3. Their numbering differs from the codes in the Permission
 * enum.
 */
package com.drabevan.module.position.model.entity.result;

public final class HomeEntityKt {
    public static final int PERMISSION_HOST = 0;    //管理权限
    public static final int PERMISSION_READ = 1;    //只读权限
    public static final int PERMISSION_WRITE = 2;   //读写
    public static final int PERMISSION_CONTROL = 3; //操作控制设备(场景)
}

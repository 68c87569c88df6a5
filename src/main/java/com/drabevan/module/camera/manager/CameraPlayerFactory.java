/*
 * Maps a camera's protocol type to a PlayerContext of the requested player type. The default
 * implementation logs each request and creates players only for protocol types 1, 2 and 3.
 */
package com.drabevan.module.camera.manager;

import android.content.Context;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.PLAYER_TYPE;
import com.drabevan.module.player.PlayerContext;

public interface CameraPlayerFactory {
    /**
     * 创建 player
     * @param did 设备的did
     * @param protocolType 协议类型
     * @param playerType 播放器类型
     */
    PlayerContext createPlayerContext(Context context, String did, int protocolType, PLAYER_TYPE playerType);

    final class DefaultCameraPlayerFactory implements CameraPlayerFactory{

        @Override
        public PlayerContext createPlayerContext(Context context, String did, int protocolType, PLAYER_TYPE playerType) {
            final  String TAG = "GROUP_CAMERA_PLAYER";
            AppLog.INSTANCE.i(CameraPlayerFactory.class, TAG, "create()  "
                    + "did=" + did
                    + "  protocolType=" + protocolType + "   playerType="+playerType);
            // 协议类型映射到播放器类型
            switch (protocolType){
                case 1:
                    // The context argument is not used here; every branch passes the application
                    // object from AppManager instead.
                    return PlayerContext.create(AppManager.getInstance().getApp(), did, 1, playerType);
                case 2:
                    return PlayerContext.create(AppManager.getInstance().getApp(), did, 2, playerType);
                case 3:
                    // Protocol type 3 is handed to PlayerContext.create as 4, while types 1 and 2
                    // pass through unchanged.
                    return PlayerContext.create(AppManager.getInstance().getApp(), did, 4, playerType);
            }
            // Any other protocol type returns null, and PlayerManager then returns that null
            // without registering anything.
            return null;
        }
    }
}

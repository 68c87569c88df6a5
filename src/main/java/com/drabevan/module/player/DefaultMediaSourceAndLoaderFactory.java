package com.drabevan.module.player;

import android.net.Uri;

import com.drabevan.module.player.internal.loader.Loader;
import com.drabevan.module.player.internal.loader.LockP2pMediaSourceLoader;
import com.drabevan.module.player.internal.loader.P2PMediaSourceLoader;
import com.drabevan.module.player.internal.loader.RtspMediaSourceLoader;

import java.util.Map;

public class DefaultMediaSourceAndLoaderFactory implements LoaderFactory {

    public static final String SCHEME_RTSP = "rtsp";
    public static final String SCHEME_P2P = "p2p";
    public static final String SCHEME_LOCK_P2P = "lock-p2p";


    /**
     * Map key 2 feeds the sd parameter, key 1 the hd parameter and key 0 the fhd parameter. A
     * missing map or a missing key becomes an empty value. For example, a map holding only {0:
     * "a"} yields rtsp-url-fhd=a with empty sd and hd values. The ability argument is sent as the
     * pwd parameter.
     */
    public String buildRtspUrl(String uid, String ability, Map<Integer, String> rtspUrls, String lanIp) {
        String rtspUrlSD = "";
        String rtspUrlHD = "";
        String rtspUrlFHD = "";
        if (ability == null) {
            ability = "";
        }
        if (uid == null) {
            uid = "";
        }
        if (rtspUrls != null) {
            rtspUrlSD = rtspUrls.get(2);
            rtspUrlHD = rtspUrls.get(1);
            rtspUrlFHD = rtspUrls.get(0);
        }

        return new Uri.Builder()
                .scheme(SCHEME_RTSP)
                .authority(uid)
                .appendQueryParameter("rtsp-url-sd", rtspUrlSD == null ? "" : rtspUrlSD)
                .appendQueryParameter("rtsp-url-hd", rtspUrlHD == null ? "" : rtspUrlHD)
                .appendQueryParameter("rtsp-url-fhd", rtspUrlFHD == null ? "" : rtspUrlFHD)
                .appendQueryParameter("lan-ip", lanIp == null ? "" : lanIp)
                .appendQueryParameter("pwd", ability)
                .build()
                .toString();
    }


    public String buildP2pUrl(String uid, String pwd) {
        if (pwd == null) {
            pwd = "";
        }
        return new Uri.Builder()
                .scheme(SCHEME_P2P)
                .authority(uid)
                .appendQueryParameter("pwd", pwd)
                .build()
                .toString();
    }

    public String buildLockP2pUrl(String uid, String pwd) {
        if (pwd == null) {
            pwd = "";
        }
        return new Uri.Builder()
                .scheme(SCHEME_LOCK_P2P)
                .authority(uid)
                .appendQueryParameter("pwd", pwd)
                .build()
                .toString();
    }

    @Override
    public Loader createLoader(String url) {
        // Strings without a scheme, and schemes other than the three handled, return null. The
        // rtsp loader gets the whole parsed Uri. Both P2P loaders get only the authority and the
        // pwd query value, which is empty rather than null for URLs from the build methods.
        Uri uri = Uri.parse(url);
        if (uri == null || uri.getScheme() == null) {
            return null;
        }
        Loader loader = null;
        switch (uri.getScheme()) {
            case "rtsp":
                loader = new RtspMediaSourceLoader(uri);
                break;
            case "p2p":
                loader = new P2PMediaSourceLoader(uri.getAuthority(), uri.getQueryParameter("pwd"));
                break;
            case "lock-p2p":
                loader = new LockP2pMediaSourceLoader(uri.getAuthority(), uri.getQueryParameter("pwd"));
                break;
        }
        return loader;
    }
}

/*
 * Stand-in for the vendor P2P SDK (com.p2p.pppp_api, not served; the real one is a JNI library talking to
 * devices through the vendor's servers). Sessions go to the stand-in camera of this machine
 * (ppcs.device.StandInCamera), which answers the commands written on channel 0 and streams frames. Only the
 * members the camera code calls; return codes are the SDK's (0 ok, negative errors).
 */
package com.p2p.pppp_api;

import ppcs.device.StandInCamera;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PPCS_APIs {
    public static final int ERROR_PPCS_SUCCESSFUL = 0;
    public static final int ERROR_PPCS_NOT_INITIALIZED = -1;
    public static final int ERROR_PPCS_ALREADY_INITIALIZED = -2;
    public static final int ERROR_PPCS_TIME_OUT = -3;
    public static final int ERROR_PPCS_INVALID_ID = -4;
    public static final int ERROR_PPCS_INVALID_PARAMETER = -5;
    public static final int ERROR_PPCS_DEVICE_NOT_ONLINE = -6;
    public static final int ERROR_PPCS_INVALID_SESSION_HANDLE = -11;
    public static final int ERROR_PPCS_SESSION_CLOSED_REMOTE = -12;
    public static final int ERROR_PPCS_SESSION_CLOSED_CALLED = -14;

    /** API version 4.5.3: init and server strings in their JSON form. */
    public static int ms_verAPI = 0x04050300;

    private static volatile boolean initialized;
    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);
    private static final Map<Integer, StandInCamera.Session> SESSIONS = new ConcurrentHashMap<>();

    /**
     * The init string is ignored here; the SDK parses it and fails on a malformed one.
     */
    public static int PPCS_Initialize(byte[] initString) {
        if (initialized) {
            return ERROR_PPCS_ALREADY_INITIALIZED;
        }
        initialized = true;
        return ERROR_PPCS_SUCCESSFUL;
    }

    public static int PPCS_DeInitialize() {
        initialized = false;
        for (StandInCamera.Session s : SESSIONS.values()) {
            s.close();
        }
        SESSIONS.clear();
        return ERROR_PPCS_SUCCESSFUL;
    }

    public static int PPCS_Connect(String did, byte enableLanSearch, int udpPort) {
        return PPCS_ConnectByServer(did, enableLanSearch, udpPort, null);
    }

    /**
     * LAN search, the UDP port and the server string are ignored here, and the call returns at
     * once instead of trying to reach the device as the SDK does.
     */
    public static int PPCS_ConnectByServer(String did, byte enableLanSearch, int udpPort, String serverString) {
        if (!initialized) {
            return ERROR_PPCS_NOT_INITIALIZED;
        }
        if (did == null || did.isEmpty()) {
            return ERROR_PPCS_INVALID_ID;
        }
        StandInCamera camera = StandInCamera.get(did);
        if (!camera.isOnline()) {
            return ERROR_PPCS_DEVICE_NOT_ONLINE;
        }
        int handle = NEXT_HANDLE.getAndIncrement();
        SESSIONS.put(handle, camera.open());
        return handle;
    }

    public static int PPCS_Check(int handle, st_PPCS_Session info) {
        StandInCamera.Session s = SESSIONS.get(handle);
        if (s == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        if (s.isClosed()) {
            return ERROR_PPCS_SESSION_CLOSED_REMOTE;
        }
        if (info != null) {
            info.Skt = handle;
            info.RemoteIP = "127.0.0.1";
            info.DID = s.camera().getP2pId();
            info.Mode = 0;
        }
        return ERROR_PPCS_SUCCESSFUL;
    }

    public static int PPCS_Check_Buffer(int handle, byte channel, int[] writeSize, int[] readSize) {
        StandInCamera.Session s = SESSIONS.get(handle);
        if (s == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        // The write backlog is always reported as 0 here, unlike the SDK, which gives the bytes
        // still waiting to be sent on that channel.
        if (writeSize != null && writeSize.length > 0) {
            writeSize[0] = 0;
        }
        if (readSize != null && readSize.length > 0) {
            readSize[0] = s.available(channel);
        }
        return s.isClosed() ? ERROR_PPCS_SESSION_CLOSED_REMOTE : ERROR_PPCS_SUCCESSFUL;
    }

    /** Reads exactly size[0] bytes; on a time-out size[0] is what was read. */
    public static int PPCS_Read(int handle, byte channel, byte[] buf, int[] size, int timeoutMs) {
        StandInCamera.Session s = SESSIONS.get(handle);
        if (s == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        int want = Math.min(size[0], buf.length);
        int got = s.read(channel, buf, want, timeoutMs);
        size[0] = Math.max(got, 0);
        if (got == want) {
            return ERROR_PPCS_SUCCESSFUL;
        }
        return s.isClosed() ? ERROR_PPCS_SESSION_CLOSED_REMOTE : ERROR_PPCS_TIME_OUT;
    }

    public static int PPCS_Write(int handle, byte channel, byte[] data, int size) {
        StandInCamera.Session s = SESSIONS.get(handle);
        if (s == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        if (s.isClosed()) {
            return ERROR_PPCS_SESSION_CLOSED_REMOTE;
        }
        s.write(channel, data, size);
        return size;
    }

    public static int PPCS_Close(int handle) {
        StandInCamera.Session s = SESSIONS.remove(handle);
        if (s == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        s.close();
        return ERROR_PPCS_SUCCESSFUL;
    }

    public static int PPCS_ForceClose(int handle) {
        return PPCS_Close(handle);
    }

    public static String retToString(int ret) {
        switch (ret) {
            case ERROR_PPCS_SUCCESSFUL: return "ERROR_PPCS_SUCCESSFUL";
            case ERROR_PPCS_NOT_INITIALIZED: return "ERROR_PPCS_NOT_INITIALIZED";
            case ERROR_PPCS_ALREADY_INITIALIZED: return "ERROR_PPCS_ALREADY_INITIALIZED";
            case ERROR_PPCS_TIME_OUT: return "ERROR_PPCS_TIME_OUT";
            case ERROR_PPCS_INVALID_ID: return "ERROR_PPCS_INVALID_ID";
            case ERROR_PPCS_INVALID_PARAMETER: return "ERROR_PPCS_INVALID_PARAMETER";
            case ERROR_PPCS_DEVICE_NOT_ONLINE: return "ERROR_PPCS_DEVICE_NOT_ONLINE";
            case ERROR_PPCS_INVALID_SESSION_HANDLE: return "ERROR_PPCS_INVALID_SESSION_HANDLE";
            case ERROR_PPCS_SESSION_CLOSED_REMOTE: return "ERROR_PPCS_SESSION_CLOSED_REMOTE";
            case ERROR_PPCS_SESSION_CLOSED_CALLED: return "ERROR_PPCS_SESSION_CLOSED_CALLED";
            default: return "Unknown, something is wrong (" + ret + ")";
        }
    }
}

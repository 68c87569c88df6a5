/*
 * Stand-in for the P2P SDK's session info (vendor SDK, not served; the real one is filled by JNI). Filled by
 * PPCS_APIs.PPCS_Check from the stand-in session.
 */
package com.p2p.pppp_api;

public class st_PPCS_Session {
    int Skt = -1;
    String RemoteIP = "";
    int RemotePort;
    String DID = "";
    int Mode;

    public int getSkt() {
        return Skt;
    }

    public String getRemoteIP() {
        return RemoteIP;
    }

    public int getRemotePort() {
        return RemotePort;
    }

    public String getDID() {
        return DID;
    }

    /** 0 P2P, 1 relay. */
    public int getMode() {
        return Mode;
    }
}

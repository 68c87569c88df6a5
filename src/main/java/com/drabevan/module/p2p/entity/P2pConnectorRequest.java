package com.drabevan.module.p2p.entity;

/**
 * What a P2pConnectorRespond answers: the operation name and the command, if any.
 */
public class P2pConnectorRequest {
    private final String interfaceName;
    private final String cmd;

    public P2pConnectorRequest(String interfaceName, String cmd) {
        this.interfaceName = interfaceName;
        this.cmd = cmd;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getCmd() {
        return cmd;
    }
}

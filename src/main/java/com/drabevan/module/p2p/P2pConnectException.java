/*
 * Unchecked exception that carries the P2pConnectorRespond of a failed connection step and takes
 * its message from that respond.
 */
package com.drabevan.module.p2p;

import com.drabevan.module.p2p.entity.P2pConnectorRespond;

public class P2pConnectException extends RuntimeException{
    public P2pConnectorRespond respond;
    public P2pConnectException(P2pConnectorRespond respond){
        super(respond.getErrorMsg());
        this.respond = respond;
    }

    public P2pConnectorRespond getRespond(){
        return respond;
    }
}

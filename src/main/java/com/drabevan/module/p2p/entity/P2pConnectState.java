/*
 * Mutable holder pairing a connection state number with an optional message. The message starts
 * null and is filled only by setConnectMsg.
 */
package com.drabevan.module.p2p.entity;

public class P2pConnectState {

  private int connectState;
  private String connectMsg;

  public P2pConnectState(int connectState) {
    this(connectState, null);
  }

  public P2pConnectState(int connectState, P2pConnectorRespond p2pConnectorRespond) {
    this.connectState = connectState;
    this.connectMsg = this.connectMsg;
  }

  public String getConnectMsg() {
    return connectMsg;
  }

  public int getConnectState() {
    return connectState;
  }

  public void setConnectMsg(String connectMsg) {
    this.connectMsg = connectMsg;
  }

  public void setConnectState(int connectState) {
    this.connectState = connectState;
  }
}

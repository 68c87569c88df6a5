/*
 * Carries a linkage's id, enabled flag, options, position id and close-enable time for a security
 * selection request, with plain getters and setters and no parceling.
 */
package com.evririo.aqara.ifttt.homealert.entity;

public class SecuritySelectRequestEntity  {
  private long closeEnableTime;
  /**
   * An int flag, like enable in LinkageInfoEntity, while options here is a String rather than an
   * int.
   */
  private int enable;
  private String linkageId;
  private String options;
  private String positionId;

  public long getCloseEnableTime() {
    return this.closeEnableTime;
  }
  
  public int getEnable() {
    return this.enable;
  }
  
  public String getLinkageId() {
    return this.linkageId;
  }
  
  public String getOptions() {
    return this.options;
  }
  
  public String getPositionId() {
    return this.positionId;
  }
  
  public void setCloseEnableTime(long closeEnableTime) {
    this.closeEnableTime = closeEnableTime;
  }
  
  public void setEnable(int enable) {
    this.enable = enable;
  }
  
  public void setLinkageId(String linkageId) {
    this.linkageId = linkageId;
  }
  
  public void setOptions(String options) {
    this.options = options;
  }
  
  public void setPositionId(String positionId) {
    this.positionId = positionId;
  }
}

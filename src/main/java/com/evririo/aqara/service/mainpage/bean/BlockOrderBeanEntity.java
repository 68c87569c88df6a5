/*
 * Plain holder pairing a sid and an area string with an integer order that defaults to 0; it has
 * no behavior beyond getters and setters.
 */
package com.evririo.aqara.service.mainpage.bean;

public class BlockOrderBeanEntity {
    private int order;
    private String sid;
    private String area;

    public String getArea() {
        return area;
    }

    public int getOrder() {
        return order;
    }

    public String getSid() {
        return sid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}

/*
 * Holds a panel's id and name, with upateContent copying both from another instance in place so
 * existing references to this object see the new values.
 */
package com.evririo.aqara.service.bean;

/**
 * 智能面板实体
 */
public class PanelEntity {
    private String panelId;
    private String name;

    public String getName() {
        return name;
    }

    public String getPanelId() {
        return panelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    @Override
    public String toString() {
        return "PanelEntity{" +
                "name='" + name + '\'' +
                ", panelId='" + panelId + '\'' +
                '}';
    }

    /**
     * Copies null values as they are and throws NullPointerException if the argument itself is
     * null.
     */
    public void upateContent(PanelEntity panelEntity) {
        this.panelId = panelEntity.getPanelId();
        this.name = panelEntity.getName();
    }
}

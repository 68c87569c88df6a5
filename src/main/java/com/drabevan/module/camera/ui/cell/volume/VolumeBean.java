/*
 * Mutable holder for one volume row: a title, a progress value and a name index, each public and
 * also reachable through getters and setters.
 */
package com.drabevan.module.camera.ui.cell.volume;

public class VolumeBean {
    public String title;
    public int nameIndex;
    public int progress;

    /**
     * The argument order is title, progress, nameIndex, which differs from the order the fields
     * are assigned in.
     */
    public VolumeBean ( String title, int progress, int nameIndex ) {
        this.title = title;
        this.nameIndex = nameIndex;
        this.progress = progress;
    }

    public int getNameIndex () {
        return nameIndex;
    }

    public int getProgress () {
        return progress;
    }

    public String getTitle () {
        return title;
    }

    public void setNameIndex ( int nameIndex ) {
        this.nameIndex = nameIndex;
    }

    public void setProgress ( int progress ) {
        this.progress = progress;
    }

    public void setTitle ( String title ) {
        this.title = title;
    }
}

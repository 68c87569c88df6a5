package com.drabevan.module.camera.widget.ruler.bean;

/**
 * 监听时间轴拖动过程中的回调
 */
public interface OnTimeBarDragListener {

    void onDragTimeBar(boolean mov, final long currentLocationTime);

    void onTimeBarActionDown();

    void onTimeBarActionUp();

    void onDragTimeBarFinish(final long currentCentralTime);

    /**
     * Optional callback; the default does nothing, so implementers may leave it out.
     */
    default void onTimeBarClick(long centerTime){
        //do nothing
    }

}

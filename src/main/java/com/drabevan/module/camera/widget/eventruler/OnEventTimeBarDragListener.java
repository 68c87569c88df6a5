/*
 * Callbacks for a draggable time bar: drag and drag finish with a timestamp in seconds and index,
 * reaching an edge or the top, and touch down and up.
 */
package com.drabevan.module.camera.widget.eventruler;

public interface OnEventTimeBarDragListener {
    /**
     * 移动了时间轴，时分秒事件
     */
    void onDragTimeBar(long timeStampSecond, int index, int timeSpanIndex, Object user_data);

    /**
     * 如果滑动到边界，就回调触底事件
     */
    void onScrolledTheBottomTs(long timeStamp, int topOrBottom, int timeSpanIndex);
    /**
     * 松开手指，返回最后一个对准刻度的线条位置
     */
    void onDragTimeBarFinish(long timeStampSecond, int index, Object user_data);

    void onScrollToTop();
/*
* 触摸按下回调
*
* */
    void onTimeBarActionDown();
    //触摸抬起回调
    void onTimeBarActionUp();
}

/*
 * Declares the view and presenter contract for a web display screen. The view shows a title, shows
 * a status flag with a message, and turns refresh on or off. The presenter, bound to such a view
 * through IBasePresenter, updates a device position and reports back through a callback, pushes
 * block details with a pad flag, and sends an event named by method with a callback id and JSON
 * parameters.
 */
package com.evririo.aqara.web;

import com.drabevan.module.position.model.entity.request.UpdatePositionBody;
import com.evririo.aqara.application.base.IBasePresenter;
import com.evririo.aqara.application.base.IBaseView;
import com.evririo.aqara.application.utils.Callback;
import com.evririo.aqara.service.bean.BlockDetailEntity;

import java.util.List;

/**
 * @Description: 互动Web展示
 */
public interface BaseWebContract {
    interface View extends IBaseView {

        void showTitle(String title);

        void showStatus(boolean type, String msg);

        void setRefreshEnabled(boolean enabled);
    }

    /**
     * T ties each presenter to a view type that extends View, so page-specific contracts can
     * narrow it.
     */
    interface Presenter<T extends View> extends IBasePresenter<T> {
		/**
		 * 更新设备位置信息
		 * @param body   参数
		 * @param callback 回调
		 */
		void updatePosition(UpdatePositionBody body, Callback<Void> callback);

        /** 更新组件信息
         * @param blockDetails 设备信息或者组信息
         */
        void updateBlockDetails(List<BlockDetailEntity> blockDetails, boolean isPad);

        /** 发送event
         * @param method    方法
         * @param jsonParams    参数
         */
        void sendEvent(String method, String callbackId, String jsonParams);
    }
}

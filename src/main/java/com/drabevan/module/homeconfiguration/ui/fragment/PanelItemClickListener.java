/*
 * Handles item clicks on a panel list by forwarding to the static handler
 * HomePanelAdapterLambda.onItemLongClick. The constructor fixes eight popup choices, the fragment,
 * the board entity and an index. Each click passes those fixed values together with the adapter,
 * view and position of that click. The listener holds no mutable state, so one instance gives the
 * same result each time for a given click.
 */
package com.drabevan.module.homeconfiguration.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevan.module.homeconfiguration.base.PopupWindowManager;
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity;

public final class PanelItemClickListener implements OnItemClickListener {

    public final PopupWindowManager.PopupEnums firstPopup;

    public final HomePanelFragment fragment;

    public final PanelBoardEntity boardEntity;

    public final PopupWindowManager.PopupEnums secondPopup;
    public final PopupWindowManager.PopupEnums thirdPopup;
    public final PopupWindowManager.PopupEnums fourthPopup;
    public final PopupWindowManager.PopupEnums fifthPopup;
    public final PopupWindowManager.PopupEnums sixthPopup;
    /**
     * Fixed when the listener is built and separate from the per-click position passed to
     * onItemClick.
     */
    public final int index;
    public final PopupWindowManager.PopupEnums seventhPopup;
    public final PopupWindowManager.PopupEnums eighthPopup;

    /**
     * index sits between sixthPopup and seventhPopup, and the forwarding call uses this same
     * order, so the two must be changed together.
     */
    public PanelItemClickListener(PopupWindowManager.PopupEnums firstPopup, HomePanelFragment fragment, PanelBoardEntity boardEntity, PopupWindowManager.PopupEnums secondPopup,
                           PopupWindowManager.PopupEnums thirdPopup, PopupWindowManager.PopupEnums fourthPopup, PopupWindowManager.PopupEnums fifthPopup,
                           PopupWindowManager.PopupEnums sixthPopup, int index, PopupWindowManager.PopupEnums seventhPopup, PopupWindowManager.PopupEnums eighthPopup) {
        this.firstPopup = firstPopup;
        this.fragment = fragment;
        this.boardEntity = boardEntity;
        this.secondPopup = secondPopup;
        this.thirdPopup = thirdPopup;
        this.fourthPopup = fourthPopup;
        this.fifthPopup = fifthPopup;
        this.sixthPopup = sixthPopup;
        this.index = index;
        this.seventhPopup = seventhPopup;
        this.eighthPopup = eighthPopup;
    }


    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the stored fields in constructor order, then the adapter, view and position of
        // the click.
        HomePanelAdapterLambda.onItemLongClick(firstPopup, fragment, boardEntity, secondPopup, thirdPopup, fourthPopup, fifthPopup, sixthPopup, index, seventhPopup, eighthPopup, adapter, view, position);
    }
}

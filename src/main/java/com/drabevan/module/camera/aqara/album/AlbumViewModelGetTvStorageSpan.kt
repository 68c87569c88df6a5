package com.drabevan.module.camera.aqara.album

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.drabevan.module.camera.utils.JumpToPageUtil
import kotlin.jvm.internal.Ref

class AlbumViewModelGetTvStorageSpan(
    private val isUpgradable: Ref.BooleanRef,
    private val viewModel: AlbumViewModel
) : ClickableSpan() {
    override fun onClick(view: View) {
        // The V2 web view opens only when the account is upgradable and the V2 status is loaded;
        // otherwise the pay page opens.
        if (isUpgradable.element) {
            val upgradeTypeBean = viewModel.cloudStorageServiceStatusV2
            if (upgradeTypeBean != null) {
                upgradeTypeBean.jumpToWebView(viewModel.did)
            } else {
                JumpToPageUtil.jumpToStoragePayPage()
            }
        } else {
            JumpToPageUtil.jumpToStoragePayPage()
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // The blue underline marks the span as tappable.
        textPaint.color = Color.parseColor("#4660FF")
        textPaint.isUnderlineText = true
    }
}

package com.drabevan.commonui.dialog;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 监听点击事件
 */
public interface OnClickListener {
    /**
     * 点击事件的回调
     *
     * @param dialog  {@link DialogFragment} 弹出层
     * @param content {@link String} 弹出层中组件的文字
     */
    void onClick(@NotNull DialogFragment dialog, @Nullable String content);
}

/*
 * Resolves image resources by name at runtime. It either decodes a Drawable from an assets path or
 * looks up a resource id in mipmap and then in drawable.
 */
package com.evririo.aqara.application.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 动态加载mipmap或drawable下的图片
 */
public class MipmapUtils {

    /**
     * 从assets加载图片
     */
    public static Drawable getDrawableFromAssets(Context ctx, String iconName) {
        AssetManager am = ctx.getAssets();
        InputStream is = null;
        try {
            is = am.open(ThemeUrlParseUtils.getIconUrl(iconName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The stream is closed only after decoding, and only when opening it succeeded.
        Drawable drawable = Drawable.createFromStream(is, null);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return drawable;
    }

    /**
     * 获取在mipmap中定义的图片资源ID, 添加了图片查找drawable的逻辑
     *
     * @param ctx       上下文内容
     * @param iconRes   目标图片
     * @return          目标图片资源ID
     */
    public static int getMipmapResourceId(Context ctx, String iconRes) {
        if (ctx == null || TextUtils.isEmpty(iconRes)) {
            return 0;
        }

        // A name that is missing from mipmap gives 0, which triggers the drawable lookup.
        int resId = ctx.getResources().getIdentifier(iconRes, "mipmap", ctx.getPackageName());
        if (resId == 0) {
            resId = ctx.getResources().getIdentifier(iconRes, "drawable", ctx.getPackageName());
        }

        // 该方案解决动态加载当图片的id为数字时的问题
        try {
            // For a purely numeric name, getIdentifier can return the parsed number itself. A
            // match therefore means no real resource was found, and 0 is returned. Non-numeric
            // names throw NumberFormatException here, which is ignored, so resId stays as found.
            if (resId == Integer.parseInt(iconRes)) {
                return 0;
            }
        } catch (Exception e) {
            // do nothing '不做处理'
        }
        return resId;
    }
}

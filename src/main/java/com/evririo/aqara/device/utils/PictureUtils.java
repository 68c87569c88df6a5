/*
 * Helpers for showing device images and optional text in views. getPictureUrl builds an image URL
 * for a model, and loadImage fetches the category form of that URL with Glide. loadPicture chooses
 * between a direct path, a bundled mipmap, a PNG asset and loadImage. Both loaders first check
 * that the view's activity is still alive. loadPicture also stores the model in a view tag so it
 * can skip repeat loads.
 */
package com.evririo.aqara.device.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evririo.aqara.R;
import com.evririo.aqara.application.utils.ActivityUtils;
import com.evririo.aqara.application.utils.MipmapUtils;
import com.evririo.aqara.application.utils.ThemeUrlParseUtils;

public class PictureUtils {
    public static final int DEFAULT_SIZE = 100;
    /**
     * getPictureUrl handles TYPE_PLAIN and TYPE_ALTERNATE the same way. It handles TYPE_THIRD,
     * TYPE_CATEGORY, TYPE_LAST and any other value the same way as each other.
     */
    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_ALTERNATE = 1;
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_CATEGORY = 3;
    public static final int TYPE_LAST = 4;

    /**
     * Recursively walks down the ContextWrapper chain until it meets an Activity. It returns null
     * once it reaches a context that is neither an Activity nor a ContextWrapper.
     */
    public static Activity getActivity(@NonNull Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static String getPictureUrl(String model, int type) {
        switch (type) {
            case TYPE_PLAIN:
            case TYPE_ALTERNATE:
            {
                return ThemeUrlParseUtils.resolveImageUrl(model);
            }
            // Rewrites the resolved URL's path segment into the category folder: for model m1,
            // ".../device/app/m1.png" becomes ".../device/app/category/m1.png". If that segment is
            // absent, the URL comes back unchanged, and a null URL stays null.
            case TYPE_THIRD:
            default:
            {
                String url = ThemeUrlParseUtils.resolveImageUrl(model);
                if(url!=null){
                    url = url.replace("device/app/"+model,"device/app/category/"+model);
                }
                return url;
            }
        }
    }

    public static void loadImage(ImageView imageView, String model, @Nullable Drawable def) {
        String url = getPictureUrl(model, TYPE_CATEGORY);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = ActivityUtils.getActivityFromContext(imageView.getContext());
        // Skips the load when the activity is destroyed or finishing, so no Glide request is
        // started against a dead activity.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            // URLs ending in ".gif" go through asGif so they animate. Both branches fade in with
            // the same animation and show def if the load fails.
            if (url.endsWith(".gif")) {
                Glide.with(imageView).asGif().load(url).transition(new GenericTransitionOptions<>().transition(R.anim.common_anim_alpha)).apply(new RequestOptions().error(def)).into(imageView);
            } else {
                Glide.with(imageView).load(url).transition(new GenericTransitionOptions<>().transition(R.anim.common_anim_alpha)).apply(new RequestOptions().error(def)).into(imageView);
            }
        } else {
            Log.d("GLIDE_IMAGE", "Load image after activity destroy, cancel load.");
        }
    }

    public static void loadPicture(ImageView imageView, String model) {
        if (!TextUtils.isEmpty(model) && imageView != null) {

            Activity activity = getActivity(imageView.getContext());
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {

                //判断tag标记，就不必再次重复设图片
                Object object =imageView.getTag(R.id.product_image);

                if (object!=null&&object.equals(model)){
                    return;
                }

                // A model containing "/" is treated as an image path or URL and loaded as it is.
                if (model.contains("/")) {
                    Glide.with(imageView)
                            .load(model)
                            .into(imageView);
                    imageView.setTag(R.id.product_image,model);
                } else {
                    int resId = MipmapUtils.getMipmapResourceId(imageView.getContext(), model);
                    if (resId != 0) {
                        // Clearing cancels any pending Glide load on this view, so that load
                        // cannot later overwrite the local resource.
                        Glide.with(imageView).clear(imageView);
                        imageView.setImageResource(resId);
                    } else if (ThemeUrlParseUtils.hasPngAsset(model)) {
                        Glide.with(imageView)
                                .load(ThemeUrlParseUtils.getIconUrl(model))
                                .into(imageView);
                    } else {
                        // Falls back to the category image URL, with no error placeholder.
                        loadImage(imageView, model, null);
                    }
                    imageView.setTag(R.id.product_image,model);
                }
            } else {
                Log.d("GLIDE_IMAGE", "Load image after activity destroy, cancel load.");
            }
        }
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no layout space. Otherwise the view
     * is made visible and shows the text.
     */
    public static void setTextOrHide(TextView textView, @Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }


}

/*
 * Builds device icon URLs from a model and xcode under the location-specific static resource
 * prefix and loads images into ImageViews with Glide. loadDeviceIconByModelAndXcode derives the
 * URL, picks a default drawable from usageType, and uses local images when no URL can be built;
 * loadControlPageImgByUrl first checks that the view's activity is still alive.
 */
package com.evririo.aqaralife.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.external.utils.NewProtocolDeviceIconUtils;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.utils.ActivityUtils;
import com.evririo.aqara.location.repository.LocationHelper;
import com.evririo.aqaralife.R;

public class DeviceRoutingUtil {

    /**
     * 根据model与xcode拼接设备图标的url
     */
    public static String getDeviceIconUrlByModelAndXcode(String model, String xcode) {
        // A null or empty model yields null, which loadDeviceIconByModelAndXcode treats as having
        // no URL and answers with a local image.
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        String resPrefix;
        // Adds a trailing slash only when the prefix lacks one.
        if (LocationHelper.getStaticsResPrefix().endsWith("/")) {
           resPrefix = LocationHelper.getStaticsResPrefix();
        } else {
            resPrefix = LocationHelper.getStaticsResPrefix() + "/";
        }
        // Example: prefix res/, model m1 and xcode x2 give
        // res/default/device/m1_x2/device_icon.png; with an empty xcode the result is
        // res/default/device/m1/device_icon.png.
        return resPrefix + "default/device/" + (TextUtils.isEmpty(xcode) ? model : model + "_" + xcode) + "/device_icon.png";
    }

    /**
     * 通过glide加载图片
     */
    public static void loadControlPageImgByUrl(ImageView imageView, String url, Drawable defaultIcon) {
        // An empty URL returns without touching the view, so whatever image it already shows
        // stays.
        if (TextUtils.isEmpty(url)) return;

        Activity activity = ActivityUtils.getActivityFromContext(imageView.getContext());
        // Skips the load when the view's context resolves to no activity, or to one that is
        // destroyed or finishing.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log.d("GLIDE_IMAGE", "Load image after activity destroy, cancel load.");
            return;
        }
        // URLs ending in .gif are requested with asGif so the animation plays; both branches show
        // defaultIcon only if loading fails.
        if (url.endsWith(".gif")) {
            Glide.with(imageView)
                    .asGif()
                    .load(url)
                    .transition(new GenericTransitionOptions<Drawable>().transition(R.anim.developer_default_dialog_show_anim))
                    .apply(new RequestOptions().error(defaultIcon))
                    .into(imageView);
        } else {
            Glide.with(imageView)
                    .load(url)
                    .transition(new GenericTransitionOptions<Drawable>().transition(R.anim.developer_default_dialog_show_anim))
                    .apply(new RequestOptions().error(defaultIcon))
                    .into(imageView);
        }
    }

    /**
     * 通过url与默认的icon加载资源
     */
    public static void loadDeviceIconByModelAndXcode(ImageView imageView, String model, String xcode, Integer usageType) {
        String url = DeviceRoutingUtil.getDeviceIconUrlByModelAndXcode(model, xcode);
        // A null usageType gives no type-specific icon, which sends the branches below to the
        // generic default_image.
        Drawable defaultIcon = usageType == null ? null :
                NewProtocolDeviceIconUtils.INSTANCE.getDefaultIcon(AppContext.getContext().getApplicationContext(), usageType);
        if (TextUtils.isEmpty(url)) {
            if (defaultIcon == null) {
                Glide.with(imageView)
                        .load(R.drawable.default_image)
                        .into(imageView);

            } else {
                Glide.with(imageView).load(defaultIcon).into(imageView);
            }
            return;
        }
        // Here the fallback is a placeholder shown while the remote icon loads, not an error
        // image.
        if (defaultIcon == null) {
            Glide.with(imageView)
                    .load(url)
                    .transition(new GenericTransitionOptions<Drawable>().transition(R.anim.developer_default_dialog_show_anim))
                    .apply(new RequestOptions().placeholder(R.drawable.default_image))
                    .into(imageView);
        } else {
            Glide.with(imageView)
                    .load(url)
                    .transition(new GenericTransitionOptions<Drawable>().transition(R.anim.developer_default_dialog_show_anim))
                    .apply(new RequestOptions().placeholder(defaultIcon))
                    .into(imageView);
        }
    }
}

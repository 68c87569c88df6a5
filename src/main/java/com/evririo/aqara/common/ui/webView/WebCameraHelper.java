/*
 * Offers web pages hosted in a Fragment a choice between camera and album, through one shared
 * instance. onPhotoUpload first checks the camera and image-reading permissions. If any is
 * missing, it asks for them one after another through requestPermissionsSequentially and returns
 * null without showing anything, so the caller must invoke it again once they are granted. When
 * nothing is missing, or when showPhotoUpload is used, it builds an ActionSheetsDialog whose items
 * and cancel paths report a number through Callback.onSelect, then shows and returns it.
 */
package com.evririo.aqara.common.ui.webView;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.evririo.aqara.R;
import com.evririo.aqara.application.utils.PermissionUtils;
import com.evririo.aqara.common.ui.dialog.ActionSheetsDialog;

import java.util.ArrayList;
import java.util.List;

public class WebCameraHelper {


    public static final int ACTION_CAMERA = 1;
    public static final int ACTION_ALBUM = 2;


    /**
     * INSTANCE is created when SingletonHolder is first loaded, which the JVM does once and
     * thread-safely.
     */
    public static WebCameraHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public interface Callback {

        void onSelect(int actionType);
    }

    public static class SingletonHolder {
        public static final WebCameraHelper INSTANCE = new WebCameraHelper();
    }

    // Requests the permissions one at a time; stops as soon as one is denied.
    public final void requestPermissionsSequentially(Activity activity,List<String> permissions) {
        // The list is consumed in place by remove(0), so the caller's list ends up empty after
        // every permission is granted. The second callback passes null, which ends the chain at
        // this check.
        if (permissions == null) {
            return;
        }
        if (permissions.size() > 0) {
            final String stirng = permissions.remove(0);
            String[] permissionsStirng = new String[]{stirng};
            PermissionsManagerKt.requestPermission(activity, permissionsStirng, permissionsList -> {
                requestPermissionsSequentially(activity,permissions);
                return null;
            }, permissionsList -> {
                requestPermissionsSequentially(activity,null);
                return null;
            });
        }

    }

    public ActionSheetsDialog onPhotoUpload(Fragment fragment, Callback callback) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return null;
        }
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed()) {
            return null;
        }
        // Collects only the permissions not yet held; an empty list lets the sheet open straight
        // away.
        List<String> permissions = new ArrayList<>();
        if (!PermissionUtils.isCameraPermissionGranted(activity)) {
            permissions.add(com.drabevan.module.permission.utils.PermissionUtils.INSTANCE.getPERMISSIONS_CAMERA_GROUP()[0]);
        }

        // READ_MEDIA_IMAGES exists from API 33; below it the album needs READ_EXTERNAL_STORAGE.
        String albumPermission = com.drabevan.module.permission.utils.PermissionUtils.PERMISSIONS_IMAGE[0];
        if (!PermissionsManagerKt.isGranted(activity, albumPermission)) {
            permissions.add(albumPermission);
        }

        // A null return therefore means either that there was no usable activity or that a
        // permission prompt was started instead of the sheet.
        if (!permissions.isEmpty()) {
            requestPermissionsSequentially(activity,permissions);
            return null;
        }

        // Choices reach the callback as 0 for the camera item, 1 for the album item and 2 for the
        // cancel button.
        ActionSheetsDialog actionSheetsDialog = new ActionSheetsDialog.Builder(activity)
                .addItem(activity.getResources().getString(R.string.camera_of_camera), v -> callback.onSelect(0))
                .addItem(activity.getResources().getString(R.string.camera_of_album), v -> callback.onSelect(1))
                .setMessageWithCancel(activity.getResources().getString(R.string.camera_title_pop), v -> callback.onSelect(2)).create();
        // Backing out by a cancel, such as a back press, also reports 2, so the caller sees the
        // same value whichever way the user leaves.
        actionSheetsDialog.setOnCancelListener(dialog -> callback.onSelect(2));
        DialogUtils.getINSTANCE().showDialog(actionSheetsDialog, fragment, true, 5);
        actionSheetsDialog.show();
        return actionSheetsDialog;
    }


    /**
     * Shows the same sheet as onPhotoUpload but without permission checks, and takes its labels
     * from the application-wide context rather than the activity's resources.
     */
    public ActionSheetsDialog showPhotoUpload(Fragment fragment, Callback callback) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return null;
        }
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed()) {
            return null;
        }

        ActionSheetsDialog actionSheetsDialog = new ActionSheetsDialog.Builder(activity)
                .addItem(AppManagerKt.getApp().getString(R.string.camera_of_camera), v -> callback.onSelect(0))
                .addItem(AppManagerKt.getApp().getString(R.string.camera_of_album), v -> callback.onSelect(1))
                .setMessageWithCancel(AppManagerKt.getApp().getString(R.string.camera_title_pop), v -> callback.onSelect(2)).create();
        actionSheetsDialog.setOnCancelListener(dialog -> callback.onSelect(2));
        DialogUtils.getINSTANCE().showDialog(actionSheetsDialog, fragment, true, 5);
        actionSheetsDialog.show();
        return actionSheetsDialog;
    }
}

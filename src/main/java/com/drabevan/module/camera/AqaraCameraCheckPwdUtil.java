/*
 * Drives the password check for a camera's player. bind clears earlier state, stores the camera,
 * listener and a weak context, then reuses or creates the shared player context and observes its
 * password error handler. Every state change goes through refreshDialog and updateDialog, which
 * report a pass to the listener, show the password dialog, or dismiss it, and store a local lock
 * after repeated wrong inputs. Passwords typed into the dialog go to the player, and reset
 * detaches the observer and listener so the helper can be bound again.
 */
package com.drabevan.module.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.drabevan.api.camera.CameraEntity;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.manager.PlayerManager;
import com.drabevan.module.camera.ui.CameraPasswordDialog;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.feature.AqaraPwdPlayerErrorHandler;

import java.lang.ref.WeakReference;

public class AqaraCameraCheckPwdUtil {

    /**
     * Found or created per camera in initPlayer, and set to null by reset.
     */
    public PlayerContext playerContext;

    @Nullable
    public AqaraPwdPlayerErrorHandler pwdErrorHandler;

    public CameraEntity cameraEntity;

    public CheckPwdListener listener = null;

    public CameraPasswordDialog passwordDialog;

    /**
     * Held weakly, so a dialog can be created only while the bound context is still reachable.
     */
    public WeakReference<Context> contextRef = new WeakReference<>(null);

    /**
     * One shared instance, so removeStateObserver detaches exactly the observer that initPlayer
     * attached.
     */
    public Observer<AqaraPwdPlayerErrorHandler.PwdState> stateObserver = this::onPwdStateChanged;

    /**
     * When false, a not-input state dismisses the dialog instead of prompting, and closing the
     * dialog in the not-input or error states does not cancel the password.
     */
    public boolean dialogEnabled = true;

    /**
     * Latest state from the handler; reset puts it back to UNKNOWN.
     */
    public AqaraPwdPlayerErrorHandler.PwdState pwdState = AqaraPwdPlayerErrorHandler.PwdState.UNKNOWN;


    public void bind(Context context, LifecycleOwner lifecycleOwner, CameraEntity cameraEntity, CheckPwdListener listener) {
        // Resetting first removes the observer from any player bound earlier, before the new
        // camera is set up.
        reset();
        setCameraEntity(cameraEntity);
        if (this.cameraEntity != null) {
            setListener(listener);
            setContext(context);
            initPlayer(context, lifecycleOwner);
        }
    }

    public final void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public final void checkPwdState() {
        // States that already allow playback are reported at once; any other state asks the
        // handler to query, and the answer arrives through stateObserver.
        if (pwdState == AqaraPwdPlayerErrorHandler.PwdState.NO_PWD ||
                pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT) {
            refreshDialog();
        } else {
            if (pwdErrorHandler != null) {
                pwdErrorHandler.queryPasswordState();
            }
        }
    }


    public void startCheck(Context context, LifecycleOwner lifecycleOwner, CameraEntity cameraEntity, CheckPwdListener pwdListener) {
        // Wraps the caller's listener so only onPwdPass is forwarded, and both hints return false
        // so the default toasts show. The helper resets itself after a pass and stops observing.
        bind(context, lifecycleOwner, cameraEntity, new CheckPwdListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public boolean onLockHint() {
                return false;
            }

            @Override
            public boolean onMaxRetryHint() {
                return false;
            }

            @Override
            public void onPwdPass() {
                if (pwdListener != null) {
                    pwdListener.onPwdPass();
                }
                reset();
            }
        });
        // Right after bind the state is UNKNOWN, so this call asks the handler to query.
        checkPwdState();
    }


    /**
     * Links the dialog's input, dismissal and close button back to this helper; onDialogDismiss
     * drops the reference, so each prompt gets a new dialog.
     */
    public final void createDialog(Context context) {
        passwordDialog = new CameraPasswordDialog(context);
        passwordDialog.setListener(this::onPasswordInput);
        passwordDialog.setOnDismissListener(this::onDialogDismiss);
        passwordDialog.setCloseClickListener(this::onCloseClick);
    }

    public void setDialogEnabled(boolean enabled) {
        this.dialogEnabled = enabled;
        refreshDialog();
    }

    public final void dismissDialog() {
        if (passwordDialog != null) {
            if (passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
        }
    }


    public final void initPlayer(Context context, LifecycleOwner lifecycleOwner) {
        AppLog.INSTANCE.i(AqaraCameraCheckPwdUtil.class, "GROUP_CAMERA_PLAYER", "initMediaCodecPlayer() ");
        // Players are shared by device id and entity id, so an existing context is reused before a
        // new one is created.
        final PlayerKey key = new PlayerKey(cameraEntity.getDid(), cameraEntity.getId());
        playerContext = PlayerManager.getPlayerContext(key);
        if (playerContext == null) {
            playerContext = PlayerManager.getOrCreatePlayer(context, cameraEntity.getProtocolType(), key);
        }

        // If the player has no such handler, no state changes are observed and pwdErrorHandler
        // stays null.
        pwdErrorHandler = playerContext.getErrorHandler(AqaraPwdPlayerErrorHandler.class);
        if (pwdErrorHandler != null) {
            pwdErrorHandler.getStateLiveData().observe(lifecycleOwner, stateObserver);
        }

    }


    public final void onPasswordInput(String password) {
        if (playerContext != null) {
            playerContext.getPlayer().setPassword(password);
            // The password is set before the error is cleared, so anything resetError triggers
            // already sees the new password.
            playerContext.resetError();
        }
    }

    public final void onDialogDismiss(DialogInterface dialog) {
        if (playerContext != null) {
            // Not-input and error states count as cancelled only while the dialog is enabled; the
            // not-checked state counts as cancelled whenever the dialog closes.
            if ((pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_NOT_INPUT && dialogEnabled) ||
                    (pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR && dialogEnabled) ||
                    (pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK)) {
                // The dialog was closed without a valid password: cancel the input and clear the password
                playerContext.getPlayer().setPwdCanceled(true);

                playerContext.getPlayer().setPassword(null);
                playerContext.resetError();
            }
        }
        ((CameraPasswordDialog) dialog).clearCode();
        if (listener != null) {
            listener.onDismiss();
        }
        // With the reference gone, updateDialog builds a fresh dialog for the next prompt.
        passwordDialog = null;
    }

    public final void onCloseClick(View view) {
        // Dismissing runs onDialogDismiss, so the close button counts as a cancel in the states
        // checked there.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    public final void removeStateObserver() {
        if (playerContext != null) {
            if (pwdErrorHandler != null) {
                pwdErrorHandler.getStateLiveData().removeObserver(stateObserver);
            }
        }
    }

    public final void setCameraEntity(CameraEntity cameraEntity) {
        if (cameraEntity.equals(this.cameraEntity)) {
            return;
        }
        this.cameraEntity = cameraEntity;
    }

    public final void setListener(CheckPwdListener listener) {
        this.listener = listener;
    }

    public final void onPwdStateChanged(AqaraPwdPlayerErrorHandler.PwdState state) {
        this.pwdState = state;
        refreshDialog();
    }


    public final void showPwdDialog(boolean isError) {
        // Does nothing until createDialog has run; updateDialog creates the dialog first whenever
        // a context is available.
        if (passwordDialog == null) {
            return;
        }
        passwordDialog.setTitle(AppManagerKt.getApp().getResources().getString(2132019202));
        if (isError) {
            passwordDialog.setWrongInfo(AppManagerKt.getApp().getResources().getString(2132019295));
        } else {
            // A plain prompt replaces any wrong-password text left from an earlier attempt.
            passwordDialog.setNormalInfo("");
        }
        // Any exception from showing the dialog is logged and swallowed, and the state stays as it
        // was.
        try {
            if (!passwordDialog.isShowing()) {
                passwordDialog.show();
            }
        } catch (Exception e) {
            Log.e("PwdUtil", "", e);
        }
    }


    /**
     * Does not dismiss an open dialog or clear cameraEntity and dialogEnabled; those carry over to
     * the next bind.
     */
    public void reset() {
        clearContextRef();
        removeStateObserver();
        setListener(null);
        playerContext = null;
        pwdState = AqaraPwdPlayerErrorHandler.PwdState.UNKNOWN;
    }

    public final void clearContextRef() {
        contextRef = new WeakReference<>(null);
    }


    public void refreshDialog() {
        updateDialog(dialogEnabled);
    }

    /**
     * Shows, updates or dismisses the password dialog according to the current password state.
     */
    public void updateDialog(boolean showPasswordInputDialog) {
        // Example: in the not-input state with showPasswordInputDialog false, the dialog is
        // dismissed. With it true, control falls into the error branch, checks the lock and the
        // error count, then reaches the not-checked branch, which creates the dialog and shows it
        // without error text.
        switch (pwdState) {
            case NO_PWD:
            case HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT:
                if (passwordDialog != null) {
                    passwordDialog.clearCode();
                }
                // dismissDialog then runs onDialogDismiss; when onPwdPass has already reset the
                // helper, as in startCheck, the listener is null by then and onDismiss is skipped.
                if (listener != null) {
                    listener.onPwdPass();
                }
                dismissDialog();

                break;
            case UNKNOWN:
                // An unknown state leaves the dialog alone unless the player is already playing.
                if (playerContext != null) {
                    if (playerContext.getPlayer().isPlaying()) {
                        dismissDialog();
                    }
                }
                break;
            case HAS_PWD_AND_HAS_NOT_INPUT:
                if (!showPasswordInputDialog) {
                    dismissDialog();
                    break;
                }
                // falls through
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
                if (passwordDialog != null) {
                    passwordDialog.clearCode();
                }
                // A lock stored locally for the device blocks the prompt entirely; the listener
                // can replace the toast by returning true.
                boolean isLock = CameraLocalStoreUtil.isLocked(AppManagerKt.getApp(), cameraEntity.getDid());
                if (isLock) {
                    if (listener == null || !listener.onLockHint()) {
                        Toast.makeText(AppManagerKt.getApp(), AppManagerKt.getApp().getResources().getString(2132020698), Toast.LENGTH_SHORT).show();
                    }
                    dismissDialog();
                    break;
                }
                // Lock the camera after too many wrong passwords
                if (pwdErrorHandler != null) {
                    final int count = pwdErrorHandler.getErrorCount();
                    // Example: at the fifth reported error the lock is stored, the hint is shown
                    // and the handler's counter goes back to 0, so later calls stop at the
                    // isLocked branch above.
                    if (count >= 5) {
                        CameraLocalStoreUtil.setLocked(AppManagerKt.getApp(), cameraEntity.getDid(), true);
                        if (listener == null || !listener.onMaxRetryHint()) {
                            Toast.makeText(AppManagerKt.getApp(), AppManagerKt.getApp().getResources().getString(2132019260), Toast.LENGTH_SHORT).show();
                        }
                        dismissDialog();
                        pwdErrorHandler.setErrorCount(0);
                        break;
                    }
                }
                // falls through
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                // If the context has been collected and no dialog exists, showPwdDialog returns
                // without showing anything.
                Context context = contextRef.get();
                if ((passwordDialog == null) && context != null) {
                    createDialog(context);
                }
                // Only the error state shows wrong-password text; the not-input and not-checked
                // states show a plain prompt.
                showPwdDialog(pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
                break;
            default:
                dismissDialog();
        }
    }

    /**
     * Callbacks for the check's outcome. onPwdPass can run more than once, since every refresh in
     * a passing state calls it.
     */
    public interface CheckPwdListener {

        void onPwdPass();

        /**
         * Called from onDialogDismiss each time a dialog closes while a listener is set.
         */
        default void onDismiss() {

        }

        /**
         * @return true if the lock hint was handled by the listener; otherwise a toast is shown
         */
        boolean onLockHint();

        /**
         * @return true if the max-retry hint was handled by the listener; otherwise a toast is shown
         */
        boolean onMaxRetryHint();
    }
}

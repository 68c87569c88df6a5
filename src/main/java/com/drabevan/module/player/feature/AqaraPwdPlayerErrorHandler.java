/*
 * Tracks whether the camera has a password and whether the one held by the player is right, using
 * PwdState. Entry points are checkError (a PASSWORD_SET error), queryPasswordState (asks the
 * device), and checkPassword (signs in with a password). Each result funnels through setState,
 * which may start a check, bumps the wrong-password count, publishes to LiveData and always asks
 * the PlayerContext to re-run its error handlers. Only one query and one check subscription are
 * live at a time; starting a new one disposes the old one.
 */
package com.drabevan.module.player.feature;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.p2p.P2pCameraApiV2;
import com.drabevan.module.p2p.P2pConnectException;
import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.PlayerEventCallback;
import com.drabevan.module.player.block.ExtraPlayState;
import com.drabevan.module.player.error.ErrorCode;
import com.drabevan.module.player.error.ErrorInfo;

import io.reactivex.disposables.Disposable;

public class AqaraPwdPlayerErrorHandler extends PlayerErrorHandler implements ExtraPlayState {

    /**
     * Only the three HAS_PWD states that still need user action make isAvailable true.
     */
    public enum PwdState {
        //表示未确定有没有密码
        UNKNOWN,
        NO_PWD,
        HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT,
        HAS_PWD_AND_HAS_NOT_INPUT,
        HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK,
        HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
    }

    public static final String TAG = AqaraPwdPlayerErrorHandler.class.getSimpleName();

    public PwdState state;
    /**
     * Mirrors errorCount for observers; written with postValue, so it can be updated off the main
     * thread.
     */
    public final MutableLiveData<Integer> errorCountLiveData = new MutableLiveData<>();

    public MutableLiveData<PwdState> stateLiveData;
    public int errorCount = 0;
    public Disposable checkDisposable;
    public Disposable queryDisposable;
    public PlayerEventCallback callback = new PlayerEventCallback() {
        @Override
        public void onError() {

        }

        @Override
        public void onStart() {
            if (state == PwdState.UNKNOWN) {
            }
        }

        @Override
        public void onStop() {

        }
    };
    /**
     * Set before the device query starts and cleared when it succeeds or fails, for isQuerying.
     */
    public boolean querying = false;

    public AqaraPwdPlayerErrorHandler(PlayerContext context) {
        super(context);
        state = PwdState.UNKNOWN;
        stateLiveData = new MutableLiveData<>(state);
        // Registers the event callback with the player context.
        context.addEventCallback(callback);
    }

    @Override
    public boolean isAvailable() {
        return state == PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
            || state == PwdState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK
            || state == PwdState.HAS_PWD_AND_HAS_NOT_INPUT;
    }

    @Override
    public boolean checkError(ErrorInfo error) {
        // With no stored password the camera is waiting for input; with one, the stored password
        // has just been refused.
        switch (error.errorCode) {
            case ErrorCode.PASSWORD_SET:
                if (TextUtils.isEmpty(context.getPlayer().getPassword())) {
                    setState(PwdState.HAS_PWD_AND_HAS_NOT_INPUT);
                } else {
                    setState(PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
                }
                break;
        }
        // Only updates state and never claims the error, so other handlers still see it.
        return false;
    }

    @Override
    public boolean interceptError(ErrorInfo errorInfo) {
        return super.interceptError(errorInfo); //不拦截
    }

    public void queryPasswordState() {
        // Disposing the earlier query means a slow older reply cannot overwrite a newer result.
        if (queryDisposable != null) {
            queryDisposable.dispose();
            queryDisposable = null;
        }
        querying = true;
        queryDisposable = P2pCameraApiV2.getInstance()
            .queryHasPwd(context.getDeviceKey())
            .subscribe(this::onQueryResult, this::onQueryError);
    }

    private void onQueryResult(Integer respond) throws Exception {
        // 1 means the device has a password; any other value is read as no password.
        if (respond == 1) {
            if (TextUtils.isEmpty(context.getPlayer().getPassword())) {
                setState(PwdState.HAS_PWD_AND_HAS_NOT_INPUT);
            } else {
                // A password the user already entered is verified right away rather than asking
                // again.
                checkPassword(context.getPlayer().getPassword());
            }
        } else {
            setState(PwdState.NO_PWD);
        }
        querying = false;
    }

    private void onQueryError(Throwable throwable) throws Exception {
        // A failed query is treated as no password, so the password prompt does not block
        // playback.
        setState(PwdState.NO_PWD);
        Log.e(TAG, "", throwable);
        querying = false;
    }

    public void checkPassword(@NonNull String pwd) {
        if (checkDisposable != null) {
            checkDisposable.dispose();
            checkDisposable = null;
        }
        checkDisposable = P2pCameraApiV2.getInstance()
            .signDevicePassword(context.getDeviceKey(), pwd)
            .subscribe(result -> onCheckResult(pwd, result), this::onCheckError);
    }

    private void onCheckResult(String pwd, String result) throws Exception {
        // Ignores the reply if the player's password changed while the request was in flight, so a
        // stale success cannot mark a newer password right.
        if (pwd.equals(context.getPlayer().getPassword())) {
            setErrorCount(0);
            setState(PwdState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT);
        }
    }

    private void onCheckError(Throwable throwable) throws Exception {
        if (throwable instanceof P2pConnectException) {
            P2pConnectException exception = (P2pConnectException) throwable;
            // Response code 2 means a wrong password. Any other failure code is treated as right
            // and its message shown as a toast, so the UI does not keep asking.
            if (exception.getRespond().getCode() == 2) {
                setState(PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
            } else {
                setState(PwdState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT);
                Toast.makeText(AppManagerKt.getApp(), exception.getRespond().getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Non-P2P failures fall back to NO_PWD, as a failed query does.
            setState(PwdState.NO_PWD);
            Log.e(TAG, "", throwable);
        }
    }

    public int getErrorCount() {
        return errorCount;
    }

    public LiveData<Integer> getErrorCountLiveData() {
        return errorCountLiveData;
    }

    public PwdState getState() {
        return state;
    }

    public LiveData<PwdState> getStateLiveData() {
        return stateLiveData;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
        // postValue delivers later on the main thread; the plain field is updated now.
        errorCountLiveData.postValue(errorCount);
    }

    public void setState(PwdState newState) {
        // Compared before assigning so the switch and publish below can react only to real
        // transitions.
        boolean stateChanged = newState != state;
        this.state = newState;
        switch (newState) {
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                // Entering NOT_CHECK always starts verification with the player's current
                // password.
                checkPassword(context.getPlayer().getPassword());
                break;

            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
                // Counts only on entering the error state. A second refusal while already in
                // IS_ERROR does not bump the count: after two refusals in a row the count is still
                // 1.
                if (stateChanged) {
                    setErrorCount(errorCount + 1);
                }
                break;
        }
        if (stateChanged) {
            // setValue requires the main thread and notifies observers at once; unchanged states
            // are not republished.
            stateLiveData.setValue(newState);
        }
        // Runs even when the state did not change, so handler availability is always re-evaluated.
        context.checkErrorHandlers();
    }

    public boolean isQuerying() {
        return querying;
    }
}

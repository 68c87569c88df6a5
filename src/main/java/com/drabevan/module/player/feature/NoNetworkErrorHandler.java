/*
 * Tracks connectivity through a NetUtils listener and rewrites errors to match it. When offline,
 * every error is intercepted and replaced by the camera NO_NETWORK error. When online, a stale
 * NO_NETWORK error is swapped for a bare base-code error. Each connectivity change makes the
 * PlayerContext re-run its error handlers. The listener is removed in onDestroy.
 */
package com.drabevan.module.player.feature;

import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.error.ErrorCode;
import com.drabevan.module.player.error.ErrorInfo;
import com.drabevan.module.player.error.ErrorLayer;
import com.drabevan.module.player.utils.HandlerUtils;
import com.drabevan.module.player.utils.NetUtils;

public class NoNetworkErrorHandler extends PlayerErrorHandler {

    public NetUtils.OnNetworkStatusChangedListener networkListener = new NetUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onNetworkTypeChanged(NetUtils.NetworkType networkType) {
            // Posted through HandlerUtils instead of called inline, so setConnected runs later
            // from the handler queue rather than inside the NetUtils callback.
            HandlerUtils.postDelayed(this::notifyConnected, 0L);
        }

        @Override
        public void onDisconnected() {
            HandlerUtils.postDelayed(this::notifyDisconnected, 0L);
        }

        private void notifyConnected() {
            setConnected(true);
        }

        private void notifyDisconnected() {
            setConnected(false);
        }
    };
    /**
     * Assumes online until the listener reports a disconnect.
     */
    public boolean connected = true;

    public NoNetworkErrorHandler(PlayerContext context) {
        super(context);
        NetUtils.addNetworkChangedListener(networkListener);
    }

    @Override
    public boolean checkError(ErrorInfo error) {
        // Offline, the handlers are re-checked so the no-network interception can take effect.
        if (!connected) {
            context.checkErrorHandlers();
        }
        return false;
    }

    @Override
    public boolean interceptError(ErrorInfo errorInfo) {
        boolean intercepted = false;
        if (connected) {
            intercepted = errorInfo.errorCode == ErrorCode.NO_NETWORK;
            if (intercepted) {
                // Online, a leftover NO_NETWORK error becomes obtainErrorInfo(2, 0), code 700000,
                // which has an empty message.
                context.notifyError(ErrorLayer.obtainErrorInfo(2, 0));
            }
        } else {
            AqaraPwdPlayerErrorHandler pwdHandler = context.getErrorHandler(AqaraPwdPlayerErrorHandler.class);
            if (pwdHandler != null) {
                // Going offline clears the wrong-password count, so the network loss is not
                // counted as a wrong password.
                pwdHandler.setErrorCount(0);
            }
            // obtainErrorInfo(2, 5) is 700005, NO_NETWORK. It is sent for any incoming error while
            // offline.
            context.notifyError(ErrorLayer.obtainErrorInfo(2, 5));
            intercepted = true;
        }
        return intercepted;
    }

    @Override
    public void onDestroy() {
        NetUtils.removeNetworkChangedListener(networkListener);
    }

    private void setConnected(boolean connected) {
        this.connected = connected;
        context.checkErrorHandlers();
    }

    public boolean isConnected() {
        // Re-applies the current value only for its side effect: the handlers are re-checked on
        // every call.
        setConnected(connected);
        return connected;
    }
}

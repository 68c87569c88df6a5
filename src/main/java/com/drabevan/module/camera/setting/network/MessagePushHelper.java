package com.drabevan.module.camera.setting.network;

import com.drabevan.external.manager.session.ISessionPushIdConfig;
import com.drabevan.external.manager.session.SessionManager;

/**
 * The camera page's push-message identity: init() takes this phone's push client id from the session (the id the
 * cloud addresses the camera's pushes to), so the camera's push settings can name this phone.
 */
public final class MessagePushHelper {

    private static final MessagePushHelper INSTANCE = new MessagePushHelper();

    private String clientId;

    private MessagePushHelper() {
    }

    public static MessagePushHelper getInstance() {
        return INSTANCE;
    }

    /** Reads the session's push client id; null while the session has no push config. */
    public void init() {
        ISessionPushIdConfig config = SessionManager.Companion.getInstance().getClientConfig();
        clientId = config == null ? null : config.getClientId();
    }

    public String getClientId() {
        return clientId;
    }
}

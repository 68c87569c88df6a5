/*
 * Password handler that keeps the parent's state machine but turns remote verification off.
 */
package com.drabevan.module.player.feature;

import androidx.annotation.NonNull;

import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.block.ExtraPlayState;

import io.reactivex.disposables.Disposable;

public class YsPwdPlayerErrorHandler extends AqaraPwdPlayerErrorHandler implements ExtraPlayState {

    public Disposable pendingDisposable;

    public YsPwdPlayerErrorHandler(PlayerContext context) {
        super(context);
    }

    /**
     * Left empty, so the NOT_CHECK state and a stored password after a query start no sign-in; the
     * state stays where setState left it.
     */
    @Override
    public void checkPassword(@NonNull String pwd) {

    }


}

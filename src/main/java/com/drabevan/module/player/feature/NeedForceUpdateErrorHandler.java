/*
 * Watches incoming errors for the forced-update signal and exposes the flag through LiveData.
 * Setting the flag makes the PlayerContext re-run its error handlers.
 */
package com.drabevan.module.player.feature;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.error.ErrorCode;
import com.drabevan.module.player.error.ErrorInfo;

public class NeedForceUpdateErrorHandler extends PlayerErrorHandler {

	public boolean forceUpdate = false;
	public MutableLiveData<Boolean> forceUpdateLiveData = new MutableLiveData<>(false);

	public NeedForceUpdateErrorHandler(PlayerContext context) {
		super(context);
	}

	/**
	 * UNKNOWN_ERROR with extraCode 917 marks a forced update. The flag is only ever set to true
	 * here, and checkError still returns false, so other handlers also see the error.
	 */
	@Override
	public boolean checkError(ErrorInfo error) {
		// 需要强制升级了
		if (error.errorCode == ErrorCode.UNKNOWN_ERROR && error.extraCode == 917) {
			setForceUpdate(true);
		}
		return false;
	}

	@Override
	public boolean interceptError(ErrorInfo errorInfo) {
		return false;
	}

	@Override
	public void onDestroy() {
	}

	public LiveData<Boolean> getForceUpdateLiveData() {
		return forceUpdateLiveData;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
		// postValue allows calls from any thread; observers get the value later on the main
		// thread.
		forceUpdateLiveData.postValue(forceUpdate);
		context.checkErrorHandlers();
	}
}

/*
 * Receives microphone events from AudioRecordingV2 during two-way talk. Each audio buffer goes
 * straight to the P2P connector on the recording thread, while start, stop and error events are
 * posted to the main-looper handler of the P2PTalkStartCallback that created it, because they
 * change LiveData with setValue. Those handlers reset talk flags, turn SCO off through the player
 * and restore player audio.
 */
package com.drabevan.module.player;

import android.media.AudioManager;

import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.player.internal.datasource.BufferPools;

class P2PTalkRecordListener implements OnAudioRecordListener {

    public final P2PTalkStartCallback parent;
    public final IP2pConnector connector;

    public P2PTalkRecordListener(P2PTalkStartCallback callback, IP2pConnector connector) {
        this.parent = callback;
        this.connector = connector;
    }

    /**
     * On start it runs the same reset as an error and additionally tells the connector to stop
     * sending.
     */
    @Override
    public void onAudioStart() {
        P2PTalkStartCallback.getHandler(parent).post(() -> stopRecordingAndRestore(connector));
    }

    @Override
    public void onAudioFrame(BufferPools.Item item) {
        connector.sendRecordVoiceData(item);
    }

    @Override
    public void onAudioStop() {
        P2PTalkStartCallback.getHandler(parent).post(this::onRecordFinished);
    }

    @Override
    public void onError(int i) {
        P2PTalkStartCallback.getHandler(parent).post(this::onRecordError);
    }

    /**
     * audioSending is cleared before refreshBluetoothSco so SCO is switched off; player audio
     * returns to the playing state startAudioTalk saved.
     */
    public final void stopRecordingAndRestore(IP2pConnector connector) {
        P2PCameraPlayer.talkingLiveOf(parent.player).setValue(false);
        P2PCameraPlayer.setAudioSending(parent.player, false);
        P2PCameraPlayer.talkStateLiveOf(parent.player).setValue(3);

        P2PCameraPlayer.audioManagerOf(parent.player).setMode(AudioManager.MODE_NORMAL);
        P2PCameraPlayer.refreshBluetoothSco(parent.player);
        parent.player.setConnected(P2PCameraPlayer.voiceSupportedOf(parent.player));
        connector.stopSendRecordAudio(null);
    }

    /**
     * Leaves the talk flags as they are and turns player audio off.
     */
    public final void onRecordFinished() {
        P2PCameraPlayer.refreshBluetoothSco(parent.player);
        parent.player.setConnected(false);
    }

    public final void onRecordError() {
        P2PCameraPlayer.talkingLiveOf(parent.player).setValue(false);
        P2PCameraPlayer.setAudioSending(parent.player, false);
        P2PCameraPlayer.talkStateLiveOf(parent.player).setValue(3);

        P2PCameraPlayer.audioManagerOf(parent.player).setMode(AudioManager.MODE_NORMAL);
        P2PCameraPlayer.refreshBluetoothSco(parent.player);
        parent.player.setConnected(P2PCameraPlayer.voiceSupportedOf(parent.player));
    }
}

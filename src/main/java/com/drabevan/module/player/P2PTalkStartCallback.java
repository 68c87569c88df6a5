/*
 * Handles the connector's reply to a start-talk request, moving both outcomes onto the main
 * looper. Success starts an AudioRecordingV2 with a P2PTalkRecordListener, set up for the player's
 * audio route; failure calls stopAudioTalk and shows a toast. The same handler is lent to the
 * record listener for its own events.
 */
package com.drabevan.module.player;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.player.audio.AudioRecordingV2;

class P2PTalkStartCallback implements IP2pConnector.RespondCallback {

    public final P2PCameraPlayer player;
    public final IP2pConnector connector;
    public Handler handler;

    public P2PTalkStartCallback(P2PCameraPlayer cameraPlayer, IP2pConnector connector) {
        this.player = cameraPlayer;
        this.connector = connector;
        // Main-looper handler, because the work it runs updates LiveData with setValue, which
        // needs the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static Handler getHandler(P2PTalkStartCallback callback) {
        return callback.handler;
    }

    @Override
    public void onSuccess() {
        handler.post(() -> startAudioRecording(connector));
    }

    @Override
    public void onFailed(int i) {
        handler.post(this::onStartFailed);
    }

    @Override
    public void onLoading() {

    }

    private void onStartFailed() {
        player.stopAudioTalk();
        Toast.makeText(P2PCameraPlayer.contextOf(player), R.string.fullcontroller_devicemdeiactivity_tips_audio_start_failed, Toast.LENGTH_SHORT).show();
    }

    private void startAudioRecording(IP2pConnector connector) {
        // Skips the start if playback stopped, or the talk was cancelled through stopAudioTalk,
        // while the request was pending.
        if (!player.playing || !P2PCameraPlayer.audioSendingOf(player)) {
            return;
        }
        P2PCameraPlayer.talkingLiveOf(player).setValue(true);
        P2PCameraPlayer.setAudioSending(player, true);
        P2PCameraPlayer.talkStateLiveOf(player).setValue(2);

        // A recorder left over from an earlier start is kept, so only the first success starts the
        // microphone; the speaker route needs communication mode with speakerphone on, and any
        // other route uses normal mode.
        if (P2PCameraPlayer.audioRecorderOf(player) == null) {
            P2PCameraPlayer.setAudioRecorder(player, new AudioRecordingV2(new P2PTalkRecordListener(this, connector), P2PCameraPlayer.playerOf(player).getRecorder()));

            // route 7 plays through the speaker
            if (P2PCameraPlayer.audioRouteOf(player) == 7) {
                P2PCameraPlayer.audioManagerOf(player).setMode(AudioManager.MODE_IN_COMMUNICATION);
                P2PCameraPlayer.audioManagerOf(player).setSpeakerphoneOn(true);
            } else {
                P2PCameraPlayer.audioManagerOf(player).setMode(AudioManager.MODE_NORMAL);
            }

            P2PCameraPlayer.audioRecorderOf(player).startRecording(P2PCameraPlayer.audioRouteOf(player));
            P2PCameraPlayer.audioRecorderOf(player).setEffectMode(P2PCameraPlayer.audioVolumeOf(player));
        }

    }

}

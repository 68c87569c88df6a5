package com.drabevan.module.p2p;

import androidx.lifecycle.LiveData;

import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.player.internal.datasource.BufferPools;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * A media session to one camera (P2P, P2P download, RTSP or lock camera) as the players use it:
 * the record list, and the talk-back channel.
 */
public interface IP2pConnector {

    LiveData<List<RecordBeanDateWrapper>> getRecordDateWrapperList();

    void sendRecordVoiceData(@NotNull BufferPools.Item item);

    void startSendRecordAudio(RespondCallback respondCallback);

    void stopSendRecordAudio(RespondCallback respondCallback);

    /** The answer to a start/stop talk request. */
    interface RespondCallback {
        void onSuccess();

        void onFailed(int code);

        void onLoading();
    }
}

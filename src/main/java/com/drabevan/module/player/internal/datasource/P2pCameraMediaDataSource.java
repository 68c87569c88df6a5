/*
 * Holds FrameEntity objects from a P2P stream in two unbounded queues, track 0 video and track 1
 * audio, chosen by the header's codec id. It also records the first presentation time it sees.
 * Consumers read through one slot per track: peekFrame and takeFrame fill an empty slot from the
 * queue and keep returning that frame until clearSlot empties it. takeFrame blocks while the queue
 * is empty, whereas peekFrame leaves the slot null.
 */
package com.drabevan.module.player.internal.datasource;

import com.drabevan.module.p2p.entity.FrameEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class P2pCameraMediaDataSource {

    public static String TAG = "P2pCameraMediaDataSource";

    public BlockingQueue<FrameEntity> videoQueue = new LinkedBlockingQueue<>();
    public BlockingQueue<FrameEntity> audioQueue = new LinkedBlockingQueue<>();
    public List<BlockingQueue<FrameEntity>> queues = new ArrayList<>();

    public OnReadSampleData readListener;
    public long firstPresentationTimeUs;

    public P2pCameraMediaDataSource() {
        queues.add(videoQueue);
        queues.add(audioQueue);
    }

    public void enqueue(FrameEntity frameEntity) {
        // Zero stands for "not yet set", so if the first frame has timestamp 0, the next frame's
        // timestamp is recorded instead.
        if (firstPresentationTimeUs == 0) {
            firstPresentationTimeUs = frameEntity.getFrameHeader().getPresentationTimeUs();
        }

        // Frames with any other codec id are not queued.
        switch (frameEntity.getFrameHeader().getCodec_id()){
            case 0x4e:
            case 0x50:
                // 音频
                audioQueue.add(frameEntity);
                break;
            case 0x88:
                // 视频
                videoQueue.add(frameEntity);
                break;
        }
    }

    public synchronized void clear() {
        for (BlockingQueue<FrameEntity> queue : queues) {
            queue.clear();
        }
        // The slots are reset along with the queues, so no frame from before the clear is
        // returned.
        frameSlots = new FrameEntity[2];
    }

    public FrameEntity[] frameSlots = new FrameEntity[2];

    public FrameEntity peekFrame(int trackIndex){
        FrameEntity dest = frameSlots[trackIndex];
        if (dest == null) {
            // On an empty queue, peek gives null and remove throws NoSuchElementException. That
            // exception is swallowed, so the slot stays null.
            dest = queues.get(trackIndex).peek();
            try {
                queues.get(trackIndex).remove();
            } catch (NoSuchElementException e){}
            frameSlots[trackIndex] = dest;
        }
        return dest;
    }

    public FrameEntity takeFrame(int trackIndex) throws InterruptedException {
        FrameEntity dest = frameSlots[trackIndex];
        if (dest == null) {
            // This waits until a frame arrives. If the wait is interrupted, InterruptedException
            // propagates and the slot is left unchanged.
            dest = queues.get(trackIndex).take();
            frameSlots[trackIndex] = dest;
        }
        return dest;
    }

    public OnReadSampleData getReadListener() {
        return readListener;
    }

    public long getFirstPresentationTimeUs() {
        return firstPresentationTimeUs;
    }

    public List<BlockingQueue<FrameEntity>> getQueues() {
        return queues;
    }

    public void clearSlot(int trackIndex) {
        this.frameSlots[trackIndex] = null;
    }

    public interface OnReadSampleData {
        void onSampleData(FrameEntity buffer);
    }

    public void setReadListener(OnReadSampleData onReadSampleData) {
        this.readListener = onReadSampleData;
    }
}

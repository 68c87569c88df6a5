/*
 * Buffers incoming frames in three bounded queues, indexed 0 audio, 1 video and 2 image, and hands
 * them out through one slot per track. getFrame moves the queue head into the slot and keeps
 * returning it until recycleFrame frees it. pushFrame routes by MIME type. A JPEG replaces the
 * single stored image, and AAC is dropped when its queue is full. H.264 and H.265 are accepted
 * from a key frame on, and then only when frame numbers run one after another within a GOP or a
 * new I-frame starts. Audio frames are counted over 20-frame windows to report when audio is
 * absent, and the state turns ready once image or video data is queued.
 */
package com.drabevan.module.player.internal.datasource;

import android.util.Log;

import com.drabevan.module.p2p.util.FrameRateUtil;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.frame.VideoFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 普通媒体源实现
 */
public class NormalMediaSource extends BaseMediaSource {
    public static final String TAG = "NormalMediaSource";
    public static final int MAX_VIDEO_QUEUE = 10;
    public static final int MAX_AUDIO_QUEUE = 5;
    public static int FRAME_SLOT_COUNT = 3; //每个轨道一个帧缓存槽
    /**
     * The three slots line up with the three queues, so a track index selects both a queue and a
     * slot.
     */
    public static int lastSlotIndex = FRAME_SLOT_COUNT - 1; //最后一个缓存槽的索引
    /**
     * 音频统计窗口（帧数），窗口内没有音频帧则认为无音频
     */
    public static final int AUDIO_WINDOW = 20;
    public int audioCapacity = MAX_AUDIO_QUEUE;
    /**
     * These capacities only feed updateSpeedRatio. The queue bounds are fixed when the queues are
     * created.
     */
    public int videoCapacity = MAX_VIDEO_QUEUE;
    public final BlockingQueue<Frame> audioQueue = new LinkedBlockingQueue<>(MAX_AUDIO_QUEUE);
    /**
     * With a capacity of one, only the latest image is held.
     */
    public final BlockingQueue<Frame> imageQueue = new LinkedBlockingQueue<>(1);
    public final BlockingQueue<Frame> videoQueue = new LinkedBlockingQueue<>(MAX_VIDEO_QUEUE);
    public final List<BlockingQueue<Frame>> queues = new ArrayList<>();
    public Frame[] slots = new Frame[FRAME_SLOT_COUNT];
    public final FrameRateUtil frameRateCounter = new FrameRateUtil();
    public float speedRatio = 1.0f;
    public int audioFrameCount = 0;
    public int windowCounter = 0;
    public boolean waitingForKeyFrame = true;
    public VideoFrame lastVideoFrame = null;

    /**
     * The order of these adds sets the track indexes: audio 0, video 1, image 2.
     */
    public NormalMediaSource() {
        queues.add(audioQueue);
        queues.add(videoQueue);
        queues.add(imageQueue);
    }

    @Override
    public synchronized void clearData() {
        // After a clear, video is dropped until the next I-frame arrives.
        waitingForKeyFrame = true;
        for (BlockingQueue<Frame> queue : queues) {
            Frame stale;
            while ((stale = queue.poll()) != null) {
                stale.recycle();
            }
        }
        lastVideoFrame = null;
        // A fresh slot array makes the next getFrame pull from the queues again.
        slots = new Frame[FRAME_SLOT_COUNT];
    }

    @Override
    public Frame getFrame(int trackIndex) {
        // A filled slot is returned again without polling, so the consumer must call recycleFrame
        // before it can advance.
        Frame dest = slots[trackIndex];
        if (dest == null) {
            BlockingQueue<Frame> queue = queues.get(trackIndex);
            dest = queue.poll();
            if (dest != null) {
                slots[trackIndex] = dest;
                MediaSourceFrameListener listener = frameListener;
                //回调帧的副本，原帧仍由缓存槽持有
                if (listener != null) {
                    listener.onFrame(dest.duplicate());
                }
            }
        }
        return dest;
    }

    /**
     * 回收帧
     */
    @Override
    public void recycleFrame(int track) {
        Frame src = slots[track];
        if(src==null) {
            return;
        }
        // The frame is recycled and the slot emptied, so the next getFrame polls the queue.
        src.recycle();
        slots[track] = null;
    }

    @Override
    public synchronized void setCapacity(int videoFrameCount, int audioFrameCount) {
        if (this.videoCapacity == videoFrameCount && this.audioCapacity == audioFrameCount) {
            return;
        }
        Log.d(TAG, "change capacity. required videoSize = " + videoFrameCount + " audioSize = " + audioFrameCount + ", origin videoSize = " + this.videoCapacity + " audioSize = " + this.audioCapacity);
        this.videoCapacity = videoFrameCount;
        // Example: setCapacity(15, 3) gives videoCapacity 10 and audioCapacity 3.
        if (videoFrameCount > MAX_VIDEO_QUEUE) {
            this.videoCapacity = MAX_VIDEO_QUEUE;
        }
        this.audioCapacity = audioFrameCount;
        if (audioFrameCount > MAX_AUDIO_QUEUE) {
            this.audioCapacity = MAX_AUDIO_QUEUE;
        }
    }

    @Override
    public int getTrackCount() {
        return queues.size();
    }

    @Override
    public synchronized void pushFrame(Frame frame) {
        // Image frames return early, so they never count toward the audio window.
        if ("image/jpeg".equals(frame.getMimeType())) {
            Frame stale = imageQueue.poll();
            if (stale != null) {
                stale.recycle();
            }
            imageQueue.offer(frame);
            if (getState() == STATE_BUFFERING && !imageQueue.isEmpty()) {
                setState(STATE_READY);
            }
            return;
        }

        //统计音频
        if (windowCounter < AUDIO_WINDOW) {
            windowCounter++;
            if (MediaFormatMineType.AAC_MIME.equals(frame.getMimeType())) {
                audioFrameCount++;
            }
        } else {
            if (audioFrameCount == 0) {
                setHasAudio(false);   //窗口内统计不到音频数据
            }
            audioFrameCount = 0;
            windowCounter = 0;
        }

        switch (frame.getMimeType()) {
            case MediaFormatMineType.AAC_MIME:
                // A single AAC frame sets hasAudio back to true at once.
                setHasAudio(true);
                //音频队列满了就直接丢掉
                if (!audioQueue.offer(frame)) {
                    frame.recycle();
                }
                break;
            case MediaFormatMineType.AVC_MIME:
            case MediaFormatMineType.HEVC_MIME:
                // The cast requires H.264 and H.265 frames to arrive as VideoFrame objects.
                VideoFrame videoFrame = (VideoFrame) frame;
                frameRateCounter.update(frame.getPresentationTimeUs());
                if (waitingForKeyFrame) {
                    if (videoFrame.isIFrame()) {
                        if (videoQueue.offer(frame)) {
                            waitingForKeyFrame = false;
                            lastVideoFrame = videoFrame;
                        } else {
                            frame.recycle();
                        }
                    } else {
                        frame.recycle();
                    }
                } else {
                    // Example: after frame 7, frame 8 of the same GOP is accepted. A frame 9
                    // arriving after 7 is dropped, and so are later frames in that GOP, because
                    // lastVideoFrame stays at 7 until an I-frame comes.
                    if (lastVideoFrame == null || videoFrame.isIFrame() || (videoFrame.isSameGop(lastVideoFrame) && videoFrame.getFrameNo() == lastVideoFrame.getFrameNo() + 1)) {
                        if (videoQueue.offer(frame)) {
                            lastVideoFrame = videoFrame;
                        } else {
                            // lastVideoFrame is not advanced when the queue is full, so the frames
                            // that follow fail the continuity check until the next I-frame.
                            Log.d(TAG, "offer false. queue remainingCapacity = " + videoQueue.remainingCapacity() + " frame = " + frame);
                            frame.recycle();
                        }
                    } else {
                        Log.d(TAG, "frameNo not match! lastVideoFrame = " + lastVideoFrame + " videoFrame = " + videoFrame);
                        frame.recycle();
                    }
                }
        }
        // This is the only place here where video moves the state to ready. Nothing in this class
        // sets it back to buffering.
        if (getState() == STATE_BUFFERING && !videoQueue.isEmpty()) {
            setState(STATE_READY);
        }
    }


    @Override
    public int getFrameRate() {
        return frameRateCounter.getFrameRate();
    }

    /**
     * Example: capacity 5 and size 10 give 10 / 20 / 5 + 1 = 1.1. With capacity 10 the queue bound
     * of 10 keeps the ratio at 1.0.
     */
    public final void updateSpeedRatio(int videoQueueSize) {
        if (videoCapacity >= videoQueueSize) {
            this.speedRatio = 1.0f;
        } else {
            // (currentSize / 20) / capacity + 1
            this.speedRatio = videoQueueSize / 20f / videoCapacity + 1;
        }
    }

    @Override
    public void release() {

    }

    public float getSpeedRatio() {
        // The ratio is worked out again from the current queue size on each call.
        updateSpeedRatio(videoQueue.size());
        return speedRatio;
    }
}

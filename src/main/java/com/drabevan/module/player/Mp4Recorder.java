/*
 * Records a stream of audio and video frames into an MP4 file on its own thread. Callers push
 * frames through writeFrame, which puts AAC frames in one queue and AVC or HEVC frames in another,
 * drops video until the first I-frame, and fixes a shared start time once both sides have begun
 * (or only video, when waitForAudio is off). run() waits for that start time and opens the muxer
 * on a temp file using the first video frame's codec and size. It then drains both queues until it
 * is stopped or the codec or size changes. On exit it closes the muxer, then either discards a
 * recording shorter than minDuration or copies it to the path from the GetVideoPath provider, and
 * reports the outcome to the event listener.
 */
package com.drabevan.module.player;

import android.media.MediaFormat;
import android.os.Environment;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.player.internal.TimeBase;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.frame.VideoFrame;
import com.drabevan.module.player.internal.frame.p2p.P2PFrame;
import com.drabevan.module.camera.utils.FileUtils;
import com.drabevan.module.player.utils.MediaStoreUtils;
import com.drabevan.mp4muxer.Mp4v2Format;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Mp4Recorder extends Thread implements VideoRecorder{
    public static final int DEFAULT_TRACK = 1;
    public final String recorderName;
    /**
     * When true, every video sample is written with the fixed duration value 25 instead of the
     * per-frame value worked out in writeVideoFrame.
     */
    public boolean constantFrameRate = false;
    /**
     * When true, the start time is fixed only after both an AAC frame and a video I-frame have
     * arrived; when false, video alone is enough.
     */
    public boolean waitForAudio = true;
    /**
     * Stays zero until writeFrame sees the start condition, and run() sleeps in 10 ms steps while
     * it is zero. It is set once to the later of the two start times: audio at 1,000,000 and video
     * at 1,040,000 gives 1,040,000.
     */
    public long syncStartTimeUs = 0;
    /**
     * Timestamp of the first accepted I-frame; while it is zero, non-I-frames are dropped.
     */
    public long videoStartTimeUs = 0;
    public long audioStartTimeUs = 0;
    /**
     * Makes sure syncStartTimeUs is computed only on the first writeFrame call that meets the
     * start condition.
     */
    public boolean started;
    public TimeBase timeBase;
    /**
     * Refreshed after every loop pass from the muxer's millisecond count times 1000; getDuration
     * turns it back into milliseconds.
     */
    public long recordedDurationUs = 0;
    /**
     * Size of the video frame that opened the muxer file; a later frame of another size ends the
     * recording.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    /**
     * filePath is the final destination, set from the provider in run(); tempPath is where the
     * muxer writes until the copy at the end.
     */
    public String filePath;
    public String tempPath;

    /**
     * Static, so it applies to every recorder: when set, each P2P frame's entity bytes are also
     * written to a sibling file ending in _raw.mp4.
     */
    public static boolean saveRawStream = false;

    public BlockingQueue<Frame> pendingFrames = new LinkedBlockingQueue<>();
    /**
     * Unbounded queues filled by writeFrame on the caller's thread and drained by run(), so put
     * does not wait in practice.
     */
    public BlockingQueue<Frame> audioFrames = new LinkedBlockingQueue<>();
    public BlockingQueue<Frame> videoFrames = new LinkedBlockingQueue<>();

    public long lastTimestampUs;
    public String currentMimeType = null;
    public int minDuration;
    public GetVideoPath pathProvider;
    /**
     * Volatile because stopRecording and the recording thread write it, and isRecording reads it
     * from other threads.
     */
    public volatile boolean running = false;
    public BasePlayer.OnVideoRecorderEventListener eventListener;

    /**
     * Clears running and interrupts, so a sleep in run() ends at once, and a stop that comes before
     * run() has set running still ends the loop. The finally block in run() still closes and
     * publishes the file.
     */
    @Override
    public void stopRecording() {
        running = false;
        interrupt();
    }

    @Override
    public void startRecording() {
        // Starts the thread, so it may be called only once per instance; Thread.start throws
        // IllegalThreadStateException on a second call.
        start();
    }

    public interface GetVideoPath {
        String getVideoPath();
    }

    public Mp4Recorder(final String recorderName, int minimumDuration, GetVideoPath pathProvider) {
        this(recorderName, false, minimumDuration, pathProvider);
    }

    public Mp4Recorder(final String recorderName, boolean constantFrameRate, int minimumDuration, GetVideoPath pathProvider) {
        super("Mp4Recorder_" + recorderName);
        this.recorderName =  recorderName;
        this.constantFrameRate = constantFrameRate;
        this.minDuration = minimumDuration;
        this.pathProvider = pathProvider;
        this.timeBase = new TimeBase();
    }

    @Override
    public int writeFrame(Frame frame) {
        // The size is read before queueing and is returned even when a video frame is dropped
        // while waiting for the first I-frame.
        int size = frame.getSampleData().remaining();
        try {
            switch (frame.getMimeType()) {
                case MediaFormat.MIMETYPE_AUDIO_AAC:
                    if(audioStartTimeUs == 0){
                        audioStartTimeUs = frame.getPresentationTimeUs();
                    }
                    audioFrames.put(frame);
                    break;
                case MediaFormat.MIMETYPE_VIDEO_AVC:
                case MediaFormat.MIMETYPE_VIDEO_HEVC:
                    // Video frames that are not VideoFrame instances are ignored, which keeps
                    // run()'s cast to VideoFrame valid.
                    if(frame instanceof VideoFrame){
                        // recording starts at the first I-frame
                        if(videoStartTimeUs == 0){
                            if(((VideoFrame) frame).isIFrame()){
                                videoStartTimeUs = frame.getPresentationTimeUs();
                                videoFrames.put(frame);
                            }
                        }else{
                            videoFrames.put(frame);
                        }
                    }
                    break;
            }

            // Start condition: video has begun, and audio too unless waitForAudio is off. With
            // waitForAudio off and no audio yet, audioStartTimeUs is 0, so the max picks the video
            // start.
            if(videoStartTimeUs != 0 && (!waitForAudio || audioStartTimeUs != 0)){
                if(!started){
                    syncStartTimeUs = Math.max(audioStartTimeUs, videoStartTimeUs);
                    started = true;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public void setFilePath(String path){
        this.filePath = path;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public boolean isRecording(){
        return running;
    }

    public void setWaitForAudio(boolean waitForAudio) {
        this.waitForAudio = waitForAudio;
    }

    @Override
    public long getDuration(){
        return recordedDurationUs / 1000;
    }

    @Override
    public String getFilePath(){
        return filePath;
    }

    public void setEventListener(BasePlayer.OnVideoRecorderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Works on frame.duplicate() and recycles that duplicate whether or not anything was written.
     * Only a P2PFrame produces output, taken from its entity's byte array, and write errors are
     * printed and ignored.
     */
    public final void writeRawFrame(FileOutputStream rawOutput, Frame frame) {
        Frame rawFrame = null;
        rawFrame = frame.duplicate();
        if(rawFrame instanceof P2PFrame){
            try {
                rawOutput.write(((P2PFrame)rawFrame).getEntity().toBytesArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        rawFrame.recycle();
    }

    /**
     * Previous video timestamp, kept only for the gap printed in the debug log.
     */
    public long lastVideoPtsUs = 0;
    /**
     * Copies the remaining sample bytes, and reading with get advances that buffer's position. The
     * bytes go to the muxer with the timestamp in milliseconds (presentationTimeUs / 1000).
     */
    public final void writeVideoFrame(Mp4v2Format recorder, VideoFrame videoFrame) {
        byte[] videoBytes = new byte[videoFrame.getSampleData().remaining()];
        videoFrame.getSampleData().get(videoBytes);
        int fps = videoFrame.getFps();
        Logs.dTag("Mp4Recorder", "fps = " + fps + " isIFrame = " + videoFrame.isIFrame() + " frameNo = " + videoFrame.getFrameNo() + " presentationTimeUs = " + videoFrame.getPresentationTimeUs() + " diff = " + (videoFrame.getPresentationTimeUs() - lastVideoPtsUs),new Object[0]);
        lastVideoPtsUs = videoFrame.getPresentationTimeUs();
        // Duration argument: the frame's fps value for ordinary frames, 20 for I-frames, and 25
        // for every frame when constantFrameRate is set. For example, a non-I-frame with fps 15
        // passes 15.
        int duration = fps;
        if(videoFrame.isIFrame()){
            duration = 20;
        }
        recorder.writeVideoFull(videoBytes, constantFrameRate ? 25 : duration, videoFrame.getFrameNo(), videoFrame.getPresentationTimeUs() / 1000, videoFrame.getVideoWidth(), videoFrame.getVideoHeight());
    }

    @Override
    public void run() {
        // The thread was built without a Runnable, so super.run() does nothing.
        super.run();
        running = true;
        Mp4v2Format mp4v2Format = new Mp4v2Format();
        String videoPath = pathProvider.getVideoPath();
        // Raw dump path is the same name with .mp4 replaced by _raw.mp4, so clip.mp4 becomes
        // clip_raw.mp4.
        String fileName = videoPath.replace(".mp4", "_raw.mp4");
        filePath = videoPath;
        // Muxing goes to a temp file named after this thread's id in the app's DCIM files
        // directory. filePath only receives the copy at the end.
        File outputDir = new File(AppManagerKt.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM), "recording_" + getId() + ".tmp");
        tempPath = outputDir.getAbsolutePath();
        File output = new File(tempPath);
        FileUtils.prepareFile(output);
        File rawOutputFile = saveRawStream ? new File(fileName) : null;
        if(saveRawStream){
            FileUtils.prepareFile(rawOutputFile);
        }
        FileOutputStream rawOutput = null;
        // Any existing file at tempPath is deleted after prepareFile, so the muxer starts from an
        // empty path.
        if (output.exists()) {
            output.delete();
        }
        try {
            if(saveRawStream){
                rawOutputFile.createNewFile();
                rawOutput = new FileOutputStream(rawOutputFile);
            }

            // onStartRecord fires before any frame is written, even if the recording later turns
            // out too short.
            if(eventListener != null){
                eventListener.onStartRecord();
            }

            // The loop ends on stopRecording, on an interrupt, on an exception, or through the
            // break when the stream format changes; every route reaches the finally block.
            while (running && !isInterrupted()) {
                if (syncStartTimeUs == 0) {
                    // sleep to avoid a busy loop until the start time is known
                    Thread.sleep(10);
                    continue;
                }

                // Frames are only peeked here and removed after they are written, so a frame that
                // triggers the format-change break stays queued and is never written.
                Frame videoFrame = videoFrames.peek();
                Frame audioFrame = audioFrames.peek();
                if(videoFrame != null){
                    // The muxer file is created lazily from the first queued video frame, using
                    // H265 for HEVC and H264 otherwise, and that frame's size is remembered.
                    if(currentMimeType == null){
                        if (!videoFrame.getMimeType().equals(MediaFormat.MIMETYPE_VIDEO_AVC) && !videoFrame.getMimeType().equals(MediaFormat.MIMETYPE_VIDEO_HEVC)){
                            continue;
                        }
                        Mp4v2Format.mp4_video_id videoType = Mp4v2Format.mp4_video_id.H264;
                        switch (videoFrame.getMimeType()) {
                            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                                videoType = Mp4v2Format.mp4_video_id.H265;
                                break;
                        }
                        mp4v2Format.createFile(tempPath, videoType);
                        if (videoFrame instanceof VideoFrame) {
                            videoWidth = ((VideoFrame) videoFrame).getVideoWidth();
                            videoHeight = ((VideoFrame) videoFrame).getVideoHeight();
                        }
                        currentMimeType = videoFrame.getMimeType();
                    }else{
                        // stop when the codec or resolution changes
                        if(videoFrame instanceof VideoFrame && (!currentMimeType.equals(videoFrame.getMimeType())
                                || videoWidth != ((VideoFrame) videoFrame).getVideoWidth()
                                || videoHeight != ((VideoFrame) videoFrame).getVideoHeight() )){
                            break;
                        }
                    }
                }

                // Until a video frame has opened the file, audio stays queued instead of being
                // written.
                if(currentMimeType == null){
                    Thread.sleep(10);
                    continue;
                }

                // Each pass writes at most one audio frame and one video frame, audio first, with
                // timestamps converted to milliseconds.
                if(audioFrame != null){
                    if(saveRawStream){
                        writeRawFrame(rawOutput, audioFrame);
                    }
                    byte[] audioFrameBytes = new byte[audioFrame.getSampleData().remaining()];
                    audioFrame.getSampleData().get(audioFrameBytes);

                    Logs.dTag("Mp4Recorder", "audioFrameEntity.getPresentationTimeUs() = " + audioFrame.getPresentationTimeUs() + " FrameNo = " + audioFrame.getFrameNo(), new Object[0]);
                    mp4v2Format.writeAudio(audioFrameBytes, Mp4v2Format.mp4_audio_id.AAC, 16, audioFrame.getPresentationTimeUs()/1000);

                    audioFrames.poll();
                }

                if(videoFrame != null){
                    if(saveRawStream){
                        writeRawFrame(rawOutput, videoFrame);
                    }

                    writeVideoFrame(mp4v2Format, (VideoFrame) videoFrame);
                    videoFrames.poll();
                }

                // The muxer reports milliseconds.
                recordedDurationUs = mp4v2Format.getCurrentFileDuration() * 1000;
            }
        } catch (InterruptedException | IOException e) {
            e.printStackTrace();
        } finally {
            // running is cleared first, so isRecording turns false before the file work.
            running = false;
            // closeFile and release run even if no frame ever opened the file.
            mp4v2Format.closeFile();
            mp4v2Format.release();
            // The listener is read once into a local, and the outcome goes to the listener set at
            // this moment.
            BasePlayer.OnVideoRecorderEventListener listener = eventListener;
            if(saveRawStream && rawOutput != null){
                try {
                    rawOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // getDuration is in milliseconds, so minDuration is too: 2,500,000 us recorded gives
            // 2500, which with a minDuration of 3000 deletes the temp file and reports code 1.
            if(getDuration() < minDuration){
                output.delete();
                if(listener != null){
                    listener.onFailRecord(1,  AppManagerKt.getApp().getString(R.string.player_video_recording_too_short));
                }
            }else{
                // Otherwise the temp file is copied to filePath through MediaStoreUtils, and code
                // 2 reports a failed copy. This method does not delete the temp file on this path.
                boolean success = MediaStoreUtils.copyFile(AppManagerKt.getApp(),output, filePath);
                if(listener != null){
                    if(success){
                        listener.onSuccessRecord(filePath);
                    }else{
                        listener.onFailRecord(2, "failed to save video file to: " + filePath);
                    }
                }
            }
        }
    }
}

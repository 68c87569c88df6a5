/*
 * Base adapter that reads every Frame property from a FrameEntity's header and payload. The
 * header's codec id drives both getMimeType and getType. getSampleData resets the payload buffer
 * to its mark on every call, so each reader starts from the same place. recycle releases the
 * payload, after which the buffer should not be read.
 */
package com.drabevan.module.player.internal.frame.p2p;

import android.media.MediaFormat;

import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.player.internal.frame.Frame;

import java.nio.ByteBuffer;

public abstract class P2PFrame implements Frame {

    public static final String JPEG_MIME_TYPE = "image/jpeg";
    public FrameEntity entity;


    public P2PFrame(FrameEntity frameEntity) {
        this.entity = frameEntity;
    }

    public FrameEntity getEntity() {
        return entity;
    }

    @Override
    public int getFlag() {
        // Keeps only the low 8 bits of the header flags.
        return entity.getFrameHeader().getFlags() & 0xFF;
    }

    @Override
    public int getFrameNo() {
        return entity.getFrameHeader().getFrmNo();
    }

    @Override
    public String getMimeType() {
        // Codec ids outside the four cases yield an empty MIME type, so getOrCreateMediaFormat
        // finds no format for them.
        String mime = "";
        int codec_id = entity.getFrameHeader().getCodec_id();
        // codec ids of the P2P frame header
        switch (codec_id) {
            case 136:
                mime = MediaFormat.MIMETYPE_AUDIO_AAC;
                break;
            case 78:
                mime = MediaFormat.MIMETYPE_VIDEO_AVC;
                break;
            case 79:
                mime = JPEG_MIME_TYPE;
                break;
            case 80:
                mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
                break;
        }
        return mime;
    }

    @Override
    public long getPresentationTimeUs() {
        return entity.getFrameHeader().getPresentationTimeUs();
    }

    @Override
    public ByteBuffer getSampleData() {
        // Precondition: the buffer must have a mark set; otherwise ByteBuffer.reset throws
        // InvalidMarkException.
        entity.getFrame().getBuffer().reset();
        return entity.getFrame().getBuffer();
    }

    @Override
    public void recycle() {
        entity.getFrame().release();
    }

    @Override
    public int getType() {
        // Codec 79, which getMimeType maps to JPEG, falls to TYPE_UNKNOWN here.
        switch (entity.getFrameHeader().getCodec_id()) {
            case 136:
                return TYPE_AUDIO;
            case 78:
                return TYPE_VIDEO;
            case 80:
                return TYPE_VIDEO;
            default:
                return TYPE_UNKNOWN;
        }
    }


    @Override
    public String toString() {
        return "P2PFrame{" +
                "frameEntity=" + entity +
                '}';
    }
}

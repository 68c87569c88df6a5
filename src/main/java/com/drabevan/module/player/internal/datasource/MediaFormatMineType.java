/*
 * Android MediaFormat MIME strings for H.264, H.265 and AAC, used to route frames by type.
 */
package com.drabevan.module.player.internal.datasource;

import android.media.MediaFormat;

public class MediaFormatMineType {
	public static final String AVC_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
	public static final String HEVC_MIME = MediaFormat.MIMETYPE_VIDEO_HEVC;
	public static final String AAC_MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
}

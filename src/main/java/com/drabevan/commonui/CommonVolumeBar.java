/*
 * Wraps a CommonSeekBar from an inflated layout inside a FrameLayout and forwards progress reads,
 * progress writes and the change listener to it. Every constructor chains to the three-argument
 * one, so inflation runs once per instance.
 */
package com.drabevan.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.drabevan.commonui.seekbar.CommonSeekBar;

public class CommonVolumeBar extends FrameLayout {

    public CommonSeekBar seekBar;

    public CommonVolumeBar(Context context) {
        this(context, null);
    }

    public CommonVolumeBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVolumeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must finish before any other method runs, since getProgress, setProgress and
        // the listener setter all use seekBar.
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as root makes the layout's views children of this bar; if the layout
        // has no view with id seekBar, seekBar stays null and later calls throw.
        LayoutInflater.from(context).inflate(R.layout.view_serial_audio_volume_bar, this);
        seekBar = findViewById(R.id.seekBar);
    }

    public int getProgress(){
        return seekBar.getProgress();
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener){
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setProgress(int progress){
        seekBar.setProgress(progress);
    }
}

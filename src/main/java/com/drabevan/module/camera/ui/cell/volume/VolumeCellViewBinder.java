/*
 * Binds VolumeBean items into rows of a multitype RecyclerView list, each row showing a title, a
 * percent label, a seek bar and two dividers. Each holder keeps the last bean bound to it.
 * Dragging the seek bar updates the label as it moves, and only on touch release is the binder's
 * listener given that bean and the bar's final value. The bean itself is not written to. Divider
 * visibility comes from one flag shared by every row of this binder.
 */
package com.drabevan.module.camera.ui.cell.volume;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.commonui.seekbar.CommonSeekBar;
import com.drabevan.module.camera.R;

import me.drakeet.multitype.ItemViewBinder;

public class VolumeCellViewBinder extends ItemViewBinder<VolumeBean, VolumeCellViewBinder.ViewHolder> {
    /**
     * Read at each bind, so changing it affects only rows bound afterwards.
     */
    public boolean showDivider;

    @Override
    public void onBindViewHolder (@NonNull VolumeCellViewBinder.ViewHolder holder, @NonNull VolumeBean item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    public VolumeCellViewBinder.ViewHolder onCreateViewHolder (@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_camera_view_volume_layout, parent, false);
        return new ViewHolder(view);
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged ( VolumeBean volumeBean, int progress );
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Updated on every bind, so the release callback reports the bean currently shown even
         * after the holder is recycled.
         */
        public VolumeBean bean;
        public TextView titleText;
        public TextView progressText;
        public CommonSeekBar seekBar;
        public View topDivider;
        public View bottomDivider;

        public void bind (VolumeBean t) {
            bean = t;
            // Label and bar are both set from progress; when the value changes, setProgress also
            // fires onProgressChanged, which writes the same label again.
            progressText.setText(t.getProgress() + "%");
            seekBar.setProgress(t.getProgress());
            topDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            bottomDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            // A null or empty title clears the text an earlier bind of this holder left.
            if ( !TextUtils.isEmpty(t.getTitle()) ) {
                titleText.setText(t.getTitle());
            } else {
                titleText.setText("");
            }
        }

        public ViewHolder ( @NonNull View itemView ) {
            super(itemView);

            titleText = itemView.findViewById(R.id.title);
            progressText = itemView.findViewById(R.id.progress);
            seekBar = itemView.findViewById(R.id.seek_bar);
            topDivider = itemView.findViewById(R.id.top_divider);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged ( SeekBar seekBar, int progress, boolean fromUser ) {
                    // Runs for user drags and for setProgress calls alike, so the label follows
                    // the bar; a value of 40 shows "40%".
                    progressText.setText(progress + "%");
                }

                @Override
                public void onStartTrackingTouch ( SeekBar seekBar ) {

                }

                @Override
                public void onStopTrackingTouch ( SeekBar seekBar ) {
                    // Fires once per touch release rather than once per step. The listener gets
                    // the bar's value, while the bean's own progress stays as it was bound.
                    if ( listener != null ) {
                        listener.onProgressChanged(bean, seekBar.getProgress());
                    }
                }
            });

        }
    }

    /**
     * May be null; the release callback then does nothing.
     */
    public OnSeekBarChangeListener listener;

    public VolumeCellViewBinder ( OnSeekBarChangeListener listener, boolean showDivider ) {
        this.listener = listener;
        this.showDivider = showDivider;
    }
}

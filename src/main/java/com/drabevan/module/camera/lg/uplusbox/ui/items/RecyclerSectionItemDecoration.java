/*
 * Draws section headers over a RecyclerView's items. getItemOffsets reserves headerHeight pixels
 * above each position the SectionCallback flags as a section start. onDrawOver lazily builds one
 * shared header view, measures and lays it out, then walks the visible children, setting the
 * header text to each child's title and painting it onto the canvas when the title changes or the
 * position starts a section. With sticky set, a header is clamped to the top edge instead of
 * scrolling off above it.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.items;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.camera.R;

public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration{

    public final int headerHeight;
    public final boolean sticky;
    public final SectionCallback sectionCallback;
    public TextView headerText;

    public View headerView;

    public RecyclerSectionItemDecoration(int headerHeight, boolean sticky,
                                         @NonNull SectionCallback sectionCallback) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    /**
     * Moves the canvas so the header's bottom edge meets the child's top. For example, child top
     * 40 and header height 60 give -20 when not sticky, but 0 when sticky, which pins the header
     * at the top. save and restore keep the translation from leaking into later drawing.
     */
    public final void drawHeader(Canvas c, View child, View headerView){

        c.save();
        if(sticky){
            c.translate(0, Math.max(0, child.getTop() - headerView.getHeight()));
        }else{
            c.translate(0, child.getTop() - headerView.getHeight());
        }

        headerView.draw(c);
        c.restore();
    }

    /**
     * The header is never added to the RecyclerView, so it has to be measured and laid out by hand
     * before it can draw. Width is exactly the parent's and height is unconstrained, each reduced
     * by the parent's padding and resolved against the header's own layout params.
     */
    public final void measureAndLayoutHeader(View headerView, ViewGroup parent){
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                headerView.getLayoutParams().width);

        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                headerView.getLayoutParams().height);

        headerView.measure(childWidth, childHeight);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    /**
     * Inflating against the parent with attachToRoot false still gives the view layout params from
     * the parent, which measureAndLayoutHeader reads.
     */
    public final View createHeaderView(RecyclerView parent){
        return LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_module_camera_albums_header, parent, false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed can report RecyclerView.NO_POSITION (-1), and the callback receives
        // that value as is.
        int position = parent.getChildAdapterPosition(view);
        if (sectionCallback.isSectionHeader(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Built and measured only on the first draw. Later size changes of the parent do not
        // remeasure it.
        if (headerView == null) {

            headerView = createHeaderView(parent);
            headerText = headerView.findViewById(R.id.tv_date_album_header);
            measureAndLayoutHeader(headerView, parent);
        }
        // Holds the last drawn title, so consecutive children that share a title draw only one
        // header unless a child is flagged as a section start.
        CharSequence previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            CharSequence title = sectionCallback.getSectionTitle(position);
            // The text is set before the check, so whenever the shared view is drawn it shows the
            // current child's title.
            headerText.setText(title);
            if (!previousHeader.equals(title) || sectionCallback.isSectionHeader(position)) {
                drawHeader(c, child, headerView);
                previousHeader = title;
            }
        }
    }

    public interface SectionCallback {
        CharSequence getSectionTitle(int position);

        boolean isSectionHeader(int position);
    }
}

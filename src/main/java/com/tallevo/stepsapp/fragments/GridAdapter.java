/*
 * Binds a list of pages to grid cells in a RecyclerView. onCreateViewHolder inflates a cell sized
 * to one column of the parent's measured width. Each ItemViewHolder fills its cell with the step
 * number, a mark checkbox backed by Preferences, and a preview image that Picasso loads at that
 * width. A click on a cell passes its bound page to the ItemListener, and getItemPosition maps a
 * page back to its index so the caller can navigate to it.
 */
package com.tallevo.stepsapp.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallevo.stepsapp.R;
import com.tallevo.stepsapp.data.Preferences;
import com.tallevo.stepsapp.pojo.BasePage;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for grid items
 */

public class GridAdapter extends RecyclerView.Adapter {

    List<BasePage> pages;
    Context context;
    protected ItemListener listener;
    /**
     * Recomputed each time a holder is created, from the parent's current measured width.
     */
    private int itemWidth;
    private int spanCount;
    Preferences preferences;

    public GridAdapter(Context context, List<BasePage> pages, ItemListener listener, int spanCount, Preferences preferences) {
        this.pages = pages;
        this.context = context;
        this.listener = listener;
        this.spanCount = spanCount;
        this.preferences = preferences;
    }

    public interface ItemListener {
        void onItemClick(BasePage item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public View parent;
        public TextView tvStepNumber;
        public ImageView imageView;
        public CheckBox mark;
        BasePage item;
        /**
         * Pixel width of one column; Picasso resizes to this width, and the height of 0 keeps the
         * aspect ratio.
         */
        int width;

        public ItemViewHolder(View v, int width) {
            super(v);
            parent = v;
            parent.setOnClickListener(this);
            tvStepNumber = v.findViewById(R.id.tv_step_number);
            imageView = v.findViewById(R.id.imageView);
            mark = v.findViewById(R.id.mark);
            this.width = width;
        }

        public void setData(final BasePage item) {
            // The page is kept so that onClick reports the page currently bound to this cell.
            this.item = item;
            ViewUtils.setItemTextViews(tvStepNumber, item);
            ViewUtils.setupMark(item, mark, preferences);
            Picasso.with(context).load(item.getPreviewId()).resize(width, 0).into(imageView);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (listener != null) listener.onItemClick(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.grid_item_layout, parent, false);

        // With a parent 1080 px wide and spanCount 3, each cell image is loaded at 360 px wide.
        itemWidth = parent.getMeasuredWidth() / spanCount;
        return new ItemViewHolder(view, itemWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A non-recyclable holder is never rebound to another position, so a mark listener left on
        // its checkbox cannot fire for a different page when setupMark calls setChecked.
        holder.setIsRecyclable(false);
        ((ItemViewHolder) holder).setData(pages.get(position));
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public int getItemPosition(BasePage item) {
        // Matches by equals and returns -1 when the page is not in the list.
        return pages.indexOf(item);
    }
}

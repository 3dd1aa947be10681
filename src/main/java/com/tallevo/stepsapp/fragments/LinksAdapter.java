/*
 * Binds link pages to RecyclerView cells, each showing a title from a string resource and a
 * preview image that Picasso loads at the width of one column of the parent. A click on a cell
 * passes its bound LinkPage to the ItemListener. getItemPosition maps a link back to its index.
 * Holders stay recyclable here, and the cells have no checkbox state.
 */
package com.tallevo.stepsapp.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallevo.stepsapp.R;
import com.tallevo.stepsapp.pojo.LinkPage;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for RecyclerView of links to other parts
 */

public class LinksAdapter extends RecyclerView.Adapter {

    List<LinkPage> links;
    Context context;
    protected ItemListener listener;
    /**
     * Recomputed on each holder creation from the parent's measured width.
     */
    private int itemWidth;
    private int spanCount;

    public LinksAdapter(Context context, List<LinkPage> links, ItemListener listener, int spanCount) {
        this.links = links;
        this.context = context;
        this.listener = listener;
        this.spanCount = spanCount;
    }

    public interface ItemListener {
        void onItemClick(LinkPage item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public View parent;
        public TextView title;
        public ImageView imageView;
        LinkPage item;
        int width;

        public ItemViewHolder(View v, int width) {
            super(v);
            parent = v;
            parent.setOnClickListener(this);
            imageView = v.findViewById(R.id.imageView);
            title = v.findViewById(R.id.link_title);
            this.width = width;
        }

        public void setData(LinkPage item) {
            this.item = item;
            // getTitle supplies a string resource id, which is resolved through the context.
            title.setText(context.getString(item.getTitle()));
            // The preview is scaled to the column width, and the height of 0 keeps the aspect
            // ratio.
            Picasso.with(context).load(item.getPreviewId()).resize(width, 0).into(imageView);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, clicks do nothing.
            if (listener != null) listener.onItemClick(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.links_item_layout, parent, false);

        // A parent 720 px wide with spanCount 2 gives 360 px cells.
        itemWidth = parent.getMeasuredWidth() / spanCount;
        return new ItemViewHolder(view, itemWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).setData(links.get(position));
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public int getItemPosition(LinkPage item) {
        // Returns -1 when the link is absent.
        return links.indexOf(item);
    }
}

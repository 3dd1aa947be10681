/*
 * Supplies pages to a ViewPager. Each instantiateItem call inflates a fresh layout and fills it
 * with the step number, the full picture resource and the mark checkbox. The layout is added to
 * the container and returned as the page key. destroyItem removes that same view, and
 * isViewFromObject matches by identity because the key is the view itself.
 */
package com.tallevo.stepsapp.fragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallevo.stepsapp.R;
import com.tallevo.stepsapp.data.Preferences;
import com.tallevo.stepsapp.pojo.BasePage;

import java.util.List;

/**
 * Adapter for a ViewPager
 */

public class StepsPagerAdapter extends PagerAdapter {

    List<BasePage> pages;
    Context context;
    protected GridAdapter.ItemListener listener;
    private int width;
    Preferences preferences;

    public StepsPagerAdapter(Context context, List<BasePage> pages, GridAdapter.ItemListener listener, int width, Preferences preferences) {
        this.pages = pages;
        this.context = context;
        this.listener = listener;
        this.width = width;
        this.preferences = preferences;
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        final BasePage item = pages.get(position);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) layoutInflater
                .inflate(R.layout.pager_item_layout, viewGroup, false);

        TextView tvStepNumber = layout.findViewById(R.id.tv_step_number);
        ViewUtils.setItemTextViews(tvStepNumber, item);

        ImageView imageView = layout.findViewById(R.id.imageView);
        // The full picture resource is set directly, not the preview used by the grid.
        imageView.setImageResource(item.getPictureId());

        CheckBox mark = layout.findViewById(R.id.mark);
        ViewUtils.setupMark(item, mark, preferences);

        // The pager shows only views that the adapter adds to the container itself.
        viewGroup.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object view) {
        // The object is the layout returned by instantiateItem, so it can be removed directly.
        viewGroup.removeView((View) view);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, because each page's key is its own layout view.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages have no titles, so every title is empty.
        return "";
    }
}

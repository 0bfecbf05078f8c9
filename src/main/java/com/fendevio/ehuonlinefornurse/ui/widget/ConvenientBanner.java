/*
 * Banner that pages through one view per data item in a ViewPager and overlays a row of dot images
 * at the bottom centre. setPages installs the adapter. setPageIndicator must come after it,
 * because it sizes the dot row from the adapter's count at the time of the call; called earlier,
 * it finds no adapter and adds no dots. Page clicks go to the listener set by
 * setOnItemClickListener, with the page position. The setters return this so that calls can be
 * chained.
 */
package com.fendevio.ehuonlinefornurse.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * 首页广告轮播：每项一页，底部圆点指示当前页
 */
public class ConvenientBanner<T> extends FrameLayout {
    private ViewPager viewPager;
    private LinearLayout pointView;
    /**
     * Read when a page is clicked, not when the page is built, so a listener set after setPages
     * still receives clicks.
     */
    private OnItemClickListener onItemClickListener;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is added first and the dot row second, so in this FrameLayout the dots draw
        // above the pages, and the row is child index 1.
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointView = new LinearLayout(context);
        addView(pointView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * A new adapter replaces any earlier one; the datas list itself is captured, not copied, so
     * getCount reads its size each time it is asked.
     */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator holderCreator, final List<T> datas) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                // A fresh holder is made for every page the pager instantiates; the unchecked cast
                // relies on the creator building holders for T.
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, datas.get(position));
                // The listener captures this page's position, so a click reports the index in
                // datas of the item that page shows.
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                // The page is added to the container and also returned as the key object, because
                // isViewFromObject matches keys to views by identity and destroyItem removes that
                // same view.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    /**
     * @param pageIndicatorId {未选中, 选中} 的圆点图
     */
    public ConvenientBanner<T> setPageIndicator(final int[] pageIndicatorId) {
        // Old dots are cleared first, so a repeated call rebuilds the row instead of appending to
        // it.
        pointView.removeAllViews();
        // With no adapter the count is 0 and the row stays empty; with three items and current
        // item 0, dot 0 gets pageIndicatorId[1] and dots 1 and 2 get pageIndicatorId[0].
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            point.setImageResource(i == viewPager.getCurrentItem() ? pageIndicatorId[1] : pageIndicatorId[0]);
            pointView.addView(point);
        }
        // On each page selection every dot is reset, and only the dot at the selected position
        // gets pageIndicatorId[1]; selecting page 2 of three sets dots 0 and 1 back to
        // pageIndicatorId[0].
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pointView.getChildCount(); i++) {
                    ((ImageView) pointView.getChildAt(i)).setImageResource(i == position ? pageIndicatorId[1] : pageIndicatorId[0]);
                }
            }
        });
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        pointView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}

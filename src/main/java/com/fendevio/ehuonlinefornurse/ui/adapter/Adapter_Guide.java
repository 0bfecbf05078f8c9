/*
 * Pages through a fixed list of guide views in a ViewPager. Tapping the start image on the last
 * page marks first launch as done and opens the login screen. instantiateItem adds a page view to
 * the container and returns that view as the page key, which isViewFromObject compares by
 * identity; destroyItem removes the view again. The start handler writes isFirstIn=false to the
 * "EHonline" preferences before it starts Activity_Login and finishes the host activity.
 */
package com.fendevio.ehuonlinefornurse.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.fendevio.ehuonlinefornurse.R;
import com.fendevio.ehuonlinefornurse.ui.activity.login.Activity_Login;

import java.util.List;

public class Adapter_Guide extends PagerAdapter {
    private List<View> pages;
    private Activity activity;

    public Adapter_Guide(List<View> pages, Activity activity) {
        super();
        this.pages = pages;
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);

        // The listener is attached only when the last page is built. The search runs on the
        // container, which by then holds that page, so iv_start must be inside it.
        if (position == pages.size() - 1) {
            ImageView startBtn = container.findViewById(R.id.iv_start);
            startBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 设置已经引导
                    markFirstLaunchDone();
                    openLogin();
                }
            });
        }

        return pages.get(position);
    }

    private void openLogin() {

        Intent intent = new Intent(activity, Activity_Login.class);
        activity.startActivity(intent);
        activity.finish();
        // Called after startActivity and finish so the slide-left animations apply to this switch.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    private void markFirstLaunchDone() {
        // commit writes synchronously, so the flag is stored before the host activity finishes
        // right afterwards.
        SharedPreferences.Editor editor = activity.getSharedPreferences("EHonline",
                Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean("isFirstIn", false);
        editor.commit();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return (view == object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}

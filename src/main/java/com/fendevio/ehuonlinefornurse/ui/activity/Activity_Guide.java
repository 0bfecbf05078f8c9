/*
 * Shows a four-page welcome guide in a ViewPager. After setContentView, initPages sizes the pager,
 * inflates one view per guide layout and hands the list to Adapter_Guide. The back key leaves the
 * app.
 */
package com.fendevio.ehuonlinefornurse.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.fendevio.ehuonlinefornurse.R;
import com.fendevio.ehuonlinefornurse.ui.adapter.Adapter_Guide;
import com.fendevio.ehuonlinefornurse.util.BaseActivity;
import com.fendevio.ehuonlinefornurse.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_Guide extends BaseActivity implements ViewPager.OnPageChangeListener{
	private List<View> views;
	private Adapter_Guide adapter;

	@Bind(R.id.viewpager)
	ViewPager vp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initPages();
	}

	/**
	 * 初始化页面
	 */
	@SuppressLint("InflateParams")
	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(this);

		// The cast requires the pager's parent to be a FrameLayout, and vp must already be bound
		// here.
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) vp.getLayoutParams();
		// Division runs before multiplication, so the width is truncated to a multiple of 9 first:
		// 1080 px gives 120 × 16 = 1920 px, while 1079 px gives 119 × 16 = 1904 px.
		p.height = DisplayUtil.getScreenWidth(this) / 9 * 16;
		vp.setLayoutParams(p);

		views = new ArrayList<View>();
		// 初始化引导页视图列表
		views.add(inflater.inflate(R.layout.what_new_one, null));
		views.add(inflater.inflate(R.layout.what_new_two, null));
		views.add(inflater.inflate(R.layout.what_new_three, null));
		views.add(inflater.inflate(R.layout.what_new_four, null));

		adapter = new Adapter_Guide(views, this);
		vp.setAdapter(adapter);

		vp.addOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

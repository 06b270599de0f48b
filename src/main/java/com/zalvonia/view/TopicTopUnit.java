/*
 * Fills a topic header from a Gallery. When there are images it shows a pager with one radio
 * indicator per image, the first checked, then one tag view per attachment, the first coloured as
 * selected. The pager adapter, page listener, image loading listener and tag listeners all receive
 * this unit, and these fields are what setData leaves for them. onFinishInflate must run before
 * setData, since it looks up the child views.
 */
package com.zalvonia.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalvonia.activity.R;
import com.zalvonia.callback.StringCallback;
import com.zalvonia.model.Attachment;
import com.zalvonia.model.Gallery;

import java.util.List;

/**
 * A topic's header: its images in a pager with indicators, then its tags; the first tag starts
 * selected and a tapped tag goes to the listener.
 */
public class TopicTopUnit extends LinearLayout {
	Context context;
	/**
	 * The gallery's images from the last setData, raw-typed; null or empty hides the pager.
	 */
	List images;
	ViewPager imagePager;
	RadioGroup indicatorGroup;
	ViewGroup tagContainer;
	DisplayImageOptions imageOptions;
	TopicImageLoadingListener imageLoadingListener = new TopicImageLoadingListener(this);
	/**
	 * Kept from setData for the tag click listeners built with this unit.
	 */
	StringCallback tagSelectListener;

	public TopicTopUnit(Context context) {
		super(context);
		this.context = context;
	}

	public TopicTopUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imagePager = (ViewPager) findViewById(R.id.topic_top_unit_viewpager);
		indicatorGroup = (RadioGroup) findViewById(R.id.topic_top_unit_radiogroup);
		tagContainer = (ViewGroup) findViewById(R.id.topic_top_unit_tag_container);
		// One option set, caching in memory and on disk, built once per inflation.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	public void setData(Gallery gallery, StringCallback listener) {
		tagSelectListener = listener;
		images = gallery.getImages();
		if (images != null && images.size() > 0) {
			imagePager.setAdapter(new TopicPagerAdapter(this));
			imagePager.setOnPageChangeListener(new TopicPageChangeListener(this));
			imagePager.setVisibility(VISIBLE);
			// Cleared first so a repeated setData does not stack indicators from the previous
			// gallery.
			indicatorGroup.removeAllViews();
			// One params object, 15 × 15 px with 2 px side margins, shared by every indicator.
			RadioGroup.LayoutParams lParam = new RadioGroup.LayoutParams(15, 15);
			lParam.setMargins(2, 0, 2, 0);
			for (int i = 0; i < images.size(); i++) {
				RadioButton radioButton = new RadioButton(context);
				radioButton.setLayoutParams(lParam);
				radioButton.setBackgroundResource(R.drawable.carousel_radio_check);
				// A transparent button drawable hides the radio circle, leaving the background
				// drawable as the dot.
				radioButton.setButtonDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
				indicatorGroup.addView(radioButton, i);
			}
			((RadioButton) indicatorGroup.getChildAt(0)).setChecked(true);
		} else {
			imagePager.setVisibility(GONE);
		}
		// Cleared on every call, so tags from an earlier gallery never pile up.
		tagContainer.removeAllViews();
		List tags = gallery.getAttachments();
		if (tags != null) {
			for (int i = 0; i < tags.size(); i++) {
				Attachment tag = (Attachment) tags.get(i);
				TextView tv = (TextView) inflate(context, R.layout.topic_tag_item, null);
				tv.setText(tag.getName());
				// The attachment id rides on the view as its tag, beside the visible name.
				tv.setTag(tag.getId());
				// Index 0 starts green as the selected tag, the rest grey.
				tv.setTextColor(getResources().getColor(i == 0 ? R.color.vl_green : R.color.vl_grey));
				// Each listener gets the whole tag list as well as its own tag.
				tv.setOnClickListener(new TopicTagClickListener(this, tags, tag));
				tagContainer.addView(tv);
			}
		}
	}
}

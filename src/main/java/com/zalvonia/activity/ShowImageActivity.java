/*
 * Pages full-screen images with a ViewPager, loading each page through Universal Image Loader, and
 * saves the current one with a Volley ImageRequest. onCreate shows the image_url_list extra at
 * once or, when it is missing or empty, hands the image_url extra to StringUtils.fetchShareInfo
 * with ShowImageHandler, which gets this activity. showImages then builds the pager from
 * imageUrlList. downloaded and lastImageUrl together stop the same image from being fetched again
 * on a repeat press.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvonia.util.RequestQueueHolder;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.ToastUtil;

import java.util.ArrayList;

/**
 * Images full screen, paged, starting at the tapped one; the save button stores the current
 * image on the device. The images come as a list or are read from an article's HTML.
 */
public class ShowImageActivity extends Activity implements View.OnClickListener {

	ArrayList<String> imageUrlList;
	View progressBar;
	TextView pageNumText;
	boolean downloaded = false;
	String lastImageUrl = "";
	private ViewPager viewPager;
	private String selectedUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_image_view);
		viewPager = (ViewPager) findViewById(R.id.show_image_view_pager);
		progressBar = findViewById(R.id.show_image_view_progressbar);
		pageNumText = (TextView) findViewById(R.id.show_image_view_page_text);
		findViewById(R.id.show_image_view_back_button).setOnClickListener(this);
		findViewById(R.id.show_image_view_save_button).setOnClickListener(this);
		// Despite its key, this extra carries the tapped image's URL, not an index; showImages
		// looks it up in the list.
		selectedUrl = getIntent().getStringExtra("select_position");
		imageUrlList = getIntent().getStringArrayListExtra("image_url_list");
		if (imageUrlList != null && imageUrlList.size() > 0) {
			showImages();
		} else {
			StringUtils.getInstance().fetchShareInfo(new ShowImageHandler(this), null, getIntent().getStringExtra("image_url"));
		}
	}

	/**
	 * imageUrlList must be set before this is called; it is package-visible so it can run once a
	 * list arrives from elsewhere.
	 */
	final void showImages() {
		// Pages are made on demand and removed when the pager drops them; instantiateItem returns
		// the ImageView as the page's key, so isViewFromObject compares by identity.
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageUrlList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(ShowImageActivity.this);
				ImageLoader.getInstance().displayImage(imageUrlList.get(position), image, new ShowImageLoadingListener(ShowImageActivity.this));
				container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.setOnPageChangeListener(new ImagePagerListener(this));
		// indexOf gives -1 for a URL not in the list, which becomes page 0; with 5 images and the
		// third tapped, index is 2 and the text reads 3/5.
		int index = Math.max(imageUrlList.indexOf(selectedUrl), 0);
		viewPager.setCurrentItem(index);
		pageNumText.setText((index + 1) + "/" + imageUrlList.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_image_view_back_button:
			finish();
			break;
		case R.id.show_image_view_save_button:
			// The save button may be pressed before any list has arrived.
			if (imageUrlList == null || imageUrlList.isEmpty()) {
				break;
			}
			String url = imageUrlList.get(viewPager.getCurrentItem());
			// The image just saved is not fetched again.
			if (downloaded && url.equals(lastImageUrl)) {
				ToastUtil.showShortText(this, "图片已经下载，打开系统相册就能看到了呦！");
				break;
			}
			// Recorded before the request is sent, so the next press is compared against this URL.
			lastImageUrl = url;
			// A maxWidth and maxHeight of 0 make Volley keep the image at full size, decoded as
			// ARGB_8888 at 4 bytes per pixel.
			RequestQueueHolder.getInstance(this).addToRequestQueue(new ImageRequest(url, new SaveImageCallback(this, url),
					0, 0, Bitmap.Config.ARGB_8888, new ShowImageErrorListener(this)));
			break;
		default:
			break;
		}
	}
}

/*
 * Binds a list entry to a row of small image, title, summary and a metadata line. setData hides
 * each optional piece when its value is blank: image, shop name, joined tag names and tag. The VIP
 * mark shows only for a true flag, and after the title is set a runnable with this unit is posted
 * to the title view.
 */
package com.zalvonia.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.model.Attachment;
import com.zalvonia.util.StringUtils;

import java.util.List;

/**
 * One list row: a small image, the title, a summary line, and a line of shop name, VIP mark, tags
 * and the item's tag. A blank value hides its view.
 */
public class NewsSingleUnit extends LinearLayout {
	/**
	 * Package-private, unlike the other views, and read through the unit passed to the posted
	 * runnable.
	 */
	TextView titleView;
	TextView summaryView;
	private SimpleDraweeView imageView;
	private TextView shopText;
	private TextView vipText;
	private TextView tagsText;
	private TextView tagText;

	public NewsSingleUnit(Context context) {
		super(context);
	}

	public NewsSingleUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageView = (SimpleDraweeView) findViewById(R.id.news_single_unit_image);
		titleView = (TextView) findViewById(R.id.news_single_unit_title_text);
		summaryView = (TextView) findViewById(R.id.news_single_unit_summary_text);
		shopText = (TextView) findViewById(R.id.news_single_unit_shop_text);
		vipText = (TextView) findViewById(R.id.news_single_unit_vip_text);
		tagsText = (TextView) findViewById(R.id.news_single_unit_tags_text);
		tagText = (TextView) findViewById(R.id.news_single_unit_tag_text);
	}

	/**
	 * Short form with no shop name and no VIP mark, so both of those views end up hidden.
	 */
	public void setData(String imageUrl, String title, String summary, List<Attachment> tags, String tag) {
		setData(imageUrl, title, null, summary, tags, false, tag);
	}

	public void setData(String imageUrl, String title, String shopName, String summary,
			List<Attachment> tags, Boolean vip, String tag) {
		// Both branches set visibility, so a reused row shows or hides the image to match the
		// current data.
		if (StringUtils.getInstance().isBlank(imageUrl)) {
			imageView.setVisibility(GONE);
		} else {
			imageView.setVisibility(VISIBLE);
			imageView.setImageURI(Uri.parse(imageUrl));
		}
		titleView.setText(title);
		// a two-line title leaves no room for the summary
		titleView.post(new NewsSingleLineRunnable(this));
		summaryView.setText(summary);
		showText(shopText, shopName);
		// A null Boolean counts as false.
		vipText.setVisibility(vip != null && vip ? VISIBLE : GONE);
		StringBuilder names = new StringBuilder();
		if (tags != null) {
			for (Attachment t : tags) {
				if (!StringUtils.getInstance().isBlank(t.getName())) {
					// Blank names are skipped and the rest are joined by single spaces: tags "A",
					// blank, "B" give "A B".
					names.append(names.length() > 0 ? " " : "").append(t.getName());
				}
			}
		}
		// An empty join, from null or all-blank tags, hides the tags view.
		showText(tagsText, names.toString());
		showText(tagText, tag);
	}

	/**
	 * Read items show a grey title.
	 */
	public void setTitleColor(boolean read) {
		titleView.setTextColor(getResources().getColor(read ? R.color.vl_grey : R.color.vl_black));
	}

	/**
	 * Text is set only when shown; a hidden view keeps its old text but is not drawn.
	 */
	private void showText(TextView view, String text) {
		if (StringUtils.getInstance().isBlank(text)) {
			view.setVisibility(GONE);
		} else {
			view.setText(text);
			view.setVisibility(VISIBLE);
		}
	}
}

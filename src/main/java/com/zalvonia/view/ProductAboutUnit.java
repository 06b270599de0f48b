/*
 * Builds a row of cells, each an image and a title, from either ad sections or related products.
 * Both setters first clear the container, then pass each entry's title and image to addCell.
 * addCell inflates a cell and gives it a UnitItemClickListener built with the context and the
 * entry.
 */
package com.zalvonia.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Model;
import com.zalvonia.model.NewsItem2;
import com.zalvonia.model.Section;

import java.util.List;

/**
 * A scrolling row of cells (image and title) for several related products or ads; a tap opens
 * the cell's item.
 */
public class ProductAboutUnit extends LinearLayout {
	private LinearLayout container;

	public ProductAboutUnit(Context context) {
		super(context);
	}

	public ProductAboutUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		container = (LinearLayout) findViewById(R.id.product_about_unit_container);
	}

	public void setAdsContent(List<Section> sections) {
		// Clearing first keeps repeated binds from stacking cells.
		container.removeAllViews();
		for (Section section : sections) {
			addCell(section, section.getTitle(), section.getImages());
		}
	}

	public void setContent(List<NewsItem2> items) {
		container.removeAllViews();
		for (NewsItem2 item : items) {
			addCell(item, item.getTitle(), item.getImage());
		}
	}

	/**
	 * Shared by both setters, with Model as the common type of sections and products.
	 */
	private void addCell(Model item, String title, ImageSet image) {
		// Inflated with no parent, so addView gives the cell the container's default layout
		// params.
		View cell = View.inflate(getContext(), R.layout.product_about_item, null);
		((SimpleDraweeView) cell.findViewById(R.id.product_about_item_image))
				.setImageURI(Uri.parse(image == null ? "" : image.getLargePath()));
		((TextView) cell.findViewById(R.id.product_about_item_title_text)).setText(title);
		// Every cell carries its own listener bound to its own entry.
		cell.setOnClickListener(new UnitItemClickListener(getContext(), item));
		container.addView(cell);
	}
}

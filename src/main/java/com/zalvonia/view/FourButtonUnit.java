/*
 * Fills four fixed text views with the titles of the first four events in a list. Each view gets
 * its own listener class built with this unit and its event, and setContent must be called after
 * inflation so the views can be found.
 */
package com.zalvonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.Event;

import java.util.List;

/**
 * Four featured items as buttons under the carousel.
 */
public class FourButtonUnit extends LinearLayout {
	/**
	 * Context kept from the constructor; the listeners receive this unit and can read it.
	 */
	Context context;

	public FourButtonUnit(Context context) {
		super(context);
		this.context = context;
	}

	public FourButtonUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * The list needs at least four entries, or get throws IndexOutOfBoundsException; entries after
	 * the fourth are ignored.
	 */
	public void setContent(List<Event> items) {
		// Views are looked up on every call rather than cached, so this works only once the layout
		// is inflated.
		TextView one = (TextView) findViewById(R.id.four_button_unit_one);
		TextView two = (TextView) findViewById(R.id.four_button_unit_two);
		TextView three = (TextView) findViewById(R.id.four_button_unit_three);
		TextView four = (TextView) findViewById(R.id.four_button_unit_four);
		one.setText(items.get(0).getTitle());
		one.setOnClickListener(new FourButtonOneClickListener(this, items.get(0)));
		two.setText(items.get(1).getTitle());
		two.setOnClickListener(new FourButtonTwoClickListener(this, items.get(1)));
		three.setText(items.get(2).getTitle());
		three.setOnClickListener(new FourButtonThreeClickListener(this, items.get(2)));
		four.setText(items.get(3).getTitle());
		four.setOnClickListener(new FourButtonFourClickListener(this, items.get(3)));
	}
}

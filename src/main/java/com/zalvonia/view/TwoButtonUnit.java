/*
 * Binds the first two events of a list to two child text buttons. Each button has its own listener
 * class, handed this unit and its event.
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
 * Two featured items as buttons under the carousel.
 */
public class TwoButtonUnit extends LinearLayout {
	Context context;

	public TwoButtonUnit(Context context) {
		super(context);
		this.context = context;
	}

	public TwoButtonUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * items must hold at least two events, or get(1) throws; the buttons are looked up on each
	 * call, so inflation must be complete.
	 */
	public void setContent(List<Event> items) {
		TextView one = (TextView) findViewById(R.id.two_button_unit_one);
		TextView two = (TextView) findViewById(R.id.two_button_unit_two);
		one.setText(items.get(0).getTitle());
		one.setOnClickListener(new TwoButtonOneClickListener(this, items.get(0)));
		two.setText(items.get(1).getTitle());
		two.setOnClickListener(new TwoButtonTwoClickListener(this, items.get(1)));
	}
}

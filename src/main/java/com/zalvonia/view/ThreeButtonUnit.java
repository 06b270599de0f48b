/*
 * Binds the first three events of a list to three child text buttons, each getting its event's
 * title and a click listener that opens that event.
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
 * Three featured items as buttons under the carousel.
 */
public class ThreeButtonUnit extends LinearLayout {

	public ThreeButtonUnit(Context context) {
		super(context);
	}

	public ThreeButtonUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * items must hold at least three events, since get throws on a shorter list, and any beyond
	 * the third are ignored; the buttons are looked up among the children, so inflation must be
	 * complete.
	 */
	public void setButton(List<Event> items) {
		int[] ids = {R.id.three_button_unit_one, R.id.three_button_unit_two, R.id.three_button_unit_three};
		for (int i = 0; i < ids.length; i++) {
			TextView button = (TextView) findViewById(ids[i]);
			button.setText(items.get(i).getTitle());
			button.setOnClickListener(new UnitItemClickListener(getContext(), items.get(i)));
		}
	}
}

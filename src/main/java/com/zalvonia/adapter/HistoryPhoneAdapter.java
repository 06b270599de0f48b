/*
 * Lists remembered phone numbers, which live in the saved_phone_num preference as one comma-joined
 * string. addPhone reads, reorders and writes that string directly. The adapter shows masked
 * numbers from its own list and, on a delete tap, removes the row and writes its whole list back
 * to the same preference.
 */
package com.zalvonia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of the remembered phone numbers (pref "saved_phone_num", comma-separated), each masked and
 * with a delete control.
 */
public class HistoryPhoneAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private List<String> phones;

	public HistoryPhoneAdapter(Context context, List<String> phones) {
		this.context = context;
		this.phones = phones;
	}

	/**
	 * Remembers a number that has just logged in, once, at the front of the list.
	 */
	public static void addPhone(String phone) {
		String saved = ZalvoniaApplication.preferences.getString("saved_phone_num", "");
		List<String> list = new ArrayList<String>();
		if (!saved.equals("")) {
			// Wrapped in an ArrayList because the Arrays.asList view cannot grow or shrink.
			list.addAll(Arrays.asList(saved.split(",")));
		}
		list.remove(phone);
		// Example: saved "a,b,c" with phone "b" gives "b,a,c", and a new "d" then gives "d,b,a,c".
		list.add(0, phone);
		ZalvoniaApplication.preferences.edit().putString("saved_phone_num", TextUtils.join(",", list)).commit();
	}

	@Override
	public int getCount() {
		return phones.size();
	}

	@Override
	public Object getItem(int position) {
		return phones.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = View.inflate(context, R.layout.history_phone_unit, null);
		}
		((TextView) view.findViewById(R.id.history_phone_unit_text))
				.setText(StringUtils.getInstance().maskPhone(phones.get(position)));
		View delete = view.findViewById(R.id.history_phone_unit_delete);
		// The row index rides on the delete view, since one listener serves every row.
		delete.setTag(position);
		delete.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Unboxing to int picks remove(int index); passing the Integer would call remove(Object)
		// and look for an equal element instead.
		phones.remove((int) (Integer) v.getTag());
		ZalvoniaApplication.preferences.edit().putString("saved_phone_num", TextUtils.join(",", phones)).commit();
		notifyDataSetChanged();
		onPhoneRemoved();
	}

	/**
	 * Hook run after a number is deleted from the list and from the preference.
	 */
	protected void onPhoneRemoved() {
	}
}

// Stand-in for com.paging.listview.SectionedBaseAdapter (pinned-header list library).
package com.paging.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** An adapter of sections, each shown as its header row followed by its item rows. */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /** {section, row in it} of a list position; row -1 is the section's header; null past the end. */
    private int[] locate(int position) {
        for (int section = 0; section < getSectionCount(); section++) {
            int rows = getCountForSection(section) + 1;
            if (position < rows) {
                return new int[] {section, position - 1};
            }
            position -= rows;
        }
        return null;
    }

    public int getSectionForPosition(int position) {
        return locate(position)[0];
    }

    public boolean isGroupHeader(int position) {
        int[] at = locate(position);
        return at != null && at[1] < 0;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isGroupHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent)
                : getItemView(at[0], at[1], convertView, parent);
    }
}

/*
 * Shows a drop-down list of saved phone numbers below an anchor view. The numbers come from the
 * app's shared preferences as one comma-separated string and go into a list the adapter shares.
 * Each show reloads that list before refreshing the adapter. Picking a row writes the number into
 * the anchor. A removal that empties the list closes the popup and calls onHistoryEmpty.
 */
package com.zalvonia.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvonia.activity.R;
import com.zalvonia.adapter.HistoryPhoneAdapter;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneHistoryPopup
{
    private Context context;
    private int offsetX;
    private int offsetY;
    PopupWindow popup;
    /**
     * Shared by reference with the adapter and the click listener; it is cleared and refilled in
     * place, never reassigned.
     */
    List<String> phoneNumbers = new ArrayList<String>();  // 手机号码列表
    private ListView listView;
    private HistoryPhoneAdapter adapter;
    View anchorView;  // anchor view
    private View inflatedView;

    /**
     * Wraps a content view supplied by the caller; no list view or adapter is created, and the
     * anchor is set after initPopup.
     */
    public PhoneHistoryPopup(Context context, View view, View anchorView, int width, int height)
    {
        this.context = context;
        this.popup = new PopupWindow(view, width, height);
        this.initPopup();

        this.anchorView = anchorView;
    }
    
    public PhoneHistoryPopup(Context context, View anchorView)
    {
        this.context = context;
        // 初始化显示历史手机号码控件
        this.inflatedView = View.inflate(context, R.layout.history_phone_view, null);
        this.anchorView = anchorView;
        // Width is the anchor's current width, which is zero if the anchor has not been measured
        // yet; height is 200 dp converted to pixels.
        this.popup = new PopupWindow(
                this.inflatedView,
                this.anchorView.getWidth(),
                DensityUtil.dip2px(context, 200.0F));
        this.initPopup();
        // Needs inflatedView, which is assigned above.
        this.initList();
    }
    
    // 初始化 popup
    private void initPopup() {
        /* 设置PopupWindow可以获得焦点 */
        this.popup.setFocusable(true);
        /* 设置PopupWindow可以点击窗口外面的范围 */
        this.popup.setOutsideTouchable(true);
        /* 更新popupwindow内容 */
        this.popup.update();
        /* 点击其它地点时PopupWindow消失 */
        this.popup.setBackgroundDrawable(new BitmapDrawable());

        // 设置 popup 偏移量
        this.offsetX = 10;
        this.offsetY = 10;
    }
    
    // 重新偏移量
    public void setOffset(int x, int y) {
        // Only showAsDropDown reads the offsets, so new values take effect on the next show.
        this.offsetX = x;
        this.offsetY = y;
    }
    
    public void show() {
        // Reloading first makes numbers saved since the last show appear; the adapter is refreshed
        // only if one exists.
        this.loadHistory();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        // Without setOffset, the offsets are 10 px each, as set in initPopup.
        this.popup.showAsDropDown(this.anchorView, this.offsetX, this.offsetY);
    }
    
    public void dismiss() {
        this.popup.dismiss();
    }
    
    // 初始化列表
    private void initList() {
        this.loadHistory();
        // The list view is looked up inside the inflated layout, so this works only with the
        // inflating constructor.
        this.listView = (ListView) this.inflatedView.findViewById(R.id.history_phone_listview);
        this.listView.setOnItemClickListener(new PhoneHistoryItemClickListener(this));
        this.adapter = new PhoneHistoryAdapter(this, this.context, this.phoneNumbers);
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Hook for subclasses, called by the adapter after a removal empties the list; empty here.
     */
    protected void onHistoryEmpty()
    {

    }
    
    // 加载保存的历史手机号码
    private void loadHistory() {
        String savedPhoneNumber = ZalvoniaApplication.preferences
                .getString("saved_phone_num", "");        
        // A stored value such as a,b gives two entries; split drops trailing empty pieces, so a,b,
        // also gives two.
        String[] phoneNums = savedPhoneNumber.split(",");
        // "".split(",") 返回含有一个元素的数组containg ""，所以要判断一下长度为1 的数组
        if (phoneNums.length == 1 && phoneNums[0].equals("")) {
            this.phoneNumbers.clear();
        }
        else
        {
            // Refilled in place: the adapter shares this list, so it sees each reload.
            this.phoneNumbers.clear();
            this.phoneNumbers.addAll(Arrays.asList(phoneNums));
        }
    }
}

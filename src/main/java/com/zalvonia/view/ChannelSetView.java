/*
 * Lets the user move Category channels between two grids: a draggable grid of selected ones and a
 * second grid of the rest, both loaded from ItemRepository when initialize runs. A tap on a
 * movable item snapshots its view into an ImageView and adds the Category to the opposite adapter
 * while that adapter is disabled. After 50 ms, a runnable receives the snapshot, start location,
 * Category and position, and animateMove slides the snapshot across an overlay in parentGroup.
 * Pressing back saves both lists if the user grid changed and reports that flag to the
 * BooleanCallback.
 */
package com.zalvonia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.adapter.ChannelAdapter;
import com.zalvonia.adapter.DragAdapter;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.BooleanCallback;
import com.zalvonia.model.Category;
import com.zalvonia.util.ItemRepository;

import java.util.ArrayList;

public class ChannelSetView extends LinearLayout implements AdapterView.OnItemClickListener {
    DragAdapter userAdapter;
    ChannelAdapter otherAdapter;
    DragGrid userGrid;
    OtherGridView otherGrid;
    ArrayList<Category> otherChannels;
    ArrayList<Category> userChannels;
    /**
     * While this is true, onItemClick ignores every tap. This class itself never sets it.
     */
    boolean clickBlocked = false;
    private ViewGroup parentGroup;
    private Button hideButton;
    private Context context;

    BooleanCallback listener;

    public ChannelSetView(Context context) {
        super(context);
        userChannels = new ArrayList();
        otherChannels = new ArrayList();
        this.context = context;
    }

    public ChannelSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        userChannels = new ArrayList();
        otherChannels = new ArrayList();
        this.context = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();

        userGrid = (DragGrid) findViewById(R.id.channel_set_userGridView);
        otherGrid = (OtherGridView) findViewById(R.id.channel_set_otherGridView);
        hideButton = (Button) findViewById(R.id.channel_set_hide_button);

        hideButton.setOnClickListener(new ChannelSetClickListener(this));
    }

    /**
     * Back always returns false after saving, so the key is not reported as consumed here.
     * listener must already be set through initialize, or the callback call fails.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean changed = saveChannels();
            listener.onBooleanResult(changed);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    /**
     * Must run after inflation, because bindAdapters sets adapters on the grids found in
     * onFinishInflate. parentGroup becomes the host for the animation overlays.
     */
    public void initialize(ViewGroup parentGroup, BooleanCallback listener) {
        this.parentGroup = parentGroup;
        this.listener = listener;
        bindAdapters();
    }

    private void bindAdapters() {
        // The casts require the repository to return ArrayList instances, and these same list
        // objects are handed to the adapters.
        userChannels = (ArrayList) ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).getSelectedItems();
        otherChannels = (ArrayList) ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).getUnselectedItems();
        userAdapter = new DragAdapter(context, userChannels);
        userGrid.setAdapter(userAdapter);
        otherAdapter = new ChannelAdapter(context, otherChannels);
        otherGrid.setAdapter(otherAdapter);

        // Both grids share this view as their click listener, and onItemClick tells them apart by
        // view id.
        otherGrid.setOnItemClickListener(this);
        userGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (clickBlocked) return;

        switch (parent.getId()) {
            case R.id.channel_set_userGridView:
                // The first user channel cannot be moved.
                if (position != 0) {
                    ImageView moveImageView = createSnapshot(view);
                    if (moveImageView != null) {
                        TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                        int[] startLocation = new int[2];
                        newTextView.getLocationInWindow(startLocation);
                        final Category channel = ((DragAdapter) parent.getAdapter()).itemAt(position);//获取点击的频道内容
                        // The opposite adapter is disabled and receives the Category immediately.
                        // The posted runnable carries on after 50 ms.
                        otherAdapter.setEnabled(false);
                        otherAdapter.addItem(channel);
                        new Handler().postDelayed(new ChannelSetRemoveRunnable(this, moveImageView, startLocation, channel, position),
                                50L);
                    }
                }
                break;
            case R.id.channel_set_otherGridView:
                ImageView moveImageView = createSnapshot(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    final Category channel = ((ChannelAdapter) parent.getAdapter()).itemAt(position);
                    // Mirrors the user-grid branch with the roles swapped. Here the user adapter
                    // is disabled and receives the Category, and every position is movable.
                    userAdapter.setEnabled(false);
                    userAdapter.addItem(channel);
                    new Handler().postDelayed(new ChannelSetAddRunnable(this, moveImageView, startLocation, channel, position),
                        50L);
                    break;
                }
        }
    }

    /**
     * A fresh overlay is made for each move. The 300 ms translation runs from startLocation to
     * endLocation, and with fill-after off, the view is not held at the end position once the
     * animation finishes.
     */
    final void animateMove(final View moveImageView,
            int[] startLocation, int[] endLocation, final Category channel,
            final GridView gridView) {
        int[] initLocation = new int[2];
        moveImageView.getLocationInWindow(initLocation);
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = attachToGroup(moveViewGroup, moveImageView, initLocation);
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new ChannelSetAnimationListener(this, moveViewGroup, mMoveView,
                gridView));
    }

    private View attachToGroup(ViewGroup moveViewGroup,
                               View moveImageView, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        // addView rejects a child that already has a parent, so the snapshot must be unattached.
        // Each snapshot from createSnapshot is a new ImageView.
        moveViewGroup.addView(moveImageView);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Margins equal to the window coordinates place the snapshot at that offset from the
        // overlay's top-left corner. For example, a location of (120, 340) gives leftMargin 120
        // and topMargin 340.
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        moveImageView.setLayoutParams(mLayoutParams);
        return moveImageView;
    }

    /**
     * Each call adds a new overlay to parentGroup; ChannelSetAnimationListener removes it when the
     * move ends.
     */
    private ViewGroup getMoveViewGroup() {
        LinearLayout moveViewGroup = new LinearLayout(context);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        moveViewGroup.setLayoutParams(mLayoutParams);
        parentGroup.addView(moveViewGroup);
        return moveViewGroup;
    }

    private ImageView createSnapshot(View view) {
        Bitmap cache;
        ImageView iv = null;
        // Destroying the old cache first makes the drawing cache rebuild from the view's current
        // look before it becomes the snapshot bitmap.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        iv = new ImageView(context);
        iv.setImageBitmap(cache);
        return iv;
    }

    final boolean saveChannels() {
        // The repository is cleared and rewritten only when the user adapter reports a change. It
        // is cleared first, then the user grid's items are marked selected and the other grid's
        // items unselected.
        if(userAdapter.hasChanged()) {
            ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).clear();
            ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).markSelected(userAdapter.getItems());
            ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).markUnselected(otherAdapter.getItems());
        }

        // hasChanged is queried again after saving, and that value is what the back key passes to
        // the listener.
        return userAdapter.hasChanged();
    }
}

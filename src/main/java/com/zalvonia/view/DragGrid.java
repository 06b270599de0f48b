/*
 * Drives drag-to-reorder on a grid. onInterceptTouchEvent records each touch-down and installs a
 * long-click listener holding a copy of that event. Once startDrag floats a bitmap of the item in
 * its own window, onTouchEvent takes over: moves drag the bitmap with onDrag and, while isMoving
 * is false, onMove animates the cells between the lifted and the hovered position. Up or cancel
 * removes the bitmap, then has the adapter show the hidden cell again and redraw. Offsets,
 * positions and cell size are package-private and are read here but assigned only elsewhere in the
 * package.
 */
package com.zalvonia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalvonia.adapter.DragAdapter;

/**
 * The subscribed channels' grid: a long press lifts an item (not the first) and dragging it over
 * another cell shifts the cells between; the adapter moves the item when the last shift ends.
 */
public class DragGrid extends GridView {
	/**
	 * Touch-down point in grid coordinates, overwritten on every ACTION_DOWN.
	 */
	int downX;
	int downY;
	// screen position of the grid's origin
	int windowOffsetX;
	/**
	 * Read by nothing in this class; like the other package-private drag fields it is left for the
	 * listener classes.
	 */
	int windowOffsetY;
	// touch point inside the dragged item
	int dragOffsetX;
	/**
	 * With dragOffsetX, subtracted from raw finger coordinates so the floating copy keeps the grab
	 * point under the finger.
	 */
	int dragOffsetY;
	/**
	 * Not read in this class.
	 */
	int startPosition;
	/**
	 * Adapter position of the lifted item; while it is INVALID_POSITION, onTouchEvent hands events
	 * to GridView.
	 */
	int dragPosition;
	/**
	 * Last cell hovered over, set by onMove; its animation is the one that gets tagged.
	 */
	int dropPosition;
	/**
	 * Cell size in pixels; onMove divides the spacing by it to express a step in cell-relative
	 * units.
	 */
	int itemHeight;
	int itemWidth;
	int itemTotalCount;
	int rowCount;
	/**
	 * onMove's row-wrap math assumes the grid really has this many columns.
	 */
	int columnCount = 4;
	int lastRowItemCount;
	ViewGroup dragItemView = null;
	Vibrator vibrator;
	/**
	 * While true, moves only reposition the floating image and start no new shifts.
	 */
	boolean isMoving = false;
	/**
	 * Holds the toString of the drop cell's animation, so the animation listener can tell that one
	 * apart from the other shifts.
	 */
	String lastAnimationTag;
	private ImageView dragImageView = null;
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams windowParams = null;
	/**
	 * Replaced in init by 15dp in pixels; verticalSpacing is set equal to it.
	 */
	private int horizontalSpacing = 15;
	private int verticalSpacing = 15;

	public DragGrid(Context context) {
		super(context);
		init(context);
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Converts 15dp to pixels, e.g. density 2.0 gives 30.
		horizontalSpacing = Math.round(15 * context.getResources().getDisplayMetrics().density);
		verticalSpacing = horizontalSpacing;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			// Each touch gets a new listener with its own copy of the down event, because the
			// framework recycles the event it passes in.
			setOnItemLongClickListener(new DragGridItemLongClickListener(this, MotionEvent.obtain(ev)));
		}
		// Interception stays with GridView, so ordinary taps and scrolling still work.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Drag mode holds only while a floating image exists and a valid item is lifted.
		if (dragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Raw screen coordinates position the floating window; the view coordinates x and
				// y are for hit-testing cells.
				onDrag((int) ev.getRawX(), (int) ev.getRawY());
				if (!isMoving) {
					onMove(x, y);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The floating window goes first, then onDrop brings back the hidden cell and
				// rebinds the grid.
				stopDrag();
				onDrop();
				// Lets the scrolling parent intercept touches again now the drag is over.
				requestDisallowInterceptTouchEvent(false);
				break;
			}
			// During a drag every event is consumed, so the grid neither scrolls nor fires item
			// clicks.
			return true;
		}
		return super.onTouchEvent(ev);
	}

	// Expanded to its full height: the editor scrolls as a whole.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by two keeps the size clear of the MeasureSpec's two mode bits while staying
		// large enough for every row to be measured.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	/**
	 * Shows the item's copy under the finger, above the window.
	 */
	void startDrag(Bitmap dragBitmap, int rawX, int rawY) {
		// Removes any image left from an earlier drag, so only one floating window ever exists.
		stopDrag();
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Keeps the grab point under the finger: a raw x of 500 with an offset of 40 puts the
		// window's left edge at 460.
		windowParams.x = rawX - dragOffsetX;
		windowParams.y = rawY - dragOffsetY;
		windowParams.width = dragBitmap.getWidth();
		windowParams.height = dragBitmap.getHeight();
		// The window is not touchable, so later move events keep reaching the grid rather than the
		// floating image.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;
		ImageView iv = new ImageView(getContext());
		iv.setImageBitmap(dragBitmap);
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(iv, windowParams);
		dragImageView = iv;
	}

	/**
	 * Blanks the lifted item's cell until it is dropped.
	 */
	void onDragStarted() {
		((DragAdapter) getAdapter()).setShowDropItem(false);
	}

	/**
	 * Does nothing when no image is shown; clearing the field ends drag mode in onTouchEvent.
	 */
	private void stopDrag() {
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	/**
	 * Follows the finger by moving the floating window with the same grab offset used in
	 * startDrag.
	 */
	private void onDrag(int rawX, int rawY) {
		windowParams.x = rawX - dragOffsetX;
		windowParams.y = rawY - dragOffsetY;
		windowManager.updateViewLayout(dragImageView, windowParams);
	}

	/**
	 * Undoes onDragStarted's hiding and makes the grid rebind from the adapter.
	 */
	private void onDrop() {
		DragAdapter adapter = (DragAdapter) getAdapter();
		adapter.setShowDropItem(true);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Over another cell (never the first), shifts each cell between one step towards the lifted
	 * one; the last shift's listener moves the item in the adapter.
	 */
	private void onMove(int x, int y) {
		// pointToPosition gives INVALID_POSITION (-1) between cells; the check below drops that,
		// and also position 0, which never takes part.
		int position = pointToPosition(x, y);
		if (position <= 0 || position == dragPosition) {
			return;
		}
		dropPosition = position;
		// Positive when dragging forward: lifting 2 onto 5 gives 3, so cells 3, 4 and 5 each move
		// one step back.
		int moveCount = dropPosition - dragPosition;
		// One cell step in self-relative units, the cell plus the gap as a fraction of it: width
		// 100 with spacing 30 gives 1.3.
		float stepX = (float) horizontalSpacing / itemWidth + 1.0f;
		float stepY = (float) verticalSpacing / itemHeight + 1.0f;
		for (int i = 0; i < Math.abs(moveCount); i++) {
			int holdPosition;
			float toX;
			float toY = 0;
			if (moveCount > 0) {
				holdPosition = dragPosition + i + 1;
				toX = -stepX;
				// With 4 columns and a drag from 2 to 5, cell 4 starts a row, so it moves 3 steps
				// right and one row up into slot 3, while cells 3 and 5 move one step left.
				if (holdPosition % columnCount == 0) {
					// first of its row: up to the end of the row above
					toX = (columnCount - 1) * stepX;
					toY = -stepY;
				}
			} else {
				holdPosition = dragPosition - i - 1;
				toX = stepX;
				if ((holdPosition + 1) % columnCount == 0) {
					// last of its row: down to the start of the row below
					toX = -(columnCount - 1) * stepX;
					toY = stepY;
				}
			}
			// Children exist only for visible rows, so the adapter position is offset by the first
			// visible position.
			ViewGroup moveView = (ViewGroup) getChildAt(holdPosition - getFirstVisiblePosition());
			Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, toY);
			// Fill-after leaves each cell drawn at its shifted place until the grid is rebound.
			animation.setFillAfter(true);
			animation.setDuration(300L);
			// Only the animation on the drop cell is tagged, marking which shift ends last.
			if (holdPosition == dropPosition) {
				lastAnimationTag = animation.toString();
			}
			// Every shift gets a listener; only the tagged one is told apart by lastAnimationTag.
			animation.setAnimationListener(new DragGridAnimationListener(this));
			moveView.startAnimation(animation);
		}
	}
}

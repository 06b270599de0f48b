/*
 * Starts dragging a grid item on long press, using the touch event given at construction for
 * coordinates. It records the item's size and the grid's row layout, and works out where the
 * finger sits inside the item and the window. It then snapshots the item into a bitmap, vibrates,
 * and gives the bitmap to startDrag before hiding the original cell.
 */
package com.zalvonia.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvonia.activity.R;

/**
 * 订阅项目长按
 */
class DragGridItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final DragGrid grid;
    final MotionEvent event;
    
    DragGridItemLongClickListener(DragGrid grid, MotionEvent event) {
        this.grid = grid;
        this.event = event;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        boolean drag = false;
        int x = (int) this.event.getX();
        int y = (int) this.event.getY();
        this.grid.startPosition = position;
        this.grid.dragPosition = position;

        // Only positions above 0 start a drag; a long press on the first item returns false.
        if (this.grid.startPosition > 0)
        {
            // Children are indexed from the first visible position, so position 7 with 4 first
            // visible is child 3.
            ViewGroup itemView = (ViewGroup) this.grid
                    .getChildAt(this.grid.dragPosition - this.grid.getFirstVisiblePosition());
            ((TextView) itemView.findViewById(R.id.text_item)).setSelected(true);
            ((TextView) itemView.findViewById(R.id.text_item)).setEnabled(false);

            this.grid.itemHeight = itemView.getHeight();
            this.grid.itemWidth = itemView.getWidth();
            this.grid.itemTotalCount = this.grid.getCount();
            // Row count rounds up: 10 items in 4 columns give 2 full rows with 2 left over, so 3
            // rows.
            this.grid.rowCount = (this.grid.itemTotalCount / this.grid.columnCount);
            this.grid.lastRowItemCount = (this.grid.itemTotalCount % this.grid.columnCount);
            if (this.grid.lastRowItemCount != 0)
                this.grid.rowCount = (1 + this.grid.rowCount);

            if (this.grid.dragPosition != -1)
            {
                // Distance from the item's left and top edges to the grid's downX and downY.
                this.grid.dragOffsetX = (this.grid.downX - itemView.getLeft());
                this.grid.dragOffsetY = (this.grid.downY - itemView.getTop());
                // Raw minus local coordinates is the grid's screen offset: local (30,40) and raw
                // (30,240) give (0,200).
                this.grid.windowOffsetX = ((int) (this.event.getRawX() - x));
                this.grid.windowOffsetY = ((int) (this.event.getRawY() - y));
                this.grid.dragItemView = itemView;
                // The old cache is destroyed first, so the bitmap copies the item's current
                // selected, disabled look.
                this.grid.dragItemView.destroyDrawingCache();
                this.grid.dragItemView.setDrawingCacheEnabled(true);
                Bitmap dragBitmap = Bitmap.createBitmap(this.grid.dragItemView
                        .getDrawingCache());
                this.grid.vibrator.vibrate(50L);

                this.grid.startDrag(dragBitmap, (int) this.event.getRawX(),
                        (int) this.event.getRawY());
                this.grid.onDragStarted();
                // The cell is hidden only after the bitmap has been copied from it.
                this.grid.dragItemView.setVisibility(View.INVISIBLE);
                this.grid.isMoving = false;
                // Keeps parent views from intercepting the touch stream during the drag.
                this.grid.requestDisallowInterceptTouchEvent(true);
                drag = true;
            }
            
        }

        // Returning true consumes the long press.
        return drag;
    }
}

package CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

/**
 * RecyclerView whose rows slide left to reveal their delete child (item_delete or del_icon).
 * A row slid past half the delete child's width stays open; touching another row, or
 * back_normal, closes it. setEnabledSlide(false) turns sliding off.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private boolean enabledSlide = true;
    private float downX, downY, lastX;
    private boolean sliding;
    private View touchedRow;
    private View openRow;
    /**
     * Not reset when the row closes; it keeps the last opened position.
     */
    private int lastPosition = -1;

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnabledSlide(boolean enabledSlide) {
        this.enabledSlide = enabledSlide;
        if (!enabledSlide) {
            closeOpenRow();
        }
    }

    /** Adapter position of the row opened last, or -1. */
    public int getLastPosition() {
        return lastPosition;
    }

    /**
     * Slides the given row (if any), the row at position, and the open row back to normal.
     */
    public void back_normal(View row, int position) {
        if (row != null) {
            row.scrollTo(0, 0);
        }
        // position may name a different row than row; a position with no visible holder is
        // skipped.
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.scrollTo(0, 0);
        }
        closeOpenRow();
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    private static int menuWidth(View row) {
        View menu = row.findViewById(R.id.item_delete);
        if (menu == null) {
            menu = row.findViewById(R.id.del_icon);
        }
        return menu == null ? 0 : menu.getWidth();
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        // A recycled row must come back closed.
        child.scrollTo(0, 0);
        // Forgetting the row keeps closeOpenRow from scrolling a view that is now bound to another
        // item.
        if (child == openRow) {
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!enabledSlide) {
            return super.onInterceptTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                touchedRow = findChildViewUnder(e.getX(), e.getY());
                // A touch on another row or on empty space closes the open row; touching the open
                // row itself keeps it for sliding.
                if (openRow != null && openRow != touchedRow) {
                    closeOpenRow();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSlide(e)) {
                    // Intercepting sends CANCEL to the touched child and routes the rest of the
                    // gesture to onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /** A mostly horizontal move past the touch slop on a row with a delete child starts a slide. */
    private boolean startSlide(MotionEvent e) {
        float dx = e.getX() - downX;
        float dy = e.getY() - downY;
        if (touchedRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                && menuWidth(touchedRow) > 0) {
            sliding = true;
            // Restarting from here avoids a jump by the distance already moved inside the slop.
            lastX = e.getX();
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Rows that take no touches leave the whole gesture to this view, without intercepting.
        if (!sliding && enabledSlide && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startSlide(e);
        }
        if (!sliding || touchedRow == null) {
            return super.onTouchEvent(e);
        }
        int max = menuWidth(touchedRow);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. For example, with max 200 and scrollX
                // 150, a move of 80 px left gives 230, clamped to 200.
                int x = touchedRow.getScrollX() + (int) (lastX - e.getX());
                touchedRow.scrollTo(Math.max(0, Math.min(max, x)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For example, with max 200, a scrollX of 100 snaps open and 99 snaps closed.
                if (touchedRow.getScrollX() >= max / 2) {
                    touchedRow.scrollTo(max, 0);
                    openRow = touchedRow;
                    lastPosition = getChildAdapterPosition(touchedRow);
                } else {
                    touchedRow.scrollTo(0, 0);
                    if (openRow == touchedRow) {
                        openRow = null;
                    }
                }
                sliding = false;
                break;
        }
        // Consuming every event of a slide keeps the list from scrolling vertically in the
        // meantime.
        return true;
    }
}

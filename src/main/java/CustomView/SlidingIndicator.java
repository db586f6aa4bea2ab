package CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner indicator: a track with one segment per page and a bar that slides along it as the
 * pager scrolls (page index plus scroll fraction, from setViewLayoutParams).
 */
public class SlidingIndicator extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float segmentWidth;
    private final float barHeight;
    private int number;
    private float position;

    public SlidingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        segmentWidth = 12 * density;
        barHeight = 3 * density;
        trackPaint.setColor(Color.parseColor("#33000000"));
        barPaint.setColor(Color.parseColor("#1E6FD9"));
    }

    /**
     * Resets the bar to the first page; call slidingIndicatorShow afterwards to update visibility.
     */
    public void setNumber(int number) {
        this.number = number;
        position = 0;
    }

    public void slidingIndicatorShow() {
        // One page needs no indicator.
        setVisibility(number > 1 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    /**
     * Moves the bar to page index plus offset (0..1 towards the next page); past the last page it
     * wraps back to the first.
     */
    public void setViewLayoutParams(int index, float offset) {
        if (number <= 0) {
            return;
        }
        // index % number folds the large indices of a looping pager; the clamp keeps the bar on
        // the track. For example, 3 pages, index 5 and offset 0.3 give 2.3, drawn at 2.
        position = (index % number) + offset;
        if (position > number - 1) {
            position = number - 1;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (number <= 1) {
            return;
        }
        // The track is centred. For example, 4 pages at density 3 give 36 px segments and a 144 px
        // track, starting at 78 in a 300 px view.
        float left = (getWidth() - segmentWidth * number) / 2f;
        float top = (getHeight() - barHeight) / 2f;
        float r = barHeight / 2f;
        rect.set(left, top, left + segmentWidth * number, top + barHeight);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        // The bar covers one segment, shifted by position segments from the track's start.
        float barLeft = left + segmentWidth * position;
        rect.set(barLeft, top, barLeft + segmentWidth, top + barHeight);
        canvas.drawRoundRect(rect, r, r, barPaint);
    }
}

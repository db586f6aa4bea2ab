/*
 * Maps the drawable onto the view through one shared Matrix. fitImage rebuilds it as a centred fit
 * whenever the view size or the drawable changes, and resets the zoom. The scale listener
 * multiplies each pinch step onto that matrix and tracks the total zoom in scale. onTouchEvent
 * passes every event to the detector first. It then swallows the gesture if a pinch has happened
 * or more than one finger is down; otherwise the event goes to ImageView's normal click handling.
 * The scaled flag links the listener to onTouchEvent and is cleared at each ACTION_DOWN.
 */
package CustomView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that shows its image fitted to the view and lets it be zoomed by pinching (1x..4x,
 * around the pinch focus). A tap without a pinch still reaches the click listener.
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image: 1 means exactly fitted, and onScale keeps it within
     * 1..MAX_SCALE.
     */
    private float scale = 1f;
    private boolean scaled;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The total zoom is clamped first, and the clamped total is then turned back into
                // the step actually applied. For example, at scale 3.5 a factor of 1.5 gives
                // target 4 and a step of 4/3.5 ≈ 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                scaled = true;
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    /** Scales the image to fit the view, centred, and resets the zoom. */
    private void fitImage() {
        Drawable d = getDrawable();
        // matrix can be null if setImageDrawable runs from the superclass constructor, before this
        // class's field initializers. A width or height of 0 means the view is not laid out yet.
        if (d == null || matrix == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        setScaleType(ScaleType.MATRIX);
        // The smaller ratio is taken so the whole image fits. For example, a 1000x500 image in a
        // 500x500 view gives min(0.5, 1.0) = 0.5, so it is drawn 500x250 and shifted down by (500
        // - 250) / 2 = 125.
        float fit = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(fit, fit);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2f, (getHeight() - d.getIntrinsicHeight() * fit) / 2f);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scaled = false;
        }
        scaleDetector.onTouchEvent(event);
        if (scaled || event.getPointerCount() > 1) {
            // A pinch is not a click.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                cancelLongPress();
                setPressed(false);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}

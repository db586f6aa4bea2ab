/*
 * Collects up to four digits from a number keypad in a fixed array and draws four centred boxes
 * holding the entered digits. Each accepted key redraws the view and reports the entered prefix to
 * CallbackCurrent. A key past the fourth, or a delete when no box is filled, is ignored and
 * reports nothing.
 */
package CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Box for a 4-digit verification code fed by an on-screen keypad: onNum fills the next box,
 * onDelete clears the last one. After each change CallbackCurrent gets the number of digits
 * entered and the digits themselves; a count of 4 means the code is complete.
 */
public class EasyEditText extends View implements NumberKeyboardListener {
    public static final int CODE_LENGTH = 4;
    /**
     * Invariant: values[0..count-1] hold the digits and every slot from count on is null, which is
     * how onDraw decides which boxes get text.
     */
    private final String[] values = new String[CODE_LENGTH];
    private int count;
    private CallbackCurrent callbackCurrent;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EasyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#999999"));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCallbackCurrent(CallbackCurrent callbackCurrent) {
        this.callbackCurrent = callbackCurrent;
    }

    @Override
    public void onNum(String num) {
        if (count >= CODE_LENGTH) {
            return;
        }
        values[count++] = num;
        changed();
    }

    @Override
    public void onDelete() {
        if (count == 0) {
            return;
        }
        values[--count] = null;
        changed();
    }

    @Override
    public void onDialogShow() {
    }

    @Override
    public void onDialogDismiss() {
    }

    private void changed() {
        invalidate();
        if (callbackCurrent != null) {
            // The callback gets a new array of exactly count digits, e.g. after keys 5 and 7 it
            // gets (2, ["5","7"]), so changing it does not touch the view's state.
            String[] entered = new String[count];
            System.arraycopy(values, 0, entered, 0, count);
            callbackCurrent.callbackvalue(count, entered);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) CODE_LENGTH;
        // Each box is 80% of the smaller of cell width and view height, centred in its cell: at
        // 400x80 px a cell is 100, a side 64, top 8, and box 1 is centred at x 150.
        float side = Math.min(cell, getHeight()) * 0.8f;
        float top = (getHeight() - side) / 2f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float cx = cell * i + cell / 2f;
            canvas.drawRect(cx - side / 2f, top, cx + side / 2f, top + side, boxPaint);
            if (values[i] != null) {
                // Baseline that centres the digit vertically, since ascent is negative and descent
                // positive.
                float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(values[i], cx, y, textPaint);
            }
        }
    }

    public interface CallbackCurrent {
        void callbackvalue(int count, String[] values);
    }
}

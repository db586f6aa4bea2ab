/*
 * Draws a horizontal battery icon: a stroked rounded outline, a filled cap on the right, an inner
 * fill whose width follows the charge level, and a centred charging bitmap when the charging flag
 * is set. onMeasure lays out the three rectangles from the given size and stores the full fill
 * width. setBattery rounds the level up to a fixed step, picks red or blue for all paints and
 * invalidates, and onDraw then only recomputes the fill's right edge. Drawing therefore relies on
 * onMeasure having run first.
 */
package CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.qxwz.xsapp.R;

public class BatteryView extends View {

    private static final String TAG = "BatteryView";
    //电池外框的画笔
    private Paint batteryBodyPainter;
    //电池头的画笔
    private Paint batteryHeadPainter;
    //电量填充的画笔
    private Paint mPowerPaint;

    //要圈出的电池外层矩形
    private RectF outlineRect;
    //电池头矩形
    private RectF mCapRect;

        //最里层的，保存电量的矩形
    private RectF batteryRect;

    //边线偏差
    private static final float OUTLINE_THICKNESS = 2f;
    //电池头宽度
    private static final float CAP_WIDTH = 2f;
    //电池头高度
    private static final float CAP_HEIGHT = 8f;
    //外层矩形和内层矩形的间距
    private static final float GAP_OF_SHAPE_BODY = 3f;

    //圆角半径
    private static final float ROUND_CORNER_RADIUS = 2f;

    //满电时的电池内层矩形的宽度
    private float fullPowerWidth;

    //默认电量
    private int battery = 50;
    /**
     * Read on each draw; setCharging only stores it and does not call invalidate, so the icon
     * appears on the next redraw.
     */
    private boolean Charging = false;

    public boolean isCharging() {
        return Charging;
    }

    public void setCharging(boolean charging) {
        Charging = charging;
    }

    public BatteryView(Context context) {
        this(context,null);
    }

    /**
     * Shared colour for all three paints; init_paint copies it once, and setBattery reassigns it
     * and copies it again.
     */
    int PowerColor = Color.parseColor("#1F87FE");

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_paint();
    }

    private void init_paint() {

        batteryBodyPainter = new Paint();
        batteryBodyPainter.setColor(PowerColor);
        batteryBodyPainter.setAntiAlias(true);
        batteryBodyPainter.setStyle(Paint.Style.STROKE);
        batteryBodyPainter.setStrokeWidth(2);

        batteryHeadPainter = new Paint();
        batteryHeadPainter.setColor(PowerColor);
        batteryHeadPainter.setAntiAlias(true);
        batteryHeadPainter.setStyle(Paint.Style.FILL);

        mPowerPaint = new Paint();
        mPowerPaint.setAntiAlias(true);
        mPowerPaint.setColor(PowerColor);
        mPowerPaint.setStyle(Paint.Style.FILL);

        //外层矩形
        outlineRect = new RectF();
        // Only left and top are fixed here; right and bottom depend on the view size and are set
        // in onMeasure.
        outlineRect.left = OUTLINE_THICKNESS;
        outlineRect.top = OUTLINE_THICKNESS;

        mCapRect = new RectF();
        batteryRect = new RectF();
    }


    /**
     * 传入需要的电量
     * @param battery
     */
    public void setBattery(int battery) {
        // The colour test uses the raw value before rounding, so 15 and 20 are both red while 21
        // is blue.
        if (battery <= 20) {
            PowerColor = Color.parseColor("#EB1515");
        } else {
            PowerColor = Color.parseColor("#1F87FE");
        }
       // Rounds up to the next step of 0, 10, 20, 50, 75, 90 or 100; for example 35 becomes 50 and
       // 76 becomes 90. Values above 100 pass through unchanged.
       if(battery<=0) {
           battery = 0;
       }else if(battery<=10){
           battery = 10;
       }else if(battery<=20){
           battery = 20;
       }else if(battery<=50){
           battery = 50;
       }else if(battery<=75){
           battery = 75;
       }else if(battery<=90){
           battery = 90;
       }else if(battery<=100){
           battery = 100;
       }
        batteryBodyPainter.setColor(PowerColor);
        batteryHeadPainter.setColor(PowerColor);
        mPowerPaint.setColor(PowerColor);

        // Caps anything over 100 at 100; the ladder above has already turned zero and negative
        // values into 0.
        this.battery = battery <= 100?( battery<1?0:battery):100;
        invalidate();
    }

    public int getBattery() {
        return battery;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Leaves room on the right for the cap and a gap. With width 40 and height 20, outline
        // right is 40-2-2-3 = 33 and bottom is 18.
        outlineRect.right = width - OUTLINE_THICKNESS- CAP_WIDTH- GAP_OF_SHAPE_BODY;
        outlineRect.bottom = height - OUTLINE_THICKNESS;

        mCapRect.left = outlineRect.right;
        // The cap is 16 pixels tall and centred vertically; with height 20 it spans y 2 to 18 and
        // x 33 to 40.
        mCapRect.top = height /2f- CAP_HEIGHT;
        mCapRect.right = width;
        mCapRect.bottom = height /2f+ CAP_HEIGHT;


        batteryRect.left = outlineRect.left+ GAP_OF_SHAPE_BODY;
        batteryRect.top = outlineRect.top+ GAP_OF_SHAPE_BODY;
        batteryRect.bottom= outlineRect.bottom- GAP_OF_SHAPE_BODY;

        // The fill sits 3 pixels inside the outline on each side; in the 40-by-20 example it
        // starts at x=5 and its full width is 33-3-5 = 25.
        fullPowerWidth = outlineRect.right- GAP_OF_SHAPE_BODY- batteryRect.left;

        setMeasuredDimension(width,height);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scales the full width by the level; level 50 in the example gives a right edge of 5 + 25
        // × 0.5 = 17.5.
        batteryRect.right = batteryRect.left+fullPowerWidth*(battery/100F);
        canvas.drawRoundRect(outlineRect, ROUND_CORNER_RADIUS, ROUND_CORNER_RADIUS, batteryBodyPainter);
        canvas.drawRoundRect(mCapRect, ROUND_CORNER_RADIUS /2f, ROUND_CORNER_RADIUS /2f, batteryHeadPainter);
        canvas.drawRoundRect(batteryRect, ROUND_CORNER_RADIUS, ROUND_CORNER_RADIUS, mPowerPaint);

        if (isCharging()) {
            Paint chargingPaint = new Paint();
            chargingPaint.setAntiAlias(true);
            chargingPaint.setStyle(Paint.Style.FILL);

            Bitmap charging = getBitmap(R.drawable.bt_charging);

            // Integer division centres the bitmap, rounding any odd leftover pixel down.
            canvas.drawBitmap(charging, (getWidth() - charging.getWidth()) / 2, (getHeight() - charging.getHeight()) / 2, chargingPaint);
        }

    }

    private Bitmap getBitmap(int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled false, decodeResource returns the bitmap at its stored pixel size without
        // density scaling; the bounds-only flag ends up false, so a full decode runs.
        options.inTargetDensity = options.inDensity;
        options.inScaled = false;
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), drawableId, options);
    }
}

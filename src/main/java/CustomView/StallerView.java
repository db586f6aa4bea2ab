/*
 * Custom View that repaints a circular dial on every onDraw. The dial has rings sized by
 * elevationToRadius, arcs and a gradient wedge placed by StartAngle and SweepAngle, a top icon and
 * text, a bottom hint bitmap with two text lines, and a compass whose needle turns by needleAngle.
 * One shared mPaint serves most helpers, so those that draw shapes or text set their style, colour
 * and width first. Setters only store values, so UpdateView must follow to redraw. isSign switches
 * the ring, arc and wedge colours.
 */
package CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.qxwz.xsapp.R;

public class StallerView extends View {
    Context context;
    String TopText = "";
    int TopTextColor = Color.rgb(0x60, 0xc4, 0x18);
    final String BotText = "设备正面朝天空,顶部指向卫星区域会提高发";
    final String BotText1 = "射成功率";
    public StallerView(Context context) {
        super(context);
        this.context = context;
        initview();
    }

    public StallerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initview();
    }

    public StallerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initview();
    }

    /**
     * mPaint has no initializer, so the null check creates it. These settings are only defaults,
     * since drawCircle resets colour, style and width before drawing anything.
     */
    private void initview() {
        if (mPaint == null) {
            mPaint = new Paint();
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLUE);
        mPaint.setStrokeWidth(5);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public String getTopText() {
        return TopText;
    }

    public void setTopText(String topText) {
        TopText = topText;
    }

    public int getTopTextColor() {
        return TopTextColor;
    }

    public void setTopTextColor(int topTextColor) {
        TopTextColor = topTextColor;
    }

    Paint mPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 1080×1800 view gives min_value 1080, so drawCircle receives radus 540 and
        // sizes its outer ring at 490 after the 50 px inset.
        float min_value = (float) Math.min(getWidth(), getHeight());
        drawCircle(canvas, 1.0f * min_value / 2);
        // Each call paints over the previous ones, so the icon, text, hint and compass sit above
        // the rings.
        drawBitMap(canvas);
        drawTextTop(canvas, getTopText());
        drawBot(canvas, BotText);
        drawCompass(canvas);
    }

    private void drawCompass(Canvas canvas) {
        Bitmap CompassBackground = getBitmap(R.drawable.compass_bg);
        int width = CompassBackground.getWidth();
        // Example: a 1080×1800 view with a 150 px wide background gives left 880 and top 1800 −
        // 1080 + 75 = 795.
        int left = getWidth()-width - width/3;
        canvas.drawBitmap(CompassBackground,left,getHeight()-getWidth()+width/2,mPaint);

        Bitmap CompassRotate = getBitmap(R.drawable.compass_icon);
        left = left + width/3 + CompassRotate.getWidth()/4;
        Matrix matrix = new Matrix();
        // Rotating about the needle bitmap's centre before postTranslate makes it turn in place;
        // reversing the order would move the pivot.
        matrix.setRotate(getNeedleAngle(),CompassRotate.getWidth()/2,CompassRotate.getHeight()/2);
        matrix.postTranslate(left,getHeight()-getWidth()+width - CompassRotate.getHeight()/2);
        canvas.drawBitmap(CompassRotate,matrix,mPaint);
    }

    float needleAngle = 173;

    public float getNeedleAngle() {
        return needleAngle;
    }

    public void setNeedleAngle(float needleAngle) {
        this.needleAngle = needleAngle;
    }

    /**
     * radus − 50 is the radius for elevation 0. Three circles follow: a fill at elevation 0, a
     * white fill at 50 over it, and a 10 px outline at 87. With radus 540 the radii are 490, 217.8
     * and 16.3.
     */
    private void drawCircle(Canvas canvas, float radus) {
        mPaint.setStrokeWidth(5);
        mPaint.setColor(Color.argb(255, 242, 242, 242));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, elevationToRadius(radus - 50, 0), mPaint);

        mPaint.setColor(Color.argb(255, 255, 255, 255));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, elevationToRadius(radus - 50, 50), mPaint);

        if (isSign()) {
            mPaint.setColor(Color.argb(150, 0x60, 0xc4, 0x18));
        } else {
            mPaint.setColor(Color.argb(150, 0xff, 0x8d, 0x1a));
        }
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, elevationToRadius(radus - 50, 87), mPaint);
        drawArc(canvas, radus);
        drawSector(canvas, radus);
    }

    /**
     * Draws two arcs on each of two rings, at elevations 78 and 71 (radii 65.3 and 103.4 when
     * radus is 540). Every angle is an offset from StartAngle and SweepAngle.
     */
    private void drawArc(Canvas canvas, float radus) {
        RectF rectF = new RectF(getWidth() / 2 - elevationToRadius(radus - 50, 78), getHeight() / 2 - elevationToRadius(radus - 50, 78), getWidth() / 2 + elevationToRadius(radus - 50, 78),
                getHeight() / 2 + elevationToRadius(radus - 50, 78));
        RectF rectF1 = new RectF(getWidth() / 2 - elevationToRadius(radus - 50, 71), getHeight() / 2 - elevationToRadius(radus - 50, 71), getWidth() / 2 + elevationToRadius(radus - 50, 71),
                getHeight() / 2 + elevationToRadius(radus - 50, 71));

        int color;
        if (isSign()) {
            color = Color.argb(150, 0x60, 0xc4, 0x18);
        } else {
            color = Color.argb(150, 0xff, 0x8d, 0x1a);
        }
        mPaint.setColor(color);
        mPaint.setStrokeWidth(15);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);

        // Angles are degrees clockwise from 3 o'clock. With both angles at 0, this arc starts at
        // −110° and sweeps 30°.
        canvas.drawArc(rectF, getStartAngle() - 110, getSweepAngle() + 30, false, mPaint);
        canvas.drawArc(rectF1, getStartAngle() - 110, getSweepAngle() + 30, false, mPaint);

        canvas.drawArc(rectF, getStartAngle() - 190, getSweepAngle() - 140, false, mPaint);
        canvas.drawArc(rectF1, getStartAngle() - 190, getSweepAngle() - 140, false, mPaint);
    }

    private void drawBitMap(Canvas canvas) {
        Bitmap resid = getBitmap(getResid_top());
        int w = resid.getWidth();

        // The top edge sits at (height − width) / 2, which is 360 for a 1080×1800 view and 0 for a
        // square one.
        canvas.drawBitmap(resid, (getWidth() - w) / 2, (getHeight() - getWidth()) / 2, mPaint);
    }

    int resid_top = R.drawable.satellite_icon;

    public int getResid_top() {
        return resid_top;
    }

    public void setResid_top(int resid_top) {
        this.resid_top = resid_top;
    }

    /**
     * Wedge at elevation 22, which is radius 370.2 when radus is 540. Its own Paint keeps the
     * gradient shader off mPaint, which later helpers reuse.
     */
    private void drawSector(Canvas canvas, float radus) {
        int w = getWidth() / 2;
        int h = getHeight() / 2;

        Paint sectorPaint = new Paint();
        int left = (int) (w - elevationToRadius(radus - 50, 22));
        int top = (int) (h - elevationToRadius(radus - 50, 22));
        int right = (int) (w + elevationToRadius(radus - 50, 22));
        int bottom = (int) (h + elevationToRadius(radus - 50, 22));

        int color;
        int color1;
        if (isSign()) {
            color = Color.argb(255, 0x60, 0xc4, 0x18);//60c418
            color1 = Color.argb(10, 0x63, 0x63, 0x63);
        } else {
            color = Color.argb(255, 0xff, 0x8d, 0x1a);//ff8d1a
            color1 = Color.argb(10, 0x63, 0x63, 0x63);
        }
        // The gradient runs along the box diagonal, from a nearly transparent grey at the top-left
        // to the isSign colour at the bottom-right.
        sectorPaint.setShader(new LinearGradient(left, top, right, bottom, color1, color, Shader.TileMode.CLAMP));
        sectorPaint.setAntiAlias(true);
        RectF rectF111 = new RectF(left, top, right, bottom);
        canvas.drawArc(rectF111, getStartAngle(), getSweepAngle(), true, sectorPaint);
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    private boolean isSign = true;

    /**
     * STROKE style outlines the glyphs. The baseline is (height − width) / 3, which is 240 for a
     * 1080×1800 view, and x starts at a third of the width.
     */
    private void drawTextTop(Canvas canvas, String text) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getTopTextColor());
        mPaint.setStrokeWidth(3);
        mPaint.setTextSize(50);
        canvas.drawText(text, getWidth() / 3, (getHeight() - getWidth()) / 3, mPaint);
    }

    private void drawBot(Canvas canvas, String text) {
        // The hint bitmap sits at a tenth of the width, centred on the line a sixth of the height
        // above the bottom. Both text baselines are 15 and 70 px below that line.
        Bitmap tips = getBitmap(R.drawable.show_tips);
        int h = tips.getHeight();

        //底部绘制提示框
        canvas.drawBitmap(tips, getWidth() / 10, getHeight() - getHeight() / 6 - h / 2, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(0x60, 0xc4, 0x18));
        mPaint.setStrokeWidth(3);
        mPaint.setTextSize(35);
        canvas.drawText(text, getWidth() / 6 + tips.getWidth() / 2, getHeight() - getHeight() / 6 + 15, mPaint);
        canvas.drawText(BotText1, getWidth() / 6 + tips.getWidth() / 2, getHeight() - getHeight() / 6 + 70, mPaint);
    }

    private float StartAngle = 0;

    public float getStartAngle() {
        return StartAngle;
    }

    public void setStartAngle(float startAngle) {
        StartAngle = startAngle;
    }

    private float SweepAngle = 0;

    public float getSweepAngle() {
        return SweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        SweepAngle = sweepAngle;
    }

    /**
     * inScaled false decodes the resource at its stored pixel size with no density scaling, so
     * bitmap widths used for placement are raw pixels. inJustDecodeBounds ends false, so full
     * pixels are decoded, and each call returns a new Bitmap.
     */
    private Bitmap getBitmap(int resid) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = opts.inDensity;
        opts.inScaled = false;
        opts.inJustDecodeBounds = true;
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), resid, opts);
    }

    public void UpdateView() {
        invalidate();
    }

    /**
     * Linear map from elevation in degrees to radius: 0 gives R, 45 gives R / 2 and 90 gives 0.
     * Example: R 490 and elevation 50 give 490 × (1 − 0.556) ≈ 217.8.
     */
    private float elevationToRadius(float R, float elevation) {
        float ratio = 1.0f - elevation / 90;
        return R * ratio;
    }
}

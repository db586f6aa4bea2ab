/*
 * Draws a satellite-search dial as a custom View. onDraw takes half of the view's shorter side and
 * hands it to drawCircle, which draws a background image rotated by needleAngle and centered in
 * the view, and then overlays a centered marker. Which marker appears depends on isPwi and, when
 * that flag is set, on the sign level read from the XsSingle singleton. The setters only store
 * their values; a redraw happens only when UpdateView invalidates the view. Every bitmap is
 * decoded from resources and scaled to 80% each time it is drawn. The geometry helpers convert an
 * angle-like value into a radius for the ring and sector shapes, which are drawn in the start and
 * sweep angles set from outside.
 */
package CustomView;

import Utils.XsSingle;
import Utils.XsUtils;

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

import com.qxwz.xsapp.R;

public class SearchSateView extends View {
    String TopText = "";
    String TopText1 = "";

    int TopTextColor = Color.rgb(96,196,24);
    private String BotText = "";
    private float StartAngle = 0;
    private float SweepAngle = 0;
    int resid_top = R.drawable.satellite_icon;
    /**
     * Rotation in degrees that drawCircle and drawCompass apply to their images; 173 is used until
     * setNeedleAngle is called.
     */
    float needleAngle = 173;
    private boolean isSign = true;
    /**
     * Selects the drawCircle branch: false always draws sign_green, while true draws the overlay
     * that matches XsSingle's sign level.
     */
    private boolean isPwi = false;
    /**
     * A single Paint shared by every draw helper. drawArc and the text helpers change its color,
     * stroke width and text size, so whichever helper runs next inherits the last settings.
     */
    Paint mPaint;
    Context context;

    public SearchSateView(Context context) {
        super(context);
        this.context = context;
        initview();
    }

    public SearchSateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initview();
    }

    public SearchSateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initview();
    }

    public String getBotText() {
        return BotText;
    }

    public void setBotText(String botText) {
        BotText = botText;
    }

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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mViewHeight = getHeight();
        int mViewWidth = getWidth();
        // Radius of the largest centered circle that fits; e.g. a 900x1200 view gives 450.
        float min = Math.min(mViewWidth, mViewHeight) / 2.0F;
        drawCircle(canvas, min);
    }

    //罗盘
    private void drawCompass(Canvas canvas) {
        Bitmap compassBg = getBitmap(R.drawable.compass_bg);
        int px = compassBg.getWidth();
        // Anchors the compass background at the right edge (x = width - px) and half its width
        // below the vertical center.
        canvas.drawBitmap(compassBg, (getWidth() - px), getHeight() / 2 + px / 2, mPaint);
        Bitmap compassIcon = getBitmap(R.drawable.compass_icon);
        int iconX = (getWidth() - px) + px / 3 + compassIcon.getWidth() / 4;
        Matrix matrix = new Matrix();
        // Rotates the needle icon about its own center first, then moves it into place, so the
        // rotation does not shift its position.
        matrix.setRotate(getNeedleAngle(), compassIcon.getWidth() / 2, compassIcon.getHeight() / 2);
        matrix.postTranslate(iconX, getHeight() / 2 + px - compassIcon.getHeight() / 2);
        canvas.drawBitmap(compassIcon, matrix, mPaint);
    }

    public String getTopText1() {
        return TopText1;
    }

    public void setTopText1(String topText1) {
        TopText1 = topText1;
    }

    public float getNeedleAngle() {
        return needleAngle;
    }

    public void setNeedleAngle(float needleAngle) {
        this.needleAngle = needleAngle;
    }

    private void drawCenterBitMap(Canvas canvas, float min){
        if (!isPwi) {
            Bitmap bitmap = getBitmap(R.drawable.sign_green);
            int px = bitmap.getWidth();
            // Centers the image, using its width for both offsets; the vertical centering is exact
            // only for a square image.
            canvas.drawBitmap(bitmap, (getWidth() - px) / 2, (getHeight() - px) / 2, mPaint);
        }
    }
    //中心指北针
    private void drawCircle(Canvas canvas, float min) {
        if (!isPwi) {
            Bitmap bitmap = getBitmap(R.drawable.start_bg_new);
            int px = bitmap.getWidth();
            int bitmapX = (getWidth() - px) / 2;
            int bitmapY = (getHeight() - px) / 2;
            Matrix matrix = new Matrix();
            // Pivots the rotation at the bitmap's center, then translates by the centering offset,
            // so the dial spins in place at the middle of the view. The pivot uses integer
            // division, so odd sizes are off by half a pixel.
            matrix.setRotate(getNeedleAngle(),bitmap.getWidth()/2,bitmap.getHeight()/2);
            matrix.postTranslate(bitmapX,bitmapY);
            canvas.drawBitmap(bitmap, matrix,mPaint);
            Bitmap green = getBitmap(R.drawable.sign_green);
            int px1 = green.getWidth();
            canvas.drawBitmap(green, (getWidth() - px1) / 2, (getHeight() - px1) / 2, mPaint);
        } else {

            Bitmap bitmap = getBitmap(R.drawable.start_bg_new);
            int px = bitmap.getWidth();
            int bitmapX = (getWidth() - px) / 2;
            int bitmapY = (getHeight() - px) / 2;
            Matrix matrix = new Matrix();
            matrix.setRotate(getNeedleAngle(),bitmap.getWidth()/2,bitmap.getHeight()/2);
            matrix.postTranslate(bitmapX,bitmapY);
            canvas.drawBitmap(bitmap, matrix,mPaint);
            //signLevel
            if (XsSingle.getInstance().getSignLevel()==1){
                Bitmap green = getBitmap(R.drawable.sign1);
                int px1 = green.getWidth();
                canvas.drawBitmap(green, (getWidth() - px1) / 2, (getHeight() - px1) / 2, mPaint);
            }
            if (XsSingle.getInstance().getSignLevel()==2){
                Bitmap green = getBitmap(R.drawable.sign2);
                int px1 = green.getWidth();
                canvas.drawBitmap(green, (getWidth() - px1) / 2, (getHeight() - px1) / 2, mPaint);
            }
            if (XsSingle.getInstance().getSignLevel()==3){
                Bitmap green = getBitmap(R.drawable.sign3);
                int px1 = green.getWidth();
                canvas.drawBitmap(green, (getWidth() - px1) / 2, (getHeight() - px1) / 2, mPaint);
            }
            if (XsSingle.getInstance().getSignLevel()==4){
                Bitmap green = getBitmap(R.drawable.sign4);
                int px1 = green.getWidth();
                canvas.drawBitmap(green, (getWidth() - px1) / 2, (getHeight() - px1) / 2, mPaint);
            }
        }
    }
    //底部的圆弧
    private void drawArc(Canvas canvas, float min) {
        // Keeps a 50 px margin inside the half-size. elevationToRadius then shrinks it to the
        // rings; e.g. a radius of 400 gives about 53 for 78 and about 84 for 71.
        float radius = min - 50;
        RectF outCircle = new RectF(getWidth() / 2 - elevationToRadius(radius, 78),
                getHeight() / 2 - elevationToRadius(radius, 78),
                getWidth() / 2 + elevationToRadius(radius, 78),
                getHeight() / 2 + elevationToRadius(radius, 78));


        RectF innerCircle = new RectF(getWidth() / 2 - elevationToRadius(radius, 71),
                getHeight() / 2 - elevationToRadius(radius, 71),
                getWidth() / 2 + elevationToRadius(radius, 71),
                getHeight() / 2 + elevationToRadius(radius, 71));

        int signColor = Color.argb(150, 96, 196, 24);
        int noSignColor = Color.argb(150, 255, 141, 26);
        // Both rings use alpha 150: green when isSign is true, orange otherwise.
        mPaint.setColor(isSign ? signColor : noSignColor);
        mPaint.setStrokeWidth(15);
        mPaint.setStyle(Paint.Style.STROKE);//注意此处画空心弧
        mPaint.setAntiAlias(true);
        // Each arc is drawn once on the outer ring and once on the inner ring. With start -110 and
        // sweep 50 (azimuth 160), the first pair starts at -220 and spans 80, and the second pair
        // starts at -300 with a sweep of -90.
        canvas.drawArc(outCircle, getStartAngle() - 110, getSweepAngle() + 30, false, mPaint);
        canvas.drawArc(innerCircle, getStartAngle() - 110, getSweepAngle() + 30, false, mPaint);
        canvas.drawArc(outCircle, getStartAngle() - 190, getSweepAngle() - 140, false, mPaint);
        canvas.drawArc(innerCircle, getStartAngle() - 190, getSweepAngle() - 140, false, mPaint);
    }
    //卫星图标
    private void drawBitMap(Canvas canvas, float min) {
        Bitmap bitmap = getBitmap(R.drawable.satellite_icon);
        int px = bitmap.getWidth();
        int bitmapX = (getWidth() - px) / 2;
        // Places the top of the icon where a square with the view's width would begin when
        // centered vertically, that is, half of the height minus the width.
        int bitmapY = (getHeight() - getWidth()) / 2;
        canvas.drawBitmap(bitmap, bitmapX, bitmapY, mPaint);
    }

    public int getResid_top() {
        return resid_top;
    }

    public void setResid_top(int resid_top) {
        this.resid_top = resid_top;
    }

    private void drawSector(Canvas canvas, float min) {
        float centerX1 = getWidth() / 2;
        float centerY = getHeight() / 2;
        // Uses its own Paint because the sector needs a shader, which would otherwise stay
        // attached to the shared mPaint.
        Paint paint = new Paint();
        float radius = min - 50;
        // The sector's bounding square uses the value 32, which gives a much wider radius than the
        // rings; e.g. 400 becomes about 258.
        int left = (int) (centerX1 - elevationToRadius(radius, 32));
        int top = (int) (centerY - elevationToRadius(radius, 32));
        int right = (int) (centerX1 + elevationToRadius(radius, 32));
        int bottom = (int) (centerY + elevationToRadius(radius, 32));
        LinearGradient linearGradient;
        int signColor = Color.argb(255, 96, 196, 24);
        int noSignColor = Color.argb(255, 255, 141, 26);

        int greyColor = Color.argb(10, 99, 99, 99);
        // The gradient runs diagonally across the bounding square, from an almost transparent grey
        // to solid green or orange. Drawing with useCenter true makes the arc a filled wedge.
        linearGradient = new LinearGradient(left, top, right, bottom,
                isSign ? greyColor : greyColor, isSign ? signColor : noSignColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setAntiAlias(true);
        canvas.drawArc(new RectF(left, top, right, bottom), getStartAngle(), getSweepAngle(), true, paint);
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isPwi() {
        return isPwi;
    }

    public void setPwi(boolean pwi) {
        isPwi = pwi;
    }

    private void drawTextTop(Canvas canvas, String text) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getTopTextColor());
        mPaint.setStrokeWidth(3);
        mPaint.setTextSize(XsUtils.Dp2Px(context, 15));
        float v = mPaint.measureText(text);
        // Treats the space above a width-sized square as free room and takes a third of it. For a
        // height of 1200 and a width of 900, vtop is 100, so the column is 70 and the baseline is
        // 70. For a height of 1000 it is 33, so the baseline stays at 33.
        int vtop = (getHeight() - getWidth()) / 3;
        int colum = vtop - 30;
        if (colum > 40) {
            canvas.drawText(text, (getWidth() - v) / 2, vtop - 30, mPaint);
        } else {
            canvas.drawText(text, (getWidth() - v) / 2, vtop, mPaint);
        }
    }

    private void drawTextTop1(Canvas canvas, String text) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getTopTextColor());
        mPaint.setStrokeWidth(3);
        mPaint.setTextSize(XsUtils.Dp2Px(context, 15));
        float v = mPaint.measureText(text);
        int vtop = (getHeight() - getWidth()) / 3;
        // Same horizontal centering as drawTextTop, with the baseline 45 px below vtop so the
        // second line sits under the first.
        canvas.drawText(text, (getWidth() - v) / 2, vtop + 45, mPaint);
    }

    public float getStartAngle() {
        return StartAngle;
    }

    public void setStartAngle(float startAngle) {
        StartAngle = startAngle;
    }

    public float getSweepAngle() {
        return SweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        SweepAngle = sweepAngle;
    }

    //等比例缩小
    private Bitmap getBitmap(int resid) {
        // Truncates both sides to 80%, e.g. 200x150 becomes 160x120. A side of 1 px truncates to
        // 0, which createScaledBitmap rejects.
        Bitmap temp = BitmapFactory.decodeResource(getResources(), resid);
        int wid = temp.getWidth();
        int newwid = new Double(wid * (0.8)).intValue();
        int high = temp.getHeight();
        int newhigh = new Double(high * (0.8)).intValue();
        Bitmap bitmap = Bitmap.createScaledBitmap(temp, newwid, newhigh, false);
        return bitmap;
    }

    //压缩
    private Bitmap getBitmap2(int resid) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = options.inDensity;
        options.inScaled = false;
        // inJustDecodeBounds is switched back off before decoding, so the call returns pixels
        // rather than only bounds. inSampleSize 2 halves each side, and inScaled false skips
        // density scaling.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resid, options);
        return bitmap;
    }


    public void UpdateView() {
        // Only schedules a redraw; onDraw then reads whatever the setters stored.
        invalidate();
    }

    private float elevationToRadius(float d, float max) {
        // Scales d by (1 - max/90): 0 keeps d whole, 90 gives 0, and larger values move the shape
        // toward the center.
        float F = 1.0f - max / 90.0f;
        return d * F;
    }
}

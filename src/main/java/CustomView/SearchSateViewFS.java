/*
 * Draws a satellite-search dial as stacked bitmaps: a background ring, a needle image chosen by
 * the signal level read from XsSingle and rotated by needleAngle, and an icon centered at the top.
 * Every onDraw decodes and scales the resources again through getBitmap. Callers therefore only
 * change the stored angle or sign flag and then call UpdateView to repaint. The isSign flag picks
 * one of two needle image sets. Both branches share the same layout math, so the dial, needle and
 * icon line up the same way in either mode.
 */
package CustomView;

import Utils.ConseLog;
import Utils.XsSingle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.qxwz.xsapp.R;

/*搜星表盘：背景、指针与卫星图标*/
@SuppressLint("AppCompatCustomView")
public class SearchSateViewFS extends View {
    /**
     * Single paint shared by every drawBitmap call in this view; it is created and configured once
     * in initview.
     */
    Paint mPaint;
    Context context;
    /**
     * Needle rotation in degrees, as passed to Matrix.setRotate around the dial center; it starts
     * at 180.
     */
    float needleAngle = 180;
    float StarAngle =180;
    /**
     * Set to true by setStarAngle and cleared again by each draw_star call, so it is true only
     * between a setStarAngle call and the next repaint.
     */
    private boolean isStarOk = false;
    private boolean isSign = true; //为 false 时指针使用红色图片

    public boolean isSign() {
        return isSign;
    }

    /**
     * Only stores the flag; the other needle image set appears on the next draw, after UpdateView.
     */
    public void setSign(boolean sign) {
        isSign = sign;
    }

    public SearchSateViewFS(Context context) {
        super(context);
        this.context = context;
        initview();
    }

    public SearchSateViewFS(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initview();
    }

    public SearchSateViewFS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initview();
    }

    /**
     * Every constructor ends here, so the paint exists before the first onDraw.
     */
    private void initview() {
        if (mPaint == null) {
            mPaint = new Paint();
        }
        mPaint.setStyle(Style.STROKE);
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
        // Defers to the default measurement, so the view's size comes from its layout parameters
        // and not from the bitmap sizes; drawCircle centers against whatever size results.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All painting happens in drawCircle, and the order of its calls decides what ends up on
        // top.
        drawCircle(canvas);
    }

    public float getNeedleAngle() {
        return needleAngle;
    }

    /**
     * Only stores the angle; call UpdateView afterwards for the needle to turn on screen.
     */
    public void setNeedleAngle(float needleAngle) {
        this.needleAngle = needleAngle;
    }

    public float getStarAngle() {
        return StarAngle;
    }
    public void setStarAngle(float mStarAngle) {
        // The flag stays true only until the next draw_star call resets it.
        isStarOk = true;
        this.StarAngle = mStarAngle;
    }

    /*
     * 绘制表盘背景，并按信号等级绘制旋转后的指针
     * */
    private void drawCircle(Canvas canvas) {
        // Both branches compute the same positions; they differ only in which five needle
        // resources they load for levels 0 to 4.
        if(!isSign){
            Bitmap mBitmapCircle = getBitmap(R.drawable.start_bg_new1);
            Bitmap mBitmap = getBitmap(R.drawable.start_icon);

            if (mBitmap.getHeight() <200){
                int set = mBitmap.getHeight()/2;
            }

            // special_height is a tenth of the scaled icon height in both outcomes of the test
            // below, so the dial is always raised by that amount and the test only changes the log
            // tag. Example: an icon 120 px tall after scaling gives special_height 12 and y = -12.
            int top = 0;
            int special_height = 0;
            if((getHeight() - mBitmapCircle.getHeight()-top)/2 > 0){
                special_height = (mBitmap.getHeight()/10);
                ConseLog.getInstance().error("ccccccccccccccccc1","top="+(getHeight()-mBitmapCircle.getHeight()-top)/2);
            }else{
                special_height = (mBitmap.getHeight()/10);
                ConseLog.getInstance().error("ccccccccccccccccc","top="+(getHeight()-mBitmapCircle.getHeight()-top)/2);
            }
            // The integer division happens before the float conversion: a 1080 px wide view and a
            // 400 px wide background give x = 340, which centers the dial horizontally.
            float x = (getWidth() - mBitmapCircle.getWidth()) / 2;
            float y = (-special_height);
            // The pivot is the background's center measured from a bitmap's top-left corner; for a
            // 400×400 background it is (200, 200).
            float px = mBitmapCircle.getWidth() / 2;
            float py = mBitmapCircle.getHeight() / 2;
            // The background is drawn before the needle and icon so that they paint over it.
            canvas.drawBitmap(mBitmapCircle, x, y, mPaint);


            // At most one of these blocks runs, for levels 0 to 4; any other level draws no needle
            // but still draws the icon.
            if (XsSingle.getInstance().getRNSignLevel()==0 ){
                Bitmap mBitmap11 = getBitmap(R.drawable.sign0_red);
                Matrix mMatrix = new Matrix();
                // The rotation is set first and the translation is applied after it, so the turn
                // uses the bitmap's own coordinates. After the shift to (x, y), the pivot (px, py)
                // sits on the dial's center and not near the view's origin.
                mMatrix.setRotate(getNeedleAngle(), px, py);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap11, mMatrix, mPaint);
            }

            if (XsSingle.getInstance().getRNSignLevel()==1 ){
                Bitmap mBitmap11 = getBitmap(R.drawable.sign1_red);
                Matrix mMatrix = new Matrix();
                mMatrix.setRotate(getNeedleAngle(), px, py);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap11, mMatrix, mPaint);
            }


            if (XsSingle.getInstance().getRNSignLevel()==2 ){
                Bitmap mBitmap11 = getBitmap(R.drawable.sign2_red);
                Matrix mMatrix = new Matrix();
                mMatrix.setRotate(getNeedleAngle(), px, py);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap11, mMatrix, mPaint);
            }




            if (XsSingle.getInstance().getRNSignLevel()==3 ){
                Bitmap mBitmap11 = getBitmap(R.drawable.sign3_red);
                Matrix mMatrix = new Matrix();
                mMatrix.setRotate(getNeedleAngle(), px, py);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap11, mMatrix, mPaint);
            }

            if (XsSingle.getInstance().getRNSignLevel()==4 ){
                Bitmap mBitmap11 = getBitmap(R.drawable.sign4_red);
                Matrix mMatrix = new Matrix();
                mMatrix.setRotate(getNeedleAngle(), px, py);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap11, mMatrix, mPaint);
            }
            // The icon is drawn last, so it sits on top of both the dial and the needle.
            draw_star(canvas, mBitmapCircle);
        }else {

            Bitmap mBitmapCircle = getBitmap(R.drawable.start_bg_new1);
            Bitmap mBitmap = getBitmap(R.drawable.start_icon);

            if (mBitmap.getHeight() <200){
                int set = mBitmap.getHeight()/2;
            }

            int top = 0;
            int special_height = 0;
            if((getHeight() - mBitmapCircle.getHeight()-top)/2 > 0){
                special_height = (mBitmap.getHeight()/10);
                ConseLog.getInstance().error("ccccccccccccccccc1","top="+(getHeight()-mBitmapCircle.getHeight()-top)/2);
            }else{
                special_height = (mBitmap.getHeight()/10);
                ConseLog.getInstance().error("ccccccccccccccccc","top="+(getHeight()-mBitmapCircle.getHeight()-top)/2);
            }
            float x = (getWidth() - mBitmapCircle.getWidth()) / 2;
            float y = (-special_height);
            float px = mBitmapCircle.getWidth() / 2;
            float py = mBitmapCircle.getHeight() / 2;
            canvas.drawBitmap(mBitmapCircle, x, y, mPaint);


            // Same level-to-image mapping as the red branch, using sign20 for level 0 through
            // sign24 for level 4.
            if (XsSingle.getInstance().getRNSignLevel()==0 ){
                Bitmap mBitmap11 = getBitmap(R.drawable.sign20);
                Matrix mMatrix = new Matrix();
                mMatrix.setRotate(getNeedleAngle(), px, py);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap11, mMatrix, mPaint);
            }

            if (XsSingle.getInstance().getRNSignLevel()==1 ){
                Bitmap mBitmap11 = getBitmap(R.drawable.sign21);
                Matrix mMatrix = new Matrix();
                mMatrix.setRotate(getNeedleAngle(), px, py);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap11, mMatrix, mPaint);
            }


            if (XsSingle.getInstance().getRNSignLevel()==2 ){
                Bitmap mBitmap11 = getBitmap(R.drawable.sign22);
                Matrix mMatrix = new Matrix();
                mMatrix.setRotate(getNeedleAngle(), px, py);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap11, mMatrix, mPaint);
            }

            if (XsSingle.getInstance().getRNSignLevel()==3 ){
                Bitmap mBitmap11 = getBitmap(R.drawable.sign23);
                Matrix mMatrix = new Matrix();
                mMatrix.setRotate(getNeedleAngle(), px, py);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap11, mMatrix, mPaint);
            }

            if (XsSingle.getInstance().getRNSignLevel()==4 ){
                Bitmap mBitmap11 = getBitmap(R.drawable.sign24);
                Matrix mMatrix = new Matrix();
                mMatrix.setRotate(getNeedleAngle(), px, py);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap11, mMatrix, mPaint);
            }
            draw_star(canvas, mBitmapCircle);
        }
    }

    /**
     * Centers the icon horizontally and pins its top to y = 0. Example: a 1080 px wide view and a
     * 96 px wide icon give startX = 492.
     */
    private void draw_star(Canvas canvas, Bitmap mBitmapCircle) {
        Bitmap mBitmap = getBitmap(R.drawable.start_icon);
        isStarOk = false;
        int abs = mBitmap.getHeight()/2;
        int startX = (getWidth()/2) -  (mBitmap.getWidth()/2);

        if (mBitmap.getHeight() <200){
            int set = mBitmap.getHeight()/2;
        }

        int top = 0;
        // Half the vertical slack between the view and the dial; a 600 px tall view and a 400 px
        // dial give 100. It and abs feed only the log line below.
        int value = (getHeight()-top-mBitmapCircle.getHeight())/2;

        ConseLog.getInstance().error("mBitmap_star.getHeight=",mBitmap.getHeight()+" mBitmap="+mBitmapCircle.getHeight()+" father="+getHeight()+" all="+getTop()+ " half="+abs+" value"+value);


        int per_height = 0;

        // per_height stays 0, so the icon is drawn flush with the view's top edge.
        canvas.drawBitmap(mBitmap, startX, per_height, mPaint);
    }




    /**
     * Decodes the resource and returns a copy scaled to 80% on each side, truncated to whole
     * pixels: 501×250 becomes 400×200. It runs for every image on every draw.
     */
    private Bitmap getBitmap(int resId){
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        bitmap = Bitmap.createScaledBitmap(bitmap,(int)(w*0.8), (int)(h*0.8), false);
        return bitmap;
    }
    /**
     * invalidate only schedules a repaint; onDraw then re-reads the level from XsSingle and the
     * current angle.
     */
    public void UpdateView() {
        invalidate();
    }
}

/*
 * Draws the same dial as a plain view: a background, a needle rotated by needleAngle, a centered
 * top icon, and optional arrow icons in the top corners. The needle image depends on getSignLevel
 * from XsSingle, gated by two flags. isSection picks the normal or the red image set, and
 * Conditions decides whether the live level is read at all or level 0 is shown. Setters only store
 * state, and UpdateView triggers the redraw that applies it.
 */
package CustomView;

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

@SuppressLint("AppCompatCustomView")
public class SearchSateViewFS1 extends View {
    Paint mPaint;

    /**
     * Degrees passed to Matrix.setRotate around the dial center; 180 until set.
     */
    float needleAngle = 180;

    float StarAngle =180;

    Context context;

    public SearchSateViewFS1(Context context) {
        super(context);
        this.context = context;
        initview();
    }

    public SearchSateViewFS1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initview();
    }

    public SearchSateViewFS1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initview();
    }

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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
    }

    public float getNeedleAngle() {
        return needleAngle;
    }

    public void setNeedleAngle(float needleAngle) {
        this.needleAngle = needleAngle;
    }

    public float getStarAngle() {
        return StarAngle;
    }

    public void setStarAngle(float mStarAngle) {
        this.StarAngle = mStarAngle;
    }


    public boolean isConditions() {
        return Conditions;
    }

    public void setConditions(boolean conditions) {
        Conditions = conditions;
    }

    /**
     * Each of these two flags, when true, adds a corner icon drawn after the dial and needle; both
     * start off.
     */
    boolean leftEnable = false;
    boolean rightEnable =false;
    /**
     * true selects sign20 to sign24 and false the red images; the normal set is the default.
     */
    boolean isSection = true;
    /**
     * While false, the needle always shows the level-0 image of the chosen set, whatever level
     * XsSingle reports.
     */
    boolean Conditions = false;

    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public boolean isLeftEnable() {
        return leftEnable;
    }

    public void setLeftEnable(boolean leftEnable) {
        this.leftEnable = leftEnable;
    }

    public boolean isRightEnable() {
        return rightEnable;
    }

    public void setRightEnable(boolean rightEnable) {
        this.rightEnable = rightEnable;
    }

    private void drawCircle(Canvas canvas) {
        Bitmap mBitmapCircle = getBitmap(R.drawable.start_bg_new1);
        Bitmap mBitmap = getBitmap(R.drawable.start_icon);

        if (mBitmap.getHeight() <200){
            int set = mBitmap.getHeight()/2;
        }

        int top = 0;
        int special_height = 0;
        // Both branches set a tenth of the icon height, so the dial is raised by that many pixels
        // whatever the view height; for example, a 120 px icon lifts it by 12.
        if((getHeight() - mBitmapCircle.getHeight()-top)/2 > 0){
            special_height = (mBitmap.getHeight()/10);
        }else{
            special_height = (mBitmap.getHeight()/10);
        }
        // Integer division, then float conversion: a 1080 px wide view and a 400 px wide dial give
        // x = 340.
        float x = (getWidth() - mBitmapCircle.getWidth()) / 2;
        float y = (-special_height);
        float px = mBitmapCircle.getWidth() / 2;
        float py = mBitmapCircle.getHeight() / 2;
        canvas.drawBitmap(mBitmapCircle, x, y, mPaint);
        // When Conditions is false, b always gets an image; when it is true, only levels 0 to 4
        // assign it.
        Bitmap b = null;
        // isSection 选择普通或红色指针；Conditions 为 false 时固定显示 0 级
        if (isSection ) {

            if(!Conditions){
                 b = getBitmap(R.drawable.sign20);
            }else{
                // These are separate ifs, but at most one matches because each compares against a
                // different level.
                if (XsSingle.getInstance().getSignLevel()==0 ){
                    b = getBitmap(R.drawable.sign20);
                }
                if (XsSingle.getInstance().getSignLevel()==1 ){
                    b = getBitmap(R.drawable.sign21);
                }


                if (XsSingle.getInstance().getSignLevel()==2  ){
                    b = getBitmap(R.drawable.sign22);
                }




                if (XsSingle.getInstance().getSignLevel()==3 ){
                    b = getBitmap(R.drawable.sign23);
                }

                if (XsSingle.getInstance().getSignLevel()==4 ){
                    b = getBitmap(R.drawable.sign24);
                }
            }

        } else {

            if(!Conditions){
                b = getBitmap(R.drawable.sign0_red);
            }else{
                if (XsSingle.getInstance().getSignLevel()==0 ){
                    b = getBitmap(R.drawable.sign0_red);
                }
                if (XsSingle.getInstance().getSignLevel()==1 ){
                    b = getBitmap(R.drawable.sign1_red);

                }


                if (XsSingle.getInstance().getSignLevel()==2 ){
                    b = getBitmap(R.drawable.sign2_red);
                }




                if (XsSingle.getInstance().getSignLevel()==3 ){
                    b = getBitmap(R.drawable.sign3_red);
                }

                if (XsSingle.getInstance().getSignLevel()==4 ){
                    b = getBitmap(R.drawable.sign4_red);
                }
            }

        }
        // One matrix serves whichever needle was chosen. It rotates about the dial center in the
        // bitmap's own coordinates and then shifts by the same (x, y) as the background, so both
        // share a top-left corner.
        Matrix m = new Matrix();
        m.setRotate(getNeedleAngle(), px, py);
        m.postTranslate(x, y);
        canvas.drawBitmap(b, m, mPaint);


        // The icon comes after the needle so it sits on top; the corner arrows come last, above
        // everything.
        draw_star(canvas, mBitmapCircle);

        if (leftEnable){
            leftShow(canvas);
        }
        if (rightEnable){
            rightShow(canvas);
        }

    }

    /**
     * Centers the icon horizontally with its top at y = 0; a 1080 px wide view and a 96 px icon
     * give startX = 492.
     */
    private void draw_star(Canvas canvas, Bitmap mBitmapCircle) {
        Bitmap mBitmap = getBitmap(R.drawable.start_icon);
        int abs = mBitmap.getHeight()/2;
        int startX = (getWidth()/2) -  (mBitmap.getWidth()/2);

        if (mBitmap.getHeight() <200){
            int set = mBitmap.getHeight()/2;
        }

        int top = 0;
        int value = (getHeight()-top-mBitmapCircle.getHeight())/2;


        int per_height = 0;

        canvas.drawBitmap(mBitmap, startX, per_height, mPaint);
    }

    /**
     * Pinned to the view's top-left corner at (0, 0).
     */
    private void leftShow(Canvas canvas){
        Bitmap mBitmap = getBitmap(R.drawable.turnright_icon);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);

    }
    /**
     * Right-aligned: x is the view width minus the scaled icon width, for example 1080 − 80 =
     * 1000, with the top at 0.
     */
    private void rightShow(Canvas canvas){

        Bitmap mBitmap = getBitmap(R.drawable.turnleft_icon);
        canvas.drawBitmap(mBitmap, getWidth()-mBitmap.getWidth(), 0, mPaint);

    }

    /**
     * Scales each decoded resource to 80% on each side, truncating: 250×125 becomes 200×100. Every
     * image is decoded again on each draw.
     */
    private Bitmap getBitmap(int resId){

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);

        int w = bitmap.getWidth();

        int h = bitmap.getHeight();

        bitmap = Bitmap.createScaledBitmap(bitmap,(int)(w*0.8), (int)(h*0.8), false);

        return bitmap;

    }


    /**
     * Only schedules onDraw; call it after changing the angles or flags so that the dial reflects
     * them.
     */
    public void UpdateView() {
        invalidate();
    }

}

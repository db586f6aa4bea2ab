/*
 * Draws a compass-style dial from bitmaps that are scaled to 80% when loaded: an outer ring and an
 * inner dial, both turned by the same needleAngle and centred on the view, then a green ray image
 * whose bottom edge sits on the vertical centre. Callers set needleAngle through setNeedleAngle
 * and then call UpdateView, because the setters only store values and never redraw. initview loads
 * the three bitmaps used by onDraw once from each constructor. Each onDraw works out the positions
 * from the view's current width and height.
 */
package CustomView;

import Utils.XsSingle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.qxwz.xsapp.R;

public class SearchSateViewFS3 extends View {

    /**
     * Rotation in degrees, clockwise on the Android canvas, applied identically to the outer ring
     * and the inner dial.
     */
    float needleAngle = 0; // 指针角度
    Paint mPaint;
    float StarAngle = 180;
    float wxAngle = 0;
    Bitmap mBitmapsign = null;
    Bitmap mBitmapsign1 = null;
    Bitmap outside_bitmap = null;
    Bitmap mBitmap_left = null;
    Bitmap mBitmap_right = null;



    Bitmap inside_bitmap = null;
    Bitmap ray_bitmap = null;
    int colors_red[] = {Color.parseColor("#FF000000"), Color.parseColor("#FFFF6565")};
    int colors_green[] = {Color.parseColor("#FF000000"), Color.parseColor("#FF2EE467")};

    int colors_red1[] = {Color.parseColor("#FFFF6565"), Color.parseColor("#0FFFFFFF")};
    int colors_green1[] = {Color.parseColor("#FF2EE467"), Color.parseColor("#0FFFFFFF")};

    float positions[] = {0, 1};

    boolean leftEnable = false;
    boolean rightEnable = false;
    boolean showArrow = false;
    boolean isSection = true;
    boolean Conditions = false;
    Context context;


    public SearchSateViewFS3(Context context) {
        super(context);
        this.context = context;
        initview();
    }

    public SearchSateViewFS3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initview();

    }

    public SearchSateViewFS3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initview();
    }

    public float getWxAngle() {
        return wxAngle;
    }

    public void setWxAngle(float wxAngle) {
        this.wxAngle = wxAngle;
    }

    /**
     * Runs from each constructor after super(), because getBitmap needs getResources(). It loads
     * only the ring, dial and ray bitmaps.
     */
    private void initview() {
        // 无论是绘制坐标还是刻度盘内容，都只是样式不同，所以，Paint的属性可以统一设置
        if (null == mPaint) mPaint = new Paint();

        mPaint.setStyle(Paint.Style.STROKE); // 空心
        mPaint.setAntiAlias(true); // 消除锯齿
        mPaint.setColor(Color.BLUE); // 蓝色
        mPaint.setStrokeWidth(5); // 线条宽度
        outside_bitmap=getBitmap(R.drawable.fs_compass_outside1);

        inside_bitmap=getBitmap(R.drawable.fs_compass_inside1);
        ray_bitmap=getBitmap(R.drawable.fs_send_green);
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
        // reset() drops the style set in initview, so the ray is drawn with a default Paint; the
        // two rotated layers pass null instead.
        mPaint.reset();
        // The draw order gives the stacking: the ring, then the dial over it, then the ray on top.
        draw_outside_icon(canvas);

        draw_intside_icon(canvas);
        draw_ray(canvas);
    }

    private void draw_ray(Canvas canvas){

            int x = (getWidth() - ray_bitmap.getWidth()) / 2;
            // The ray is horizontally centred with its bottom edge on half the view height; for a
            // 1080x1200 view and a 200x300 ray, x = 440 and y = 300.
            int y = getHeight() / 2 - ray_bitmap.getHeight();
            canvas.drawBitmap(ray_bitmap,x,y,mPaint);

    }
    private void draw_intside_icon(Canvas canvas) {
        int x = (getWidth() - inside_bitmap.getWidth()) / 2;
        int y = (getHeight() - inside_bitmap.getHeight()) / 2;
        Matrix matrix = new Matrix();
        // setRotate turns the dial about its own centre at the origin, and postTranslate then
        // centres it in the view. Reversing the two steps would pivot around the wrong point.
        matrix.setRotate(getNeedleAngle(),inside_bitmap.getWidth()/2,inside_bitmap.getHeight()/2);
        matrix.postTranslate(x,y);
        canvas.drawBitmap(inside_bitmap, matrix, null);
    }



    private void draw_outside_icon(Canvas canvas) {
        int x = (getWidth() - outside_bitmap.getWidth()) / 2;
        int y = (getHeight() - outside_bitmap.getHeight()) / 2;
        Matrix matrix = new Matrix();
        // The pivot and angle match the inner dial, so with needleAngle 45 both layers turn 45
        // degrees together.
        matrix.setRotate(getNeedleAngle(),outside_bitmap.getWidth()/2,outside_bitmap.getHeight()/2);
        matrix.postTranslate(x,y);
        canvas.drawBitmap(outside_bitmap, matrix, null);
    }

    public float getNeedleAngle() {
        return needleAngle;
    }

    public void setNeedleAngle(float needleAngle) {
        // Only stores the value; UpdateView is needed to repaint.
        this.needleAngle = needleAngle;
    }

    public float getStarAngle() {
        return StarAngle;
    }

    public void setStarAngle(float starAngle) {
        StarAngle = starAngle;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }


    public boolean isConditions() {
        return Conditions;
    }

    public void setConditions(boolean conditions) {
        Conditions = conditions;
    }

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

    /**
     * Draws start_bg_new1, then a needle image picked by isSection: green sign2x when true, red
     * signN_red when false. The level comes from XsSingle's sign level 0 to 4 only when Conditions
     * is true; otherwise level 0 is used. The needle is rotated by needleAngle about the
     * background's centre, then the star and the enabled arrows are drawn.
     */
    private void drawCircle(Canvas canvas) {
        Bitmap bitmap = getBitmap(R.drawable.start_bg_new1);
        Bitmap icon_star = getBitmap(R.drawable.start_icon);

        int addHeight = 0;
        if (icon_star.getHeight() < 200) {
            addHeight = icon_star.getHeight() / 2;
        }

        int bitmap_x = (getWidth() - bitmap.getWidth()) / 2;
        int bitmap_y = -((addHeight + getHeight() - bitmap.getHeight()) / 2 > 0 ? icon_star.getHeight() / 10 : icon_star.getHeight() / 10);
        canvas.drawBitmap(bitmap, bitmap_x, bitmap_y, mPaint);
        Bitmap needleBitmap = null;
        if(isSection){

            if(!Conditions){
                needleBitmap = getBitmap(R.drawable.sign20);
            }else{
                if (XsSingle.getInstance().getSignLevel() == 0) {
                    needleBitmap = getBitmap(R.drawable.sign20);
                }
                if (XsSingle.getInstance().getSignLevel() == 1) {
                    needleBitmap = getBitmap(R.drawable.sign21);
                }
                if (XsSingle.getInstance().getSignLevel() == 2) {
                    needleBitmap = getBitmap(R.drawable.sign22);
                }
                if (XsSingle.getInstance().getSignLevel() == 3) {
                    needleBitmap = getBitmap(R.drawable.sign23);
                }
                if (XsSingle.getInstance().getSignLevel() == 4) {
                    needleBitmap = getBitmap(R.drawable.sign24);
                }
            }
        }else{
            if(!Conditions){
                needleBitmap = getBitmap(R.drawable.sign0_red);
            }else{
                if (XsSingle.getInstance().getSignLevel() == 0) {
                    needleBitmap = getBitmap(R.drawable.sign0_red);
                }
                if (XsSingle.getInstance().getSignLevel() == 1) {
                    needleBitmap = getBitmap(R.drawable.sign1_red);
                }
                if (XsSingle.getInstance().getSignLevel() == 2) {
                    needleBitmap = getBitmap(R.drawable.sign2_red);
                }
                if (XsSingle.getInstance().getSignLevel() == 3) {
                    needleBitmap = getBitmap(R.drawable.sign3_red);
                }
                if (XsSingle.getInstance().getSignLevel() == 4) {
                    needleBitmap = getBitmap(R.drawable.sign4_red);
                }
            }
        }

        Matrix matrix = new Matrix();

        matrix.setRotate(getNeedleAngle(), bitmap.getWidth() / 2, bitmap.getHeight() / 2);//设置旋转中心点
        matrix.postTranslate((float) bitmap_x, (float) bitmap_y);//设置指南针位置
        canvas.drawBitmap(needleBitmap, matrix, mPaint);//画出指南针
        draw_star(canvas, bitmap);
        if (leftEnable) {
            leftShow(canvas);
        }
        if (rightEnable) {
            rightShow(canvas);
        }

    }

    /**
     * Draws start_icon centred horizontally at the very top of the view.
     */
    private void draw_star(Canvas canvas,Bitmap bitmap){
        Bitmap icon_star = getBitmap(R.drawable.start_icon);
        int icon_radius = icon_star.getHeight()/2;
        int icon_x =  getWidth()/2-icon_star.getWidth()/2;
        int addHeight = 0;
        if(icon_star.getHeight()<200){
            addHeight = icon_star.getHeight()/2;
        }
        int icon_y =  (getHeight()-addHeight-bitmap.getHeight()) / 2 ;

        canvas.drawBitmap(icon_star,  icon_x,0, mPaint);

    }

    /**
     * Places mBitmap_left at the top-left corner of the box in which the outer ring is centred.
     */
    private  void leftShow(Canvas canvas){
        int x = (getWidth() - outside_bitmap.getWidth()) / 2;
        int y = (getHeight() - outside_bitmap.getHeight()) / 2;

        canvas.drawBitmap(mBitmap_left, x, y, mPaint);
    }
    /**
     * Uses the ring's box for y, but puts x at the ring's width; it decodes fs_arrow_left again on
     * every call.
     */
    private  void rightShow(Canvas canvas){
        int y = (getHeight() - outside_bitmap.getHeight()) / 2;
        Bitmap bitmap_left = getBitmap(R.drawable.fs_arrow_left);
        canvas.drawBitmap(bitmap_left, outside_bitmap.getWidth(), y, mPaint);
    }



    /**
     * Returns the decoded resource scaled to 80% per side, truncated: 250x101 becomes 200x80.
     * Filtering is turned off by the false flag.
     */
    private Bitmap getBitmap(int resource_id) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resource_id);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, (int) (width * 0.8), (int) (height * 0.8), false);
    }


    //设置更新函数
    public void UpdateView( ){
        // Requests a repaint through invalidate(), which on Android must be called on the UI
        // thread.
        invalidate();
    }

    /**
     * A linear map: elevation 0 gives defaultWidth, 90 gives 0 and 45 gives half of it; for
     * example, 300 at 30 degrees gives 200.
     */
    private float elevationToRadius( float defaultWidth, float elevation) {
        return defaultWidth*(1-elevation / 90f);
    }}

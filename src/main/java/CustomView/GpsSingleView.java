/*
 * Draws a status card: a filled rounded rectangle, an icon, and a row of three dots coloured from
 * the first three entries of gpsValue. Callers pass the list with setGpsValue and then call
 * UpdateView, which invalidates so onDraw repaints. One Paint is shared by all three drawing
 * steps, so its colour is switched per step and restored before the draw ends.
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

import java.util.ArrayList;
import java.util.List;

public class GpsSingleView extends View {
    RectF mRect;
    Paint paint;
    /**
     * Stored by reference from setGpsValue. It starts empty, which sends draw_circle straight into
     * its catch branch.
     */
    List<String> gpsValue=new ArrayList<>();
    int mBitmapWidth;
    int mBitmapHeight;
    public GpsSingleView(Context context) {
        super(context);
        init();
    }

    public GpsSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GpsSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//抗锯齿
        // This colour is the background fill; draw_circle changes it and restores it afterwards so
        // the next draw_bg uses it again.
        paint.setColor(Color.parseColor("#1F87FE"));
        paint.setStrokeWidth(5);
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
        // Order matters: background first, then the icon and dots on top of it.
        draw_bg(canvas);
        draw_bitmap(canvas);
        draw_circle(canvas);
    }

    private void draw_bg(Canvas canvas){
        int width=getWidth();
        int height=getHeight();
        mRect = new RectF(0,0,width,height);
        canvas.drawRoundRect(mRect,40,40,paint);
    }
    private void draw_bitmap(Canvas canvas){
        // The icon is decoded again on every draw.
        Bitmap bitmap=getBitmap(R.drawable.stallergps);
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
        // x takes a fifth of the free width and y centres the icon (integer division). E.g. a
        // 500x120 view with a 100x80 icon draws it at (80, 20).
        canvas.drawBitmap(bitmap,(getWidth()-mBitmapWidth)/5,(getHeight()-mBitmapHeight)/2,paint);
    }
    private Bitmap getBitmap(int id)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity =  options.inDensity;
        // inScaled false keeps the resource's stored pixel size without density scaling;
        // inJustDecodeBounds is reset to false before decoding, so a full bitmap is returned.
        options.inScaled = false;
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        Bitmap bitmapOrg= BitmapFactory.decodeResource(this.getResources(), id,options);
        return bitmapOrg;
    }
    private void draw_circle(Canvas canvas){
        try {
            for (int i=0;i<3;i++){
                // An entry equal to "1" gets the on colour and anything else the off colour; a
                // list shorter than three, or a null entry, throws here.
                if (gpsValue.get(i).equals("1")){
                    paint.setColor(Color.parseColor("#56D240"));
                }else {
                    paint.setColor(Color.parseColor("#ffffff"));
                }

                // Dots start at the horizontal middle and step 45 px right, radius 15, vertically
                // centred; e.g. width 400 gives centres at x 200, 245, 290.
                canvas.drawCircle(getWidth()-getWidth()/2+i*45,getHeight()/2,15,paint);
            }
            paint.setColor(Color.parseColor("#1F87FE"));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure all three dots are redrawn in the off colour, covering any already
            // drawn, and the background colour is then restored.
            for (int i=0;i<3;i++){
                paint.setColor(Color.parseColor("#ffffff"));
                canvas.drawCircle(getWidth()-getWidth()/2+i*45,getHeight()/2,15,paint);
            }
            paint.setColor(Color.parseColor("#1F87FE"));
        }

    }

    public void setGpsValue(List<String> strings){
        gpsValue=strings;
    }

    public void UpdateView(){
        invalidate();
    }

}

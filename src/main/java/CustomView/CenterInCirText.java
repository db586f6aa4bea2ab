/*
 * A custom view that draws a filled circle inscribed in its bounds with one line of text centred
 * on it. init reads the colours, text and size from XML attributes. onMeasure turns the measured
 * size into a radius, and onDraw paints the circle and places the text baseline so the glyphs sit
 * centred vertically.
 */
package CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.xsapp.R;

public class CenterInCirText extends View {
    private int bgColor = Color.BLACK;

    private int textColor = Color.WHITE;

    private float textSize = 30;

    private String text;

    private int itemWidth;

    private int itemHeight;

    private int raduis;


    public CenterInCirText(Context context) {
        super(context);
        init(context, null);
    }

    public CenterInCirText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CenterInCirText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);        //获取自定义属性
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    /**
     * Does not call invalidate(), unlike the text setters, so a new colour appears only on the
     * next redraw; the same holds for setTextColor.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextContent(String text) {
        this.text = text;
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterInCirText);
            // The styleable is read by position: 3 is the size, 1 the text, 0 the background and 2
            // the text colour. Reordering the attributes in the styleable changes which value each
            // index returns.
            textSize = typedArray.getDimension(3, textSize);
            text = typedArray.getString(1);
            bgColor = typedArray.getColor(0, bgColor);
            textColor = typedArray.getColor(2, textColor);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        itemWidth = getMeasuredWidth();
        itemHeight = getMeasuredHeight();
        // The radius is half the shorter side, for example 60 for a 200x120 view, so the circle
        // always fits.
        if (itemWidth > itemHeight)
            raduis = itemHeight / 2;
        else
            raduis = itemWidth / 2;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF roundRect = new RectF(0, 0, itemWidth, itemHeight);
        // A new Paint is allocated on every draw and reused for both the circle and the text.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        canvas.drawCircle(roundRect.centerX(), roundRect.centerY(), raduis, paint);

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离

        // fontMetrics.top is negative and bottom positive, so this moves the baseline down by half
        // the glyph box's offset. With centerY 60, top -30 and bottom 8, the baseline is 60 + 15 -
        // 4 = 71.
        int baseLineY = (int) (roundRect.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        if (text != null)
            canvas.drawText(text, roundRect.centerX(), baseLineY, paint);
    }

}

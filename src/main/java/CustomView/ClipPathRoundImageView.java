/*
 * An image view that clips its drawing to a rounded rectangle with fixed 25dp corners. The size is
 * captured in onLayout, and onDraw builds the outline from straight edges and quadratic corner
 * curves, clips the canvas to it, and then lets the image view draw inside the clip.
 */
package CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ClipPathRoundImageView extends AppCompatImageView {

    /**
     * Field initialisers run right after super(), so RadiusDp is already 25 when it is converted
     * here; the other constructors chain into this one.
     */
    public ClipPathRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRoundRadius = Dp2Px(context, RadiusDp);
        // clipPath is not hardware-accelerated below API 18, so on API 11 to 17 the view falls
        // back to a software layer.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private int RadiusDp = 25;
    private int mRoundRadius = 0;

    public ClipPathRoundImageView(Context context) {
        this(context, null);
        mRoundRadius = Dp2Px(context, RadiusDp);
    }

    public ClipPathRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mRoundRadius = Dp2Px(context, RadiusDp);
    }

    /**
     * dip转为PX
     */
    public int Dp2Px(Context context, float dipValue) {
        float fontScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 25dp at density 3 gives 75.5, which
        // truncates to 75.
        return (int) (dipValue * fontScale + 0.5f);
    }

    float height;
    float width;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 宽高都大于圆角半径时才进行裁剪
        if (width > mRoundRadius && height > mRoundRadius) {
            Path path = new Path();
            //左上角
            path.moveTo(mRoundRadius, 0);
            //右上角
            path.lineTo(width - mRoundRadius, 0);
            // Using the corner point as the control point bends the path from one edge to the
            // next, giving a curve close to a quarter circle.
            path.quadTo(width, 0, width, mRoundRadius);
            //右下角
            path.lineTo(width, height - mRoundRadius);
            path.quadTo(width, height, width - mRoundRadius, height);
            //左下角
            path.lineTo(mRoundRadius, height);
            path.quadTo(0, height, 0, height - mRoundRadius);
            //左上角
            path.lineTo(0, mRoundRadius);
            path.quadTo(0, 0, mRoundRadius, 0);
            // The clip must be set before super.onDraw so the image is painted only inside the
            // rounded outline.
            canvas.clipPath(path);
        }
        super.onDraw(canvas); // 调用父类的draw方法
    }
}

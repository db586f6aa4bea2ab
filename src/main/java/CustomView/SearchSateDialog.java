/*
 * Shows a bottom-anchored dialog for aiming the phone at a satellite: it drives the stallerview
 * dial and two status views, and reports closing requests to a SateClickListener. A close request
 * comes from a click on finishDialog or from dragging downPopuIv down by more than 100 px, and
 * both paths only call backClick, so the listener decides whether to dismiss. Callers pass the
 * phone's azimuth to setDircation, which moves the dial's sector and needle, recolors its text and
 * icon, and then asks it to redraw.
 */
package CustomView;

import Utils.ConseLog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.SearchsateDialogBinding;
import com.qxwz.xsapp.R;

public class SearchSateDialog extends Dialog implements View.OnTouchListener {
    SearchsateDialogBinding searchsateDialogBinding;
    Context context;
    public void setSateClickListener(SateClickListener sateClickListener) {
        this.sateClickListener = sateClickListener;
    }

    /**
     * Null until setSateClickListener is called; both close paths check for null, so without a
     * listener a close request does nothing.
     */
    SateClickListener sateClickListener;
    public SearchSateDialog(Context context) {
        super(context);
        this.context = context;
        searchsateDialogBinding = SearchsateDialogBinding.inflate(getLayoutInflater());
        setContentView(searchsateDialogBinding.getRoot());
        searchsateDialogBinding.finishDialog.setOnClickListener(v -> {
            if (sateClickListener != null) sateClickListener.backClick();
        });
        searchsateDialogBinding.downPopuIv.setOnTouchListener(this);

        // getWindow can return null, hence the guard. The window takes the full screen width and
        // 80% of the screen height; e.g. a 1080x2400 display gives a 1080x1920 window.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            attributes.width = (int) (displayMetrics.widthPixels*1.0);
            attributes.height = (int) (displayMetrics.heightPixels*0.8);
            window.setAttributes(attributes);

            // 显示在底端
            window.setGravity(Gravity.BOTTOM);
            // 透明背景
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Clears FLAG_ALT_FOCUSABLE_IM so that soft-input interaction follows the window's
            // normal focusable setting.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * showGoodSate and showErrorSate set the two status views to opposite states, so exactly one
     * of them is visible.
     */
    public void showGoodSate(){
        searchsateDialogBinding.showSateError.setVisibility(View.GONE);
        searchsateDialogBinding.showSateGood.setVisibility(View.VISIBLE);
    }

    public void showErrorSate(){
        searchsateDialogBinding.showSateError.setVisibility(View.VISIBLE);
        searchsateDialogBinding.showSateGood.setVisibility(View.GONE);
    }
    /**
     * 按手机方向角更新对星扇区、提示文字和指针
     *
     * @param azimuthDeg              手机方向的角度
     */
    public void setDircation(float azimuthDeg){
        // The start angle reduces to 50 - azimuthDeg, and the sweep is fixed at 50 degrees; e.g.
        // an azimuth of 160 gives a sector that starts at -110 and spans 50.
        searchsateDialogBinding.stallerview.setStartAngle(azimuthDeg+50f-2*azimuthDeg);
        searchsateDialogBinding.stallerview.setSweepAngle(50f);
        // Azimuths from 135 to 191 inclusive count as good and get green text, satellite_icon and
        // sign true. Any other value, such as 200, gets the orange warning state.
        if (azimuthDeg > 191 || azimuthDeg < 135) {
            searchsateDialogBinding.stallerview.setTopText("当前对星角度差");
            searchsateDialogBinding.stallerview.setTopTextColor(Color.rgb(255, 141, 26));
            searchsateDialogBinding.stallerview.setResid_top(R.drawable.satellite_icon_orangin);
            searchsateDialogBinding.stallerview.setSign(false);
        } else {
            searchsateDialogBinding.stallerview.setTopText("当前对星角度好");
            searchsateDialogBinding.stallerview.setTopTextColor(Color.rgb(96, 196, 24));
            searchsateDialogBinding.stallerview.setResid_top(R.drawable.satellite_icon);
            searchsateDialogBinding.stallerview.setSign(true);
        }
        searchsateDialogBinding.stallerview.setNeedleAngle(azimuthDeg);
        // The setters above only store values, so UpdateView has to come last for the dial to
        // redraw with them.
        searchsateDialogBinding.stallerview.UpdateView();
    }

    private int lastX;
    private int lastY;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int X=(int) event.getX();
        int Y=(int) event.getY();

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The reference point is recorded only on the press. Each move event therefore
                // measures the total drag from where the finger went down.
                lastX = X;
                lastY = Y;
                break;

            case MotionEvent.ACTION_MOVE:
                //计算手指移动了多少
                int dy = Y - lastY;
                // A downward drag of more than 100 px calls backClick. It does so again on every
                // later move event while the drag stays past that distance.
                if (dy > 100) {
                    ConseLog.getInstance().error(dy+"");
                    if (sateClickListener!= null) sateClickListener.backClick();
                }
                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true consumes the whole gesture, so MOVE events keep arriving at this
        // listener.
        return true;
    }

    public interface SateClickListener{
        void backClick();
    }
}

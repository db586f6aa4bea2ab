/*
 * Shows a full-screen guide image chosen by an integer type, with two optional buttons whose
 * visibility also depends on the type. The constructor inflates the layout and, for types 0 to 11,
 * picks the background drawable and the button visibility. It then routes clicks on the image and
 * on the two buttons to a listener interface. Types outside that range leave the image and both
 * buttons as the layout defines them. The window is stretched to the full display size with a
 * transparent background, so the guide image covers the screen.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.LayoutFirtBinding;
import com.qxwz.xsapp.R;

public class ShowGestureDialog extends Dialog {

    /**
     * Read at click time, so it may be set after the dialog is built. Clicks are ignored while it
     * is null.
     */
    ShowGestureClickListen showGestureClickListen;

    public void setShowGestureClickListen(ShowGestureClickListen showGestureClickListen) {
        this.showGestureClickListen = showGestureClickListen;
    }

    /**
     * click_other comes from the image itself, click_all from allClick and click_single from
     * singleClick.
     */
    public interface ShowGestureClickListen {
        void click_other();

        void click_single();

        void click_all();
    }

    LayoutFirtBinding firtBinding;

    public ShowGestureDialog(Context context, int type) {
        super(context);
        // Must run before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        firtBinding = LayoutFirtBinding.inflate(getLayoutInflater());
        setContentView(firtBinding.getRoot());
        // Type 0 shows allClick but never touches singleClick, so that button keeps whatever
        // visibility the layout gives it.
        if (type == 0) {
            firtBinding.allClick.setVisibility(View.VISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidebluetooth1);
        }
        // Types 1, 2, 4, 5 and 7 to 10 show only singleClick, while types 3 and 6 show only
        // allClick.
        if (type == 1) {
            firtBinding.allClick.setVisibility(View.INVISIBLE);
            firtBinding.singleClick.setVisibility(View.VISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidebluetooth2);
        }
        if (type == 2) {
            firtBinding.allClick.setVisibility(View.INVISIBLE);
            firtBinding.singleClick.setVisibility(View.VISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidebluetooth3);
        }
        if (type == 3) {
            firtBinding.allClick.setVisibility(View.VISIBLE);
            firtBinding.singleClick.setVisibility(View.INVISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidereal1_jpg);
        }
        if (type == 4) {
            firtBinding.allClick.setVisibility(View.INVISIBLE);
            firtBinding.singleClick.setVisibility(View.VISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidereal2_jpg);
        }
        if (type == 5) {
            firtBinding.allClick.setVisibility(View.INVISIBLE);
            firtBinding.singleClick.setVisibility(View.VISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidereal3_jpg);
        }
        if (type == 6) {
            firtBinding.allClick.setVisibility(View.VISIBLE);
            firtBinding.singleClick.setVisibility(View.INVISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidecontacts1);
        }
        if (type == 7) {
            firtBinding.allClick.setVisibility(View.INVISIBLE);
            firtBinding.singleClick.setVisibility(View.VISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidecontacts2);
        }
        if (type == 8) {
            firtBinding.allClick.setVisibility(View.INVISIBLE);
            firtBinding.singleClick.setVisibility(View.VISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidecontacts3);
        }
        if (type == 9) {
            firtBinding.allClick.setVisibility(View.INVISIBLE);
            firtBinding.singleClick.setVisibility(View.VISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidecontacts4);
        }
        if (type == 10) {
            firtBinding.allClick.setVisibility(View.INVISIBLE);
            firtBinding.singleClick.setVisibility(View.VISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidecontacts5);
        }
        // Type 11 hides both buttons, so only the image click can reach the listener.
        if (type == 11) {
            firtBinding.allClick.setVisibility(View.INVISIBLE);
            firtBinding.singleClick.setVisibility(View.INVISIBLE);
            firtBinding.imageSelect.setBackgroundResource(R.drawable.guidecontacts6);
        }
        // Each lambda reads the listener field when the click happens rather than capturing its
        // value now.
        firtBinding.imageSelect.setOnClickListener(v -> {
            if (showGestureClickListen != null) {
                showGestureClickListen.click_other();
            }
        });
        firtBinding.allClick.setOnClickListener(v -> {
            if (showGestureClickListen != null) {
                showGestureClickListen.click_all();
            }
        });
        firtBinding.singleClick.setOnClickListener(v -> {
            if (showGestureClickListen != null) {
                showGestureClickListen.click_single();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams WindownLayoutParams = window.getAttributes();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Multiplying by 1.0 keeps the full pixel size, so a 1080 by 2340 display gives a 1080
            // by 2340 window.
            WindownLayoutParams.width = (int) (metrics.widthPixels * 1.0);
            WindownLayoutParams.height = (int) (metrics.heightPixels * 1.0);
            window.setAttributes(WindownLayoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}

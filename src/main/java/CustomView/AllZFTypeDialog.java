/*
 * Fills a dialog with three fee fields of a ZfInfo and sizes it to 85% of the screen width. The
 * constructor binds the views, so setZFuserList can be called any time after it, before or after
 * show().
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qxwz.xsapp.R;

import Model.ZfInfo;

/**
 * Shows the card's fee package: remaining time, fee period and balance (layout
 * dialog_allzftype); the button closes it.
 */
public class AllZFTypeDialog extends Dialog {
    TextView remainingTv, periodTv, balanceTv;

    /**
     * zfInfo must not be null; each getter feeds one TextView.
     */
    public void setZFuserList(ZfInfo zfInfo) {
        remainingTv.setText(zfInfo.getRemaining());
        periodTv.setText(zfInfo.getPeriod());
        balanceTv.setText(zfInfo.getBalance());
    }

    public AllZFTypeDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_allzftype);
        remainingTv = findViewById(R.id.zf_remaining_tv);
        periodTv = findViewById(R.id.zf_period_tv);
        balanceTv = findViewById(R.id.zf_balance_tv);
        findViewById(R.id.zf_sure_tv).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Width is 85% of the display, e.g. 1080 px gives 918 px; the transparent background
            // lets the layout's own shape show at the edges.
            lp.width = (int) (d.widthPixels * 0.85);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}

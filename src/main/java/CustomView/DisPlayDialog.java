/*
 * A dialog that shows a given bitmap at 80% of the screen width and is itself the click listener
 * for its two buttons. A cancel tap closes it; a share tap writes a log line and leaves the dialog
 * open.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.ShowDialogBinding;
import com.qxwz.xsapp.R;

public class DisPlayDialog extends Dialog implements View.OnClickListener {
    ShowDialogBinding showDialogBinding;
    Context context;

    public DisPlayDialog(@NonNull Context context, Bitmap NiceBitmap) {
        super(context);
        this.context = context;
        showDialogBinding = ShowDialogBinding.inflate(getLayoutInflater());
        setContentView(showDialogBinding.getRoot());
        showDialogBinding.cancle.setOnClickListener(this);
        showDialogBinding.share.setOnClickListener(this);
        // The bitmap is set once at construction; nothing in this class replaces it later.
        showDialogBinding.image.setImageBitmap(NiceBitmap);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (0.8 * context.getResources().getDisplayMetrics().widthPixels);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }

    @Override
    public void onClick(View v) {
        // The two ids differ, so at most one of these separate checks matches for a given tap.
        if (v.getId() == R.id.cancle) {
            dismiss();
        }
        if (v.getId() == R.id.share) {
            Log.e("TAG", "onClick: share");
        }
    }
}

/*
 * Shows one of two bundled images across the whole screen, chosen by type, and closes when either
 * the image or the surrounding layout is tapped. For a type other than 1 or 2 the bitmap stays
 * null and the image view gets no image.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.ActivitySbpBinding;
import com.qxwz.xsapp.R;

public class FullWindowDlg extends Dialog {
    Context context;
    int type;
    ActivitySbpBinding activitySbpBinding;
    public FullWindowDlg(Context context,int type) {
        super(context);
        this.context=context;
        this.type=type;
        activitySbpBinding = ActivitySbpBinding.inflate(getLayoutInflater());
        setContentView(activitySbpBinding.getRoot());

        Bitmap bitmap1=null;
        if (type==1){
            bitmap1= BitmapFactory.decodeResource(context.getResources(), R.drawable.page11_png);
        }

        // Type 1 fills bitmap1 and type 2 replaces the copy in finalBitmap, so each dialog decodes
        // at most one image.
        Bitmap finalBitmap = bitmap1;

        if (type==2){
            finalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.page22_png);
        }

        activitySbpBinding.ivFangdaImg.setImageBitmap(finalBitmap);

        activitySbpBinding.ivFangdaImg.setOnClickListener(view -> {
            dismiss();
        });

        activitySbpBinding.sbpLayout.setOnClickListener(view -> {
            dismiss();
        });

        Window window = getWindow();
        if (window!=null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics dm =context.getResources().getDisplayMetrics();
            // The window takes the full display width and height in pixels, and its transparent
            // background leaves only the layout visible.
            layoutParams.width = (int)(dm.widthPixels*1);
            layoutParams.height = (int)(dm.heightPixels*1);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}

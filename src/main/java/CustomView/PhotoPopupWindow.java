package CustomView;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.xsapp.databinding.PopItemBinding;

/**
 * Bottom popup to take a photo or pick one from the album; cancel or a touch outside closes it.
 */
public class PhotoPopupWindow extends PopupWindow {
    PopItemBinding popItemBinding;

    /** The popup closes itself before calling either choice. */
    public PhotoPopupWindow(Activity activity, onCameraClick cameraClick, onDocument document) {
        this(activity);
        popItemBinding.iconBtnCamera.setOnClickListener(v -> {
            dismiss();
            // cameraClick and document are called without a null check, so both must be given.
            cameraClick.doClick();
        });
        popItemBinding.iconBtnSelect.setOnClickListener(v -> {
            dismiss();
            document.doClick();
        });
    }

    /** The listeners get the clicks directly and close the popup themselves. */
    public PhotoPopupWindow(Activity activity, View.OnClickListener album, View.OnClickListener camera) {
        this(activity);
        popItemBinding.iconBtnSelect.setOnClickListener(album);
        popItemBinding.iconBtnCamera.setOnClickListener(camera);
    }

    private PhotoPopupWindow(Activity activity) {
        super(activity);
        popItemBinding = PopItemBinding.inflate(activity.getLayoutInflater());
        setContentView(popItemBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background, even a transparent one, is needed for outside touches to dismiss the popup
        // on older platforms.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        popItemBinding.iconBtnCancel.setOnClickListener(v -> dismiss());
    }

    public interface onCameraClick {
        void doClick();
    }

    public interface onDocument {
        void doClick();
    }
}

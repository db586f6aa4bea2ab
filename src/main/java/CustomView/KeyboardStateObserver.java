/*
 * Registers a global layout listener on the activity's root content view. On each layout pass it
 * compares the visible window frame with the root view's height to decide whether the soft
 * keyboard is up. Only changes of that state reach the listener, as show or hide.
 */
package CustomView;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Watches an activity's content view and reports when the soft keyboard opens or closes: the
 * keyboard counts as open while it covers more than a quarter of the content view's height.
 */
public class KeyboardStateObserver {
    private final View contentView;
    private OnKeyboardVisibilityListener listener;
    private boolean keyboardShown;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Uses the activity's own layout if one is set, else the content frame itself.
        contentView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int height = contentView.getRootView().getHeight();
                // E.g. root 2000 px and visible bottom 1200 px leave 800 px covered, more than
                // 500, so the keyboard counts as shown.
                boolean shown = height - r.bottom > height / 4;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    // Changes seen before a listener is set update keyboardShown but are not
                    // reported.
                    if (listener != null) {
                        if (shown) {
                            listener.onKeyboardShow();
                        } else {
                            listener.onKeyboardHide();
                        }
                    }
                }
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}

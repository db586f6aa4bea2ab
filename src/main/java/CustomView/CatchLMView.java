package CustomView;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager used by the app's lists (orientation is set by each caller).
 */
public class CatchLMView extends LinearLayoutManager {
    /**
     * Starts vertical, the LinearLayoutManager default, until the caller sets otherwise.
     */
    public CatchLMView(Context context) {
        super(context);
    }
}

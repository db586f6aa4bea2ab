package CustomView;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager used by the city lists of the weather screens.
 */
public class CatchGridView extends GridLayoutManager {
    /**
     * spanCount is the column count in the default vertical orientation and must be at least 1.
     */
    public CatchGridView(Context context, int spanCount) {
        super(context, spanCount);
    }
}

/*
 * Adds 12 pixels of space above and below every item in a RecyclerView and draws nothing, so two
 * adjacent items sit 24 pixels apart. The values are raw pixels, not density-scaled, so the gap
 * looks smaller on denser screens.
 */
package CustomView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MsgDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
            // Set after super, which zeroes the rect, so these values are the ones RecyclerView
            // uses.
            outRect.top = 12;
            outRect.bottom = 12;
    }
}

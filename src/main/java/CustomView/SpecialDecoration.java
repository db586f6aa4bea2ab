/*
 * Item decoration whose only effect is a 6 px inset on the left and right of every RecyclerView
 * child; onDraw and onDrawOver add nothing beyond the base class.
 */
package CustomView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpecialDecoration extends RecyclerView.ItemDecoration {
    public SpecialDecoration() {
    }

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
        // These are raw pixels, not dp, so two neighbouring children in a horizontal list sit 12
        // px apart.
        outRect.left = 6;
        outRect.right = 6;
    }
}

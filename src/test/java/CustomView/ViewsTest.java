/*
 * Builds custom widgets and dialogs directly on a bare Robolectric Activity, without the app's
 * screens, and drives them through their own methods or synthetic touches. Results are read from
 * listener reports, text, scroll offsets and adapter counts. A new activity is created for each
 * test, since JUnit makes a new instance per test method. swipe() sends a down, four evenly spaced
 * moves and an up along one row, so drag-tracking views see a gradual gesture.
 */
package CustomView;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import Model.XsContact;
import Utils.XsSingle;

import com.git.navmenu.NavMenuLayout;
import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The code box reports each change; the 4th digit completes the code, more are ignored, delete reopens it. */
    @Test
    public void easyEditTextCompletesAFourDigitCode() {
        EasyEditText box = new EasyEditText(activity, null);
        List<String> reports = new ArrayList<>();
        // Each report is the count and the digits joined, so 4:1234 means four digits 1, 2, 3, 4.
        box.setCallbackCurrent((count, values) -> reports.add(count + ":" + String.join("", values)));
        // The fifth digit gives no report: the expected list goes from 4:1234 straight to the
        // delete's 3:123.
        for (String d : new String[]{"1", "2", "3", "4", "5"}) box.onNum(d);
        box.onDelete();
        box.onNum("9");
        // After the delete three digits remain, so 9 takes the fourth place and completes 1239.
        assertEquals(List.of("1:1", "2:12", "3:123", "4:1234", "3:123", "4:1239"), reports);
    }

    /** Text past the limit is cut off, including pasted text; text within it is kept. */
    @Test
    public void watcherTextKeepsTextWithinMax() {
        EditText et = new EditText(activity);
        // A limit of five characters, counted over the whole text after each change.
        et.addTextChangedListener(new WatcherText(5, et));
        et.setText("abc");
        assertEquals("abc", et.getText().toString());
        et.setText("abcdefgh");
        assertEquals("abcde", et.getText().toString());
        // Inserting XY at index 2 of abcde gives abXYcde, seven characters; the tail is cut back
        // to five, leaving abXYc.
        et.getText().insert(2, "XY");
        assertEquals("abXYc", et.getText().toString());
    }

    /** A tap switches tabs through the listener; setSelected only marks the tab. */
    @Test
    public void navMenuSwitchesTabs() {
        NavMenuLayout nav = new NavMenuLayout(activity, null);
        int icon = android.R.drawable.ic_menu_add;
        nav.setIconRes(new int[]{icon, icon, icon}).setIconResSelected(new int[]{icon, icon, icon})
                .setTextRes(new String[]{"a", "b", "c"}).setTextColor(0xFF94A2AF).setTextColorSelected(R.color.black);
        List<Integer> picked = new ArrayList<>();
        nav.setOnItemSelectedListener(picked::add);
        nav.setSelected(0);
        assertEquals(3, nav.getChildCount());
        assertTrue(nav.getChildAt(0).isSelected());
        // Clicking the same tab twice reports it once: picked holds a single 2 after both taps.
        nav.getChildAt(2).performClick();
        nav.getChildAt(2).performClick();
        assertEquals(List.of(2), picked);
        assertTrue(nav.getChildAt(2).isSelected());
        assertFalse(nav.getChildAt(0).isSelected());
        // setSelected moves the marked tab but calls no listener, so picked stays unchanged.
        nav.setSelected(1);
        assertEquals(List.of(2), picked);
        assertTrue(nav.getChildAt(1).isSelected());
    }

    /** Swiping a row left past half its delete child opens it; back_normal closes it; sliding can be turned off. */
    @Test
    public void slideRecyclerViewRevealsDeleteAndClosesIt() {
        SlideRecyclerView rv = new SlideRecyclerView(activity, null);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(parent.getContext());
                // Rows are 100 px high with a 120 px wide delete child, so row 1 spans y 100 to
                // 200 and a swipe at y 150 hits it.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                TextView delete = new TextView(parent.getContext());
                delete.setId(R.id.item_delete);
                row.addView(delete, new FrameLayout.LayoutParams(120, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measured and laid out by hand, since the list is attached to no window; without this no
        // child rows exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 600);
        View row1 = rv.getChildAt(1);

        // 500 to 350 drags 150 px left, past 60 (half of 120), so the row scrolls to the full
        // delete width.
        swipe(rv, 150, 500, 350);
        assertEquals(120, row1.getScrollX());
        assertEquals(1, rv.getLastPosition());
        rv.back_normal(null, 1);
        assertEquals(0, row1.getScrollX());

        // A 50 px drag stays under 60, so the row settles back at 0.
        swipe(rv, 150, 500, 450);
        assertEquals(0, row1.getScrollX());

        rv.setEnabledSlide(false);
        // A 200 px drag that would open the row, ignored once sliding is off.
        swipe(rv, 150, 500, 300);
        assertEquals(0, row1.getScrollX());
    }

    /** The contact search matches against all contacts: deleting a character widens it, no match shows none. */
    @Test
    public void contactSearchWidensAndEmpties() {
        List<XsContact> all = new ArrayList<>();
        for (String n : new String[]{"Anna", "Andy", "Bob"}) {
            XsContact c = new XsContact();
            c.setName(n);
            c.setPhone("1380000000" + all.size());
            all.add(c);
        }
        // Built with a copy and the original list as separate arguments, so the shown list and the
        // full list are different objects.
        FSSelectContactDialog dialog = new FSSelectContactDialog(activity, new ArrayList<>(all), all);
        dialog.ssdBinding.searchDatabaseMsg.setText("Ann");
        // Ann matches only Anna and An matches Anna and Andy; widening after narrowing shows the
        // search starts from the full list each time.
        assertEquals(1, dialog.selectSOSContactAdapter.getItemCount());
        dialog.ssdBinding.searchDatabaseMsg.setText("An");
        assertEquals(2, dialog.selectSOSContactAdapter.getItemCount());
        dialog.ssdBinding.searchDatabaseMsg.setText("Zed");
        assertEquals(0, dialog.selectSOSContactAdapter.getItemCount());
    }

    /** With no stored template, the add button still opens an editor row for the first one. */
    @Test
    public void templatePopupAddsFirstTemplate() {
        // LitePal is initialized before the popup is built, on a fresh database holding no
        // template.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        XsSingle.getInstance().setOwnerUserName("13800000009");
        TemplateBottomPopu popu = new TemplateBottomPopu(activity, 1);
        popu.templatebottomBinding.addTemplateIv.performClick();
        assertEquals(1, popu.templateBotAdapter.getItemCount());
    }

    /**
     * For 500 to 350 the moves land at 462.5, 425, 387.5 and 350, 10 ms apart, with the up at 50
     * ms.
     */
    private static void swipe(View v, float y, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
    }
}

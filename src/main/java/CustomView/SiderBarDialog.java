/*
 * Shows a settings menu as a panel that slides in from the right. The constructor stores the type,
 * builds the item list from it and shows the list in a vertical RecyclerView. Item clicks come
 * back from SettingAdapter through backItem and are passed to the onSideCallBack listener with the
 * item text and position. The window takes 70 percent of the screen width and the full height,
 * anchored to the right edge.
 */
package CustomView;

import Adapter.SettingAdapter;

import Utils.XsSingle;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xsapp.databinding.SidebarDialogBinding;
import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

public class SiderBarDialog extends Dialog implements SettingAdapter.onItemClickListener {

    Context context;

    onSideCallBack onSideCallBack;

    SettingAdapter settingAdapter;

    SidebarDialogBinding sidebarDialogBinding;

    /**
     * Chooses which optional items appear. Changing it with setType after construction does not
     * rebuild the list already handed to the adapter.
     */
    int type = 1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnSideCallBack_(onSideCallBack onSideCallBack) {
        this.onSideCallBack = onSideCallBack;
    }

    public interface onSideCallBack {
        void back(String content, int position);
    }

    public SiderBarDialog(Context context, int xsType) {
        super(context);
        this.context = context;
        // Must be assigned before getSettingData runs, because the list contents depend on it.
        this.type = xsType;
        sidebarDialogBinding = SidebarDialogBinding.inflate(getLayoutInflater());
        setContentView(sidebarDialogBinding.getRoot());
        CatchLMView catchLMView = new CatchLMView(context);
        catchLMView.setOrientation(RecyclerView.VERTICAL);
        sidebarDialogBinding.settingRv.setLayoutManager(catchLMView);
        settingAdapter = new SettingAdapter(context, getSettingData());
        settingAdapter.setOnItemClickListener_(this);
        sidebarDialogBinding.settingRv.setAdapter(settingAdapter);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams WindownLayoutParams = window.getAttributes();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // For example, a 1080 px wide display gives a 756 px wide panel.
            WindownLayoutParams.width = (int) (metrics.widthPixels * 0.7);
            WindownLayoutParams.height = (int) (metrics.heightPixels * 1.0);
            WindownLayoutParams.gravity = Gravity.RIGHT;
            // The enter and exit animations come from the AnimRight style.
            WindownLayoutParams.windowAnimations = R.style.AnimRight;
            window.setAttributes(WindownLayoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Called by the adapter on an item click. The click is dropped when no callback is set.
     */
    @Override
    public void backItem(String text, int position) {
        if (onSideCallBack != null) {
            onSideCallBack.back(text, position);
        }
    }

    /**
     * Always adds eight items, plus one more when the type is XS and one more when it is FS.
     * Positions shift with these extras: with XS, "签名设置" sits at position 3, otherwise at 2. A
     * caller that maps positions must therefore use the same type.
     */
    private List<String> getSettingData() {
        List<String> settingList = new ArrayList<>();
        settingList.add("实名认证");
        settingList.add("资费查询");
        if (type == XsSingle.XS) {
            settingList.add("充值缴费");
        }
        settingList.add("签名设置");
        if (type == XsSingle.FS) {
            settingList.add("长效星历");
        }
        settingList.add("设备固件版本");
        settingList.add("APP软件版本");
        settingList.add("隐私");
        settingList.add("注销账号");
        settingList.add("退出登录");
        return settingList;
    }

}

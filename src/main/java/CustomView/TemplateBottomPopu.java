/*
 * Bottom-anchored dialog that lists the current owner's TemplateInfo rows of one type, loaded from
 * LitePal into a TemplateBotAdapter on templateRv. The add icon appends an unsaved editor row
 * unless ten or more are stored. The adapter's delete and move callbacks reload the list from the
 * database, and clicks pass on to an outer TemplateBotListener. A global layout listener and
 * KeyboardStateObserver callbacks lift the window above the soft keyboard through verticalMargin.
 * Dragging the handle icon down dismisses the dialog, which removes the layout listener and
 * notifies the outer listener.
 */
package CustomView;

import Adapter.TemplateBotAdapter;

import DataBase.TemplateInfo;

import Utils.ConseLog;
import Utils.XsSingle;
import Utils.XsUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.xsapp.databinding.TemplatebottomBinding;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateBottomPopu extends Dialog implements View.OnTouchListener, TemplateBotAdapter.TemplateBotListener {
    private int lastY;
    private int lastX;
    /**
     * getTemplateData hands this list to the adapter. Delete and move keep the same object by
     * clearing and refilling it before passing it again.
     */
    private List<TemplateInfo> templateInfoList = new ArrayList<>();
    TemplatebottomBinding templatebottomBinding;
    Context context;
    Window dialogWindow;
    WindowManager.LayoutParams lp;
    TemplateBotAdapter templateBotAdapter;
    /**
     * Filters every query together with XsSingle's owner name, and is stamped on new editor rows.
     */
    int type;
    String title;

    /**
     * This overloads Dialog's CharSequence setTitle, so a String argument lands here and changes
     * only the tvShow label, leaving the window title alone.
     */
    public void setTitle(String title) {
        this.title = title;
        if (null != templatebottomBinding) {
            templatebottomBinding.tvShow.setText(title);
        }
    }

    public TemplateBottomPopu(@NonNull Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        templatebottomBinding = TemplatebottomBinding.inflate(getLayoutInflater());
        setContentView(templatebottomBinding.getRoot());

        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        // Registered here and removed in dismiss. It feeds softKeyboardHeight, which set_keyboard
        // needs before it can lift the window.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        KeyboardStateObserver.getKeyboardStateObserver(activity).setKeyboardVisibilityListener(mKeyboardVisibilityListener);

        getTemplateData();

        templatebottomBinding.addTemplateIv.setOnClickListener(v -> {
            List<TemplateInfo> datas = LitePal.where("owner = ? and type = ?",
                    XsSingle.getInstance().getOwnerUserName(), String.valueOf(type)).
                    find(TemplateInfo.class);
            // At ten or more stored templates no row is added; the outer listener's onTemplateMove
            // is called instead.
            if (datas.size() >= 10) {
                if (null != templateBotListener) {
                    templateBotListener.onTemplateMove();
                }
            } else {
                if (null != templatebottomBinding.templateRv) {
                    ConseLog.getInstance().error("posi=" + templatebottomBinding.templateRv.getLastPosition());
                    templatebottomBinding.templateRv.back_normal(null, templatebottomBinding.templateRv.getLastPosition());
                }

                // The adapter is created in getTemplateData, also when no template exists yet.
                if (null != templateBotAdapter) {
                    // Only one unsaved editor row may exist. If the last row is already one,
                    // sliding is disabled and nothing is appended; for example, rows [A,
                    // B(editor)] return here.
                    if (templateInfoList.size() != 0 && templateInfoList.get(templateInfoList.size() - 1).isEditor()) {
                        templatebottomBinding.templateRv.setEnabledSlide(false);
                        return;
                    } else {
                        // Sliding stays off while the new row is edited. onTemplateMove turns it
                        // back on and reloads, which drops any unsaved row.
                        templatebottomBinding.templateRv.setEnabledSlide(false);
                        TemplateInfo info = new TemplateInfo();
                        info.setEditor(true);
                        info.setSetdefault(false);
                        info.setType(type);
                        templateInfoList.add(info);
                        templateBotAdapter.setTemplateInfoList(templateInfoList);
                        if (null != activity) {
                            // Click listeners run on the UI thread, so runOnUiThread runs this at
                            // once. It blocks 60 ms, then scrolls to the appended last row.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(60);
                                        templatebottomBinding.templateRv.scrollToPosition(templateInfoList.size() - 1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });

        templatebottomBinding.downPopuIv.setOnTouchListener(this);
        dialogWindow = getWindow();
        if (null != dialogWindow) {
            //设置宽度
            lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // Full screen width. The height comes from XsUtils.Dp2Px with 437, and Gravity.BOTTOM
            // pins the window to the bottom edge of the screen.
            lp.width = (int) (d.widthPixels * 1.0f);
            lp.height = XsUtils.Dp2Px(context, 437);
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing this flag lets the soft keyboard target editable fields inside the dialog.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    private void getTemplateData() {
        // The old list is emptied and then replaced by the query result; the adapter receives the
        // new list object.
        templateInfoList.clear();
        templateInfoList = LitePal.where("owner = ? and type = ?",
                XsSingle.getInstance().getOwnerUserName(), String.valueOf(type)).
                find(TemplateInfo.class);
        // The adapter and layout manager are set even when the query is empty.
        CatchLMView mLayoutManager = new CatchLMView(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        templatebottomBinding.templateRv.setLayoutManager(mLayoutManager);
        templatebottomBinding.templateRv.setEnabledSlide(true);
        templateBotAdapter = new TemplateBotAdapter(context, templateInfoList);
        templateBotAdapter.setHasStableIds(true);
        templateBotAdapter.setTemplateBotListener(this);
        templatebottomBinding.templateRv.setEnabledSlide(true);
        templatebottomBinding.templateRv.setAdapter(templateBotAdapter);
    }

    /**
     * verticalMargin is a fraction of the container height, so with Gravity.BOTTOM the window
     * rises by the keyboard's share of the screen. An 800 px keyboard on a 2400 px screen gives
     * 0.333. Showing needs softKeyboardHeight > 0, so this does nothing until a layout pass has
     * measured it.
     */
    private void set_keyboard(boolean isshow) {
        if (isshow) {
            if (lp != null && softKeyboardHeight > 0 && null != dialogWindow) {
                isShowKeyBoard = true;
                //Dialog LinearLayout动态上滑
                int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                double y = (double) softKeyboardHeight / heightPixels;
                lp.verticalMargin = (float) y; //y==键盘／屏幕高度比例
                dialogWindow.setAttributes(lp);
            }
        } else {
            if (null != lp && null != dialogWindow) {
                isShowKeyBoard = false;
                lp.verticalMargin = 0;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    /**
     * 键盘监听
     */
    private KeyboardStateObserver.OnKeyboardVisibilityListener mKeyboardVisibilityListener = new KeyboardStateObserver.OnKeyboardVisibilityListener() {
        @Override
        public void onKeyboardShow() {
            set_keyboard(true);
        }

        @Override
        public void onKeyboardHide() {
            set_keyboard(false);
        }
    };
    private int mWindowHeight = 0; // 当前窗口的高度
    private int softKeyboardHeight = 0; // 软键盘高度
    /**
     * 全局变化监听
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            // The first pass stores the visible frame height as the baseline. Later passes take
            // the baseline minus the current height as the keyboard height: a baseline of 2200 and
            // a current height of 1400 give 800. A return to the baseline gives 0 here, so hiding
            // is left to onKeyboardHide.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = r.height(); // 屏幕高度
            if (mWindowHeight == 0) { // 初始化窗口高度
                mWindowHeight = screenHeight;
            } else {
                if (mWindowHeight != screenHeight) {
                    softKeyboardHeight = mWindowHeight - screenHeight;
                    ConseLog.getInstance().error("zzzzzggggggg="+softKeyboardHeight+"---"+mWindowHeight);
                    // isShowKeyBoard stops repeated layout passes from re-applying the lift while
                    // the keyboard stays open.
                    if(softKeyboardHeight>0 &&!isShowKeyBoard){
                        set_keyboard(true);
                    }
                }
            }
        }
    };
    boolean isShowKeyBoard = false;

    @Override
    public void dismiss() {
        // Removing the listener here undoes its registration in the constructor. CallbackDismiss
        // fires only when an outer listener is set.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        super.dismiss();
        if (null != templateBotListener) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            templateBotListener.CallbackDismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int updateY = y - lastY;
                if (updateY > 70) {
                    ConseLog.getInstance().error("" + updateY);
                    dismiss();
                }
                break;
        }
        return true;
    }

    /**
     * Implemented by the host. It receives clicks, the add-limit signal through onTemplateMove,
     * and CallbackDismiss when the dialog closes.
     */
    public interface TemplateBotListener {
        void onTemplateClick(int type, TemplateInfo data);

        void onTemplateDel(int posi, TemplateInfo templateInfo);

        void onTemplateMove();

        void CallbackDismiss();
    }

    TemplateBotListener templateBotListener;

    public void setTemplateBotListener(TemplateBotListener templateBotListener) {
        this.templateBotListener = templateBotListener;
    }

    /**
     * Adapter clicks pass straight to the outer listener, if one is set.
     */
    @Override
    public void onTemplateClick(int type, TemplateInfo data) {
        if (null != templateBotListener) {
            templateBotListener.onTemplateClick(type, data);
        }
    }

    @Override
    public void onTemplateDel(int posi, TemplateInfo templateInfo) {
        // Deletes the row by id, waits 30 ms, re-queries, calls back_normal for posi and refills
        // the shared list in place. The outer listener's onTemplateDel is not called.
        // runOnUiThread runs this at once if the caller is already on the UI thread.
        Activity activity = (Activity) context;
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LitePal.delete(TemplateInfo.class, templateInfo.getId());
                        Thread.sleep(30);
                        List<TemplateInfo> datas = LitePal.where("owner = ? and type = ?",
                                XsSingle.getInstance().getOwnerUserName(), String.valueOf(type)).
                                find(TemplateInfo.class);
                        templatebottomBinding.templateRv.back_normal(null, posi);
                        templateInfoList.clear();
                        templateInfoList.addAll(datas);
                        templateBotAdapter.setTemplateInfoList(templateInfoList);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onTemplateMove() {
        templatebottomBinding.templateRv.setEnabledSlide(true);
        Activity activity = (Activity) context;
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<TemplateInfo> datas = LitePal.where("owner = ? and type = ?",
                            XsSingle.getInstance().getOwnerUserName(), String.valueOf(type)).
                            find(TemplateInfo.class);
                    templateInfoList.clear();
                    templateInfoList.addAll(datas);
                    templateBotAdapter.setTemplateInfoList(templateInfoList);
                }
            });
        }
    }
}

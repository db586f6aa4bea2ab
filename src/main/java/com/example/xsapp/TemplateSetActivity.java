/*
 * Edits the list of saved message templates of one kind for the current owner, with the kind taken
 * from the "type" intent extra. On start, matching TemplateInfo rows are loaded from LitePal into
 * templates, which the TemplateSetAdapter shows and edits. Save checks that no entry is empty,
 * deletes every stored row for this owner and type, then inserts a fresh row for each adapter
 * entry before closing. A global layout listener and the KeyboardStateObserver callbacks both call
 * set_keyboard, which lifts the bottom layout above the soft keyboard.
 */
package com.example.xsapp;

import Adapter.TemplateSetAdapter;

import CustomView.CatchLMView;
import CustomView.KeyboardStateObserver;
import CustomView.TemplateDecoration;

import DataBase.TemplateInfo;

import Utils.ConseLog;
import Utils.XsSingle;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityTsBinding;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateSetActivity extends BaseActivity<ViewBinding> implements TemplateSetAdapter.onDeleteItemCallBack {

    KeyboardStateObserver stateObserver;

    ActivityTsBinding tsBinding;

    int type; //1代表sos模板修改 2代表居家模板修改 3代表聊天消息模版
    int sos = 1;
    int inhome = 2;
    int diy = 3;


    TemplateSetAdapter templateSetAdapter;
    List<TemplateInfo> templates = new ArrayList<>();
    @Override
    protected ViewBinding getViewBinding() {
        // Sets tsBinding as well as returning it, so initView and set_keyboard rely on this having
        // run first.
        tsBinding=ActivityTsBinding.inflate(getLayoutInflater());
        return tsBinding;
    }

//    记录窗口可见区域的高度
    private int mWindowHeight = 0;
    /**
     * Set only by the layout listener as mWindowHeight minus the current visible height; stays 0
     * until a smaller visible height is measured.
     */
    private int softKeyboardHeight = 0;


    @Override
    protected void initView() {
        super.initView();
        templateInfoArrayList.clear();
        // A missing extra gives 0, which matches none of the three kinds, so no title is set and
        // Save takes the non-diy branch.
        type =getIntent().getIntExtra("type",0);
        if(type==sos){
            tsBinding.titleTemplate.setText("SOS模板");
        }

        if(type == inhome){
            tsBinding.titleTemplate.setText("报平安模板");
        }
        if(type == diy){
            tsBinding.titleTemplate.setText("消息模板");
        }



        tsBinding.backTemplateSet.setOnClickListener(v -> {
            finish();
        });

        // Loads before the adapter is built, because the adapter is handed the same templates
        // list.
        getTemplateInfoData();
        CatchLMView catchLMView = new CatchLMView(this);
        catchLMView.setOrientation(CatchLMView.VERTICAL);

        tsBinding.templateSetRv.setLayoutManager(catchLMView);
        templateSetAdapter = new TemplateSetAdapter(this,templates);
        templateSetAdapter.setHasStableIds(true);
        templateSetAdapter.setOnDeleteItemCallBack_(this);
        tsBinding.templateSetRv.addItemDecoration(new TemplateDecoration());
        tsBinding.templateSetRv.setAdapter(templateSetAdapter);

        // Added here and removed in onDestroy; it fills softKeyboardHeight, which the observer
        // callbacks below need before set_keyboard(true) does anything.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    //键盘状态的监听
        KeyboardStateObserver.getKeyboardStateObserver(TemplateSetActivity.this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        set_keyboard(true);
                    }

                    @Override
                    public void onKeyboardHide() {
                        set_keyboard(false);
                    }
                });

        tsBinding.setSaveBtn.setOnClickListener(v -> {
            if(type==diy){
                // For chat templates an empty list is allowed: it clears every stored row for this
                // owner and type, then returns without closing the screen.
                if(templateSetAdapter.getTemplateInfoList().size()==0){
                    LitePal.deleteAll(TemplateInfo.class,"owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(),String.valueOf(type));
                    return;
                }else{
                    //如果内容为空，不能提交。
                    boolean is_over = false;
                    for (int i = 0; i < templateSetAdapter.getTemplateInfoList().size(); i++) {
                        if(templateSetAdapter.getTemplateInfoList().get(i).getContent().equals("")){
                            is_over = true;
                            break;
                        }
                    }
                    if(is_over){
                        showToast("内容不能为空");
                        return;
                    }

                    // Stored rows are replaced rather than updated: all rows for owner and type go
                    // first, then each adapter entry is saved as a new row with issync false and
                    // the current time as synctime.
                    LitePal.deleteAll(TemplateInfo.class,"owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(),String.valueOf(type));
                    for (int i = 0; i < templateSetAdapter.getTemplateInfoList().size(); i++) {
                        TemplateInfo templateInfo = new TemplateInfo();
                        templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                        // Chat templates never keep a default flag; the other kinds copy it from
                        // the entry below.
                        templateInfo.setSetdefault(false);
                        // Each new row takes its type from the adapter entry, while the delete
                        // above uses this screen's type.
                        templateInfo.setType(templateSetAdapter.getTemplateInfoList().get(i).getType());
                        templateInfo.setContent(templateSetAdapter.getTemplateInfoList().get(i).getContent());
                        templateInfo.setSynctime(System.currentTimeMillis());
                        templateInfo.setIssync(false);
                        templateInfo.save();
                    }
                    finish();
                }
            }else{
                // When the adapter's item index is -1, Save does nothing and shows no message.
                if(templateSetAdapter.getItem_index() == -1){
                    return;
                }
                if(templateSetAdapter.getTemplateInfoList().size()==0){
                    showToast("未知错误");
                }else{
                    //如果内容为空，不能提交。
                    boolean is_over = false;
                    for (int i = 0; i < templateSetAdapter.getTemplateInfoList().size(); i++) {
                        if(templateSetAdapter.getTemplateInfoList().get(i).getContent().equals("")){
                            is_over = true;
                            break;
                        }
                    }
                    if(is_over){
                        showToast("内容不能为空");
                        return;
                    }
                    LitePal.deleteAll(TemplateInfo.class,"owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(),String.valueOf(type));
                    for (int i = 0; i < templateSetAdapter.getTemplateInfoList().size(); i++) {
                        TemplateInfo templateInfo = new TemplateInfo();
                        templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                        templateInfo.setSetdefault(templateSetAdapter.getTemplateInfoList().get(i).isSetdefault());
                        templateInfo.setType(templateSetAdapter.getTemplateInfoList().get(i).getType());
                        templateInfo.setContent(templateSetAdapter.getTemplateInfoList().get(i).getContent());
                        templateInfo.setSynctime(System.currentTimeMillis());
                        templateInfo.setIssync(false);
                        templateInfo.save();
                    }
                    finish();
                }
            }
        });


    }

    /**
     * Clears the default flag of the row with this id and type. LitePal's updateAll skips fields
     * left at their Java default, so setToDefault is needed for false to be written; the logged
     * count is the number of rows changed.
     */
    private void UpdateNo(long id){
        TemplateInfo templateInfo=new TemplateInfo();
        templateInfo.setSetdefault(false);
        templateInfo.setToDefault("setdefault");//顾名思义，设置默认值
        int temp = templateInfo.updateAll("type = ? and id = ?",String.valueOf(type),String.valueOf(id));
        ConseLog.getInstance().error("value="+temp);
    }

    /**
     * Marks the row with this id and type as default; true is not a Java default value, so no
     * setToDefault call is needed.
     */
    private void UpdateYes(long id){
        TemplateInfo templateInfo=new TemplateInfo();
        templateInfo.setSetdefault(true);
        int temp = templateInfo.updateAll("type = ? and id = ?",String.valueOf(type),String.valueOf(id));
        ConseLog.getInstance().error("value="+temp);
    }


    private void getTemplateInfoData(){
        templates.clear();
        // Both arguments are bound as strings, so type is converted with String.valueOf to match
        // the stored column.
        List<TemplateInfo> templateInfos = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(),String.valueOf(type)).find(TemplateInfo.class);
        templates.addAll(templateInfos);
    }

    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //获取当前窗口实际的可见区域
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // The first layout pass is taken as the height with no keyboard. Later, if the visible
            // height drops from 2000 to 1200, softKeyboardHeight becomes 800 and the bottom layout
            // is raised by 800.
            if (mWindowHeight == 0) {
//                第一次使用变量记录窗口的大小
                mWindowHeight = height;
            } else {
                if (mWindowHeight != height) {
//                    两次窗口的高度相减就是软键盘的高度
                    softKeyboardHeight = mWindowHeight - height;
                    // isShowKeyBoard keeps repeated layout passes from setting the margin again. A
                    // taller visible frame gives a negative difference, which is not applied.
                    if (softKeyboardHeight > 0 && !isShowKeyBoard) {
                        set_keyboard(true);
                    }
                    ConseLog.getInstance().error("zzzzz8",""+softKeyboardHeight);
                }
            }
        }
    };

    boolean isShowKeyBoard = false;


    /**
     * Showing does nothing until a positive keyboard height is known; hiding always resets the
     * margin to 0. The cast means bottomLayout must sit in a FrameLayout.
     */
    private void set_keyboard(boolean isflag) {
        if (isflag) {
            if(softKeyboardHeight>0){
                isShowKeyBoard = true;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tsBinding.bottomLayout.getLayoutParams();
                layoutParams.bottomMargin = softKeyboardHeight;
                tsBinding.bottomLayout.setLayoutParams(layoutParams);
            }
        } else {
            isShowKeyBoard = false;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tsBinding.bottomLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
            tsBinding.bottomLayout.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGlobalLayoutListener != null) {
            // Removing the listener stops it from reaching this activity's window and binding
            // after it is destroyed.
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }


//    记录被删除的模板
    @Override
    public void onDelete(TemplateInfo templateInfo) {
        // Deleted entries are only collected into templateInfoArrayList here; Save rebuilds stored
        // rows from the adapter's own list.
        templateInfoArrayList.add(templateInfo);
    }

    /**
     * Cleared at the start of initView, so it holds only the deletions made while this screen is
     * open.
     */
    List<TemplateInfo> templateInfoArrayList = new ArrayList<>();

}

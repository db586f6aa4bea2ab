/*
 * Screen that shows the current owner's message templates of one type (1 SOS, 2 报平安, 3 消息) from
 * LitePal and lets the user add, delete and set a default. The templates list is the one list
 * shared with TemplateMangerAdapter: getTemplateInfoData clears it and reloads it from the
 * database, and each caller then hands it back to the adapter through setTemplates. The add button
 * appends an unsaved editor row. The adapter callbacks reload the list or send the default
 * template to the connected device. A global-layout listener and KeyboardStateObserver add a
 * bottom margin equal to the keyboard height and scroll so the last row stays visible.
 */
package com.example.xsapp;

import Adapter.TemplateMangerAdapter;

import CustomView.CatchLMView;
import CustomView.KeyboardStateObserver;
import CustomView.TemplateDecoration;

import DataBase.TemplateInfo;

import Utils.ConseLog;
import Utils.XsSingle;
import Utils.XsUtils;

import android.content.Intent;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityTmBinding;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateMangerActivity extends BaseActivity<ViewBinding> implements TemplateMangerAdapter.onMoveListener{
    ActivityTmBinding activityTmBinding;
    /**
     * Template type codes, compared with the "type" intent extra and stored in the database as
     * strings.
     */
    int sos=1;//sos
    int inhome=2;//报平安
    int diy = 3;
    /**
     * Comes from the "type" extra; the default 0 matches no code, so no title is set and the
     * queries use "0".
     */
    int type;
    TemplateMangerAdapter templateMangerAdapter;
    /**
     * Never reassigned; it is cleared and refilled in place, and the adapter receives this same
     * instance.
     */
    List<TemplateInfo>templates = new ArrayList<>();
    KeyboardStateObserver stateObserver;
    @Override
    protected ViewBinding getViewBinding() {
        activityTmBinding = ActivityTmBinding.inflate(getLayoutInflater());
        return activityTmBinding;
    }
    @Override
    protected void initView() {
        super.initView();
        Intent i = getIntent();
        type = i.getIntExtra("type",0);
        //sos
        if (type ==sos) activityTmBinding.titleTemplate.setText("SOS模板");
        //报平安
        if (type == inhome) activityTmBinding.titleTemplate.setText("报平安模板");
        if (type == diy) activityTmBinding.titleTemplate.setText("消息模板");
        activityTmBinding.backTemplate.setOnClickListener(v -> finish());
        // Loaded before the adapter is built, so the adapter and the first scroll see the stored
        // rows.
        getTemplateInfoData();
        CatchLMView templateLayoutManager = new CatchLMView(this);
        templateLayoutManager.setOrientation(RecyclerView.VERTICAL);
        activityTmBinding.templateRv.setLayoutManager(templateLayoutManager);
        templateMangerAdapter = new TemplateMangerAdapter(this,templates);
        templateMangerAdapter.setHasStableIds(true);
        templateMangerAdapter.setOnMoveListener_(this);
        activityTmBinding.templateRv.addItemDecoration(new TemplateDecoration());
        // Slide is turned off while a new row is being edited and turned back on in onMove.
        activityTmBinding.templateRv.setEnabledSlide(true);
        activityTmBinding.templateRv.setAdapter(templateMangerAdapter);
        activityTmBinding.templateRv.scrollToPosition(templates.size()-1);
        activityTmBinding.addTmIv.setOnClickListener(v -> {
            // The limit counts only saved rows, so a pending editor row does not count; 10 stored
            // rows trigger the toast.
            List<TemplateInfo> starts = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(type)).find(TemplateInfo.class);
            if (starts.size() >= 10) {
                showToast("模板添加上限为10条");
            }else {
                if (activityTmBinding.templateRv!=null){
                    ConseLog.getInstance().error("posi="+activityTmBinding.templateRv.getLastPosition());
                    activityTmBinding.templateRv.back_normal(null,activityTmBinding.templateRv.getLastPosition());
                }
                if(templates.size() !=0){
                    // If the last row is already an unsaved editor row, no second one is added and
                    // slide stays off.
                    if (templates.get(templates.size() - 1).isEditor())  {
                        activityTmBinding.templateRv.setEnabledSlide(false);
                        return ;
                    }
                }
                activityTmBinding.templateRv.setEnabledSlide(false);
                // The new row is only appended in memory; the next getTemplateInfoData call drops
                // it unless something else saves it.
                TemplateInfo templateInfo = new TemplateInfo();
                templateInfo.setEditor(true);
                templateInfo.setSetdefault(false);
                templateInfo.setType(type);
                templates.add(templateInfo);
                templateMangerAdapter.setTemplates(templates);
                // The click listener already runs on the UI thread, so this block runs at once: it
                // waits 60 ms and then scrolls to the new last row.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(60);
                            activityTmBinding.templateRv.scrollToPosition(templates.size()-1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // Removed again in onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        set_keyboard(true);
                    }
                    @Override
                    public void onKeyboardHide() {
                        set_keyboard(false);
                    }
                });



    }

    @Override
    protected void onDestroy() {
        if (mGlobalLayoutListener!=null){
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        super.onDestroy();
    }

    //窗口可视部分的初始高度
    private int mWindowHeight = 0;
    //软键盘的高度
    private int softKeyboardHeight = 0;
    //获取屏幕高度
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    Rect r = new Rect();
                    //获取当前界面可视部分
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    //获取屏幕的高度
                    int screenHeight = r.height();
                    if (mWindowHeight == 0) {
                        mWindowHeight = screenHeight;
                    } else {
                        if (mWindowHeight != screenHeight) {
                            softKeyboardHeight = mWindowHeight - screenHeight;
                            //输入法弹出框的大小
                            if(softKeyboardHeight>0 && !isShowKeyBoard){
                                set_keyboard(true);
                            }

                        }
                    }
                }
            };
    boolean isShowKeyBoard = false;
    /**
     * true with a measured height sets the bottom margin of baselayout to the keyboard height;
     * false resets it to 0. Both cases scroll to the last row. The cast needs baselayout's params
     * to be FrameLayout.LayoutParams.
     */
    private void set_keyboard(boolean myflag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(myflag) {
                    // Before any keyboard height is measured, a show request is ignored and
                    // isShowKeyBoard stays false.
                    if(softKeyboardHeight>0) {
                        isShowKeyBoard = true;
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activityTmBinding.baselayout.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, softKeyboardHeight);
                        activityTmBinding.baselayout.setLayoutParams(layoutParams);
                        activityTmBinding.templateRv.scrollToPosition(templates.size()-1);
                    }
                }else {
                    isShowKeyBoard = false;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activityTmBinding.baselayout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    activityTmBinding.baselayout.setLayoutParams(layoutParams);
                    activityTmBinding.templateRv.scrollToPosition(templates.size()-1);
                }
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until initView runs; when the screen returns, the list reloads and
        // unsaved editor rows are dropped.
        if (templateMangerAdapter!=null){
            getTemplateInfoData();
            templateMangerAdapter.setTemplates(templates);
        }
    }
    /**
     * 如果是编辑状态的 有的可能编辑了但是没有做保存，需要重置回去 不能保存到数据库
     */
    private void getTemplateInfoData(){
        templates.clear();
        List<TemplateInfo>starts = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(),String.valueOf(type)).find(TemplateInfo.class);
        templates.addAll(starts);
    }
    @Override
    public void onMove() {
        activityTmBinding.templateRv.setEnabledSlide(true);
        if (templateMangerAdapter !=null){
            getTemplateInfoData();
            templateMangerAdapter.setTemplates(templates);
        }
    }

    @Override
    public void onDelItem(TemplateInfo templateInfo, int pos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A default template is never deleted, and neither is the last saved template of
                // this owner and type.
                if (templateInfo.isSetdefault()){
                    return;
                }
                List<TemplateInfo> starts = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(),String.valueOf(type)).find(TemplateInfo.class);
                //如果只有一个了，那么就不允许删除了
                if (starts.size()==1)return;
                // The row is deleted by id, its slid state is reset at pos, and then the list is
                // reloaded so the adapter matches the database.
                LitePal.delete(TemplateInfo.class,templateInfo.getId());
                if (activityTmBinding.templateRv!=null){
                    activityTmBinding.templateRv.back_normal(null,pos);
                }
                if (templateMangerAdapter !=null){
                    getTemplateInfoData();
                    templateMangerAdapter.setTemplates(templates);
                }
            }
        });
    }

    @Override
    public void onSetDefault() {
        // Works only when deviceManager exists and reports a BLE connection; otherwise nothing is
        // sent.
        if (deviceManager!= null && deviceManager.ifBleConnected()) {
            if (type == sos){//sos
                // Takes the first saved SOS row marked setdefault "1" for this owner; if there is
                // none, nothing is sent.
                TemplateInfo info =LitePal.where("owner = ? and type = ? and setdefault = ?",XsSingle.getInstance().getOwnerUserName(),"1","1").findFirst(TemplateInfo.class);
                if (deviceManager!=null){
                    if(info != null){
                        // FS devices get the raw text, e.g. "SOS:help"; XS and every other type
                        // get it passed through XsUtils.convertToFullWidth.
                        if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                            deviceManager.requestTemplateMsg(1, 1, XsUtils.convertToFullWidth("SOS:" + info.getContent()));
                        }else if(XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                            deviceManager.requestTemplateMsg(1, 1, "SOS:" + info.getContent());
                        }else {
                            deviceManager.requestTemplateMsg(1, 1, XsUtils.convertToFullWidth("SOS:" + info.getContent()));
                        }
                    }
                }
            }
            if (type == inhome){//报平安
                // Same flow for the 报平安 type, with the "报平安:" prefix and 0 as the second argument.
                TemplateInfo info =LitePal.where("owner = ? and type = ? and setdefault = ?",XsSingle.getInstance().getOwnerUserName(),"2","1").findFirst(TemplateInfo.class);
                if (deviceManager!=null){
                    if(info != null) {
                        if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
                            deviceManager.requestTemplateMsg(1, 0, XsUtils.convertToFullWidth("报平安:" + info.getContent()));
                        }else if(XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
                            deviceManager.requestTemplateMsg(1, 0, "报平安:" + info.getContent());
                        }else {
                            deviceManager.requestTemplateMsg(1, 0, XsUtils.convertToFullWidth("报平安:" + info.getContent()));
                        }
                    }
                }
            }
        }

    }

}

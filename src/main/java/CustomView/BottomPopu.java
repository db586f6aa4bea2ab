/*
 * Shows a bottom-anchored dialog that lists either contacts (Cmd 1) or message templates (Cmd 2)
 * in one RecyclerView and reports a picked row to the host through OnItemPop. In template mode,
 * gotomsgTemplate switches to an edit list built from the shown templates, and addTemplateIv
 * switches to an add list that appends a blank template. gotomsgTemplate1 checks the edits,
 * deletes the owner's stored TemplateInfo rows of that message type through LitePal, saves the
 * list again and reloads it. The reload runs on a worker thread, fills the shared templates list
 * and posts message 0 to the handler, which restores the plain list. A global layout listener
 * measures the keyboard height so the window can be lifted above it, and dismiss removes that
 * listener and drops pending messages.
 */
package CustomView;

import Adapter.ContactAdapter;
import Adapter.TemplateAdapter;
import Adapter.TemplateAddAdapter;
import Adapter.TemplateUpateAdapter;

import DataBase.TemplateInfo;

import Model.XsContact;
import Model.XsTemplate;

import Utils.ConseLog;
import Utils.XsSingle;
import Utils.XsUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xsapp.databinding.LayoutBottompopuBinding;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Acts as its own touch listener for the drag handle and as the click callback for all three
 * template adapters, so adapter events land in the methods below.
 */
public class BottomPopu extends Dialog implements View.OnTouchListener, TemplateAdapter.TemplateOnItemClick, TemplateUpateAdapter.TemplateUpdateOnItemClick, TemplateAddAdapter.TemplateOnAddItemClick {
    /**
     * Touch position recorded on ACTION_DOWN in onTouch and compared on ACTION_MOVE to detect a
     * downward drag.
     */
    private int lastX, lastY;
    /**
     * The host implements this to receive the tapped contact, the tapped template's text, and
     * notice that the dialog closed.
     */
    public interface OnItemPop{
        void CallbackItemPopForContact(XsContact contact);
        void CallbackItemPopForTemplate(String content);
        void CallbackDismiss();//关闭对话框回调接口
    }

    /**
     * May stay null; every place that calls it checks for null first.
     */
    OnItemPop onItemPop;

    Context context;
    /**
     * Chooses the list the constructor sets up: 1 for contacts, 2 for templates. Any other value
     * gives contactRv no adapter.
     */
    int Cmd;
    LayoutBottompopuBinding bottompopuBinding;
    List<XsContact> contacts = new ArrayList<>();
    /**
     * Templates shown in contactRv by templateAdapter; replaced by setTemps and refilled from
     * templates when message 0 arrives.
     */
    List<XsTemplate> temps = new ArrayList<>();
    /**
     * Working list for edit mode, refilled from templateAdapter each time gotomsgTemplate is
     * tapped.
     */
    List<XsTemplate> tempsUpdate = new ArrayList<>();
    /**
     * Filled by the worker thread in ShowNormalTemplate and copied into temps by the handler on
     * the handler's thread.
     */
    List<XsTemplate> templates = new ArrayList<>();
    ContactAdapter contactAdapter;
    TemplateAdapter templateAdapter;
    TemplateUpateAdapter templateUpateAdapter;
    TemplateAddAdapter templateAddAdapter;
    /**
     * Message type used as the query key when reloading and as the fallback type for a new
     * template; the value 3 takes its own branches when saving.
     */
    int type;
    /**
     * Bound to the looper of the thread that constructs the dialog, so the view changes for
     * message 0 run there and not on the reload worker.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 0 returns to the plain list: contactRv shown, the edit and add lists hidden,
            // and the edit button shown again in place of the save button.
            if(msg.what == 0){
                bottompopuBinding.contactRv.setVisibility(View.VISIBLE);
                bottompopuBinding.updateRv.setVisibility(View.GONE);
                bottompopuBinding.addRv.setVisibility(View.GONE);
                bottompopuBinding.gotomsgTemplate.setVisibility(View.VISIBLE);
                bottompopuBinding.gotomsgTemplate1.setVisibility(View.GONE);
                bottompopuBinding.addTemplateIv.setVisibility(View.GONE);
                ConseLog.getInstance().error("edit_index","size="+templates.size());
                // templateAdapter exists only in Cmd 2. The adapter gets temps rather than
                // templates because the next ShowNormalTemplate clears templates before its worker
                // starts.
                if(templateAdapter != null){
                    temps.clear();
                    temps.addAll(templates);
                    templateAdapter.setTemplates(temps);
                    templateAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * contacts and temps are stored as given. The binding must be inflated and set as content
     * before anything below touches its views.
     */
    public BottomPopu(@NonNull Context context, List<XsContact> contacts,List<XsTemplate> temps,int Cmd,int type) {
        super(context);
        this.context = context;
        this.contacts = contacts;
        this.Cmd = Cmd;
        this.temps = temps;
        this.type = type;
        bottompopuBinding = LayoutBottompopuBinding.inflate(getLayoutInflater());
        setContentView(bottompopuBinding.getRoot());
        // Contact mode: the template buttons stay hidden and sliding is turned off on contactRv,
        // while template mode turns it on.
        if(Cmd == 1) {
            bottompopuBinding.gotomsgTemplate.setVisibility(View.GONE);
            bottompopuBinding.gotomsgTemplate1.setVisibility(View.GONE);
            bottompopuBinding.addTemplateIv.setVisibility(View.GONE);
            CatchLMView mgr = new CatchLMView(this.context);
            mgr.setOrientation(RecyclerView.VERTICAL);
            bottompopuBinding.contactRv.setLayoutManager(mgr);
            bottompopuBinding.contactRv.setEnabledSlide(false);
            bottompopuBinding.contactRv.setVisibility(View.VISIBLE);
            bottompopuBinding.updateRv.setVisibility(View.GONE);
            bottompopuBinding.addRv.setVisibility(View.GONE);
            contactAdapter = new ContactAdapter(this.context, this.contacts);
            bottompopuBinding.contactRv.setAdapter(contactAdapter);
            // A tapped contact goes straight to the host; the dialog stays open unless the host
            // closes it.
            contactAdapter.setContactonItemClick(new ContactAdapter.ContactonItemClick() {
                @Override
                public void CallBackItem(XsContact contact) {
                    if(onItemPop != null){
                        onItemPop.CallbackItemPopForContact(contact);
                    }
                }
            });
        }
        // Template mode casts context to Activity, so a Cmd 2 dialog needs an Activity context or
        // the cast throws ClassCastException.
        if(Cmd == 2) {
            Activity activity = (Activity)context;
            // The layout listener measures the keyboard height that set_keyboard needs; the
            // observer below raises or lowers the window on show and hide.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
            KeyboardStateObserver.getKeyboardStateObserver(activity) // activity为当前页面activity
                    .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                        @Override public void onKeyboardShow() {
                            set_keyboard(true);
                        }
                        @Override public void onKeyboardHide() {
                            set_keyboard(false);
                        }
                    });
            // The edit button starts hidden here; it is first shown when message 0 arrives after a
            // save.
            bottompopuBinding.gotomsgTemplate.setVisibility(View.GONE);
            bottompopuBinding.gotomsgTemplate1.setVisibility(View.GONE);
            bottompopuBinding.addTemplateIv.setVisibility(View.GONE);
            CatchLMView mgr = new CatchLMView(this.context);
            mgr.setOrientation(RecyclerView.VERTICAL);
            bottompopuBinding.contactRv.setLayoutManager(mgr);
            bottompopuBinding.contactRv.setEnabledSlide(true);
            bottompopuBinding.contactRv.setVisibility(View.VISIBLE);
            bottompopuBinding.updateRv.setVisibility(View.GONE);
            bottompopuBinding.addRv.setVisibility(View.GONE);
            templateAdapter = new TemplateAdapter(this.context, this.temps);
            bottompopuBinding.contactRv.setAdapter(templateAdapter);
            // Row taps and deletes from this adapter come back to CallBackItem and DelItem.
            templateAdapter.setTemplateOnItemClick(BottomPopu.this);
        }
        // Enter edit mode. This reads templateAdapter, so it relies on the dialog having been
        // built with Cmd 2.
        bottompopuBinding.gotomsgTemplate.setOnClickListener(v->{
            bottompopuBinding.gotomsgTemplate.setVisibility(View.GONE);
            bottompopuBinding.gotomsgTemplate1.setVisibility(View.VISIBLE);
            bottompopuBinding.addTemplateIv.setVisibility(View.VISIBLE);
            bottompopuBinding.contactRv.setVisibility(View.GONE);
            bottompopuBinding.updateRv.setVisibility(View.VISIBLE);
            bottompopuBinding.addRv.setVisibility(View.GONE);
            // addAll copies references, so tempsUpdate holds the same XsTemplate objects as the
            // shown list, and the flags set below change those objects too.
            tempsUpdate.clear();
            tempsUpdate.addAll(templateAdapter.getTemplates());
            // Only the first row becomes the Editor type; with three templates, index 0 gets
            // Editor and indexes 1 and 2 get Normal.
            for(int i = 0;i< tempsUpdate.size();i++){
                if(i == 0){
                    tempsUpdate.get(i).setEditor(true);
                    tempsUpdate.get(i).setAdapterType(TemplateUpateAdapter.Editor);
                }else{
                    tempsUpdate.get(i).setEditor(false);
                    tempsUpdate.get(i).setAdapterType(TemplateUpateAdapter.Normal);
                }
            }
            ConseLog.getInstance().error("tempsupdate="+tempsUpdate.size());
            // A new layout manager and adapter are built on each tap, so edit mode always starts
            // from the currently shown templates.
            CatchLMView mgr1 = new CatchLMView(this.context);
            mgr1.setOrientation(RecyclerView.VERTICAL);
            bottompopuBinding.updateRv.setLayoutManager(mgr1);
            templateUpateAdapter = new TemplateUpateAdapter(this.context, tempsUpdate);
            templateUpateAdapter.setTemplateUpdateOnItemClick(this);
            bottompopuBinding.updateRv.setAdapter(templateUpateAdapter);
        });
        // Enter add mode. The first tap builds templateAddAdapter from the edit adapter's list, so
        // edit mode must have been entered first or templateUpateAdapter is null.
        bottompopuBinding.addTemplateIv.setOnClickListener(v->{
            bottompopuBinding.contactRv.setVisibility(View.GONE);
            bottompopuBinding.updateRv.setVisibility(View.GONE);
            bottompopuBinding.addRv.setVisibility(View.VISIBLE);
            if(templateAddAdapter == null){
                ConseLog.getInstance().error("addtemplate","templateUpateAdapter.getTemplates()="+templateUpateAdapter.getTemplates().size());
                // Each row in the shared list is reset to not editing and Normal type before the
                // add adapter shows it.
                for (int i = 0;i< templateUpateAdapter.getTemplates().size();i++){
                    templateUpateAdapter.getTemplates().get(i).setEditor(false);
                    templateUpateAdapter.getTemplates().get(i).setAdapterType(TemplateAdapter.Normal);
                    ConseLog.getInstance().error("addtemplate","templateUpateAdapter.getTemplates()="+templateUpateAdapter.getTemplates().get(i).getContent());
                }
                CatchLMView mgr1 = new CatchLMView(this.context);
                mgr1.setOrientation(RecyclerView.VERTICAL);
                bottompopuBinding.addRv.setLayoutManager(mgr1);
                templateAddAdapter = new TemplateAddAdapter(this.context, templateUpateAdapter.getTemplates());
                templateAddAdapter.setTemplateOnAddItemClick(this);
                bottompopuBinding.addRv.setAdapter(templateAddAdapter);
            }
            // When GetIsAdd reports true, the handler returns before another blank template is
            // set.
            if(templateAddAdapter.GetIsAdd()){
                return;
            }
            templateAddAdapter.setEditContent("");
            // The blank template gets the Add adapter type and empty content, and its edit text is
            // cleared first.
            XsTemplate temp = new XsTemplate();
            // The new template takes its message type from the first template in temps, or from
            // the dialog's type when temps is empty.
            temp.setMsgType(temps.isEmpty() ? type : temps.get(0).getMsgType());
            temp.setAdapterType(TemplateAdapter.Add);
            temp.setEditor(false);
            temp.setContent("");
            templateAddAdapter.setTemplate(temp);
            // The click already runs on the UI thread, so runOnUiThread runs this at once; the 60
            // ms sleep holds that thread, then the list scrolls to temps.size() - 1, which is 4
            // for five templates.
            Activity activity = (Activity) context;
            if(activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(60);
                            bottompopuBinding.addRv.scrollToPosition(temps.size() - 1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Save. The first branch handles edit mode only, where no add adapter was built; the else
        // branch handles saving after add mode.
        bottompopuBinding.gotomsgTemplate1.setOnClickListener(v->{
            if(templateUpateAdapter != null && templateAddAdapter == null){
                ConseLog.getInstance().error("templateUpateAdapter-coming");
                //保存模板，先删除数据库 我领管理，都要判空
                if(type != 3) {
                    ConseLog.getInstance().error("templateUpateAdapter-coming1");
                    if(templateUpateAdapter.getTemplates().size() == 0){
                        XsUtils.showToast(context,"未知错误");
                        return;
                    }
                }else{
                    ConseLog.getInstance().error("templateUpateAdapter-coming2");
                    if(templateUpateAdapter.getTemplates().size() == 0){
                        LitePal.deleteAll(TemplateInfo.class, "owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(3));
                        return;
                    }
                }
                //如果是空, 且是默认
                for (int i = 0;i <templateUpateAdapter.getTemplates().size();i++){
                    if(templateUpateAdapter.getTemplates().get(i).getContent().trim().equals("")){
                        ConseLog.getInstance().error("templateUpateAdapter-coming3");
                        if(templateUpateAdapter.getTemplates().get(i).isDefaultState()){
                            XsUtils.showToast(context,"不能为空模板设置默认");
                            return;
                        }
                    }
                }
                if(type != 3) {
                    // With no default chosen (index -1), the save stops without a message.
                    if (templateUpateAdapter.getDefault_index() == -1) {
                        return;
                    }
                    if(templateUpateAdapter.getTemplates().size() == 0){
                        XsUtils.showToast(context,"未知错误");
                        return;
                    }
                    ConseLog.getInstance().error("templateUpateAdapter-coming4");
                    // Replace, not merge: rows for this owner and the first template's msgType are
                    // deleted, then each non-blank template is saved as a new unsynced row with
                    // the current time. With contents "Hi", " ", "Bye", two rows are saved.
                    LitePal.deleteAll(TemplateInfo.class, "owner = ? and type = ?",
                            XsSingle.getInstance().getOwnerUserName(), String.valueOf(templateUpateAdapter.getTemplates().get(0).getMsgType()));

                    for (int i = 0; i < templateUpateAdapter.getTemplates().size(); i++) {
                        if(templateUpateAdapter.getTemplates().get(i).getContent().trim().equals("")){
                            continue;
                        }
                        TemplateInfo templateInfo = new TemplateInfo();
                        templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                        templateInfo.setSetdefault(templateUpateAdapter.getTemplates().get(i).isDefaultState());
                        // Every row takes the first template's msgType, not its own.
                        templateInfo.setType(templateUpateAdapter.getTemplates().get(0).getMsgType());
                        templateInfo.setContent(templateUpateAdapter.getTemplates().get(i).getContent());
                        templateInfo.setSynctime(System.currentTimeMillis());
                        templateInfo.setIssync(false);
                        templateInfo.save();
                    }
                    ConseLog.getInstance().error("templateUpateAdapter-coming5");
                    // The reload queries by the dialog's type field, while the delete and save
                    // above use the first template's msgType.
                    ShowNormalTemplate();
                }else{
                    // Type 3 saves the same way but skips the default-index check.
                    if(templateUpateAdapter.getTemplates().size() == 0){
                        XsUtils.showToast(context,"未知错误");
                        return;
                    }
                    ConseLog.getInstance().error("templateUpateAdapter-coming6");
                    LitePal.deleteAll(TemplateInfo.class, "owner = ? and type = ?",XsSingle.getInstance().getOwnerUserName(),String.valueOf(templateUpateAdapter.getTemplates().get(0).getMsgType()));
                    for (int i = 0; i < templateUpateAdapter.getTemplates().size(); i++) {
                        if(templateUpateAdapter.getTemplates().get(i).getContent().trim().equals("")){
                            continue;
                        }
                        TemplateInfo templateInfo = new TemplateInfo();
                        templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                        templateInfo.setSetdefault(templateUpateAdapter.getTemplates().get(i).isDefaultState());
                        templateInfo.setType(templateUpateAdapter.getTemplates().get(0).getMsgType());
                        templateInfo.setContent(templateUpateAdapter.getTemplates().get(i).getContent());
                        templateInfo.setSynctime(System.currentTimeMillis());
                        templateInfo.setIssync(false);
                        templateInfo.save();
                    }
                    ConseLog.getInstance().error("templateUpateAdapter-coming7");
                    ShowNormalTemplate();
                }
            }else{
                // Reached when no edit adapter exists or the add adapter does; both must exist to
                // go on.
                if (templateUpateAdapter == null || templateAddAdapter == null)
                    return;
                // Types other than 3 check the add adapter's list for emptiness; type 3 checks the
                // edit adapter's list and on empty deletes the owner's type 3 rows.
                if(type != 3) {
                    if(templateAddAdapter.getTemplates().size() == 0){
                        XsUtils.showToast(context,"未知错误");
                        return;
                    }
                }else{
                    if(templateUpateAdapter.getTemplates().size() == 0){
                        LitePal.deleteAll(TemplateInfo.class, "owner = ? and type = ?",XsSingle.getInstance().getOwnerUserName(),String.valueOf(3));
                        return;
                    }
                }
                if(type != 3) {
                    if (templateAddAdapter.getDefault_index() == -1) {
                        return;
                    }
                    // With an add pending, the new row's edit text must not be empty. Unlike the
                    // edit-only path, blank contents are not skipped when saving from the add
                    // list.
                    if (templateAddAdapter.GetIsAdd()) {
                        if (templateAddAdapter.getEditContent().equals("") || templateAddAdapter.getEditContent().length() == 0) {
                            XsUtils.showToast(context, "请输入内容");
                            return;
                        }
                        if(templateUpateAdapter.getTemplates().size() == 0){
                            XsUtils.showToast(context,"未知错误");
                            return;
                        }
                        LitePal.deleteAll(TemplateInfo.class, "owner = ? and type = ?",
                                XsSingle.getInstance().getOwnerUserName(), String.valueOf(templateAddAdapter.getTemplates().get(0).getMsgType()));

                        for (int i = 0; i < templateAddAdapter.getTemplates().size(); i++) {
                            TemplateInfo templateInfo = new TemplateInfo();
                            templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                            templateInfo.setSetdefault(templateAddAdapter.getTemplates().get(i).isDefaultState());
                            templateInfo.setType(templateAddAdapter.getTemplates().get(0).getMsgType());
                            templateInfo.setContent(templateAddAdapter.getTemplates().get(i).getContent());
                            templateInfo.setSynctime(System.currentTimeMillis());
                            templateInfo.setIssync(false);
                            templateInfo.save();
                        }
                        ShowNormalTemplate();
                    } else {
                        if(templateUpateAdapter.getTemplates().size() == 0){
                            XsUtils.showToast(context,"未知错误");
                            return;
                        }
                        LitePal.deleteAll(TemplateInfo.class, "owner = ? and type = ?",
                                XsSingle.getInstance().getOwnerUserName(), String.valueOf(templateAddAdapter.getTemplates().get(0).getMsgType()));

                        for (int i = 0; i < templateAddAdapter.getTemplates().size(); i++) {
                            TemplateInfo templateInfo = new TemplateInfo();
                            templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                            templateInfo.setSetdefault(templateAddAdapter.getTemplates().get(i).isDefaultState());
                            templateInfo.setType(templateAddAdapter.getTemplates().get(0).getMsgType());
                            templateInfo.setContent(templateAddAdapter.getTemplates().get(i).getContent());
                            templateInfo.setSynctime(System.currentTimeMillis());
                            templateInfo.setIssync(false);
                            templateInfo.save();
                        }
                        ShowNormalTemplate();
                    }
                }else{
                    // Type 3 follows the same two cases without the default-index check.
                    if (templateAddAdapter.GetIsAdd()) {
                        if (templateAddAdapter.getEditContent().equals("") || templateAddAdapter.getEditContent().length() == 0) {
                            XsUtils.showToast(context, "请输入内容");
                            return;
                        }
                        if(templateUpateAdapter.getTemplates().size() == 0){
                            XsUtils.showToast(context,"未知错误");
                            return;
                        }
                        LitePal.deleteAll(TemplateInfo.class, "owner = ? and type = ?",XsSingle.getInstance().getOwnerUserName(), String.valueOf(templateAddAdapter.getTemplates().get(0).getMsgType()));

                        for (int i = 0; i < templateAddAdapter.getTemplates().size(); i++) {
                            TemplateInfo templateInfo = new TemplateInfo();
                            templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                            templateInfo.setSetdefault(templateAddAdapter.getTemplates().get(i).isDefaultState());
                            templateInfo.setType(templateAddAdapter.getTemplates().get(0).getMsgType());
                            templateInfo.setContent(templateAddAdapter.getTemplates().get(i).getContent());
                            templateInfo.setSynctime(System.currentTimeMillis());
                            templateInfo.setIssync(false);
                            templateInfo.save();
                        }
                        ShowNormalTemplate();
                    } else {
                        if(templateUpateAdapter.getTemplates().size() == 0){
                            XsUtils.showToast(context,"未知错误");
                            return;
                        }
                        LitePal.deleteAll(TemplateInfo.class, "owner = ? and type = ?",
                                XsSingle.getInstance().getOwnerUserName(), String.valueOf(templateAddAdapter.getTemplates().get(0).getMsgType()));

                        for (int i = 0; i < templateAddAdapter.getTemplates().size(); i++) {
                            TemplateInfo templateInfo = new TemplateInfo();
                            templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                            templateInfo.setSetdefault(templateAddAdapter.getTemplates().get(i).isDefaultState());
                            templateInfo.setType(templateAddAdapter.getTemplates().get(0).getMsgType());
                            templateInfo.setContent(templateAddAdapter.getTemplates().get(i).getContent());
                            templateInfo.setSynctime(System.currentTimeMillis());
                            templateInfo.setIssync(false);
                            templateInfo.save();
                        }
                        ShowNormalTemplate();
                    }
                }
            }
        });
        // Dragging the handle downward closes the dialog; see onTouch.
        bottompopuBinding.downPopuIv.setOnTouchListener(this);
        // 获得dialog的window窗口
        dialogWindow =getWindow();
        if(dialogWindow!=null) {
            // 设置window的属性
            // 设置dialog的位置应在底部
            lp = dialogWindow.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Full screen width and a fixed 437 dp height, pinned to the bottom with a transparent
            // background so the layout's own shape shows.
            lp.width = (int) (dm.widthPixels * 1.f); // 宽度
            lp.height = XsUtils.Dp2Px(context, 437); // 高度
            // 将属性设置给对话框
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // Clears FLAG_ALT_FOCUSABLE_IM, which otherwise changes how this window works with the
            // input method for the template edit fields.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Template tap from templateAdapter: passes the template text to the host.
     */
    @Override
    public void CallBackItem(String data) {
        if(onItemPop != null){
            onItemPop.CallbackItemPopForTemplate(data);
        }
    }

    /**
     * Deletes the stored row by id at once, without waiting for a save, then calls back_normal on
     * contactRv for that row's index.
     */
    @Override
    public void DelItem(int index,long id) {
        LitePal.delete(TemplateInfo.class, id);
        if(bottompopuBinding.contactRv != null){
            bottompopuBinding.contactRv.back_normal(null,index);
        }
    }

    //Update 接口
    @Override
    public void del_updateitem(int index) {
        if(bottompopuBinding.updateRv != null){
            bottompopuBinding.updateRv.back_normal(null,index);
        }
    }
    //Add接口
    @Override
    public void add_delitem(int index) {
        if(bottompopuBinding.addRv != null){
            bottompopuBinding.addRv.back_normal(null,index);
        }
    }

    public void setOnItemPop(OnItemPop onItemPop){
        this.onItemPop = onItemPop;
    }

    /**
     * Takes a String, so String arguments call this rather than Dialog.setTitle(CharSequence); it
     * sets the header text view, not the window title.
     */
    public void setTitle(String title){
        bottompopuBinding.tvContactShow.setText(title);
    }

    /**
     * Replaces the list and refreshes the adapter only in contact mode, where contactAdapter
     * exists.
     */
    public void setContacts(List<XsContact> contacts){
        this.contacts = contacts;
        if(contactAdapter != null){
            contactAdapter.setContacts(contacts);
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list and refreshes the adapter only in template mode.
     */
    public void setTemps(List<XsTemplate> temps){
        this.temps = temps;
        if(templateAdapter != null){
            templateAdapter.setTemplates(temps);
            templateAdapter.notifyDataSetChanged();
        }
    }
    /**
     * templates is cleared on the calling thread before the worker starts. The worker loads the
     * owner's rows of this type, puts default rows at the front and the rest at the end, then
     * posts message 0. Rows A, B (default), C end up as B, A, C.
     */
    private void ShowNormalTemplate(){
        ConseLog.getInstance().error("templateUpateAdapter-coming8");
        templates.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TemplateInfo> templateInfos = LitePal.where
                        ("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(type))
                        .find(TemplateInfo.class);
                for(TemplateInfo i:templateInfos){
                    if(i.isSetdefault()){
                        XsTemplate temp = new XsTemplate();
                        temp.setContent(i.getContent());
                        temp.setId(i.getId());
                        temp.setAdapterType(TemplateAdapter.Normal);
                        temp.setMsgType(type);
                        temp.setDefaultState(true);
                        templates.add(0,temp);
                    }else{
                        XsTemplate temp = new XsTemplate();
                        temp.setContent(i.getContent());
                        temp.setId(i.getId());
                        temp.setAdapterType(TemplateAdapter.Normal);
                        temp.setMsgType(type);
                        temp.setDefaultState(false);
                        templates.add(temp);
                    }
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
    }
    /**
     * Stops the layout listener from raising the window again while it is already raised.
     */
    boolean isShowKeyBoard = false;
    Window dialogWindow;
    WindowManager.LayoutParams lp;
    /**
     * mWindowHeight is the first visible height measured; softKeyboardHeight is how far later
     * heights fall below it.
     */
    private int mWindowHeight = 0;
    private int softKeyboardHeight = 0;
    /**
     * Lifts the window by the keyboard's share of screen height: an 800 px keyboard on a 2400 px
     * screen gives verticalMargin 0.333. Raising is skipped until a positive keyboard height has
     * been measured; hiding resets the margin to 0.
     */
    private void set_keyboard(boolean flag) {
        ConseLog.getInstance().error("myflag="+flag);
        if (flag) {
            ConseLog.getInstance().error("myflag=true11 "+" lp"+lp+"  soft="+softKeyboardHeight+" dialogwindow="+dialogWindow);
            if (lp == null || softKeyboardHeight <= 0 || dialogWindow == null)
                return;
            isShowKeyBoard = true;
            //手机总高度
            int height = context.getResources().getDisplayMetrics().heightPixels;
            ConseLog.getInstance().error("height = " + height + "--softwindow=" + softKeyboardHeight);
            double valuex = (double) softKeyboardHeight / (double) height;
            ConseLog.getInstance().error("height value= " + valuex);
            lp.verticalMargin = (float) valuex; //从底部向上偏移
            dialogWindow.setAttributes(lp);
        } else {
            if (lp == null || dialogWindow == null)
                return;
            isShowKeyBoard = false;
            lp.verticalMargin = 0; //从底部向上偏移
            dialogWindow.setAttributes(lp);
        }
    }
    /**
     * The first call records the full visible height; a later, different height gives the keyboard
     * height, so 2200 then 1400 gives 800. A taller height gives a negative value, which never
     * raises the window.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int displayHeight = rect.height();

            if (mWindowHeight == 0) // 第一次打开之前赋值,后面键盘打开, mWindowHeight就会变小
                mWindowHeight = displayHeight;
            else {
                // 若不相等，则是键盘弹起了
                if (mWindowHeight != displayHeight) {
                    softKeyboardHeight = mWindowHeight - displayHeight;
                    if (softKeyboardHeight > 0 && !isShowKeyBoard)
                        set_keyboard(true);
                    ConseLog.getInstance().error("zzzzz8", "" + softKeyboardHeight);
                }
            }
        }
    };
    /**
     * The listener and queued messages are removed before closing, so a message 0 from a reload
     * that is still queued is dropped instead of changing views.
     */
    @Override
    public void dismiss() {
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
        // The soft input is hidden and the host told only when a listener was set.
        if (onItemPop != null){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            onItemPop.CallbackDismiss();
        }
    }
    /**
     * Returning true for every event, ACTION_DOWN included, keeps the move events coming.
     * Coordinates are relative to the handle, so a drag of more than 100 px below the touch-down
     * point closes the dialog.
     */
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

                int distanceY = y-lastY;
                if(distanceY > 100){
                   ConseLog.getInstance().error("" + distanceY);
                    dismiss();

                }
                break;
        }

        return true;
    }
}

/*
 * Shows a searchable contact list in a dialog as wide as the screen, backed by
 * SelectSOSContactAdapter. Text in the search box passes the input filters, then narrows
 * xsContacts in place to matches from PermitxsContacts; an empty box restores the whole set, and
 * the adapter is handed the list after each change. The save button reports the adapter's data
 * through onSelectContact. Any other dismissal, including a downward drag on downPopuLayout,
 * reports the adapter's numbers through backDismiss. isCickSave carries that choice from the save
 * click to the next dismiss.
 */
package CustomView;

import Adapter.SelectSOSContactAdapter;

import DataBase.SOSContact;

import Model.XsContact;

import Utils.ConseLog;
import Utils.XsSingle;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.xsapp.databinding.DialogSelectcontactBinding;
import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

public class SelectContactDialog extends Dialog implements TextWatcher, View.OnTouchListener {
    /**
     * PermitxsContacts is the full set that searches read; xsContacts is the shown list, cleared
     * and refilled in place.
     */
    List<XsContact> PermitxsContacts=new ArrayList<>();
    List<XsContact> xsContacts = new ArrayList<>();;

    onSelectContact onSelectContact_;
    SelectSOSContactAdapter selectSOSContactAdapter;
    /**
     * Count handed to the adapter's setIsCheckCount; it is still 0 while the constructor runs.
     */
    private int SelectContact = 0;
    Context context;
    private int lastX;
    private int lastY;
    int offY;
    int offY_ls = 0;

    DialogSelectcontactBinding ssdBinding;

    /**
     * Set by the save button and reset in dismiss, so only the dismiss that follows a save skips
     * backDismiss.
     */
    private boolean isCickSave = false;

    Window dialogWindow;
    WindowManager.LayoutParams lp;
    Toast toast;

    /**
     * The filters run in order on each edit; returning "" drops the whole inserted text, and null
     * keeps it unchanged.
     */
    InputFilter[] inputFilters=new InputFilter[]{
            new InputFilter() {
                // Rejects the whole insertion when any character in it lies in one of the listed
                // ranges.
                Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Matcher emojiMatcher = pattern.matcher(source);
                    if (emojiMatcher.find()) {
                        return "";
                    }
                    return null;
                }
            },new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Scans only the inserted range start to end; one surrogate, OTHER_SYMBOL
                    // character or newline drops the entire insertion, so a pasted text with one
                    // such character is lost whole.
                    for (int i = start; i < end; i++) {
                        int type = Character.getType(source.charAt(i));
                        if (type == Character.SURROGATE || type==Character.OTHER_SYMBOL || source.charAt(i) == '\n') {
                            return "";
                        }
                    }
                    return null;
                }
            },new InputFilter.LengthFilter(20),

    };

    public SelectContactDialog(Context context,List<XsContact> xsContacts ,List<XsContact> PermitxsContacts) {
        super(context);

        this.context=context;
        this.xsContacts=xsContacts;
        this.PermitxsContacts=PermitxsContacts;

        ssdBinding = DialogSelectcontactBinding.inflate(getLayoutInflater());
        setContentView(ssdBinding.getRoot());

        CatchLMView linearLayoutManager = new CatchLMView(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ssdBinding.updateContactRv.setLayoutManager(linearLayoutManager);

        selectSOSContactAdapter = new SelectSOSContactAdapter(this.context, xsContacts);
        selectSOSContactAdapter.setDatas(null);
        //确定第一次选中的联系人个数
        selectSOSContactAdapter.setIsCheckCount(this.getSelectContact());
        selectSOSContactAdapter.setHasStableIds(true);
        ssdBinding.updateContactRv.setAdapter(selectSOSContactAdapter);
        //edittext过滤特殊表情
        ssdBinding.searchDatabaseMsg.setFilters(inputFilters);
        // The watcher is added before the setText below, so that call runs onTextChanged with
        // empty text and fills xsContacts from PermitxsContacts through init_Msgdata.
        ssdBinding.searchDatabaseMsg.addTextChangedListener(this);
        //清空输入框
        ssdBinding.searchDatabaseMsg.setText("");
        // Clearing the text goes through the watcher too, so the full list comes back.
        ssdBinding.imageClearSearch.setOnClickListener(view -> ssdBinding.searchDatabaseMsg.getText().clear());

        ssdBinding.downPopuLayout.setOnTouchListener(this);
        // Saving does not close the dialog; it marks the save so the next dismiss skips
        // backDismiss, logs this owner's SOSContact rows and passes the adapter's getDatas to the
        // listener.
        ssdBinding.saveBtnSsd.setOnClickListener(view -> {
            isCickSave = true;
            ConseLog.getInstance().error("savebtn----------------");
            List<SOSContact> sosContacts = LitePal.where("owner = ?",
                    XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
            for (SOSContact sosContact : sosContacts) {
                ConseLog.getInstance().error(sosContact.getSosuser() + "--" + sosContact.getSosphone());
            }
            if (onSelectContact_ != null) {
                onSelectContact_.backSelectContact(selectSOSContactAdapter.getDatas());
            }

        });
        // 设置显示宽度
        dialogWindow = getWindow();
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // Full screen width, e.g. a display 1080 px wide gives lp.width 1080.
            lp.width = (int) (d.widthPixels * 1.0);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the search box in this dialog bring up the soft
            // keyboard.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }

    /**
     * Later searches clear and refill this new list, not the one given to the constructor.
     */
    public void setXsContacts(List<XsContact> xsContacts) {
        this.xsContacts = xsContacts;
        //将数据源更新
        selectSOSContactAdapter.setSosContacts(xsContacts);
        //通知选中的联系人更新
        selectSOSContactAdapter.notifyDataSetChanged();

    }

    public void setOnSelectContact_(onSelectContact onSelectContact_) {
        this.onSelectContact_ = onSelectContact_;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text restores all contacts and hides the clear icon; any other text filters on it.
        if (s.length() == 0) {
            ssdBinding.imageClearSearch.setVisibility(View.INVISIBLE);
            init_Msgdata();
        } else {
            ssdBinding.imageClearSearch.setVisibility(View.VISIBLE);
            query_Msgdata(s.toString());
        }
    }

    /***********************************************************
     *方法名：query_Msgdata
     *功 能：按姓名或号码筛选联系人
     *参 数：信息
     *返回值：无
     ***********************************************************/
    private void query_Msgdata(String msgstr) {
        List<XsContact> xsContacts_s1=new ArrayList<>();
        xsContacts_s1.clear();

        // With an empty PermitxsContacts the shown list is left as it is.
        if(PermitxsContacts.size()!=0){

            for (int i = 0; i < PermitxsContacts.size(); i++) {
                // contains already covers startsWith; example: typing "58" keeps a contact whose
                // phone holds "1358" and drops one with "58" in neither name nor phone.
                if (PermitxsContacts.get(i).getName().startsWith(msgstr) || PermitxsContacts.get(i).getName().contains(msgstr)
                        || PermitxsContacts.get(i).getPhone().startsWith(msgstr) || PermitxsContacts.get(i).getPhone().contains(msgstr)) {
                    xsContacts_s1.add(PermitxsContacts.get(i));
                }
            }
            // Filtering searches the full set in PermitxsContacts and replaces xsContacts in
            // place, also with no match; an empty box restores the full set from PermitxsContacts.
            xsContacts.clear();
            xsContacts.addAll(xsContacts_s1);

            if(selectSOSContactAdapter!=null){
                selectSOSContactAdapter.setSosContacts(xsContacts);
                selectSOSContactAdapter.notifyDataSetChanged();
            }

        }



    }



    /***********************************************************
     *方法名：init_Msgdata
     *功 能：恢复显示全部联系人
     *参 数：无
     *返回值：无
     ***********************************************************/
    private void init_Msgdata() {


        xsContacts.clear();
        xsContacts.addAll(PermitxsContacts);

        if(selectSOSContactAdapter!=null){

            selectSOSContactAdapter.setSosContacts(xsContacts);
            selectSOSContactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    public int getSelectContact() {
        return SelectContact;
    }

    public void setSelectContact(int selectContact) {
        SelectContact = selectContact;
        // The adapter only learns a new count through this setter or the constructor.
        if (selectSOSContactAdapter != null) {
            selectSOSContactAdapter.setIsCheckCount(this.getSelectContact());
        }
    }

    public void showToast(String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_botview, null);
        TextView toast_tv=view.findViewById(R.id.bot_toasttv);
        toast_tv.setText(text);
        // One Toast is reused and given a freshly inflated view on each call; dismiss cancels it.
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    @Override
    public void dismiss() {
        if(ssdBinding!=null){
            // Clearing the search goes through the watcher, so the full list is restored before
            // the dialog closes.
            ssdBinding.searchDatabaseMsg.setText("");
        }

        // backDismiss runs only when the adapter's numbers are non-null and a listener is set.
        if(!isCickSave){
            //返回取消选中的联系人电话
            if(selectSOSContactAdapter!=null&&selectSOSContactAdapter.getNumbers()!=null){
                if(onSelectContact_ != null){
                    onSelectContact_.backDismiss(selectSOSContactAdapter.getNumbers());
                }
            }

        }
        isCickSave = false;

        super.dismiss();
        if (selectSOSContactAdapter != null) {
            // Reset after closing, so the next showing starts at 0 until setSelectContact is
            // called again.
            selectSOSContactAdapter.setIsCheckCount(0);
        }
        if (toast != null) {
            toast.cancel();
        }
    }



    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:

                int offY = y - lastY;

                // y is relative to downPopuLayout; example: touch down at y 40 and move to y 120
                // gives 80 > 70, which dismisses.
                if (offY > 70) {
                    ConseLog.getInstance().error(offY+"");
                    dismiss();
                }

                break;

        }

        // Returns true for every event, so downPopuLayout consumes all touches it receives.
        return true;
    }

    /**
     * backSelectContact follows a save; backDismiss follows any other close.
     */
    public interface onSelectContact {
        //需要对已选中的联系人表明
        void backSelectContact(List<XsContact> xsContacts);

        //用户点击返回或屏幕滑动需要取消刚选中的联系人号码
        void backDismiss(List<String> phones);

    }
}

/*
 * Presents a full-width dialog at the bottom of the screen that lists contacts with a search box,
 * and hands the tapped contact back through the onSelectContact callback. Two lists are kept:
 * PermitxsContacts is the complete set, and xsContacts is what the adapter shows. Each text change
 * either filters the complete set by name or phone substring or, when the box is empty, copies the
 * complete set back. Search input passes through emoji, symbol and length filters first. The
 * dialog closes on an item tap or on a downward drag of more than 70 pixels over downPopuLayout,
 * and dismiss may first report backDismiss to the listener.
 */
package CustomView;

import Adapter.FSSelectSOSContactAdapter;

import Model.XsContact;

import Utils.ConseLog;
import Utils.XsUtils;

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

import androidx.recyclerview.widget.RecyclerView;

import com.example.xsapp.databinding.DialogSelectcontactBinding;
import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：选择联系人对话框
 */
public class FSSelectContactDialog extends Dialog implements TextWatcher, View.OnTouchListener, FSSelectSOSContactAdapter.onItemListener {

    DialogSelectcontactBinding ssdBinding;
    FSSelectSOSContactAdapter selectSOSContactAdapter;
    /**
     * Source for every search and for the reset on an empty query.
     */
    List<XsContact> PermitxsContacts = new ArrayList<>(); // 所有的联系人
    /**
     * List currently handed to the adapter; a search replaces it with a new list object, while the
     * empty-query reset clears and refills it in place.
     */
    List<XsContact> xsContacts = new ArrayList<>(); // 当前条件下的联系人
    onSelectContact onSelectContact_;
    private boolean isCickSave = false;
    private int lastX;
    private int lastY;
    int offY;
    Toast toast;
    Window dialogWindow;
    WindowManager.LayoutParams lp;

    /**
     * Applied in array order to each edit; a filter that returns an empty string rejects the whole
     * inserted chunk, and one that returns null accepts it unchanged.
     */
    InputFilter[] inputFilters = new InputFilter[]{
            // emoji
            new InputFilter() {
                Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // find() scans the whole source text, so one matching character anywhere in a
                    // paste drops the entire paste.
                    Matcher emojiMatcher = emoji.matcher(source);
                    if (emojiMatcher.find()) {
                        return "";
                    }
                    return null;
                }
            },
            //禁用特殊字符
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Only the inserted range from start to end is checked; a surrogate half, an
                    // other-symbol character or a newline anywhere in it rejects the insertion.
                    for (int i = start; i < end; i++) {
                        int type = Character.getType(source.charAt(i));
                        if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || source.charAt(i) == '\n') {
                            return "";
                        }
                    }
                    return null;
                }
            },
            new InputFilter.LengthFilter(20) //最大输入长度
    };

    int offY_ls = 0;
    Context context;

    /**
     * Replaces the shown list and refreshes the adapter; PermitxsContacts is left as it is, so the
     * next search or an emptied box replaces this list again.
     */
    public void setXsContacts(List<XsContact> xsContacts) {
        this.xsContacts = xsContacts;
        selectSOSContactAdapter.setSosContacts(xsContacts);
        selectSOSContactAdapter.notifyDataSetChanged();
    }

    /***
     * 构造函数
     * @param context 上下文
     * @param xsContacts 当前条件的联系人列表
     * @param xsAllContacts 所有的联系人
     */
    public FSSelectContactDialog(Context context, List<XsContact> xsContacts, List<XsContact> xsAllContacts) {
        super(context);
        this.context = context;
        this.xsContacts = xsContacts;
        this.PermitxsContacts = xsAllContacts;
        ssdBinding = DialogSelectcontactBinding.inflate(getLayoutInflater());
        setContentView(ssdBinding.getRoot());
        ssdBinding.saveBtnSsd.setVisibility(View.GONE);
        CatchLMView linearLayoutManager = new CatchLMView(this.context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ssdBinding.updateContactRv.setLayoutManager(linearLayoutManager);
        selectSOSContactAdapter = new FSSelectSOSContactAdapter(this.context, xsContacts);
        selectSOSContactAdapter.setDatas(null);
        selectSOSContactAdapter.setOnItemListener_(this);
        // Stable ids have to be set before setAdapter, because RecyclerView rejects this change
        // once the adapter has registered observers.
        selectSOSContactAdapter.setHasStableIds(true);
        ssdBinding.updateContactRv.setAdapter(selectSOSContactAdapter);

        // Filters are installed before any text is set, so typed and pasted input are both
        // checked.
        ssdBinding.searchDatabaseMsg.setFilters(inputFilters);
        ssdBinding.searchDatabaseMsg.addTextChangedListener(this);
        // With the watcher already attached, this empty text takes the init_Msgdata path, so the
        // list starts as a copy of the complete set.
        ssdBinding.searchDatabaseMsg.setText("");

        // Clearing the editable fires the watcher with empty text, which restores the full list
        // and hides this icon.
        ssdBinding.imageClearSearch.setOnClickListener(v-> ssdBinding.searchDatabaseMsg.getText().clear());

        ssdBinding.downPopuLayout.setOnTouchListener(this);



        dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Full screen width with content height, anchored to the bottom of the screen.
            lp.width = (int) (dm.widthPixels * 1.0);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }



    /**
     * 设置回调函数
     *
     * @param onSelectContact_ onSelectContact_
     */
    public void setOnSelectContact_(onSelectContact onSelectContact_) {
        this.onSelectContact_ = onSelectContact_;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text filters the list and empty text resets it; the clear icon is visible only
        // while there is text to clear.
        if (s.length() != 0) {
            ssdBinding.imageClearSearch.setVisibility(View.VISIBLE);
            query_Msgdata(s.toString());
        } else {
            ssdBinding.imageClearSearch.setVisibility(View.INVISIBLE);
            init_Msgdata();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 条件搜索
     *
     * @param searchText 搜索信息
     */
    private void query_Msgdata(String searchText) {
        List<XsContact> SearchxsContacts = new ArrayList<>();
        SearchxsContacts.clear();
        // Filtering always starts from PermitxsContacts, and the matches (possibly none) become
        // the new xsContacts list shown by the adapter.
        if (PermitxsContacts.size() != 0) {
            for (int i = 0; i < PermitxsContacts.size(); i++) {
                // A contact matches when the query appears anywhere in its name or phone; for
                // example, query 138 matches phone 13800000000 and any name containing 138.
                if (PermitxsContacts.get(i).getName().startsWith(searchText)
                        || PermitxsContacts.get(i).getName().contains(searchText)
                        || PermitxsContacts.get(i).getPhone().startsWith(searchText)
                        || PermitxsContacts.get(i).getPhone().contains(searchText)
                ) {
                    SearchxsContacts.add(PermitxsContacts.get(i));
                }
            }
            // A new list object is assigned here, so the list the caller passed in is no longer
            // the one being shown.
            xsContacts = SearchxsContacts;
            if (null != selectSOSContactAdapter) {
                selectSOSContactAdapter.setSosContacts(xsContacts);
                selectSOSContactAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化搜索
     */
    private void init_Msgdata() {
        // Resets in place by clearing the current list object and refilling it with every contact,
        // for example after the user deletes the last character of the query.
        xsContacts.clear();
        xsContacts.addAll(PermitxsContacts);
        if (null != selectSOSContactAdapter) {
            selectSOSContactAdapter.setSosContacts(xsContacts);
            selectSOSContactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * dismiss runs first, so the listener may receive backDismiss before backSelectContact for the
     * same tap; both values pass through XsUtils.emptyString before they are handed back.
     */
    @Override
    public void onItemBack(String name,String phone) {
        dismiss();
        if (null != onSelectContact_) {
            onSelectContact_.backSelectContact(XsUtils.emptyString(name),XsUtils.emptyString(phone));
        }
    }


    /**
     * 显示自定义Toast
     *
     * @param text text
     */
    public void showToast(String text) {
        // A fresh view is inflated on every call, but a single Toast instance is reused with it,
        // and that instance is the one dismiss cancels.
        View itemview = LayoutInflater.from(context).inflate(R.layout.layout_botview, null);
        TextView tv = itemview.findViewById(R.id.bot_toasttv);
        tv.setText(text);
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(itemview);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 关闭对话框
     */
    @Override
    public void dismiss()
    {
        // backDismiss is sent only when isCickSave is false and the adapter returns a non-null
        // getNumbers result; the toast is cancelled after the window has been dismissed.
        if (!isCickSave) {
            if (null != selectSOSContactAdapter &&
                    null != selectSOSContactAdapter.getNumbers()) {
                if (null != onSelectContact_) {
                    onSelectContact_.backDismiss();
                }
            }
        }
        super.dismiss();
        if (null != toast) {
            toast.cancel();
        }
    }

    /**
     * 选择联系人回调函数
     */
    public interface onSelectContact {
        void backSelectContact(String name,String phone);
        void backDismiss();

    }

    /**
     * Coordinates are relative to the touched view. Returning true for every event, including
     * ACTION_DOWN, keeps MOVE events coming to this listener. The drag distance is always measured
     * from the DOWN position: for example, down at y=40 and a move to y=120 gives 80, which closes
     * the dialog.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int X = (int) motionEvent.getX();
        int Y = (int) motionEvent.getY();
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = X;
                lastY = Y;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = Y - lastY;
                // 下滑超过70像素关闭对话框
                if (moveY > 70) {
                    ConseLog.getInstance().error("" + moveY);
                    dismiss();
                }
                break;
            default:
                break;
        }

        return true;
    }
}

/*
 * Shows a contact picker anchored to the bottom of the screen, whose list narrows as the user
 * types into a search field. The caller supplies two lists and both references are kept:
 * PermitxsContacts is the full source and is only read, while xsContacts is the list the adapter
 * displays and is cleared and refilled in place on each text change. Typed text first passes the
 * input filters, then onTextChanged either filters by name or phone or restores the full list. A
 * downward drag on the top layout closes the dialog, and dismiss clears the search and notifies
 * the registered listener.
 */
package CustomView;

import Adapter.selectContactAdapter;

import Model.XsContact;

import Utils.ConseLog;
import Utils.XsUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xsapp.databinding.DialogMsgscontactBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("ClickableViewAccessibility")
public class MsgSelectContactDialog extends Dialog implements View.OnTouchListener, TextWatcher {
    Context context;
    private int lastX;
    onListenerCall onListenerCall_;
    /**
     * Displayed list, shared with the adapter; because the caller's list is stored rather than
     * copied, the caller sees every clear and refill done here.
     */
    List<XsContact> xsContacts = new ArrayList<>();
    /**
     * Full contact set that every search runs against; it is never modified here.
     */
    List<XsContact> PermitxsContacts = new ArrayList<>();
    private int existContact = 0;
    /**
     * Matches any character in the pattern's three ranges; a pasted or typed chunk containing one
     * of them is rejected as a whole.
     */
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    // Search input: no emoji, no symbols or line breaks, at most 20 characters
    InputFilter[] inputFilters = new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
        // find() scans the whole inserted chunk, so a single match anywhere makes the filter
        // return "", which discards all of source; returning null keeps the input unchanged.
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return "";
        }
        return null;
    }, (source, start, end, dest, dstart, dend) -> {
        // Checks each inserted character by Unicode category, so surrogate halves and other
        // symbols are caught even when the pattern above misses them; filters run in array order
        // and the 20-character cap is applied last.
        for (int index = start; index < end; index++) {
            int type = Character.getType(source.charAt(index));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || source.charAt(index) == '\n') {
                return "";
            }
        }
        return null;
    }, new InputFilter.LengthFilter(20)};
    selectContactAdapter selectContactAdapter_;
    private int SelectContact = 0;

    public void setOnListenerCall_(onListenerCall onListenerCall_) {
        this.onListenerCall_ = onListenerCall_;
    }

    /**
     * Replaces the stored reference, not the contents, so later searches clear and refill this new
     * list; selectContactAdapter_ exists only after the constructor, so call this once
     * construction has finished.
     */
    public void setXsContacts(List<XsContact> xsContacts) {
        this.xsContacts = xsContacts;
        selectContactAdapter_.setXsContacts(xsContacts);
        selectContactAdapter_.notifyDataSetChanged();
    }

    public int getExistContact() {
        return existContact;
    }

    public MsgSelectContactDialog(@NonNull Context context, List<XsContact> xsContactList, List<XsContact> PermitxsContactList) {
        super(context);
        this.context = context;
        this.xsContacts = xsContactList;
        this.PermitxsContacts = PermitxsContactList;
        // The binding must be inflated before anything below, because the filters, listeners and
        // RecyclerView setup all reach views through it.
        dialogMsgscontactBinding = DialogMsgscontactBinding.inflate(getLayoutInflater());
        setContentView(dialogMsgscontactBinding.getRoot());
        dialogMsgscontactBinding.searchDatabaseMsg.setFilters(inputFilters);
        // Registering the dialog as TextWatcher routes each accepted edit to onTextChanged, which
        // drives filtering.
        dialogMsgscontactBinding.searchDatabaseMsg.addTextChangedListener(this);
        // Clearing the text fires onTextChanged with an empty string, which restores the full
        // list.
        dialogMsgscontactBinding.imageClearSearch.setOnClickListener(view -> dialogMsgscontactBinding.searchDatabaseMsg.getText().clear());
        dialogMsgscontactBinding.downPopuLayout.setOnTouchListener(this);
        CatchLMView layoutManager = new CatchLMView(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        dialogMsgscontactBinding.updateContactRv.setLayoutManager(layoutManager);
        selectContactAdapter_ = new selectContactAdapter(context, xsContacts);
        // RecyclerView rejects a change to stable ids once the adapter has observers, so this has
        // to come before setAdapter.
        selectContactAdapter_.setHasStableIds(true);
        dialogMsgscontactBinding.updateContactRv.setAdapter(selectContactAdapter_);
        initView();
    }

    /**
     * Sizes the window to the full screen width with a fixed height from XsUtils.Dp2Px(context,
     * 467f), and pins it to the bottom; lp and dialogWindow are kept in fields for later changes
     * to the layout.
     */
    private void initView() {
        dialogWindow = getWindow();
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            lp.width = (int) (d.widthPixels * 1.0);
            lp.height = XsUtils.Dp2Px(context, 467f);
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing this flag lets the window take the soft keyboard, which the search field
            // needs.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != onListenerCall_) {
            // Emptying the search fires onTextChanged, so xsContacts is refilled from
            // PermitxsContacts before the listener runs.
            if (null != dialogMsgscontactBinding) dialogMsgscontactBinding.searchDatabaseMsg.setText("");
            onListenerCall_.onContactCallBack();
        }
    }

    public int getSelectContact() {
        return SelectContact;
    }

    public void setSelectContact(int selectContact) {
        SelectContact = selectContact;
    }

    boolean isShowKeyBoard = false;

    private void set_keyboard(boolean flag) {
        ConseLog.getInstance().error("myflag=" + flag);
        if (flag) {
            ConseLog.getInstance().error("myflag=true11" + "  lp" + lp + "  soft=" + softKeyboardHeight + " dialogwindow=" + dialogWindow);
            if (lp != null && softKeyboardHeight > 0 && dialogWindow != null) {
                isShowKeyBoard = true;
                int height = context.getResources().getDisplayMetrics().heightPixels;
                ConseLog.getInstance().error("height = " + height + "--softwindow=" + softKeyboardHeight);
                double value = (double) softKeyboardHeight / (double) height;
                ConseLog.getInstance().error("height value= " + value);
                lp.verticalMargin = (float) value;
                dialogWindow.setAttributes(lp);
            }
        } else {
            if (lp != null && dialogWindow != null) {
                isShowKeyBoard = false;
                lp.verticalMargin = 0;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    private int lastY;

    /**
     * Returns true for every event so the layout receives the whole gesture after ACTION_DOWN. A
     * drag that moves more than 70 px below the down point dismisses the dialog: down at y=100 and
     * move to y=175 gives an offset of 75, which dismisses. Upward moves give a negative offset
     * and never dismiss.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetY = y - lastY;
                if (offsetY > 70) {
                    ConseLog.getInstance().error(offsetY + "");
                    dismiss();
                }
                break;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() != 0) {
            dialogMsgscontactBinding.imageClearSearch.setVisibility(View.VISIBLE);
            query_Msgdata(s.toString());
        } else {
            dialogMsgscontactBinding.imageClearSearch.setVisibility(View.INVISIBLE);
            init_Msgdata();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * This filters in place. Each keystroke searches the full PermitxsContacts, and the matches
     * (possibly none) replace the current list.
     */
    private void query_Msgdata(String content_) {
        // Matches are collected in a separate list first, because xsContacts is cleared before the
        // refill.
        List<XsContact> xsContactseary = new ArrayList<>();
        xsContactseary.clear();
        if (PermitxsContacts.size() != 0) {
            for (int i = 0; i < PermitxsContacts.size(); i++) {
                // A contact matches when its name or phone contains the text, compared
                // case-sensitively: "12" matches the phone "a12b". getName() and getPhone() must
                // not return null.
                if (PermitxsContacts.get(i).getName().startsWith(content_) || PermitxsContacts.get(i).getName().contains(content_) || PermitxsContacts.get(i).getPhone().startsWith(content_) || PermitxsContacts.get(i).getPhone().contains(content_)) {
                    xsContactseary.add(PermitxsContacts.get(i));
                }
            }
            // Refilling in place, rather than assigning a new list, keeps the adapter and the
            // caller pointing at the same object.
            xsContacts.clear();
            xsContacts.addAll(xsContactseary);
            if (selectContactAdapter_ != null) {
                selectContactAdapter_.setXsContacts(xsContacts);
                selectContactAdapter_.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs when the search becomes empty and copies every permitted contact back into the
     * displayed list.
     */
    private void init_Msgdata() {
        xsContacts.clear();
        xsContacts.addAll(PermitxsContacts);
        if (selectContactAdapter_ != null) {
            selectContactAdapter_.setXsContacts(xsContacts);
            selectContactAdapter_.notifyDataSetChanged();
        }
    }

    public interface onListenerCall {
        void onContactCallBack();
    }

    DialogMsgscontactBinding dialogMsgscontactBinding;
    private int mWindowHeight = 0;
    Window dialogWindow;
    WindowManager.LayoutParams lp;
    private int softKeyboardHeight = 0;
}

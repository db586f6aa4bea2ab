/*
 * A confirmation sheet for sending a one-tap message to the owner's SOS contacts: type 1 titles it
 * as the SOS message, type 2 as the "report safe" message. The constructor loads the owner's
 * contacts from LitePal into datas, inflates the layout and sets the titles by type. read_database
 * then lists the contacts and prefills the message from the newest stored template. Confirming
 * passes the trimmed text and the type to MsgCheckListen.SendMsg, tapping a contact routes to
 * gotoContactManger instead, and a downward drag on downPopuIv or the close button dismisses the
 * sheet.
 */
package CustomView;

import Adapter.EditHomeMsgAdapter;

import DataBase.SOSContact;
import DataBase.TemplateInfo;

import Utils.ConseLog;
import Utils.XsSingle;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xsapp.databinding.DialogMsgcheckBinding;
import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class MsgCheckDialog extends Dialog implements View.OnTouchListener , TextWatcher, EditHomeMsgAdapter.ContactonItemClick {
    DialogMsgcheckBinding msgcheckBinding;
    Context context;
    private int lastX, lastY;
    int type = 0;
    String reslut = "";
    /**
     * Filled once in the constructor and shared by reference with the list adapter, so it must be
     * populated before read_database creates that adapter.
     */
    List<SOSContact> datas = new ArrayList<>();
    /**
     * Upper bound on message characters; afterTextChanged enforces it and the counter shows it.
     */
    private int MaxLeng = 48;

    MsgCheckListen msgCheckListen;

    public void setMsgCheckListen(MsgCheckListen msgCheckListen) {
        this.msgCheckListen = msgCheckListen;
    }

    @Override
    public void CallBackItem(SOSContact sosContact) {
        dismiss();
        if (msgCheckListen != null) {
            msgCheckListen.gotoContactManger();
        }
    }

    public MsgCheckDialog(@NonNull Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        datas.clear();
        // Runs before read_database builds the adapter, so the list shows the contacts on first
        // layout without a notify call.
        getcontactdata();
        msgcheckBinding = DialogMsgcheckBinding.inflate(getLayoutInflater());
        setContentView(msgcheckBinding.getRoot());
        // Any type other than 1 or 2 keeps the titles from the layout file.
        if (this.type == 1) {
            msgcheckBinding.showtitlemc.setText("一键SOS");
            msgcheckBinding.showtitlemc1.setText("确认是否发送SOS信息至重要联系人");
        }

        if (this.type == 2) {
            msgcheckBinding.showtitlemc.setText("一键报平安");
            msgcheckBinding.showtitlemc1.setText("确认是否发送报平安信息至重要联系人");
        }

        // Uses msgcheckBinding, so it must stay after the inflate.
        read_database(this.type);

        msgcheckBinding.dismissMc.setOnClickListener(v ->{
            dismiss();
        });

        msgcheckBinding.downPopuIv.setOnTouchListener(this);

        msgcheckBinding.mcTemplateEt.addTextChangedListener(this);

        msgcheckBinding.checkBtnMc.setOnClickListener(v->
        {
            // The text is trimmed, so a message of only spaces counts as empty.
            reslut = msgcheckBinding.mcTemplateEt.getText().toString().trim();
            if (reslut.equals("")) {
                // The toast says the message cannot be empty, and the dialog stays open so the
                // user can type.
                showToast("消息内容不能为空");
                return;
            }
            dismiss();
            if(msgCheckListen!=null)
            {
                msgCheckListen.SendMsg(this.type,reslut);
            }
        });


        Window dialogWindow = this.getWindow();
        if (dialogWindow != null ) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Uses the full screen width here, unlike the 85% used by the other dialogs; a 1080 px
            // screen gives 1080.
            p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 1.0);
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }



    Toast toast;
    /**
     * Keeps one Toast instance across calls but inflates a fresh view for it each time, centred on
     * screen.
     */
    public void showToast(String tip) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_botview, null);
        TextView bot_toasttv = view.findViewById(R.id.bot_toasttv);
        bot_toasttv.setText(tip);
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    private void read_database(int type) {
        CatchLMView linearLayoutManager = new CatchLMView(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        msgcheckBinding.updateMcRv.setLayoutManager(linearLayoutManager);
        EditHomeMsgAdapter editHomeMsgAdapter = new EditHomeMsgAdapter(context, datas);
        editHomeMsgAdapter.setContactonItemClick(this);
        msgcheckBinding.updateMcRv.setAdapter(editHomeMsgAdapter);

        // Starts the counter at zero. After this it changes only through onTextChanged, which the
        // constructor attaches after this method returns.
        gethowmuch_hanzi(0);

        // findLast returns the newest template for this owner and type. If none exists it yields
        // null, and the field keeps its default text.
        TemplateInfo templateInfo = LitePal.where("owner = ? and type = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(type)).findLast(TemplateInfo.class);
        if (templateInfo != null) {
            msgcheckBinding.mcTemplateEt.setText(templateInfo.getContent());
        }
    }

    private List<SOSContact> getcontactdata() {
        // Only the current owner's contacts are loaded. An owner with none leaves datas empty and
        // the list blank.
        List<SOSContact> sosContacts =  LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
        datas.addAll(sosContacts);
        return datas;
    }

    public interface MsgCheckListen {
        void SendMsg(int type,String result);
         void gotoContactManger();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //获取到手指处的横坐标和纵坐标
        int x = (int) event.getX();
        // Coordinates are relative to downPopuIv and truncated to whole pixels.
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the touch-down point, not the previous move. For
                // example, down at y=40 and a move at y=150 gives 110, which dismisses.
                int offsetY = y - this.lastY;
                String s = offsetY + "";
                // 向下滑动超过 100 像素时关闭对话框
                if (offsetY > 100) {
                    ConseLog.getInstance().error(s);
                    dismiss();
                }
                break;
        }
        // Consumes every event, so the view keeps receiving the move stream after ACTION_DOWN.
        return true;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int mb;
        // Counts the trimmed text, so "  hi " counts as 2.
        String trimmed = s.toString().trim();
        if (MaxLeng == 0) {
            mb = 0;
            gethowmuch_hanzi(mb);
        } else {
            mb = trimmed.length();
            gethowmuch_hanzi(mb);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String trim = s.toString().trim();
        if (!trim.equals("")) {
            // When the limit cuts the text, setText re-enters this watcher. The shortened text
            // already equals its own trim and limit, so the second pass changes nothing and the
            // loop ends.
            String limit_and_format_input = getLimitInput(trim, MaxLeng, true);
            if (!limit_and_format_input.equals("")) {
                if (!limit_and_format_input.equals(trim)) {
                    msgcheckBinding.mcTemplateEt.setText(limit_and_format_input);
                    // Puts the cursor at the end after the text is replaced.
                    msgcheckBinding.mcTemplateEt.setSelection(limit_and_format_input.length());
                }
            }
        }
    }


    /**
     * Walks one char at a time and cuts at the first one that would go past maxLength. For
     * example, 50 characters with maxLength 48 fails at i = 48 and returns the first 48. Text at
     * or under the limit comes back unchanged, and an empty string returns empty.
     */
    public static String getLimitInput(String s, int maxLength, boolean mustPositive) {
        int counter = 0;
        int length = s.length();
        for (int i = 0; i < length; i++) {
            // 截取第 i 个字符
            String temp = s.substring(i, i + 1);
            counter += 1;
            if (counter > maxLength) {
                return s.substring(0, i);
            }
        }
        return s;
    }

    /**
     * 显示字数
     */
    private void gethowmuch_hanzi(int sycount) {
        // The format gets MaxLeng first and the current count second, so 10 typed characters read
        // as 48/10.
        msgcheckBinding.showcountTv.setText(String.format(Locale.getDefault(), "可输入%d/%d个字", MaxLeng, sycount));
    }
}

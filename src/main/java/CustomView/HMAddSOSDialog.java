/*
 * Dialog form for a name and a phone number under a caller-given title. Save checks the fields in
 * order and shows a toast for the first failure. Only when all checks pass and a listener is set
 * does it dismiss and pass the trimmed values to onSaveBtn. A second button dismisses and calls
 * onIntentPhoneBook instead. Opening the dialog focuses the name field and requests the soft
 * keyboard; dismiss detaches the name-field watcher and cancels any pending toast.
 */
package CustomView;

import Utils.XsUtils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xsapp.databinding.DialogHmaddsosBinding;
import com.qxwz.xsapp.R;

public class HMAddSOSDialog extends Dialog {
    Context context;
    DialogHmaddsosBinding hmaddsosBinding;
    private String Title;
    WatcherText watcherText;
    onHMAddListener onHMAddListener_;

    public void setOnHMAddListener_(onHMAddListener onHMAddListener_) {
        this.onHMAddListener_ = onHMAddListener_;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence): a String argument picks this version, which writes
     * into the layout's title view.
     */
    public void setTitle(String title) {
        Title = title;
        if (hmaddsosBinding!=null){
            hmaddsosBinding.hmaddTitleTips.setText(Title);
        }
    }

    public interface onHMAddListener{
        void onSaveBtn(String user,String phone);
        void onIntentPhoneBook();
    }

    public HMAddSOSDialog(Context context,String title) {
        super(context);
        this.context=context;
        hmaddsosBinding = DialogHmaddsosBinding.inflate(getLayoutInflater());
        setContentView(hmaddsosBinding.getRoot());

        // Kept in a field so dismiss can detach it from the name field.
        watcherText = new WatcherText(20,hmaddsosBinding.enterUseret);
        hmaddsosBinding.enterUseret.addTextChangedListener(watcherText);
        hmaddsosBinding.hmaddTitleTips.setText(title);
        hmaddsosBinding.hmaddCloseBt.setOnClickListener(view -> dismiss());
        hmaddsosBinding.hmaddSaveBt.setOnClickListener(view -> {

            // Both values are trimmed, so whitespace-only input counts as empty.
            String user=hmaddsosBinding.enterUseret.getText().toString().trim();
            String phone=hmaddsosBinding.enterAddressphone.getText().toString().trim();
            if (user.equals("")){
                showToast("用户名称不能为空");
                return;
            }

            if (phone.equals("")){
                showToast("联系方式不能为空");
                return;
            }

            if (!yanZh_dianH_shouJ(phone)){
                showToast("请输入合法的手机号码");
                return;
            }

            // With no listener set, a valid save neither dismisses nor reports. dismiss runs
            // before the callback, so the listener acts after the dialog has begun closing.
            if (onHMAddListener_!=null){
                dismiss();
                onHMAddListener_.onSaveBtn(user,phone);
            }
        });

        hmaddsosBinding.authDoBtn.setOnClickListener(view -> {
            if (onHMAddListener_!=null){
                dismiss();
                onHMAddListener_.onIntentPhoneBook();
            }
        });

        Window window = getWindow();
        if (window!=null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics dm =context.getResources().getDisplayMetrics();
            layoutParams.width = (int)(dm.widthPixels*0.85);
            // y takes the value XsUtils.Dp2Px(context,-100) returns and is applied as a vertical
            // offset from the centre gravity set below.
            layoutParams.y = XsUtils.Dp2Px(context,-100);
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Called inside the window check, so the keyboard is requested only when a window
            // exists.
            showKeyboard(context,hmaddsosBinding.enterUseret);
        }

    }

    /**
     * Accepts exactly 11 characters starting with "1": "13800000000" passes, while "1380000000"
     * (10 characters) and "23800000000" fail. The other characters are not checked.
     */
    private boolean yanZh_dianH_shouJ(String s){
        if (s.length()==11&&s.startsWith("1")){
            return true;
        }
        return false;
    }

    Toast toast;
    /**
     * One Toast is reused for every message, taking a freshly inflated view each call and shown
     * centred.
     */
    public void showToast(String content){
        View view=LayoutInflater.from(context).inflate(R.layout.layout_botview,null);
        ((TextView)view.findViewById(R.id.bot_toasttv)).setText(content);
        if (toast==null){
            toast= new Toast(context);
        }
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private void showKeyboard(final Context context,final EditText et){
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // Focus is requested first so the input method has a target; the keyboard request is
        // posted to the field's queue so it runs after the current pass.
        et.post( new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm!=null){
                    imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);

                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // The watcher is removed before super.dismiss, and the toast is cancelled afterwards so a
        // validation message does not outlive the dialog.
        if (watcherText!=null&&hmaddsosBinding!=null){
            hmaddsosBinding.enterUseret.removeTextChangedListener(watcherText);
        }
        super.dismiss();
        if (toast!=null){
            toast.cancel();
        }
    }
}

/*
 * Shows a username edit dialog sized to 85% of the screen width. The constructor inflates the view
 * binding, wires every button and the text watcher, and sizes the window, so the dialog is ready
 * as soon as it is built. The caller registers a DialogEdittext callback and may prefill the field
 * with setContent. The save button trims the input and either shows a centered custom toast for an
 * empty name or hands the name to the callback. Dismissing removes the text watcher and cancels
 * any toast still on screen.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xsapp.databinding.UsersetDialogBinding;
import com.qxwz.xsapp.R;

public class UserUpdateDialog extends Dialog {
    Context context;
    UsersetDialogBinding usersetDialogBinding;
    WatcherText watcherText;
    /**
     * The callback may stay null; save then still checks for an empty name but passes a valid one
     * nowhere.
     */
    public void setDialogEdittext(DialogEdittext dialogEdittext) {
        this.dialogEdittext = dialogEdittext;
    }
    DialogEdittext dialogEdittext;
    Toast toast;
    /**
     * Works before show, since the binding is created in the constructor; setting text also fires
     * the watcher, so the clear icon follows the new content.
     */
    public void setContent(String content){
        usersetDialogBinding.userEt.setText(content);
    }
    public interface DialogEdittext {
        void UserUpdateValue(String value);
    }
    public UserUpdateDialog(Context context) {
        super(context);
        this.context = context;
        usersetDialogBinding = UsersetDialogBinding.inflate(getLayoutInflater());
        setContentView(usersetDialogBinding.getRoot());
        usersetDialogBinding.closeBt.setOnClickListener(v->dismiss());
        // The subclass calls super first so the base watcher's own handling, built with 20 and
        // this field, still runs, then shows the clear icon only while the field holds at least
        // one character.
        watcherText = new WatcherText(20,usersetDialogBinding.userEt){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if(usersetDialogBinding.userEt.getText().toString().length()>0){
                    usersetDialogBinding.ivClearText.setVisibility(View.VISIBLE);
                }else {
                    usersetDialogBinding.ivClearText.setVisibility(View.INVISIBLE);
                }
            }
        };
        usersetDialogBinding.userEt.addTextChangedListener(watcherText);
        usersetDialogBinding.ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires the watcher, which then hides the clear icon.
                usersetDialogBinding.userEt.setText("");
            }
        });
        usersetDialogBinding.bottomLayout.posTv.setText(R.string.save);
        usersetDialogBinding.bottomLayout.posTv.setOnClickListener(v -> {
            // Trimming turns a name of only spaces such as "   " into "" so it is rejected, while
            // "  ab " reaches the callback as "ab". Saving never dismisses the dialog, so the
            // callback decides when to close it.
            String name = usersetDialogBinding.userEt.getText().toString().trim();
            if(name.equals("")){
                showToast("\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a");
            }else {
                if(dialogEdittext!=null){
                    dialogEdittext.UserUpdateValue(name);
                }
            }
        });
        usersetDialogBinding.bottomLayout.negTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For a 1080-pixel-wide display the width is (int)(1080*0.85) = 918 pixels.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.85);
            window.setAttributes(params);
            // A transparent window background leaves only the layout's own drawing visible,
            // without the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
    public void showToast(String msg) {
        // A fresh view is inflated for each message while one Toast instance is reused, so each
        // call swaps the new view into the same toast before showing it.
        View layout_view = LayoutInflater.from(context).inflate(R.layout.layout_botview, null);
        TextView text_toasttv = layout_view.findViewById(R.id.bot_toasttv);
        text_toasttv.setText(msg);
        if(toast==null)toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout_view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
    @Override
    public void dismiss() {
        //在dialog隐藏前移除TextChangedListener
        if(usersetDialogBinding !=null && watcherText !=null){
            usersetDialogBinding.userEt.removeTextChangedListener(watcherText);
        }
        super.dismiss();
        // Cancelled after super.dismiss so a pending empty-name toast does not stay on screen once
        // the dialog is gone.
        if(toast!=null)toast.cancel();
    }
}

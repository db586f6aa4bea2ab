/*
 * Builds the consent prompt shown on first launch: a privacy notice followed by two tappable
 * bracketed links, with an agree and an exit button. Everything is built once in the constructor.
 * Taps on the links and buttons are forwarded to the one listener set through setOnLoginListener_.
 * The listener is read only when a tap happens, so it can be set any time before the user acts,
 * and each callback is skipped while it is null.
 */
package CustomView;

import Utils.ConseLog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.xsapp.databinding.DialogFirstloginappBinding;

public class FirstLoginAppDialog extends Dialog {
    Context context;
    DialogFirstloginappBinding dialogFirstloginappBinding;
    onLoginListener onLoginListener_;

    public void setOnLoginListener_(onLoginListener onLoginListener_) {
        this.onLoginListener_ = onLoginListener_;
    }

    /**
     * Callbacks as wired below: agree button, exit button, the first link (gotouserment) and the
     * second link (gotoagareement).
     */
    public interface onLoginListener{
        void onAgaree();
        void onDisAgaree();
        void gotouserment();
        void gotoagareement();
    }

    public FirstLoginAppDialog(Context context) {
        super(context);
        this.context=context;
        dialogFirstloginappBinding = DialogFirstloginappBinding.inflate(getLayoutInflater());
        setContentView(dialogFirstloginappBinding.getRoot());
        // The notice is assembled by appending to this builder in reading order: notice text,
        // first link, connector word, second link.
        SpannableStringBuilder spannableStringBuilder =  new SpannableStringBuilder( "本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确，更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读");

        SpannableString spannableString = new SpannableString("《用户协议》");
        // The ClickableSpan covers the whole bracketed string; a tap logs it and forwards to
        // gotouserment.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ConseLog.getInstance().error("用户协议");
                ((TextView)widget).setHighlightColor(context.getResources().getColor(android.
                        R.color.transparent));    //防止点击后产生背景颜色
                if (onLoginListener_!=null){
                    onLoginListener_.gotouserment();
                }
            }

            // Only calls the default, so this link keeps the underline ClickableSpan draws, unlike
            // the connector word below.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        },0,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1F87FE")),0,spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.append(spannableString);

        SpannableString spannableString1 = new SpannableString("和");
        // The connector word is clickable too, but its tap only writes a log entry and reaches no
        // listener callback.
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ConseLog.getInstance().error("和");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Turning off the underline makes the connector read as plain text between the two
                // links.
                ds.setUnderlineText(false);
            }
        },0,spannableString1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF000000")),0,spannableString1.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.append(spannableString1);

        SpannableString spannableString2 = new SpannableString("《隐私政策》");
        // The second link mirrors the first but forwards to gotoagareement; it has no
        // updateDrawState override, so it keeps the default underline.
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ConseLog.getInstance().error("隐私政策");
                ((TextView)widget).setHighlightColor(context.getResources().getColor(android.
                        R.color.transparent));    //防止点击后产生背景颜色
                if (onLoginListener_!=null){
                    onLoginListener_.gotoagareement();
                }
            }
        },0,spannableString2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#1F87FE")),0,spannableString2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.append(spannableString2);

        dialogFirstloginappBinding.showAgaree.setText(spannableStringBuilder);

        // Without LinkMovementMethod the TextView does not dispatch taps to ClickableSpan, so
        // neither link would respond.
        dialogFirstloginappBinding.showAgaree.setMovementMethod(LinkMovementMethod.getInstance());
        dialogFirstloginappBinding.dialogBottom.posTv.setText("同意");
        dialogFirstloginappBinding.dialogBottom.negTv.setText("退出");

        // Neither button dismisses the dialog itself; closing it is left to the listener, and with
        // no listener a tap does nothing.
        dialogFirstloginappBinding.dialogBottom.posTv.setOnClickListener(view -> {
            if (onLoginListener_!=null){

                onLoginListener_.onAgaree();
            }
        });

        dialogFirstloginappBinding.dialogBottom.negTv.setOnClickListener(view -> {
            if (onLoginListener_!=null){
                onLoginListener_.onDisAgaree();
            }
        });

        Window window = getWindow();
        if (window!=null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics dm =context.getResources().getDisplayMetrics();
            // Width is 80% of the screen width in pixels, e.g. 1080 px gives (int)864.0 = 864 px;
            // the height keeps the window default.
            layoutParams.width = (int)(dm.widthPixels*0.8);
            window.setAttributes(layoutParams);
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM restores the normal relation between this window's
            // focusability and the input method.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}

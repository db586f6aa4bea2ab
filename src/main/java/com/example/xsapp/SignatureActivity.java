/*
 * Lets the user edit a signature stored per owner account. The limit is 20 characters on XS and
 * unrecognised device types, and 20 GBK bytes on FS devices, where the counter shows ten two-byte
 * slots. Two input filters reject emoji, surrogates, other symbols and newlines before text
 * reaches the field. The activity is its own TextWatcher: onTextChanged updates the counter and
 * afterTextChanged trims overlong text. onResume restores the saved value under the key
 * "Signature" plus the owner user name, the confirm button writes it back under that same key, and
 * every callback reads the binding field that getViewBinding fills.
 */
package com.example.xsapp;

import Utils.ConseLog;
import Utils.SharedPreferencesUtil;
import Utils.XsSingle;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivitySignatureBinding;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignatureActivity extends BaseActivity<ViewBinding> implements TextWatcher {
    ActivitySignatureBinding activitySignatureBinding;

    /**
     * Character limit for XS and other devices and GBK byte limit for FS; several checks below
     * write 20 directly instead of using this field.
     */
    final int Length = 20;//长度为20

    //过滤表情、代理字符和换行
    InputFilter[] inputFilters = {new InputFilter() {

        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        // Returning an empty string drops the whole inserted chunk, not just the matching
        // character, so pasting "hi" followed by an emoji inserts nothing; null keeps the input as
        // typed.
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            Matcher emojiMatcher = emoji.matcher(charSequence);
            if (emojiMatcher.find())
                return "";
            return null;
        }
    }, new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                // One surrogate half, Character.OTHER_SYMBOL character or newline anywhere in the
                // inserted range rejects the entire insertion, so pasted multi-line text is
                // refused rather than flattened.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || source.charAt(i) == '\n') {
                    return "";
                }
            }
            return null;
        }
    }};


    @Override
    protected ViewBinding getViewBinding() {
        activitySignatureBinding = ActivitySignatureBinding.inflate(getLayoutInflater());
        return activitySignatureBinding;
    }

    @Override
    protected boolean isCancelToastOnStop() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        activitySignatureBinding.ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing runs the watcher, which resets the counter and hides this icon.
                activitySignatureBinding.contentEt.setText("");

            }
        });
        //过滤表情、代理字符和换行
        activitySignatureBinding.contentEt.setFilters(inputFilters);
        activitySignatureBinding.contentEt.addTextChangedListener(this);
        activitySignatureBinding.dialogBottom.posTv.setOnClickListener(view -> {
            final String content = activitySignatureBinding.contentEt.getText().toString();
            // An empty field is refused with a toast and nothing is stored.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入签名");
                return;
            }
            // The key joins a fixed prefix with the current owner user name, so each account keeps
            // its own signature; onResume reads the same key.
            SharedPreferencesUtil.putString(this, "Signature" + XsSingle.getInstance().getOwnerUserName(), content);
            showToast("设置成功");
            finish();
        });
        activitySignatureBinding.dialogBottom.negTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the counter to zero against the device's limit; XS and unrecognised types share
        // "/20", FS shows "/10".
        if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
            activitySignatureBinding.howmuchTv.setText(String.format(Locale.getDefault(), "%d/20", 0));
        } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {
            activitySignatureBinding.howmuchTv.setText(String.format(Locale.getDefault(), "%d/10", 0));
        } else {
            activitySignatureBinding.howmuchTv.setText(String.format(Locale.getDefault(), "%d/20", 0));
        }
        String sigStr = SharedPreferencesUtil.getString(this, "Signature" + XsSingle.getInstance().getOwnerUserName());
        if (!sigStr.equals("")) {
            // setText runs the filters and the watcher, so the counter and clear icon follow the
            // loaded text; newlines are stripped first because the filter rejects any text
            // containing one.
            activitySignatureBinding.contentEt.setText(SharedPreferencesUtil.getString(this, "Signature" + XsSingle.getInstance().getOwnerUserName()).replace("\n", ""));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
            int howmuchleft = 20;
            // Example: 7 characters gives howmuchleft 13 and shows "7/20"; above 20, which
            // afterTextChanged trims at once, the label stays "20/20".
            if (charSequence.toString().length() <= Length) {
                howmuchleft = Length - charSequence.toString().length();
                activitySignatureBinding.howmuchTv.setText(String.format(Locale.getDefault(), "%d/" + Length, Length - howmuchleft));
            } else {
                activitySignatureBinding.howmuchTv.setText(String.format(Locale.getDefault(), "%d/" + Length, Length));
            }

        } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {//按GBK字节数计算汉字个数
            // getLenHanzi returns half the unused GBK bytes and the label shows ten minus that:
            // "你好" is 4 bytes, (20 - 4) / 2 = 8, shown as "2/10"; three ASCII letters give 17 / 2
            // = 8 by integer division, also "2/10".
            int howmuchleft = 10;
            if (getLenHanzi(charSequence.toString()) <= Length) {
                howmuchleft = getLenHanzi(charSequence.toString());
                activitySignatureBinding.howmuchTv.setText(String.format(Locale.getDefault(), "%d/10", 10 - howmuchleft));
            } else {
                activitySignatureBinding.howmuchTv.setText(String.format(Locale.getDefault(), "%d/10", 10));
            }
        } else {
            int howmuchleft = 20;
            if (charSequence.toString().length() <= Length) {
                howmuchleft = Length - charSequence.toString().length();
                activitySignatureBinding.howmuchTv.setText(String.format(Locale.getDefault(), "%d/" + Length, Length - howmuchleft));
            } else {
                activitySignatureBinding.howmuchTv.setText(String.format(Locale.getDefault(), "%d/" + Length, Length));
            }

        }


    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear icon is visible only while the field holds text.
        if (activitySignatureBinding.contentEt.getText().toString().length() > 0) {
            activitySignatureBinding.ivClearText.setVisibility(View.VISIBLE);
        } else {
            activitySignatureBinding.ivClearText.setVisibility(View.INVISIBLE);
        }

        String destString = editable.toString();//取出输入的字符串
        if (XsSingle.getInstance().getDeviceType() == XsSingle.XS) {
            // Text over 20 characters is cut to its first 20 and the cursor moved to the end;
            // setText re-enters this watcher, but that pass is within the limit and changes
            // nothing.
            if (destString.length() > 20) {
                if (activitySignatureBinding.contentEt.length() > 20) {
                    //取出20个字符 截取
                    activitySignatureBinding.contentEt.setText(activitySignatureBinding.contentEt.getText().toString().substring(0, 20));
                    activitySignatureBinding.contentEt.setSelection(activitySignatureBinding.contentEt.getText().toString().substring(0, 20).length());
                }
            }
        } else if (XsSingle.getInstance().getDeviceType() == XsSingle.FS) {//按GBK字节数截取
            ConseLog.getInstance().error("basehandler1==" + getLen(destString));
            // On FS the limit is 20 GBK bytes; getEndIndex gives how many leading characters fit,
            // and the field is set to that prefix with the cursor after it.
            if (getLen(destString) > 20) {
                if (getLen(activitySignatureBinding.contentEt.getText().toString()) > 20) {
                    ConseLog.getInstance().error("basehandler1g=" + getEndIndex(activitySignatureBinding.contentEt.getText().toString()));
                    activitySignatureBinding.contentEt.setText(activitySignatureBinding.contentEt.getText().toString().substring(0, getEndIndex(activitySignatureBinding.contentEt.getText().toString())));
                    activitySignatureBinding.contentEt.setSelection(activitySignatureBinding.contentEt.getText().toString().substring(0, getEndIndex(activitySignatureBinding.contentEt.getText().toString())).length());
                }
            }
        } else {
            if (destString.length() > 20) {
                if (activitySignatureBinding.contentEt.length() > 20) {
                    //取出20个字符 截取
                    activitySignatureBinding.contentEt.setText(activitySignatureBinding.contentEt.getText().toString().substring(0, 20));
                    activitySignatureBinding.contentEt.setSelection(activitySignatureBinding.contentEt.getText().toString().substring(0, 20).length());
                }
            }
        }

    }

    /**
     * Adds each character's GBK byte count in turn and returns how many leading characters stay
     * within 20 bytes. Example: "a" plus ten Chinese characters reaches 19 bytes after nine of
     * them, the tenth makes 21, so 10 is returned; an unsupported charset gives 0.
     */
    private int getEndIndex(String charSequence) {
        StringBuffer sb = new StringBuffer();
        String getStr;
        int len = 0; // 累计的GBK字节长度

        try {
            for (int i = 0; i < charSequence.length(); i++) {
                getStr = charSequence.substring(i, i + 1);
                len += getStr.getBytes("gbk").length;

                if (len > 20) {
                    return sb.toString().length();
                } else {
                    sb.append(getStr);
                }
            }
            return sb.toString().length();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Total GBK byte length of the string; stays 0 if the charset is unsupported.
     */
    private int getLen(String charSequence) {
        int len = 0;

        try {
            len = charSequence.getBytes("gbk").length;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return len;
    }

    /**
     * Gives (20 minus GBK bytes) / 2 with integer division, the two-byte slots still free out of
     * ten; an unsupported charset leaves 0.
     */
    private int getLenHanzi(String charSequence) {
        int len = 0;
        try {
            len = 20 - charSequence.getBytes("gbk").length;
            return len / 2;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return len;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen stops.
        hideInput();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before the binding was created; removing the watcher
        // stops further text callbacks into this activity.
        if (activitySignatureBinding != null)
            activitySignatureBinding.contentEt.removeTextChangedListener(this);
        super.onDestroy();
    }
}

/*
 * Binds a RecyclerView in which every template is an editable row. Typed text is written straight
 * back into the list, and the user can move the default flag or remove rows, all in memory only.
 * Each row's TextWatcher is attached only while its EditText has focus, and it is detached before
 * the text is reset on a later bind, so binding does not write one row's text into another.
 * item_index tracks the default row found by binding or by the set-default click, and
 * getTemplateInfoList hands the edited list back to the caller.
 */
package Adapter;

import DataBase.TemplateInfo;

import Utils.ConseLog;
import Utils.XsUtils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the constructor, so setContent and remove calls here change the
     * caller's list.
     */
    List<TemplateInfo> templateInfoList=new ArrayList<>();
    Context context;
    /**
     * Limit for the cut in afterTextChanged and for the remaining-count label. This adapter
     * installs no LengthFilter.
     */
    int MaxLength=105;
    Toast toast;
    onDeleteItemCallBack onDeleteItemCallBack_;
    public List<TemplateInfo> getTemplateInfoList() {
        // Returns the live list, including text and default changes made by the row handlers.
        return templateInfoList;
    }

    public void setOnDeleteItemCallBack_(onDeleteItemCallBack onDeleteItemCallBack_) {
        this.onDeleteItemCallBack_ = onDeleteItemCallBack_;
    }

    /**
     * Same rules as the editor filters elsewhere: an empty string rejects the whole insertion and
     * null accepts it. This array has no length filter.
     */
    private InputFilter[] inputFilters = new InputFilter[]{

            new InputFilter() {
                Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Matcher emojiMatcher = emoji.matcher(source);
                    if (emojiMatcher.find()) {
                        return "";
                    }
                    return null;
                }
            },
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // For example, typing Enter inserts nothing, because a newline, surrogate or
                    // OTHER_SYMBOL anywhere in the inserted range rejects it.
                    for (int i = start; i < end; i++) {
                        int type = Character.getType(source.charAt(i));
                        if (type == Character.SURROGATE
                                || type == Character.OTHER_SYMBOL
                                || source.charAt(i) == '\n') {
                            return "";
                        }
                    }
                    return null;
                }
            }
    };
    private int isCheckCount = 0;
    /**
     * Last known default position. It is -1 until set, updated when a default row is bound and on
     * each set-default click, and read through getItem_index.
     */
    int item_index = -1;

    public TemplateSetAdapter(Context context, List<TemplateInfo> templateInfoList) {
        this.context = context;
        this.templateInfoList = templateInfoList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ts, viewGroup, false);
        TemplateSetViewHolder templateSetViewHolder = new TemplateSetViewHolder(view);
        return templateSetViewHolder;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is printed and swallowed.
        try {
        if (holder instanceof TemplateSetViewHolder) {
            //设置模板
            TemplateSetViewHolder templateSetViewHolder = (TemplateSetViewHolder) holder;
            TemplateInfo templateInfo = templateInfoList.get(position);
            templateSetViewHolder.template_set_count_tv.setText(String.format(Locale.getDefault(), "模板%s", XsUtils.intToChinese(position + 1)));
            // Each bind of a default row overwrites item_index, so after a full redraw it holds
            // the last default position bound.
            if (templateInfo.isSetdefault()) {
                item_index = position;
                isCheckCount++;
                templateSetViewHolder.template_show_default_iv.setVisibility(View.VISIBLE);
                templateSetViewHolder.template_setdefault_iv.setChecked(true);
            } else {
                templateSetViewHolder.template_show_default_iv.setVisibility(View.INVISIBLE);
                templateSetViewHolder.template_setdefault_iv.setChecked(false);
            }
            // Detaches the watcher from this holder's previous bind before setText, so the new
            // text is not written into the item that holder showed before.
            if (templateSetViewHolder.textWatcher != null) {
                templateSetViewHolder.template_set_content_et.removeTextChangedListener(templateSetViewHolder.textWatcher);
            }
            templateSetViewHolder.template_set_content_et.setText(templateInfo.getContent());

            // Here the count uses the untrimmed stored text. For example, 100 characters gives 105
            // - 100 = 5.
            int syscnt = MaxLength - templateInfo.getContent().length();
            templateSetViewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", syscnt));
            //选中当前的设置为默认设置模板
            templateSetViewHolder.template_setdefault_iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The default is looked up again on each click. Nothing happens when no row is
                    // default or when the tapped row already is. Otherwise the flag moves in
                    // memory only and all rows redraw.
                    ConseLog.getInstance().error("item_index=" + item_index + "---position=" + position);
                    item_index = -1;
                    for (int i = 0; i < templateInfoList.size(); i++) {
                        if (templateInfoList.get(i).isSetdefault()) {
                            item_index = i;
                            break;
                        }
                    }
                    if (item_index != -1) {
                        if (item_index == position && templateInfoList.get(item_index).isSetdefault()) {
                            //当前模板选择无设定模板
                            return;
                        }
                    } else {
                        return;
                    }

                    templateInfoList.get(item_index).setSetdefault(false);
                    item_index = position;
                    templateInfoList.get(position).setSetdefault(true);
                    notifyDataSetChanged();
                }
            });

            //删除模板
            templateSetViewHolder.del_template.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除模板
                    if(position==-1||position==0){return;}
                    // The first row and the default row are never removed. Any other row is
                    // dropped from the list, and the full redraw renumbers the labels.
                    boolean isdef=false;
                    isdef= templateInfoList.get(position).isSetdefault();
                    if(isdef){

                        return;
                    }else{
                        templateInfoList.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });

            templateSetViewHolder.template_set_content_et.setFilters(inputFilters);
            templateSetViewHolder.template_set_content_et.setMovementMethod(ScrollingMovementMethod.getInstance());

            // While a finger is down, the parent is asked not to intercept, so drags scroll the
            // field's own text. Returning false keeps normal EditText handling.
            templateSetViewHolder.template_set_content_et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // While typing, the count uses the trimmed length, so leading and trailing
                    // spaces are not counted. For example, "  abc  " leaves 102.
                    if (charSequence.toString().trim().length() <= MaxLength) {
                        int syscnt = MaxLength - charSequence.toString().trim().length();
                        templateSetViewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", syscnt));
                    } else {
                        templateSetViewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Text over MaxLength is cut to its first MaxLength characters with the cursor
                    // at the end. The setText call runs this watcher again, and at exactly
                    // MaxLength the check fails.
                    if (editable.toString().length() > MaxLength) {
                        templateSetViewHolder.template_set_content_et.setText(templateSetViewHolder.template_set_content_et.getText().toString().substring(0, MaxLength));
                        templateSetViewHolder.template_set_content_et.setSelection(templateSetViewHolder.template_set_content_et.getText().toString().substring(0, MaxLength).length());
                    }
                    // Text is copied into the item only while the field has focus.
                    if (templateSetViewHolder.template_set_content_et.hasFocus()) {
                        ConseLog.getInstance().error("addtemplate", "addtemplate-len=" + position);
                        templateInfoList.get(position).setContent(templateSetViewHolder.template_set_content_et.getText().toString());
                    }
                }
            };
            // Kept on the holder so the next bind can detach it.
            templateSetViewHolder.textWatcher = textWatcher;
            // Attached now only if the field already has focus. Otherwise the focus listener below
            // attaches it when focus arrives and removes it when focus leaves.
            if (templateSetViewHolder.template_set_content_et.hasFocus()) {
                templateSetViewHolder.template_set_content_et.addTextChangedListener(textWatcher);
            }
            templateSetViewHolder.template_set_content_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasconent) {
                    if (hasconent) {
                        templateSetViewHolder.template_set_content_et.addTextChangedListener(textWatcher);
                    } else {
                        templateSetViewHolder.template_set_content_et.removeTextChangedListener(textWatcher);
                    }
                }
            });

        }

        }catch (Exception e){e.printStackTrace();}
    }

    public void showToast(String tt) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.layout_botview, null);
        TextView content_tv = view1.findViewById(R.id.bot_toasttv);
        content_tv.setText(tt);
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view1);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public int getItem_index() {
        return item_index;
    }

    @Override
    public int getItemCount() {
        return templateInfoList.size();
    }

    /**
     * Views of one editable row, plus the watcher currently tied to its EditText.
     */
    public static class TemplateSetViewHolder extends RecyclerView.ViewHolder {
        TextView template_set_count_tv;
        ImageView template_show_default_iv;
        EditText template_set_content_et;
        CheckBox template_setdefault_iv;
        TextView del_template;
        RelativeLayout template_setdefault_iv1;
        TextView content_length;
        TextWatcher textWatcher;

        public TemplateSetViewHolder(@NonNull View itemView) {
            super(itemView);
            template_set_count_tv = itemView.findViewById(R.id.template_set_count_tv);
            template_show_default_iv = itemView.findViewById(R.id.template_show_default_iv);
            template_set_content_et = itemView.findViewById(R.id.template_set_content_et);
            template_setdefault_iv = itemView.findViewById(R.id.template_setdefault_iv);
            del_template = itemView.findViewById(R.id.del_template);
            template_setdefault_iv1 = itemView.findViewById(R.id.template_setdefault_iv1);
            content_length = itemView.findViewById(R.id.content_length);
        }
    }

    public interface onDeleteItemCallBack {
        void onDelete(TemplateInfo templateInfo);
    }
}

/*
 * Binds a RecyclerView of message templates in two row layouts, read-only rows and editor rows,
 * chosen per item by TemplateInfo.isEditor. On a read-only row, tapping the set-default area moves
 * the default flag from the current default row to the tapped one, both in the list and in storage
 * through updateAll. On an editor row, a filtered EditText's save button stores a new TemplateInfo
 * record and turns the row read-only, and cancel drops the row. Deletion is handed to the
 * onMoveListener. All click handlers share the list and item_index, and every change redraws the
 * whole list with notifyDataSetChanged.
 */
package Adapter;

import DataBase.TemplateInfo;

import Utils.ConseLog;
import Utils.SharedPreferencesUtil;
import Utils.XsSingle;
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
import android.widget.Button;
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

public class TemplateMangerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. The constructor and setTemplates store the caller's list by reference, so the
     * caller and the handlers here change the same list and the same objects.
     */
    List<TemplateInfo> templates = new ArrayList<>();
    Context context;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder. Any type
     * other than editor gets the normal layout.
     */
    int normal = 1;
    int editor = 2;
    /**
     * Position of the row currently marked default, or -1 when none is known. It is only
     * updated in onBindViewHolder and by the set-default click.
     */
    int item_index = -1;
    /**
     * One Toast reused by showToast and created on its first call.
     */
    Toast toast;
    /**
     * Length limit for editor text, used by the LengthFilter, the remaining-count label and the
     * cut in afterTextChanged. For example, with 20 characters typed the label shows 54 - 20 = 34.
     */
    final int  Length =54;
    /**
     * The filters run in array order on each insertion into the editor. Returning an empty string
     * drops the whole inserted text, and returning null passes it on unchanged to the next filter.
     */
    private InputFilter[] inputFilters = new InputFilter[]{

            new InputFilter() {
                Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // The matcher runs over the whole source, not only start..end, so any match
                    // anywhere in the inserted text rejects all of it.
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
                    // Only the inserted range is scanned. A surrogate, an OTHER_SYMBOL or a
                    // newline anywhere in it rejects the whole insertion, so pasting "ab\ncd"
                    // inserts nothing.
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
            },
            new InputFilter.LengthFilter(Length)
    };

    public TemplateMangerAdapter(Context context, List<TemplateInfo> templates) {
        this.context = context;
        this.templates = templates;
    }

    /**
     * Replaces the list and redraws every row. item_index keeps its old value until the next bind
     * or click.
     */
    public void setTemplates(List<TemplateInfo> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    onMoveListener onMoveListener_;

    /**
     * Only one listener is held, and a later call replaces it. Passing null turns off the
     * callbacks, because every call site checks for null.
     */
    public void setOnMoveListener_(onMoveListener onMoveListener) {
        onMoveListener_ = onMoveListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows the item's editor flag at bind time. After save calls
        // setEditor(false) and notifies, that position is drawn with the normal layout.
        if (templates.get(position).isEditor()) {
            return editor;
        } else {
            return normal;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == editor) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template_editor, viewGroup, false);
            TemplateEditorViewHolder templateEditorViewHolder = new TemplateEditorViewHolder(view);
            return templateEditorViewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template_normal, viewGroup, false);
            TemplateNormalViewHolder templateNormalViewHolder = new TemplateNormalViewHolder(view);
            return templateNormalViewHolder;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position itself is used as the id, so ids shift when rows are removed.
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is printed and swallowed, and the holder keeps whatever was
        // set before it.
        try {

        if (holder instanceof TemplateNormalViewHolder) {
            TemplateNormalViewHolder templateNormalViewHolder = (TemplateNormalViewHolder) holder;
            TemplateInfo templateInfo = templates.get(position);
            // The label comes from the 1-based position passed through XsUtils.intToChinese, so
            // row 0 gets the label for 1, and labels renumber after a removal.
            templateNormalViewHolder.template_count_tv.setText(String.format(Locale.getDefault(), "模板%s", XsUtils.intToChinese(position + 1)));
            // Rows of type 3 always hide the default marker, and their checkbox is left as it was.
            if (templateInfo.getType() != 3) {
                if (templateInfo.isSetdefault()) {
                    // Binding the default row records its position.
                    item_index = position;
                    templateNormalViewHolder.template_default_iv.setVisibility(View.VISIBLE);
                    templateNormalViewHolder.template_setdefault_iv.setChecked(true);
                } else {
                    templateNormalViewHolder.template_default_iv.setVisibility(View.INVISIBLE);
                    templateNormalViewHolder.template_setdefault_iv.setChecked(false);
                }
            } else {
                templateNormalViewHolder.template_default_iv.setVisibility(View.INVISIBLE);
            }
            templateNormalViewHolder.template_content_tv.setText(templateInfo.getContent());
            // The handler captures the bound position. It does not remove anything itself: the
            // listener receives both the item and that position.
            templateNormalViewHolder.del_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ConseLog.getInstance().error("item_index=" + item_index + "---position=" + position);
                    if (onMoveListener_ != null) {
                        onMoveListener_.onDelItem(templateInfo, position);
                    }

                }
            });
            templateNormalViewHolder.template_setdefault_iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ConseLog.getInstance().error("item_index=" + item_index + "---position=" + position);
                    // The default is looked up in the list on each click. The click is ignored
                    // when no row is default, or when this row is already the default.
                    item_index = -1;
                    for (int i = 0; i < templates.size(); i++) {
                        if (templates.get(i).isSetdefault()) {
                            item_index = i;
                            break;
                        }
                    }
                    if (item_index != -1) {
                        if (item_index == position && templates.get(item_index).isSetdefault()) {
                            //当前模板选择无设定模板
                            return;
                        }
                    } else {
                        return;
                    }

                    // The old default is cleared in memory first, then in storage by matching its
                    // id.
                    templates.get(item_index).setSetdefault(false);

                    // This throwaway object is never saved itself. updateAll uses its values to
                    // change the stored row whose id matches the old default.
                    TemplateInfo templateInfo = new TemplateInfo();
                    templateInfo.setSetdefault(false);
                    templateInfo.setToDefault("setdefault");
                    templateInfo.updateAll("id = ?", String.valueOf(templates.get(item_index).getId()));

                    // Marks the tapped row as default in memory and in storage, then redraws all
                    // rows so the old marker goes away. For example, with the default at 0 and row
                    // 2 tapped, row 0 is cleared, row 2 is set and item_index becomes 2.
                    item_index = position;
                    templates.get(position).setSetdefault(true);
                    TemplateInfo templateInfo1 = new TemplateInfo();
                    templateInfo1.setSetdefault(true);
                    templateInfo1.updateAll("id = ?", String.valueOf(templates.get(position).getId()));
                    notifyDataSetChanged();

                    // The listener is called only after both the list and storage have changed.
                    if (onMoveListener_ != null) {
                        onMoveListener_.onSetDefault();
                    }
                }
            });

        }

        if (holder instanceof TemplateEditorViewHolder) {
            TemplateEditorViewHolder templateEditorViewHolder = (TemplateEditorViewHolder) holder;
            templateEditorViewHolder.template_count_tv.setText(String.format(Locale.getDefault(), "模板%s", XsUtils.intToChinese(position + 1)));

            templateEditorViewHolder.template_countent_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel removes the editor row at the captured position. It clears the field
                    // because binding never sets editor text, so a reused holder would otherwise
                    // still show what was typed.
                    templates.remove(position);
                    templateEditorViewHolder.template_content_et.setText("");
                    if (onMoveListener_ != null) {
                        onMoveListener_.onMove();
                    }
                    notifyDataSetChanged();
                }
            });
            // The shared filter array is set again on every bind, so all editor rows follow the
            // same rules.
            templateEditorViewHolder.template_content_et.setFilters(inputFilters);

            templateEditorViewHolder.template_content_et.setMovementMethod(ScrollingMovementMethod.getInstance());
            // While a finger is down, the parent is asked not to intercept, so drags scroll the
            // EditText's own text. Returning false keeps the EditText's normal touch handling.
            templateEditorViewHolder.template_content_et.setOnTouchListener(new View.OnTouchListener() {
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
            templateEditorViewHolder.template_content_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Shows how many characters are left, never below 0. For example, 20 typed
                    // gives 34, and anything at or over 54 gives 0.
                    if (charSequence.toString().length() <= Length) {
                        int syscnt = Length - charSequence.toString().length();
                        templateEditorViewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", syscnt));
                    } else {
                        templateEditorViewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Cuts text longer than Length to its first Length characters and puts the
                    // cursor at the end. The setText call runs this watcher again, but the text is
                    // then exactly Length long, so the check fails and it stops.
                    if (editable.toString().length() > Length && templateEditorViewHolder.template_content_et.length() > Length) {
                        templateEditorViewHolder.template_content_et.setText(templateEditorViewHolder.template_content_et.getText().toString().substring(0, Length));
                        templateEditorViewHolder.template_content_et.setSelection(templateEditorViewHolder.template_content_et.getText().toString().substring(0, Length).length());
                    }
                }
            });

            templateEditorViewHolder.template_content_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Content that is empty or only whitespace is not saved; it only triggers the
                    // toast.
                    boolean isSave = true;
                    String content = templateEditorViewHolder.template_content_et.getText().toString();
                    if (content.trim().equals("")) {
                        isSave = false;
                    }
                    if (isSave) {

                        // For types 1 and 2, the current time formatted by XsUtils.GetTime is
                        // stored in XsSingle and in SharedPreferences under a key for each type.
                        // Other types skip this step.
                        if (templates.get(position).getType() == 1) {
                            ConseLog.getInstance().error("sos=" + XsUtils.GetTime(System.currentTimeMillis()));
                            XsSingle.getInstance().setTemplateSOSUpdateTime(XsUtils.GetTime(System.currentTimeMillis()));
                            SharedPreferencesUtil.putString(context, "sosupdate", XsUtils.GetTime(System.currentTimeMillis()));
                        }
                        if (templates.get(position).getType() == 2) {
                            ConseLog.getInstance().error("sosz=" + XsUtils.GetTime(System.currentTimeMillis()));
                            XsSingle.getInstance().setTemplateInhomeUpdateTime(XsUtils.GetTime(System.currentTimeMillis()));
                            SharedPreferencesUtil.putString(context, "inhomeupdate", XsUtils.GetTime(System.currentTimeMillis()));
                        }

                        // The in-memory row becomes a non-default, read-only row holding the typed
                        // text, so the next bind draws it with the normal layout.
                        templates.get(position).setSetdefault(false);
                        templates.get(position).setContent(templateEditorViewHolder.template_content_et.getText().toString());
                        templates.get(position).setEditor(false);

                        // A separate new record is saved with the owner, type, content and the
                        // current time as sync time. Its flags are set to false and also passed to
                        // setToDefault, and onceid and sign are empty.
                        TemplateInfo templateInfo = new TemplateInfo();
                        templateInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                        templateInfo.setSetdefault(false);
                        templateInfo.setToDefault("setdefault");
                        templateInfo.setType(templates.get(position).getType());
                        templateInfo.setContent(templateEditorViewHolder.template_content_et.getText().toString());
                        templateInfo.setSynctime(System.currentTimeMillis());
                        templateInfo.setIssync(false);
                        templateInfo.setToDefault("issync");
                        templateInfo.setEditor(false);
                        templateInfo.setToDefault("editor");
                        templateInfo.setOnceid("");
                        templateInfo.setSign("");
                        templateInfo.setSigned(false);
                        templateInfo.setToDefault("Signed");
                        templateInfo.save();

                        // The field is cleared before notifying, since binding never restores
                        // editor text and a reused holder would otherwise show the saved text.
                        templateEditorViewHolder.template_content_et.setText("");
                        if (onMoveListener_ != null) {
                            onMoveListener_.onMove();
                        }
                        notifyDataSetChanged();


                    } else {
                        showToast("消息内容不能为空", context);
                    }
                }
            });

        }

        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * Views of a read-only row: template_setdefault_iv1 is the tap target and
     * template_setdefault_iv is the checkbox that shows the state.
     */
    public static class TemplateNormalViewHolder extends RecyclerView.ViewHolder {
        TextView template_count_tv;
        ImageView template_default_iv;
        TextView template_content_tv;
        RelativeLayout del_icon;
        CheckBox template_setdefault_iv;
        RelativeLayout template_setdefault_iv1;

        public TemplateNormalViewHolder(@NonNull View itemView) {
            super(itemView);
            template_count_tv = itemView.findViewById(R.id.template_count_tv);
            template_default_iv = itemView.findViewById(R.id.template_default_iv);
            template_content_tv = itemView.findViewById(R.id.template_content_tv);
            del_icon = itemView.findViewById(R.id.del_icon);
            template_setdefault_iv = itemView.findViewById(R.id.template_setdefault_iv);
            template_setdefault_iv1 = itemView.findViewById(R.id.template_setdefault_iv1);

        }
    }

    /**
     * Views of an editor row. Binding sets the label and the listeners but never the EditText's
     * text.
     */
    public static class TemplateEditorViewHolder extends RecyclerView.ViewHolder {
        TextView template_count_tv;
        EditText template_content_et;
        Button template_content_save;
        Button template_countent_cancel;
        TextView content_length;

        public TemplateEditorViewHolder(@NonNull View itemView) {
            super(itemView);
            template_count_tv = itemView.findViewById(R.id.template_count_tv);
            template_content_et = itemView.findViewById(R.id.template_content_et);
            template_content_save = itemView.findViewById(R.id.template_content_save);
            template_countent_cancel = itemView.findViewById(R.id.template_countent_cancel);
            content_length = itemView.findViewById(R.id.content_length);
        }
    }

    /**
     * Inflates a new custom view on each call but reuses the one Toast, shown centred and short.
     * Both use the context passed in, not the adapter's field.
     */
    public void showToast(String tt, Context context) {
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

    /**
     * Callbacks the host registers: onMove after an editor row is saved or cancelled, onSetDefault
     * after the default moves, and onDelItem when the delete icon is tapped, with the item and its
     * bound position.
     */
    public interface onMoveListener {
        void onMove();

        void onSetDefault();

        void onDelItem(TemplateInfo templateInfo, int index);
    }
}

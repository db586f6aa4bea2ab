/*
 * Shows a list of XsTemplate items in a RecyclerView using two row kinds, chosen by each item's
 * adapter type: read-only rows (Normal) and rows with an editable text box (Add). Both kinds let
 * the user mark one template as default through a checkbox and delete any row that is not the
 * default. default_index tracks the default row, and binding a default item also writes it.
 * Editable rows write their trimmed text back into the model, cap it at MaxLen characters and
 * filter what can be typed. Every change ends in notifyDataSetChanged, so all rows rebind and
 * their listeners capture fresh positions.
 */
package Adapter;

import Model.XsTemplate;

import Utils.ConseLog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list reference, not a copy, so
     * edits and removals here change the caller's list directly.
     */
    List<XsTemplate> templates = new ArrayList<>();
    Context context;
    TemplateOnAddItemClick templateOnaddItemClick;
    /**
     * The view-type constants are compared against XsTemplate.getAdapterType(). They are public
     * static and not final, so any code can reassign them.
     */
    public static int Normal = 1;
    public static int Add = 3;
    /**
     * A value of -1 means no default is known. It is refilled while binding whenever a row whose
     * item has default state set is bound.
     */
    private int default_index = -1;
    /**
     * This is the limit on the trimmed content length of editable rows. It is used by the counter
     * text, onTextChanged and afterTextChanged.
     */
    int MaxLen = 105;
    /**
     * All editable rows share this field, so it holds the trimmed text from whichever row's
     * watcher fired last.
     */
    private String EditContent = "";

    public TemplateAddAdapter(Context context, List<XsTemplate> templates) {
        this.context = context;
        this.templates = templates;
    }

    /**
     * This resets the default index but does not notify, so the caller must refresh. The default
     * is found again when a default item is bound.
     */
    public void setTemplates(List<XsTemplate> templates) {
        this.templates = templates;
        default_index = -1;
    }

    public List<XsTemplate> getTemplates() {
        return this.templates;
    }

    /**
     * Appends to the shared list and rebinds every row.
     */
    public void setTemplate(XsTemplate template) {
        templates.add(template);
        notifyDataSetChanged();
    }

    public void setTemplateOnAddItemClick(TemplateOnAddItemClick templateOnaddItemClick) {
        this.templateOnaddItemClick = templateOnaddItemClick;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than Normal or Add inflates the read-only layout, but onBindViewHolder
        // only fills rows of type Normal or Add, so such rows stay unbound.
        if (viewType == Normal) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template2,
                    parent, false);
            return new TemplateViewHolder(view);

        } else if (viewType == Add) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.layout_template_add1,
                    parent, false);
            return new TemplateAddViewHolder(convertView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template2,
                    parent, false);
            return new TemplateViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return templates.get(position).getAdapterType();
    }

    /**
     * Linear scan that returns true as soon as any item has the Add type.
     */
    public boolean GetIsAdd() {
        for (int i=0;i<templates.size();i++){
            if (templates.get(i).getAdapterType()==Add){
                return true;
            }
        }
        return false;
    }

    public int getDefault_index() {
        return default_index;
    }

    /**
     * Sets the index without refreshing rows or changing any item's default state.
     */
    public void setDefault_index(int default_index) {
        this.default_index = default_index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == Normal) {
            try {
                if (holder instanceof TemplateViewHolder) {
                    TemplateViewHolder templateViewHolder = ((TemplateViewHolder) holder);
                    templateViewHolder.content_t.setText(templates.get(position).getContent());
                    // Items with message type 3 hide the checkbox and its label, so they cannot be
                    // chosen as default from a read-only row.
                    if (templates.get(position).getMsgType() == 3) {
                        templateViewHolder.check_editor.setVisibility(View.GONE);
                        templateViewHolder.tv_default.setVisibility(View.GONE);
                    } else {
                        templateViewHolder.check_editor.setVisibility(View.VISIBLE);
                        templateViewHolder.tv_default.setVisibility(View.VISIBLE);
                    }
                    if (templates.get(position).isDefaultState()) {
                        default_index = position;
                        templateViewHolder.check_editor.setChecked(true);
                        templateViewHolder.tv_default.setTextColor(Color.parseColor("#FF000000"));
                    } else {
                        templateViewHolder.check_editor.setChecked(false);
                        templateViewHolder.tv_default.setTextColor(Color.parseColor("#999999"));
                    }
                    // The lambda captures the position from bind time. That value stays correct
                    // because each removal calls notifyDataSetChanged and rows rebind. The default
                    // row cannot be deleted. Example: with the default at 4, deleting row 2 shifts
                    // default_index to 3.
                    templateViewHolder.item_delete.setOnClickListener(view -> {
                        if (templates.get(position).isDefaultState()) {
                            return;
                        }
                        templates.remove(templates.get(position));
                        if (default_index > position) default_index--;
                        notifyDataSetChanged();
                        // The callback fires after the item has been removed and receives the
                        // index the row had before removal.
                        if (templateOnaddItemClick != null && position != -1) {
                            templateOnaddItemClick.add_delitem(position);
                        }
                    });
                    templateViewHolder.check_editor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // setChecked during a rebind fires the listener left over from the
                            // previous bind, because the new listener is attached afterwards. The
                            // isPressed check ignores those programmatic changes and only reacts
                            // to taps.
                            if (buttonView.isPressed() == false) {
                                return;
                            }
                            // Three cases. First, with no default yet, the tapped row becomes
                            // default. Second, unchecking the current default re-marks it, so
                            // after the refresh the box is checked again and the default cannot be
                            // cleared. Third, otherwise the old default is cleared and the new one
                            // set. Example: with default_index 1, tapping row 3 clears item 1 and
                            // marks item 3.
                            if (default_index == -1) {
                                default_index = position;
                                templates.get(position).setDefaultState(true);
                                notifyDataSetChanged();
                            } else if (default_index == position && templates.get(default_index).isDefaultState()) {
                                if (isChecked == false) {
                                    default_index = position;
                                    templates.get(position).setDefaultState(true);
                                    notifyDataSetChanged();
                                } else {
                                    return;
                                }
                            } else {
                                templates.get(default_index).setDefaultState(false);
                                default_index = position;
                                templates.get(position).setDefaultState(true);
                                notifyDataSetChanged();
                            }

                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Editable rows repeat the default and delete logic of read-only rows, then set up the
        // text box.
        if (holder.getItemViewType() == Add) {
            try {
                if (holder instanceof TemplateAddViewHolder) {
                    TemplateAddViewHolder addViewHolder = ((TemplateAddViewHolder) holder);
                    // For message type 3 the whole checkbox layout is hidden, not just the
                    // checkbox and label.
                    if (templates.get(position).getMsgType() == 3) {
                        addViewHolder.check_layout.setVisibility(View.GONE);
                    } else {
                        addViewHolder.check_layout.setVisibility(View.VISIBLE);
                    }


                    if (templates.get(position).isDefaultState()) {
                        default_index = position;
                        ConseLog.getInstance().error("default_index", "value2 = " + default_index);

                        addViewHolder.check_editor.setChecked(true);
                        addViewHolder.tv_default.setTextColor(Color.parseColor("#FF000000"));
                    } else {
                        addViewHolder.check_editor.setChecked(false);
                        addViewHolder.tv_default.setTextColor(Color.parseColor("#999999"));
                    }
                    addViewHolder.check_editor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (buttonView.isPressed() == false) {
                                return;
                            }
                            if (default_index == -1) {
                                default_index = position;
                                templates.get(position).setDefaultState(true);
                                notifyDataSetChanged();
                            } else if (default_index == position && templates.get(default_index).isDefaultState()) {
                                if (isChecked == false) {
                                    default_index = position;
                                    templates.get(position).setDefaultState(true);
                                    notifyDataSetChanged();
                                } else {
                                    return;
                                }
                            } else {
                                templates.get(default_index).setDefaultState(false);
                                default_index = position;
                                templates.get(position).setDefaultState(true);
                                notifyDataSetChanged();
                            }

                        }
                    });
                    addViewHolder.item_delete.setOnClickListener(view -> {
                        if (templates.get(position).isDefaultState()) {
                            return;
                        }
                        templates.remove(templates.get(position));
                        if (default_index > position) default_index--;
                        notifyDataSetChanged();
                        if (templateOnaddItemClick != null && position != -1) {
                            templateOnaddItemClick.add_delitem(position);
                        }
                    });
                    // Both input filters run on every insertion in order. An empty result from
                    // either filter discards the insertion.
                    addViewHolder.template_content_et.setFilters(inputFilters);
                    addViewHolder.template_content_et.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // While a finger is down, the parent is told not to intercept touches, so the
                    // text box can scroll itself inside the list. Returning false leaves normal
                    // EditText handling in place.
                    addViewHolder.template_content_et.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // 禁止Scrollview  
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            return false;
                        }
                    });
                    // The old watcher must be detached before setText. Otherwise a recycled holder
                    // would write this item's text into the previously bound item's model, and
                    // watchers would pile up.
                    if (addViewHolder.contentWatcher != null) {
                        addViewHolder.template_content_et.removeTextChangedListener(addViewHolder.contentWatcher);
                    }
                    // Null content is shown as an empty box.
                    String content = templates.get(position).getContent() == null ? "" : templates.get(position).getContent();
                    addViewHolder.template_content_et.setText(content);
                    // The counter uses the trimmed length clamped at zero. Example: "  hello "
                    // trims to 5 characters, so it reads 100.
                    addViewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", Math.max(0, MaxLen - content.trim().length())));
                    addViewHolder.contentWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The model always gets the trimmed text. Example: trimmed text of 110
                            // characters stores the first 105 and sets the counter to 0.
                            if (s.toString().trim().length() <= MaxLen) {
                                EditContent = s.toString().trim();
                                templates.get(position).setContent(EditContent);
                                int number = MaxLen - s.toString().trim().length();
                                addViewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", number));
                            } else {
                                EditContent = (s.toString().trim()).substring(0, MaxLen);
                                templates.get(position).setContent(EditContent);
                                addViewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
                            }


                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // This check cuts the raw, untrimmed text, so leading spaces count
                            // toward the limit. The nested setText fires the watcher again with
                            // exactly MaxLen characters, which stops the recursion. Example: 3
                            // spaces plus 104 letters is 107 raw, so it is cut to 105, leaving 102
                            // trimmed.
                            if (s.toString().length() > MaxLen) {
                                addViewHolder.template_content_et.setText(addViewHolder.template_content_et.getText().toString().substring(0, MaxLen));
                                //设置光标在最后
                                addViewHolder.template_content_et.setSelection(addViewHolder.template_content_et.getText().toString().substring(0, MaxLen).length());

                            }
                        }
                    };
                    addViewHolder.template_content_et.addTextChangedListener(addViewHolder.contentWatcher);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * The first filter searches the whole source, not only start to end. One match anywhere
     * rejects the entire insertion by returning an empty string. Returning null accepts the source
     * unchanged.
     */
    private InputFilter[] inputFilters = new InputFilter[]{new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    }, new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Any surrogate code unit, OTHER_SYMBOL character or newline in the inserted range
            // rejects the whole insertion. A pasted paragraph with one line break is dropped
            // entirely, not trimmed.
            int i = start;

            while (i < end) {
                int type = Character.getType(source.charAt(i));

                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || source.charAt(i) == '\n') {
                    return "";
                }

                i++;
            }

            return null;
        }
    }};



    /**
     * Caches the views of the read-only row layout once per holder, so binding avoids repeated
     * lookups.
     */
    public static class TemplateViewHolder extends RecyclerView.ViewHolder {

        TextView content_t, item_delete, tv_default;
        CheckBox check_editor;
        RelativeLayout lineart_item;

        public TemplateViewHolder(View view) {
            super(view);
            content_t = view.findViewById(R.id.content_t);
            lineart_item = view.findViewById(R.id.lineart_item);
            item_delete = view.findViewById(R.id.item_delete);
            check_editor = view.findViewById(R.id.check_editor);
            tv_default = view.findViewById(R.id.tv_default);
        }
    }
    /**
     * Caches the editable row's views. contentWatcher remembers the attached TextWatcher so the
     * next bind can detach it.
     */
    public static class TemplateAddViewHolder extends RecyclerView.ViewHolder {

        TextView item_delete, tv_default;
        CheckBox check_editor;
        EditText template_content_et;
        RelativeLayout layout_length,check_layout;
        TextView content_length;
        LinearLayout click_layout;
        TextWatcher contentWatcher;

        public TemplateAddViewHolder(View view) {
            super(view);
            template_content_et = view.findViewById(R.id.template_content_et);
            content_length = view.findViewById(R.id.content_length);
            layout_length = view.findViewById(R.id.layout_length);
            check_layout = view.findViewById(R.id.check_layout);
            check_editor = view.findViewById(R.id.check_editor);
            tv_default = view.findViewById(R.id.tv_default);
            click_layout = view.findViewById(R.id.click_layout);
            item_delete = view.findViewById(R.id.item_delete);
        }
    }

    /**
     * The receiver is called after removal and notifyDataSetChanged, so the given index no longer
     * refers to the removed item in the list.
     */
    public interface TemplateOnAddItemClick {
        void add_delitem(int position);
    }

    /**
     * Returns the trimmed text from the most recent edit in any editable row, not a per-row value.
     */
    public String getEditContent() {
        return EditContent;
    }

    public void setEditContent(String editContent) {
        EditContent = editContent;
    }
}

/*
 * Shows message templates in a RecyclerView where each row uses either a read-only layout or an
 * editable one, chosen by the template's own adapter type. Two indices are shared by every bind
 * and listener: default_index points at the one template marked default, and edit_index at the one
 * template open for editing. Tapping a read-only row turns it into the editor type, turns any
 * previous editor row back, and redraws the whole list. While its field has focus, an editor row
 * writes typed text back into its template, caps it at MaxLength characters and runs two input
 * filters. Deleting is refused for the default template; otherwise the item is removed, both
 * indices are shifted, and the old position is sent to the registered listener.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateUpateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor and setTemplates keep the caller's list object itself, so removals and
     * default or editor changes made here show up in that list.
     */
    List<XsTemplate> templates = new ArrayList<>();
    Context context;
    TemplateUpdateOnItemClick templateUpdateOnItemClick;
    /**
     * View-type codes returned by getItemViewType and written into each template's adapter type;
     * any other code falls back to the read-only layout in onCreateViewHolder.
     */
    public static int Normal = 1;
    public static int Editor = 2;

    /**
     * Position of the template now in editor mode, or -1 when none; set by row taps and by binding
     * an editor row whose template is flagged as editing.
     */
    private int edit_index = -1;

    /**
     * Position of the default template, or -1 when none; the checkbox listeners change it, and
     * binding any default-flagged template sets it again.
     */
    private int default_index = -1;

    /**
     * Example: stored content of 30 characters shows 105 - 30 = 75 characters left;
     * afterTextChanged cuts longer text back to this length.
     */
    int MaxLength = 105;  //最大长度
    public TemplateUpateAdapter(Context context, List<XsTemplate> templates) {
        this.context = context;
        this.templates = templates;
    }

    /**
     * Swaps the list without notifying and without resetting edit_index or default_index, so the
     * caller must request a redraw.
     */
    public void setTemplates(List<XsTemplate> templates) {
        this.templates = templates;
    }

    public List<XsTemplate> getTemplates() {
        return this.templates;
    }

    /**
     * Appends the template and redraws every row.
     */
    public void setTemplate(XsTemplate template) {
        this.templates.add(template);
        notifyDataSetChanged();
    }

    public void setTemplateUpdateOnItemClick(TemplateUpdateOnItemClick templateUpdateOnItemClick) {
        this.templateUpdateOnItemClick = templateUpdateOnItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == Normal){
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template1, parent, false);
            viewHolder = new TemplateViewHolder(view);
        }else if(viewType == Editor){
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template_editor1, parent, false);
            viewHolder = new TemplateEditorViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template1, parent, false);
            viewHolder = new TemplateViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own adapter type decides the holder, so setAdapterType followed by
        // notifyDataSetChanged rebinds that row with the other layout.
        return templates.get(position).getAdapterType();
    }

    /**
     * Holder for a read-only row: text, delete button, default checkbox and its label.
     */
    public static class TemplateViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout lineart_item;
        TextView content_t,item_delete;
        CheckBox check_editor;
        TextView tv_default;

        public TemplateViewHolder(@NonNull View view) {
            super(view);

            content_t = view.findViewById(R.id.content_t);
            lineart_item = view.findViewById(R.id.lineart_item);
            item_delete = view.findViewById(R.id.item_delete);
            check_editor = view.findViewById(R.id.check_editor);
            tv_default = view.findViewById(R.id.tv_default);
        }
    }

    /**
     * Holder for an editable row; it keeps its current TextWatcher so the next bind can detach it.
     */
    public static class TemplateEditorViewHolder extends RecyclerView.ViewHolder
    {
        EditText template_content_et;
        TextView item_delete, content_length;
        RelativeLayout check_layout, layout_length;
        CheckBox check_editor;
        TextView tv_default;
        LinearLayout click_layout;
        /**
         * Watcher attached by the most recent bind; the next bind removes it before calling
         * setText, so the new item's text is never written into the old position.
         */
        TextWatcher textWatcher;

        public TemplateEditorViewHolder(@NonNull View view){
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

    public int getEdit_index() {
        return edit_index;
    }

    /**
     * Plain setter with no redraw; the caller must keep it in range of the list.
     */
    public void setEdit_index(int edit_index) {
        this.edit_index = edit_index;
    }

    public int getDefault_index() {
        return default_index;
    }

    public void setDefault_index(int default_index) {
        this.default_index = default_index;
    }

    /**
     * Keeps both indices on the same templates after a removal. Example: with default_index 4,
     * removing 2 gives 3, removing 4 gives -1, removing 5 leaves 4.
     */
    private void shiftIndicesAfterRemove(int removed) {
        if (default_index == removed) default_index = -1;
        else if (default_index > removed) default_index--;
        if (edit_index == removed) edit_index = -1;
        else if (edit_index > removed) edit_index--;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder.getItemViewType() == Normal){
            try {
                if(holder instanceof TemplateViewHolder)
                {
                    TemplateViewHolder viewHolder = (TemplateViewHolder) holder;

                    viewHolder.content_t.setText(templates.get(position).getContent());

                    // Templates of message type 3 hide the checkbox and its label, so they cannot
                    // be made default from this row.
                    if (templates.get(position).getMsgType() == 3) {
                        viewHolder.check_editor.setVisibility(View.GONE);
                        viewHolder.tv_default.setVisibility(View.GONE);
                    } else {
                        viewHolder.check_editor.setVisibility(View.VISIBLE);
                        viewHolder.tv_default.setVisibility(View.VISIBLE);
                    }

                    // Binding also records default_index; if more than one template is flagged
                    // default, the last one bound wins.
                    if(templates.get(position).isDefaultState())
                    {
                        default_index = position;   //默认项
                        ConseLog.getInstance().error("default_index","value1 = "+default_index);
                        viewHolder.check_editor.setChecked(true);
                        viewHolder.tv_default.setTextColor(Color.parseColor("#FF000000"));
                    }
                    else
                    {
                        viewHolder.check_editor.setChecked(false);
                        viewHolder.tv_default.setTextColor(Color.parseColor("#999999"));
                    }

                    // Set again on every bind because holders are recycled; the listener keeps the
                    // position from this bind.
                    viewHolder.check_editor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The setChecked calls above run while the previous bind's listener is
                            // still attached; checking isPressed ignores those changes and reacts
                            // only to a user tap.
                            if(!buttonView.isPressed())
                            {
                                return;
                            }else {
                                // No default yet: this row becomes the default.
                                if(default_index == -1)   //无默认选中
                                {
                                    default_index = position;  //改变默认项
                                    templates.get(position).setDefaultState(true);
                                    notifyDataSetChanged();

                                }
                                else if(default_index == position)     //已经默认选中
                                {
                                    // This row is already default. If the user unchecks it, its
                                    // flag is set to true again and the redraw re-checks it, so
                                    // the default cannot be cleared by unchecking; checking it
                                    // again does nothing.
                                    if(templates.get(default_index).isDefaultState())
                                    {
                                        if(!isChecked)     //取消选中
                                        {
                                            default_index = position;  //改变默认项
                                            templates.get(position).setDefaultState(true);
                                            notifyDataSetChanged();
                                        }

                                    }
                                    else         //没选中
                                    {
                                        // default_index points here but the template is not
                                        // flagged: clear the flag on that index and mark this
                                        // template.
                                        templates.get(default_index).setDefaultState(false);
                                        default_index = position;  //改变默认项
                                        templates.get(position).setDefaultState(true);
                                        notifyDataSetChanged();
                                    }

                                }
                                else   //别条选中
                                {
                                    // Another row is default: clear it first so that only one
                                    // template stays flagged.
                                    templates.get(default_index).setDefaultState(false);
                                    default_index = position;  //改变默认项
                                    templates.get(position).setDefaultState(true);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });

                    //删除
                    viewHolder.item_delete.setOnClickListener(v -> {
                        // The default template cannot be deleted; the tap is ignored.
                        if(templates.get(position).isDefaultState())
                        {
                            return;
                        }

                        // List.remove(Object) drops the first element equal to the item at this
                        // position.
                        templates.remove(templates.get(position));
                        // Indices are shifted before the redraw so rebinding sees them on the
                        // right templates.
                        shiftIndicesAfterRemove(position);
                        notifyDataSetChanged();
                        // The listener receives the position the removed item had.
                        if(null != templateUpdateOnItemClick && position != -1)
                        {
                            templateUpdateOnItemClick.del_updateitem(position);
                        }

                    });

                    // Tapping a row opens it for editing; at most one row is in editor mode at a
                    // time.
                    viewHolder.lineart_item.setOnClickListener(v -> {
                        // No editor open: flag this template and switch its type, and the redraw
                        // rebinds it with the editor layout.
                        if(edit_index ==-1)  //没有编辑项
                        {
                            edit_index = position;
                            templates.get(position).setEditor(true);
                            templates.get(position).setAdapterType(Editor);
                            notifyDataSetChanged();
                        }
                        else   //有编辑项
                        {
                            ConseLog.getInstance().error("default_index","edit_index="+edit_index+"  position="+position);
                            // Tapping the row that is already being edited changes nothing.
                            if(edit_index ==position  && templates.get(edit_index).isEditor())
                            {
                                //继续处于编辑状态
                                ConseLog.getInstance().error("default_index","edit_zindex="+edit_index+"  zposition="+position);
                            }
                            else
                            {
                                // Uses edit_index as it was recorded, kept in step with removals
                                // made through this adapter.
                                templates.get(edit_index).setEditor(false);
                                templates.get(edit_index).setAdapterType(Normal);
                                // The old editor row was switched back to Normal above before this
                                // row takes over edit_index.
                                edit_index = position;   //清空原先编辑
                                templates.get(position).setEditor(true);
                                templates.get(position).setAdapterType(Editor);
                                notifyDataSetChanged();
                            }

                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // A separate check rather than else-if; each branch only runs for its own holder type.
        if(holder.getItemViewType() == Editor){
            try {
                if(holder instanceof TemplateEditorViewHolder)
                {
                    TemplateEditorViewHolder viewHolder = (TemplateEditorViewHolder) holder;
                    XsTemplate xsTemplate = templates.get(position);
                    // Message type 3 hides the whole default checkbox area, as in the read-only
                    // row.
                    if (xsTemplate.getMsgType() == 3) {
                        viewHolder.check_layout.setVisibility(View.GONE);
                    } else {
                        viewHolder.check_layout.setVisibility(View.VISIBLE);
                    }
                    // Detaching first keeps the setText below from running the old watcher, which
                    // would write this content into the previously bound position.
                    if (viewHolder.textWatcher != null) {
                        viewHolder.template_content_et.removeTextChangedListener(viewHolder.textWatcher);
                    }
                    viewHolder.template_content_et.setText(xsTemplate.getContent());

                    // An editing template gets a grey background and the remaining-length counter,
                    // and it sets edit_index to this row; otherwise the field is white and the
                    // counter is hidden.
                    if(xsTemplate.isEditor())
                    {
                        edit_index = position;
                        viewHolder.template_content_et.setBackground(context.getResources().getDrawable(R.color.grey4));
                        viewHolder.layout_length.setVisibility(View.VISIBLE);
                        viewHolder.layout_length.setBackground(context.getResources().getDrawable(R.color.grey4));
                    }
                    else
                    {
                        viewHolder.template_content_et.setBackground(context.getResources().getDrawable(R.color.white));
                        viewHolder.layout_length.setVisibility(View.GONE);
                    }

                    int template_len = MaxLength - xsTemplate.getContent().length();
                    viewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", template_len));

                    // Same default handling as the read-only row: binding records default_index
                    // and sets the checkbox and label colour.
                    if(xsTemplate.isDefaultState())
                    {
                        default_index = position;   //默认项
                        ConseLog.getInstance().error("default_index","value2 = "+default_index);
                        viewHolder.check_editor.setChecked(true);
                        viewHolder.tv_default.setTextColor(Color.parseColor("#FF000000"));
                    }
                    else
                    {
                        viewHolder.check_editor.setChecked(false);
                        viewHolder.tv_default.setTextColor(Color.parseColor("#999999"));
                    }
                    // Same default-toggle rules as the read-only row's listener, bound to this
                    // row's position.
                    viewHolder.check_editor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(!buttonView.isPressed())
                            {
                                return;
                            }else {
                                if(default_index == -1)   //无默认选中
                                {
                                    default_index = position;  //改变默认项
                                    templates.get(position).setDefaultState(true);
                                    notifyDataSetChanged();

                                }
                                else if(default_index == position)     //已经默认选中
                                {
                                    if(templates.get(default_index).isDefaultState())
                                    {
                                        if(!isChecked)     //取消选中
                                        {
                                            default_index = position;  //改变默认项
                                            templates.get(position).setDefaultState(true);
                                            notifyDataSetChanged();
                                        }

                                    }
                                    else         //没选中
                                    {
                                        templates.get(default_index).setDefaultState(false);
                                        default_index = position;  //改变默认项
                                        templates.get(position).setDefaultState(true);
                                        notifyDataSetChanged();
                                    }

                                }
                                else   //别条选中
                                {
                                    templates.get(default_index).setDefaultState(false);
                                    default_index = position;  //改变默认项
                                    templates.get(position).setDefaultState(true);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });

                    //禁止输入emoji 表情
                    viewHolder.template_content_et.setFilters(inputFilters);

                    // The counter uses trimmed length but truncation uses raw length. Example: "
                    // ab  " shows 103 left, and any trimmed length over 105 shows 0.
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.toString().trim().length() <= MaxLength) {
                                int template_len1 = MaxLength - s.toString().trim().length();
                                viewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", template_len1));
                            } else {
                                viewHolder.content_length.setText(String.format(Locale.getDefault(), "还可输入%d个字", 0));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Cuts the text to the first MaxLength characters and puts the cursor
                            // at the end. The setText call runs this watcher again, and that
                            // second pass sees 105 characters and stops. Example: a 110-character
                            // paste keeps the first 105.
                            if(s.toString().length() > MaxLength){
                                viewHolder.template_content_et.setText(viewHolder.template_content_et.getText().toString().substring(0, MaxLength));
                                viewHolder.template_content_et.setSelection(viewHolder.template_content_et.getText().toString().substring(0, MaxLength).length());
                            }

                            // Only a focused field writes back, so text set while the field is not
                            // being typed into never changes the template.
                            if (viewHolder.template_content_et.hasFocus()) {
                                ConseLog.getInstance().error("addtemplate","addtemplate-len="+position);
                                templates.get(position).setContent(viewHolder.template_content_et.getText().toString());
                            }
                        }
                    };

                    // Stored so the next bind can detach it; it is attached right away only if the
                    // field already has focus, otherwise the focus listener attaches it.
                    viewHolder.textWatcher = textWatcher;
                    if (viewHolder.template_content_et.hasFocus()) {
                        viewHolder.template_content_et.addTextChangedListener(textWatcher);
                    }

                    // The watcher is attached only while the field has focus and removed when
                    // focus leaves, which limits write-back to user editing.
                    viewHolder.template_content_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                viewHolder.template_content_et.addTextChangedListener(textWatcher);
                            } else {
                                viewHolder.template_content_et.removeTextChangedListener(textWatcher);
                            }
                        }
                    });

                    // Same delete rules as the read-only row: the default is kept, otherwise
                    // remove, shift indices, redraw and notify.
                    viewHolder.item_delete.setOnClickListener(v -> {
                        if(templates.get(position).isDefaultState())
                        {
                            return;
                        }

                        templates.remove(templates.get(position));
                        shiftIndicesAfterRemove(position);
                        notifyDataSetChanged();
                        if(null != templateUpdateOnItemClick && position != -1)
                        {
                            templateUpdateOnItemClick.del_updateitem(position);
                        }

                    });
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * Called after a template is removed, with the position it had in the list.
     */
    public interface TemplateUpdateOnItemClick
    {
        void del_updateitem(int position);
    }

    //禁止输入emoji表情
    private InputFilter[] inputFilters =new InputFilter[]{
            new InputFilter() {
                // If the pattern matches anywhere in the inserted text, returning "" drops the
                // whole insertion; returning null accepts it unchanged.
                Pattern emoji = Pattern.compile(   "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",  Pattern.UNICODE_CASE| Pattern.CASE_INSENSITIVE);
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
            // Checks each inserted character in [start, end): a surrogate half, an other-symbol
            // character or a line feed (0xA) rejects the whole insertion. Example: pasting
            // "ab\ncd" inserts nothing.
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || source.charAt(index) == (char) 0xA) {
                    return "";
                }
            }
            return null;
        }
    }};
}

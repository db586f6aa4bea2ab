/*
 * Shows a list of XsTemplate entries as one of three row kinds, chosen by each entry's adapter
 * type: a read-only row with select and delete actions, an editable row that writes its text back
 * into the entry, and an input row that filters, limits and counts typed text. The row kind codes
 * are the static Normal, Editor and Add values, which getItemViewType, onCreateViewHolder and
 * onBindViewHolder all compare against. Edits go straight into the XsTemplate objects of the
 * shared list, and the Add row also copies its trimmed text into EditContent. Callbacks report
 * selection and deletion to the host, while the adapter removes deleted entries itself.
 */
package Adapter;

import Model.XsTemplate;

import Utils.XsUtils;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageView;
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

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Null until setTemplateOnItemClick is called; while it is null, the select and delete
     * callbacks are skipped, but a deleted entry is still removed from the list.
     */
    TemplateOnItemClick templateOnItemClick;
    public interface TemplateOnItemClick{
        void CallBackItem(String s);
        void DelItem(int p,long id);
    }
    public void setTemplateOnItemClick(TemplateOnItemClick templateOnItemClick) {
        this.templateOnItemClick = templateOnItemClick;
    }

    /**
     * The constructor replaces this list with the caller's own object, so setTemplate and delete
     * change that same list.
     */
    List<XsTemplate> templates =  new ArrayList<>();
    public TemplateAdapter(Context context, List<XsTemplate> templates){
        this.context = context;
        this.templates = templates;
    }
    /**
     * Swaps the list reference without notifying, so rows refresh only after the caller calls
     * notifyDataSetChanged.
     */
    public void setTemplates(List<XsTemplate> templates) {
        this.templates = templates;
    }

    public List<XsTemplate> getTemplates() {
        return templates;
    }

    /**
     * Appends to the current list and redraws every row; the new entry's adapter type decides
     * which row kind it gets.
     */
    public void setTemplate(XsTemplate xsTemplate){
        templates.add(xsTemplate);
        this.notifyDataSetChanged();
    }

    /**
     * Holder for Normal rows: the text, the clickable body, the delete button and the default
     * marker icon.
     */
    public static class TemplateViewHolder extends RecyclerView.ViewHolder{
        TextView content_t;
        RelativeLayout lineart_item;
        TextView item_delete;
        ImageView default_iv;
        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            content_t = itemView.findViewById(R.id.content_t);
            lineart_item = itemView.findViewById(R.id.lineart_item);
            item_delete = itemView.findViewById(R.id.item_delete);
            default_iv = itemView.findViewById(R.id.default_iv);
        }
    }
    /**
     * Holder for Editor rows; click_layout is the tap target that moves edit mode between entries,
     * and check_layout wraps the default checkbox.
     */
    public static class TemplateEditorViewHolder extends RecyclerView.ViewHolder{
        EditText template_content_et;
        TextView content_length;
        RelativeLayout layout_length;
        RelativeLayout check_layout;
        CheckBox check_editor;
        TextView tv_default;
        LinearLayout click_layout;

        public TemplateEditorViewHolder(@NonNull View itemView) {
            super(itemView);
            template_content_et = itemView.findViewById(R.id.template_content_et);
            content_length = itemView.findViewById(R.id.content_length);
            layout_length = itemView.findViewById(R.id.layout_length);
            check_layout = itemView.findViewById(R.id.check_layout);
            check_editor = itemView.findViewById(R.id.check_editor);
            tv_default = itemView.findViewById(R.id.tv_default);
            click_layout = itemView.findViewById(R.id.click_layout);
        }
    }

    /**
     * Holder for the Add row: an input field and its remaining-count label.
     */
    public static class TemplateAddViewHolder extends RecyclerView.ViewHolder{
        EditText template_content_et;
        TextView content_length;

        public TemplateAddViewHolder(@NonNull View itemView) {
            super(itemView);
            template_content_et = itemView.findViewById(R.id.template_content_et);
            content_length = itemView.findViewById(R.id.content_length);
        }
    }

    /**
     * Row kind codes matched against XsTemplate.getAdapterType().
     */
    public static int Normal = 1;
    public static int Editor = 2;
    public static int Add = 3;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the three codes falls back to the Normal layout and holder.
        if(viewType == Normal){
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template,parent,false);
            return new TemplateViewHolder(view);
        }
        if(viewType == Editor){
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template_editor1,parent,false);
            return new TemplateEditorViewHolder(view);
        }
        if(viewType == Add){
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template_add,parent,false);
            return new TemplateAddViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template,parent,false);
            return new TemplateViewHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each entry picks its own row kind, and a position outside the list throws here.
        return templates.get(position).getAdapterType();
    }

    /**
     * Returns true at the first entry whose adapter type is Add; for example, types [1, 3] give
     * true and [1, 2] give false.
     */
    public boolean GetIsAdd(){
        for(int i=0;i<templates.size();i++){
            if(templates.get(i).getAdapterType()==Add){
                return true;
            }
        }
        return false;
    }

    /**
     * Turns only the first Editor entry found back into Normal, then redraws all rows; any later
     * Editor entries keep their type.
     */
    public void ShowIsEditorTemplate(){
        for(int i=0;i<templates.size();i++){
            if(templates.get(i).getAdapterType()==Editor){
                templates.get(i).setAdapterType(TemplateAdapter.Normal);
                break;
            }
        }
        this.notifyDataSetChanged();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // Each branch checks both the view type and the holder class, so a mismatch between the
        // two skips binding instead of failing on the cast.
        if(holder.getItemViewType()==Normal){
            try{
                if(holder instanceof TemplateViewHolder){
                    TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
                    templateViewHolder.content_t.setText(templates.get(position).getContent());
                    if(templates.get(position).isDefaultState()){
                        templateViewHolder.default_iv.setVisibility(View.VISIBLE);
                    }else{
                        templateViewHolder.default_iv.setVisibility(View.GONE);
                    }

                    // The lambda captures the position from bind time and reads the entry's
                    // content from the list at tap time.
                    templateViewHolder.lineart_item.setOnClickListener(v -> {
                        if(templateOnItemClick!=null&&position!=-1){
                            templateOnItemClick.CallBackItem(templates.get(position).getContent());
                        }
                    });
                    // A default entry is blocked with a toast before any callback; otherwise the
                    // host gets the position and the id, then the entry is removed through
                    // remove(Object), which drops the first equal element, and every row is
                    // redrawn.
                    templateViewHolder.item_delete.setOnClickListener(v -> {
                        if(templates.get(position).isDefaultState()){
                            XsUtils.showToast(context,"默认模板不能删除");
                            return;
                        }
                        if(templateOnItemClick!=null&&position!=-1){
                            templateOnItemClick.DelItem(position,templates.get(position).getId());
                        }

                        templates.remove(templates.get(position));
                        this.notifyDataSetChanged();
                    });
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(holder.getItemViewType()==Editor){
            try{
                if(holder instanceof TemplateEditorViewHolder){
                    TemplateEditorViewHolder templateEditorViewHolder = (TemplateEditorViewHolder) holder;
                    XsTemplate xsTemplate = templates.get(position);
                    // Entries whose message type is 0x03 hide the default checkbox row, and all
                    // other entries show it.
                    if(xsTemplate.getMsgType()==0x03){
                        templateEditorViewHolder.check_layout.setVisibility(View.GONE);
                    }else{
                        templateEditorViewHolder.check_layout.setVisibility(View.VISIBLE);
                    }
                    // The previous bind's watcher is kept in the field's tag under the field's own
                    // id and removed before setText, so filling the field for this position cannot
                    // write its text into the entry of an earlier position.
                    TextWatcher oldEditorWatcher = (TextWatcher) templateEditorViewHolder.template_content_et.getTag(R.id.template_content_et);
                    if(oldEditorWatcher!=null){
                        templateEditorViewHolder.template_content_et.removeTextChangedListener(oldEditorWatcher);
                    }
                    templateEditorViewHolder.template_content_et.setText(xsTemplate.getContent());
                    TextWatcher editorWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Every change writes the field's whole current text into the entry
                            // captured at bind time; no filters or length limit apply in this row
                            // kind.
                            xsTemplate.setContent(s.toString());
                        }
                    };
                    templateEditorViewHolder.template_content_et.addTextChangedListener(editorWatcher);
                    templateEditorViewHolder.template_content_et.setTag(R.id.template_content_et, editorWatcher);
                    // The entry with the editor flag is the one being edited: edit_index records
                    // its position, and the field and length bar get the grey3 background; other
                    // entries get a white field and a hidden bar.
                    if(xsTemplate.isEditor()){
                        edit_index = position;
                        templateEditorViewHolder.template_content_et.setBackground(context.getResources().getDrawable(R.color.grey3));

                        templateEditorViewHolder.layout_length.setVisibility(View.VISIBLE);
                        templateEditorViewHolder.layout_length.setBackground(context.getResources().getDrawable(R.color.grey3));
                    }else{
                        templateEditorViewHolder.template_content_et.setBackground(context.getResources().getDrawable(R.color.white));

                        templateEditorViewHolder.layout_length.setVisibility(View.GONE);
                    }

                    // The checkbox and label colour mirror the entry's default state on each bind,
                    // with black for the default entry and #999999 for the others.
                    if(xsTemplate.isDefaultState()){
                        templateEditorViewHolder.check_editor.setChecked(true);
                        templateEditorViewHolder.tv_default.setTextColor(Color.parseColor("#FF000000"));
                    }else{
                        templateEditorViewHolder.check_editor.setChecked(false);
                        templateEditorViewHolder.tv_default.setTextColor(Color.parseColor("#999999"));
                    }



                    // A tap flags the tapped entry as editor and, if an index is recorded, clears
                    // the flag on the recorded entry; edit_index itself changes only when the
                    // redraw binds the flagged row. Example: with edit_index 2, tapping row 5 sets
                    // row 5 true and row 2 false, and the redraw then sets edit_index to 5.
                    templateEditorViewHolder.click_layout.setOnClickListener(v -> {
                        if(edit_index==-1){
                            edit_index = position;
                            templates.get(position).setEditor(true);
                            this.notifyDataSetChanged();
                        }else{
                            templates.get(position).setEditor(true);
                            templates.get(edit_index).setEditor(false);
                            this.notifyDataSetChanged();
                        }
                    });


                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        //Add
        if(holder.getItemViewType()==Add){
            try{
                if(holder instanceof TemplateAddViewHolder){
                    TemplateAddViewHolder templateAddViewHolder = (TemplateAddViewHolder) holder;
                    // Installs the character filters and the length filter on every bind of the
                    // Add field; the filters also apply to text set from code.
                    templateAddViewHolder.template_content_et.setFilters(inputFilters);
                    // The watcher from the previous bind is removed first, so a recycled view
                    // runs only the watcher for its current position.
                    TextWatcher oldAddWatcher = (TextWatcher) templateAddViewHolder.template_content_et.getTag(R.id.template_content_et);
                    if(oldAddWatcher!=null){
                        templateAddViewHolder.template_content_et.removeTextChangedListener(oldAddWatcher);
                    }
                    TextWatcher addWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The stored content is the trimmed text, cut to limit characters, and
                            // the counter shows what remains: for example, 100 trimmed characters
                            // store all 100 and show 9, while 109 show 0.
                            if (s.toString().trim().length() > limit) {
                                EditContent = s.toString().trim().substring(0,limit);
                                templates.get(position).setContent(EditContent);
                                templateAddViewHolder.content_length.setText(String.format(Locale.getDefault(),"还可输入%d个字",0));
                            } else {
                                EditContent = s.toString().trim();
                                templates.get(position).setContent(EditContent);
                                int restLetter = limit - s.toString().trim().length();
                                templateAddViewHolder.content_length.setText(String.format(Locale.getDefault(),"还可输入%d个字",restLetter));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            // When the raw, untrimmed text is longer than limit, the field is cut
                            // to limit characters and the cursor goes to the end; that setText
                            // runs the watcher again, which then finds the length within limit and
                            // stops.
                            if (s.toString().length() > limit) {
                                if (templateAddViewHolder.template_content_et.length() > limit) {
                                    templateAddViewHolder.template_content_et.setText( templateAddViewHolder.template_content_et.getText().toString().substring(0, limit));
                                    templateAddViewHolder.template_content_et.setSelection(templateAddViewHolder.template_content_et.getText().toString().substring(0, limit).length());
                                }
                            }

                        }
                    };
                    templateAddViewHolder.template_content_et.addTextChangedListener(addWatcher);
                    templateAddViewHolder.template_content_et.setTag(R.id.template_content_et, addWatcher);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Position of the entry in edit mode, or -1 until an Editor row with the editor flag has been
     * bound.
     */
    private int edit_index = -1;
    /**
     * The last trimmed text typed into any Add row, kept for getEditContent; it starts empty.
     */
    private String EditContent = "";
    public String getEditContent() {
        return EditContent;
    }
    public void setEditContent(String editContent) {
        EditContent = editContent;
    }
    /**
     * Maximum character count for the Add field, used by both the LengthFilter and the
     * remaining-count text.
     */
    private static final int limit = 109;
    /**
     * Filters run in array order on each insertion; returning an empty string drops the whole
     * inserted chunk, and returning null keeps it unchanged.
     */
    private InputFilter[] inputFilters = new InputFilter[]{
            new InputFilter() {
                Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // find() searches the whole source rather than only the start to end slice, so
                    // one matching character rejects the entire insertion.
                    Matcher emojiMatcher = emoji.matcher(source);
                    if(emojiMatcher.find()){
                        return "";
                    }
                    return null;
                }
            },
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Rejects the insertion if any inserted character is a surrogate half, is
                    // classed as OTHER_SYMBOL, or is a newline, so the field stays on a single
                    // line.
                    for (int i = start; i < end; i++) {
                        // SURROGATE，OTHER_SYMBOL，source.charAt(i) == '\n'
                        if (Character.getType(source.charAt(i)) ==
                                Character.SURROGATE || Character.getType(source.
                                charAt(i)) == Character.OTHER_SYMBOL || source.charAt(i) == '\n') {
                            return "";
                        }
                    }
                    return null;
                }
            },
            new InputFilter.LengthFilter(limit)};

    @Override
    public int getItemCount() {
        // The row count follows the list size, including any Add or Editor entries.
        return templates.size();
    }
}

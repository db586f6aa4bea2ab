/*
 * Shows a list of TemplateInfo rows as either read-only rows or one-field editor rows, chosen per
 * row by its editor flag. A read-only row reports delete and click taps to a TemplateBotListener
 * and lets the user make it the default row. The default toggle clears the first row found as
 * default and marks the tapped row, in both the list and the stored records. An editor row limits
 * input to 54 characters through input filters and a text watcher. Save stores a new record and
 * turns the row into a read-only row in place, while cancel removes it; both then notify the
 * listener and redraw.
 */
package Adapter;

import DataBase.TemplateInfo;

import Utils.ConseLog;
import Utils.XsSingle;
import Utils.XsUtils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public class TemplateBotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates the editor layout
     * for any value other than Normal.
     */
    public static int Editor=0x0002;
    public static int Normal=0x0001;
    /**
     * The list passed to the constructor or setter is held by reference, so the removals and field
     * changes made by cancel, save and the default toggle are seen by the caller too.
     */
    List<TemplateInfo>templateInfoList=new ArrayList<>();
    Context context;
    TemplateBotListener templateBotListener;
    public TemplateBotAdapter(Context context, List<TemplateInfo>templateInfoList) {
        this.context=context;
        this.templateInfoList=templateInfoList;

    }
    /**
     * Replaces the list and redraws every row; item_index is not reset here because the default
     * toggle looks the default row up again on each tap.
     */
    public void setTemplateInfoList(List<TemplateInfo>templateInfoList) {
        ConseLog.getInstance().error("deldel----");
        this.templateInfoList=templateInfoList;
        notifyDataSetChanged();
    }

    public void setTemplateBotListener(TemplateBotListener templateBotListener)
    {
        this.templateBotListener=templateBotListener;
    }
    /**
     * Each row's editor flag picks its layout, so a row switches layout once save clears that flag
     * and the list is redrawn.
     */
    public int getItemViewType(int position) {
        if(templateInfoList.get(position).isEditor())
            return Editor;
        else
            return Normal;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType==Normal)
        {
            view= LayoutInflater.from(context).inflate(R.layout.layout_normal,parent,false);
            TemplateNormal holder=new TemplateNormal(view);
            return holder;
        }
        else
        {
            view= LayoutInflater.from(context).inflate(R.layout.layout_editor,parent,false);
            TemplateEditor holder=new TemplateEditor(view);
            return holder;
        }
    }
    /**
     * Holder for a read-only row: the content text, the whole-row click area, the delete area, the
     * checkbox that shows the default state and the wrapper that takes default-toggle taps.
     */
    public static class TemplateNormal extends RecyclerView.ViewHolder{
        TextView content;
        RelativeLayout lineart_item;
        RelativeLayout item_delete;
        CheckBox template_setdefault_iv;
        RelativeLayout template_setdefault_iv1;
        public TemplateNormal(View view) {
            super(view);
            content=view.findViewById(R.id.content);
            lineart_item=view.findViewById(R.id.lineart_item);
            item_delete=view.findViewById(R.id.item_delete);
            template_setdefault_iv=view.findViewById(R.id.template_setdefault_iv);
            template_setdefault_iv1=view.findViewById(R.id.template_setdefault_iv1);
        }
    }
    /**
     * Holder for an editor row: the text field, the remaining-characters label and the save and
     * cancel buttons.
     */
    public  static  class TemplateEditor extends RecyclerView.ViewHolder
    {
        EditText template_content_et;
        TextView content_length;
        LinearLayout click_layout;
        Button save;
        Button cancel;
        public TemplateEditor(View view) {
            super(view);
            template_content_et=view.findViewById(R.id.template_content_et);
            content_length=view.findViewById(R.id.content_length);
            click_layout=view.findViewById(R.id.click_layout);
            save=view.findViewById(R.id.template_content_save);
            cancel=view.findViewById(R.id.template_countent_cancel);
        }
    }
    /**
     * Position of the current default row, or -1 until a default row has been bound or found.
     */
    private int item_index=-1;

    /**
     * Linear scan that returns the first row whose default flag is set, or -1 for an empty list or
     * when no row is default; flags [false, true, true] give 1.
     */
    private int findDefaultIndex() {
        for(int i=0;i<templateInfoList.size();i++)
        {
            if(templateInfoList.get(i).isSetdefault())
                return i;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ConseLog.getInstance().error("cancle="+viewHolder.getItemViewType());
        if(viewHolder.getItemViewType()==Normal)
        {
            try {
                if(viewHolder instanceof TemplateNormal) {
                    final TemplateNormal templateNormalViewHolder=(TemplateNormal)viewHolder;
                    final TemplateInfo info = templateInfoList.get(position);
                    templateNormalViewHolder.content.setText(info.getContent());
                    // Rows of type 3 hide the default wrapper with INVISIBLE, which keeps its
                    // space in the layout but leaves no visible target to tap; other rows show the
                    // checkbox in step with the row's flag.
                    if(info.getType()!=3)
                    {
                        templateNormalViewHolder.template_setdefault_iv1.setVisibility(View.VISIBLE);
                        if(info.isSetdefault())
                        {
                            item_index=position;
                            templateNormalViewHolder.template_setdefault_iv.setChecked(true);
                        }
                        else
                            templateNormalViewHolder.template_setdefault_iv.setChecked(false);
                    }
                    else {
                        templateNormalViewHolder.template_setdefault_iv1.setVisibility(View.INVISIBLE);
                    }

                    // Deleting the default row is ignored, so it has to lose its default flag
                    // first; for other rows the listener gets the position captured at bind time,
                    // and the adapter itself removes nothing.
                    templateNormalViewHolder.item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ConseLog.getInstance().error("deldel==="+info.isSetdefault());
                            if(info.isSetdefault())
                                return ;
                            if(templateBotListener!=null)
                            {

                                templateBotListener.onTemplateDel(position,info);

                            }

                        }
                    });
                    templateNormalViewHolder.lineart_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(templateBotListener!=null)
                            {
                                templateBotListener.onTemplateClick(position,info);

                            }

                        }
                    });
                    // Default toggle, traced: with row 1 default, tapping row 3 clears row 1 in
                    // memory and in the store, sets row 3 in both, and redraws; tapping row 1
                    // again returns at the early check and changes nothing.
                    templateNormalViewHolder.template_setdefault_iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            item_index=findDefaultIndex();
                            ConseLog.getInstance().error("item_index="+item_index+"---position="+position);
                            // item_index is looked up from the list on each click, so it is -1
                            // only when no row is default yet and there is nothing to clear.
                            if(item_index!=-1)
                            {
                                if(item_index==position&&templateInfoList.get(item_index).isSetdefault())
                                    return;


                                // The stored record is changed through a fresh TemplateInfo that
                                // carries only the new flag and is matched on the row's id;
                                // setToDefault is called with the column name of the flag being
                                // set to false.
                                templateInfoList.get(item_index).setSetdefault(false);
                                TemplateInfo info = new TemplateInfo();
                                info.setSetdefault(false);
                                info.setToDefault("setdefault");
                                info.updateAll("id = ?",String.valueOf(templateInfoList.get(item_index).getId()));
                            }
                            item_index=position;
                            templateInfoList.get(position).setSetdefault(true);
                            TemplateInfo info = new TemplateInfo();
                            info.setSetdefault(true);
                            info.updateAll("id = ?",String.valueOf(templateInfoList.get(position).getId()));
                            // A full redraw is needed so the checkbox of the previous default row
                            // is unchecked as well.
                            notifyDataSetChanged();

                        }
                    });
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        if(viewHolder.getItemViewType()==Editor)
        {
            try {
                if(viewHolder instanceof TemplateEditor) {
                    final TemplateEditor templateEditorViewHolder = (TemplateEditor) viewHolder;
                    final TemplateInfo info = templateInfoList.get(position);
                    ConseLog.getInstance().error("cancle===");
                    // The label starts at the full 54 whatever the field already holds; it only
                    // tracks the real length once the watcher below is attached.
                    templateEditorViewHolder.content_length.setText(String.format(Locale.getDefault(),"还可输入%d个字", 50+4));
                    ConseLog.getInstance().error("cancle==="+(50+4));
                    // The same two filters are shared by every editor row, and they drop emoji,
                    // symbol and newline input before it reaches the field.
                    templateEditorViewHolder.template_content_et.setFilters(inputFilters);
                    // Remaining count is 54 minus the current length, so 40 characters show 14;
                    // any length above 54 shows 0 until afterTextChanged cuts the text.
                    TextWatcher contentWather = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.toString().length() <= 50+4) {
                                int len = (50+4) - s.toString().length();
                                templateEditorViewHolder.content_length.setText(String.format(Locale.getDefault(),"还可输入%d个字", len));
                            } else {
                                templateEditorViewHolder.content_length.setText(String.format(Locale.getDefault(),"还可输入%d个字", 0));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.toString().length() > 50+4) {
                                // Truncates to the first 54 characters and puts the cursor at the
                                // end; the setText call runs the watcher again, but the length is
                                // then 54, so it stops there.
                                templateEditorViewHolder.template_content_et.setText(templateEditorViewHolder.template_content_et.getText().toString().substring(0, 50+4));
                                templateEditorViewHolder.template_content_et.setSelection(templateEditorViewHolder.template_content_et.getText().toString().substring(0, 50+4).length());
                            }
                        }
                    };
                    // The watcher is attached only while the field has focus and detached when
                    // focus leaves, so the count updates only during typing.
                    templateEditorViewHolder.template_content_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if(b)
                            {
                                templateEditorViewHolder.template_content_et.addTextChangedListener(contentWather);
                            }
                            else
                            {
                                templateEditorViewHolder.template_content_et.removeTextChangedListener(contentWather);
                            }
                        }
                    });
                    templateEditorViewHolder.template_content_et.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // Between finger down and up the parent list is told not to intercept, so a
                    // drag scrolls the text rather than the list; returning false still lets the
                    // field handle the touch itself.
                    templateEditorViewHolder.template_content_et.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                //通知父布局不拦截触摸事件
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                                //通知父布局拦截触摸事件
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            return false;
                        }
                    });
                    // Cancel removes the editor row at the bound position from the shared list,
                    // empties the field, tells the listener and redraws, so the count from
                    // getItemCount drops by one.
                    templateEditorViewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ConseLog.getInstance().error("cancle");
                            templateInfoList.remove(position);
                            templateEditorViewHolder.template_content_et.setText("");
                            if (templateBotListener != null)
                                templateBotListener.onTemplateMove();
                            notifyDataSetChanged();
                        }
                    });

                    templateEditorViewHolder.save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Text that is empty or only whitespace is refused with a toast saying
                            // the template content cannot be empty, and nothing is stored.
                            if (templateEditorViewHolder.template_content_et.getText().toString().trim().length() == 0) {
                                XsUtils.showToast(context, "模板内容不能为空");
                                return;
                            }
                            // The new record takes its owner from XsSingle, its type from the
                            // editor row and its sync time from the current clock. Its flags are
                            // false, each paired with setToDefault for that column, and its once
                            // id and sign are empty strings.
                            TemplateInfo info = new TemplateInfo();
                            info.setOwner(XsSingle.getInstance().getOwnerUserName());
                            info.setSetdefault(false);
                            info.setToDefault("setdefault");
                            info.setType(templateInfoList.get(position).getType());
                            info.setContent(templateEditorViewHolder.template_content_et.getText().toString());
                            info.setSynctime(System.currentTimeMillis());
                            info.setIssync(false);
                            info.setToDefault("issync");
                            info.setEditor(false);
                            info.setToDefault("editor");
                            info.setOnceid("");
                            info.setSign("");
                            info.setSigned(false);
                            info.setToDefault("Signed");
                            // The id assigned by save is read back below and copied onto the
                            // in-memory row, so later default taps update this new record.
                            info.save();
                            // The editor row is turned into a read-only row in place rather than
                            // replaced, so after notifyDataSetChanged it binds with the normal
                            // layout at the same position.
                            templateInfoList.get(position).setSetdefault(false);
                            templateInfoList.get(position).setContent(templateEditorViewHolder.template_content_et.getText().toString());
                            templateInfoList.get(position).setEditor(false);
                            templateInfoList.get(position).setId(info.getId());
                            templateEditorViewHolder.template_content_et.setText("");
                            if (templateBotListener != null)
                                templateBotListener.onTemplateMove();
                            notifyDataSetChanged();
                        }
                    });

                }
            }catch (Exception e)
            {
                e.printStackTrace();
                ConseLog.getInstance().error("cancle="+e.getMessage());
            }
        }
    }
    /**
     * Both filters follow the InputFilter rule: returning an empty string drops the whole inserted
     * chunk, and null keeps it as typed.
     */
    InputFilter[] inputFilters=new InputFilter[]{
        new InputFilter() {
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The pattern is searched across the whole source rather than only start to end,
                // so one match anywhere rejects the entire insert.
                Matcher emojiMatcher = emoji.matcher(source);
                if ( emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        },new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects the insert if any character in it is of the OTHER_SYMBOL or SURROGATE
                // category or is char code 10, a newline. Because each half of a surrogate pair is
                // a SURROGATE char, every character outside the basic plane is refused, and a
                // paste of "ab\ncd" is dropped entirely.
                for(int i=start;i<end;i++){
                    int type = Character.getType(source.charAt(i));
                    if(type==Character.OTHER_SYMBOL ||type==Character.SURROGATE||source.charAt(i)==10){
                        return "";
                    }
                }
                return null;
            }
        },
    };
    @Override
    public int getItemCount() {
        return this.templateInfoList.size();
    }

    /**
     * The id is just the row index, so it changes for every row after a removed one.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * onTemplateDel and onTemplateClick get the position captured at bind time and that row's
     * object; onTemplateMove follows each save or cancel of an editor row, before the redraw.
     */
    public interface TemplateBotListener{
        void onTemplateDel(int postion,TemplateInfo templateInfo);
        void onTemplateClick(int postion,TemplateInfo templateInfo);
        void onTemplateMove();
    }

}

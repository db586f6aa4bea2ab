/*
 * Shows message contacts, each either a normal row with a name and delete icon or an editor row
 * where a phone number is typed. The item's isEditor flag picks the view type. When an editor row
 * reaches 11 characters, the number is checked and looked up in the LitePal MsgContact table. It
 * is then saved, turned into a normal row, and the outcome reported through the listener. The
 * isOutLen flag, set by the caller, makes a completed entry be cleared and reported instead of
 * saved.
 */
package com.example.xsapp;

import DataBase.MsgContact;

import Utils.ConseLog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SpecialMsgAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<MsgContact> xsContacts = new ArrayList<>();
    onItemDelClickListener onItemDelClickListener_;
    /**
     * When true, the editor row refuses any completed number and calls the listener's isOutLen.
     */
    boolean isOutLen = false;

    public void setOutLen(boolean outLen) {
        isOutLen = outLen;
    }

    public SpecialMsgAdapter1(Context context, List<MsgContact> ls) {
        this.context = context;
        xsContacts = ls;
    }

    public void setXsContacts(List<MsgContact> ls) {
        this.xsContacts = ls;
        notifyDataSetChanged();
    }

    public void setOnItemDelClickListener_(SpecialMsgAdapter1.onItemDelClickListener onItemDelClickListener) {
        this.onItemDelClickListener_ = onItemDelClickListener;
    }

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int Normal = 1;
    private final int Editor = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than Normal gets the editor layout.
        if (viewType == Normal) {
            View root = LayoutInflater.from(context).inflate(R.layout.layout_smsg, parent, false);
            return new SpecialMsgViewHolder(root);
        } else {
            View root = LayoutInflater.from(context).inflate(R.layout.layout_seditor, parent, false);

            return new SpecialEditorViewHolder(root);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Chosen per item from its isEditor flag, so clearing the flag and notifying switches that
        // row's layout.
        if (xsContacts.get(position).isEditor()) {
            return Editor;
        } else {
            return Normal;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == Normal) {
            try {
                if (holder instanceof SpecialMsgViewHolder) {
                    SpecialMsgViewHolder specialMsgViewHolder = (SpecialMsgViewHolder) holder;
                    ConseLog.getInstance().error("specialMsgViewHolder=" + xsContacts.get(position).getUser() + "   " + xsContacts.get(position).getPhone());
                    // A contact without a user name shows its phone number; names over five
                    // characters are cut to five plus "...".
                    if (xsContacts.get(position).getUser().equals("")) {
                        specialMsgViewHolder.name.setText(xsContacts.get(position).getPhone());
                    } else {
                        if (xsContacts.get(position).getUser().length() > 5) {
                            specialMsgViewHolder.name.setText(String.format("%s...", xsContacts.get(position).getUser().substring(0, 5)));
                        } else {
                            specialMsgViewHolder.name.setText(xsContacts.get(position).getUser());
                        }
                    }
                    // The captured position is the one at bind time; the listener receives that
                    // entry.
                    specialMsgViewHolder.del_iv.setOnClickListener(view -> {
                        if (null != onItemDelClickListener_) {
                            onItemDelClickListener_.del_value(xsContacts.get(position));
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (holder.getItemViewType() == Editor) {
            try {
                if (holder instanceof SpecialEditorViewHolder) {
                    SpecialEditorViewHolder specialEditorViewHolder = (SpecialEditorViewHolder) holder;
                    // Replaces any layout filters with an 11-character cap, the phone length
                    // checked below.
                    InputFilter filters[] = new InputFilter[1];
                    filters[0] = new InputFilter.LengthFilter(11);
                    specialEditorViewHolder.editText.setFilters(filters);
                    specialEditorViewHolder.editText.setFocusable(true);
                    specialEditorViewHolder.editText.requestFocus();
                    // A recycled holder keeps the previous bind's watcher in the view tag;
                    // removing it first stops several watchers, each tied to an old position, from
                    // acting on the same field.
                    if (specialEditorViewHolder.editText.getTag() instanceof TextWatcher) {
                        specialEditorViewHolder.editText.removeTextChangedListener((TextWatcher) specialEditorViewHolder.editText.getTag());
                    }
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            ConseLog.getInstance().error("vavavz2--isoutlen=" + charSequence.length() + "  isoutflg=" + isOutLen);

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            ConseLog.getInstance().error("vavavz--isoutlen=" + charSequence.length() + "  isoutflg=" + isOutLen);
                            // With the limit flag set, reaching 11 characters clears the field and
                            // calls isOutLen; the cleared text re-enters this watcher at length 0
                            // and does nothing. Without a listener the text stays.
                            if (isOutLen) {
                                if (charSequence.length() == 11) {
                                    if (null != onItemDelClickListener_) {
                                        specialEditorViewHolder.editText.setText("");
                                        onItemDelClickListener_.isOutLen();
                                    }
                                }
                                return;
                            }
                            if (charSequence.length() == 11) {
                                // Only an 11-character string starting with "1" passes; any other
                                // clears the field and calls check_phone.
                                if (yanZh_dianH_shouJ(charSequence.toString().trim())) {
                                    // A number already stored in any MsgContact row is refused
                                    // through isHaved.
                                    if (LitePal.where("phone = ?", charSequence.toString().trim()).find(MsgContact.class).size() == 0) {
                                        MsgContact yourOBJ = new MsgContact();
                                        yourOBJ.setUser(xsContacts.get(position).getUser());
                                        yourOBJ.setPhone(charSequence.toString().trim());
                                        yourOBJ.setUserNumberId(xsContacts.get(position).getUserNumberId());
                                        yourOBJ.setEditor(false);
                                        // LitePal skips fields holding default values on update,
                                        // so setToDefault is needed for false to be written to
                                        // these flags.
                                        yourOBJ.setToDefault("isEditor");
                                        yourOBJ.setSelect(false);
                                        yourOBJ.setToDefault("isSelect");
                                        // Updates the rows whose UserNumberId matches this item's,
                                        // or inserts one if none does.
                                        yourOBJ.saveOrUpdate("UserNumberId = ?", String.valueOf(xsContacts.get(position).getUserNumberId()));
                                        if (null != onItemDelClickListener_) {
                                            onItemDelClickListener_.add_value(String.valueOf(xsContacts.get(position).getUserNumberId()));
                                        }
                                        // Mirrors the saved state in memory; with isEditor false
                                        // the full refresh rebinds this row as a Normal row
                                        // showing the new number.
                                        xsContacts.get(position).setEditor(false);
                                        xsContacts.get(position).setUser(xsContacts.get(position).getUser());
                                        xsContacts.get(position).setPhone(charSequence.toString().trim());
                                        // Clearing re-enters the watcher at length 0, which passes
                                        // over every branch.
                                        specialEditorViewHolder.editText.setText("");
                                        notifyDataSetChanged();
                                    } else {
                                        if (null != onItemDelClickListener_) {
                                            specialEditorViewHolder.editText.setText("");
                                            onItemDelClickListener_.isHaved();
                                        }
                                    }
                                } else {
                                    if (null != onItemDelClickListener_) {
                                        specialEditorViewHolder.editText.setText("");
                                        onItemDelClickListener_.check_phone();
                                    }
                                }
                            }


                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            String destString = editable.toString();
                            ConseLog.getInstance().error("vavavz1--isoutlen=" + destString.length() + "  isoutflg=" + isOutLen);

                        }
                    };
                    specialEditorViewHolder.editText.addTextChangedListener(textWatcher);
                    // Kept in the tag so the next bind of this holder can remove it.
                    specialEditorViewHolder.editText.setTag(textWatcher);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * True only for exactly 11 characters starting with "1"; a "2" followed by ten digits fails.
     */
    private boolean yanZh_dianH_shouJ(String phone) {
        boolean isTelePhone = phone.length() == 11 && phone.startsWith("1");

        return isTelePhone;
    }

    public static class SpecialMsgViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView del_iv;

        public SpecialMsgViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_smsg);
            del_iv = itemView.findViewById(R.id.del_iv);
        }

    }

    @Override
    public int getItemCount() {
        return xsContacts.size();
    }

    public static class SpecialEditorViewHolder extends RecyclerView.ViewHolder {
        EditText editText;

        public SpecialEditorViewHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.editor_et);
        }

    }

    /**
     * Callbacks to the hosting screen: delete tap, UserNumberId of a saved number, duplicate
     * number, invalid number, and an entry refused by the limit flag.
     */
    public interface onItemDelClickListener {
        void del_value(MsgContact xsContact);

        void add_value(String item);

        void isHaved();

        void check_phone();

        void isOutLen();
    }
}

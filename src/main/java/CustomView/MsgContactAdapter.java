/*
 * Lists SOS contacts with a checkbox each and writes every user toggle straight to the LitePal
 * table for the current owner. Each row shows the name, the phone and a short avatar text, and the
 * checkbox state comes from the item's ClickSelect flag. A user toggle updates both the in-memory
 * item and the database row matched by owner and SosUserNumberId. The list is held by reference,
 * so the caller's changes appear after a notify call.
 */
package CustomView;

import DataBase.SOSContact;

import Utils.ConseLog;
import Utils.XsSingle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

public class MsgContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<SOSContact> sosContacts = new ArrayList<>();
    Context context;

    /**
     * Keeps the caller's list, not a copy; a null list makes getItemCount throw.
     */
    public MsgContactAdapter(Context context, List<SOSContact> data) {
        this.context = context;
        sosContacts = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_msgcontact, parent, false);
        return new MsgContactViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Any exception during bind, such as a contact with a null name, is printed and the row is
        // left partly filled instead of crashing the list.
        try {
            if (holder instanceof MsgContactViewHolder) {
                MsgContactViewHolder msgContactViewHolder = (MsgContactViewHolder) holder;
                SOSContact sosContact = sosContacts.get(position);
                msgContactViewHolder.sos_name_tv_up.setText(sosContact.getSosuser());
                msgContactViewHolder.sos_phone_tv_up.setText(sosContact.getSosphone());
                // Names longer than one character show only their first character; one-character
                // and empty names are shown whole.
                if (sosContact.getSosuser().length() > 1) {
                    msgContactViewHolder.sos_iv_up.setTextContent(sosContact.getSosuser().substring(0, 1));
                } else {
                    msgContactViewHolder.sos_iv_up.setTextContent(sosContact.getSosuser());
                }
                if (sosContact.isClickSelect()) //根据条目的状态更改勾选
                {
                    // This runs before the new listener is attached, so on a recycled holder it
                    // reaches the previous row's listener. The isPressed check below is what keeps
                    // that call from writing to the wrong contact.
                    msgContactViewHolder.checkBox.setChecked(true);
                } else {
                    msgContactViewHolder.checkBox.setChecked(false);
                }

                msgContactViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        //buttonView表示是哪个条目发生改变
                        //isChecked 表示改变后的勾选状态
                        //只处理用户点击引起的改变

                        if (!buttonView.isPressed()) {
                            return;

                        }
                        // Changing the bound item keeps the checkbox correct when this row is
                        // recycled and bound again.
                        sosContact.setClickSelect(isChecked);
                        if (isChecked)
                        {
                            ConseLog.getInstance().error("afdadsfasdf=true  id=" + sosContact.getSosUserNumberId());

                            // A fresh object only carries the new value. updateAll writes the
                            // fields set on it to every row that matches the condition.
                            SOSContact sosContact1 = new SOSContact();
                            //把勾选状态写入数据库
                            sosContact1.setClickSelect(true);
                            // Updates the database row. The in-memory sosContact was already
                            // updated above, so a rebind before reload shows the current state.
                            sosContact1.updateAll("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(sosContact.getSosUserNumberId()));

                        }
                        else
                        {
                            ConseLog.getInstance().error("afdadsfasdf=false");
                            SOSContact sosContact1 = new SOSContact();
                            sosContact1.setClickSelect(false);
                            // false is the default for a boolean, and LitePal's updateAll skips
                            // default values unless they are named with setToDefault. Without this
                            // line the row would keep true.
                            sosContact1.setToDefault("ClickSelect");
                            ConseLog.getInstance().error("afdadsfasdf=" + XsSingle.getInstance().getOwnerUserName() + "---" + String.valueOf(sosContact.getSosUserNumberId()));
                            // Returns the number of rows changed; 0 means no row matched this
                            // owner and id.
                            int value = sosContact1.updateAll("owner = ? and SosUserNumberId = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(sosContact.getSosUserNumberId()));
                            ConseLog.getInstance().error("afdadsfasdf value=" + value);

                        }


                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return sosContacts.size();
    }


    /**
     * Holds the four child views, looked up once for each inflated row layout.
     */
    public static class MsgContactViewHolder extends RecyclerView.ViewHolder {

        CenterInCirText sos_iv_up;
        TextView sos_name_tv_up;
        TextView sos_phone_tv_up;
        CheckBox checkBox;

        public MsgContactViewHolder(@NonNull View itemView) {
            super(itemView);
            sos_iv_up = itemView.findViewById(R.id.sos_iv_up);
            sos_name_tv_up = itemView.findViewById(R.id.sos_name_tv_up);
            sos_phone_tv_up = itemView.findViewById(R.id.sos_phone_tv_up);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }


}

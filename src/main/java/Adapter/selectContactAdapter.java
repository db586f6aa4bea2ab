/*
 * Shows contacts in a checkable list and stores the chosen ones in the LitePal MsgContact table,
 * using slots keyed by UserNumberId 1, 2 and 3. onBindViewHolder fills each row and attaches a
 * click handler. Clicking a selected row deletes its stored record by phone. Clicking an
 * unselected row finds a free slot, or else one marked isEditor, and saves the contact there. Each
 * XsContact's isSelect flag drives its check box, and every click ends with notifyDataSetChanged
 * so all rows redraw from those flags.
 */
package Adapter;

import DataBase.MsgContact;

import Model.XsContact;

import Utils.ConseLog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class selectContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so isSelect changes made here also appear in the caller's list.
     */
    List<XsContact>xsContacts = new ArrayList<>();
    Context context;
    /**
     * Kept so that repeated showToast calls reuse one Toast object.
     */
    Toast toast;
    public selectContactAdapter(Context context,List<XsContact>xsContacts) {
        this.context = context;
        this.xsContacts = xsContacts;
    }
    /**
     * Replaces the list without notifying; the caller must request a refresh before the rows
     * change.
     */
    public void setXsContacts(List<XsContact> xsContacts) {
        this.xsContacts = xsContacts;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.layout_ssd_rv,parent,false);
        SelectContactViewHolder selectContactViewHolder = new SelectContactViewHolder(view);
        return selectContactViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try{
            if (holder instanceof SelectContactViewHolder){
                SelectContactViewHolder selectContactViewHolder = (SelectContactViewHolder)holder;
                // Names longer than six characters are cut to their first six plus an ellipsis, so
                // an eight-character name shows six characters followed by "...".
                if (xsContacts.get(position).getName().length()>6){
                    selectContactViewHolder.user_ssd.setText(String.format(Locale.getDefault(),"%s%s",xsContacts.get(position).getName().substring(0,6),"..."));
                }else {
                    selectContactViewHolder.user_ssd.setText(xsContacts.get(position).getName());
                }
                selectContactViewHolder.phone_ssd.setText(String.format(Locale.getDefault(),"(%s)",xsContacts.get(position).getPhone()));
                // The check box mirrors isSelect; writing the same value back leaves the model
                // unchanged.
                if (xsContacts.get(position).isSelect()){
                    selectContactViewHolder.checkBox_ssd.setChecked(true);
                    xsContacts.get(position).setSelect(true);
                }else {
                    selectContactViewHolder.checkBox_ssd.setChecked(false);
                    xsContacts.get(position).setSelect(false);
                }
                // The lambda captures this bind's position. notifyDataSetChanged after each click
                // rebinds every row, so each handler is re-attached with a fresh position.
                selectContactViewHolder.check_layout.setOnClickListener((view -> {
                    if (xsContacts.get(position).isSelect()){
                        // Deselection removes every stored row with this phone, whichever slot it
                        // held.
                        LitePal.deleteAll(MsgContact.class,"phone = ?",xsContacts.get(position).getPhone());
                        xsContacts.get(position).setSelect(false);
                        notifyDataSetChanged();
                    }else {
                        List<MsgContact> msgContacts =  LitePal.findAll(MsgContact.class);
                        // count is set rather than incremented. It becomes 1 when at least one
                        // stored row has isEditor, so at most one such row is excluded from the
                        // limit.
                        int count = 0;
                        for (int i = 0;i<msgContacts.size();i++){
                            if (msgContacts.get(i).isEditor()){
                                count = 1;
                            }
                        }
                        ConseLog.getInstance().error("coming=="+msgContacts.size()+"  count="+count);
                        // Compares the stored rows minus count against three. Three rows with one
                        // isEditor give 3 - 1 = 2, so the contact is added. Three rows with none
                        // give 3, so the toast is shown and the box stays unchecked.
                        if ((msgContacts.size()-count)>=3){
                            showToast("联系人最多可选择三个");
                            xsContacts.get(position).setSelect(false);
                            notifyDataSetChanged();
                        }else {
                            ConseLog.getInstance().error("coming==="+msgContacts.size()+"  count="+count);
                            MsgContact msgContact = new MsgContact();
                            msgContact.setUser(xsContacts.get(position).getName());
                            msgContact.setPhone(xsContacts.get(position).getPhone());
                            // Each query checks whether a slot is taken. The first empty slot in
                            // the order 1, 2, 3 receives the new contact.
                            List<MsgContact> msgContactList1  = LitePal.where("UserNumberId = ?","1").find(MsgContact.class);
                            List<MsgContact> msgContactList2  = LitePal.where("UserNumberId = ?","2").find(MsgContact.class);
                            List<MsgContact> msgContactList3  = LitePal.where("UserNumberId = ?","3").find(MsgContact.class);
                            ConseLog.getInstance().error("coming==="+msgContactList1.size()+"  msgContactList2="+msgContactList2.size()+"  msgContactList3="+msgContactList3.size());
                            if (msgContactList1.size()==0){
                                msgContact.setUserNumberId(1);
                                msgContact.setEditor(false);
                                // LitePal's update skips fields left at their Java default values,
                                // so false has to be forced with setToDefault. Without it, an
                                // existing row updated by saveOrUpdate would keep isEditor true.
                                msgContact.setToDefault("isEditor");//容易忽略,
                                msgContact.setSelect(false);
                                msgContact.setToDefault("isSelect");//容易忽略,
                                // saveOrUpdate updates the rows matching the slot condition, or
                                // inserts a new row when none match.
                                msgContact.saveOrUpdate("UserNumberId = ?","1");
                            }else if (msgContactList2.size()==0){
                                msgContact.setUserNumberId(2);
                                msgContact.setEditor(false);
                                msgContact.setToDefault("isEditor");//容易忽略,
                                msgContact.setSelect(false);
                                msgContact.setToDefault("isSelect");
                                msgContact.saveOrUpdate("UserNumberId = ?","2");;
                            }else if (msgContactList3.size()==0){
                                msgContact.setUserNumberId(3);
                                msgContact.setEditor(false);
                                msgContact.setToDefault("isEditor");//容易忽略,
                                msgContact.setSelect(false);
                                msgContact.setToDefault("isSelect");
                                msgContact.saveOrUpdate("UserNumberId = ?","3");
                            }else {
                                // Only the first slot marked isEditor takes the new contact. Any
                                // other slots marked isEditor are left as they are.
                                if (msgContactList1.get(0).isEditor()){
                                    // The new record overwrites this slot's name and phone and
                                    // clears isEditor, so the slot no longer counts as
                                    // replaceable.
                                    msgContact.setUserNumberId(1);
                                    msgContact.setEditor(false);
                                    msgContact.setToDefault("isEditor");//容易忽略,
                                    msgContact.setSelect(false);
                                    msgContact.setToDefault("isSelect");
                                    msgContact.saveOrUpdate("UserNumberId = ?","1");
                                }else if (msgContactList2.get(0).isEditor()){
                                    msgContact.setUserNumberId(2);
                                    msgContact.setEditor(false);
                                    msgContact.setToDefault("isEditor");//容易忽略,
                                    msgContact.setSelect(false);
                                    msgContact.setToDefault("isSelect");
                                    msgContact.saveOrUpdate("UserNumberId = ?","2");;
                                }else if (msgContactList3.get(0).isEditor()){
                                    msgContact.setUserNumberId(3);
                                    msgContact.setEditor(false);
                                    msgContact.setToDefault("isEditor");//容易忽略,
                                    msgContact.setSelect(false);
                                    msgContact.setToDefault("isSelect");
                                    msgContact.saveOrUpdate("UserNumberId = ?","3");
                                }
                            }
                            // The flag is set after saving, so the rebind triggered next shows
                            // this box checked.
                            xsContacts.get(position).setSelect(true);
                            notifyDataSetChanged();
                        }
                    }

                }));


            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return xsContacts.size();
    }

    /**
     * The row id is the position itself, so a contact's id changes whenever the list order
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Holds a row's four views. check_layout is the click target, so a tap anywhere inside it
     * toggles the contact.
     */
    public static class SelectContactViewHolder extends RecyclerView.ViewHolder {
        TextView user_ssd;
        TextView phone_ssd;
        CheckBox checkBox_ssd;
        RelativeLayout check_layout;
        public SelectContactViewHolder(@NonNull View itemView) {
            super(itemView);
            user_ssd = itemView.findViewById(R.id.user_ssd);
            phone_ssd = itemView.findViewById(R.id.phone_ssd);
            checkBox_ssd = itemView.findViewById(R.id.checkBox_ssd);
            check_layout = itemView.findViewById(R.id.check_layout);
        }
    }
    /**
     * Inflates a fresh custom view on each call and shows it centred for a short duration on the
     * shared Toast.
     */
    public void showToast(String msg){
        View view=LayoutInflater.from(context).inflate(R.layout.layout_botview,null);
        TextView toasttv=view.findViewById(R.id.bot_toasttv);
        toasttv.setText(msg);
        if (toast==null){
            toast=new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}

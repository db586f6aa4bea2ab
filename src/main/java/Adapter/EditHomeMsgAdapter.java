/*
 * Lists SOSContact entries from layout_edithome, with each row showing the contact's user name and
 * the phone number in parentheses. A row tap passes that contact object to the ContactonItemClick
 * callback. The list is set only by the constructor, so updates go through that same list object
 * plus a notify call by the caller.
 */
package Adapter;

import DataBase.SOSContact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditHomeMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<SOSContact> contacts = new ArrayList<>();
    Context context;
    private ContactonItemClick contactonItemClick;
    /**
     * This is separate from ContactAdapter.ContactonItemClick, because it delivers a SOSContact
     * instead of an XsContact.
     */
    public interface ContactonItemClick{
        void CallBackItem(SOSContact sosContact);
    }

    public void setContactonItemClick(ContactonItemClick contactonItemClick) {
        this.contactonItemClick = contactonItemClick;
    }

    public EditHomeMsgAdapter(Context context, List<SOSContact> homeMsgInfo) {
        this.context = context;
        this.contacts = homeMsgInfo;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_edithome, parent, false);
        return new EditHomeMsgViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try{
            if (holder instanceof EditHomeMsgViewHolder){
                EditHomeMsgViewHolder editHomeMsgViewHolder = (EditHomeMsgViewHolder) holder;
                // The row's contact is captured here, so a later click returns the object shown at
                // bind time even if the list has changed since.
                SOSContact sosContact = contacts.get(position);
                editHomeMsgViewHolder.name_tv.setText(sosContact.getSosuser());
                // Uses the same "(%s)" format as ContactAdapter, so a number 123 shows as (123).
                editHomeMsgViewHolder.phone_tv.setText(String.format(Locale.getDefault(), "(%s)", sosContact.getSosphone()));
                editHomeMsgViewHolder.linear_item.setOnClickListener(v -> {
                    if (contactonItemClick != null&&position != -1) {
                        contactonItemClick.CallBackItem(sosContact);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public static class EditHomeMsgViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linear_item;
        TextView name_tv,phone_tv;

        public EditHomeMsgViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            phone_tv = itemView.findViewById(R.id.phone_tv);
            linear_item = itemView.findViewById(R.id.linear_item);
        }
    }

}

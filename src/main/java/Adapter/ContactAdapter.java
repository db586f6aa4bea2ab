/*
 * Lists XsContact entries from layout_contact, with each row showing the name and the phone number
 * wrapped in parentheses. A row tap passes that contact to the ContactonItemClick callback.
 * getContacts exposes the same list object the adapter binds from, and setContacts replaces it
 * without redrawing.
 */
package Adapter;

import Model.XsContact;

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

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<XsContact> contacts = new ArrayList<>();
    Context context;
    private ContactonItemClick contactonItemClick;
    public interface ContactonItemClick{
        void CallBackItem(XsContact xsContact);
    }

    public void setContactonItemClick(ContactonItemClick contactonItemClick) {
        this.contactonItemClick = contactonItemClick;
    }

    public ContactAdapter(Context context, List<XsContact> gpsInfos) {
        this.context = context;
        this.contacts = gpsInfos;
    }

    public List<XsContact> getContacts() {
        return contacts;
    }

    /**
     * Only swaps the reference. Rows already on screen keep their old text until the caller
     * notifies the adapter, but their click handlers already read from the new list.
     */
    public void setContacts(List<XsContact> gpsInfos) {
        this.contacts = gpsInfos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_contact, parent, false);
        return new ContactViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try{
            if (holder instanceof ContactViewHolder){
                ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
                contactViewHolder.name_tv.setText(contacts.get(position).getName());
                // Formats as "(number)", so a phone of 123 shows as (123); a null phone prints as
                // (null), because %s renders null that way.
                contactViewHolder.phone_tv.setText(String.format(Locale.getDefault(), "(%s)", contacts.get(position).getPhone()));
                // The contact is looked up by the bind-time position when the click happens, not
                // captured at bind. A click after the list has changed therefore hands back
                // whatever now sits at that index.
                contactViewHolder.linear_item.setOnClickListener(v -> {
                    if (contactonItemClick != null&&position != -1) {
                        contactonItemClick.CallBackItem(contacts.get(position));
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

    public static class ContactViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linear_item;
        TextView name_tv,phone_tv;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            phone_tv = itemView.findViewById(R.id.phone_tv);
            linear_item = itemView.findViewById(R.id.linear_item);
        }
    }

}

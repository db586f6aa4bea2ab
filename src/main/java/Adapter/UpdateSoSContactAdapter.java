/*
 * Lists SOS contacts in a RecyclerView, one layout per row, showing the first character of the
 * name in a circular text view next to the full name and phone number. The delete button does not
 * change the list here. It passes the contact's id and row position to the registered listener, so
 * any removal and the following setSosContacts call are up to that listener.
 */
package Adapter;

import CustomView.CenterInCirText;

import DataBase.SOSContact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

public class UpdateSoSContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; setSosContacts swaps in a new list and redraws every row.
     */
    List<SOSContact> sosContacts = new ArrayList<>();
    Context context;
    onItemDelListener onItemDelListener_;

    public UpdateSoSContactAdapter(Context context, List<SOSContact> sosContacts) {
        this.context = context;
        this.sosContacts = sosContacts;
    }

    public void setSosContacts(List<SOSContact> sosContacts) {
        this.sosContacts = sosContacts;
        notifyDataSetChanged();
    }

    public void setOnItemDelListener_(onItemDelListener onItemDelListener_) {
        this.onItemDelListener_ = onItemDelListener_;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the view type.
        RecyclerView.ViewHolder viewHolder = null;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_soscontact_up, parent, false);
        viewHolder = new UpdateSoSContactViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if(holder instanceof UpdateSoSContactViewHolder)
            {
                UpdateSoSContactViewHolder viewHolder = (UpdateSoSContactViewHolder) holder;
                SOSContact sosContact = sosContacts.get(position);
                // Names longer than one character show only their first character, for example
                // "Sam" becomes "S"; shorter names are shown as they are.
                if (sosContact.getSosuser().length() > 1) {
                    viewHolder.sos_iv_up.setTextContent(sosContact.getSosuser().substring(0, 1));
                } else {
                    viewHolder.sos_iv_up.setTextContent(sosContact.getSosuser());
                }
                viewHolder.sos_name_tv_up.setText(sosContact.getSosuser());
                viewHolder.sos_phone_tv_up.setText(sosContact.getSosphone());

                // The listener gets the id and position captured at this bind.
                viewHolder.item_delete.setOnClickListener(v -> {
                    if(null != onItemDelListener_)
                    {
                        onItemDelListener_.onItemDelValue(sosContact.getId(),position);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return sosContacts.size();
    }

    public static class UpdateSoSContactViewHolder extends RecyclerView.ViewHolder
    {
        CenterInCirText sos_iv_up;
        TextView sos_name_tv_up,sos_phone_tv_up,item_delete;

        public UpdateSoSContactViewHolder(@NonNull View view) {
            super(view);

            sos_iv_up = view.findViewById(R.id.sos_iv_up);
            sos_name_tv_up = view.findViewById(R.id.sos_name_tv_up);
            sos_phone_tv_up = view.findViewById(R.id.sos_phone_tv_up);
            item_delete = view.findViewById(R.id.item_delete);


        }
    }

    /**
     * Receives the contact's id and the adapter position of the row whose delete button was
     * tapped.
     */
    public interface onItemDelListener
    {
        void onItemDelValue(long id, int position);
    }
}

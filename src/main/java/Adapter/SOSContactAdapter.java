/*
 * Displays stored SOS contacts as read-only rows, each with a name cut to six characters and a
 * phone number in brackets. The adapter keeps the list it is given by reference. setSosContacts
 * replaces that list without notifying, so the caller must trigger a redraw. Rows have no click
 * handling, and errors while binding are printed.
 */
package Adapter;

import DataBase.SOSContact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 3个紧急联系人
 */

public class SOSContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Source of every row. Its size is the item count.
     */
    List<SOSContact> sosContacts = new ArrayList<>();

    Context context;

    public void setSosContacts(List<SOSContact> sosContacts) {
        this.sosContacts = sosContacts;
    }

    public SOSContactAdapter(Context context, List<SOSContact> sosContacts) {
        this.context = context;
        this.sosContacts = sosContacts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_soscontact, parent, false);

        return new SOSContactViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof SOSContactViewHolder) {
                SOSContactViewHolder sosContactViewHolder = (SOSContactViewHolder) holder;

                SOSContact sosContact = sosContacts.get(position);

                // A sosuser longer than six characters shows as its first six plus "...". One of
                // exactly six shows in full.
                if (sosContact.getSosuser().length() > 6) {
                    sosContactViewHolder.sos_name_tv.setText(String.format(Locale.getDefault(),
                            "%s%s", sosContact.getSosuser().substring(0,6), "..."));
                } else {
                    sosContactViewHolder.sos_name_tv.setText(sosContact.getSosuser());
                }

                // The phone is wrapped in parentheses. A null phone formats as "(null)" instead of
                // throwing.
                sosContactViewHolder.sos_phone_tv.setText(String.format(Locale.getDefault(),
                        "(%s)", sosContact.getSosphone()));



            }
        } catch (Exception e) {
            // A null sosuser or an out-of-range position stops binding here, leaving the row
            // partly filled.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return sosContacts.size();
    }

    /**
     * sos_iv is looked up, but binding never sets it, so it keeps the layout's image.
     */
    public static class SOSContactViewHolder extends RecyclerView.ViewHolder {

        ImageView sos_iv;
        TextView sos_name_tv;
        TextView sos_phone_tv;

        public SOSContactViewHolder(@NonNull View itemView) {
            super(itemView);

            sos_iv = itemView.findViewById(R.id.sos_iv);
            sos_name_tv = itemView.findViewById(R.id.sos_name_tv);
            sos_phone_tv = itemView.findViewById(R.id.sos_phone_tv);
        }
    }



}

/*
 * Shows SOS contacts as rows of names and reports a row's delete tap through
 * onItemDelClickListener. Names over five characters are cut to five plus "...". The list passed
 * to the constructor or setSosContacts is used as is, and each replacement redraws every row.
 */
package com.example.xsapp;

import DataBase.SOSContact;

import Utils.ConseLog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpecialMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The constructor replaces this empty default with the given list.
     */
    List<SOSContact> sosContacts = new ArrayList<>();
    onItemDelClickListener onItemDelClickListener_ ;

    public SpecialMsgAdapter(Context context, List<SOSContact> ls) {
        this.context = context;
        sosContacts = ls;
    }
    /**
     * Swaps the list and redraws every row, since no finer change is reported.
     */
    public void setSosContacts(List<SOSContact> ls){
        this.sosContacts = ls;
        notifyDataSetChanged();
    }
    public void setOnItemDelClickListener_(SpecialMsgAdapter.onItemDelClickListener onItemDelClickListener) {
        this.onItemDelClickListener_ = onItemDelClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_smsg, parent, false);
        return new SpecialMsgViewHolder(root);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a null user name reaching length(), is printed and
        // leaves the row partly filled.
        try {
            if (holder instanceof SpecialMsgViewHolder) {
                SpecialMsgViewHolder specialMsgViewHolder = (SpecialMsgViewHolder) holder;
                ConseLog.getInstance().error("specialMsgViewHolder=" + sosContacts.get(position).getSosuser() + "   " + sosContacts.get(position).getSosphone());
                // Example: "Alexander" becomes "Alexa...".
                if(sosContacts.get(position).getSosuser().length()>5){
                    specialMsgViewHolder.name.setText(String.format("%s...",sosContacts.get(position).getSosuser().substring(0,5)));
                }else {
                    specialMsgViewHolder.name.setText( sosContacts.get(position).getSosuser());
                }


                // The lambda captures the position at bind time and passes that list entry to the
                // listener; with no listener set the tap does nothing.
                specialMsgViewHolder.del_iv.setOnClickListener(view -> {
                    if(null!=onItemDelClickListener_) {
                        onItemDelClickListener_.del_value(sosContacts.get(position));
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


    public static class SpecialMsgViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView del_iv;

        public SpecialMsgViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_smsg);
            del_iv = itemView.findViewById(R.id.del_iv);
        }

    }


    public interface onItemDelClickListener {
        void del_value(SOSContact sosContact);

    }
}

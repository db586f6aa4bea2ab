/*
 * Shows a list of XsContact entries as rows with a shortened name and a phone number in brackets.
 * Tapping a row passes that row's name and phone to the listener set through setOnItemListener_.
 * The adapter keeps the contact list it is given by reference, so rows show whatever that list
 * holds when RecyclerView next binds them. The datas and numbers lists are reached through getters
 * and setters. Any error while binding is printed, and that row keeps what its recycled view last
 * showed.
 */
package Adapter;

import Model.XsContact;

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

public class FSSelectSOSContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row. getItemCount reads its size, and binding indexes it by position.
     */
    List<XsContact> xsContacts = new ArrayList<>();
    List<XsContact> datas = new ArrayList<>();

    /**
     * Held for callers through getNumbers and setNumbers. setNumbers replaces the reference
     * instead of copying the contents.
     */
    List<String> numbers = new ArrayList<>();

    Context context;
    /**
     * Created on the first showToast call and reused by every later call.
     */
    Toast toast;
    /**
     * Stays null until setOnItemListener_ is called. Row taps do nothing while it is null.
     */
    onItemListener onItemListener_;


    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must notify
     * the adapter before rows update.
     */
    public void setSosContacts(List<XsContact> xsContacts) {
        this.xsContacts = xsContacts;
    }

    public List<XsContact> getXsContacts() {
        return xsContacts;
    }

    public List<XsContact> getDatas() {
        return datas;
    }


    public void setDatas(List<XsContact> datas) {
        this.datas.clear();
    }


    public List<String> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }

    public FSSelectSOSContactAdapter(Context context, List<XsContact> xsContacts) {
        this.context = context;
        this.xsContacts = xsContacts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_ssd_rv, parent, false);

        return new SelectSOSContactViewHolder(view);
    }

    public void setOnItemListener_(onItemListener onItemListener) {
        this.onItemListener_ = onItemListener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof SelectSOSContactViewHolder) {
                SelectSOSContactViewHolder selectSOSContactViewHolder = (SelectSOSContactViewHolder) holder;

                // A name longer than six characters is cut to its first six plus an ellipsis, so
                // "ABCDEFGHI" becomes "ABCDEF...". A name of exactly six shows in full. A null
                // name throws, and the catch below handles it.
                if (xsContacts.get(position).getName().length() > 6) {
                    selectSOSContactViewHolder.user_ssd.setText(String.format(Locale.getDefault(),
                            "%s%s", xsContacts.get(position).getName().substring(0,6), "..."));
                } else {
                    selectSOSContactViewHolder.user_ssd.setText(xsContacts.get(position).getName());
                }

                // The phone is wrapped in parentheses, so 123 shows as "(123)".
                selectSOSContactViewHolder.phone_ssd.setText(String.format(Locale.getDefault(),
                        "(%s)", xsContacts.get(position).getPhone()));

                selectSOSContactViewHolder.check_layout.setOnClickListener(v -> {
                    if (onItemListener_ != null) {
                        if(position==RecyclerView.NO_POSITION){
                            return;
                        }
                        // Name and phone are read from the list when the tap happens, using the
                        // position captured when the row was bound.
                        onItemListener_.onItemBack(
                                xsContacts.get(position).getName(),
                                xsContacts.get(position).getPhone());
                    }

                });


            }
        } catch (Exception e) {
            // Any failure while binding, such as a position past the end of the list, is only
            // printed. The row then stays partly filled.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return xsContacts.size();
    }

    public void showToast(String msg) {
        // Each call inflates a fresh view and sets it on the shared toast, which is shown centered
        // for a short duration.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_botview, null);
        TextView textView = view.findViewById(R.id.bot_toasttv);
        textView.setText(msg);
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public long getItemId (int position) {
        return position;
    }


    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    public static class SelectSOSContactViewHolder extends RecyclerView.ViewHolder {
        TextView user_ssd;
        TextView phone_ssd;
        CheckBox checkBox_ssd;
        RelativeLayout check_layout;


        public SelectSOSContactViewHolder(@NonNull View itemView) {
            super(itemView);

            user_ssd = itemView.findViewById(R.id.user_ssd);
            phone_ssd = itemView.findViewById(R.id.phone_ssd);
            checkBox_ssd = itemView.findViewById(R.id.checkBox_ssd);
            check_layout = itemView.findViewById(R.id.check_layout);
        }
    }


    /**
     * Called on a row tap with that row's name and phone.
     */
    public interface onItemListener {
        void onItemBack(String name, String phone);
    }


}

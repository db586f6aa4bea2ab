/*
 * Lets the user pick emergency contacts from a contact list. Each pick is stored as an SOSContact
 * row in the LitePal database under the owner name from XsSingle. Tapping a row toggles it:
 * deselecting deletes the matching rows and drops their slot number from numbers. Selecting first
 * counts the owner's stored rows, then fills free slots 1 to 3 and records the stored slot in
 * numbers. Each XsContact's isSelect flag drives its checkbox, and each handled tap ends with
 * notifyDataSetChanged so every row rebinds from those flags.
 */
package Adapter;

import DataBase.SOSContact;

import Model.XsContact;

import Utils.ConseLog;
import Utils.XsSingle;
import Utils.XsUtils;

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

public class SelectSOSContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Contacts shown as rows. Their isSelect flags are written on tap, so the caller's objects
     * change too.
     */
    List<XsContact> xsContacts = new ArrayList<>();
    List<XsContact> datas = new ArrayList<>();

    /**
     * Slot numbers as strings, such as "1" and "3" when those slots hold picks. The click handler
     * keeps this list in step with the database.
     */
    List<String> numbers = new ArrayList<>();

    Context context;
    Toast toast;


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

    public SelectSOSContactAdapter(Context context, List<XsContact> xsContacts) {
        this.context = context;
        this.xsContacts = xsContacts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_ssd_rv, parent, false);

        return new SelectSOSContactViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof SelectSOSContactViewHolder) {
                SelectSOSContactViewHolder selectSOSContactViewHolder = (SelectSOSContactViewHolder) holder;

                if (xsContacts.get(position).getName().length() > 6) {
                    selectSOSContactViewHolder.user_ssd.setText(String.format(Locale.getDefault(),
                            "%s%s", xsContacts.get(position).getName().substring(0,6), "..."));
                } else {
                    selectSOSContactViewHolder.user_ssd.setText(xsContacts.get(position).getName());
                }

                selectSOSContactViewHolder.phone_ssd.setText(String.format(Locale.getDefault(),
                        "(%s)", xsContacts.get(position).getPhone()));

                // The checkbox only mirrors isSelect. The checkbox has no listener here; the tap
                // is handled on check_layout.
                if (xsContacts.get(position).isSelect()) {
                    selectSOSContactViewHolder.checkBox_ssd.setChecked(true);
                    xsContacts.get(position).setSelect(true);
                } else {
                    selectSOSContactViewHolder.checkBox_ssd.setChecked(false);
                    xsContacts.get(position).setSelect(false);
                }

                selectSOSContactViewHolder.check_layout.setOnClickListener(v ->{

                    // Deselect path. The database is matched on owner, name and phone, because
                    // XsContact carries no row id.
                    if (xsContacts.get(position).isSelect()) {

                        //取消旧缓存列表当中的sos数据
                        List<SOSContact> sosContacts = LitePal.where("owner = ? and sosuser = ? and sosphone = ?",
                                XsSingle.getInstance().getOwnerUserName(),
                                xsContacts.get(position).getName(),
                                xsContacts.get(position).getPhone()).
                                find(SOSContact.class);


                        // Only the first matching row's slot leaves numbers. remove(Object) drops
                        // one equal string, so slot 2 removes the first "2".
                        if (sosContacts.size() != 0) {
                            if(numbers.size()>0){
                                numbers.remove(String.valueOf(sosContacts.get(0).getSosUserNumberId()));
                            }
                        }

                        // Deletes every row with this owner, name and phone, so duplicates stored
                        // for the same contact are removed together.
                        LitePal.deleteAll(SOSContact.class, "owner = ? and sosuser = ? and sosphone = ?", XsSingle.getInstance().getOwnerUserName(),
                                xsContacts.get(position).getName(), xsContacts.get(position).getPhone());

                        // 取消成功
                        xsContacts.get(position).setSelect(false);

                        notifyDataSetChanged();
                    } else {

                        // The limit counts the owner's stored rows, not the isSelect flags, so
                        // picks stored earlier also count. With three rows, the tap is refused.
                        List<SOSContact> sosContacts_length = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);

                        if (sosContacts_length.size() >= 3) {

                            showToast("最多只能选择3个重要联系人");

                            // The flag is forced to false and the list redrawn, so the checkbox
                            // stays unchecked after a refused tap.
                            xsContacts.get(position).setSelect(false);
                            notifyDataSetChanged();

                            return;
                        }

                        // 此处需要维护自己的单独的sos list 列表
                        SOSContact sosContact = new SOSContact();
                        sosContact.setOwner(XsSingle.getInstance().getOwnerUserName());
                        sosContact.setSosuser(xsContacts.get(position).getName());
                        sosContact.setSosphone(xsContacts.get(position).getPhone());
                        // A fresh UUID from XsUtils is set as this record's once id.
                        sosContact.setOnceid(XsUtils.GetUUID());


                        // All three slot lookups run before any save. Each slot found empty here
                        // leads to a saveOrUpdate below, with that slot number, on the same
                        // sosContact object.
                        List<SOSContact> list11 = LitePal.where("owner = ? and SosUserNumberId = ?",
                                        XsSingle.getInstance().getOwnerUserName(),"1").
                                find(SOSContact.class);

                        List<SOSContact> list22 = LitePal.where("owner = ? and SosUserNumberId = ?",
                                        XsSingle.getInstance().getOwnerUserName(),"2").
                                find(SOSContact.class);

                        List<SOSContact> list33 = LitePal.where("owner = ? and SosUserNumberId = ?",
                                        XsSingle.getInstance().getOwnerUserName(),"3").
                                find(SOSContact.class);

                        // Slot 1 is handled first when free. The checks for slots 2 and 3 still
                        // run afterwards, using the lists fetched above.
                        if(list11.size()==0){
                            sosContact.setSosUserNumberId(1);
                            sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?",
                                    XsSingle.getInstance().getOwnerUserName(),"1");
                        }
                        if(list22.size()==0){
                            sosContact.setSosUserNumberId(2);
                            sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?",
                                    XsSingle.getInstance().getOwnerUserName(),"2");
                        }
                        if(list33.size()==0){
                            sosContact.setSosUserNumberId(3);
                            sosContact.saveOrUpdate("owner = ? and SosUserNumberId = ?",
                                    XsSingle.getInstance().getOwnerUserName(),"3");
                        }


                        // The slot is read back from the database, not from sosContact, so numbers
                        // gets whatever slot number the saves left stored.
                        List<SOSContact> sosContactsList = LitePal.where("owner = ? and sosuser = ? and sosphone = ?",
                                XsSingle.getInstance().getOwnerUserName(),
                                xsContacts.get(position).getName(),
                                xsContacts.get(position).getPhone()).
                                find(SOSContact.class);

                        if(sosContactsList.size()!=0){
                            // Only the first match is used, so a stored slot 3 adds "3".
                            numbers.add(String.valueOf(sosContactsList.get(0).getSosUserNumberId()));
                        }


                        xsContacts.get(position).setSelect(true);


                        // Rebinds every row, so checkboxes and click lambdas use the current flags
                        // and positions.
                        notifyDataSetChanged();

                    }
                });



            }
        } catch (Exception e) {
            // Covers failures during binding only. The click lambda runs later, outside this try.
            e.printStackTrace();
        }
    }


    /**
     * Reached through its getter and setter. The setter also logs each new value through ConseLog.
     */
    private int isCheckCount = 0;

    public int getIsCheckCount() {
        return isCheckCount;
    }

    public void setIsCheckCount(int isCheckCount) {
        ConseLog.getInstance().error("COUNTCOUNTzzz=" + isCheckCount);
        this.isCheckCount = isCheckCount;
    }

    @Override
    public int getItemCount() {
        return xsContacts.size();
    }

    /**
     * Inflates a new centered view on each call and shows it through the single toast, which is
     * created the first time it is needed.
     */
    public void showToast(String msg) {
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
     * Holds the name, phone, checkbox and tap-area views of one inflated row.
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


}

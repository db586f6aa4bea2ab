/*
 * Shows contacts as a selectable RecyclerView list and keeps a LitePal MsgContact table of at most
 * three chosen contacts in step with taps on the rows. Tapping a selected row deletes that
 * contact's rows by phone. Tapping an unselected row runs a limit check and a duplicate-phone
 * check, then writes the contact into numbered slot 1, 2 or 3. The XsContact select flags in the
 * shared list drive the row colours and the check mark, and each change ends with a full refresh.
 * An optional listener hears the new state, the limit being hit, or a repeated phone.
 */
package CustomView;

import DataBase.MsgContact;

import Model.XsContact;

import Utils.ConseLog;
import Utils.XsUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Rows are bound from selectContactVos, which holds the caller's list reference, so select flags
 * set here are seen by the caller too.
 */
public class SelectContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<XsContact>  selectContactVos=new ArrayList<>();
    /**
     * Optional; every call site checks it for null, so taps still update the database when no
     * listener is set.
     */
    onSelectItemClickListener onItemClickListener_;


    public SelectContactAdapter(Context context,List<XsContact> selectContactVos) {
        this.context = context;
        this.selectContactVos = selectContactVos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_selectcontact,parent,false);
        return new SelectContactViewHolder(view);
    }

    //设置联系人不选中
    public void setItemNoSelect(int numberId){
        for (int i = 0; i < selectContactVos.size(); i++) {
            if(selectContactVos.get(i).getNumberid()==numberId){
                selectContactVos.get(i).setSelect(false);
                break;
            }
        }
        notifyDataSetChanged();
    }

    //设置联系人不选中
    public void setItemNoSelect(String phone){
        for (int i = 0; i < selectContactVos.size(); i++) {
            if(selectContactVos.get(i).getPhone().equals(phone)){
                selectContactVos.get(i).setSelect(false);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            if(holder instanceof  SelectContactViewHolder){
                SelectContactViewHolder contactViewHolder=(SelectContactViewHolder)holder;
                //取到当前联系人的信息
                XsContact selectContactVo = selectContactVos.get(position);
                // The name row is hidden whenever XsUtils.emptyString turns the name into an empty
                // string.
                if(XsUtils.emptyString(selectContactVo.getName()).equals("")){
                    contactViewHolder.name.setVisibility(View.GONE);
                }else {
                    contactViewHolder.name.setVisibility(View.VISIBLE);
                }

                // Selected rows get blue text and a visible check image, others grey text and
                // INVISIBLE, which keeps the image's space so rows stay aligned.
                if(selectContactVo.isSelect()){
                    contactViewHolder.name.setTextColor(Color.parseColor("#2D84FF"));
                    contactViewHolder.name.setText(selectContactVo.getName());
                    contactViewHolder.phone.setTextColor(Color.parseColor("#2D84FF"));
                    contactViewHolder.phone.setText(selectContactVo.getPhone());
                    contactViewHolder.select_image.setVisibility(View.VISIBLE);
                }else {
                    contactViewHolder.name.setTextColor(Color.parseColor("#606060"));
                    contactViewHolder.name.setText(selectContactVo.getName());
                    contactViewHolder.phone.setTextColor(Color.parseColor("#606060"));
                    contactViewHolder.phone.setText(selectContactVo.getPhone());
                    contactViewHolder.select_image.setVisibility(View.INVISIBLE);
                }

                // The listener captures the contact bound here and reads its flag on each tap, so
                // the branch follows the current state rather than the state at bind time.
                contactViewHolder.select_layout.setOnClickListener(view -> {
                    //区分是否选中，未选中时则需要添加到数据库，已经选中则需要删除数据库
                    if (selectContactVo.isSelect()){
                        //删除数据库
                        LitePal.deleteAll(MsgContact.class,"phone = ?",selectContactVo.getPhone());
                        //更改状态
                        selectContactVo.setSelect(false);
                        // Reached after every MsgContact row with this phone has been deleted and
                        // the flag cleared; the listener then receives the now unselected contact.
                        notifyDataSetChanged();
                        if(onItemClickListener_!=null){
                            onItemClickListener_.select_contact(selectContactVo);
                        }

                    }else{
                        //1.判断添加的数据是否超过三条，若超过三条则提示用户三条以内
                        List<MsgContact> MsgContact_lists= LitePal.findAll(MsgContact.class);

                       //保存时显示正在编辑的联系人要先删除再存储
                        boolean is_have_isEditorType=false;
                        // A row marked editing is a slot that will be overwritten, so it is left
                        // out of the limit below; the loop only records whether any such row
                        // exists.
                        for (int i = 0; i < MsgContact_lists.size(); i++) {
                            if(MsgContact_lists.get(i).isEditor()){
                                is_have_isEditorType=true;
                            }
                        }
                        ConseLog.getInstance().error("coming=="+MsgContact_lists.size()+"  count="+(is_have_isEditorType?1:0));
                        // Example: three rows with one editing gives 3 - 1 = 2, so the add goes
                        // on; three rows with none editing gives 3 >= 3, so OutSize fires, the
                        // contact stays unselected and the listener still gets select_contact.
                        if((MsgContact_lists.size()-(is_have_isEditorType?1:0))>=3){
                            if(onItemClickListener_!=null){
                                onItemClickListener_.OutSize();
                            }
                            selectContactVo.setSelect(false);
                            notifyDataSetChanged();
                            if(onItemClickListener_!=null){
                                onItemClickListener_.select_contact(selectContactVo);
                            }
                            return;
                        }

                        //2.选择联系人时，若同一联系人的重复添加，需要提示用户不能添加相同联系人
                        List<MsgContact> MsgContacts_s=LitePal.where("phone = ?",selectContactVo.getPhone()).find(MsgContact.class);
                        // Any saved row with the same phone stops the add with repeatPhone; the
                        // flag stays false and no refresh is done.
                        if(MsgContacts_s.size()!=0){
                            if(onItemClickListener_!=null){
                                onItemClickListener_.repeatPhone();
                            }
                            return;
                        }

                        //3.选择联系人时，添加到第一个空闲或正在编辑的位置
                        ConseLog.getInstance().error("coming==="+MsgContact_lists.size()+"  count="+(is_have_isEditorType?1:0));
                        MsgContact msgContact=new MsgContact();
                        msgContact.setUser(selectContactVo.getName());
                        msgContact.setPhone(selectContactVo.getPhone());


                        // Each query returns the rows held in one slot; an empty result means that
                        // slot is free.
                        List<MsgContact> msgContactList1=LitePal.where("UserNumberId = ?", "1").find(MsgContact.class);
                        List<MsgContact> msgContactList2=LitePal.where("UserNumberId = ?", "2").find(MsgContact.class);
                        List<MsgContact> msgContactList3=LitePal.where("UserNumberId = ?", "3").find(MsgContact.class);
                        ConseLog.getInstance().error("coming==="+msgContactList1.size()+"  msgContactList2="+msgContactList2.size()+"  msgContactList3="+msgContactList3.size());
                        // Free slots are taken in the order 1, 2, 3. Example: slots 1 and 3 filled
                        // and 2 empty, so the contact is saved as slot 2.
                        if(msgContactList1.size()==0){
                            msgContact.setUserNumberId(1);
                            msgContact.setEditor(false);
                            // LitePal skips fields holding their default value on update, so
                            // setToDefault forces false for isEditor and isSelect to be written
                            // over a row that had them set.
                            msgContact.setToDefault("isEditor");
                            msgContact.setSelect(false);
                            msgContact.setToDefault("isSelect");
                            // saveOrUpdate updates the rows matching the slot condition when they
                            // exist, otherwise it inserts a new row.
                            msgContact.saveOrUpdate("UserNumberId = ?", "1");
                        }else if(msgContactList2.size()==0){
                            msgContact.setUserNumberId(2);
                            msgContact.setEditor(false);
                            msgContact.setToDefault("isEditor");
                            msgContact.setSelect(false);
                            msgContact.setToDefault("isSelect");
                            msgContact.saveOrUpdate("UserNumberId = ?", "2");
                        }else if(msgContactList3.size()==0){
                            msgContact.setUserNumberId(3);
                            msgContact.setEditor(false);
                            msgContact.setToDefault("isEditor");
                            msgContact.setSelect(false);
                            msgContact.setToDefault("isSelect");
                            msgContact.saveOrUpdate("UserNumberId = ?", "3");
                        }else {
                            // With all three slots filled, the first slot whose row is marked
                            // editing is overwritten, checked in order 1, 2, 3. Example: slot 2
                            // editing, so its row takes this contact's name and phone with
                            // isEditor false.
                            if(msgContactList1.get(0).isEditor()){
                                msgContact.setUserNumberId(1);
                                msgContact.setEditor(false);
                                msgContact.setToDefault("isEditor");
                                msgContact.setSelect(false);
                                msgContact.setToDefault("isSelect");
                                msgContact.saveOrUpdate("UserNumberId = ?", "1");
                            }else if(msgContactList2.get(0).isEditor()){
                                msgContact.setUserNumberId(2);
                                msgContact.setEditor(false);
                                msgContact.setToDefault("isEditor");
                                msgContact.setSelect(false);
                                msgContact.setToDefault("isSelect");
                                msgContact.saveOrUpdate("UserNumberId = ?", "2");
                            }else if(msgContactList3.get(0).isEditor()){
                                msgContact.setUserNumberId(3);
                                msgContact.setEditor(false);
                                msgContact.setToDefault("isEditor");
                                msgContact.setSelect(false);
                                msgContact.setToDefault("isSelect");
                                msgContact.saveOrUpdate("UserNumberId = ?", "3");
                            }
                        }

                        // Uses the position captured at bind time, then redraws and reports the
                        // newly selected contact.
                        selectContactVos.get(position).setSelect(true);
                        notifyDataSetChanged();
                        if(onItemClickListener_!=null){
                            onItemClickListener_.select_contact(selectContactVo);
                        }
                    }

                });
            }
        }catch (Exception e){
            // Any exception while binding is only printed, so the row can be left partly bound.
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener_(onSelectItemClickListener onItemClickListener_) {
        this.onItemClickListener_ = onItemClickListener_;
    }


    @Override
    public int getItemCount() {
        return selectContactVos.size();
    }

    /**
     * Looks up the two text views, the check image and the clickable layout once for each created
     * row view.
     */
    public static class SelectContactViewHolder extends RecyclerView.ViewHolder{
        TextView name,phone;
        ImageView select_image;
        RelativeLayout select_layout;

        public SelectContactViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.select_name);
            phone = itemView.findViewById(R.id.select_phone);
            select_image = itemView.findViewById(R.id.select_image);
            select_layout = itemView.findViewById(R.id.select_layout);
        }
    }


    //选中联系人的回调
    public interface onSelectItemClickListener {
        //返回已经筛选的信息
        void select_contact(XsContact xsContact);

        /**
         * Called when the limit check in the click handler rejects an add.
         */
        void OutSize();

        /**
         * Called when a row with the same phone is already saved.
         */
        void  repeatPhone();

    }

}

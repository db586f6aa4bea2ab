/*
 * Shows contacts in a dialog as wide as the screen through SelectSOSContactAdapter. The save
 * button reads the SOSContact rows stored for the current owner and reports them as XsContact name
 * and phone pairs, without closing the dialog. The close button and a downward drag on the dialog
 * both dismiss it, and each dismissal resets the adapter's check count to 0 and cancels any toast.
 * setSelectContact and setXsContacts push new state into the adapter after construction.
 */
package CustomView;

import Adapter.SelectSOSContactAdapter;

import DataBase.SOSContact;

import Model.XsContact;

import Utils.ConseLog;
import Utils.XsSingle;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.xsapp.databinding.LayoutSsdBinding;
import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SelectSOSContactDialog extends Dialog {
    List<XsContact> xsContacts = new ArrayList<>();;
    Context context;
    onSelectContact onSelectContact_;
    SelectSOSContactAdapter selectSOSContactAdapter;
    private int SelectContact = 0;
    private int lastX;
    private int lastY;

    Toast toast;


    LayoutSsdBinding ssdBinding;
    public SelectSOSContactDialog(Context context,List<XsContact> xsContacts) {
        super(context);
        this.context=context;
        this.xsContacts=xsContacts;

        ssdBinding = LayoutSsdBinding.inflate(getLayoutInflater());
        setContentView(ssdBinding.getRoot());

        // The close button goes through the overridden dismiss, so the adapter count is reset as
        // well.
        ssdBinding.dismissSsd.setOnClickListener(view -> {
            dismiss();
        });


        CatchLMView linearLayoutManager = new CatchLMView(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ssdBinding.updateContactRv.setLayoutManager(linearLayoutManager);

        selectSOSContactAdapter = new SelectSOSContactAdapter(this.context, xsContacts);
        //确定第一次选中的联系人个数
        ConseLog.getInstance().error("COUNTCOUNTz="+this.getSelectContact());
        // Always logs and passes 0 here, since setSelectContact cannot have run yet.
        selectSOSContactAdapter.setIsCheckCount(this.getSelectContact());
        selectSOSContactAdapter.setHasStableIds(true);
        ssdBinding.updateContactRv.setAdapter(selectSOSContactAdapter);

        // Reports what is stored for XsSingle's owner user name, not the adapter's current
        // selection.
        ssdBinding.saveBtnSsd.setOnClickListener(view -> {
            List<SOSContact> sosContacts= LitePal.where("owner = ?",
                    XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
            List<XsContact> savedContacts=new ArrayList<>();
            savedContacts.clear();
            // No stored rows gives an empty list, which is still passed to the listener.
            if(sosContacts.size()!=0){
                for (SOSContact sosContact : sosContacts) {
                    XsContact xsContact=new XsContact();
                    xsContact.setName(sosContact.getSosuser());
                    xsContact.setPhone(sosContact.getSosphone());
                    savedContacts.add(xsContact);
                }
            }

            if(onSelectContact_!=null){
                onSelectContact_.backSelectContact(savedContacts);
            }

        });


        // 设置显示宽度
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // Full screen width, e.g. a display 1080 px wide gives lp.width 1080.
            lp.width = (int) (d.widthPixels * 1.0);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets views in this dialog interact with the soft
            // keyboard.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }

    /**
     * Replaces the adapter's data and redraws all rows.
     */
    public void setXsContacts(List<XsContact> xsContacts) {
        this.xsContacts = xsContacts;
        //将数据源更新
        selectSOSContactAdapter.setSosContacts(xsContacts);
        //通知选中的联系人更新
        selectSOSContactAdapter.notifyDataSetChanged();

    }

    public void setOnSelectContact_(onSelectContact onSelectContact_) {
        this.onSelectContact_ = onSelectContact_;
    }


    public int getSelectContact() {
        return SelectContact;
    }

    /**
     * Pushes each new count straight to the adapter.
     */
    public void setSelectContact(int selectContact) {
        SelectContact = selectContact;
        if (selectSOSContactAdapter != null) {
            selectSOSContactAdapter.setIsCheckCount(this.getSelectContact());
        }
    }

    public void showToast(String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_botview, null);
        TextView toast_tv=view.findViewById(R.id.bot_toasttv);
        toast_tv.setText(text);
        // One Toast is reused and given a freshly inflated view on each call; dismiss cancels it.
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (selectSOSContactAdapter != null) {
            selectSOSContactAdapter.setIsCheckCount(0);
        }
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:

                int offY = y - lastY;

                // Coordinates are relative to the dialog's window; example: down at y 200 and
                // moved to y 320 gives 120 > 100, which dismisses.
                if (offY > 100) {

                    ConseLog.getInstance().error(offY+"");
                    dismiss();
                }

                break;

        }

        // Returns true for every event, so all touches reaching the dialog itself are consumed.
        return true;
    }

    public interface onSelectContact {

        void backSelectContact(List<XsContact> xsContacts);

    }
}

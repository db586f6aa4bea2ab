/*
 * Shows a permissions dialog with two rows, real-name verification and contacts, and reports row
 * taps to a caller-supplied listener as type codes 2 and 3. The one-argument constructor and
 * setState both read the XsSingle singleton to label the verification row and to show or hide each
 * row's icon, so calling setState after that shared state changes brings an open dialog up to
 * date. The two-argument constructor wires the same buttons but skips that initial read and the
 * verified-row guard. Both constructors size the window to 85% of screen width on a transparent
 * background.
 */
package CustomView;

import Utils.XsSingle;
import Utils.XsUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.DialogAllqxBinding;

public class AllQXPermissionDialog extends Dialog {
    /**
     * View binding created in the constructor; setState checks it for null before touching any
     * view.
     */
    DialogAllqxBinding  allqxBinding;
    public interface onItemClicklistener{
        void onClickItem(int type);
    }

    /**
     * Receives 2 for the verification row and 3 for the contacts row; when it is null, row taps do
     * nothing.
     */
    onItemClicklistener onItemClicklistener_;

    public void setOnItemClicklistener_(onItemClicklistener onItemClicklistener_) {
        this.onItemClicklistener_ = onItemClicklistener_;
    }

    public AllQXPermissionDialog(Context context) {
        super(context);
        allqxBinding = DialogAllqxBinding.inflate(getLayoutInflater());
        setContentView(allqxBinding.getRoot());

        allqxBinding.closeBt.setOnClickListener(view-> dismiss());
        if(XsSingle.getInstance().isRealNameAuth()){
            allqxBinding.gotoSetRealnameTv.setText("已认证");
            allqxBinding.iconRealname.setVisibility(View.INVISIBLE);
        }else{
            allqxBinding.gotoSetRealnameTv.setText("认证");
            allqxBinding.iconRealname.setVisibility(View.VISIBLE);
        }

        if((XsSingle.getInstance().isAddContact())){
            allqxBinding.iconSet.setVisibility(View.INVISIBLE);
        }else{
            allqxBinding.iconSet.setVisibility(View.VISIBLE);
        }
        allqxBinding.gotoSetRealname.setOnClickListener(view-> {
            // The row's own label acts as the guard: once it shows the verified text, which
            // contains the character 已, taps are swallowed and the listener is not called.
            // emptyString wraps the label text before contains runs.
            if(XsUtils.emptyString(allqxBinding.gotoSetRealnameTv.getText().toString()).contains("已")){
                return;
            }
            if(onItemClicklistener_!=null)onItemClicklistener_.onClickItem(2);

        });
        allqxBinding.gotoSetAdd.setOnClickListener(view-> {
            if(onItemClicklistener_!=null)onItemClicklistener_.onClickItem(3);
        });


        Window window = getWindow();
        if(window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080-pixel-wide screen gives a 918-pixel-wide dialog.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Each call overwrites the label and both icon visibilities from the current singleton values,
     * so it can be called any number of times while the dialog is built or showing.
     */
    public void setState(){
        if(allqxBinding!=null) {

            if (XsSingle.getInstance().isRealNameAuth()) {
                allqxBinding.gotoSetRealnameTv.setText("已认证");
                allqxBinding.iconRealname.setVisibility(View.INVISIBLE);
            } else {
                allqxBinding.gotoSetRealnameTv.setText("认证");
                allqxBinding.iconRealname.setVisibility(View.VISIBLE);
            }

            if ((XsSingle.getInstance().isAddContact())) {
                allqxBinding.iconSet.setVisibility(View.INVISIBLE);
            } else {
                allqxBinding.iconSet.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Builds the same layout and listeners as the one-argument constructor, but the verification
     * row has no verified-label check, so its tap always reaches the listener. Labels and icons
     * keep the layout defaults until setState is called.
     */
    public AllQXPermissionDialog(Context context, boolean access) {
        super(context);
        allqxBinding = DialogAllqxBinding.inflate(getLayoutInflater());
        setContentView(allqxBinding.getRoot());

        allqxBinding.closeBt.setOnClickListener(view-> dismiss());
        allqxBinding.gotoSetRealname.setOnClickListener(view-> {
            if(onItemClicklistener_!=null)onItemClicklistener_.onClickItem(2);
        });
        allqxBinding.gotoSetAdd.setOnClickListener(view-> {
            if(onItemClicklistener_!=null)onItemClicklistener_.onClickItem(3);
        });


        Window window = getWindow();
        if(window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

}

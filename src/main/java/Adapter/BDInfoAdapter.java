/*
 * Binds a list of BDInfo name/value pairs into rows inflated from layout_bdinfo, and shows or
 * hides each row's copy icon from the item's flag. Tapping a row copies its value to the system
 * clipboard through copyStr and then shows a toast. That happens only for the row at index 1, and
 * only while its copy icon is visible. The list is replaced whole through setBdInfos, which also
 * redraws every row.
 */
package Adapter;

import Model.BDInfo;

import Utils.XsUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

public class BDInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor overwrites this, so getItemCount and binding read whatever list the caller
     * passed in.
     */
    List<BDInfo> bdInfos = new ArrayList<>();
    Context context;

    public BDInfoAdapter(Context context, List<BDInfo> bdInfos) {
        this.context = context;
        this.bdInfos = bdInfos;
    }

    public void setBdInfos(List<BDInfo> bdInfos) {
        this.bdInfos = bdInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_bdinfo, parent, false);
        return new BDInfoViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try{
            if (holder instanceof BDInfoViewHolder){
                BDInfoViewHolder bdInfoViewHolder = (BDInfoViewHolder) holder;
                bdInfoViewHolder.normaltv.setText(bdInfos.get(position).getName());
                bdInfoViewHolder.valuetv.setText(bdInfos.get(position).getValue());

                // Both visibility cases are set on every bind because a recycled holder keeps the
                // icon state of its previous row. INVISIBLE still reserves the icon's space, so
                // the value text does not shift between rows.
                if (bdInfos.get(position).isShowCopyIcon()) {
                    bdInfoViewHolder.image_copy.setVisibility(View.VISIBLE);
                }
                if (!bdInfos.get(position).isShowCopyIcon()) {
                    bdInfoViewHolder.image_copy.setVisibility(View.INVISIBLE);
                }
                // The listener captures the bind-time position. A click copies only when that
                // position is 1 and the icon is showing, so rows at any other index do nothing
                // even when their icon is visible.
                bdInfoViewHolder.copy_bd_layout.setOnClickListener(v -> {
                    if (position == 1) {
                        if (bdInfoViewHolder.image_copy.getVisibility() == View.VISIBLE){
                            if (copyStr(bdInfos.get(position).getValue())) {
                                XsUtils.showToast(context, "已复制到剪切板");
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true once the clip has been set, and false if any step throws, for example when the
     * clipboard service is unavailable. The toast in onBindViewHolder is shown only on true.
     */
    private boolean copyStr(String trim) {
        try{
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", trim);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        }catch (Exception e){
            return false;
        }

    }

    @Override
    public int getItemCount() {
        return bdInfos.size();
    }

    public static class BDInfoViewHolder extends RecyclerView.ViewHolder{
        TextView normaltv,valuetv;
        RelativeLayout copy_bd_layout;
        ImageView image_copy;

        public BDInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            normaltv = itemView.findViewById(R.id.normaltv);
            valuetv = itemView.findViewById(R.id.valuetv);
            copy_bd_layout = itemView.findViewById(R.id.copy_bd_layout);
            image_copy = itemView.findViewById(R.id.image_copy);

        }
    }

}

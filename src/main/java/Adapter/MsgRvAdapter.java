/*
 * Shows a list of ChatReport messages in a RecyclerView as two kinds of rows: messages sent and
 * messages received. getItemViewType reads isSendOrRev to choose sender or receiver,
 * onCreateViewHolder inflates the matching layout into a SendViewHolder or RevViewHolder, and
 * onBindViewHolder fills each row's views from the report at that position. Every step reads the
 * same datalist, which the constructor and setDatalist replace and setDataSingle appends to. Taps
 * on a row's resend or call-back view go to the onItemClickListen set through
 * setOnItemClickListen_, and a sent row's copy icon puts the message text on the system clipboard.
 */
package Adapter;

import DataBase.ChatReport;

import Utils.ConseLog;
import Utils.XsSingle;
import Utils.XsUtils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.List;
import java.util.Locale;

public class MsgRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate row layouts, to reach the clipboard service in copyStr and as the context
     * for XsUtils toasts.
     */
    Context mcontext;
    /**
     * sender and receiver are the two view-type codes, 1 and 2. getItemViewType returns one of
     * them, and onCreateViewHolder and onBindViewHolder compare against them. onCreateViewHolder
     * inflates the receive layout for any value other than sender.
     */
    int sender = 1;
    int receiver = 2;

    /**
     * The adapter keeps the list reference it is given rather than a copy, so setDataSingle adds
     * to the caller's own list. Each position the RecyclerView asks about is an index into this
     * list.
     */
    List<ChatReport> datalist;

    /**
     * May be null. Both click lambdas check it at tap time, so taps before a listener is set do
     * nothing.
     */
    onItemClickListen onItemClickListen_;

    /**
     * A null argument is ignored and the current list is kept. Otherwise the list is swapped and
     * every row is redrawn through notifyDataSetChanged, because nothing here works out which
     * items changed.
     */
    public void setDatalist(List<ChatReport> datalist) {
        if (datalist != null) {
            this.datalist = datalist;
            notifyDataSetChanged();
        }
    }

    /**
     * The click lambdas read this field when tapped, not when bound, so a listener set after rows
     * are on screen still gets their taps.
     */
    public void setOnItemClickListen_(onItemClickListen onItemClickListen_) {
        this.onItemClickListen_ = onItemClickListen_;
    }

    /**
     * The size read before the add is the index the new item lands at. With 5 items the report
     * goes in at index 5 and notifyItemInserted(5) animates only that row. datalist must already
     * be non-null.
     */
    public void setDataSingle(ChatReport data) {
        int size = datalist.size();
        datalist.add(data);
        notifyItemInserted(size);
    }


    /**
     * The list is not checked here. getItemCount calls size() on it, so it has to be non-null
     * before the RecyclerView first asks for items.
     */
    public MsgRvAdapter(Context mcontext, List<ChatReport> datalist) {
        this.mcontext = mcontext;
        this.datalist = datalist;
    }


    /**
     * The view type comes from getItemViewType. Rows are inflated into parent with attachToRoot
     * false, because the RecyclerView attaches them itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == sender) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.layout_msg_send3, parent, false);
            SendViewHolder sendViewHolder = new SendViewHolder(view);
            return sendViewHolder;
        } else {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.layout_msg_rev3, parent, false);
            RevViewHolder revViewHolder = new RevViewHolder(view);
            return revViewHolder;
        }
    }

    // Keeps only the last four characters
    private String subString(String input) {
        // Null and empty input both give "". Longer strings keep their last four characters, so
        // "abcdef" becomes "cdef", while "abc" is returned unchanged. Every receiver slot in a
        // sent row uses this, and so does a received row's non-phone name.
        if (input == null || input.equals("")) {
            return "";
        }
        if (input.length() > 4) {
            return input.substring(input.length() - 4);
        }
        return input;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed. A sent row then gets its resend action and time
        // set again, but other views keep whatever was already set, including values left from the
        // recycled holder. For example, a non-numeric height makes Integer.parseInt throw partway
        // through the bind.
        try {
            // A holder is cast only when its view type and its class agree, so a mismatched pair
            // binds nothing and raises no ClassCastException.
            int type = holder.getItemViewType();
            if (type == sender && holder instanceof SendViewHolder) {
                SendViewHolder holder1 = (SendViewHolder) holder;
                // The click lambdas below capture this model. Each bind sets them again, so a
                // recycled holder never acts on the message it showed before.
                ChatReport model = datalist.get(position);
                // States 1, 6, 7 and 8 hide the resend action, and every other state shows it.
                // INVISIBLE keeps the space it takes, so the row layout does not shift between
                // states.
                if (model.getReportstate() == 1 || model.getReportstate() == 6 || model.getReportstate() == 7 || model.getReportstate() == 8) {
                    //如果消息发送成功、发送失败
                    holder1.again_send.setVisibility(View.INVISIBLE);
                } else {
                    holder1.again_send.setVisibility(View.VISIBLE);
                }
                // Copies the message text. The toast appears only when copyStr reports success.
                holder1.copy_icon.setOnClickListener(v -> {
                    if (copyStr(model.getContent()))
                        XsUtils.showToast(mcontext, "消息复制成功");

                });
                // isShowing 0 removes the date header with GONE, so it takes no space. Any other
                // value shows the full formatted date of createtime above the message.
                if (model.getIsShowing() == 0) {
                    holder1.all_time_layout.setVisibility(View.GONE);
                } else {
                    holder1.all_time_layout.setVisibility(View.VISIBLE);
                    holder1.all_time_tv.setText(XsUtils.GetTimeToAllTime(model.getCreatetime()));
                }
                // Sent rows branch on app type. Only rows whose app type equals XsSingle.FS show
                // the height line and have states 3 to 8 spelled out. This branch puts state 1 and
                // state 2 in their own labels and every other state in the third label, all in the
                // same grey.
                if (model.getAppType() != XsSingle.FS) {
                    holder1.height_tv.setVisibility(View.INVISIBLE);
                    if (model.getReportstate() == 1) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("已向卫星发送消息");
                    } else if (model.getReportstate() == 2) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("发送中");
                    } else {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("未向卫星发送消息");
                    }
                    // An empty receivername makes the slots show the receiver field instead.
                    // Receivers are joined with "、", and slots fill from the right: slot 3 is
                    // always used, then slot 2, then slot 1. For example, "ab、cd" hides slot 1 and
                    // shows "ab" in slot 2 and "cd" in slot 3. Every case sets all three slot
                    // visibilities, so a recycled row keeps none of the old ones.
                    if (model.getReceivername().equals("")) {
                        //没有名字
                        if (model.getReceiver().contains("、")) {
                            // The contains check guarantees a separator, but split drops trailing
                            // empty strings, so "a、" gives a single element. Lengths 1 and 2 fill
                            // that many slots, and three or more recipients show the first three.
                            String[] whoArray = model.getReceiver().split("、");
                            if (whoArray.length == 1) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv3.setText(subString(whoArray[0]));
                            }
                            if (whoArray.length == 2) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv2.setText(subString(whoArray[0]));
                                holder1.send_who_tv3.setText(subString(whoArray[1]));
                            }
                            if (whoArray.length >= 3) {
                                holder1.send_who1_layout.setVisibility(View.VISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv1.setText(subString(whoArray[0]));
                                holder1.send_who_tv2.setText(subString(whoArray[1]));
                                holder1.send_who_tv3.setText(subString(whoArray[2]));
                            }
                        } else {
                            // A single receiver with no separator goes into slot 3 only, cut to
                            // its last four characters.
                            holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who3_layout.setVisibility(View.VISIBLE);
                            holder1.send_who_tv3.setText(String.format(Locale.getDefault(), "%s", subString(model.getReceiver())));
                            // If the text just set is empty according to XsUtils.emptyString, slot
                            // 3 is hidden too, so an empty receiver leaves all three slots hidden.
                            if (XsUtils.emptyString(holder1.send_who_tv3.getText().toString()).equals("")) {
                                holder1.send_who3_layout.setVisibility(View.INVISIBLE);
                            }

                        }

                    } else {
                        //有名字
                        if (model.getReceivername().contains("、")) {
                            // Same right-to-left slot filling as the receiver branch, applied to
                            // the names joined with "、".
                            String[] whoArray = model.getReceivername().split("、");
                            if (whoArray.length == 1) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv3.setText(subString(whoArray[0]));
                            }
                            if (whoArray.length == 2) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv2.setText(subString(whoArray[0]));
                                holder1.send_who_tv3.setText(subString(whoArray[1]));
                            }
                            if (whoArray.length >= 3) {
                                holder1.send_who1_layout.setVisibility(View.VISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv1.setText(subString(whoArray[0]));
                                holder1.send_who_tv2.setText(subString(whoArray[1]));
                                holder1.send_who_tv3.setText(subString(whoArray[2]));
                            }
                        } else {
                            holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who3_layout.setVisibility(View.VISIBLE);
                            holder1.send_who_tv3.setText(String.format(Locale.getDefault(), "%s", subString(model.getReceivername())));
                            if (XsUtils.emptyString(holder1.send_who_tv3.getText().toString()).equals("")) {
                                holder1.send_who3_layout.setVisibility(View.INVISIBLE);
                            }

                        }

                    }
                    //type
                    holder1.send_type_tv.setText(model.getDevicetype() == 1 ? "APP" : "设备");
                    //content
                    holder1.send_content_tv.setText(model.getContent());
                    //经纬度
                    if (model.getDevicetype() == 2) {
                        // For devicetype 2 the coordinates come from the latlng string. "30.5
                        // 114.3" splits into latitude "30.5" and longitude "114.3". A string
                        // without a space is printed whole under one combined label.
                        if (model.getLatlng().contains(" ")) {
                            String[] strings = model.getLatlng().split(" ");
                            holder1.send_latlng_tv.setText(String.format(Locale.getDefault(), "纬度:%s     经度%s", strings[0], strings[1]));
                        } else {
                            holder1.send_latlng_tv.setText(String.format(Locale.getDefault(), "经纬度: %s", model.getLatlng()));
                        }

                    } else {
                        // For other device types, getLat and getLng are formatted by
                        // XsUtils.changeToDFM and shown with fixed N and E suffixes.
                        holder1.send_latlng_tv.setText(String.format(Locale.getDefault(), "纬度:%sN     经度%sE", XsUtils.changeToDFM(model.getLat()), XsUtils.changeToDFM(model.getLng())));
                    }
                    //send_time
                    holder1.send_time_tv.setText(model.getCreatetime() < 10000 ? "" : XsUtils.GetTime(model.getCreatetime()));

                } else if (model.getAppType() == XsSingle.FS) {
                    holder1.height_tv.setVisibility(View.VISIBLE);
                    // States 1 and 4 share a label, and states 1 to 5 are grey. States 6, 7 and 8
                    // use red #F76D6D. Any other state sets neither text nor colour, so the row
                    // keeps what the holder showed before.
                    if (model.getReportstate() == 1) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("已向卫星发送消息");
                    } else if (model.getReportstate() == 2) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("发送中");
                    } else if (model.getReportstate() == 3) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("未向卫星发送消息");
                    } else if (model.getReportstate() == 4) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("已向卫星发送消息");
                    } else if (model.getReportstate() == 5) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("接收成功");
                    } else if (model.getReportstate() == 6) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#F76D6D"));
                        holder1.send_state_tv.setText("设备未实名,发送错误");
                    } else if (model.getReportstate() == 7) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#F76D6D"));
                        holder1.send_state_tv.setText("设备未设置重要联系人,发送错误");
                    } else if (model.getReportstate() == 8) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#F76D6D"));
                        holder1.send_state_tv.setText("设备定位中");
                    }
                    //海拔
                    if (model.getHeight().equals("")) {
                        holder1.height_tv.setText(String.format(Locale.getDefault(), "海拔: %s", "--"));
                    } else {
                        holder1.height_tv.setText(String.format(Locale.getDefault(), "海拔: %sm", String.valueOf(Integer.parseInt(model.getHeight()) * 10)));
                    }

                    // Same receiver-slot logic as the earlier branch, repeated for these rows.
                    if (model.getReceivername().equals("")) {
                        //没有名字
                        if (model.getReceiver().contains("、")) {
                            String[] whoArray = model.getReceiver().split("、");
                            if (whoArray.length == 1) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv3.setText(subString(whoArray[0]));
                            }
                            if (whoArray.length == 2) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv2.setText(subString(whoArray[0]));
                                holder1.send_who_tv3.setText(subString(whoArray[1]));
                            }
                            if (whoArray.length >= 3) {
                                holder1.send_who1_layout.setVisibility(View.VISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv1.setText(subString(whoArray[0]));
                                holder1.send_who_tv2.setText(subString(whoArray[1]));
                                holder1.send_who_tv3.setText(subString(whoArray[2]));
                            }
                        } else {
                            holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who3_layout.setVisibility(View.VISIBLE);
                            holder1.send_who_tv3.setText(String.format(Locale.getDefault(), "%s", subString(model.getReceiver())));
                            if (XsUtils.emptyString(holder1.send_who_tv3.getText().toString()).equals("")) {
                                holder1.send_who3_layout.setVisibility(View.INVISIBLE);
                            }

                        }

                    } else {
                        //有名字
                        if (model.getReceivername().contains("、")) {
                            String[] whoArray = model.getReceivername().split("、");
                            if (whoArray.length == 1) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv3.setText(subString(whoArray[0]));
                            }
                            if (whoArray.length == 2) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv2.setText(subString(whoArray[0]));
                                holder1.send_who_tv3.setText(subString(whoArray[1]));
                            }
                            if (whoArray.length >= 3) {
                                holder1.send_who1_layout.setVisibility(View.VISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv1.setText(subString(whoArray[0]));
                                holder1.send_who_tv2.setText(subString(whoArray[1]));
                                holder1.send_who_tv3.setText(subString(whoArray[2]));
                            }
                        } else {
                            holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who3_layout.setVisibility(View.VISIBLE);
                            holder1.send_who_tv3.setText(String.format(Locale.getDefault(), "%s", subString(model.getReceivername())));
                            if (XsUtils.emptyString(holder1.send_who_tv3.getText().toString()).equals("")) {
                                holder1.send_who3_layout.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    //type
                    holder1.send_type_tv.setText(model.getDevicetype() == 1 ? "APP" : "设备");
                    //content
                    holder1.send_content_tv.setText(model.getContent());
                    //经纬度
                    if (model.getDevicetype() == 2) {
                        //设备 -- 终端
                        if (model.getLatlng().equals("")) {
                            // Only these rows check for an empty latlng string. They show "--" for
                            // both coordinates instead of an empty combined label.
                            holder1.send_latlng_tv.setText(String.format(Locale.getDefault(), "纬度:%s     经度%s", "--", "--"));
                        } else if (model.getLatlng().contains(" ")) {
                            String[] strings = model.getLatlng().split(" ");
                            holder1.send_latlng_tv.setText(String.format(Locale.getDefault(), "纬度:%s     经度%s", strings[0], strings[1]));
                        } else {
                            holder1.send_latlng_tv.setText(String.format(Locale.getDefault(), "经纬度: %s", model.getLatlng()));
                        }
                    } else {
                        //APP
                        holder1.send_latlng_tv.setText(String.format(Locale.getDefault(), "纬度:%sN     经度%sE", XsUtils.changeToDFM(model.getLat()), XsUtils.changeToDFM(model.getLng())));
                    }
                    //send_time
                    if (model.getReportstate() == 7 || model.getReportstate() == 6 || model.getReportstate() == 8) {
                        holder1.send_time_tv.setTextColor(Color.parseColor("#F76D6D"));
                    } else {
                        holder1.send_time_tv.setTextColor(Color.parseColor("#8EA1BC"));
                    }
                    holder1.send_time_tv.setText(model.getCreatetime() < 10000 ? "" : XsUtils.GetTime(model.getCreatetime()));

                } else {
                    holder1.height_tv.setVisibility(View.INVISIBLE);
                    if (model.getReportstate() == 1) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("已向卫星发送消息");
                    } else if (model.getReportstate() == 2) {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("发送中");
                    } else {
                        holder1.send_state_tv.setTextColor(Color.parseColor("#8EA1BC"));
                        holder1.send_state_tv.setText("未向卫星发送消息");
                    }
                    if (model.getReceivername().equals("")) {
                        //没有名字
                        if (model.getReceiver().contains("、")) {
                            String[] whoArray = model.getReceiver().split("、");
                            if (whoArray.length == 1) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv3.setText(subString(whoArray[0]));
                            }
                            if (whoArray.length == 2) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv2.setText(subString(whoArray[0]));
                                holder1.send_who_tv3.setText(subString(whoArray[1]));
                            }
                            if (whoArray.length >= 3) {
                                holder1.send_who1_layout.setVisibility(View.VISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv1.setText(subString(whoArray[0]));
                                holder1.send_who_tv2.setText(subString(whoArray[1]));
                                holder1.send_who_tv3.setText(subString(whoArray[2]));
                            }
                        } else {
                            holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who3_layout.setVisibility(View.VISIBLE);
                            holder1.send_who_tv3.setText(String.format(Locale.getDefault(), "%s", subString(model.getReceiver())));
                            if (XsUtils.emptyString(holder1.send_who_tv3.getText().toString()).equals("")) {
                                holder1.send_who3_layout.setVisibility(View.INVISIBLE);
                            }

                        }

                    } else {
                        //有名字
                        if (model.getReceivername().contains("、")) {
                            String[] whoArray = model.getReceivername().split("、");
                            if (whoArray.length == 1) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv3.setText(subString(whoArray[0]));
                            }
                            if (whoArray.length == 2) {
                                holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv2.setText(subString(whoArray[0]));
                                holder1.send_who_tv3.setText(subString(whoArray[1]));
                            }
                            if (whoArray.length >= 3) {
                                holder1.send_who1_layout.setVisibility(View.VISIBLE);
                                holder1.send_who2_layout.setVisibility(View.VISIBLE);
                                holder1.send_who3_layout.setVisibility(View.VISIBLE);
                                holder1.send_who_tv1.setText(subString(whoArray[0]));
                                holder1.send_who_tv2.setText(subString(whoArray[1]));
                                holder1.send_who_tv3.setText(subString(whoArray[2]));
                            }
                        } else {
                            holder1.send_who1_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who2_layout.setVisibility(View.INVISIBLE);
                            holder1.send_who3_layout.setVisibility(View.VISIBLE);
                            holder1.send_who_tv3.setText(String.format(Locale.getDefault(), "%s", subString(model.getReceivername())));
                            if (XsUtils.emptyString(holder1.send_who_tv3.getText().toString()).equals("")) {
                                holder1.send_who3_layout.setVisibility(View.INVISIBLE);
                            }

                        }

                    }
                    //type
                    holder1.send_type_tv.setText(model.getDevicetype() == 1 ? "APP" : "设备");
                    //content
                    holder1.send_content_tv.setText(model.getContent());
                    //经纬度
                    if (model.getDevicetype() == 2) {
                        if (model.getLatlng().contains(" ")) {
                            String[] strings = model.getLatlng().split(" ");
                            holder1.send_latlng_tv.setText(String.format(Locale.getDefault(), "纬度:%s     经度%s", strings[0], strings[1]));
                        } else {
                            holder1.send_latlng_tv.setText(String.format(Locale.getDefault(), "经纬度: %s", model.getLatlng()));
                        }

                    } else {
                        holder1.send_latlng_tv.setText(String.format(Locale.getDefault(), "纬度:%sN     经度%sE", XsUtils.changeToDFM(model.getLat()), XsUtils.changeToDFM(model.getLng())));
                    }
                    //send_time
                    holder1.send_time_tv.setText(model.getCreatetime() < 10000 ? "" : XsUtils.GetTime(model.getCreatetime()));

                }

                //==============================================再次发送=========================================
                holder1.again_send.setOnClickListener(v -> {
                    if (onItemClickListen_ != null)
                        onItemClickListen_.onAgainSend(model);
                });
            }

            // Received rows show no state, receiver slots, coordinates or copy action, only the
            // sender, the text and the times.
            if (type == receiver && holder instanceof RevViewHolder) {
                RevViewHolder holder1 = (RevViewHolder) holder;
                ChatReport model = datalist.get(position);

                if (model.getIsShowing() == 0) {
                    holder1.all_time_layout.setVisibility(View.GONE);
                } else {
                    holder1.all_time_layout.setVisibility(View.VISIBLE);
                    holder1.all_time_tv.setText(XsUtils.GetTimeToAllTime(model.getCreatetime()));
                }

                // The call-back action is shown only when the report has a phone number, so
                // onStringPhone can only be triggered for reports that have one.
                if (XsUtils.emptyString(model.getPhoneNumber()).equals("")) {
                    holder1.click_call_back.setVisibility(View.INVISIBLE);
                } else {
                    holder1.click_call_back.setVisibility(View.VISIBLE);
                }

                //rev_who
                if (!model.getReceivername().equals("")) {
                    // Each bind logs the displayed name, or the receiver, at error level under a
                    // fixed tag through ConseLog.
                    ConseLog.getInstance().error("LLLLIIIII", model.getReceivername());
                    if (XsUtils.isNumeric(model.getReceivername()) && model.getReceivername().length() == 11) {
                        holder1.rev_who_tv.setText(String.format(Locale.getDefault(), "%s", model.getReceivername()));
                    } else {
                        holder1.rev_who_tv.setText(String.format(Locale.getDefault(), "%s", subString(model.getReceivername())));
                    }
                } else {
                    ConseLog.getInstance().error("LLLLIIIII", model.getReceiver());
                    if (!XsUtils.emptyString(model.getPhoneNumber()).equals("")) {
                        holder1.rev_who_tv.setText(String.format(Locale.getDefault(), "%s", model.getPhoneNumber()));
                    } else {
                        holder1.rev_who_tv.setText(String.format(Locale.getDefault(), "%s", model.getReceiver()));
                    }
                }
                //rev_content
                holder1.rev_content_tv.setText(model.getContent());
                //rev_time
                holder1.rev_time_tv.setText(XsUtils.GetTime(model.getCreatetime()));
                //====================================执行拨打电话功能==========================
                holder1.click_call_back.setOnClickListener(v -> {
                    if (onItemClickListen_ != null) {
                        onItemClickListen_.onStringPhone(model);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only sent rows get a recovery. Re-fetching the model keeps the resend action and the
            // time tied to this position even when the bind stopped before reaching them.
            if (holder instanceof SendViewHolder) {
                SendViewHolder holder1 = (SendViewHolder) holder;
                ChatReport model = datalist.get(position);
                holder1.again_send.setOnClickListener(v -> {
                    if (onItemClickListen_ != null)
                        onItemClickListen_.onAgainSend(model);
                });
                holder1.send_time_tv.setText(model.getCreatetime() < 10000 ? "" : XsUtils.GetTime(model.getCreatetime()));
            }
        }
    }

    /**
     * True only when the whole string is one or more ASCII letters or digits, so "" and "a-1" both
     * give false. A null argument throws NullPointerException from matches.
     */
    public boolean isAlphaNumeric(String str) {
        String pattern = "[a-zA-Z0-9]+";
        return str.matches(pattern);
    }

    /**
     * Any exception while getting the clipboard or setting the clip returns false, which
     * suppresses the success toast. The clip label is a fixed string, and the clip holds the plain
     * message text.
     */
    private boolean copyStr(String str) {
        try {
            ClipboardManager cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", str);
            cm.setPrimaryClip(mClipData);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //判断是发送还是接收
    @Override
    public int getItemViewType(int position) {
        // isSendOrRev true means a sent row (sender, 1), and false means a received row (receiver,
        // 2). This value is the viewType passed to onCreateViewHolder and the one checked in
        // onBindViewHolder.
        if (datalist.get(position).isSendOrRev()) {
            //发送
            return sender;
        } else {
            return receiver;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is always the current list size. After an outside change to the list, the
        // RecyclerView shows it only once the matching notify call is made.
        return datalist.size();
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its index, so the same message gets a different id when rows before it
        // are inserted or removed.
        return position;
    }

    /**
     * Holds the received-row views, looked up once from the layout_msg_rev3 layout. findViewById
     * gives null for an id missing from that layout, and using such a view in onBindViewHolder
     * throws into its catch.
     */
    public static class RevViewHolder extends RecyclerView.ViewHolder {
        LinearLayout all_time_layout;
        TextView all_time_tv;

        RelativeLayout copy_layout;
        TextView rev_who_tv;
        TextView rev_content_tv;
        TextView rev_time_tv;
        RelativeLayout click_call_back;

        public RevViewHolder(@NonNull View itemView) {
            super(itemView);
            copy_layout = itemView.findViewById(R.id.copy_layout);
            all_time_layout = itemView.findViewById(R.id.all_time_layout);
            all_time_tv = itemView.findViewById(R.id.all_time_tv);
            rev_who_tv = itemView.findViewById(R.id.rev_who_tv);
            rev_content_tv = itemView.findViewById(R.id.rev_content_tv);
            rev_time_tv = itemView.findViewById(R.id.rev_time_tv);
            click_call_back = itemView.findViewById(R.id.click_call_back);
        }
    }

    /**
     * Holds the sent-row views, looked up once from layout_msg_send3. The three send_who slot
     * layouts and text views are indexed 1 to 3 to match the right-to-left filling in
     * onBindViewHolder.
     */
    public static class SendViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout copy_icon;
        RelativeLayout copy_layout;
        LinearLayout all_time_layout;
        TextView all_time_tv;

        RelativeLayout layout_send_success;
        ImageView image_send_success;
        TextView send_who_tv1;
        TextView send_who_tv2;
        TextView send_who_tv3;
        RelativeLayout send_who1_layout;
        RelativeLayout send_who2_layout;
        RelativeLayout send_who3_layout;
        TextView send_type_tv;
        TextView send_content_tv;
        TextView send_latlng_tv;
        TextView send_time_tv;
        TextView send_state_tv;
        TextView height_tv;
        RelativeLayout again_send;

        public SendViewHolder(@NonNull View itemView) {
            super(itemView);
            copy_icon = itemView.findViewById(R.id.copy_icon);
            copy_layout = itemView.findViewById(R.id.copy_layout);
            all_time_layout = itemView.findViewById(R.id.all_time_layout);
            all_time_tv = itemView.findViewById(R.id.all_time_tv);
            layout_send_success = itemView.findViewById(R.id.layout_send_success);
            image_send_success = itemView.findViewById(R.id.image_send_success);
            send_who_tv1 = itemView.findViewById(R.id.send_who_tv1);
            send_who_tv2 = itemView.findViewById(R.id.send_who_tv2);
            send_who_tv3 = itemView.findViewById(R.id.send_who_tv3);
            send_who1_layout = itemView.findViewById(R.id.send_who1_layout);
            send_who2_layout = itemView.findViewById(R.id.send_who2_layout);
            send_who3_layout = itemView.findViewById(R.id.send_who3_layout);
            send_type_tv = itemView.findViewById(R.id.send_type_tv);
            send_content_tv = itemView.findViewById(R.id.send_content_tv);
            send_latlng_tv = itemView.findViewById(R.id.send_latlng_tv);
            send_time_tv = itemView.findViewById(R.id.send_time_tv);
            send_state_tv = itemView.findViewById(R.id.send_state_tv);
            height_tv = itemView.findViewById(R.id.height_tv);
            again_send = itemView.findViewById(R.id.again_send);
        }
    }

    /**
     * Callbacks for row taps. onAgainSend gets the report from a sent row's resend action, and
     * onStringPhone gets the report from a received row's call-back action.
     */
    public interface onItemClickListen {

        void onAgainSend(ChatReport chatReport);

        void onStringPhone(ChatReport chatReport);



    }
}

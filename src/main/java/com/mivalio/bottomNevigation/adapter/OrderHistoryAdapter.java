/*
 * Binds order-history rows for a RecyclerView, where each row is a list of Data records and only
 * its first record is read. onBindViewHolder works out from that order's fields whether the
 * status, edit/reorder, price and chat views show, fills in their text, and sets three click
 * handlers. Chat starts a conversation through Utils.startChat, tapping the row opens order
 * details with a Bundle, and the reorder button calls back into the hosting OrderHistoryFragment.
 * The activity, list and fragment come from the constructor and are kept by reference.
 */
package com.mivalio.bottomNevigation.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivalio.R;
import com.mivalio.appdata.Constants.TaskStatus;
import com.mivalio.appdata.Dependencies;
import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.bottomNevigation.fragments.OrderHistoryFragment;
import com.mivalio.models.alltaskdata.Data;
import com.mivalio.utility.DateUtils;
import com.mivalio.utility.Transition;
import com.mivalio.utility.UIManager;
import com.mivalio.utility.Utils;

import java.util.ArrayList;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {

    private Activity activity;
    /**
     * One outer entry per row; each inner list must be non-empty because every bind and click
     * reads get(0).
     */
    private ArrayList<ArrayList<Data>> dataList;
    /**
     * The reorder click does nothing unless this is an OrderHistoryFragment.
     */
    private Fragment fragment;

    public OrderHistoryAdapter(Activity activity, ArrayList<ArrayList<Data>> list, Fragment fragment) {
        this.activity = activity;
        this.dataList = list;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        // The row is read from the holder's adapter position, while the click tags below store
        // pos.
        final ArrayList<Data> data = dataList.get(holder.getAdapterPosition());
        final Data order = data.get(0);

        holder.tvChat.setText(StorefrontCommonData.getString(activity, R.string.chat));
        // Status is hidden for business type 2 with pd_or_appointment 2, when showStatus is not 1,
        // or when jobStatus is -1; for example, jobStatus -1 hides it even with showStatus 1.
        if ((order.getBusinessType() == 2 && order.getPd_or_appointment() == 2) || order.getShowStatus() != 1 || order.getJobStatus() == -1)
            holder.tvOrderStatus.setVisibility(View.GONE);
        else {
            holder.tvOrderStatus.setVisibility(View.VISIBLE);
            // Both the label and its colour are looked up from the same jobStatus value through
            // TaskStatus.
            holder.tvOrderStatus.setText(TaskStatus.getTaskStatusByValue(order.getJobStatus()).getPassive(activity));
            holder.tvOrderStatus.setTextColor(ContextCompat.getColor(activity, TaskStatus.getColorRes(order.getJobStatus())));
        }

        // Edit/reorder is only offered for orders that are finished or still pending
        if (order.getJobStatus() == TaskStatus.CANCELLED.value || order.getJobStatus() == TaskStatus.REJECTED.value || order.getJobStatus() == TaskStatus.SUCCESSFUL.value || order.getJobStatus() == TaskStatus.FAILED.value || order.getJobStatus() == TaskStatus.PENDING_STATUS.value || order.getJobStatus() == TaskStatus.DECLINED.value || order.getJobStatus() == TaskStatus.DELIVERED.value) {
            // The button is offered only for business type 1 orders that are not custom, have the
            // menu disabled, and run outside the laundry app.
            if (order.getBusinessType() == 1 && order.getIsCustomOrder() == 0 && order.getIsMenuEnabled() == 0 && !Dependencies.isLaundryApp()) {
                // Pending with editJobStatus 1 shows "edit", pending without it hides the button,
                // and any other listed status shows "reorder".
                if (order.getJobStatus() == TaskStatus.PENDING_STATUS.value && order.getEditJobStatus() == 1) {
                    holder.tvReOrder.setText(StorefrontCommonData.getTerminology().getEditOrder());
                    holder.tvReOrder.setVisibility(View.VISIBLE);
                } else if (order.getJobStatus() != TaskStatus.PENDING_STATUS.value) {
                    holder.tvReOrder.setText(StorefrontCommonData.getTerminology().getReorder());
                    holder.tvReOrder.setVisibility(View.VISIBLE);
                } else
                    holder.tvReOrder.setVisibility(View.GONE);
            } else
                holder.tvReOrder.setVisibility(View.GONE);

        } else
            holder.tvReOrder.setVisibility(View.GONE);

        // The "ORDER_ORDER" placeholder in the orderId+colon string is replaced with the
        // configured task term, and then " #" and the job id are appended; for example, job 1234
        // ends in ": #1234".
        holder.tvOrderId.setText(((StorefrontCommonData.getString(activity, R.string.orderId) + StorefrontCommonData.getString(activity, R.string.colon)).replace("ORDER_ORDER", Utils.getCallTaskAs(true, true)) + " " + "#" + order.getJobId()));
        holder.tvMerchantName.setText(order.getMerchantName());
        // Leading whitespace is stripped so the address starts at the text edge.
        holder.tvMerchantAddress.setText(order.getJobAddress().trim().replaceFirst("^\\s*", ""));

        // The pickup time is parsed with a fixed ISO-style pattern ending in a literal 'Z' and
        // shown in the app's configured date-time format.
        holder.tvOrderTime.setText(DateUtils.getInstance().parseDateAs(order.getJobPickupDatetime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", UIManager.getDateTimeFormat()));

        // Price is hidden only when the first form setting turns product prices off and the total
        // is at most 0; a total of 0 with the setting off hides it, and a total of 5 still shows
        // it.
        if (StorefrontCommonData.getUserData().getData().getFormSettings().get(0).getShowProductPrice() == 0 && (Double.valueOf(order.getTotalAmount()) <= 0)) {
            holder.tvOrderPrice.setVisibility(View.GONE);
        } else {
            holder.tvOrderPrice.setVisibility(View.VISIBLE);
            holder.tvOrderPrice.setText(UIManager.getCurrency(Utils.getCurrencySymbol() + order.getTotalAmount()));
        }

        holder.tvChat.setVisibility(!UIManager.isFuguChatEnabled() ? View.GONE : View.VISIBLE);

        // The bind-time position is stored as a tag so the listener reads the row index from the
        // view when it is clicked.
        holder.tvChat.setTag(pos);
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // Every chat argument comes from the first order of the tagged row.
                Utils.startChat(dataList.get(pos).get(0).getHippoTransectionId(), dataList.get(pos).get(0).getMerchantName(), dataList.get(pos).get(0).getJobId(), dataList.get(pos).get(0).getIsCustomOrder(), dataList.get(pos).get(0).getGroupingTags());
            }
        });

        holder.llOrderDetailsLayout.setTag(pos);
        holder.llOrderDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                Bundle bundle = new Bundle();
                ArrayList<Data> reorderData = dataList.get(pos);
                // The details screen gets job_id, from=1 and form_id from the row's first order.
                bundle.putInt("job_id", reorderData.get(0).getJobId());
                bundle.putInt("from", 1);
                bundle.putInt("form_id", reorderData.get(0).getFormId());
                Transition.startActivity(activity, Transition.launchOrderDetailsActivity(), bundle, false);
            }
        });

        holder.tvReOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment instanceof OrderHistoryFragment) {
                    ((OrderHistoryFragment) fragment).getMarketplaceStorefronts(pos, order, order.getJobStatus() == TaskStatus.PENDING_STATUS.value & order.getEditJobStatus() == 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Looks up each row's child views once at inflation so binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout llOrderDetailsLayout;
        TextView tvReOrder;
        TextView tvChat;
        TextView tvOrderId;
        TextView tvOrderStatus;
        TextView tvOrderTime;
        TextView tvOrderPrice;
        TextView tvMerchantName;
        TextView tvMerchantAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            llOrderDetailsLayout = itemView.findViewById(R.id.llOrderDetailsLayout);
            tvReOrder = itemView.findViewById(R.id.tvReOrder);
            tvChat = itemView.findViewById(R.id.tvChat);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            tvOrderTime = itemView.findViewById(R.id.tvOrderTime);
            tvOrderPrice = itemView.findViewById(R.id.tvOrderPrice);
            tvMerchantName = itemView.findViewById(R.id.tvMerchantName);
            tvMerchantAddress = itemView.findViewById(R.id.tvMerchantAddress);
        }
    }

    /**
     * Margins change only when the layout params are MarginLayoutParams, and otherwise the call
     * does nothing. requestLayout makes the new margins take effect on the next layout pass.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public interface Callback {

    }
}

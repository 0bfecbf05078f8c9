/*
 * Turns the order list into RecyclerView rows, each inflated from adapter_order and filled with
 * service, patient, nurse state and time text. The adapter keeps the caller's list reference, so
 * the owner edits rows in place and calls notifyDataSetChanged. A row tap goes from
 * OrderViewHolder to the one OnItemClickListener given to setOnItemClickListener, along with the
 * row's adapter position. Only one view type is created, so onBindViewHolder casts every holder to
 * OrderViewHolder.
 */
package com.fendevio.ehuonlinefornurse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendevio.ehuonlinefornurse.R;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Order;
import com.fendevio.ehuonlinefornurse.util.ErrorMessages;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Order> orders;
    private OnItemClickListener listener;
   private Context context;
    public OrderAdapter(Context context, List<Order> orders){
        this.context=context;
        this.orders=orders;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }
    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((OrderViewHolder) holder, position);
    }
    private void bindOrder(OrderViewHolder holder, int position) {
        Order order = orders.get(position);
        // serv_id is treated as 1-based: serv_id 1 takes element 0 of the service_name array,
        // while 0 or a value past the array's length throws ArrayIndexOutOfBoundsException.
        holder.serviceName.setText(context.getResources().getStringArray(R.array.service_name)[order.getServ_id() - 1]);
        holder.patientName.setText(order.getUname());
        holder.patientPhone.setText(order.getUphone());
        holder.patientAddress.setText(order.getUaddress());
        // The state text is looked up by key, e.g. a nurse_state of 2 gives the key
        // "nurse_state_2".
        holder.nurseState.setText(ErrorMessages.getMessage(context,"nurse_state_" + order.getNurse_state()));
        // Both times are placed into prefix format strings rather than shown raw.
        holder.createTime.setText(context.getString(R.string.od_txt_otimepre, order.getCreat_time()));
        holder.appointedTime.setText(context.getString(R.string.od_txt_atimepre, order.getAppointed_time()));
    }

    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself.
        final View v = LayoutInflater.from(context).inflate(R.layout.adapter_order, parent, false);
        return new OrderViewHolder(v);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView serviceName;
        public TextView patientName;
        public TextView patientPhone;
        public TextView patientAddress;
        public TextView nurseState;
        public TextView createTime;
        public TextView appointedTime;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every later bind.
            serviceName = itemView.findViewById(R.id.tv_service_name);
            patientName = itemView.findViewById(R.id.tv_pname);
            patientPhone = itemView.findViewById(R.id.tv_pphone);
            patientAddress = itemView.findViewById(R.id.tv_paddress);
            nurseState = itemView.findViewById(R.id.tv_nurse_state);
            createTime = itemView.findViewById(R.id.tv_createtime);
            appointedTime = itemView.findViewById(R.id.tv_appointedtime);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the row's current adapter position. A listener must be set before any row
            // can be tapped, since it is called without a check.
            listener.onItemClick(view,getAdapterPosition());
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    public interface OnItemClickListener {
        public void onItemClick(View view,int index);
    }
}

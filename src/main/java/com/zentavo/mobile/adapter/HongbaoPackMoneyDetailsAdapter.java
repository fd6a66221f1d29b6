/*
 * Feeds a ListView of red-packet money records, binding each HongbaoPackMoneyDetailsBean's
 * creation time, amount, status text and description into one row. Rows are inflated once and
 * reused through a ViewHolder stored in the view's tag. The list can be replaced with setData or
 * extended with addData, and each refreshes the view.
 */
package com.zentavo.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentavo.mobile.base.SGR;
import com.zentavo.sdk.net.model.HongbaoPackMoneyDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class HongbaoPackMoneyDetailsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor copies the caller's items into this list. setData adopts the caller's list
     * itself, so a later addData appends to that caller's list.
     */
    public List<HongbaoPackMoneyDetailsBean> data = new ArrayList<>();
    private LayoutInflater inflater;
    public static HongbaoPackMoneyDetailsAdapter hongbaoAdapter;

    public HongbaoPackMoneyDetailsAdapter(Context context, List<HongbaoPackMoneyDetailsBean> data) {
        this.data.addAll(data);
        this.mContext = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<HongbaoPackMoneyDetailsBean> getData() {
        return data;
    }

    public void setData(List<HongbaoPackMoneyDetailsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<HongbaoPackMoneyDetailsBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever items are inserted or
        // removed.
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView check isEnabled for each row rather than treating all
        // rows as enabled.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // With a null parent, the layout params on the item's root are ignored when it is
        // inflated.
        if (convertView == null) {
            convertView = inflater.inflate(SGR.layout.sg_item_hongbao_packmoney_details, null);
            holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(SGR.id.text_packmoney_time);
            holder.moneyText = (TextView) convertView.findViewById(SGR.id.text_packmoney_money);
            holder.statusText = (TextView) convertView.findViewById(SGR.id.text_packmoney_status);
            holder.actionText = (TextView) convertView.findViewById(SGR.id.text_packmoney_action);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HongbaoPackMoneyDetailsBean hongbao = data.get(position);
        // Time, status and description are shown exactly as the bean gives them. Only the amount
        // is changed, by appending "元", so 5 becomes "5元".
        holder.timeText.setText(hongbao.getCreate_time());
        holder.moneyText.setText(hongbao.getMoney() + "元");
        holder.statusText.setText(hongbao.getStatus_txt());
        holder.actionText.setText(hongbao.getDescribe());

        return convertView;
    }

    static class ViewHolder {
        TextView timeText;
        TextView moneyText;
        TextView statusText;
        TextView actionText;
    }

}

/*
 * Feeds a ListView of red-packet tasks, one HongbaoTaskBean per row, showing the amount in yuan,
 * the description, the id, a status label and the time left before the task ends. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag. It picks the label and background from
 * the task's status code. Only for status 1 does it attach a click handler, which saves the amount
 * under "taskMoney" and runs SGHongbaoControl's exchange on a new thread with the dialog given to
 * the constructor. Countdown text splits the seconds left into days, hours and minutes, stored in
 * the shared fields day, hour and minute.
 */
package com.zentavo.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.mobile.SGHongbaoControl;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.dialog.SGHongbaoDialog;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.sdk.net.model.HongbaoTaskBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HongbaoAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * The constructor copies the caller's items into this list. setData instead adopts the
     * caller's list itself, so later addData calls append to that list.
     */
    public List<HongbaoTaskBean> data = new ArrayList<>();
    private LayoutInflater inflater;
    private SGHongbaoDialog sgHongbaoDialog;
    public static HongbaoAdapter hongbaoAdapter;
    private Timer timeTimer;

    /**
     * These are fields rather than locals, so the runnable posted by timeTask prints whatever
     * values the latest calculation left in them.
     */
    private long day;
    private long hour;
    private long minute;
    private long second;

    public HongbaoAdapter(Activity context, List<HongbaoTaskBean> data, SGHongbaoDialog sgHongbaoDialog) {
        this.data.addAll(data);
        this.mActivity = context;
        this.sgHongbaoDialog = sgHongbaoDialog;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<HongbaoTaskBean> getData() {
        return data;
    }

    public void setData(List<HongbaoTaskBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    public void addData(List<HongbaoTaskBean> data) {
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
        // The id is just the row position, so it does not follow a task if the list is reordered.
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each row instead of assuming every row
        // is clickable.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The inflated row and its child lookups are cached in the ViewHolder, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(SGR.layout.sg_item_hongbao, null);
            holder = new ViewHolder();
            holder.iconImg = (ImageView) convertView.findViewById(SGR.id.img_icon);
            holder.titleText = (TextView) convertView.findViewById(SGR.id.text_title);
            holder.contentText = (TextView) convertView.findViewById(SGR.id.text_content);
            holder.statusText = (TextView) convertView.findViewById(SGR.id.text_status);
            holder.idText = (TextView) convertView.findViewById(SGR.id.text_hongbao_task_id);
            holder.timeOutText = (TextView) convertView.findViewById(SGR.id.text_timer_out);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HongbaoTaskBean hongbao = data.get(position);
        holder.contentText.setText(hongbao.getRed_info());
        holder.idText.setText(hongbao.getId());

        holder.titleText.setText("+" + hongbao.getAmount() + "元");
        // 复用的条目可能带有上一个条目的兑换点击事件
        holder.statusText.setOnClickListener(null);
        // A code other than 0 to 3 leaves the label, background and countdown visibility that a
        // recycled row had from its previous task.
        if (hongbao.getStatus() == 0) {
            holder.statusText.setText("待完成");
            holder.statusText.setBackgroundResource(SGR.drawable.sg_hongbao_item_button);
            holder.timeOutText.setVisibility(View.VISIBLE);
        } else if (hongbao.getStatus() == 1) {
            holder.statusText.setText("立刻兑换");
            holder.statusText.setBackgroundResource(SGR.drawable.sg_hongbao_item_button);
            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id comes back from the tag set at the end of getView, so it always
                    // belongs to the row as last bound. An id that is not numeric makes parseInt
                    // throw NumberFormatException.
                    final int taskId = Integer.parseInt(v.getTag().toString());
                    ImageUtils.setSharePreferences(mActivity, "taskMoney", hongbao.getAmount());
                    // The exchange call runs off the UI thread, so the click returns at once and
                    // SGHongbaoControl gets the activity and dialog for any follow-up.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SGHongbaoControl.getInstance().hongbaoExchange(mActivity, taskId, "hongbaoExchange", sgHongbaoDialog);
                        }
                    }).start();
                }
            });
            holder.timeOutText.setVisibility(View.VISIBLE);
        } else if (hongbao.getStatus() == 2) {
            holder.statusText.setText("已领取");
            holder.timeOutText.setVisibility(View.GONE);
            holder.statusText.setBackgroundResource(SGR.drawable.sg_hongbao_dialog_gray_button);
        } else if (hongbao.getStatus() == 3) {
            holder.statusText.setText("已过期");
            holder.timeOutText.setVisibility(View.GONE);
            holder.statusText.setBackgroundResource(SGR.drawable.sg_hongbao_dialog_gray_button);
        }
        // The countdown is recomputed on every bind, even for rows where it is hidden, so it stays
        // current each time the list refreshes.
        holder.timeOutText.setText(getTime(hongbao.getCondition_end_time()));

        // The tag is set for every status, after the listener, and the click handler depends on
        // it.
        holder.statusText.setTag(hongbao.getId());
        return convertView;
    }

    static class ViewHolder {
        ImageView iconImg;
        TextView titleText;
        TextView contentText;
        TextView statusText;
        TextView idText;
        TextView timeOutText;
    }

    /**
     * 计算剩余天数
     *
     * @param endTime 任务截止时间（秒）
     */
    private String getTime(long endTime) {
        String remainingText;
        long time = System.currentTimeMillis();
        time = time / 1000;
        long remainingTime = endTime - time;
        if (remainingTime <= 0) {
            remainingText = "任务已过期";
        } else {
            day = remainingTime / (24 * 60 * 60);//先算出day天
            hour = remainingTime % (24 * 60 * 60) / (60 * 60);//剩余小时
            minute = remainingTime % (24 * 60 * 60) % (60 * 60) / 60;//剩余分钟
            remainingText = "仅剩下" + day + "天" + hour + "小时" + minute + "分钟";
        }
        return remainingText;
    }

    /**
     * 计算剩余天数
     */
    private void timeTask(final TextView newTimeOutText) {
        if (mActivity == null) {
            if (timeTimer != null) {
                timeTimer.cancel();
                timeTimer = null;
            }
            return;
        }
        LogUtils.d(newTimeOutText.toString());
        long time = System.currentTimeMillis();
        time = time / 1000;
        long remainingTime = ImageUtils.getLongKeyForValue(mActivity, "remainingTime") - time;
        if (remainingTime <= 0) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newTimeOutText.setText("活动已结束");
                    if (timeTimer != null) {
                        timeTimer.cancel();
                        timeTimer = null;
                    }
                }
            });
        } else {
            day = remainingTime / (24 * 60 * 60);//先算出day天
            hour = remainingTime % (24 * 60 * 60) / (60 * 60);//剩余小时
            minute = remainingTime % (24 * 60 * 60) % (60 * 60) / 60;//剩余分钟
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newTimeOutText.setText("仅剩下" + day + "天" + hour + "小时" + minute + "分钟");
                    // With 1 to 59 seconds still left, all three values are 0. The row then
                    // already shows "活动已结束", the list is refreshed, and the timer stops.
                    if (day == 0 && hour == 0 && minute == 0) {
                        newTimeOutText.setText("活动已结束");
                        notifyDataSetChanged();
                        if (timeTimer != null) {
                            timeTimer.cancel();
                            timeTimer = null;
                        }
                    }
                }
            });
        }
    }
}

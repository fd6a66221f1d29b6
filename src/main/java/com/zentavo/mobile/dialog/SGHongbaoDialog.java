/*
 * Shows a two-page dialog for the hongbao activity: page 0 lists tasks with a countdown to the
 * activity's end, and page 1 shows the user's wallet and WeChat binding, with buttons for
 * withdrawal, details, account and contact. Each server call goes through SGHongbaoControl on a
 * new thread with a tag string. Every answer comes back to onSGRequestFinished, which picks its
 * handling by that tag. The pages share state through SGBaseInfo.hongbaoList and shared
 * preferences, and two Timers tick each second: one redraws the task list and countdown, the other
 * polls the WeChat binding status. initView finds the views and starts the loads, dismiss stops
 * both timers, and onStart restarts them when the dialog is shown again.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavo.mobile.SGHongbaoControl;
import com.zentavo.mobile.activity.SGWebViewActivity;
import com.zentavo.mobile.adapter.HongbaoAdapter;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.utils.SdkUtils;
import com.zentavo.mobile.widget.view.SGHomeDialog;
import com.zentavo.mobile.widget.view.SGRegisterAgreementDialog;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.HongbaoBean;
import com.zentavo.sdk.net.model.HongbaoPackMoneyBean;
import com.zentavo.sdk.net.model.HongbaoPackMoneyDetailsBean;
import com.zentavo.sdk.net.model.HongbaoSettingBean;
import com.zentavo.statistics.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as click listener for every tab and button and as the request callback for
 * every tag, so the tab handling, timers and server answers all share the fields below.
 */
public class SGHongbaoDialog extends SGSmallDialog implements SGRequestCallback,View.OnClickListener {
    /**
     * Tab headers: a click on either one switches the ViewPager page and restyles both tabs.
     */
    private LinearLayout hongbaoLayout,userLayout;
    //tab
    private TextView hongbaoTabText,hongbaoTabLineText,userTabText,userTabLineText;
    /**
     * 红包活动
     */
    private TextView sgRemainingMoneyText,sgRemainingTimeText,ruleText;

    /**
     * Task list on page 0, fed by hongbaoAdapter from the shared SGBaseInfo.hongbaoList.
     */
    private ListView listView;

    /**
     * Pull-to-refresh around the task list; it is enabled only while the list is scrolled to its
     * top, and its spinner stops when a hongbaoSetting answer with conditions arrives.
     */
    private SwipeRefreshLayout mswipeRefreshLayout;


    //viewpager
    private ViewPager mViewPager;
    /**
     * Pages in ViewPager order: index 0 is the task page and index 1 the user page, matching the
     * cases in onPageSelected.
     */
    private List<View> pageview;
    /**
     * Stays null until initHongbaoData builds it, which is why the timer tick and the
     * hongbaoSetting answer check it first.
     */
    private HongbaoAdapter hongbaoAdapter = null;
    /**
     * Both are null while not running. onStart reads timeTimer being null as "restart the
     * countdown". A non-null weixinStatuTtimer left by dismiss tells onStart to poll again.
     */
    private Timer timeTimer,weixinStatuTtimer;

    /**
     * Written by timeTask on the timer thread and read by the Runnable it posts to the UI thread.
     */
    private long day , hour, minute;
    /**
     * Withdrawal amounts split from "cash_withdrawal_amount" in the hongbaoUser answer; null until
     * that answer arrives, then passed to SGHongbaoRechangeDialog.
     */
    private String[] moneyList;
    /**
     * Views of the user page, set in initHongbaoUser and updated by the hongbaoUser answer and by
     * updatePackMoney.
     */
    public TextView hongbaoAccountText,hongbaoAmountDetailText,hongbaoAmountText,hongbaoRechangeText,hongbaoBangStatusText,hongbaoBangText,connectUsText;
    public ImageView userWeixinImg;

    /**
     * Shared dialog returned by getInstance; dismiss sets it back to null.
     */
    private static SGHongbaoDialog instance;
    private Activity mActivity;

    /**
     * The activity is kept for runOnUiThread in the countdown and as the parent of every dialog
     * opened from here.
     */
    public SGHongbaoDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    /**
     * One shared dialog is kept while it is open; dismiss clears it so the next call builds a new
     * one for the current activity, as does a call from another activity.
     */
    public static SGHongbaoDialog getInstance(Activity activity) {
        // Activities are compared by reference, so a new activity object always gets a fresh
        // dialog.
        if (instance == null || instance.mActivity != activity) {
            instance = new SGHongbaoDialog(activity);
        }
        return instance;
    }

    @Override
    protected View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        // Only the outer frame is inflated here; the two page layouts are inflated in initView and
        // handed to the ViewPager.
        LinearLayout layout = (LinearLayout) inflater.inflate(SGR.layout.sg_hongbao_activity, null);
        return layout;
    }

    /**
     * Finds the tab views, inflates both pages and wires the ViewPager, then fills each page.
     * initHongbao starts the countdown timer and initHongbaoUser starts the account, role and
     * setting requests.
     */
    @Override
    protected void initView(View view) {
        LogUtils.d("红包配置Dialog");

        hongbaoLayout = view.findViewById(SGR.id.layout_hongbao);
        userLayout = view.findViewById(SGR.id.layout_hongbao_user);
        hongbaoTabText = view.findViewById(SGR.id.text_hongbao_tab);
        hongbaoTabLineText = view.findViewById(SGR.id.text_hongbao_tab_line);
        userTabText = view.findViewById(SGR.id.text_user_tab);
        userTabLineText = view.findViewById(SGR.id.text_user_tab_line);

        LayoutInflater mLayoutInflater = getLayoutInflater();
        View viewHongbao = mLayoutInflater.inflate(SGR.layout.sg_hongbao_fragment, null);
        View viewHongbaoUser = mLayoutInflater.inflate(SGR.layout.sg_hongbao_user_fragment, null);

        // 每个页面的view数据
        mViewPager = (ViewPager) findViewById(SGR.id.viewpager);
        pageview = new ArrayList<View>();
        //添加视图view
        pageview.add(viewHongbao);
        pageview.add(viewHongbaoUser);

        // Serves the two prebuilt views. instantiateItem adds the stored view and returns that
        // same view as the page key, so isViewFromObject can compare by identity.
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageview.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Removes the view from the pager but keeps it in pageview, so the same view is added
            // back when its page returns.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pageview.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageview.get(position));
                return pageview.get(position);
            }
        };

        //绑定适配器
        mViewPager.setAdapter(mPagerAdapter);
        // Page 0 starts selected, matching the initial tab styling in the layout.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        hongbaoLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        // Each init call finds its page's views before loading data into them, so these two calls
        // must follow the inflation above.
        initHongbao(viewHongbao);
        initHongbaoUser(viewHongbaoUser);
    }


    /**
     * Selects page 0 and marks its tab as active: 16sp bold black text with its underline shown,
     * while the other tab drops to 14sp plain in the progress colour with its underline hidden. A
     * tab click reaches here directly and, after the page changes, again through onPageSelected
     * for the same page.
     */
    private void hongbaoChecked() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0);
            hongbaoTabText.setTextSize(16);
            hongbaoTabText.setTextColor(getContext().getResources().getColor(SGR.color.sg_black));
            hongbaoTabText.getPaint().setFakeBoldText(true);
            hongbaoTabLineText.setVisibility(View.VISIBLE);
            userTabText.setTextSize(14);
            userTabText.setTextColor(getContext().getResources().getColor(SGR.color.sg_progress_text));
            userTabText.getPaint().setFakeBoldText(false);
            userTabLineText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirror of hongbaoChecked for page 1: selects it and styles the user tab as active and the
     * task tab as inactive.
     */
    private void userChecked() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
            userTabText.setTextSize(16);
            userTabText.setTextColor(getContext().getResources().getColor(SGR.color.sg_black));
            userTabText.getPaint().setFakeBoldText(true);
            userTabLineText.setVisibility(View.VISIBLE);
            hongbaoTabText.setTextSize(14);
            hongbaoTabText.getPaint().setFakeBoldText(false);
            hongbaoTabText.setTextColor(getContext().getResources().getColor(SGR.color.sg_progress_text));
            hongbaoTabLineText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps the tab styling in step when the user swipes between pages rather than tapping a tab;
     * positions other than 0 and 1 change nothing.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    hongbaoChecked();
                    break;
                case 1:
                    userChecked();
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    /**
     * 红包活动
     * @param view
     */
    private  void initHongbao(View view) {

        listView = view.findViewById(SGR.id.list_view);
        sgRemainingMoneyText = view.findViewById(SGR.id.text_sg_remaining_money);
        sgRemainingTimeText = view.findViewById(SGR.id.text_sg_remaining_time);
        mswipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(SGR.id.mswipeRefreshLayout);
        ruleText = view.findViewById(SGR.id.text_huodong_rule);

        mswipeRefreshLayout.setColorSchemeResources(SGR.color.sg_theme_color);
        // A pull reloads the activity settings and task conditions; the answer arrives under the
        // tag "hongbaoSetting".
        mswipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTasks();
            }
        });

        listView.setCacheColorHint(0);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean enable = false;
                if(listView != null && listView.getChildCount() > 0){
                    // check if the first item of the list is visible
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                mswipeRefreshLayout.setEnabled(enable);
            }
        });


        // The rule link opens SGRegisterAgreementDialog through onClick.
        ruleText.setOnClickListener(this);
        initHongbaoData();
    }

    private void initHongbaoData() {
        // Shows the cached "remainingMoney" preference until a hongbaoSetting answer replaces the
        // text and the cache.
        sgRemainingMoneyText.setText(ImageUtils.getStringKeyForValue(getContext(), "remainingMoney") + "元");

        // The adapter starts on the shared list; a later hongbaoSetting answer swaps the data in
        // through setData.
        hongbaoAdapter = new HongbaoAdapter(getActivity(), SGBaseInfo.hongbaoList, this);
        listView.setAdapter(hongbaoAdapter);

        // Each tick runs on the Timer's own thread, so the adapter refresh is posted to the UI
        // thread while timeTask only computes and posts its own text.
        timeTimer = new Timer();
        TimerTask hongbaoTimeTask = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(hongbaoAdapter != null){
                            hongbaoAdapter.notifyDataSetChanged();
                        }
                    }
                });
                //倒计时刷新
                timeTask();

            }
        };
        // First tick at once, then one every 1000 ms, until the activity ends or dismiss cancels
        // the timer.
        timeTimer.schedule(hongbaoTimeTask, 0, 1000);


    }

    /**
     * Counts down to the "remainingTime" preference, which the subtraction treats as an end time
     * in epoch seconds, and writes the rest as days, hours and minutes. The timer is stopped once
     * the end is reached.
     */
    private void timeTask() {

        // Timer ticks run on a background thread until dismiss cancels the timer; with no context
        // left, the timer stops itself instead of reading preferences.
        if (getContext() == null) {
            if (timeTimer != null) {
                timeTimer.cancel();
                timeTimer = null;
            }
            return;
        }

        long nowTime = System.currentTimeMillis() / 1000;
        // Example: 90061 seconds left gives day 1 (86400 s), then 3661 s left gives hour 1, then
        // 61 s left gives minute 1, shown as 仅剩下1天1小时1分钟.
        long remainingTime = ImageUtils.getLongKeyForValue(getContext(),"remainingTime") - nowTime;

        // The end is already past, so the ended text is shown and the timer stops; the task list
        // is not reloaded in this branch.
        if (remainingTime <= 0) {


            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sgRemainingTimeText.setText("活动已结束");
                    if (timeTimer != null) {
                        timeTimer.cancel();
                        timeTimer = null;
                    }
                }
            });

        } else {
            day = remainingTime / (24 * 3600);
            hour = remainingTime % (24 * 3600) / 3600;
            minute = remainingTime % (24 * 3600) % 3600 / 60;

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sgRemainingTimeText.setText("仅剩下" + day + "天" + hour + "小时" + minute + "分钟");
                    // When less than a minute is left, say 59 seconds, all three parts are 0. The
                    // activity is then shown as ended, the task list is reloaded and the timer
                    // stops.
                    if (day == 0 && hour == 0 && minute == 0) {
                        sgRemainingTimeText.setText("活动已结束");
                        getTasks();
                        if (timeTimer != null) {
                            timeTimer.cancel();
                            timeTimer = null;
                        }
                    }
                }
            });
        }
    }


    /**
     * Dispatches each server answer by the tag given with its request. Typed tags get a bean, and
     * the rest get data whose toString is parsed as JSON with "ret" 0 meaning success. Parse
     * failures are only printed, so a malformed answer leaves the views unchanged.
     */
    @Override
    public void onSGRequestFinished(String tag, Object data) {
        if (tag.equals("hongbaoExchange")) {
            HongbaoBean mHongbaoBean = (HongbaoBean) data;
            if (mHongbaoBean.getRet() == 0 && mHongbaoBean.getData() != null) {
                //获取成功

                try {
                    // "amount" arrives as a string; for example "1.5" becomes the float 1.5 and
                    // shows as ¥1.5元 on the user page.
                    JSONObject jsonObject = new JSONObject(mHongbaoBean.getData());

                    LogUtils.d("兑换红包：" + mHongbaoBean.getData());
                     updatePackMoney(Float.parseFloat(jsonObject.getString("amount")));

                    //兑换后刷新任务列表
                    getTasks();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (tag.equals("hongbaoSetting")) {
            HongbaoSettingBean mHongbaoSettingBean  = (HongbaoSettingBean) data;
            LogUtils.d("红包配置：" + mHongbaoSettingBean.getData());

            if (mHongbaoSettingBean.getRet() == 0 && mHongbaoSettingBean.getData() != null) {

                // The views are only touched while the dialog still has a context.
                if(getContext() == null){
                    return;
                }
                sgRemainingMoneyText.setText(mHongbaoSettingBean.getData().getSum_amount() + "元");

                // Caches the total so the next dialog opening shows it before its own request
                // answers.
                ImageUtils.setSharePreferences(getContext(),"remainingMoney",mHongbaoSettingBean.getData().getSum_amount() + "");

                if (mHongbaoSettingBean.getData() != null && mHongbaoSettingBean.getData().getConditions() != null) {
                    //获取成功
                    SGBaseInfo.hongbaoList = mHongbaoSettingBean.getData().getConditions();

                    // The conditions replace the shared list first, so the adapter and anything
                    // else reading SGBaseInfo.hongbaoList see the same data.
                    SdkUtils.isDou(SGBaseInfo.hongbaoList, getContext());

                    if(hongbaoAdapter != null){
                        hongbaoAdapter.setData(SGBaseInfo.hongbaoList);
                        mswipeRefreshLayout.setRefreshing(false);
                    }





                }
            }
        } else if (tag.equals("hongbaoRole")) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                if (jsonObject.getInt("ret") == 0) {
                    jsonObject.getJSONObject("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (tag.equals("hongbaoAmount")) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                // A successful withdrawal reloads the account under "hongbaoUser", which updates
                // the balance and binding views.
                if (jsonObject.getInt("ret") == 0) {
                    ToastUtils.toastShow(getContext(), "提现成功！");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //刷新红包账户信息
                            SGHongbaoControl.getInstance().hongbaoUser(getContext(), "hongbaoUser", SGHongbaoDialog.this);
                        }
                    }).start();

                } else {
                    ToastUtils.toastShow(getContext(), jsonObject.getString("msg"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag.equals("hongbaoBangWeixin")) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                if (jsonObject.getInt("ret") == 0) {
                    // The server returns a page address for binding, which opens in
                    // SGWebViewActivity.
                    JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                    String webUrl = dataJSONObject.getString("url");
                    Intent intent = new Intent(getContext(), SGWebViewActivity.class);
                    intent.putExtra("url", webUrl);
                    getContext().startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (tag.equals("hongbaoPackMoneyDetails")) {
            HongbaoPackMoneyBean packMoneyBean = (HongbaoPackMoneyBean) data;
            if (packMoneyBean.getRet() == 0) {
                //获取成功
                List<HongbaoPackMoneyDetailsBean> hongbaoPackMoneyDetailsBeanList = packMoneyBean.getData();

                // An empty list only shows a toast and keeps this dialog open; otherwise this
                // dialog closes and the details dialog opens with this as its callback.
                if(hongbaoPackMoneyDetailsBeanList.size() == 0){
                    ToastUtils.toastShow(getContext(), "暂无钱包明细");
                }else {
                    dismiss();
                    new SGPackMoneyDetailsDialog(mActivity, hongbaoPackMoneyDetailsBeanList, this).show();
                }


            }
        } else if (tag.equals("hongbaoUserRechange")) {


            // The same account request as "hongbaoUser", sent from the withdraw button under
            // another tag, so the answer decides the next dialog instead of refreshing the user
            // page.
            try {
                JSONObject responseJson = new JSONObject(data.toString());

                if (responseJson.getInt("ret") == 0) {
                    JSONObject jsonObject = responseJson.getJSONObject("data");

                    //更新微信公众号关注状态
                    ImageUtils.setSharePreferences(getContext(),"attention_status",jsonObject.getString("attention_status"));

                    isBang = jsonObject.getInt("bang_wx");
                    // Not bound: the message dialog asks the user to bind. Its callback starts the
                    // status polling on confirm and stops it on cancel.
                    if(isBang != 1){
                        new SGMessageDialog(mActivity, "绑定微信账号才能兑换红包哦～", "去绑定", this, new WeixinCallBack() {
                            @Override
                            public void weixinCallback() {
                                weixinBangTimer();
                            }

                            @Override
                            public void cancleWeixinBang() {
                                if(weixinStatuTtimer != null){
                                    weixinStatuTtimer.cancel();
                                    weixinStatuTtimer = null;
                                }
                            }
                        }).show();
                    }else {
                        // Bound, with attention_status "0": the QR code dialog is shown first.
                        // Otherwise the withdrawal dialog opens with moneyList, the prompt text
                        // and the balance from the last hongbaoUser answer.
                        if (ImageUtils.getStringKeyForValue(getContext(), "attention_status").equals("0")) {
                            new SGQrcodeDialog(mActivity, this).show();
                        } else {
                            new SGHongbaoRechangeDialog(mActivity, moneyList, withdrawalAmountTxt, packMoney, this, this).show();
                        }
                    }
                    // Every successful answer closes this dialog after opening the next one, and
                    // that close also stops both timers.
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (tag.equals("hongbaoUser")) {

            try {
                JSONObject responseJson = new JSONObject(data.toString());
                if (responseJson.getInt("ret") == 0) {
                    JSONObject jsonObject = responseJson.getJSONObject("data");
                    // The balance is stored in packMoney as well as shown, because the withdrawal
                    // dialog is later built from it.
                    packMoney = jsonObject.getDouble("amount");


                    //更新微信公众号关注状态
                    ImageUtils.setSharePreferences(getContext(),"attention_status",jsonObject.getString("attention_status"));


                    hongbaoAmountText.setText("¥" + packMoney + "元");

                    isBang = jsonObject.getInt("bang_wx");
                    withdrawalAmountTxt = jsonObject.getString("warm_prompt");

                    // bang_wx 1 means bound: the WeChat name is shown and the bind button turns
                    // grey and stops taking clicks.
                    if (isBang == 1) {
                        hongbaoBangStatusText.setText(jsonObject.getString("wxname"));
                        hongbaoBangText.setText("已绑定");
                        hongbaoBangText.setClickable(false);
                        hongbaoBangText.setBackground(getContext().getDrawable(SGR.drawable.sg_gray_bg_round_bang_));
                    } else {
                        hongbaoBangStatusText.setText("未绑定");
                        hongbaoBangText.setVisibility(View.VISIBLE);
                    }

                    String moneys = jsonObject.getString("cash_withdrawal_amount");
                    // The outer two characters are dropped and the rest is split on commas; for
                    // example "[10,20,50]" gives {"10","20","50"}.
                    moneyList = moneys.substring(1, moneys.length() - 1).split(",");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reloads settings and conditions off the UI thread; the answer arrives in onSGRequestFinished
     * under "hongbaoSetting".
     */
    private void getTasks() {
        //刷新红包配置
        new Thread(new Runnable() {
            @Override
            public void run() {
                SGHongbaoControl.getInstance().hongbaoSetting(getContext(), "hongbaoSetting", SGHongbaoDialog.this);
            }
        }).start();

    }




    /**
     * 我的
     * @param view
     */
    private void initHongbaoUser(View view) {
        hongbaoAccountText = view.findViewById(SGR.id.text_hongbao_account);
        hongbaoAmountDetailText = view.findViewById(SGR.id.text_hongbao_amonut_detail);
        hongbaoAmountText = view.findViewById(SGR.id.text_hongbao_amount);
        hongbaoRechangeText = view.findViewById(SGR.id.text_hongbao_rechange);
        hongbaoBangStatusText = view.findViewById(SGR.id.text_hongbao_bang_status);
        hongbaoBangText = view.findViewById(SGR.id.text_hongbao_bang);
        userWeixinImg = view.findViewById(SGR.id.img_user_weixin);
        connectUsText = view.findViewById(SGR.id.text_connect_us);

        // All user-page buttons go through onClick, which tells them apart by view identity.
        hongbaoAccountText.setOnClickListener(this);
        hongbaoRechangeText.setOnClickListener(this);
        hongbaoAmountDetailText.setOnClickListener(this);
        hongbaoBangText.setOnClickListener(this);
        connectUsText.setOnClickListener(this);


        initHongbaoUserData();

    }

    private void initHongbaoUserData() {
        // One background thread sends the account, role and setting requests one after another;
        // each answer comes back separately by its tag.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取红包账户信息
                SGHongbaoControl.getInstance().hongbaoUser(getContext(), "hongbaoUser", SGHongbaoDialog.this);

                //查询任务进程
                SGHongbaoControl.getInstance().hongbaoRole(getContext(), "hongbaoRole", SGHongbaoDialog.this);
                SGHongbaoControl.getInstance().hongbaoSetting(getContext(), "hongbaoSetting", SGHongbaoDialog.this);
            }
        }).start();
    }





    /**
     * Last known wallet balance, set by the hongbaoUser answer or updatePackMoney and passed to
     * the withdrawal dialog.
     */
    private double packMoney;
    /**
     * bang_wx from the latest account answer; 1 means a WeChat account is bound.
     */
    private int isBang;

    /**
     * Static, so one API object is shared by every dialog instance; onClick creates it on the
     * first bind request.
     */
    private static IWXAPI api;
    /**
     * The "warm_prompt" text from the account answer, passed to the withdrawal dialog.
     */
    private String withdrawalAmountTxt;

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        getContext().registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    /**
     * Updates the shown balance, the field and the "packAmount" preference together, and only
     * after initHongbaoUser has found the views; before that the call has no effect.
     */
    public void updatePackMoney(float packMoney) {
        if (hongbaoAmountText != null) {
            hongbaoAmountText.setText("¥" + packMoney + "元");
            this.packMoney = packMoney;
            ImageUtils.setSharePreferences(getContext(),"packAmount",packMoney);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == hongbaoLayout) {
            hongbaoChecked();
        } else if (v == userLayout) {
            userChecked();
        } else if (v == ruleText) {
            //查看活动规则
            SGRegisterAgreementDialog agreementDialogFragment = new SGRegisterAgreementDialog(mActivity, 0);
            agreementDialogFragment.show();
        } else if (v == hongbaoAccountText) {
            //我的账号
            dismiss();
            SGHomeDialog.getInstance(mActivity,this).show();

        } else if (v == hongbaoRechangeText) {
            //兑换红包：先判断绑定微信等
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The tag "hongbaoUserRechange" sends the answer to the branch that checks the
                    // binding and follow status before any withdrawal dialog is shown.
                    SGHongbaoControl.getInstance().hongbaoUser(getContext(), "hongbaoUserRechange", SGHongbaoDialog.this);
                }
            }).start();

        } else if (v == hongbaoAmountDetailText) {
            //红包明细
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SGHongbaoControl.getInstance().hongbaoPackMoneyDetails(getContext(), "hongbaoPackMoneyDetails", 1, 30, SGHongbaoDialog.this);
                }
            }).start();
        } else if (v == hongbaoBangText) {

            // The auth request is only sent when the WeChat package is installed; otherwise the
            // user sees a toast and nothing else happens.
            if (!CommonFunctionUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                ToastUtils.toastShow(getContext(), "您未安装微信，请先安装微信后重试！");
                return;
            } else {
                LogUtils.d("开始发起微信授权");
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }

                // Asks WeChat for user-info authorisation with the scope "snsapi_userinfo".
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // A fresh state for each request, kept so WXEntryActivity only takes the reply to it.
                req.state = UUID.randomUUID().toString();
                ImageUtils.setSharePreferences(getContext(), "weixin_state", req.state);
                api.sendReq(req);
                LogUtils.d("发起微信授权");

                // The outcome is not returned here. The polling reads it from the "weixin_status"
                // preference once it is written there.
                weixinBangTimer();
            }
        } else if (v == connectUsText) {
            //联系我们
            if (!ImageUtils.isQQClientAvailable(getContext())) {
                ToastUtils.toastShow(getContext(), "请安装QQ");
            } else {
                String url="https://wpa1.qq.com/EXAMPLE0?_type=wpa&qidian=true";
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }

    /**
     * Checks the "weixin_status" preference once a second. Value 0 marks a finished binding: the
     * timer stops, the status is reset and the account is reloaded so the user page shows the new
     * binding.
     */
    public void weixinBangTimer() {

        LogUtils.d("开始轮询1");
        // Only one polling timer is created. Once bound or cancelled the field is cleared, so a
        // later call polls again; dismiss only cancels it, so onStart polls again on the next show.
        if (weixinStatuTtimer == null) {
            LogUtils.d("开始轮询2");
            weixinStatuTtimer = new Timer();
            TimerTask weixinStatusTask = new TimerTask() {
                @Override
                public void run() {
                    int code = ImageUtils.getIntKeyForValue(getContext(), "weixin_status");
                    LogUtils.d("开始轮询1：：" + code);
                    if (code == 0) {
                        if(weixinStatuTtimer != null){
                            weixinStatuTtimer.cancel();
                            weixinStatuTtimer = null;
                        }

                        // Setting -999 keeps the old success from being read as a new one by the
                        // next polling run.
                        ImageUtils.setSharePreferences(getContext(), "weixin_status", -999);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //获取红包账户信息
                                SGHongbaoControl.getInstance().hongbaoUser(getContext(), "hongbaoUser", SGHongbaoDialog.this);
                            }
                        }).start();

                    }
                }
            };
            weixinStatuTtimer.schedule(weixinStatusTask, 0, 1000);
        }
    }


    @Override
    protected void updata(View view) {

    }

    /**
     * Passed to SGMessageDialog: weixinCallback starts the binding poll and cancleWeixinBang stops
     * it.
     */
    public interface WeixinCallBack{
        void weixinCallback();
        void cancleWeixinBang();
    }

    /**
     * Shown again after a dismiss (the dialogs opened from it show it again): the countdown starts
     * again, and so does the WeChat polling if it was on. The first show starts the countdown in
     * initView.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (timeTimer == null) {
            initHongbaoData();
        }
        // dismiss cancels this timer but leaves the field set. A cancelled java.util.Timer cannot
        // schedule again, so it is dropped and weixinBangTimer builds a new one.
        if (weixinStatuTtimer != null) {
            weixinStatuTtimer.cancel();
            weixinStatuTtimer = null;
            weixinBangTimer();
        }
    }

    @Override
    public void dismiss() {
        // Cleared so the next getInstance builds a new dialog rather than returning this closed
        // one.
        if(instance != null){
            instance = null;
        }
        // The countdown and the WeChat polling stop while the dialog is closed; the polling timer
        // is kept so that onStart knows to poll again.
        if (timeTimer != null) {
            timeTimer.cancel();
            timeTimer = null;
        }
        if (weixinStatuTtimer != null) {
            weixinStatuTtimer.cancel();
        }
        super.dismiss();

    }

}

/*
 * Shows a payment dialog for the product in SGPayParams. The user picks one of two channels: index
 * 0 uses tag "alipay" and index 1 uses tag "wechat". Confirming asks the server for an order on a
 * pool thread. On success, SGWebReActivity opens with the returned pay URL. The constructor stores
 * the inputs and publishes the static instance. onCreate fills the views, copies the order fields
 * and applies the hide flags. onClick routes to enterSelect, which either redraws the selection or
 * submits. onSGRequestFinished receives the server reply, clears the progress dialog and toasts,
 * dismisses or launches.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.ZentaVoCallBackListener;
import com.zentavo.mobile.activity.SGWebReActivity;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.custom.CustProgressDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.mobile.widget.view.SGControlAllPay;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.RechargeWebJavaBean;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

/**
 * One object handles both the view clicks and the request results, because it passes itself as the
 * SGRequestCallback for every order request.
 */
public class SGPayXiaomiDialog extends Dialog implements View.OnClickListener, SGRequestCallback {
    private static final String TAG = "sgPayXiaomiDialog";
    private LinearLayout mConfirmBtn;
    private LinearLayout mLayoutWeicaht, mLayoutAlipay;
    private ImageView mImageWeicaht, mImageAlipay;
    private Context mContext;
    private SGControlAllPay mPayControl;
    private ViewGroup.LayoutParams mLayoutParams;
    private SGPayParams mParams;
    private int mRatio;
    private TextView mGameCoin, mGameCoinPrice, mConfirmBtnPrice;
    /**
     * Overwritten by each constructor call, so it always refers to the most recently created
     * dialog; dialog() anchors its popup to this window rather than to the current object.
     */
    private static SGPayXiaomiDialog instance;
    private Dialog mProgressdialog = null;
    /**
     * Holds 0 or 1 as an index into mPayTypeText and as the switch case in enterSelect; it starts
     * at 1, so "wechat" is the default.
     */
    private int mPayType = 1;
    private String[] mPayTypeText = {"支付宝", "微信"};
    private ZentaVoCallBackListener.OnPayProcessListener mOnPayProcessListener;
    private String userName;
    private int payMoney;
    private String serverId;
    private String orderid;
    private String agentId;
    /**
     * Snapshot of the order fields in the exact argument order getWechatId expects: server id,
     * money, user name, agent id, order id.
     */
    private String[] mWxResultParams;
	//隐藏支付宝和微信支付渠道
    private int hideAlipay = 0;
    /**
     * A value of 1 hides the matching channel row; auto-selection in onCreate needs the other flag
     * to be exactly 0.
     */
    private int hideWx = 0;
    public SGPayXiaomiDialog(Activity context,
                             ZentaVoCallBackListener.OnPayProcessListener onPayProcessListener,
                             SGPayParams params, int ratio,int hideAlipay,int hideWx) {
        super(context, SGR.style.sg_PayDialog_vivo);
        mContext = context;
        // Read by onCreate, so a replacement from setViewSize only takes effect if it is set
        // before the dialog is first shown.
        mLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        instance = this;
        mOnPayProcessListener = onPayProcessListener;
        mParams = params;
        mRatio = ratio;
        this.hideAlipay = hideAlipay;
        this.hideWx = hideWx;
    }

    public static SGPayXiaomiDialog getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(SGR.layout.sg_pay_frame_xiaomi, null);
        setContentView(layout, mLayoutParams);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();

        // Adds an 8dp bottom margin, converted to pixels for the current screen density.
        params.bottomMargin = Util.DensityUtil.dip2px(mContext, 8);

        layout.setLayoutParams(params);

        mImageAlipay = (ImageView) layout.findViewById(SGR.id.sg_xiaomi_pay_select_iv_alipay);
        mImageWeicaht = (ImageView) layout.findViewById(SGR.id.sg_xiaomi_pay_select_iv_weichat);
        mConfirmBtn = (LinearLayout) layout.findViewById(SGR.id.sg_xiaomi_pay_comfirm);
        mConfirmBtn.setOnClickListener(this);

        mLayoutWeicaht = (LinearLayout) layout.findViewById(SGR.id.sg_xiaomi_pay_part_layout_weichat);
        mLayoutWeicaht.setOnClickListener(this);

        mLayoutAlipay = (LinearLayout) layout.findViewById(SGR.id.sg_xiaomi_pay_part_layout_alipay);
        mLayoutAlipay.setOnClickListener(this);

        mGameCoin = (TextView) layout.findViewById(SGR.id.sg_xiaomi_pay_game_coin);
        mGameCoinPrice = (TextView) layout.findViewById(SGR.id.sg_xiaomi_pay_game_price);
        mConfirmBtnPrice = (TextView) layout.findViewById(SGR.id.sg_xiaomi_pay_comfirm_text);
        if (mParams != null) {
            mGameCoin.setText(ImageUtils.getApplicationName((Activity) mContext) + "-" + mParams.getProductName());
            mGameCoinPrice.setText(mParams.getPrice() + ".00元");
            // The integer price gets ".00" appended, so a price of 6 reads "6.00元"; the channel
            // label comes from the default mPayType.
            mConfirmBtnPrice.setText("使用" + mPayTypeText[mPayType] + "支付" + mParams.getPrice() + ".00元");
        }
        setCanceledOnTouchOutside(false);
        Log.i(TAG, "onCreate");

        mPayControl = new SGControlAllPay(mContext);
        // The order fields are captured once here, and the requests use these copies; later edits
        // to mParams are not seen, except the server id default applied in enterSelect.
        userName = SGSDK.getInstance().getUToken().getUsername();
        payMoney = mParams.getPrice();
        serverId = mParams.getServerId() + "";
        orderid = mParams.getOrderID();
        agentId = CommonFunctionUtils.getAgentId(mContext);
        if (hideAlipay == 1) {
            mLayoutAlipay.setVisibility(View.GONE);
        }
        if (hideWx == 1) {
            mLayoutWeicaht.setVisibility(View.GONE);
        }
        // When exactly one channel remains visible, it is preselected. For example, hideAlipay=1
        // and hideWx=0 gives mPayType 1 with the "wechat" row highlighted. If both rows are
        // hidden, nothing is highlighted.
        if (hideAlipay == 1 && hideWx == 0){
            mPayType = 1;
            enterSelect(mPayType, false);
        }
        if (hideAlipay == 0 && hideWx == 1){
            mPayType = 0;
            enterSelect(mPayType, false);
        }
        Util.applyDialogCompat(this);
    }

    @Override
    public void onClick(View v) {
        // Each view matches at most one of these checks; a row tap only changes the selection and
        // never submits.
        if (v == mLayoutWeicaht) {
            mPayType = 1;
            enterSelect(mPayType, false);
        }
        if (v == mLayoutAlipay) {
            mPayType = 0;
            enterSelect(mPayType, false);
        }
        if (v == mConfirmBtn) {
            // With both channels hidden, confirming only shows a toast; otherwise it submits using
            // whatever mPayType holds.
            if (hideAlipay == 1 && hideWx == 1){
                ToastUtils.toastShow(mContext,"支付系统正在维护");
            }else {
                enterSelect(mPayType, true);
            }
        }
    }

    /**
     * With isPay false, mType 0 marks the "alipay" row and any other value marks the "wechat" row,
     * then the button text is refreshed. With isPay true, mType is ignored and the switch reads
     * the mPayType field.
     */
    private void enterSelect(int mType, boolean isPay) {
        if (isPay == false) {
            if (mType == 0) {
                mImageAlipay.setVisibility(View.VISIBLE);
                mImageWeicaht.setVisibility(View.GONE);
                mLayoutAlipay.setBackground(mContext.getResources().getDrawable(
                        SGR.drawable.sg_xiaomi_pay_select_background));
                mLayoutWeicaht.setBackground(mContext.getResources().getDrawable(
                        SGR.drawable.sg_xiaomi_pay_unselected_background));

            } else {
                mImageAlipay.setVisibility(View.GONE);
                mImageWeicaht.setVisibility(View.VISIBLE);
                mLayoutAlipay.setBackground(mContext.getResources().getDrawable(
                        SGR.drawable.sg_xiaomi_pay_unselected_background));
                mLayoutWeicaht.setBackground(mContext.getResources().getDrawable(
                        SGR.drawable.sg_xiaomi_pay_select_background));
            }
            mConfirmBtnPrice.setText("使用" + mPayTypeText[mType] + "支付" + mParams.getPrice() + ".00元");
        } else {
            // This null guard covers only the submit path.
            if (mParams == null) {
                Log.i(TAG, "toPay WdToBuyInfo is null");
                return;
            }
            // These defaults are written into the shared params object. serverId was already
            // captured in onCreate, so it takes the server id default here too.
            if (TextUtils.isEmpty(mParams.getServerId())) {
                mParams.setServerId("1");
                serverId = mParams.getServerId();
            }
            if (mParams.getProductDesc() == null) {
                mParams.setProductDesc("商品");
            }
            // Only cases 0 and 1 start a request; any other value does nothing and shows no
            // progress dialog.
            switch (mPayType) {
                case 0:
                    // The order is requested only when the channel's app package is installed;
                    // otherwise a popup explains and the dialog stays open.
                    if (CommonFunctionUtils.isAppInstalled(mContext, "com.eg.android.AlipayGphone")) {
                        mProgressdialog = new CustProgressDialog(mContext, SGR.style.sg_LoginDialog, ("加载中..."));
                        mProgressdialog.show();
                        // The order request runs off the UI thread. The progress dialog shown
                        // above is dismissed when the result callback runs.
                        ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

                            @Override
                            public void run() {

                                // The "alipay" tag is echoed back as the tag argument of
                                // onSGRequestFinished, where it selects the matching branch.
                                mPayControl.getAlipayId(serverId, String.valueOf(payMoney),
                                        userName, orderid, "alipay", SGPayXiaomiDialog.this);
                            }
                        });
                    } else {
                        dialog((Activity) mContext, "您未安装支付宝，请安装后重试！");
                    }
                    break;
                case 1:
                    if (CommonFunctionUtils.isAppInstalled(mContext, "com.tencent.mm")) {
                        mProgressdialog = new CustProgressDialog(mContext, SGR.style.sg_LoginDialog, ("加载中..."));
                        mProgressdialog.show();
                        // Built on the UI thread before the worker starts, so the worker reads
                        // fixed values; this is the only channel that sends agentId.
                        mWxResultParams = new String[]{
                                serverId, String.valueOf(payMoney), userName, agentId, orderid
                        };
                        ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

                            @Override
                            public void run() {
                                mPayControl.getWechatId(mWxResultParams[0], mWxResultParams[1],
                                        mWxResultParams[2], mWxResultParams[3], mWxResultParams[4], "wechat", SGPayXiaomiDialog.this);
                            }
                        });
                    } else {
                        dialog((Activity) mContext, "您未安装微信，请安装后重试！");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setViewSize(ViewGroup.LayoutParams layoutParams) {
        this.mLayoutParams = layoutParams;
        Log.i(TAG, "setViewSize");
    }

    /**
     * Shows a centered message popup with a single button that dismisses it. Both sides are sized
     * from the screen height: width 55% and height 35%, so a 1080-pixel height gives 594 by 378.
     */
    private void dialog(final Activity ctx, String msg) {

        final PopupWindow popupWindow = new PopupWindow(ctx);

        View view = ctx.getLayoutInflater().inflate(SGR.layout.sg_pay_intercept_ysdk, null);

        popupWindow.setContentView(view);

        DisplayMetrics dmDisplayMetrics = new DisplayMetrics();

        ctx.getWindowManager().getDefaultDisplay().getMetrics(dmDisplayMetrics);
        popupWindow.setWidth((int) (dmDisplayMetrics.heightPixels * 0.55));
        popupWindow.setHeight((int) (dmDisplayMetrics.heightPixels * 0.35));
        popupWindow.setOutsideTouchable(true);

        // A background drawable (here fully transparent) is what lets setOutsideTouchable close
        // the popup on a tap outside it.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);

        TextView txtMsg = (TextView) view.findViewById(SGR.id.sg_pay_intercept_msg);
        txtMsg.setText(msg);
        Button button = (Button) view.findViewById(SGR.id.sg_pay_intercept_okButtom);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The popup is anchored to the static instance's window, which is the most recently
        // constructed dialog.
        popupWindow.showAtLocation(instance.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onSGRequestFinished(String tag, Object obj) {
        CommonFunctionUtils.cancelDialog(mProgressdialog);

        if (tag.equals("alipay")) {
            RechargeWebJavaBean backValues = (RechargeWebJavaBean) obj;

            // A missing reply, null msg, null orderid, an empty pay_url or ret 0 counts as a
            // failed submission. In that case the user is told to reorder and the dialog closes.
            if (backValues == null || backValues.getMsg() == null || backValues.getOrderid() == null
                    || "".equals(backValues.getPay_url()) || backValues.getRet() == 0) {
                ToastUtils.toastShow(getContext(), "提交数据失败，请重新下单");
                dismiss();
                Log.i("zentavo", "alipay params null , return");
                return;
            } else if (backValues.getRet() != 1) {
                ToastUtils.toastShow(getContext(), "" + backValues.getMsg());
            } else {
                Intent intent = new Intent(mContext, SGWebReActivity.class);
                intent.putExtra("bg", "alipay");
                // The order id passed on is the one captured in onCreate; the reply's orderid is
                // only checked for null.
                intent.putExtra("order_id", orderid);
                intent.putExtra("pay_url", backValues.getPay_url());
                mContext.startActivity(intent);
                dismiss();
            }
        } else if (tag.equals("wechat")) {
            // Uses the same rules as the "alipay" branch, but passes "wei" as the bg extra to the
            // web activity.
            RechargeWebJavaBean backValues = (RechargeWebJavaBean) obj;

            if (backValues == null || backValues.getMsg() == null || backValues.getOrderid() == null
                    || "".equals(backValues.getPay_url()) || backValues.getRet() == 0) {
                ToastUtils.toastShow(getContext(), "提交数据失败，请重新下单");
                dismiss();
                Log.i("zentavo", "wx params null , return");
                return;
            } else if (backValues.getRet() != 1) {
                ToastUtils.toastShow(getContext(), "" + backValues.getMsg());
            } else {
                Intent intent = new Intent(mContext, SGWebReActivity.class);
                intent.putExtra("bg", "wei");
                intent.putExtra("order_id", orderid);
                intent.putExtra("pay_url", backValues.getPay_url());
                mContext.startActivity(intent);
                dismiss();
            }
        }
    }
}

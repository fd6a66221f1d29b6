/*
 * Shows a payment-method picker for one order described by SGPayParams and starts a web payment
 * for the chosen method. onCreate inflates the layout, forces an orientation, fills the amount
 * labels and copies the order fields into member fields. Tapping the WeChat or Alipay row sets
 * mPayType, and enterSelect shows a progress dialog and runs a request on a thread pool with this
 * dialog as the SGRequestCallback. onSGRequestFinished closes the progress dialog and, on success,
 * opens SGWebReActivity with the returned pay URL. The other rows only show a popup message, and a
 * static instance is shared by the close button and the popup anchor.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.mobile.widget.view.SGControlAllPay;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.RechargeWebJavaBean;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

/**
 * Implements OnClickListener for the close button and the payment rows, and SGRequestCallback so
 * SGControlAllPay can report the payment request result back here.
 */
public class SGPayYsdkDialog extends Dialog implements View.OnClickListener, SGRequestCallback {
    private SGControlAllPay mPayControl;
    private static final String TAG = "GrPayYsdDialog";
    private boolean isPaying = false;
    private Context mContext;
    private int payMoney;
    private TextView mTitleText;
    private ImageView mCloseBtn;
    private String serverId;
    private String userName;
    private String orderid;
    private String agentId;
    private ZentaVoCallBackListener.OnPayProcessListener mOnPayProcessListener;
    private SGPayParams mParams;
    /**
     * Order fields in a fixed order (server id, amount, user name, agent id, order id), read by
     * the worker thread in the WeChat branch.
     */
    private String[] mWxResultParams;
    private Dialog mProgressdialog = null;
    /**
     * 0 selects the WeChat request and 1 the Alipay request; enterSelect does nothing for any
     * other value.
     */
    private int mPayType = 0;
    private RelativeLayout mLayoutWeicaht;
    private RelativeLayout mLayoutAlipay;
    private RelativeLayout mLayoutQQWallet;
    private RelativeLayout mLayoutQQCoin;
    private RelativeLayout mLayoutQQCard;
    private RelativeLayout mLayoutPhoneCard;

    private TextView mGameCoin;
    private TextView mRmbCoin;
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * Set in onCreate and read in dismiss to decide whether to request portrait again.
     */
    private boolean isChangeScreenOrientation = false;
    private static SGPayYsdkDialog instance;

    /**
     * Nonzero shows the Alipay row and hides the phone-card row; zero does the reverse.
     */
    private int hideAlipay;
    /**
     * Multiplier from price to the game-coin count shown, e.g. price 6 with ratio 10 displays 60.
     */
    private int mRatio;

    /**
     * The context must be an Activity, because later code casts mContext to Activity.
     */
    public SGPayYsdkDialog(Activity context, ZentaVoCallBackListener.OnPayProcessListener mOnPayProcessListener, SGPayParams params, int ratio, int hideAlipay) {
        super(context, SGR.style.sg_PayDialog_ysdk);
        this.mContext = context;
        // Default size for the content view; onCreate reads it once, so setViewSize only has an
        // effect if it is called before the dialog is first shown.
        mLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The static instance is the most recently constructed or shown dialog, until it is
        // dismissed. The close button and the popup anchor both go through it rather than through
        // this.
        instance = this;
        this.mOnPayProcessListener = mOnPayProcessListener;
        this.mParams = params;
        this.hideAlipay = hideAlipay;
        this.mRatio = ratio;
    }

    /**
     * Returns null once the current instance has been dismissed.
     */
    public static SGPayYsdkDialog getInstance() {
        return instance;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().setWindowAnimations(SGR.style.sg_dialogWindowAnim);
        // screenOrientation 0 requests landscape and any other value portrait; both branches set
        // the flag that dismiss checks.
        if (SGBaseInfo.screenOrientation == 0) {
            isChangeScreenOrientation = true;
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isChangeScreenOrientation = true;
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(
                SGR.layout.sg_pay_frame_ysdk, null);
        setContentView(layout, mLayoutParams);
        mCloseBtn = (ImageView) layout.findViewById(SGR.id.sg_ysdk_dialog_title_bar_button_close);
        mCloseBtn.setOnClickListener(this);
        mTitleText = (TextView) layout.findViewById(SGR.id.sg_ysdk_dialog_title_bar_titletext);
        mLayoutWeicaht = (RelativeLayout) layout.findViewById(SGR.id.sg_ysdk_pay_part_layout_weichat);
        mLayoutWeicaht.setOnClickListener(this);
        mLayoutAlipay = (RelativeLayout) layout.findViewById(SGR.id.sg_ysdk_pay_part_layout_alipay);
        mLayoutAlipay.setOnClickListener(this);
        mLayoutQQWallet = (RelativeLayout) layout.findViewById(SGR.id.sg_ysdk_pay_part_layout_qqwallet);
        mLayoutQQWallet.setOnClickListener(this);
        mLayoutQQCoin = (RelativeLayout) layout.findViewById(SGR.id.sg_ysdk_pay_part_layout_qqcoin);
        mLayoutQQCoin.setOnClickListener(this);

        mLayoutQQCard = (RelativeLayout) layout.findViewById(SGR.id.sg_ysdk_pay_part_layout_qqcard);
        mLayoutQQCard.setOnClickListener(this);
        mLayoutPhoneCard = (RelativeLayout) layout.findViewById(SGR.id.sg_ysdk_pay_part_layout_phonecard);
        mLayoutPhoneCard.setOnClickListener(this);
        mGameCoin = (TextView) layout.findViewById(SGR.id.sg_ysdk_pay_game_coin);
        mRmbCoin = (TextView) layout.findViewById(SGR.id.sg_ysdk_pay_rmb_coin);
        //根据金额换算比例
        if (mParams.getProductName() != null) {
            mGameCoin.setText("元宝 × "+mParams.getPrice()*mRatio);
        }
        if (mParams.getProductName() != null) {
            mRmbCoin.setText("￥"+mParams.getPrice()+".00");

        }
        mTitleText.setText("确认支付方式");

        // Alipay and the phone-card row are never visible together.
        if (hideAlipay != 0) {
            mLayoutAlipay.setVisibility(View.VISIBLE);
            mLayoutPhoneCard.setVisibility(View.GONE);

        } else {
            mLayoutAlipay.setVisibility(View.GONE);
            mLayoutPhoneCard.setVisibility(View.VISIBLE);
        }
        // Touches outside do not close the dialog; only the close button or a finished request
        // dismisses it.
        setCanceledOnTouchOutside(false);
        Log.i(TAG, "onCreate");
        mPayControl = new SGControlAllPay(mContext);
        // getUToken() is dereferenced directly, so a user token must exist before the dialog is
        // first shown.
        userName = SGSDK.getInstance().getUToken().getUsername();
        payMoney = mParams.getPrice();
        // String concatenation turns a null server id into the text "null"; enterSelect overwrites
        // serverId when the params id is empty.
        serverId = "" + mParams.getServerId();
        orderid = mParams.getOrderID();
        agentId = CommonFunctionUtils.getAgentId(mContext);
        Util.applyDialogCompat(this);
    }


    /**
     * The mType argument is not read; the switch uses the field mPayType, which onClick sets just
     * before calling.
     */
    private void enterSelect(int mType) {
        if (mParams == null) {
            Log.i(TAG, "toPay WdToBuyInfo is null");
            return;
        } else {
            // An empty server id falls back to "1" in both the params and the cached serverId, so
            // the request below uses the default.
            if (TextUtils.isEmpty(mParams.getServerId())) {
                // 默认1区
                mParams.setServerId("1");
                serverId = mParams.getServerId();
            }

            if (mParams.getProductDesc() == null) {
                mParams.setProductDesc("商品");
            }
        }
        switch (mPayType) {
            case 0:

                // Shown before the background request and cancelled first thing in
                // onSGRequestFinished.
                mProgressdialog = new CustProgressDialog(mContext, SGR.style.sg_LoginDialog, "加载中...");
                mProgressdialog.show();

                // 启动Runnable线程
                mWxResultParams = new String[]{serverId, String.valueOf(payMoney), userName, agentId, orderid};
                ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        // 耗时的操作
                        mPayControl.getWechatId(mWxResultParams[0], mWxResultParams[1], mWxResultParams[2], mWxResultParams[3], mWxResultParams[4], "wechat", SGPayYsdkDialog.this);
                    }
                });

                break;
            case 1:

                mProgressdialog = new CustProgressDialog(mContext, SGR.style.sg_LoginDialog, "加载中...");
                mProgressdialog.show();

                ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        // 耗时的操作
                        mPayControl.getAlipayId(serverId, String.valueOf(payMoney), userName, orderid, "alipay", SGPayYsdkDialog.this);
                    }
                });

                break;

            default:
                break;
        }

    }


    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but each compares against a different view, so at most one
        // branch runs per click.
        if (v == mLayoutWeicaht) {
            mPayType = 0;
            enterSelect(mPayType);
        }

        if (v == mLayoutAlipay) {
            mPayType = 1;
            enterSelect(mPayType);
        }

        if (v == mCloseBtn) {
            if (null != instance) {
                instance.dismiss();
            }
        }

        // Each of these rows shows the same popup telling the player the method is not available
        // and to choose WeChat.
        if (v == mLayoutQQWallet) {
            dialog((Activity) mContext, "该支付方式暂未开通，请选择微信支付！");
        }
        if (v == mLayoutQQCoin) {
            dialog((Activity) mContext, "该支付方式暂未开通，请选择微信支付！");
        }
        if (v == mLayoutQQCard) {
            dialog((Activity) mContext, "该支付方式暂未开通，请选择微信支付！");
        }
        if (v == mLayoutPhoneCard) {
            dialog((Activity) mContext, "该支付方式暂未开通，请选择微信支付！");
        }
    }


    /**
     * Replaces the layout params used by setContentView in onCreate.
     */
    public void setViewSize(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        Log.i(TAG, "setViewSize");
    }


    /**
     * Sizes the popup from the display metrics: half the width and 40% of the height, e.g. a
     * 1920x1080 display gives 960x432 pixels.
     */
    private void dialog(Activity ctx, String msg) {
        final PopupWindow popupWindow = new PopupWindow(ctx);
        LayoutInflater layoutInflater = ctx.getLayoutInflater();
        final View view = layoutInflater.inflate(SGR.layout.sg_pay_intercept_ysdk, null);
        popupWindow.setContentView(view);
        //调整popupWidow大小
        DisplayMetrics dm = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
        popupWindow.setWidth((int) (dm.widthPixels * 0.5));
        popupWindow.setHeight((int) (dm.heightPixels * 0.4));

        // A background drawable is set together with outside touch so that tapping outside the
        // popup closes it; the transparent colour keeps the layout's own look.
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        TextView mesage = (TextView) view.findViewById(SGR.id.sg_pay_intercept_msg);
        mesage.setText(msg);
        Button button = (Button) view.findViewById(SGR.id.sg_pay_intercept_okButtom);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });

        // Anchored on the decor view of the static instance, not of this, and centred on screen.
        popupWindow.showAtLocation(instance.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {

        // Portrait is requested again only when screenOrientation is 1; when it is 0, the
        // landscape request made in onCreate stays in place after dismiss.
        if (isChangeScreenOrientation && SGBaseInfo.screenOrientation == 1) {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isChangeScreenOrientation = false;
        }
        super.dismiss();
        // Cleared only when this dialog is the current instance, so dismissing an older dialog
        // does not drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void show() {
        // Showing a dialog again makes it the target of getInstance, the close button and the
        // popup anchor.
        instance = this;
        super.show();
    }

    @Override
    public void onSGRequestFinished(String flag, Object object) {
        // The progress dialog is cancelled before any check, so it closes whether the request
        // succeeded or failed.
        CommonFunctionUtils.cancelDialog(mProgressdialog);
        if (flag.equals("alipay")) {
            RechargeWebJavaBean result = (RechargeWebJavaBean) object;
            // A null result, null msg or order id, an empty pay URL or ret 0 counts as a failed
            // submission and closes the dialog; a null pay URL does not match "".equals and passes
            // this check.
            if (result == null || result.getMsg() == null || result.getOrderid() == null || "".equals(result.getPay_url())
                    || result.getRet() == 0) {
                ToastUtils.toastShow(getContext(), "提交数据失败，请重新下单");
                dismiss();
                Log.i("zentavo", "alipay params null , return");
                return;
            } else if (result.getRet() != 1) {
                ToastUtils.toastShow(getContext(), "" + result.getMsg());
                return;
            } else if (result.getRet() == 1) {
                // The order id passed on is the one from the params, not the one in the result;
                // "bg" tells the web activity which method was used.
                Intent intent = new Intent(mContext, SGWebReActivity.class);
                intent.putExtra("bg", "alipay");
                intent.putExtra("order_id", orderid);
                intent.putExtra("pay_url", result.getPay_url());
                mContext.startActivity(intent);
                dismiss();
            }
        } else if (flag.equals("wechat")) {
            // Same checks and outcomes as the Alipay branch; only the "bg" value differs.
            RechargeWebJavaBean result = (RechargeWebJavaBean) object;
            if (result == null || result.getMsg() == null || result.getOrderid() == null || "".equals(result.getPay_url())
                    || result.getRet() == 0) {
                ToastUtils.toastShow(getContext(), "提交数据失败，请重新下单");
                dismiss();
                Log.i("zentavo", "wx params null , return");
                return;
            } else if (result.getRet() != 1) {
                ToastUtils.toastShow(getContext(), "" + result.getMsg());
                return;
            } else if (result.getRet() == 1) {
                Intent intent = new Intent(mContext, SGWebReActivity.class);
                intent.putExtra("bg", "wei");
                intent.putExtra("order_id", orderid);
                intent.putExtra("pay_url", result.getPay_url());
                mContext.startActivity(intent);
                dismiss();
            }
        }
    }
}

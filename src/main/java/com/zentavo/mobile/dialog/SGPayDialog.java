/*
 * Presents a payment dialog that lets the user pay an order through WeChat or Alipay, then hands
 * off to SGWebReActivity with the returned pay URL. updata copies order, amount and server values
 * from SGPayParams into fields and hides a payment row when its hide flag is 1. A row click checks
 * that the matching app is installed, fills in defaults and shows a progress dialog. It then asks
 * SGControlAllPay, on the shared thread pool, for payment data, passing this dialog as the
 * callback with the flag "wechat" or "alipay". onSGRequestFinished closes the progress dialog,
 * branches on that flag and either reports a failure or opens the web page and dismisses.
 */
package com.zentavo.mobile.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.ZentaVoCallBackListener;
import com.zentavo.mobile.activity.SGWebReActivity;
import com.zentavo.mobile.alipay.AuthResult;
import com.zentavo.mobile.alipay.PayResult;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.custom.CustProgressDialog;
import com.zentavo.mobile.custom.LoadingView;
import com.zentavo.mobile.dialog.common.SGTipDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.mobile.widget.view.SGControlAllPay;
import com.zentavo.sdk.net.Utils;
import com.zentavo.sdk.net.model.RechargeWebJavaBean;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

import java.util.Map;

/**
 * 支付宝、 微信对话框
 */
public class SGPayDialog extends SGSmallDialog {

	private static final String TAG = "SGPayDialog";
	/**
	 * The Activity passed to the constructor; the casts to Activity in updata and onClick rely on
	 * that.
	 */
	private Context mContext;
	private RelativeLayout mLayoutWeicaht;
	private RelativeLayout mLayoutAlipay;
	private LoadingView loadingView;
	private TextView mGameMoney;
	private ImageView mCloseBtn;
	private TextView mGameName;
	private TextView mRoleName;
	private TextView mTitleText;
	private TextView mVersionText;
	private TextView mWechatDiscountText;
	private TextView mAlipayDiscountText;
	private TextView mPhoneText;

	/**
	 * Replaced on each row click and closed by CommonFunctionUtils.cancelDialog when the request
	 * result comes back.
	 */
	private Dialog mProgressdialog = null;
	private SGPayParams mParams;
	private ZentaVoCallBackListener.OnPayProcessListener mOnPayProcessListener;

	/**
	 * Only assigned in updata, so onClick, which uses it from pool threads, relies on updata
	 * having run first.
	 */
	private SGControlAllPay mPayControl;

	private String userName;     // 用户名

	private String agentId;    // 渠道

	private String orderid;    // 订单号

	/**
	 * Text form of the server id: updata stores getServerId()+"", so a null id becomes "null"
	 * until a click finds the id empty and replaces both it and this field with "1".
	 */
	private String serverId;

	/**
	 * Taken from getPrice, not from the paid amount shown in mGameMoney; this is the value sent as
	 * the amount in both payment requests.
	 */
	private int payMoney;

	public SGPayDialog(Activity context, ZentaVoCallBackListener.OnPayProcessListener listener,
			SGPayParams mParams) {
		super(context, SGR.style.sg_PayDialog_vivo);
		mContext = context;
		mOnPayProcessListener = listener;
		this.mParams = mParams;

	}


	@Override
	protected void onStart() {
		super.onStart();

		WindowManager wm = getActivity().getWindowManager();
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		Display display = wm.getDefaultDisplay();

		Point point = new Point();
		display.getSize(point);

		int width = point.x;
		int height = point.y;
		// In landscape the window is as wide as the screen is tall, with 10dp side padding; on a
		// 2340x1080 screen lp.width becomes 1080. In portrait it wraps its content with 15dp side
		// padding.
		if (width > height) {


			window.getDecorView().setPadding(
					Util.DensityUtil.dip2px(getActivity(), 10), 0,
					Util.DensityUtil.dip2px(getActivity(), 10), 0);

			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = height * 100 / 100;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);

		} else {


			window.getDecorView().setPadding(
					Util.DensityUtil.dip2px(getActivity(), 15), 0,
					Util.DensityUtil.dip2px(getActivity(), 15), 0);

			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);

		}

	}

	@Override
	protected View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				SGR.layout.sg_pay_frame_zentavo, null);
		return view;
	}

	@Override
	protected void initView(View view) {
		mTitleText = (TextView) view
				.findViewById(SGR.id.sg_zentavo_dialog_title_bar_titletext);
		mCloseBtn = (ImageView) view
				.findViewById(SGR.id.sg_zentavo_dialog_title_bar_button_close);
		// this is the click listener for the close button and both payment rows; onClick tells
		// them apart by reference.
		mCloseBtn.setOnClickListener(this);
		mCloseBtn.setVisibility(View.VISIBLE);

		mLayoutWeicaht = (RelativeLayout) view
				.findViewById(SGR.id.sg_pay_zentavo_layout_wechat);
		mLayoutWeicaht.setOnClickListener(this);
		mLayoutAlipay = (RelativeLayout) view
				.findViewById(SGR.id.sg_pay_zentavo_layout_alipay);
		mLayoutAlipay.setOnClickListener(this);
		loadingView = (LoadingView) view.findViewById(SGR.id.view_loading);
		mGameMoney = (TextView) view
				.findViewById(SGR.id.sg_pay_paymoney_zentavo);
		mGameName = (TextView) view.findViewById(SGR.id.sg_pay_gamename_zentavo);
		mRoleName = (TextView) view.findViewById(SGR.id.sg_pay_rolename_zentavo);
		mPhoneText = (TextView) view.findViewById(SGR.id.sg_pay_zentavo_kf_phone);
		mVersionText = (TextView) view.findViewById(SGR.id.sg_pay_sdkversion);
		mWechatDiscountText = (TextView) view.findViewById(SGR.id.sg_pay_zentavo_layout_wechat_discount);
		mAlipayDiscountText = (TextView) view.findViewById(SGR.id.sg_pay_zentavo_layout_alipay_discount);

	}

	@Override
	protected void updata(View view) {
		if (mParams != null) {
			mGameMoney.setText(mParams.getPaid_amount() + "");
			mRoleName.setText(mParams.getRoleName() + "");
			payMoney = mParams.getPrice();

			serverId = mParams.getServerId() + "";

			orderid = mParams.getOrderID();
			// A null or empty discount hides the discount label on both rows; any other value is
			// shown unchanged on both.
			if(mParams.getDiscount()==null){
				mWechatDiscountText.setVisibility(View.GONE);
				mAlipayDiscountText.setVisibility(View.GONE);
			}else if(mParams.getDiscount().equals("")){
				mWechatDiscountText.setVisibility(View.GONE);
				mAlipayDiscountText.setVisibility(View.GONE);
			}else{
				mWechatDiscountText.setVisibility(View.VISIBLE);
				mAlipayDiscountText.setVisibility(View.VISIBLE);
				mWechatDiscountText.setText( mParams.getDiscount()+"");
				mAlipayDiscountText.setText( mParams.getDiscount()+"");
			}
		}



		mVersionText.setText("V" + CommonFunctionUtils.getVersion(mContext));

		mPhoneText.setText("客服QQ：123456789");

		mGameName.setText(ImageUtils.getApplicationName((Activity) mContext)
				+ "");

		mTitleText.setText("支付中心");
		setCanceledOnTouchOutside(false);

		Log.i(TAG, "onCreate");

		// A fresh SGControlAllPay, the current username and the agent id are read on each updata,
		// and the click handlers use these fields as they stand.
		mPayControl = new SGControlAllPay(mContext);

		userName = SGSDK.getInstance().getUToken().getUsername();

		agentId = CommonFunctionUtils.getAgentId(mContext);

		// Only the value 1 hides a row; with both flags at 1 neither payment option is shown.
		if(mParams.getHideAlipay()==1){
			mLayoutAlipay.setVisibility(View.GONE);
		}


		if(mParams.getHideWx()==1){
			mLayoutWeicaht.setVisibility(View.GONE);

		}


	}

	public void onClick(View v) {

		if (v == mCloseBtn) {
			dismiss();
		}
		if (v == mLayoutWeicaht) {

			// A missing WeChat app shows SGTipDialog with this dialog as its listener and closes
			// this one, and the return stops any order data from being sent.
			if (!CommonFunctionUtils.isAppInstalled(mContext, "com.tencent.mm")) {
				SGTipDialog tipDialog = new SGTipDialog(
						(Activity) mContext, "您未安装微信，请安装后重试！", null, 2,
						this);
				tipDialog.show();
				dismiss();
				return;
			}


			// On a separate thread, stores "wechat" under the order id in shared preferences and
			// passes the order id to a Utils call; this does not wait for, or block, the payment
			// request below.
			new Thread(new Runnable() {

				@Override
				public void run() {

					ImageUtils.setSharePreferences(mContext,orderid,"wechat");
					Utils.updateToutiaoPaySuc(mContext,orderid);

				}
			}).start();


			// From here on mParams is required; a null value only logs and returns, with no
			// progress dialog shown.
			if (mParams == null) {
				Log.i(TAG, "toPay WdToBuyInfo is null");
				return;
			}


			// An empty server id defaults to "1" and a missing description to a generic one; the
			// serverId field copied in updata takes the default too, as the request below uses it.
			if (TextUtils.isEmpty(mParams.getServerId())) {
				mParams.setServerId("1");
				serverId = mParams.getServerId();
			}

			if (mParams.getProductDesc() == null) {
				mParams.setProductDesc("商品");
			}

			mProgressdialog = new CustProgressDialog(mContext,
					SGR.style.sg_LoginDialog, "加载中...");

			mProgressdialog.show();


			// Captures the five values in the order getWechatId takes them; index 1 is payMoney as
			// text, so a price of 600 goes out as "600".
			mWxResultParams = new String[]{serverId,payMoney+"",userName,agentId,orderid};
			// 在线程池中请求微信支付参数
			ZentaVoThreadManager.THREAD_POOL_EXECUTOR
					.execute(new Runnable() {

						@Override
						public void run() {

							// The extra argument "wechat" is the flag onSGRequestFinished branches
							// on.
							mPayControl.getWechatId(mWxResultParams[0],mWxResultParams[1],mWxResultParams[2],mWxResultParams[3],mWxResultParams[4],"wechat",SGPayDialog.this);

						}
					});

		}

		if (v == mLayoutAlipay) {

			// A missing Alipay app shows the tip dialog and closes this one; no preference write
			// or request happens on this path.
			if (!CommonFunctionUtils.isAppInstalled(mContext,
					"com.eg.android.AlipayGphone")) {
				SGTipDialog tipDialog = new SGTipDialog(
						(Activity) mContext, "您未安装支付宝，请安装后重试！", null, 2,
						this);
				tipDialog.show();
				dismiss();

			} else if (mParams == null) {
				Log.i(TAG, "toPay WdToBuyInfo is null");
				return;
			} else {
				// Same defaults as the WeChat path, so getAlipayId receives "1" as serverId when
				// none was set.
				if (TextUtils.isEmpty(mParams.getServerId())) {
					mParams.setServerId("1");
					serverId = mParams.getServerId();
				}


				if (mParams.getProductDesc() == null) {
					mParams.setProductDesc("商品");
				}

				mProgressdialog = new CustProgressDialog(mContext,
						SGR.style.sg_LoginDialog, "加载中...");

				mProgressdialog.show();


				ZentaVoThreadManager.THREAD_POOL_EXECUTOR
						.execute(new Runnable() {

							@Override
							public void run() {

								// Takes no agent id, unlike getWechatId, and its result comes back
								// under the flag "alipay".
								mPayControl.getAlipayId(
										serverId,
										payMoney+"", userName,
										orderid, "alipay", SGPayDialog.this);

							}
						});

			}
		}
	}

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;
	private String[] mWxResultParams;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					/**
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						ToastUtils.toastShow(
								mContext,
								"支付成功");
					} else {
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						ToastUtils.toastShow(
								mContext,
								payResult.getMemo());
					}

					if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
						getActivity().setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
					break;
				}
				case SDK_AUTH_FLAG: {
					AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
					String resultStatus = authResult.getResultStatus();

					// 判断resultStatus 为“9000”且result_code
					// 为“200”则代表授权成功
					if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
						ToastUtils.toastShow(
								mContext,
								authResult.getMemo());

					} else {
						// 其他状态值则为授权失败
						ToastUtils.toastShow(
								mContext,
								authResult.getMemo());
					}
					break;
				}
				default:
					break;
			}
		}
	};

	private void dialog(Activity ctx, String msg) {
		final PopupWindow pw = new PopupWindow(ctx);
		View pwView = ctx.getLayoutInflater().inflate(
				SGR.layout.sg_pay_intercept, null);
		pw.setContentView(pwView);
		DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(dmDisplayMetrics);
		if (dmDisplayMetrics.widthPixels > dmDisplayMetrics.heightPixels) {
			pw.setWidth((int) (dmDisplayMetrics.heightPixels * 0.65));
			pw.setHeight((int) (dmDisplayMetrics.heightPixels * 0.45));
		} else {
			pw.setWidth((int) (dmDisplayMetrics.heightPixels * 0.35));
			pw.setHeight((int) (dmDisplayMetrics.heightPixels * 0.25));
		}
		pw.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(00000000);
		pw.setBackgroundDrawable(dw);
		TextView msgText = (TextView) pwView
				.findViewById(SGR.id.sg_pay_intercept_msg);
		msgText.setText(msg);
		Button button = (Button) pwView
				.findViewById(SGR.id.sg_pay_intercept_okButtom);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
		pw.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Receives the flag given to getWechatId or getAlipayId; the progress dialog is closed first,
	 * so it goes away whatever the flag or result.
	 */
	@Override
	public void onSGRequestFinished(String flag, final Object object) {
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		if (flag.equals("alipay")) {
			RechargeWebJavaBean result = (RechargeWebJavaBean) object;
			// A null result, a null message, a null orderid field, an empty pay_url or ret 0 count
			// as a failed submission: a toast asks for a new order and the dialog closes. Any ret
			// other than 0 and 1, say 2, shows the server message and leaves the dialog open for
			// another try.
			if (result == null
					|| result.getMsg() == null
					|| orderid == null
					|| "".equals(result.getPay_url())
					|| result.getRet() == 0) {
				ToastUtils.toastShow(getContext(),
						"提交数据失败，请重新下单");
				dismiss();
				Log.i("zentavo", "alipay params null , return");
			} else if (result.getRet() != 1) {
				ToastUtils.toastShow(getContext(),
						result.getMsg() + "");
			} else {

				// On ret 1 the web activity gets the order id, "alipay" as bg and the pay_url, and
				// this dialog closes.
				Intent intent = new Intent(mContext, SGWebReActivity.class);
				LogUtils.d("pay_url==="+result.getPay_url());
				intent.putExtra("order_id", orderid);

				intent.putExtra("bg", "alipay");

				intent.putExtra("pay_url", result.getPay_url());

				mContext.startActivity(intent);

				dismiss();

			}
		} else if (flag.equals("wechat")) {

			RechargeWebJavaBean result = (RechargeWebJavaBean) object;
			// Same checks as the Alipay branch, except that the order id checked is the one in the
			// result rather than the orderid field.
			if (result == null
					|| result.getMsg() == null
					|| result.getOrderid() == null
					|| "".equals(result.getPay_url())
					|| result.getRet() == 0) {
				ToastUtils.toastShow(getContext(),
						"提交数据失败，请重新下单");
				dismiss();
				Log.i("zentavo", "wx params null , return");
			} else if (result.getRet() != 1) {
				ToastUtils.toastShow(getContext(),
						result.getMsg() + "");
			} else {

				Intent intent = new Intent(mContext, SGWebReActivity.class);

				// weixin_h5 and referer_url are added only when pay_way is exactly "weixin_h5" and
				// a referer URL came back; otherwise the activity gets just the order id, bg and
				// pay URL.
				if (result.getPay_way() != null && result.getPay_way().equals("weixin_h5")) {

					if (result.getReferer_url() != null) {
						intent.putExtra("weixin_h5", result.getPay_way() + "");

						intent.putExtra("referer_url", result.getReferer_url() + "");
					}

				}


				// The order id sent here comes from mParams, while the null check above looked at
				// the result's order id.
				intent.putExtra("order_id", mParams.getOrderID() + "");

				// bg separates the two paths: "wei" here, "alipay" in the other branch.
				intent.putExtra("bg", "wei");

				intent.putExtra("pay_url", result.getPay_url());

				mContext.startActivity(intent);

				dismiss();


			}
		}
	}
}

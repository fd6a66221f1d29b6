/*
 * Shows a dialog where the user picks Alipay or WeChat for an order, then asks the server for a
 * payment page and opens it in a web activity. onCreate builds the views and copies order fields
 * out of SGPayParams. onClick either updates the selection or, on confirm, calls enterSelect,
 * which checks that the chosen app is installed, shows a progress dialog and sends the request on
 * a pool thread. The reply reaches onSGRequestFinished under the flag "alipay" or "wechat"; it
 * closes the progress dialog and then either starts SGWebReActivity or shows a toast. A static
 * instance field points at the current dialog: it is set on construction and on show, and cleared
 * on dismiss.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.mobile.widget.view.SGControlAllPay;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.RechargeWebJavaBean;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

public class SGPayVivoDialog extends Dialog implements View.OnClickListener,
		SGRequestCallback {

	private static final String TAG = "sgPayVivoDialog";

	private Dialog mProgressdialog = null;
	private String[] mWxResultParams;
	private ImageView mCloseBtn, mImageWeicaht, mImageAlipay;
	private LinearLayout mLayoutWeicaht, mLayoutAlipay;
	private TextView mTitleText, mGameCoin;
	private Button mConfirmBtn;
	private ViewGroup.LayoutParams mLayoutParams;
	private SGPayParams mParams;
	private Context mContext;
	private SGControlAllPay mPayControl;
	/**
	 * 0 means Alipay and 1 means WeChat, matching the cases in enterSelect; the starting choice is
	 * WeChat.
	 */
	private int mPayType = 1;
	private String userName, serverId, orderid, agentId;
	private int payMoney;
	/**
	 * Multiplier that turns the paid price into the in-game coin count shown to the user.
	 */
	private int mRatio;

	/**
	 * 为1时隐藏支付宝
	 */
	private int hideAlipay = 0;
	/**
	 * 为1时隐藏微信
	 */
	private int hideWx = 0;
	
	/**
	 * Holds the most recently constructed or shown dialog until it is dismissed. The close button
	 * and the popup anchor both go through it, not through this.
	 */
	private static SGPayVivoDialog instance = null;

	private ZentaVoCallBackListener.OnPayProcessListener mOnPayProcessListener;

	public SGPayVivoDialog(Activity activity,
						   ZentaVoCallBackListener.OnPayProcessListener OnPayProcessListener,
			SGPayParams params, int ratio, int hideAlipay, int hideWx) {
		super(activity, SGR.style.sg_PayDialog_vivo);

		mContext = activity;
		// Default wrap-content parameters, used by onCreate unless setViewSize replaces them
		// first.
		mLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Registers this dialog as the static instance at once, so getInstance returns it even
		// before show is called.
		instance = this;
		mOnPayProcessListener = OnPayProcessListener;
		mParams = params;
		mRatio = ratio;

		this.hideAlipay = hideAlipay;
		this.hideWx = hideWx;
	}

	public static SGPayVivoDialog getInstance() {
		return instance;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setWindowAnimations(SGR.style.sg_dialogWindowAnim);

		LayoutInflater layoutinflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) layoutinflater.inflate(
				SGR.layout.sg_pay_frame_vivo, null);
		setContentView(layout, mLayoutParams);

		mTitleText = (TextView) layout
				.findViewById(SGR.id.sg_vivo_dialog_title_bar_titletext);
		mImageAlipay = (ImageView) layout.findViewById(SGR.id.sg_vivo_select_alipay);
		mImageWeicaht = (ImageView) layout
				.findViewById(SGR.id.sg_vivo_select_weichat);
		
		mCloseBtn = (ImageView) layout
				.findViewById(SGR.id.sg_vivo_dialog_title_bar_button_close);
		mCloseBtn.setOnClickListener(this);

		

		mConfirmBtn = (Button) layout.findViewById(SGR.id.sg_vivo_pay_comfirm);
		mConfirmBtn.setOnClickListener(this);

		mLayoutWeicaht = (LinearLayout) layout
				.findViewById(SGR.id.sg_vivo_pay_part_layout_weichat);
		mLayoutWeicaht.setOnClickListener(this);
		

		mLayoutAlipay = (LinearLayout) layout
				.findViewById(SGR.id.sg_vivo_pay_part_layout_alipay);
		mLayoutAlipay.setOnClickListener(this);

		mGameCoin = (TextView) layout.findViewById(SGR.id.sg_vivo_pay_game_coin);

		if (mParams != null) {
			// The coin text is price times ratio, e.g. price 6 with ratio 10 shows "60元宝"; the
			// button shows the plain price.
			mGameCoin.setText(mParams.getPrice() * mRatio + "元宝");
			mConfirmBtn.setText("去充值" + mParams.getPrice() + "元并支付");
		}

		mTitleText.setText("请先充值");

		setCanceledOnTouchOutside(false);

		Log.i(TAG, "onCreate");
		
		mPayControl = new SGControlAllPay(mContext);
		userName = SGSDK.getInstance().getUToken().getUsername();
		// payMoney, serverId, orderid and agentId are captured once here and reused by every later
		// payment request; serverId takes the default "1" when the request finds it empty.
		payMoney = mParams.getPrice();
		serverId = mParams.getServerId()+"";
		orderid = mParams.getOrderID();

		
		agentId = CommonFunctionUtils.getAgentId(mContext);
		
		
		// Only the value 1 hides a method; any other value leaves it visible.
		if(hideAlipay==1){
			mLayoutAlipay.setVisibility(View.GONE);
		}
		

		if(hideWx==1){
			mLayoutWeicaht.setVisibility(View.GONE);
		}

		// When exactly one method stays visible, it is preselected so that confirm uses it. With
		// both visible, the default WeChat choice stays but the icons are not set here.
		if(hideAlipay==1 && hideWx==0){
			mPayType = 1;
			enterSelect(mPayType, false);
		}
		if(hideAlipay==0 && hideWx==1){
			mPayType = 0;
			enterSelect(mPayType, false);
		}
		
		Util.applyDialogCompat(this);

	}

	@Override
	public void onClick(View v) {
		// Closes through the static instance, so the click dismisses whichever dialog that field
		// currently holds.
		if (v == mCloseBtn) {
			if (instance != null) {
				instance.dismiss();
			}
		}

		if (v == mLayoutWeicaht) {
			mPayType = 1;
			enterSelect(mPayType, false);
		}
		
		if (v == mLayoutAlipay) {
			mPayType = 0;
			enterSelect(mPayType, false);
		}
		
		if (v == mConfirmBtn) {
			// With both methods hidden, no request is made and only a maintenance toast appears.
			if(hideAlipay==1 && hideWx==1){
				ToastUtils.toastShow(mContext, "支付系统正在维护");
			}else{
				enterSelect(mPayType, true);
			}
			
		}
		
	}

	/**
	 * With isPay false it only swaps the two selection icons: mType 0 marks Alipay and any other
	 * value marks WeChat. With isPay true it fills defaults into mParams and starts the request
	 * for the method held in the mPayType field, not the mType argument.
	 */
	private void enterSelect(int mType, boolean isPay) {
		if (!isPay) {
			if(mType==0){
				mImageAlipay.setImageResource(SGR.drawable.sg_pay_select_true_vivo);
				mImageWeicaht.setImageResource(SGR.drawable.sg_pay_select_false_vivo);
			}else{
				mImageAlipay.setImageResource(SGR.drawable.sg_pay_select_false_vivo);
				mImageWeicaht.setImageResource(SGR.drawable.sg_pay_select_true_vivo);
			}
		} else if (mParams == null) {
			Log.i(TAG, "toPay WdToBuyInfo is null");
			return;
		} else {

			// An empty server id becomes "1", both in mParams and in the serverId field that the
			// requests send.
			if (TextUtils.isEmpty(mParams.getServerId())) {
				mParams.setServerId("1");
				serverId = mParams.getServerId();
			}
			if (mParams.getProductDesc() == null) {
				mParams.setProductDesc("商品");
			}
			
			
			switch (mPayType) {
			case 0:
				//支付宝支付
				boolean installed = CommonFunctionUtils.isAppInstalled(
						mContext, "com.eg.android.AlipayGphone");
				// If the app is not installed, a popup message is shown instead; no request is
				// sent and no progress dialog is created.
				if (installed) {
					// The progress dialog is kept in a field so that onSGRequestFinished can
					// cancel it when the reply comes.
					mProgressdialog = new CustProgressDialog(mContext,
							SGR.style.sg_LoginDialog, "加载中...");
					mProgressdialog.show();
					ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(
							new Runnable() {

								@Override
								public void run() {
									// The request runs on a pool thread rather than the calling
									// thread; this dialog is passed as the callback and is
									// answered with the flag "alipay".
									mPayControl.getAlipayId(serverId, String.valueOf(payMoney), userName, orderid, "alipay", SGPayVivoDialog.this);
								}
							});
					
					
				} else {
					dialog((Activity)mContext,"您未安装支付宝，请安装后重试！");
				}
				break;
				
			case 1:
				//微信支付
				boolean wxInstalled = CommonFunctionUtils.isAppInstalled(
						mContext, "com.tencent.mm");
				if (wxInstalled) {
					mProgressdialog = new CustProgressDialog(mContext,
							SGR.style.sg_LoginDialog, "加载中...");
					mProgressdialog.show();
					// The order of this array must match the getWechatId arguments: serverId,
					// money, userName, agentId, orderid. The values are taken from fields set in
					// onCreate, so changes made to mParams after onCreate are not sent (except the
					// server id default above).
					mWxResultParams = new String[]{serverId, String.valueOf(payMoney), userName, agentId, orderid};
					ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(
							new Runnable() {
								@Override
								public void run() {
									// Reads the array built just above; the flag "wechat" routes
									// the reply to the second branch of onSGRequestFinished.
									mPayControl.getWechatId(mWxResultParams[0], mWxResultParams[1], mWxResultParams[2], mWxResultParams[3], mWxResultParams[4], "wechat", SGPayVivoDialog.this);
								}
							});
				
				} else {
					dialog((Activity)mContext,"您未安装微信，请安装后重试！");
				}
				break;

			}
		}
	}

	/**
	 * Only has an effect when called before the dialog is first shown, since onCreate reads
	 * mLayoutParams once when it sets the content view.
	 */
	public void setViewSize(ViewGroup.LayoutParams layoutParams) {
		mLayoutParams = layoutParams;
		Log.i(TAG, "setViewSize");
	}

	/**
	 * 创建提示弹窗
	 * 
	 * @param ctx
	 * @param msg 提示内容
	 */
	private void dialog(Activity ctx,String msg) {
		/*
		 * ************************* 构建PopupWindow界面
		 * **************************
		 */
		int width, height;// 窗口的宽、高
		// A new popup is built on each call. It is centred on the decor view of the static
		// instance, so that field must hold a dialog when this runs.
		PopupWindow popupWindow = new PopupWindow(ctx);// 定义PopupWindow对象

		View view = ctx.getLayoutInflater().inflate(
				SGR.layout.sg_pay_intercept_ysdk, null); // 利用布局文件获得相应的View对象
		popupWindow.setContentView(view); // 设置PopupWindow的内容

		/*
		 * **************************** 设置PopupWindow的显示和隐藏
		 * ****************************
		 */
		DisplayMetrics dm = new DisplayMetrics();// 获取屏幕信息
		ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 窗口宽度为屏幕高度的0.55，窗口高度为屏幕高度的0.35
		width = (int) (dm.heightPixels * 0.55);
		height = (int) (dm.heightPixels * 0.35);
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		popupWindow.setOutsideTouchable(true); // 点击窗口外部可关闭

		// 设置窗口的背景色
		ColorDrawable dw = new ColorDrawable(Color.alpha(0));
		popupWindow.setBackgroundDrawable(dw);

		TextView msgTv = (TextView) view.findViewById(SGR.id.sg_pay_intercept_msg);
		msgTv.setText(msg);
		Button okButtom = (Button) view
				.findViewById(SGR.id.sg_pay_intercept_okButtom);
		okButtom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// 在屏幕中央显示PopupWindow
		popupWindow.showAtLocation(instance
				.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clears the static reference only if it still points to this dialog, so dismissing an
		// older dialog does not drop a newer one.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void show() {
		// Registers again before showing, so a dialog shown again after a dismiss becomes the
		// instance once more.
		instance = this;
		super.show();
	}

	@Override
	public void onSGRequestFinished(String flag, Object object) {
		// Runs first for every flag, so the progress dialog is closed whatever the reply is.
		CommonFunctionUtils.cancelDialog(mProgressdialog);

		if(flag.equals("alipay")){
			
			RechargeWebJavaBean result = (RechargeWebJavaBean) object;
			
			
			
			// A missing message, order id or pay URL, or a ret of 0, counts as failure: the dialog
			// closes and the user has to place the order again.
			if (result==null || result.getMsg()==null 
					|| result.getOrderid()==null || TextUtils.isEmpty(result.getPay_url()) 
					|| result.getRet()==0 ) { //异常

				ToastUtils.toastShow(getContext(), "提交数据失败，请重新下单");
				dismiss();
				Log.i("zentavo", "alipay params null , return");
			}else{
				
				// Only ret 1 opens the payment page. Any other non-zero ret shows the server's
				// message as a toast and leaves the dialog open for another try.
				if (result.getRet() == 1) { //支付宝支付直接用网页

					Intent mIntent = new Intent(mContext, SGWebReActivity.class);
					
					mIntent.putExtra("bg", "alipay");
					// The order id sent is the one copied in onCreate, not the one in the reply;
					// the "bg" extra is "alipay" here and "wei" in the WeChat branch.
					mIntent.putExtra("order_id", orderid);
					mIntent.putExtra("pay_url", result.getPay_url());
					mContext.startActivity(mIntent);
					
					dismiss();
					
                }else{
                	
                	ToastUtils.toastShow(getContext(), ""+result.getMsg());
                }
			}
			
		}else if(flag.equals("wechat")){
			
			RechargeWebJavaBean result = (RechargeWebJavaBean) object;
			
			// Same checks and outcomes as the Alipay branch; only the "bg" extra and the log text
			// differ.
			if (result==null || result.getMsg()==null 
					|| result.getOrderid()==null || TextUtils.isEmpty(result.getPay_url()) 
					|| result.getRet()==0 ) { //异常

				ToastUtils.toastShow(getContext(), "提交数据失败，请重新下单");
				dismiss();
				Log.i("zentavo", "wx params null , return");
			}else{
				
				if (result.getRet() == 1) { //微信支付直接用网页

					Intent mIntent = new Intent(mContext, SGWebReActivity.class);
					
					mIntent.putExtra("bg", "wei");
					mIntent.putExtra("order_id", orderid);
					mIntent.putExtra("pay_url", result.getPay_url());
					mContext.startActivity(mIntent);
					
					dismiss();
					
                }else{
                	
                	ToastUtils.toastShow(getContext(), ""+result.getMsg());
                }
			}
			
		}
	}

}

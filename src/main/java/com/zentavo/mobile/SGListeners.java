/*
 * Groups the SDK's callback interfaces as nested types, each with one method through which other
 * code reports an event such as logout, payment, a notice, a dialog button press or a data
 * refresh. The class itself holds no state or logic. Implementers receive only what each signature
 * carries, for example an int status flag, a Timer, or the dialog and the index of the pressed
 * button.
 */
package com.zentavo.mobile;

import android.content.DialogInterface;

import com.zentavo.sdk.net.model.GiftFragmentJBean;
import com.zentavo.sdk.net.model.MsgFragmentJBean;

import java.util.Timer;

public class SGListeners {

	/**
	 * 帐号注销时
	 * 
	 *
	 */
	public interface OnLogoutFinishListener {
		/**
		 * 回调方法
		 * 
		 * @param flag
		 *            状态
		 */
		public void onLogoutFinishListener(int flag);
	}

	/**
	 * 帐号支付时
	 * 
	 *
	 */
	public interface OnPayFinishListener {
		/**
		 * 回调方法
		 * 
		 * @param flag
		 *            状态
		 */
		public void onPayFinishListener(int flag);
	}

	/**
	 * 悬浮框消失时
	 * 
	 *
	 */
	public interface OnPopupMissListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onPopupMissListener();
	}
	
	/**
	 * 使用手机修改密码时
	 * 
	 */
	public interface OnChangePwdUsePhoneListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onChangePwdUsePhoneListener();
	}

	/**
	 * 登陆通知服务器
	 * 
	 *
	 */
	public interface OnLoginSendListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onLoginSendListenr();
	}

	/**
	 * 获取公告通知
	 * 
	 *
	 */
	public interface OnGetNoticeListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onGetNoticeListener(MsgFragmentJBean message);
	}

	/**
	 * 绑定手机成功
	 * 
	 *
	 */
	public interface OnBindPhoneSucListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onBindPhoneSucListener();
	}
	
	/**
	 * 计时器回调
	 * 
	 *
	 */
	public interface OnOneSecondPassListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onOneSecondPassListener(Timer timer);
	}

	/**
	 * 弹出框确定按钮
	 * 
	 *
	 */
	public interface OnDialogSureListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onDialogSureListener(DialogInterface dialog, int which);
	}

	/**
	 * 弹出框取消按钮
	 * 
	 *
	 */
	public interface OnDialogCencalListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onDialogCencalListener(DialogInterface dialog, int which);
	}

	/**
	 * 下载按钮
	 * 
	 *
	 */
	public interface OnSureDownLoadListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onSureDownLoadListener();
	}


	/**
	 * Carries a single boolean named background; what true and false mean is left to the caller
	 * that invokes it.
	 */
	public interface OnRunOnBackGroundListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onRunOnBackGroundListener(boolean background);
	}

	/**
	 * 回调，礼包Fragment数据改变
	 * 
	 *
	 */
	public interface OnGiftDatasRefreshListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onGiftDatasRefreshListener(GiftFragmentJBean list);
	}

	
	/**
	 * 回调，消息Fragment数据改变
	 * 
	 *
	 */
	public interface OnMsgDatasRefreshListener {
		/**
		 * 回调方法
		 * 
		 */
		public void onMsgDatasRefreshListener(Object list);
	}
	
	/**
	 * 	回调，视图是否附加到窗口
	 *
	 */
	public interface OnViewAttachedToWindowListener{
		/**
		 * The boolean parameter is named view but carries the attached-or-not state described
		 * above.
		 */
		public void onviewattachedtowindowlistener(boolean view);
	}
	
	public interface OnClickKindChooseListener{
		/**
		 * Takes no arguments, so an implementer learns only that a click happened, not which kind
		 * was chosen.
		 */
		public void onClickKindChooseListener();
	}
}

/*
 * Displays one message's HTML body in a WebView with a back button, and tells the server when an
 * unread message has been opened. Like the gift detail, one instance per activity is cached
 * statically, and getInstance detaches it from its old parent. bindLayout finds the views and
 * configures the WebView. addData must come after bindLayout because it loads content into
 * mMsgContent directly. The mark-read reply goes to the handler passed in by the caller, and the
 * back button posts 100073 to the person handler.
 */
package com.zentavo.mobile.personcenter.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.zentavo.mobile.SGAPI;
import com.zentavo.mobile.base.SGLinearLayout;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.sdk.net.model.MsgFragmentJBean;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.statistics.util.Util;

public class SGMsgFragmentDetail extends SGLinearLayout {

	private Handler mMsgHandler;
	private WebView mMsgContent;
	private MsgFragmentJBean.Datas mData;
	private Button mMsgBack;
	private Handler mPersonHandler;
	/**
	 * Cached instance; it is rebuilt when getInstance receives a different activity reference.
	 */
	private static SGMsgFragmentDetail mSgMsgFragmentDetail;
	private Activity mActivity;
	
	public static SGMsgFragmentDetail getInstance(Activity activity){
		if (mSgMsgFragmentDetail == null || mSgMsgFragmentDetail.mActivity != activity) {
			mSgMsgFragmentDetail = new SGMsgFragmentDetail(activity);
		}
		if (mSgMsgFragmentDetail.getParent() != null) {
			Log.i("msg detail parent = " + mSgMsgFragmentDetail.getParent());
			ViewGroup vg = (ViewGroup) mSgMsgFragmentDetail.getParent();
			Log.i("msg detail parent group = " + vg);
			vg.removeAllViews();
		}
		return mSgMsgFragmentDetail;
	}
	
	public SGMsgFragmentDetail(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	public void addData(MsgFragmentJBean.Datas data, Handler msgHander, Handler personHandler){
		mMsgHandler = msgHander;
		mPersonHandler = personHandler;
		mData = data;
		// mMsgContent is set only by findId, so bindLayout must have run before this call; with a
		// null base URL, the content string is rendered as a utf-8 HTML page.
		mMsgContent.loadDataWithBaseURL(null, mData.getContent(), "text/html", "utf-8", null);
		// Only messages whose read flag is 0 send the mark-read request; the reply arrives on
		// mMsgHandler with what code 10006.
		if (mData.getRead() == 0) {
			SystemService.getInstance().getMsgIsAlreadyRead(SGBaseInfo.gAppId, Util.getDeviceParams(getContext()), mMsgHandler, 
					10006, -10000, SGBaseInfo.gSessionObj.getSessionid(), mData.getId(), SGAPI.getInstance().getAccount(mActivity), 
					SGAPI.getInstance().getUid(), SGBaseInfo.gChannelId);
		}
		
	}
	
	@Override
	public View bindLayout(LayoutInflater inflater) {
		View view = inflater.inflate(SGR.layout.sg_msg_fragment_detail, null);
		findId(view);
		setDataToView();
		return view;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setDataToView() {
		// Transparent, so the layout behind the page shows through.
		mMsgContent.setBackgroundColor(0);//设置背景为透明
		mMsgContent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mMsgContent.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
		mMsgContent.getSettings().setJavaScriptEnabled(true);
		mMsgContent.getSettings().setUseWideViewPort(true);
		mMsgContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mMsgContent.getSettings().setLoadWithOverviewMode(true); 
		mMsgContent.requestFocus();
		mMsgContent.setVerticalScrollBarEnabled(true);
		// setTextZoom exists from API 14; older devices fall back to the largest fixed text size
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mMsgContent.getSettings().setTextZoom(200);
		}else {
			mMsgContent.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
		}
		mMsgBack.setText("返回");
		mMsgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returning to the list is done by the owner of the person handler when it
				// receives 100073.
				mPersonHandler.sendEmptyMessage(100073);
			}
		});
	}

	private void findId(View view) {
		mMsgContent = (WebView)view.findViewById(SGR.id.sg_tv_msg_content_detail);
		mMsgBack = (Button)view.findViewById(SGR.id.sg_tv_msg_back_detail);
	}

}

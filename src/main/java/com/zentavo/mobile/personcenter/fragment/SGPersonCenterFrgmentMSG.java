/*
 * Shows the message list and, when a row is tapped, opens that message's detail in the shared
 * container. The detail view reports an unread message through msgHandler. A successful mark-read
 * reply (10006 with ret 1) triggers a fresh message-list request, and its reply (10015) refreshes
 * the adapter and forwards the bean to the person handler. addData needs mMsgList, so bindLayout
 * must run first.
 */
package com.zentavo.mobile.personcenter.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zentavo.mobile.SGAPI;
import com.zentavo.mobile.base.SGLinearLayout;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.personcenter.fragment.adapter.SGMsgFragmentAdapter;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.sdk.net.model.AlreadyReadJBean;
import com.zentavo.sdk.net.model.MsgFragmentJBean;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.statistics.util.Util;

import java.util.List;

public class SGPersonCenterFrgmentMSG extends SGLinearLayout implements AdapterView.OnItemClickListener {

	/**
	 * Cached per activity reference; getInstance detaches it from any parent on every call.
	 */
	private static SGPersonCenterFrgmentMSG mSGPersonCenterFrgmentMSG;
	private ListView mMsgList;
	/**
	 * Static, so the last message bean outlives a replaced instance.
	 */
	private static MsgFragmentJBean mMsgBeen;
	private Handler mPersonHandler;
	private SGMsgFragmentAdapter mMsgFragmentAdapter;
	private List<MsgFragmentJBean.Datas> mList;
	private Activity mActivity;
	private RelativeLayout mFragment;
	
	public static SGPersonCenterFrgmentMSG getInstance(Activity activity) {
		if (mSGPersonCenterFrgmentMSG == null || mSGPersonCenterFrgmentMSG.mActivity != activity) {
			mSGPersonCenterFrgmentMSG = new SGPersonCenterFrgmentMSG(activity);
		}
		if (mSGPersonCenterFrgmentMSG.getParent() != null) {
			Log.i("msg parent = " + mSGPersonCenterFrgmentMSG.getParent());
			ViewGroup vg = (ViewGroup) mSGPersonCenterFrgmentMSG.getParent();
			Log.i("msg parent group = " + vg);
			vg.removeAllViews();
		}
		return mSGPersonCenterFrgmentMSG;
	}

	public SGPersonCenterFrgmentMSG(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	public void addData(MsgFragmentJBean msgBeen, Handler handler, RelativeLayout fragment) {
		mMsgBeen = msgBeen;
		mPersonHandler = handler;
		mFragment = fragment;
		mList = mMsgBeen.getData();
		if (mMsgFragmentAdapter == null) {
			mMsgFragmentAdapter = new SGMsgFragmentAdapter();
		}
		// Set on every call so the list, which was detached while its data changed, rebinds its rows.
		mMsgList.setAdapter(mMsgFragmentAdapter);
		// The adapter is given the bean's list, which mList also points to, so row positions in
		// onItemClick match the shown rows.
		mMsgFragmentAdapter.addData(mList);
	}

	@Override
	public View bindLayout(LayoutInflater inflater) {
		View view = inflater.inflate(SGR.layout.sg_personcenter_msg_fragment,null);
		mMsgList = (ListView) view.findViewById(SGR.id.sg_listview_fragment_msg);
		mMsgList.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// msgHandler is passed so mark-read replies come back here, where a successful one
		// refreshes the list.
		SGMsgFragmentDetail.getInstance(mActivity).addData(mList.get(position), msgHandler, mPersonHandler);
		// This removes the list from the container; returning to it relies on the person handler's
		// 100073 handling.
		mFragment.removeAllViews();
		mFragment.addView(SGMsgFragmentDetail.getInstance(mActivity));
	}

	private Handler msgHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10006:
				AlreadyReadJBean alreadjbean = (AlreadyReadJBean) msg.obj;
				// Any other ret value leaves the list unchanged.
				if (alreadjbean.getRet() == 1) {
					SystemService.getInstance().getMsgData(SGBaseInfo.gAppId, Util.getDeviceParams(getContext()), msgHandler, 
							10015, -10000, SGBaseInfo.gSessionObj.getSessionid(), SGAPI.getInstance().getAccount(getContext()),
							SGAPI.getInstance().getUid(), SGBaseInfo.gChannelId);
				}
				break;
			case 10015:
				MsgFragmentJBean jbean = (MsgFragmentJBean) msg.obj;
				// mList is replaced so later row taps index the refreshed data.
				mList = jbean.getData();
				mMsgFragmentAdapter.addData(mList);
				/**
				 * 通知主线程，消息数量
				 */
				Message message = mPersonHandler.obtainMessage();
				// The what code is reused, so the person handler receives 10015 together with the
				// full bean.
				message.what = msg.what;
				message.obj = jbean;
				mPersonHandler.sendMessage(message);
				
			// Case 10015 has no break and falls through into default, which only breaks, so
			// nothing more runs.
			default:
				break;
			}
		}
	};
	
	
}

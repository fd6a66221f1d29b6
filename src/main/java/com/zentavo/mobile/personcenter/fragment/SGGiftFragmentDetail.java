/*
 * Shows one gift in detail: its name, remaining count, deadline, content and usage text, its game
 * icon, and a button that opens a gift-code dialog. Each activity gets one cached instance, held
 * in a static field. getInstance reuses that instance while the activity reference matches, and
 * detaches it from any parent so the caller can add it again. addDataToFragment stores the data
 * and fills the views, but only after bindLayout has located them. Button presses are forwarded as
 * empty messages on the handler that came with the data.
 */
package com.zentavo.mobile.personcenter.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.mobile.base.SGLinearLayout;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.dialog.common.SGGetGiftCodeDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.sdk.net.model.GiftFragmentJBean;

public class SGGiftFragmentDetail extends SGLinearLayout {

	private TextView mGiftName;
	private TextView mgiftSurplusnNum;
	private TextView mGiftDeadLine;
	private TextView mGiftContent;
	private TextView mTv_GetGift;
	/**
	 * Cached instance returned by getInstance; it is replaced whenever a different activity
	 * reference is requested.
	 */
	private static SGGiftFragmentDetail mSgGiftFragmentDetail;
	private Button mBtn_LookCode;
	private Button mBtn_Back;
	private GiftFragmentJBean.GiftDatas mGiftDatas;
	private Bitmap mBitmap;
	private ImageView mGiftGameIcon;
	private Activity mActivity;
	private int mGiftType;
	private Handler mPersonHandler;
	
	public static SGGiftFragmentDetail getInstance(Activity activity){
		// Activities are compared by reference, so a recreated activity always gets a new view.
		if (mSgGiftFragmentDetail == null || mSgGiftFragmentDetail.mActivity != activity) {
			mSgGiftFragmentDetail = new SGGiftFragmentDetail(activity);
		}
		if (mSgGiftFragmentDetail.getParent() != null) {
			Log.i("gift detail parent = " + mSgGiftFragmentDetail.getParent());
			ViewGroup vg = (ViewGroup) mSgGiftFragmentDetail.getParent();
			Log.i("gift detail parent group = " + vg);
			// removeAllViews clears every child of the old parent, not just this view.
			vg.removeAllViews();
		}
		return mSgGiftFragmentDetail;
	}
	
	public SGGiftFragmentDetail(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	public View bindLayout(LayoutInflater inflater) {
		// findId must run here; until it does, mGiftGameIcon is null and setDataToView returns
		// without touching anything.
		View view = inflater.inflate(SGR.layout.sg_gift_fragment_detail, null);
		findId(view);
		return view;
	}
	
	public SGGiftFragmentDetail addDataToFragment(GiftFragmentJBean.GiftDatas bean, Bitmap bitmap, int type, Handler handler, Activity activity){
		mBitmap = bitmap;
		mGiftDatas = bean;
		mGiftType = type;
		mPersonHandler = handler;
		mActivity = activity;
		setDataToView();
		// When this object is the cached instance, the call returns it again after detaching it
		// from its parent, ready to be added to a container.
		return getInstance(activity);
	}

	private void setDataToView() {
		// Data passed before the layout is bound stays in the fields but is not shown until a
		// later call.
		if (mGiftDatas == null || mGiftGameIcon == null) {
			return;
		}
		// The code button is hidden on the all-gifts tab and shown for any other type, e.g.
		// GIFTTYPE_ALREADY (1000).
		if (mGiftType == SGPersonCenterFrgmentGift.GIFTTYPE_ALL) {
			mBtn_LookCode.setVisibility(View.GONE);
		}else {	
			mBtn_LookCode.setVisibility(View.VISIBLE);
		}
		mGiftName.setText(mGiftDatas.getName());
		mgiftSurplusnNum.setText(mGiftDatas.getNum());
		mGiftDeadLine.setText("截止日期：" + mGiftDatas.getE_date());
		mGiftContent.setText("\t\t\t" + mGiftDatas.getContent());
		mTv_GetGift.setText("\t\t\t" + mGiftDatas.getUsage());
		// A null bitmap, such as a missing icon file, leaves the image view empty.
		mGiftGameIcon.setImageBitmap(mBitmap);
	}

	private void findId(View view) {
		mGiftName = (TextView)view.findViewById(SGR.id.sg_tv_gift_name_detail);
		mgiftSurplusnNum = (TextView)view.findViewById(SGR.id.sg_tv_gift_surplus_detail);
		mGiftDeadLine = (TextView)view.findViewById(SGR.id.sg_tv_gift_deadline_detail);
		mGiftContent = (TextView)view.findViewById(SGR.id.sg_tv_gift_content_detail);
		mTv_GetGift = (TextView)view.findViewById(SGR.id.sg_tv_gift_getgift_detail);
		mBtn_LookCode = (Button)view.findViewById(SGR.id.sg_btn_lookforgamecode);
		// Starts hidden; setDataToView later chooses visibility by gift type.
		mBtn_LookCode.setVisibility(View.GONE);
		mBtn_LookCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SGGetGiftCodeDialog sgGetGiftCodeDialogFragment = new SGGetGiftCodeDialog(mActivity, mGiftDatas, null);
				sgGetGiftCodeDialogFragment.show();
				// The dialog is shown first, then code 100071 goes to the person handler, which
				// must already be set by addDataToFragment when the button is clicked.
				mPersonHandler.sendEmptyMessage(100071);
			}
		});
		mBtn_Back = (Button)view.findViewById(SGR.id.sg_tv_back_detail);
		mBtn_Back.setText("返回上一页");
		mBtn_Back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Leaving the detail view is up to whoever handles code 100072 on the person
				// handler.
				mPersonHandler.sendEmptyMessage(100072);
			}
		});
		mGiftGameIcon = (ImageView)view.findViewById(SGR.id.sg_gift_gameicon_detail);
	}

}

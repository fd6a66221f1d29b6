/*
 * Lists gifts in a ListView with two radio tabs: all gifts, and gifts the user already holds.
 * Tapping a tab hides the list, shows a loading layout and requests gift data from the server. The
 * reply arrives on mGiftHandler, which fills the adapter, reports the data to the person handler
 * with code 10016 and filters the list for the "already" tab. Tapping a row loads the game icon
 * from external storage and replaces the shared container's contents with the gift detail view.
 * The selected tab type lives on the cached instance, so it survives re-adding, and bindLayout
 * re-clicks the "already" tab to restore it.
 */
package com.zentavo.mobile.personcenter.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.zentavo.mobile.SGAPI;
import com.zentavo.mobile.base.SGLinearLayout;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.personcenter.fragment.adapter.SGGiftFragmentAdapter;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.sdk.net.model.GiftFragmentJBean;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.statistics.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SGPersonCenterFrgmentGift extends SGLinearLayout implements AdapterView.OnItemClickListener {

	/**
	 * Cached instance, matched by context reference; getInstance also detaches it from any parent.
	 */
	private static SGPersonCenterFrgmentGift mPersonCenterFrgmentGift;
	private ListView mGiftListView;
	/**
	 * Tab type codes; a value of 0 in mSelectGiftType means no tab has been chosen yet.
	 */
	public static final int GIFTTYPE_ALL = 1001;
	public static final int GIFTTYPE_ALREADY = 1000;
	/**
	 * Static, so the last received bean outlives a replaced instance.
	 */
	private static GiftFragmentJBean mGiftBean;
	private SGGiftFragmentAdapter mAdapter;
	private Handler mPersonHandler;
	private RadioButton mAllGift;
	private RadioButton mAlreadyGift;
	private int mSelectGiftType;
	private List<GiftFragmentJBean.GiftDatas> mDataList;
	private Activity mActivity;
	private List<GiftFragmentJBean.GiftDatas> mAlreadyGiftList;
	private RelativeLayout mFragment;
	private LinearLayout mLLgetGift;
	/**
	 * Folder under external storage where onItemClick looks for icon files, each named by game id
	 * plus "gift".
	 */
	private final String PATH = "/ZentavoDownload/";

	public static SGPersonCenterFrgmentGift getInstance(Context context) {
		if (mPersonCenterFrgmentGift == null || mPersonCenterFrgmentGift.getContext() != context) {
			mPersonCenterFrgmentGift = new SGPersonCenterFrgmentGift(context);
		}
		if (mPersonCenterFrgmentGift.getParent() != null) {
			Log.i("gift parent = " + mPersonCenterFrgmentGift.getParent());
			ViewGroup vg = (ViewGroup) mPersonCenterFrgmentGift.getParent();
			Log.i("gift parent group = " + vg);
			vg.removeAllViews();
		}
		return mPersonCenterFrgmentGift;
	}

	public SGPersonCenterFrgmentGift(Context context) {
		super(context);
	}

	public void addDataToFragment(GiftFragmentJBean bean, Handler handler, Activity activity, RelativeLayout fragment) {
		mGiftBean = bean;
		mPersonHandler = handler;
		mActivity = activity;
		mFragment = fragment;
		mDataList = mGiftBean.getData();
		// On the first call the all-gifts tab becomes the default.
		if (mSelectGiftType == 0) {
			mSelectGiftType = GIFTTYPE_ALL;
		}
		if (mSelectGiftType == GIFTTYPE_ALREADY) {
			// Narrows the list to held gifts (had == 1) so the "already" tab shows only those.
			mDataList = getAlreadyGift(mAlreadyGiftList, mGiftBean.getData());
		}
		// mGiftListView comes from bindLayout, so bindLayout must run before this method.
		if (mAdapter != null) {
			mAdapter.changeData(mDataList,mSelectGiftType, mPersonHandler, fragment);
			// Set again so the list, which was detached while its data changed, rebinds its rows.
			mGiftListView.setAdapter(mAdapter);
		}else {
			// On the first call the adapter is created with mGiftHandler, attached to the list,
			// and then given its data.
			mAdapter = new SGGiftFragmentAdapter(mGiftHandler, mPersonHandler, fragment);
			mGiftListView.setAdapter(mAdapter);
			mAdapter.addData(mDataList, activity, mSelectGiftType, mPersonHandler, fragment);
		}

	}

	/**
	 * Unlike addDataToFragment, this needs an existing adapter and does not default an unset type
	 * to GIFTTYPE_ALL.
	 */
	public void backToFragment(GiftFragmentJBean bean, Handler handler, Activity activity, RelativeLayout fragment) {
		mGiftBean = bean;
		mPersonHandler = handler;
		mActivity = activity;
		mFragment = fragment;
		mDataList = mGiftBean.getData();
		if (mSelectGiftType == GIFTTYPE_ALREADY) {
			mDataList = getAlreadyGift(mAlreadyGiftList, mGiftBean.getData());
		}
		mAdapter.changeData(mDataList, mSelectGiftType, mPersonHandler, fragment);
	}

	@Override
	public View bindLayout(LayoutInflater inflater) {
		View view = inflater.inflate(SGR.layout.sg_personcenter_gift_fragment, null);
		mGiftListView = (ListView) view.findViewById(SGR.id.sg_listview_fragment_gift);
		mAllGift = (RadioButton) view.findViewById(SGR.id.sg_rbtn_gift_allgift);
		mAlreadyGift = (RadioButton) view.findViewById(SGR.id.sg_rbtn_gift_alreadygift);
		mLLgetGift = (LinearLayout) view.findViewById(SGR.id.sg_ll_getgiftdata);
		mGiftListView.setOnItemClickListener(this);
		// Both radio buttons are routed to onClick below, which sends the gift-data request.
		mAllGift.setOnClickListener(this);
		mAlreadyGift.setOnClickListener(this);
		if (mSelectGiftType == GIFTTYPE_ALREADY) {
			// Restores the "already" tab on rebinding; the click also starts a new request.
			mAlreadyGift.performClick();
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bitmap bitmap;
		// Example: game id 42 gives the file name "42gift" in external storage plus PATH;
		// decodeFile returns null if it cannot read or decode the file.
		String filename = mDataList.get(position).getGame_id() + "gift";
		bitmap = BitmapFactory.decodeFile (Environment.getExternalStorageDirectory() + PATH + filename);
		// Both getInstance calls return the same cached detail view because the activity matches;
		// the second call detaches it again before it is added.
		SGGiftFragmentDetail.getInstance(mActivity).addDataToFragment(mDataList.get(position), bitmap, mSelectGiftType, mPersonHandler, mActivity);
		// Clearing the container removes this list as well; coming back relies on the person
		// handler.
		mFragment.removeAllViews();
		mFragment.addView(SGGiftFragmentDetail.getInstance(mActivity));
	}

	/**
	 * 礼包数据获取回调处理
	 */
	private Handler mGiftHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A reply with a null object leaves the loading layout showing.
			if (msg.obj != null) {
				mGiftListView.setVisibility(View.VISIBLE);
				mLLgetGift.setVisibility(View.GONE);
				mGiftBean = (GiftFragmentJBean) msg.obj;
				mDataList = mGiftBean.getData();
				// The adapter first receives the full list; changeData below narrows it when the
				// "already" tab is selected.
				mAdapter.addData(mDataList, mActivity, mSelectGiftType, mPersonHandler, mFragment);
				/**
				 * 通知主线程，礼包数量
				 */
				Message message = mPersonHandler.obtainMessage();
				// The person handler receives the complete bean under code 10016, not the filtered
				// list.
				message.what = 10016;
				message.obj = msg.obj;
				mPersonHandler.sendMessage(message);

				switch (mSelectGiftType) {
				case GIFTTYPE_ALL:
					break;
				case GIFTTYPE_ALREADY:
					mDataList = getAlreadyGift(mAlreadyGiftList, mGiftBean.getData());
					break;

				default:
					break;
				}
				mAdapter.changeData(mDataList, mSelectGiftType, mPersonHandler, mFragment);

			}
		}

	};

	@Override
	public void onClick(View v) {
		// The loading layout stays visible until mGiftHandler handles a non-null reply.
		mGiftListView.setVisibility(View.GONE);
		mLLgetGift.setVisibility(View.VISIBLE);
		SystemService.getInstance().getGiftData(SGBaseInfo.gAppId, Util.getDeviceParams(mActivity.getBaseContext()), mGiftHandler, 
				10007, -10000, SGBaseInfo.gSessionObj.getSessionid(), SGAPI.getInstance().getAccount(mActivity),
				SGAPI.getInstance().getUid(), SGBaseInfo.gChannelId);
		// The tab type is recorded after the request is sent; mGiftHandler reads it when it
		// handles the reply.
		if (v == mAllGift) {
			mSelectGiftType = GIFTTYPE_ALL;
		} else if (v == mAlreadyGift) {
			mSelectGiftType = GIFTTYPE_ALREADY;
		}
	}

	/**
	 * 获取已领走的礼包
	 */
	private List<GiftFragmentJBean.GiftDatas> getAlreadyGift(List<GiftFragmentJBean.GiftDatas> list, List<GiftFragmentJBean.GiftDatas> datalist) {
		// Keeps gifts whose had flag is 1, in order; e.g. flags [1, 0, 1] keep the first and third
		// items, and an empty input gives an empty list.
		List<GiftFragmentJBean.GiftDatas> alreadyGiftList = new ArrayList<GiftFragmentJBean.GiftDatas>();
		for (int i = 0; i < datalist.size(); i++) {
			if (datalist.get(i).getHad() == 1) {
				alreadyGiftList.add(datalist.get(i));
			}
		}
		return alreadyGiftList;
	}
}

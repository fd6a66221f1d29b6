/*
 * Feeds a ListView of gift packs in one of two modes, claimed gifts or gifts still to claim, set
 * by addData or changeData. getView fills each row with name, remaining count, deadline and game
 * icon, decoding the icon from an external-storage file or handing it to
 * ImageUtils.downLoadAndSetBitmap when that file does not decode. The button's label and enabled
 * state come from the mode, the gift's claim flag and its count. A click in claimed mode swaps the
 * container layout's contents for the shared detail view; otherwise it opens a gift-code dialog
 * wired to mGiftHandler and posts a message to mPersonHandler.
 */
package com.zentavo.mobile.personcenter.fragment.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.dialog.common.SGGetGiftCodeDialog;
import com.zentavo.mobile.personcenter.fragment.SGGiftFragmentDetail;
import com.zentavo.mobile.personcenter.fragment.SGPersonCenterFrgmentGift;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.sdk.net.model.GiftFragmentJBean;

import java.util.ArrayList;
import java.util.List;

//个人中心Fragment---我的礼包---可领取礼包 和 已领取礼包 Listview自定义的适配器
public class SGGiftFragmentAdapter extends BaseAdapter
{
	/**
	 * Compared with SGPersonCenterFrgmentGift.GIFTTYPE_ALREADY at bind and at click; any other
	 * value means the claimable mode.
	 */
	private int mGiftType;
	private List<GiftFragmentJBean.GiftDatas> mList = new ArrayList<>();
	private Handler mGiftHandler;//传递给SGGetGiftCodeDialog
	private Handler mPersonHandler;
	private Activity mActivity;
	private ImageView[] mImgGameIcons;
	/**
	 * Container whose children are replaced by the detail view when a claimed gift is opened.
	 */
	private RelativeLayout mFragment = null;
	/**
	 * Shared by all rows and overwritten on every bind, so it only holds the icon of the row bound
	 * last.
	 */
	private Bitmap mGameIcon;
	private String mGameName;
	public SGGiftFragmentAdapter(Handler mHandler,Handler personHandler,RelativeLayout layout)
	{
		this.mGiftHandler = mHandler;
		this.mPersonHandler = personHandler;
		this.mFragment = layout;
	}
	//按mList的大小创建ImageView数组的方法
	private void getImgGameIcons(List<GiftFragmentJBean.GiftDatas> mList) 
	{
		mImgGameIcons = new ImageView[mList.size()] ;
		for(int i=0;i < mImgGameIcons.length;i++)
		{
			mImgGameIcons[i] = new ImageView(mActivity);
		}
	}
	public void addData(List<GiftFragmentJBean.GiftDatas>list,Activity activity,int mGiftType,Handler personHandler,RelativeLayout layout)
	{
		this.mGiftType = mGiftType;
		this.mActivity = activity;
		this.mFragment = layout;
		this.mPersonHandler = personHandler;
		// Entries are appended, so repeated calls grow the list; changeData replaces it instead.
		for(GiftFragmentJBean.GiftDatas datas:list)
		{
			mList.add(datas);
		}
		getImgGameIcons(mList);
		notifyDataSetChanged();
	}
	public void changeData(List<GiftFragmentJBean.GiftDatas>list,int mGiftType,Handler personHandler,RelativeLayout layout)
	{
		this.mGiftType = mGiftType;
		// Keeps the caller's own list object, so later changes the caller makes to it affect this
		// adapter.
		this.mList = list;
		this.mFragment = layout;
		this.mPersonHandler = personHandler;
		// Builds the holder views with the activity stored by an earlier addData, since this
		// method does not set one.
		getImgGameIcons(mList);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() 
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder vh;
		if(convertView == null)
		{
			vh = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(SGR.layout.sg_listview_fragment_personcenter_gift, parent,false);
			vh.gameIcon = (ImageView)convertView.findViewById(SGR.id.sg_gift_gameicon);
			vh.giftName = (TextView) convertView.findViewById(SGR.id.sg_tv_gift_name);
			vh.giftSurplus = (TextView) convertView.findViewById(SGR.id.sg_tv_gift_surplus);
			vh.giftDeadline = (TextView) convertView.findViewById(SGR.id.sg_tv_gift_deadline);
			vh.getGift = (Button) convertView.findViewById(SGR.id.sg_btn_getgift);
			convertView.setTag(vh);
		}else
		{
			vh = (ViewHolder)convertView.getTag();
		}
		if(mImgGameIcons != null)
		{
			// Points this position's holder at the icon view now showing it, so the lookup below
			// finds the right view after recycling.
			mImgGameIcons[position].setTag(vh.gameIcon);
		}
		final GiftFragmentJBean.GiftDatas data = mList.get(position);
		vh.giftName.setText(data.getName());
		vh.giftSurplus.setText("剩余量:"+data.getNum());
		vh.giftDeadline.setText("截止日期:"+data.getE_date());
		//----将游戏图标看文件是否有，没有的话会自动从网络下载到本地-----
		String iconUrl = data.getImg();
		// For game id 7 the file name is "7gift".
		String fileName = data.getGame_id()+"gift";
		// This read uses the folder "/zentavoDownload/" while the click handler reads
		// "/ZentavoDownload/"; on a case-sensitive file system these are different folders.
		mGameIcon = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/zentavoDownload/"+fileName);
		mGameName = data.getName();
	    if(mGameIcon != null)
		{
	    	vh.gameIcon.setImageBitmap(mGameIcon);
		}else
		{
			ImageView img = (ImageView)(mImgGameIcons[position].getTag());
			if(img != null)
			{
			    ImageUtils.downLoadAndSetBitmap(position, img,parent,fileName, iconUrl);
			}
		}
	    // Every branch sets visibility, enabled state and label, because a recycled button keeps
	    // whatever the previous row left on it.
	    if(mGiftType == SGPersonCenterFrgmentGift.GIFTTYPE_ALREADY)
	    {
	    	vh.getGift.setVisibility(View.VISIBLE);
	    	vh.getGift.setEnabled(true);
	    	vh.getGift.setText("查看");
	    }else
	    {
	    	vh.getGift.setVisibility(View.VISIBLE);
	    	// The claim flag is checked before the count, so a claimed gift shows 已领取 even when
	    	// none remain; only the exact string "0" counts as sold out.
	    	if(data.getHad() == 1)
	    	{
	    		vh.getGift.setEnabled(false);
	    		vh.getGift.setText("已领取");
	    	}else if(data.getNum().equals("0"))
	    	{
	    		vh.getGift.setEnabled(false);
	    		vh.getGift.setText("已领完");
	    	}else
	    	{
	    		vh.getGift.setEnabled(true);
			    vh.getGift.setText("领取");
	    	}
	    }
	    vh.getGift.setOnClickListener(new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				// mGiftType is read when clicked, not when bound, so a mode change via changeData
				// affects rows before they are rebound.
				if(mGiftType == SGPersonCenterFrgmentGift.GIFTTYPE_ALREADY)
			    {
					String fileName = data.getGame_id()+"gift";
					Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/ZentavoDownload/"+fileName);
					// The detail view is one shared instance; it is filled first, then made the
					// container's only child after removeAllViews.
					SGGiftFragmentDetail.getInstance(mActivity).addDataToFragment(data,bitmap,mGiftType,mPersonHandler,mActivity);
					mFragment.removeAllViews();
					mFragment.addView(SGGiftFragmentDetail.getInstance(mActivity));
			    }else
			    {
			    	SGGetGiftCodeDialog sgGetGiftCodeDialogFragment = new SGGetGiftCodeDialog(mActivity, data, mGiftHandler);
			    	sgGetGiftCodeDialogFragment.show();
			    	mPersonHandler.sendEmptyMessage(100071);
			    }
			}
		});
		return convertView;
	}
	class ViewHolder
	{
		ImageView gameIcon;
		TextView giftName;
		TextView giftSurplus;
		TextView giftDeadline;
		Button getGift;
	}
}

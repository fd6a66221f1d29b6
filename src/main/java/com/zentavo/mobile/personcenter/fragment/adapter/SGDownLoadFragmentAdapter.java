/*
 * Feeds a ListView of downloadable games, one row per entry with name, introduction, icon and a
 * download button. addData appends entries and rebuilds a parallel array of spare ImageViews whose
 * tags point at each row's icon view. Icons are decoded from an external-storage file named after
 * the game id; when that decode yields null, the row's icon view, file name and URL go to
 * ImageUtils.downLoadAndSetBitmap. A button click saves the row index and opens a confirmation
 * popup with this adapter as its listener, and the confirm callback reads that index back.
 */
package com.zentavo.mobile.personcenter.fragment.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.mobile.SGListeners;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.popwindows.RenneToDownLoadSurePop;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.sdk.net.model.DownLoadFragmentJBean;

import java.util.ArrayList;
import java.util.List;

//个人中心Fragment---下载游戏----Listview的自定义适配器
public class SGDownLoadFragmentAdapter extends BaseAdapter implements SGListeners.OnSureDownLoadListener 
{
	private Activity mActivity;
	/**
	 * Entries only accumulate across addData calls, so a row position indexes straight into this
	 * list and into mImgGameIcons.
	 */
	private List<DownLoadFragmentJBean.DownLoadList> mList = new ArrayList<DownLoadFragmentJBean.DownLoadList>();
	/**
	 * One throwaway ImageView per entry; only its tag is used, holding the icon view of the row
	 * last bound at that position.
	 */
	private ImageView[] mImgGameIcons;
    /**
     * Index of the most recently clicked download button, read later by onSureDownLoadListener.
     */
    private int mPostion;
	private final String PATH = "/ZentavoDownload/";

	public void addData(List<DownLoadFragmentJBean.DownLoadList> list,Activity activity) 
	{
		// Stored before getImgGameIcons runs, because each new ImageView is built with this
		// activity as its context.
		this.mActivity = activity;
		mList.addAll(list);
		getImgGameIcons(mList);
		notifyDataSetChanged();
	}
	//按mList的大小创建ImageView数组的方法
	private void getImgGameIcons(List<DownLoadFragmentJBean.DownLoadList> mList) 
	{
		// Rebuilt for the whole list rather than only the new entries, so earlier tags are
		// dropped; 5 entries plus 3 added gives 8 fresh views.
		mImgGameIcons = new ImageView[mList.size()] ;
		for(int i=0;i < mImgGameIcons.length;i++)
		{
			mImgGameIcons[i] = new ImageView(mActivity);
		}
		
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(SGR.layout.sg_listview_fragment_personcenter_download, parent, false);
			vh.gameIcon = (ImageView) convertView.findViewById(SGR.id.sg_img_gameicon);
		    vh.gameName = (TextView) convertView.findViewById(SGR.id.sg_tv_gamename);
		    vh.gameIntroduce = (TextView) convertView.findViewById(SGR.id.sg_tv_game_introduce);
		    vh.downLoadGame = (Button) convertView.findViewById(SGR.id.sg_btn_download);
			convertView.setTag(vh);
		}else
		{
			vh = (ViewHolder)convertView.getTag();
		}
		if(mImgGameIcons != null)
		{
			mImgGameIcons[position].setTag(vh.gameIcon);
		}
		//获取Listview显示的那一条数据
		final DownLoadFragmentJBean.DownLoadList downloadFrag = mList.get(position);
		// For game id 12 this gives "12download", read from the external storage root plus
		// "/ZentavoDownload/12download".
		String fileName = downloadFrag.getGame_id()+"download";
		String IconUrl = downloadFrag.getGame_img();
		//---装Listview显示的item游戏图标
		final Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+PATH+fileName);
	    if(bitmap != null)
		{
	    	vh.gameIcon.setImageBitmap(bitmap);
		}else
		{
			ImageView img = (ImageView) mImgGameIcons[position].getTag();
			if(img != null)
			{
			    ImageUtils.downLoadAndSetBitmap(position, img,parent, fileName, IconUrl);
			}
		}
		//----装Listview显示的item游戏名称
		vh.gameName.setText(downloadFrag.getGame_name());
		vh.gameIntroduce.setText("游戏简介："+downloadFrag.getGame_intr());
		// A new listener is set on every bind so a recycled button acts on its current position
		// and entry.
		vh.downLoadGame.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				mPostion = position;
				// The bitmap passed in was decoded during this bind, so it is null if the icon
				// file was absent then.
				RenneToDownLoadSurePop pop = new RenneToDownLoadSurePop
						(SGDownLoadFragmentAdapter.this,mActivity,
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,bitmap,downloadFrag.getGame_name());
				pop.showAtLocation(pop.getContentView(), Gravity.CENTER, 0, 0);
				ImageUtils.setBackGroundAlpha(pop, mActivity);
			}
		});
		return convertView;
	}
	private void startDownLoadService(Activity activity,DownLoadFragmentJBean.DownLoadList down,String fileName) 
	{
	}

	@Override
	public void onSureDownLoadListener() 
	{
		// The name passed is game id plus row index, so id 12 at row 3 gives "123".
		startDownLoadService(mActivity,mList.get(mPostion),mList.get(mPostion).getGame_id()+mPostion);
	}

	class ViewHolder
	{
		ImageView gameIcon;
		TextView gameName;
		TextView gameIntroduce;
		Button downLoadGame;
	}
	
	
}

/*
 * Feeds a ListView of messages, each row showing title, creation time and author plus two icons
 * styled by the entry's read flag. addData replaces the whole list rather than appending. getView
 * fills the row's text, picks raw drawable resources and text colours by the read flag, decodes
 * both icons from the opened streams, then closes and clears the stream fields before setting the
 * bitmaps.
 */
package com.zentavo.mobile.personcenter.fragment.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.mobile.base.SGR;
import com.zentavo.sdk.net.model.MsgFragmentJBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

//个人中心Fragment--个人信息 -- listView的自定义Adapter
public class SGMsgFragmentAdapter extends BaseAdapter
{
	/**
	 * The bitmap and stream fields only carry values within one getView call; each bind replaces
	 * the bitmaps and leaves the streams null.
	 */
	private Bitmap mNoticeBitmap;
	private Bitmap mGotoBitmap;
	private InputStream mNoticeInputStream;
	private InputStream mGotoInputStream;
	private List<MsgFragmentJBean.Datas> mList = new ArrayList<MsgFragmentJBean.Datas>();
	public void addData(List<MsgFragmentJBean.Datas>list)
	{
		// Clearing first makes each call a full replacement, so an empty list empties the view.
		mList.clear();
		mList.addAll(list);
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
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder vh;
		if(convertView == null)
		{
			vh = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(SGR.layout.sg_listview_fragment_personcenter_msg, parent,false);
			vh.imageNotice = (ImageView)convertView.findViewById(SGR.id.sg_msg_img);
			vh.from = (TextView)convertView.findViewById(SGR.id.sg_tv_msg_title);
			vh.date = (TextView)convertView.findViewById(SGR.id.sg_tv_msg_date);
			vh.content = (TextView)convertView.findViewById(SGR.id.sg_tv_msg_content);
			vh.imgGotoMsg = (ImageView)convertView.findViewById(SGR.id.sg_msg_gotomsg);
			convertView.setTag(vh);
		}else
		{
			vh = (ViewHolder)convertView.getTag();
		}
		MsgFragmentJBean.Datas datas = mList.get(position);
		vh.from.setText(datas.getTitle());
		vh.date.setText(datas.getCreate_time());
		// The content line shows the author field.
		vh.content.setText(datas.getAuthor());
		// Read flag 0 gives the orange unread look and 1 the grey read look; for any other value
		// the text colours left from the recycled row are kept and no icon stream is opened.
		if(datas.getRead()==0)
		{
			// Icons are decoded from raw resource streams on every bind; the streams are closed
			// once decoded.
			mNoticeInputStream = parent.getContext().getResources().openRawResource(SGR.drawable.sg_msg_notice);
			mGotoInputStream = parent.getContext().getResources().openRawResource(SGR.drawable.sg_gotomsg);
			// Colours are ARGB ints with full alpha; read rows get a darker title than date and
			// content.
			vh.from.setTextColor(0xFFFF9A17);
			vh.date.setTextColor(0xFFFF9A17);
			vh.content.setTextColor(0xFFFF9A17);
		}else if(datas.getRead()==1)
		{
			mNoticeInputStream = parent.getContext().getResources().openRawResource(SGR.drawable.sg_msg_notice_already);
			mGotoInputStream = parent.getContext().getResources().openRawResource(SGR.drawable.sg_already_gotomsg);
			vh.from.setTextColor(0xFF363636);
			vh.date.setTextColor(0xFF616161);
			vh.content.setTextColor(0xFF616161);
		}
		// Decoding happens after the branch, so both icons are always replaced, even for a flag
		// outside 0 and 1 (with none).
		mNoticeBitmap = BitmapFactory.decodeStream(mNoticeInputStream);
		mGotoBitmap = BitmapFactory.decodeStream(mGotoInputStream);
		// An IOException on either close is only printed and the row is still filled; if the first
		// close throws, the second close is not reached.
		try {
			if (mNoticeInputStream != null) {
				mNoticeInputStream.close();
			}
			if (mGotoInputStream != null) {
				mGotoInputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Clearing the fields keeps a stream closed in this bind from being decoded again in a
		// later bind that opens none.
		mNoticeInputStream = null;
		mGotoInputStream = null;
		vh.imageNotice.setImageBitmap(mNoticeBitmap);
		vh.imgGotoMsg.setImageBitmap(mGotoBitmap);
		return convertView;
	}
	class ViewHolder
	{
		ImageView imgGotoMsg;
		ImageView imageNotice;
		TextView from;
		TextView date;
		TextView content;
	}
}

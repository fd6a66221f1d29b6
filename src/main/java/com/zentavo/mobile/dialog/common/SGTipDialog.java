/*
 * Shows a small notice dialog with a message and one confirm button whose label and action depend
 * on the tip type, and shows a caller-supplied home dialog again when it closes. The constructor
 * stores the message, handler, type and home dialog; bindLayout inflates the layout, initView
 * wires the back button and updata fills in the text and the confirm action. Every close goes
 * through dismiss(), which reads showHomeOnDismiss: back leaves it true so the home dialog comes
 * back, while confirm clears it first so the home dialog stays hidden.
 */
package com.zentavo.mobile.dialog.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.statistics.util.Util;

public class SGTipDialog extends SGSmallDialog
{
	private String msg;
	private Handler handler;
	private ImageView mBackImg;
	private ImageView mLogo;
	private int tipType = 0;
	boolean showHomeOnDismiss = true;
	/**
	 * May be null, in which case dismiss() only closes this dialog.
	 */
	private SGSmallDialog sgHomeDialog;

	public SGTipDialog(Activity activity, String msg, Handler handler,int type,SGSmallDialog homeDialog) {
		super(activity, SGR.style.sg_LoginDialog_red);
		this.msg = msg;
		this.handler = handler;
		this.tipType = type;
		sgHomeDialog = homeDialog;
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(SGR.layout.sg_tip_dialogfragment,null);
	}

	@Override
	protected void initView(View view) {
		mBackImg = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);
		mLogo = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button);
		mBackImg.setVisibility(View.VISIBLE);
		mBackImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SGTipDialog.this.dismiss();
			}
		});
		// This looks up the same view as mBackImg, so this listener replaces the one set just
		// above. Back therefore also forces showHomeOnDismiss to true.
		view.findViewById(SGR.id.sg_dialog_title_bar_button_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showHomeOnDismiss = true;
				SGTipDialog.this.dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		// The home dialog is shown before super.dismiss() closes this one, so one of the two stays
		// on screen.
		if(sgHomeDialog!=null && showHomeOnDismiss){
			sgHomeDialog.show();
		}
		super.dismiss();
	}

	@Override
	protected void updata(View view) {
		Util.setLogo(getActivity(), mLogo, view,"通 知");
		((TextView)view.findViewById(SGR.id.sg_tip_dialogfragment_msg)).setText(msg);
		Button confirmBtn = (Button)view.findViewById(SGR.id.sg_tip_dialogfragment_confirm_btn);
		// Only types 1 and 2 relabel the button; any other type keeps the text from the layout.
		if (tipType == 1) {
			confirmBtn.setText("立刻认证");
		}
		if(tipType == 2){
			confirmBtn.setText("确定");
		}
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cleared before dismiss() so the home dialog is not shown again; the handler
				// message is sent after the dialog has closed. Type 1 sends 10020, type 0 sends
				// 10019 and type 2 only closes, so handler must be non-null for types 0 and 1.
				showHomeOnDismiss = false;
				SGTipDialog.this.dismiss();
				if (tipType == 1) {
					Message m = new Message();
					m.what = 10020;
					handler.sendMessage(m);
				} else if(tipType == 0){
					Message m = new Message();
					m.what = 10019;
					handler.sendMessage(m);
				}else if(tipType == 2){
					SGTipDialog.this.dismiss();
				}

			}
		});

	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	
}

/*
 * Drags a floating window with the finger and, on release, snaps it to the left or right screen
 * edge. It saves where the window came to rest in shared preferences and tells a Handler where it
 * landed and whether the gesture was a drag. One shared instance is used through getInstance.
 * setSGFloatViewOntouch must run before any touch arrives, since onTouch and the snap code use the
 * handler, window and screen size it stores. The window origin (mScreenX, mScreenY) carries over
 * from one drag to the next, and onDestory resets it.
 */
package com.zentavo.mobile.floatView.onlistener;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.statistics.util.ScreenUtils;

public class SGFloatViewOntouch implements View.OnTouchListener {
	
	private static SGFloatViewOntouch instance;
	private Handler mHander;
	private SGFloatView mFloatLayout;
	private Context mContext;
	/**
	 * Vertical origin of the window after the last release; each new drag is offset from it.
	 */
	public int mScreenY;
	private int screenWidth;
	private int screenHeight;
	private int lastX;
	private int lastY;
	private int dx;
	private int dy;
	private boolean mIsSendMsg;
	private boolean mIsPopShow = false;
	private boolean mIsStartTimer = false;
	private boolean isRecodePosition=false;
	private LinearLayout layout;
	
	private final int POSITIONLEFT=10013;
	private final int POSITIONRIGHT=10022;
	/**
	 * Horizontal origin after the last release, set by the snap to 0 for the left edge or to
	 * screenWidth for the right.
	 */
	private int mScreenX;
	private int mPosition=POSITIONLEFT;
	private boolean isMovie=false;
	private boolean isLayoutHide=true;
	private int recodeX,recodeY;
	public SGFloatViewOntouch(){
		
	}
	public static SGFloatViewOntouch getInstance(){
		if(null==instance){
			instance=new SGFloatViewOntouch();
		}
		return instance;
	}
	/**
	 * 初始化需要的值
	 * @param context
	 * @param handler
	 * @param layout
	 * @param parentWidth
	 * @param parentHeight
	 */
	public void setSGFloatViewOntouch(Context context,Handler handler,SGFloatView layout,int parentWidth,int parentHeight,LinearLayout menu){
	   this.mHander=handler;
	   this.mFloatLayout=layout;
	   this.layout=menu;
	   this.mContext=context;
	   this.screenWidth=ScreenUtils.getScreenWidth(this.mContext);
	   this.screenHeight=ScreenUtils.getScreenHeight(this.mContext);
	   // Landscape uses the parent width only when it is non-zero and less than a quarter narrower
	   // than the screen. For example, screen 1920 with parent 1800 gives 1800, but parent 1200
	   // keeps 1920.
	   if(screenWidth>screenHeight){
		   if(screenWidth>parentWidth){
			   if(parentWidth!=0&&screenWidth-parentWidth<screenWidth/4){
				   screenWidth=parentWidth;
			   }	   
		   }
	   }else{
		   // Portrait takes any non-zero parent height smaller than the screen height.
		   if(screenHeight>parentHeight){
			   if(parentHeight!=0){
				   screenHeight=parentHeight;
			   }
		   }
	   }
	}
	public void setIsFloatSmall(boolean isSmall){
		
	}
	/**
	 * @param isRecode
	 * @param recodeX 不为0为要恢复的x
	 * @param recodeY 不为0为要恢复的y
	 */
	public void setRecodePosition(boolean isRecode,int recodeX,int recodeY){
		// The stored coordinates are applied once, on the next move, and each is zeroed after use
		// so a later drag does not apply it again.
		this.isRecodePosition=isRecode;
		this.recodeX=recodeX;
		this.recodeY=recodeY;
	}
	public boolean isRecodePosition(){
		return this.isRecodePosition;
	}
	public void setIsPopShow(boolean popShow){
		this.mIsPopShow=popShow;
	}
	private Message floatViewToGo(View v,MotionEvent event,Message msg){
		int[] location = new int[2];
		v.getLocationOnScreen(location);// 获取在整个屏幕内的绝对坐标
		int locationX=location[0];
		// With screenWidth 1080, a view whose left edge is at 400 (less than 540) goes to x 0; one
		// at 600 goes right.
		if (locationX < screenWidth >> 1) {// 不到屏幕一半吸附到左边，否则到右边
			mScreenX = 0;
			mFloatLayout.update(mScreenX, mScreenY, -1, -1);
			ImageUtils.setSharePreferences(mContext, "zentavo_float_position", mScreenX+"|"+mScreenY);
			msg.what=POSITIONLEFT;
			mPosition=POSITIONLEFT;
		} else{
			mScreenX = screenWidth;
			mFloatLayout.getContentView().measure(0, 0);
			int contentHeight=mFloatLayout.getContentView().getHeight();
			// The right-edge x is the screen width minus the content height, e.g. 1080 - 150 =
			// 930, while mScreenX itself stays at screenWidth.
			int width=mScreenX-contentHeight;
			mFloatLayout.update(width, mScreenY, -1, -1);
			ImageUtils.setSharePreferences(mContext, "zentavo_float_position", width+"|"+mScreenY);
			msg.what=POSITIONRIGHT;
			mPosition=POSITIONRIGHT;
	    }
		return msg;
	}
	public void isFloatHint(boolean position,int actionType){
		if(mFloatLayout!=null&&mFloatLayout.isShowing()){
			// The action code is forwarded only while the window is showing.
			mHander.sendEmptyMessage(actionType);
		}
	}
	public void isStartTimer(boolean isStartTimer){
		this.mIsStartTimer=isStartTimer;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isOnclickEvent = false;
		Message msg;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		 msg = mHander.obtainMessage();
		 msg.what=POSITIONLEFT+8;
		 msg.obj=false;
		 mIsSendMsg=false;
		 // Raw coordinates are relative to the screen, so the deltas stay correct while the window
		 // itself moves under the finger.
		 lastX = (int) event.getRawX();
		 lastY = (int) event.getRawY();
		 LogUtils.d("lastX::"+lastX);
		 LogUtils.d("lastY::"+lastY);
		
		break;
		case MotionEvent.ACTION_MOVE:
			// The timer message is sent once per arming, because the flag is cleared after the
			// first move.
			if(mIsStartTimer){
				Message message=mHander.obtainMessage();
				message.what=POSITIONLEFT+10;
				mHander.sendMessage(message);
				mIsStartTimer=false;
		}
		if(this.isRecodePosition){
			// Restored values replace the origin only while it still holds its reset value of 0,
			// as after onDestory.
			if(lastX!=0&&mScreenX==0&&mPosition==POSITIONRIGHT&&recodeX!=0){
				mScreenX=this.recodeX;
				this.recodeX=0;
			}
			if(lastY!=0&&mScreenY==0&&recodeY!=0){
				mScreenY=this.recodeY;
				this.recodeY=0;
			}
		}
		isMovie=true;
		dx = (int) event.getRawX() - lastX;
		dy = (int) event.getRawY() - lastY;
		// New position is the finger travel since the down event plus the origin left by the last
		// release. For example, origin 0, down at 100 and finger now at 160 gives 60.
		dx=dx+mScreenX;
		dy=dy+mScreenY;
			// Only on API 24 or later, and only the upper bound is capped: x in landscape, y in
			// portrait.
			if(Build.VERSION.SDK_INT>=24){// 限制悬浮窗不超出屏幕边界
			mFloatLayout.getContentView().measure(0, 0);
			int contentHeight=mFloatLayout.getContentView().getHeight();
				if(screenWidth>screenHeight){//横屏时限制dx，竖屏时限制dy
					if(dx>screenWidth-contentHeight){
						dx=screenWidth-contentHeight;
					}		
                }else{
                	if(dy>screenHeight-contentHeight){
						dy=screenHeight-contentHeight;
					}
                }
			}
			
			mFloatLayout.update(dx, dy, -1, -1);
			
			break;
		case MotionEvent.ACTION_UP:
			mIsSendMsg=true;
			// Only the y from the last move is kept, because floatViewToGo chooses x. With no move
			// since the down event, dy still holds the previous gesture's value.
			mScreenY=dy;
			msg = mHander.obtainMessage();
			msg=floatViewToGo(v,event,msg);
				// Less than 10 px of travel on both axes counts as a tap: obj is false and false
				// is returned, so the click still reaches the view. Otherwise obj is true and the
				// touch is consumed.
				if (Math.abs((int) event.getRawX() - lastX) < 10
						&& Math.abs((int) event.getRawY() - lastY) < 10) {
					isOnclickEvent = false;
					msg.obj=false;
					mHander.sendMessage(msg);
				} else {
					isOnclickEvent = true;
					msg.obj=true;
					mHander.sendMessage(msg);
				}
				break;
		default:
			break;
		}
		return isOnclickEvent;
	}
	
	private void showLayout(){
		layout.setVisibility(View.VISIBLE);
    	// Scales only horizontally, from 20% to full width in 200 ms; fillAfter keeps the final
    	// scale.
    	ScaleAnimation sca = new ScaleAnimation(0.2f, 1.0f, 1.0f, 1.0f);
		sca.setDuration(200);
		sca.setFillAfter(true);
		layout.startAnimation(sca);
		this.isLayoutHide=false;
	}
	private void hideLayout(){
		// Shrinks horizontally to zero without changing visibility; fillAfter keeps it collapsed.
		ScaleAnimation sca = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f);
		sca.setDuration(200);
		sca.setFillAfter(true);
		layout.startAnimation(sca);
		this.isLayoutHide=true;
	}
	public void onDestory(){
		// Resets the drag state so the next drag starts from origin (0, 0) with the left-edge
		// position.
		this.lastX=0;
		this.lastY=0;
		this.dx=0;
		this.dy=0;
		this.mScreenX=0;
		this.mScreenY=0;
		this.mPosition=POSITIONLEFT;
	}
}

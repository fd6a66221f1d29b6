package com.zentavo.mobile.gamenotice;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.ZentaVoCallBackListener;
import com.zentavo.mobile.activity.RenneToNotifyActivity;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.ShowPopImgData;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.sdk.net.utils.SGRequestSend;
import com.zentavo.statistics.util.Util;

public class SGShowGameNotice {
    private static SGShowGameNotice mInstance;
    public static SGShowGameNotice getInstance() {
        if (mInstance == null) {
            mInstance = new SGShowGameNotice();
        }
        return mInstance;
    }
    
    /**
     * A non-null listener replaces the shared global login listener; a null one keeps the earlier
     * listener. With a notice image from the server (do=news) the notice screen shows it and logs
     * in when it closes; without one (or when the request fails) login starts at once.
     */
    public void show(final Activity mActivity,ZentaVoCallBackListener.OnLoginProcessListener listener){
        this.mActivity=mActivity;
    	if(listener!=null){
    		ZentaVoCallBackListener.mOnLoginProcessListener=listener;
    	}
    	final SGRequestCallback callback=new SGRequestCallback() {
    		@Override
    		public void onSGRequestFinished(String flag, Object result) {
    			ShowPopImgData data=(ShowPopImgData) result;
    			if(data!=null&&!TextUtils.isEmpty(data.getAddress())){
    				mActivity.startActivity(new Intent(mActivity, RenneToNotifyActivity.class).putExtra("address", data.getAddress()));
    			}else{
    				doLoginAfterShowNotice();
    			}
    		}
    	};
    	new Thread(new Runnable() {
    		@Override
    		public void run() {
    			try {
    				SystemService.getInstance().getShowPopImgData(SGBaseInfo.gAppId, Util.getDeviceParams(mActivity), "news", SGBaseInfo.gChannelId, callback);
    			} catch (Exception e) {
    				e.printStackTrace();
    				SGRequestSend.doSGRequestFinished("news", null, callback, SystemService.getMainLoopHandler());
    			}
    		}
    	}).start();
    }
    
    private Activity mActivity;
    public void doLoginAfterShowNotice(){
    	SGControlCenter.getInstance().login(mActivity, false, "");
    }
}

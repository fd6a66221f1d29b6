package com.zentavo.mobile.gamenotice;

import android.app.Activity;

import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.ZentaVoCallBackListener;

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
     * listener. Login then starts at once.
     */
    public void show(Activity mActivity,ZentaVoCallBackListener.OnLoginProcessListener listener){
        this.mActivity=mActivity;
    	if(listener!=null){
    		ZentaVoCallBackListener.mOnLoginProcessListener=listener;
    	}
    	doLoginAfterShowNotice();
    }
    
    private Activity mActivity;
    public void doLoginAfterShowNotice(){
    	SGControlCenter.getInstance().login(mActivity, false, "");
    }
}

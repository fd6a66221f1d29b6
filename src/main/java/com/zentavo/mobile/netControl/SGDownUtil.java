/*
 * Runs a JSON or bitmap download on a pool of up to 10 threads. It then hands the result and its
 * length to a callback on the thread of the class's own Handler. The caller's Handler only goes to
 * SGHttpUtil.
 */
package com.zentavo.mobile.netControl;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SGDownUtil{
	public static interface  OnDownCompelet{
		public void downCompelet(String url,Object obj,int dataLength,Context context);
	}
	public static final int TYPE_JSON=0;
	public static final int TYPE_IAMGE=1;
	
	private static ExecutorService es=Executors.newFixedThreadPool(10);
	/**
	 * Created when the class is first loaded, so it binds to that thread's Looper, and callbacks
	 * run there.
	 */
	private static Handler handler=new Handler();
	public static void down(final Context context,final Handler hanlder,final int type,
			final String url,final OnDownCompelet onDownCompelet){
		es.execute(new Runnable() {
			
			@Override
			public void run() {
				Object obj=null;
				// Any other type leaves obj null, so the callback gets null and length -1.
				switch (type) {
				case TYPE_JSON:
					obj=SGHttpUtil.getJSON(url,hanlder,context);
					break;
				case TYPE_IAMGE:
					obj=SGHttpUtil.getBitmap(url,hanlder,context);
					break;
				}
				final Object result=obj;
				// Read on this pool thread, so the length is the one of this request.
				final int length=result!=null?SGHttpUtil.mTotalLength.get():-1;
				handler.post(new Runnable() {
					@Override
					public void run() {
						onDownCompelet.downCompelet(url, result, length,context);
					}
				});
			}
		});
	}
}

/*
 * Click listener that keeps the Activity passed to its constructor; a click on the view triggers
 * no action.
 */
package com.zentavo.mobile.floatView.onlistener;

import android.app.Activity;
import android.view.View;

public class SGFloatMenuOnClick implements View.OnClickListener{
	private Activity activity;
	public SGFloatMenuOnClick(Activity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
	}
}

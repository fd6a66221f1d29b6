/*
 * Base fragment type over android.app.Fragment with a no-argument constructor.
 */
package com.zentavo.mobile.fragment;

import android.app.Fragment;

public class BaseFragment extends Fragment{
	
	public BaseFragment(){
		super();
	}
}

/*
 * Inherits all behaviour from H5Activity and adds no members of its own.
 */
package com.velviro.llj.and;

import com.zentavo.mobile.webui.activity.H5Activity;

public class MainActivity extends H5Activity {
	
}

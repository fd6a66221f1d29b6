package com.zentavo.mobile.widget;

import android.widget.PopupWindow;

/**
 * 悬浮球所用的 PopupWindow；四参数的 update 仍经由五参数的 update，子类的重写因此对每次移动生效。
 */
public class SGFixedPopupWindow extends PopupWindow {
}

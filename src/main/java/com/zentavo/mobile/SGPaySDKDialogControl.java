/*
 * Declares an empty public class with no fields or methods.
 */
package com.zentavo.mobile;

public class SGPaySDKDialogControl {
}

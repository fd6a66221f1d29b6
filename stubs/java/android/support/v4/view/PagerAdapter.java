/*
 * Stand-in for android.support.v4.view.PagerAdapter: the support-v4 on Maven Central (19.1.0) has no
 * ViewPager with the members the code calls (see ViewPager here). Only the View-container overloads
 * the code overrides.
 */
package android.support.v4.view;

import android.view.View;

public abstract class PagerAdapter {

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	/** Adds the page for position to container and returns the object that stands for it. */
	public abstract Object instantiateItem(View container, int position);

	/** Removes the page object returned by instantiateItem from container. */
	public abstract void destroyItem(View container, int position, Object object);
}

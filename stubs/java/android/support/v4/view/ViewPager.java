/*
 * Stand-in for android.support.v4.view.ViewPager: the support-v4 on Maven Central (19.1.0) lacks
 * addOnPageChangeListener and the rest of what the code calls. A plain paging container: every page
 * of the adapter is created at once and laid out side by side, a horizontal drag moves between pages
 * (no fling animation), and listeners hear of scrolls and of the selected page.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;

	public interface OnPageChangeListener {

		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	private PagerAdapter mAdapter;
	private final List<Object> mItems = new ArrayList<Object>();
	private final List<OnPageChangeListener> mListeners = new ArrayList<OnPageChangeListener>();
	private int mCurItem;
	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private boolean mDragging;

	public ViewPager(Context context) {
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter adapter) {
		if (mAdapter != null) {
			for (int i = 0; i < mItems.size(); i++) {
				mAdapter.destroyItem(this, i, mItems.get(i));
			}
			mItems.clear();
		}
		mAdapter = adapter;
		mCurItem = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				mItems.add(adapter.instantiateItem(this, i));
			}
		}
		requestLayout();
	}

	/** Shows page item (clamped to the pages there are); listeners hear of it when the page changes. */
	public void setCurrentItem(int item) {
		if (mItems.isEmpty()) {
			return;
		}
		item = Math.max(0, Math.min(item, mItems.size() - 1));
		boolean changed = item != mCurItem;
		mCurItem = item;
		// Jumps straight to the page; the support library's ViewPager scrolls smoothly to it once
		// laid out.
		scrollTo(item * getWidth(), 0);
		if (changed) {
			for (int i = 0; i < mListeners.size(); i++) {
				mListeners.get(i).onPageSelected(item);
			}
		}
	}

	public void addOnPageChangeListener(OnPageChangeListener listener) {
		mListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int page = pageOf(child);
			child.layout(page * width, 0, page * width + width, b - t);
		}
		scrollTo(mCurItem * width, 0);
	}

	private int pageOf(View child) {
		for (int i = 0; i < mItems.size(); i++) {
			if (mAdapter.isViewFromObject(child, mItems.get(i))) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - mDownX);
				if (!mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
					startDrag(ev.getX());
				}
				break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mItems.isEmpty()) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
					startDrag(ev.getX());
				}
				if (mDragging) {
					int maxX = (mItems.size() - 1) * getWidth();
					int x = (int) (getScrollX() + mLastX - ev.getX());
					scrollTo(Math.max(0, Math.min(maxX, x)), 0);
					mLastX = ev.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mDragging) {
					mDragging = false;
					// the page more than half shown wins; the same page snaps back
					setCurrentItem(Math.round((float) getScrollX() / getWidth()));
					// Goes from dragging straight to idle; the support library's ViewPager reports
					// SCROLL_STATE_SETTLING (2) while it animates to the page, a state this class
					// lacks.
					dispatchScrollState(SCROLL_STATE_IDLE);
				}
				break;
		}
		return true;
	}

	private void startDrag(float x) {
		mDragging = true;
		mLastX = x;
		getParent().requestDisallowInterceptTouchEvent(true);
		dispatchScrollState(SCROLL_STATE_DRAGGING);
	}

	private void dispatchScrollState(int state) {
		for (int i = 0; i < mListeners.size(); i++) {
			mListeners.get(i).onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int width = getWidth();
		if (width == 0) {
			return;
		}
		int position = l / width;
		int offsetPixels = l - position * width;
		for (int i = 0; i < mListeners.size(); i++) {
			mListeners.get(i).onPageScrolled(position, (float) offsetPixels / width, offsetPixels);
		}
	}
}

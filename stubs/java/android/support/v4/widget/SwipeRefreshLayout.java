/*
 * Stand-in for android.support.v4.widget.SwipeRefreshLayout: the support-v4 on Maven Central (19.1.0)
 * does not have it. A FrameLayout around the content: while enabled, pulling down far enough shows a
 * spinner at the top and calls the refresh listener; setRefreshing(false) hides the spinner.
 */
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener mListener;
	private boolean mRefreshing;
	private final ProgressBar mProgress;
	private final int mTouchSlop;
	/** How far (px, 64dp) a pull must go to start a refresh. */
	private final int mTriggerDistance;
	private float mDownY;
	private boolean mPulling;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mTriggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
		mProgress = new ProgressBar(context);
		mProgress.setIndeterminate(true);
		mProgress.setVisibility(GONE);
		addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/** Shows or hides the spinner; it does not call the listener. */
	public void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
		mProgress.setVisibility(refreshing ? VISIBLE : GONE);
		if (refreshing) {
			mProgress.bringToFront();
		}
	}

	/** The spinner takes the first colour. */
	public void setColorSchemeResources(int... colorResIds) {
		mProgress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorResIds[0])));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled() || mRefreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				mPulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (ev.getY() - mDownY > mTouchSlop) {
					mPulling = true;
				}
				break;
		}
		// Takes over the drag even when the content could still scroll up, unlike the support
		// library.
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || mRefreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (ev.getY() - mDownY > mTouchSlop) {
					mPulling = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mPulling && ev.getY() - mDownY > mTriggerDistance) {
					setRefreshing(true);
					// There is no null check here, unlike the support library, so a refresh with
					// no listener set throws.
					mListener.onRefresh();
				}
				mPulling = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				mPulling = false;
				break;
		}
		return true;
	}
}

/*
 * Runs a draggable floating ball as a single shared popup window over an activity, with a side
 * menu that expands from the ball and an idle timer that shrinks and shakes it. startFloatView
 * builds the view tree once, shows the window at the left edge and passes mHandler to
 * SGFloatViewOntouch, which is also the ball's touch listener; mHandler reacts to message codes
 * for showing, hiding, menu state and clicks. mTimer tracks idleness, closePopTimer collapses the
 * menu and timeTimer drives the shake, all on timer threads that switch to the UI thread before
 * touching views. onDestroyFloatView stops all three timers and drops the instance.
 */
package com.zentavo.mobile.floatView;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.dialog.SGFloatMenuDialog;
import com.zentavo.mobile.dialog.SGHongbaoDialog;
import com.zentavo.mobile.floatView.onlistener.SGFloatMenuOnClick;
import com.zentavo.mobile.floatView.onlistener.SGFloatViewOntouch;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.widget.SGFixedPopupWindow;
import com.zentavo.mobile.widget.view.SGHomeDialog;
import com.zentavo.statistics.util.ScreenUtils;
import com.zentavo.statistics.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SGFloatView extends SGFixedPopupWindow implements View.OnClickListener {

	/**
	 * 左侧
	 */
	private final int POSITIONLEFT = 10013;
	/**
	 * 右侧
	 */
	private final int POSITIONRIGHT = 10022;
	/**
	 * 默认左侧悬浮
	 */
	private int mPosition = POSITIONLEFT;
	private ImageButton mFloatView;
	/**
	 * 悬浮球背景布局
	 */
	private FrameLayout floatBgLayout;
	private Activity mContext;
	private View mParentView;
	/**
	 * 所有控件的布局
	 */
	private View mFloatLayout;
	private SGFloatMenuOnClick mFloatViewOnClick;

	/**
	 * 菜单是否显示
	 */
	private boolean mIsPopMenuShow;
	/**
	 * 父控件宽度
	 */
	private int parentWidth;
	private int parentHeight;

	private static int start;
	private static int end;
	/**
	 * Tick count of the idle timer, one tick per 100 ms, reset to 0 by startTimer and cancelTimer.
	 */
	private int mCnt;
	private Timer mTimer;

	private static SGFloatView mInstance;
	/**
	 * Bound to the main looper, so the view changes made for these messages run on the UI thread
	 * whichever thread sends them.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOWVIEW:
				startTimer();
				mFloatLayout.setVisibility(View.VISIBLE);
				SGFloatViewOntouch.getInstance().setIsPopShow(false);
				break;
			case 10020:
				// 菜单显示
				mIsPopMenuShow = true;
				SGFloatViewOntouch.getInstance().setIsPopShow(true);
				cancelTimer();
				break;
			case 10025:
				// 菜单关闭
				mIsPopMenuShow = false;
				SGFloatViewOntouch.getInstance().setIsPopShow(false);
				startTimer();
				break;
			case 10021:
				// 悬浮球点击
				mFloatViewClick();
				break;
			case 10024:
				SGFloatViewOntouch.getInstance().setIsPopShow(false);
				break;
			case 10002:
				// 隐藏悬浮球
				mFloatLayout.setVisibility(View.GONE);
				break;
			case 10023:
				cancelTimer();
				break;
			case POSITIONRIGHT:
			case POSITIONLEFT:
				// With isHongbaoOpen set to 1, the position codes do not toggle the menu and only
				// restart the idle timer.
				if (ImageUtils.getIntKeyForValue(mContext, "isHongbaoOpen") != 1) {
					if (isLayoutHide) {
						showLayout();
					} else {
						hideLayout();
					}
				} else {
					startTimer();
				}
				break;
			}

			// Runs after every message, so no message can leave the idle timer running while the
			// menu is open.
			if (mIsPopMenuShow) {
				cancelTimer();
			}
		}

	};

	private Timer timeTimer;

	private LinearLayout layoutRight;
	private LinearLayout layoutLeft;
	private int screenWidth;
	private FrameLayout childFloatLayout;
	private int oldX;
	/**
	 * True while the side menu is collapsed; showLayout and hideLayout keep it in step with the
	 * menu layouts.
	 */
	private boolean isLayoutHide = true;

	private LinearLayout rightBackFloatLayout;
	private LinearLayout rightAccountFloatLayout;
	private LinearLayout rightKefuFloatLayout;
	private LinearLayout rightMessageFloatLayout;
	private LinearLayout leftBackFloatLayout;
	private LinearLayout leftAccountFloatLayout;
	private LinearLayout leftKefuFloatLayout;
	private LinearLayout leftMessageFloatLayout;
	/**
	 * Set by update(): "left" when the ball sits on the right half of the screen, so the menu
	 * opens toward the middle.
	 */
	private String side = "right";
	private int positionY = 0;
	private TimerTask closePopTask;
	private boolean closePop = true;
	private int closePopNum = 0;
	private Timer closePopTimer;
	private TextView redPointText;
	static boolean result = false;
	private AnimationSet smallAnimationSet;
	private static final int SHOWVIEW = 10017;

	public SGFloatView() {

	}

	/**
	 * Returns early on a null view or a negative height; otherwise runs a 3 s animator from start
	 * to end whose every frame writes end into the view's layout width.
	 */
	public static void changeViewHeightAnimatorStart(final View view,
			int parentHeight, int productHeight) {
		if (view == null) {
			return;
		}

		if (parentHeight < 0 || productHeight < 0) {
			return;
		}
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.setDuration(3000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams params = view.getLayoutParams();
				params.width = end;
				view.setLayoutParams(params);
			}
		});
		animator.start();
	}

	/**
	 * Creates the instance on first use; onDestroyFloatView clears it, so the next call builds a
	 * fresh window.
	 */
	public static SGFloatView getInstance() {
		if (mInstance == null) {
			mInstance = new SGFloatView();
		}
		return mInstance;
	}

	/**
	 * 启动悬浮按钮接口
	 * 
	 * @param context
	 */
	public void startFloatView(Activity context) {
		mContext = context;
		// The view tree is built only once per instance; later calls just store the new activity
		// and restart the idle timer.
		if (mFloatView == null) {
			LogUtils.d("mFloatView is null");
			initView();
			startTimer();
		} else {
			startTimer();
			LogUtils.d("mFloatView not null");
		}
	}

	private void initView() {
		mFloatLayout = LayoutInflater.from(mContext).inflate(SGR.layout.sg_service_floatwindow, null, false);
		mFloatView = (ImageButton) mFloatLayout.findViewById(SGR.id.img_floatwindows);
		floatBgLayout = (FrameLayout) mFloatLayout.findViewById(SGR.id.layout_floatwindows);
		layoutRight = (LinearLayout) mFloatLayout.findViewById(SGR.id.layout_float_view_content);

		layoutLeft = (LinearLayout) mFloatLayout.findViewById(SGR.id.layout_float_view_content_left);

		redPointText = (TextView) mFloatLayout.findViewById(SGR.id.text_float_red_button);

		layoutRight.setClickable(false);

		layoutLeft.setClickable(false);

		childFloatLayout = (FrameLayout) mFloatLayout.findViewById(SGR.id.layout_floatwindows_child);

		leftBackFloatLayout = (LinearLayout) mFloatLayout.findViewById(SGR.id.layout_float_back_left);

		leftAccountFloatLayout = (LinearLayout) mFloatLayout
				.findViewById(SGR.id.layout_float_account_left);

		leftKefuFloatLayout = (LinearLayout) mFloatLayout.findViewById(SGR.id.layout_float_kefu_left);

		leftMessageFloatLayout = (LinearLayout) mFloatLayout
				.findViewById(SGR.id.layout_float_message_left);

		leftBackFloatLayout.setClickable(true);

		leftBackFloatLayout.setOnClickListener(this);

		leftAccountFloatLayout.setOnClickListener(this);

		leftKefuFloatLayout.setOnClickListener(this);

		leftMessageFloatLayout.setOnClickListener(this);

		rightBackFloatLayout = (LinearLayout) mFloatLayout.findViewById(SGR.id.layout_float_back_right);

		rightAccountFloatLayout = (LinearLayout) mFloatLayout
				.findViewById(SGR.id.layout_float_account_right);

		rightKefuFloatLayout = (LinearLayout) mFloatLayout.findViewById(SGR.id.layout_float_kefu_right);

		rightMessageFloatLayout = (LinearLayout) mFloatLayout
				.findViewById(SGR.id.layout_float_message_right);

		rightBackFloatLayout.setClickable(true);

		rightBackFloatLayout.setOnClickListener(this);

		rightAccountFloatLayout.setOnClickListener(this);

		rightKefuFloatLayout.setOnClickListener(this);

		rightMessageFloatLayout.setOnClickListener(this);
		// The first child of the decor view is the anchor for showAtLocation and the source of
		// parentHeight.
		View parent = ((ViewGroup) mContext.getWindow().getDecorView()).getChildAt(0);
		mParentView = parent;

		parentWidth = ImageUtils.getIntKeyForValue(mContext, "zentavo_main_width");

		screenWidth = ScreenUtils.getScreenWidth(mContext);

		// Read directly; if the parent has not been laid out yet this is 0.
		parentHeight = mParentView.getHeight();
		SGFloatViewOntouch.getInstance().setSGFloatViewOntouch(mContext, mHandler, this, parentWidth,
				parentHeight, layoutRight);

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childFloatLayout
				.getLayoutParams();

		Display defaultDisplay = mContext.getWindowManager().getDefaultDisplay();

		// 屏幕高度减去悬浮布局高度
		int screenHeight = defaultDisplay.getHeight();

		int measureHeight = layoutParams.height;

		// For example, a 1920 px screen and a 200 px layout height leave 1720, which gives
		// positionY 860.
		int remain = (screenHeight - measureHeight);

		// 剩下区域除以2，则为Y坐标
		positionY = remain / 2;

		mFloatView.setOnTouchListener(SGFloatViewOntouch.getInstance());
		mFloatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFloatViewClick();
			}
		});

		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		setContentView(mFloatLayout);

		// The window is anchored at the left edge, vertically centred, and the touch handler
		// records (0, 0) to match.
		if (!isShowing()) {

			showAtLocation(parent, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0);
			SGFloatViewOntouch.getInstance().setRecodePosition(true, 0, 0);

		}

	}

	private void mFloatViewClick() {
		// With isHongbaoOpen set to 1, stops the shake timer and animation, switches to the large
		// image and opens SGHongbaoDialog; in every case the touch handler is told the ball is no
		// longer small.
		if (ImageUtils.getIntKeyForValue(mContext, "isHongbaoOpen") == 1) {
			if (floatBgLayout != null) {
				if (timeTimer != null) {
					timeTimer.cancel();
				}
				floatBgLayout.clearAnimation();
			}
			mFloatView.setBackgroundResource(SGR.drawable.sg_hongbao_float_big);
			SGHongbaoDialog.getInstance(mContext).show();

		}

		SGFloatViewOntouch.getInstance().setIsFloatSmall(false);
	}

	/**
	 * 展开菜单，8秒后自动收起
	 */
	private void showLayout() {
		// Re-arms the auto-close counter from 0. hideLayout() clears this flag, and the next tick
		// then stops the timer.
		closePop = true;
		closePopNum = 0;
		// On "right" the ball is on the left half, and the menu grows rightward with a 200 ms
		// horizontal scale from 0 to 1.
		if (side.equals("right")) {
			ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 1, 1);
			scaleAnimation.setDuration(200);
			layoutRight.startAnimation(scaleAnimation);
			layoutRight.setVisibility(View.VISIBLE);
			layoutLeft.setVisibility(View.GONE);
			// getLayoutParams() is typed as ViewGroup.LayoutParams, so this copy keeps only width
			// and height and drops the Gravity.RIGHT set by the other branch.
			FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(childFloatLayout
					.getLayoutParams());
			childFloatLayout.setLayoutParams(childParams);
		} else {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childFloatLayout
					.getLayoutParams();
			layoutParams.gravity = Gravity.RIGHT;
			childFloatLayout.setLayoutParams(layoutParams);
			layoutLeft.setVisibility(View.VISIBLE);
			layoutRight.setVisibility(View.GONE);
		}

		// Any earlier auto-close timer and task are cancelled so only one counter runs at a time.
		if (closePopTimer != null) {
			closePopTimer.cancel();
			closePopTimer = null;
		}
		closePopTimer = new Timer();
		if (closePopTask != null) {
			closePopTask.cancel();
			closePopTask = null;
		}
		closePopTask = new TimerTask() {
			@Override
			public void run() {
				// Each tick switches to the UI thread, where closePop and closePopNum are read and
				// changed alongside hideLayout.
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (closePop) {
							closePopNum++;
						} else {
							if (closePopTimer != null) {
								closePopTimer.cancel();
								closePopTimer = null;
							}
							closePopNum = 0;
						}
						// Ticks fire at 0 s, 1 s and so on, so the count reaches 8 on the tick at
						// about 7 s and the menu collapses; the next tick sees closePop false and
						// stops the timer.
						if (closePopNum == 8) {
							hideLayout();
						}
					}
				});
			}
		};
		closePopTimer.schedule(closePopTask, 0, 1000);

		isLayoutHide = false;
	}

	/**
	 * 收起菜单
	 */
	private void hideLayout() {
		closePop = false;
		if (side.equals("right")) {
			layoutRight.setVisibility(View.GONE);
		} else {
			// The left menu is made INVISIBLE and keeps its space, while the right one is made
			// GONE.
			layoutLeft.setVisibility(View.INVISIBLE);
		}
		isLayoutHide = true;
	}

	/**
	 * 开启定时器
	 */
	private void startTimer() {
		// Cancelling any running idle timer and zeroing mCnt makes every call start a fresh idle
		// cycle.
		SGFloatViewOntouch.getInstance().setIsFloatSmall(false);
		mCnt = 0;
		if (mTimer != null) {
			mTimer.cancel();
		}
		// The first call on an instance does not notify the touch handler; every later call tells
		// it that a timer started.
		if (!mIsFirLogin) {
			//非第一次登录
			SGFloatViewOntouch.getInstance().isStartTimer(true);
		} else {
			//第一次登录
			mIsFirLogin = false;
		}
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mCnt++;

				// At tick 28 (about 2.8 s) the touch handler is told the ball is small; at tick 30
				// (about 3 s) the shake and redraw below run once and the task ends.
				if (mCnt == 28) {
					SGFloatViewOntouch.getInstance().setIsFloatSmall(true);
				}
				if (mCnt >= 30) {
					// A shake timer of an earlier idle cycle is stopped before this cycle's one.
					if (timeTimer != null) {
						timeTimer.cancel();
					}
					TimerTask timeTask = new TimerTask() {
						@Override
						public void run() {
							mContext.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// dou_status is checked again on every tick, so turning it off
									// stops the shake timer at its next tick.
									if (ImageUtils.getStringKeyForBoolValue(mContext, "dou_status")) {
										startShakeByViewAnim(floatBgLayout, 1f, 1f, 10f, 2000);
									} else {
										if (timeTimer != null) {
											timeTimer.cancel();

										}
									}
								}
							});
						}
					};
					if (ImageUtils.getStringKeyForBoolValue(mContext, "dou_status")) {
						timeTimer = new Timer();
						// A shake starts every 2750 ms, longer than the shake's own 2000 ms scale
						// span.
						timeTimer.schedule(timeTask, 0, 2750);
					}
					// post moves the view work from the timer thread onto the UI thread.
					mFloatView.post(new Runnable() {
						@Override
						public void run() {
							mFloatView.setVisibility(View.VISIBLE);

							if (ImageUtils.getIntKeyForValue(mContext, "isHongbaoOpen") == 1) {
								redPointText.setVisibility(View.GONE);
								mFloatView.setBackgroundResource(SGR.drawable.sg_hongbao_float_small);
							} else {
								mFloatView.setBackgroundResource(SGR.drawable.sg_toolbar_normalbtn_left);
							}
							// Only the right position is moved to the edge; on the left the ball
							// keeps its current place.
							if (mPosition == POSITIONRIGHT)
							{
								getContentView().measure(0, 0);
								// The visible part is 80/162 of the content width: a 324 px wide
								// content gives mWidth 160, and on a 1080 px screen x is 920.
								int mWidth = getContentView().getWidth() * 80 / 162;

								int x = screenWidth - mWidth;

								// When the parent is narrower by less than a quarter of the
								// screen, the ball aligns to the parent instead: a 900 px parent
								// on a 1080 px screen differs by 180, under 270, so x becomes 900
								// - 160 = 740.
								if (screenWidth > parentWidth && parentWidth != 0)
								{
									if (screenWidth - parentWidth < screenWidth / 4)
									{
										x = parentWidth - mWidth;
									}
								}

								// y comes from the touch handler's mScreenY so the height is kept,
								// and -1 keeps the current size; the call ends in the overridden
								// update below, which refreshes side and oldX.
								update(x, SGFloatViewOntouch.getInstance().mScreenY, -1, -1);
							}


						}
					});
					// Stops this task only: mTimer and mCnt may already belong to a newer timer that
					// the main thread started.
					cancel();
				}
			}
		}, 0, 100);
	}

	@Override
	public void update(int x, int y, int width, int height, boolean force) {
		// A move of more than 5 px along x from the last position, such as from 100 to 107,
		// collapses an open menu.
		if (!isLayoutHide && (x - oldX > 5 || (oldX - x > 5))) {
			hideLayout();
			layoutRight.setVisibility(View.GONE);
		}

		// With a 1080 px screen, x 600 is past 540, so side becomes "left"; x 540 or less gives
		// "right".
		if (x > screenWidth / 2) {
			side = "left";
		} else {
			side = "right";
		}

		oldX = x;

		super.update(x, y, width, height, force);
	}

	/**
	 * 取消定时器
	 */
	private void cancelTimer() {
		// Stops the idle cycle before it reaches the small and shake steps; a shake timer already
		// running is left alone.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mCnt = 0;
	}

	/**
	 * 释放资源
	 */
	public void onDestroyFloatView() {
		// 隐藏窗口
		if (isShowing()) {
			dismiss();
		}
		mPosition = POSITIONLEFT;
		SGFloatViewOntouch.getInstance().setIsPopShow(false);
		SGFloatViewOntouch.getInstance().onDestory();
		cancelTimer();
		if (timeTimer != null) {
			timeTimer.cancel();
		}
		if (closePopTimer != null) {
			closePopTimer.cancel();
		}
		mInstance = null;
	}

	/**
	 * True for a new instance and cleared by its first startTimer call.
	 */
	private boolean mIsFirLogin = true;


	/**
	 * 抖动动画
	 *
	 * @param view        容器view
	 * @param scaleSmall  起始缩放比例
	 * @param scaleLarge  结束缩放比例
	 * @param shakeDegree 角度
	 * @param time        总时长
	 */
	private void startShakeByViewAnim(View view, float scaleSmall, float scaleLarge, float shakeDegree, long time) {
		if (view != null) {
			// 缩放动画
			Animation scaleAnimation = new ScaleAnimation(scaleSmall, scaleLarge, scaleSmall, scaleLarge);

			// 旋转动画(在-shakeDegree与shakeDegree之间来回旋转)
			Animation rotateAnimation = new RotateAnimation(-shakeDegree, shakeDegree, Animation.RELATIVE_TO_SELF, 0.7f,
					Animation.RELATIVE_TO_SELF, 0.7f);
			scaleAnimation.setDuration(time);

			rotateAnimation.setDuration(time / 10);
			// 重复模式(顺时针逆时针交替）
			rotateAnimation.setRepeatMode(Animation.REVERSE);
			// 重复次数
			rotateAnimation.setRepeatCount(10);
			// Each call builds a new set, and starting it replaces whatever animation the view was
			// running.
			smallAnimationSet = new AnimationSet(false);
			// 添加到动画集合中
			smallAnimationSet.addAnimation(scaleAnimation);
			smallAnimationSet.addAnimation(rotateAnimation);

			view.startAnimation(smallAnimationSet);
		}
	}

	@Override
	public void onClick(View v) {
		// Every menu entry has a left and a right copy, so each check compares against both; the
		// back, account and message entries also collapse the menu.
		if (v == rightBackFloatLayout || v == leftBackFloatLayout) {
			hideLayout();
		}
		if (v == leftAccountFloatLayout || v == rightAccountFloatLayout) {
			SGHomeDialog.getInstance(mContext, null).show();
			hideLayout();
		}
		if (v == leftMessageFloatLayout || v == rightMessageFloatLayout) {
			SGFloatMenuDialog.getInstance(mContext).show();
			hideLayout();
		}
		if (v == leftKefuFloatLayout || v == rightKefuFloatLayout) {
			// If the client check fails a toast asks for the install; otherwise the fixed URL
			// opens through ACTION_VIEW and the menu stays open.
			if (!ImageUtils.isQQClientAvailable(mContext)) {
				ToastUtils.toastShow(mContext, "请安装QQ");
			} else {
				String qqUrl = "https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true";
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
			}
		}

	}
}

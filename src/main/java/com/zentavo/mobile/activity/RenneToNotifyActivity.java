/*
 * Shows a full-screen game notice image in a centred box whose size comes from the launching
 * intent, with a back button in the box's top-right corner. onCreate reads the size and image
 * address, decodes a copy saved on disk and named after the game ID metadata, and builds the
 * views. addView then starts a download through SGDownUtil, and its completion callback caches and
 * shows the new bitmap. The back button, back key and back press all go through loginAfterFinish,
 * which lets SGShowGameNotice carry on its login flow before the activity closes.
 */
package com.zentavo.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.defineview.RoundCornerImageView;
import com.zentavo.mobile.gamenotice.SGShowGameNotice;
import com.zentavo.mobile.netControl.SGDownUtil;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.statistics.util.Util;

import java.io.File;

public class RenneToNotifyActivity extends Activity {

	private int mWidth;
	private int mHeight;
	private String mPath;
	private RelativeLayout mLayout;
	private Bitmap mBitmap;
	private String mFileName;
	private RoundCornerImageView mImgShow;
	private RoundCornerImageView mImgBack;
	/**
	 * Given to SGDownUtil.down; on any message it shows mBitmap, the copy decoded from external
	 * storage in onCreate, which is null when that file could not be decoded.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mImgShow.setScaleType(ImageView.ScaleType.FIT_XY);
			mImgShow.setImageBitmap(mBitmap);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(SGR.layout.sg_gamenotice);
		Intent intent = getIntent();
		// Missing extras fall back to WRAP_CONTENT, so the notice box then sizes to its content.
		mWidth = intent.getIntExtra("width",
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mHeight = intent.getIntExtra("height",
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mPath = intent.getStringExtra("address");
		// The game ID from metadata, as a string, names both the file read from disk here and the
		// cache entry written in addView.
		mFileName = Util.getIntFromMateData(this, "ZENTAVO_GAME_ID") + "";
		mBitmap = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory()
				+ File.separator
				+ "zentavoDownload"
				+ File.separator + mFileName);
		// Must be set before addView, which adds the notice box into this layout.
		mLayout = (RelativeLayout) findViewById(SGR.id.sg_img_gamenotife);
		addView();

	}

	private void addView() {
		// Inner box of mWidth by mHeight, centred. The image fills it, and the back button is
		// added after the image, so it is drawn on top at the right edge.
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				mWidth, mHeight);
		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		final RelativeLayout reLayout = new RelativeLayout(this);
		reLayout.setLayoutParams(relativeParams);
		mLayout.addView(reLayout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		mImgShow = new RoundCornerImageView(this);
		reLayout.addView(mImgShow, params);
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mImgBack = new RoundCornerImageView(this);
		mImgBack.setImageResource(SGR.drawable.sg_pop_back);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		reLayout.addView(mImgBack, backParams);
		mImgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loginAfterFinish();
			}
		});

		// The callback ignores a null object. A non-zero length is saved in shared preferences
		// under "zentavo_image_length", and the bitmap is cached under mFileName before it is
		// shown.
		SGDownUtil.down(this, mHandler, 1, mPath,
				new SGDownUtil.OnDownCompelet() {

					@Override
					public void downCompelet(String fileName, Object object,
							int imageLength, Context conntext) {
						if (object != null) {
							if (imageLength != 0) {
								ImageUtils.setSharePreferences(conntext,
										"zentavo_image_length", imageLength);
							}
							Bitmap bitmap = (Bitmap) object;
							ImageUtils.addImageToCache(bitmap, mFileName);
							mImgShow.setScaleType(ImageView.ScaleType.FIT_XY);

							mImgShow.setImageBitmap(bitmap);
						}
					}
				});

	}

	/**
	 * SGShowGameNotice is told first, so the login flow continues once the notice is dismissed.
	 */
	private void loginAfterFinish() {

		SGShowGameNotice.getInstance().doLoginAfterShowNotice();
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loginAfterFinish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs loginAfterFinish directly and returns false; other keys keep their
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			loginAfterFinish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

/*
 * An ImageView that clips everything it draws to a rounded rectangle covering the whole view, and
 * only then lets the normal image drawing run. Each constructor sets up a stroke-style,
 * anti-aliased paint. onDraw rebuilds the clip path from the current width and height on every
 * draw, so the corners follow any resize.
 */
package com.zentavo.mobile.defineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 该类用于实现图片圆角的效果
 *
 */
public class RoundCornerImageView extends ImageView {

	private Paint paint = new Paint();

	public RoundCornerImageView(Context context) {
		super(context);

		paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG); // 去除画笔锯齿
		paint.setAntiAlias(true); // 去除画笔锯齿
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG); // 去除画笔锯齿
		paint.setAntiAlias(true); // 去除画笔锯齿
	}

	public RoundCornerImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG); // 去除画笔锯齿
		paint.setAntiAlias(true); // 去除画笔锯齿
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Path clipPath = new Path();
		int w = this.getWidth();
		int h = this.getHeight();
		// The rectangle spans the full view, from (0,0) to (w,h), and uses the same 15-pixel
		// radius on x and y, so each corner is a quarter circle.
		clipPath.addRoundRect(new RectF(0, 0, w, h), 15.0f, 15.0f, Path.Direction.CW);// 15是圆角半径
		// The clip has to be set before super.onDraw, because a clip applied after the image is
		// drawn would not change it.
		canvas.clipPath(clipPath);// 裁剪画布，并设置其填充的形状
		super.onDraw(canvas);
	}
}

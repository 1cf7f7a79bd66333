package com.lanteria.alert;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Shows the frame that ClockThread draws; a shake moves the clock to its next colour.
 */
final class AlertView extends View
{
	Canvas canvas;
	Bitmap bitmap;
	int[] colors = { Color.GREEN, Color.CYAN, Color.YELLOW, Color.MAGENTA, Color.WHITE };
	int colorIndex;
	Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
	
	// The colon's blink: alpha runs between 0 and 255, one way or the other as alphaStep is 1 or -1.
	int alpha = 255;
	int alphaStep = -1;

	AlertView(Alert alert)
	{
		super(alert);
		
		String color = AlertManager.getPreference(alert, "color");
		// Absent, the index stays 0, green. A stored one keeps the last shaken colour across
		// starts.
		if (color != null)
			this.colorIndex = Integer.parseInt(color);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Screen-sized and drawn at 0, 0, so the frame covers a view that fills the screen.
		this.bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		this.canvas = new Canvas(this.bitmap);
		
		// Sizes by textScale and places by drawScale, on the 800 x 480 layout.
		double t = AlertManager.textScale;
		double d = AlertManager.drawScale;
		new ClockThread(this, (int) (260 * t), (int) (8 * d), (int) (280 * d), (int) (330 * d), (int) (134 * d),
				(int) (32 * t), (int) (8 * t), (int) (640 * d), (int) (110 * d), (int) (200 * t), (int) (260 * d),
				(int) (400 * d), (int) (640 * d), (int) (180 * d)).start();
	}

	void onShake(Alert alert)
	{
		// Wraps from WHITE, index 4, back to GREEN, index 0.
		this.colorIndex = (this.colorIndex + 1) % this.colors.length;
		// Stored at once, so a new clock screen opens in this colour.
		AlertManager.putPreference(alert, "color", String.valueOf(this.colorIndex));
	}

	@Override
	protected void onDraw(Canvas c)
	{
		c.drawBitmap(this.bitmap, 0, 0, null);
	}
}

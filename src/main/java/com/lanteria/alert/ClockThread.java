/*
 * Redraws the alarm clock face onto an AlertView's bitmap roughly every 100 ms in an endless loop.
 * Each pass clears the bitmap to black and draws dim "88" placeholders under the 12-hour time,
 * then the AM/PM mark, a colon whose alpha ramps up and down, the seven weekday labels with
 * today's lit, and a fixed label. It then calls postInvalidate so the view repaints on the UI
 * thread. Positions and text sizes are fixed at construction, while colors, typeface and the
 * colon's alpha state are read from and written to the view.
 */
package com.lanteria.alert;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class ClockThread extends Thread {
	
	/**
	 * Pixel sizes and coordinates, all set once by the constructor; weekday x positions are not
	 * among them and come from AlertManager.drawScale.
	 */
	private final int timeTextSize ;
	private final int hourX ;
	private final int baseY ;
	private final int minuteX ;
	private final int hourSmallX ;
	private final int weekTextSize ;
	private final int shadowRadius ;
	private final int ampmX ;
	private final int ampmY ;
	private final int colonTextSize ;
	private final int colonY ;
	private final int weekY ;
	private final int flagX ;
	private final int flagY ;
	final AlertView view;

	ClockThread(final AlertView _view , final int _timeTextSize , final int _hourX,
			final int _baseY,final int _minuteX,final int _hourSmallX,
			final int _weekTextSize,final int _shadowRadius,final int _ampmX,
			final int _ampmY,final int _colonTextSize,final int _colonY,final int _weekY,
			final int _flagX,final int _flagY ){
		super();
		view = _view;
		timeTextSize = _timeTextSize ;
		hourX  = _hourX ;
		baseY  = _baseY ;
		minuteX  = _minuteX ;
		hourSmallX  = _hourSmallX ;
		weekTextSize = _weekTextSize ;
		shadowRadius = _shadowRadius ;
		ampmX  = _ampmX ;
		ampmY  = _ampmY ;
		colonTextSize  = _colonTextSize ;
		colonY  = _colonY ;
		weekY  = _weekY ;
		flagX  = _flagX ;
		flagY  = _flagY ;
	}


	@Override
	public final void run() {
		while (true) {
			try {
				// An interrupt is printed and the loop goes on.
				sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			view.canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			view.bitmap.eraseColor(Color.BLACK);
			Date date = new Date() ;
			int hour = date.getHours();
			String minute = new SimpleDateFormat("mm").format(new Date()) ;
			Paint paint = new Paint();
			paint.setColor(view.colors[view.colorIndex]);
			paint.setTypeface(view.typeface);
			
			paint.setTextSize(timeTextSize);
			paint.setAntiAlias(true);
			paint.setAlpha(40);
	        view.canvas.drawText("88", hourX, baseY, paint);
	        view.canvas.drawText("88", minuteX, baseY, paint);
	        paint.setAlpha(255);
	        // Hours 13 to 23 become 1 to 11; 0 and 12 are drawn as they are.
	        if(hour>12){
	        	hour = hour - 12 ;
	        }
	        paint.setShadowLayer(shadowRadius, 0, 0, view.colors[view.colorIndex]);
	        // Single-digit hours are drawn from hourSmallX instead of hourX.
	        if(hour<10){
		        view.canvas.drawText(String.valueOf(hour), hourSmallX, baseY, paint);
	        }else{
		        view.canvas.drawText(String.valueOf(hour), hourX, baseY, paint);
	        }
	        view.canvas.drawText(minute, minuteX, baseY, paint);

			paint.setTextSize(weekTextSize);
			String ampm = new SimpleDateFormat("a").format(new Date()) ;
	        paint.setShadowLayer(shadowRadius, 0, 0, view.colors[view.colorIndex]);
	        view.canvas.drawText(ampm, ampmX, ampmY, paint);
	        
			paint.setAlpha(255);

	        paint.setTextSize(colonTextSize);
	        
	        // Colon fade: alpha moves 40 per pass and bounces at 0 and 255. With a step of 1, 240
	        // becomes 280, is clamped to 255, and the step turns to -1.
	        view.alpha = view.alpha + (view.alphaStep * 40);
	        if(view.alpha>255){
	        	view.alphaStep = view.alphaStep * -1 ;
	        	view.alpha = 255;
	        }
	        if(view.alpha<0){
	        	view.alphaStep = view.alphaStep * -1 ;
	        	view.alpha = 0;
	        }
	        paint.setAlpha(view.alpha);        
	        paint.setShadowLayer(0, 0, 0, view.colors[view.colorIndex]);
	        view.canvas.drawText(":", timeTextSize, colonY, paint);

	        paint.setAlpha(255);

	        paint.setTextSize(weekTextSize);
	        String[] weeks = {
	                "周一","周二","周三","周四","周五","周六","周日"
	        };
	 		paint.setAlpha(40);
	        for(int i=0;i<weeks.length;i++){
	        	int x = (int)((i*80+120)*AlertManager.drawScale) ;
	        	view.canvas.drawText(weeks[i], x, weekY, paint);
	        }
	        
	        Calendar cal = Calendar.getInstance();
	        cal.setTime(date);
	        // Monday to Saturday (2 to 7) map to 1 to 6 and Sunday (1) to 7, then the minus one
	        // gives an index 0 to 6 into weeks; Wednesday is 4, then 3, then 2.
	        int cur = cal.get(Calendar.DAY_OF_WEEK);
	        if (cur == Calendar.SUNDAY) { 
	        	cur = 7 ; 
	        } else { 
	        	cur = cur - 1; 
	        } 
	        cur = cur - 1 ; 
	        
	        paint.setAlpha(255);
	        paint.setShadowLayer(shadowRadius, 0, 0, view.colors[view.colorIndex]);
	        // Today's label is drawn again at full alpha with a shadow over its dim copy; for
	        // Wednesday x is (2*80+120)*drawScale, that is 280*drawScale.
	        view.canvas.drawText(weeks[cur], (int)((cur*80+120)*AlertManager.drawScale), weekY, paint);

	        
	        view.canvas.drawText("闹铃", flagX, flagY, paint);
	        // postInvalidate is used because this code runs off the UI thread.
	        view.postInvalidate();
			
		}
	}
}

package com.lanteria.alert;

import android.widget.SeekBar;
import android.widget.TextView;

final class SnoozeSeekBarListener implements SeekBar.OnSeekBarChangeListener 
{
	final SnoozeRowClickListener parent;
	private final TextView display;
	SnoozeSeekBarListener(final SnoozeRowClickListener s,final TextView t)
	{
		this.parent=s;
		this.display=t;
	}
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
	{
		if (seekBar.getProgress()==0)
		{
            display.setText("取消再响");
		}
		else
		{
            display.setText(seekBar.getProgress()+"分钟");
		}
		// Written on every change, including non-user ones, to the dialog's value only, so
		// cancelling the dialog leaves alertData as it was.
		parent.snoozeMinutes=seekBar.getProgress();
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		
	}
}

package com.lanteria.alert;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amdroidalarmclock.dubuco.R;

/**
 * Opens the snooze dialog; zero minutes means snooze is off and shows "取消再响" instead of a minute
 * count.
 */
final class SnoozeRowClickListener implements View.OnClickListener
{
	final AlertSettingAdapter host;
	/**
	 * The settings row's value text; the confirm listener rewrites it.
	 */
	private final TextView display;
	// The bar's minutes while the dialog is open; only the confirm listener puts them into
	// host.alertData.
	int snoozeMinutes;
	SnoozeRowClickListener(AlertSettingAdapter a, final TextView t)
	{
		this.host=a;
		this.display=t;
	}

	@Override
	public final void onClick(View v) 
	{
        AlertDialog.Builder builder=new AlertDialog.Builder(host.setting);  
        builder.setTitle("再响");
        // textView1 keeps the layout's own caption here, whereas the duration dialog sets its own.
        View view=host.inflater.inflate(R.layout.alert_again,null);  
        final TextView seekBarText=(TextView) view.
        		findViewById(R.id.textView);  
        // The label is set before the seek bar listener exists, so it must be filled here from the
        // stored value.
        if (host.alertData.snoozeMinutes==0)
        {
            seekBarText.setText("取消再响");
        }
        else
        {
            seekBarText.setText(host.alertData.snoozeMinutes+"分钟");
        }
        SeekBar seekBar=(SeekBar)view.findViewById(R.id.seekBar);  
        // Progress is taken directly as minutes, so the bar's maximum in the layout caps the
        // snooze length.
        seekBar.setProgress(host.alertData.snoozeMinutes);
        // Reset on each open, so a value that was moved and cancelled does not carry into the next
        // confirm.
        snoozeMinutes=host.alertData.snoozeMinutes;
        // Attached after setProgress, so the starting position never reaches the listener.
        seekBar.setOnSeekBarChangeListener(new SnoozeSeekBarListener(this,seekBarText));
        builder.setView(view);  
        // Moving the bar changes only this.snoozeMinutes; confirm puts it into alertData, refreshes
        // the display and saves.
        builder.setPositiveButton("确定",new SnoozeConfirmListener(this,display));  
        builder.setNegativeButton("取消",new SnoozeCancelListener(this));  
        AlertDialog dialog=builder.create();  
        dialog.show();
	}
}

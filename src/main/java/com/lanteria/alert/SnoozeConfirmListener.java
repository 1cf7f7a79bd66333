/*
 * Commits the snooze minutes picked in the dialog into alertData, shows them in the row's display
 * and saves the alert.
 */
package com.lanteria.alert;

import android.content.DialogInterface;
import android.widget.TextView;

final class SnoozeConfirmListener implements DialogInterface.OnClickListener 
{
	final SnoozeRowClickListener parent;
	private final TextView display;
	
	SnoozeConfirmListener(final SnoozeRowClickListener s,
			final TextView t)
	{
		this.parent=s;
		this.display=t;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
        // Copying happens only here, so a dialog closed by cancel never changes alertData.
        parent.host.alertData.snoozeMinutes=parent.snoozeMinutes;
        // Zero means snooze off and gets its own label, while any other value n shows as n
        // followed by the minutes suffix, for example 10 becomes "10分钟".
        if (parent.host.alertData.snoozeMinutes==0)
        {
            display.setText("取消再响");
        }
        else
        {
            display.setText(parent.host.alertData.snoozeMinutes+"分钟");
        }
        AlertManager.saveAlert(parent.host.alertData);
	}
}

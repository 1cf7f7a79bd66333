package com.lanteria.alert;

import android.content.DialogInterface;
import android.widget.TextView;

final class RepeatConfirmListener implements DialogInterface.OnClickListener 
{
	final RepeatClickListener parent;
	private final String[] items;
	private final TextView display;
	
	RepeatConfirmListener(final RepeatClickListener r,
			final String[] s,final TextView t)
	{
		this.parent=r;
		this.items=s;
		this.display=t;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
        StringBuffer sb=new StringBuffer();
		// Index i in weekdays must match items[i]; a longer weekdays would overrun items.
		for (int i=0; i<parent.host.alertData.weekdays.size(); i++)
			if (parent.host.alertData.weekdays.get(i))
				sb.append(items[i]+",");
        // Drop the trailing comma, if any day was selected
        String text=sb.toString();
        // For example "Mon,Tue," becomes "Mon,Tue"; with no days selected the text stays empty.
        display.setText(text.length()>0
        		? text.substring(0,text.length()-1) : text);
        // Only confirming saves; the selection itself was already stored on each tick.
        AlertManager.saveAlert(parent.host.alertData);
	}
}

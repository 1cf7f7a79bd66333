/*
 * Opens a multi-choice dialog for picking repeat days from items when a row is clicked. Ticks go
 * through RepeatChoiceListener into host.alertData.weekdays. Confirm lists the chosen item names
 * in display and saves, and cancel changes nothing.
 */
package com.lanteria.alert;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

final class RepeatClickListener implements View.OnClickListener 
{
	final AlertSettingAdapter host;
	private final boolean[] checked;
	private final String[] items;
	private final TextView display;
	
	RepeatClickListener(AlertSettingAdapter a,final String[] s,
			final boolean[] c, final TextView t)
	{
		this.host=a;
		this.items=s;
		this.checked=c;
		this.display=t;
	}

	@Override
	public final void onClick(View v) 
	{
        AlertDialog.Builder builder=new AlertDialog.Builder(host.setting);  
        builder.setTitle("重复");  
        // The same checked array goes to both the dialog and RepeatChoiceListener, so ticks stay
        // in it across openings, even after a cancel.
        builder.setMultiChoiceItems(items,checked,
        		new RepeatChoiceListener(this,checked));  
        builder.setPositiveButton("确定",
        		new RepeatConfirmListener(this,items,display));  
        builder.setNegativeButton("取消",new RepeatCancelListener(this));  
        AlertDialog dialog=builder.create();  
        dialog.show();  
	}
}

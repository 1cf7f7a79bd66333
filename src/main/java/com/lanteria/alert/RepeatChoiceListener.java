package com.lanteria.alert;

import android.content.DialogInterface;

final class RepeatChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
	final RepeatClickListener parent;
	private final boolean[] checked;
	RepeatChoiceListener(final RepeatClickListener r,final boolean[] c)
	{
		this.parent=r;
		this.checked=c;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which,boolean isChecked)
	{
		// Each tick rewrites the whole weekdays list, so it always mirrors checked in size and
		// order.
		this.checked[which]=isChecked;
		// Rebuild the stored repeat days from the current selection
		parent.host.alertData.weekdays.clear();
		for (int i=0; i<checked.length; i++)
			parent.host.alertData.weekdays.add(checked[i]);
	}
}

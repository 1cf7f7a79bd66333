package com.lanteria.alert;

import android.view.View;
import android.widget.CheckBox;

/**
 * A click on the enabled row does what a click on its checkbox does.
 */
final class CheckBoxRowClickListener implements View.OnClickListener
{
	CheckBoxRowClickListener(AlertSettingAdapter adapter,
			          CheckBox checkBox)
	{
		this.adapter=adapter;
		
		// This row's own box. The row forwards its click unchanged, so both store the flag the
		// same way.
		this.checkBox=checkBox;
	}

	final AlertSettingAdapter adapter;
	
	private final CheckBox checkBox;
	
	public final void onClick(View paramView)
	{
		// The box toggles itself and stores the flag through its CheckBoxClickListener.
		this.checkBox.performClick();
	}
	
}

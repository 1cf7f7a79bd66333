/*
 * Copies the checkbox's checked state into the settings adapter's AlertData as enabled and saves
 * the alert on every tap.
 */
package com.lanteria.alert;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickListener implements View.OnClickListener
{
	CheckBoxClickListener(AlertSettingAdapter adapter,
			          CheckBox checkBox)
	{
		this.adapter=adapter;
		
		this.checkBox=checkBox;
	}

	final AlertSettingAdapter adapter;
	
	private final CheckBox checkBox;
	
	public final void onClick(View paramView)
	{
		// CheckBox toggles itself before calling its click listener, so isChecked already gives
		// the new state.
		this.adapter.alertData.enabled=this.checkBox.isChecked();
		
		AlertManager.saveAlert(this.adapter.alertData);
	}
	
}

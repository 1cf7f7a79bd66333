package com.lanteria.alert;

import android.view.View;
import android.widget.CheckBox;

/**
 * A click on the enabled row toggles its checkbox and saves it, as a click on the box does.
 */
final class CheckBoxRowClickListener implements View.OnClickListener
{
	CheckBoxRowClickListener(AlertSettingAdapter adapter,
			          CheckBox checkBox)
	{
		this.adapter=adapter;
		
		this.checkBox=checkBox;
	}

	final AlertSettingAdapter adapter;
	
	private final CheckBox checkBox;
	
	public final void onClick(View paramView)
	{
		this.checkBox.toggle();
		
		this.adapter.alertData.enabled=this.checkBox.isChecked();
		
		AlertManager.saveAlert(this.adapter.alertData);
	}
	
}

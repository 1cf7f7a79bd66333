/*
 * Handles the add button in the alert list's last row. It builds a fresh AlertData with default
 * values and opens AlertSetting with it in add mode, then finishes the list screen so the settings
 * screen replaces it.
 */
package com.lanteria.alert;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.amdroidalarmclock.dubuco.R;

final class AddAlertClickListener implements View.OnClickListener 
{
	AddAlertClickListener(AlertListAdapter localAlertListAdapter)
	{
		this.adapter=localAlertListAdapter;
	}
	
	final AlertListAdapter adapter;

	public final void onClick(View paramView) {
		Intent alertSetting = new Intent(this.adapter.alertList, AlertSetting.class);

		AlertData alertData = new AlertData();
		
		Bundle bundle = new Bundle();
		
		bundle.putSerializable("vo", alertData);
		// The add extra is 1 here and 0 when AlertItemClickListener opens an existing row.
		bundle.putSerializable("add", Integer.valueOf(1));
		
		alertSetting.putExtras(bundle);
		this.adapter.alertList.startActivityForResult(alertSetting, 11);

		// Build.VERSION.SDK is the API level as a string, so it is parsed first; the zoom
		// transition is applied only from level 5 (ECLAIR) upward.
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR)
			this.adapter.alertList.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		
		this.adapter.alertList.finish();
	}
}

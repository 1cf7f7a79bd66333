/*
 * Opens AlertSetting for the tapped alert in the list, passing its AlertData under vo with add
 * flag 0. It then finishes the list activity, as the add and delete handlers also do.
 */
package com.lanteria.alert;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.amdroidalarmclock.dubuco.R;

import java.io.Serializable;
import java.util.List;

final class AlertItemClickListener implements AdapterView.OnItemClickListener
{
	AlertItemClickListener(AlertList alertList,
			          List paramList)
	{
		this.alertList=alertList;
		
		this.list = paramList;
	}
	
	private final List list;
	
	final AlertList alertList;
	
	public final void onItemClick(AdapterView paramAdapterView,
			          View paramView, int paramInt, long paramLong)
	{
		// The last position is the add row drawn by AlertListAdapter, and its image has its own
		// listener, so taps on that row are ignored here.
		if (paramInt == this.list.size() - 1)
			return;
		
		Intent alertSetting = new Intent(this.alertList, AlertSetting.class);

		Bundle bundle = new Bundle();
		
		// The raw list holds AlertData elements, which are Serializable, so the cast lets them go
		// into the bundle.
		bundle.putSerializable("vo", (Serializable) this.list.get(paramInt));
		bundle.putSerializable("add", Integer.valueOf(0));
		
		alertSetting.putExtras(bundle);
		this.alertList.startActivityForResult(alertSetting, 11);

		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR)
			this.alertList.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

		this.alertList.finish();
	}

}

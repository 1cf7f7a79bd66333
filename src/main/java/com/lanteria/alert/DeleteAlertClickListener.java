/*
 * Deletes one alert from the alert table by its id and shows a 删除成功 toast. It then starts a new
 * AlertList and finishes the current one, so a fresh list screen replaces it.
 */
package com.lanteria.alert;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.amdroidalarmclock.dubuco.R;

final class DeleteAlertClickListener implements View.OnClickListener
{
	DeleteAlertClickListener(AlertListAdapter localAlertListAdapter,
			          AlertData paramAlertData)
	{
		this.adapter=localAlertListAdapter;
		this.alertData = paramAlertData;
	}

	private final AlertData alertData;
	
	final AlertListAdapter adapter;
	
	public final void onClick(View paramView)
	{
		// Uses the id of the AlertData bound when this row was rendered, not the row position.
		AlertManager.execSql("delete from alert where id="+alertData.id);
		
        Toast.makeText(this.adapter.alertList,"删除成功", Toast.LENGTH_LONG).show();
        
        Intent alertList = new Intent(this.adapter.alertList, AlertList.class);

        this.adapter.alertList.startActivityForResult(alertList, 11);
        
        // The same API-level gate as the other screen switches, applied before the zoom animation.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR)
        	this.adapter.alertList.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		
		this.adapter.alertList.finish();
	}
}

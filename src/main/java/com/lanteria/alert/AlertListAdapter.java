/*
 * Renders the alert list. Each position except the last shows one AlertData's time and repeat days
 * with a delete button, and the last position is an add row. Row backgrounds come from
 * alertList.colors at the same index, so that list needs at least as many entries as alerts.
 * Delete and add taps go to DeleteAlertClickListener and AddAlertClickListener, which reach back
 * through alertList to switch screens.
 */
package com.lanteria.alert;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amdroidalarmclock.dubuco.R;

import java.util.List;

final class AlertListAdapter extends BaseAdapter {
	public AlertListAdapter(AlertList al, Activity paramActivity,
			                List paramList)
	{
		this.alertList=al;
		
		this.inflater = LayoutInflater.from(paramActivity);
		this.alerts = paramList;
	}

	private LayoutInflater inflater;

	List alerts;

	final AlertList alertList;
	
	public final int getCount()
	{
		return this.alerts.size();
	}

	public final Object getItem(int paramInt) {
		// Returns the position itself rather than the alert; code that needs the AlertData reads
		// alerts directly.
		return Integer.valueOf(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup)
	{
		// The cast runs before the branch, so the trailing element that stands for the add row
		// must also be an AlertData or null.
		AlertData alertData = (AlertData) this.alerts.get(paramInt);
		if (paramInt != this.alerts.size() - 1)
		{
			// A new row is inflated on every call and paramView is never reused, so each row's
			// delete listener is bound to that position's data.
			paramView = this.inflater.inflate(R.layout.m_list2,null);
			
			LinearLayout ll=(LinearLayout)paramView.findViewById(R.id.item);
			ll.setBackgroundColor((Integer)this.alertList.colors.get(paramInt));
			
			TextView textView1 = (TextView) paramView
					.findViewById(R.id.timeTextView);
			TextView textView2 = (TextView) paramView
					.findViewById(R.id.weekTextView);
			
			ImageView deleteAlert = (ImageView) paramView.findViewById(R.id.delete);
			deleteAlert.setOnClickListener(new DeleteAlertClickListener(this,alertData));
			
			textView1.setText(alertData.time);
			
			String[] arrayOfString=new String[]{"周一","周二","周三","周四","周五","周六","周日"};
			
			StringBuffer sb=new StringBuffer();
			// Indices must stay below 7 to fit the label array. For example, Monday, Tuesday and
			// Friday on gives 周一,周二,周五 once the trailing comma is removed.
			for (int j = 0; j < alertData.weekdays.size(); j++)
	        {
	          if (!alertData.weekdays.get(j))
	        	  continue;
	          sb.append(arrayOfString[j]+",");
	        }
			// If no weekday is set the buffer is empty and there is no comma to remove.
			if (sb.length() > 0)
				sb.deleteCharAt(sb.toString().length()-1);
			textView2.setText(sb.toString());
		}
		else
		{
			paramView = this.inflater.inflate(R.layout.m_list_22, null);
			LinearLayout ll=(LinearLayout)paramView.findViewById(R.id.item);
			ll.setBackgroundColor((Integer)this.alertList.colors.get(paramInt));
			
			ImageView addAlert = (ImageView) paramView.findViewById(R.id.add_alert);
			addAlert.setOnClickListener(new AddAlertClickListener(this));
		}
		return paramView;
	}
}

/*
 * Holds the icon, title, summary and enable check box views of one settings row, together with the
 * AlertSetting it belongs to.
 */
package com.lanteria.alert;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	public ImageView iconView;
	public TextView summaryView;
	public TextView titleView;
	public CheckBox enableBox ;
	
	final AlertSetting setting;

	ViewHolder(final AlertSetting _setting){
		setting = _setting;
	}
	

}

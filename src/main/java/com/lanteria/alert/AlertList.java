package com.lanteria.alert;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored alarms, and last the row that adds a new one.
 */
public final class AlertList extends Activity
{
	/**
	 * One background colour for each row, the add row included.
	 */
	List colors = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// A copy, so the add row goes into this screen's list only.
		List list = new ArrayList(AlertManager.loadAlertList());
		// The add row is an AlertData too, since the adapter casts every element.
		list.add(new AlertData());
		
		// Filled after the add row is in, so there is one colour per adapter row, alternating from
		// the first.
		for (int i = 0; i < list.size(); i++)
			this.colors.add(i % 2 == 0 ? Color.rgb(0x1E, 0x50, 0x8C) : Color.rgb(0x2D, 0x6E, 0x3C));
		
		ListView listView = new ListView(this);
		listView.setAdapter(new AlertListAdapter(this, this, list));
		listView.setOnItemClickListener(new AlertItemClickListener(this, list));
		setContentView(listView);
	}
}

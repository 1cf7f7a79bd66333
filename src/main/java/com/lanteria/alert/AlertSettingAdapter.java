/*
 * Builds a fixed nine-row settings list for one AlertData. The rows are a header, the enabled
 * checkbox, time, repeat days, snooze, duration, a ringtone section header, ringtone and volume.
 * Each row inflates a fresh layout and shows the current value from alertData. It also attaches a
 * listener that edits that same AlertData instance. The time row also stores its summary view in
 * setting.timeView so AlertTimeSetListener can refresh it.
 */
package com.lanteria.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.amdroidalarmclock.dubuco.R;

final class AlertSettingAdapter extends BaseAdapter
{
	public AlertSettingAdapter(AlertSetting paramAlertSetting,AlertData paramAlertData) 
	{
		this.setting = paramAlertSetting;

		this.inflater = LayoutInflater.from(paramAlertSetting);
		this.alertData = paramAlertData;
	}

	/**
	 * Row listeners read this object through adapter.alertData when clicked rather than keeping
	 * their own reference.
	 */
	AlertData alertData;

	LayoutInflater inflater;

	final AlertSetting setting;
	
	/**
	 * Must match the position branches in getView; positions 0 to 8 each have one, and anything
	 * else yields null.
	 */
	public final int getCount() {
		return 9;
	}

	public final Object getItem(int paramInt) 
	{
		return paramInt;
	}

	public final long getItemId(int paramInt) 
	{
		return paramInt;
	}

	/**
	 * The position picks the row kind. paramView is overwritten by a new inflation every time, so
	 * each row's listeners start from the current alertData values.
	 */
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) 
	{
		View localView;
		if (paramInt == 0)
		{
			// Position 0 is a title-only header row using layout line1.
			ViewHolder localViewHolder1 = new ViewHolder(this.setting);
			
			paramView = this.inflater.inflate(R.layout.line1, null);
			
			localViewHolder1.titleView = ((TextView)paramView.findViewById(R.id.textView0));
			
			paramView.setTag(localViewHolder1);
			localView = paramView;
		}
		else if (paramInt == 1)
		{
			ViewHolder localViewHolder1 = new ViewHolder(this.setting);
			
			paramView = this.inflater.inflate(R.layout.line2,null);
			
			localViewHolder1.titleView = ((TextView)paramView.findViewById(R.id.textView0));
			localViewHolder1.enableBox = ((CheckBox)paramView.findViewById(R.id.checkBox));
			
			// Keeps the checkbox from taking focus, so the row can still react to taps.
			localViewHolder1.enableBox.setFocusable(false);
			
			final CheckBox localCheckBox = localViewHolder1.enableBox;
			localCheckBox.setChecked(this.alertData.enabled);
			
			// The box handles taps on itself; the row listener set next handles taps elsewhere on
			// the row. Both listeners get the same CheckBox, so the state stays in one place.
			localCheckBox.setOnClickListener(new CheckBoxClickListener(this,localCheckBox));
			
			paramView.setOnClickListener(new CheckBoxRowClickListener(this,localCheckBox));
			paramView.setTag(localViewHolder1);
			
			if (localViewHolder1.titleView != null)
				localViewHolder1.titleView.setText("闹铃开启");
			
			localView = paramView;
		}
		else if (paramInt == 2)
		{
			ViewHolder localViewHolder2 = new ViewHolder(this.setting);
			paramView = this.inflater.inflate(R.layout.line3,null);
			
			localViewHolder2.titleView = ((TextView) paramView.findViewById(R.id.textView0));
			localViewHolder2.summaryView = ((TextView) paramView.findViewById(R.id.textView1));
			localViewHolder2.iconView = ((ImageView) paramView.findViewById(R.id.imageView));
			
			localViewHolder2.iconView.setBackgroundResource(android.R.drawable.arrow_down_float);
			paramView.setTag(localViewHolder2);
			
			final TextView localTextView1 = localViewHolder2.summaryView;
			localTextView1.setText(this.alertData.time);
			
			// Published on the activity so AlertTimeSetListener can update this label after a time
			// is picked.
			this.setting.timeView = localTextView1;
			// TimeRowClickListener opens a picker preset from alertData.time, and its
			// RowTimeSetListener writes the result back into this same TextView.
			paramView.setOnClickListener(new TimeRowClickListener(this, localTextView1));
			
			if (localViewHolder2.titleView != null)
				localViewHolder2.titleView.setText("时间");
			
			localView = paramView;
		}
		else if (paramInt == 3)
		{
			ViewHolder localViewHolder3 = new ViewHolder(this.setting);
			paramView = this.inflater.inflate(R.layout.line3,null);
			
			localViewHolder3.titleView = ((TextView)paramView.findViewById(R.id.textView0));
			localViewHolder3.summaryView = ((TextView)paramView.findViewById(R.id.textView1));
			localViewHolder3.iconView = ((ImageView)paramView.findViewById(R.id.imageView));
			localViewHolder3.iconView.setBackgroundResource(android.R.drawable.arrow_down_float);
			
			paramView.setTag(localViewHolder3);
			
			final TextView localTextView2=localViewHolder3.summaryView;
			
			String[] weekString=new String[]{"周一","周二","周三","周四","周五","周六","周日"};
			
			StringBuffer localStringBuffer1=new StringBuffer();
			// Same Monday-first mapping as the list adapter: index 0 is 周一 and index 6 is 周日.
			for (int i=0;i<this.alertData.weekdays.size();i++)
			{
				if (this.alertData.weekdays.get(i))
					localStringBuffer1.append(weekString[i]+",");
			}
			// If no weekday is checked the buffer is empty and the text stays empty.
			String weeks=localStringBuffer1.length()>0 ? localStringBuffer1.toString().substring(0, localStringBuffer1.toString().length() - 1) : "";
			
			localTextView2.setText(weeks);
			
			// Copies the flags into a plain array of seven for RepeatClickListener; the default
			// data gives five trues followed by two falses.
			boolean[] paramEnabledDays=new boolean[7];
			for (int i=0;i<this.alertData.weekdays.size();i++)
				paramEnabledDays[i]=this.alertData.weekdays.get(i);
			
			paramView.setOnClickListener(new RepeatClickListener(this,weekString,paramEnabledDays,localTextView2));
			
			if (localViewHolder3.titleView != null)
				localViewHolder3.titleView.setText("重复");
			
			localView = paramView;
		}
		else if (paramInt == 4)
		{	
			ViewHolder localViewHolder4=new ViewHolder(this.setting);
			paramView=this.inflater.inflate(R.layout.line3,null);
			localViewHolder4.titleView=((TextView)paramView.findViewById(R.id.textView0));
			localViewHolder4.summaryView=((TextView)paramView.findViewById(R.id.textView1));
			localViewHolder4.iconView=((ImageView)paramView.findViewById(R.id.imageView));
			localViewHolder4.iconView.setBackgroundResource(android.R.drawable.arrow_down_float);
			
			final TextView localTextView3=localViewHolder4.summaryView;
			// Zero shows 取消再响 instead of a minute count; otherwise, for example, the default 10
			// shows 10分钟.
			if (this.alertData.snoozeMinutes == 0)
				localTextView3.setText("取消再响");
			else 
			{
				localTextView3.setText(this.alertData.snoozeMinutes + "分钟");
			}
			paramView.setTag(localViewHolder4);
			
			paramView.setOnClickListener(new SnoozeRowClickListener(this,localTextView3));
			
			if (localViewHolder4.titleView != null)
				localViewHolder4.titleView.setText("再响");
			
			localView = paramView;
		}
		else if (paramInt == 5)
		{
			ViewHolder localViewHolder5=new ViewHolder(this.setting);
			paramView=this.inflater.inflate(R.layout.line3,null);
			
			localViewHolder5.titleView=((TextView)paramView.findViewById(R.id.textView0));
			localViewHolder5.summaryView=((TextView)paramView.findViewById(R.id.textView1));
			localViewHolder5.iconView=((ImageView)paramView.findViewById(R.id.imageView));
			localViewHolder5.iconView.setBackgroundResource(android.R.drawable.arrow_down_float);
			
			final TextView localTextView4=localViewHolder5.summaryView;
			// Zero is displayed as 永久 rather than 0分钟; the default 1 shows 1分钟.
			if (this.alertData.durationMinutes==0)
				localTextView4.setText("永久");
			else
			{
				localTextView4.setText(this.alertData.durationMinutes + "分钟");
			}
			paramView.setTag(localViewHolder5);
			
			paramView.setOnClickListener(new DurationClickListener(this,localTextView4));
			
			if (localViewHolder5.titleView != null)
				localViewHolder5.titleView.setText("持续时间");
			
			localView = paramView;
		}
		else if (paramInt == 6) 
		{
			ViewHolder localViewHolder6 = new ViewHolder(this.setting);
			paramView = this.inflater.inflate(R.layout.line1, null);
			
			localViewHolder6.titleView = ((TextView)paramView.findViewById(R.id.textView0));
			paramView.setTag(localViewHolder6);
			
			// Layout line1 again, used as a non-clickable section header before the ringtone and
			// volume rows.
			paramView.setClickable(false);
			
			if (localViewHolder6.titleView != null)
				localViewHolder6.titleView.setText("铃声设置");
			
			localView = paramView;
		}
		else if (paramInt == 7)
		{
			ViewHolder localViewHolder7 = new ViewHolder(this.setting);
			paramView = this.inflater.inflate(R.layout.line3,null);
			localViewHolder7.titleView = ((TextView)paramView.findViewById(R.id.textView0));
			localViewHolder7.summaryView = ((TextView)paramView.findViewById(R.id.textView1));
			localViewHolder7.iconView = ((ImageView)paramView.findViewById(R.id.imageView));
			
			localViewHolder7.iconView.setBackgroundResource(android.R.drawable.arrow_down_float);
			
			paramView.setTag(localViewHolder7);
			
			final TextView localTextView5=localViewHolder7.summaryView;
			// alertData.ringtone indexes these seven names directly, so it must stay in 0 to 6;
			// the default 0 shows the first name.
			String[] arrayOfString=new String[]{
						"Be What You wanna Be", "天空之城", "卡农","愤怒的小鸟", "When You Are Gone", "给我一个理由", "Can You Feel World"
				            };
			
			localViewHolder7.summaryView.setText(arrayOfString[this.alertData.ringtone]);
			paramView.setOnClickListener(new SoundClickListener(this,arrayOfString,localTextView5));
			
			if (localViewHolder7.titleView != null)
				localViewHolder7.titleView.setText("铃声");
			
			localView = paramView;
		}
		else if (paramInt == 8)
		{
			ViewHolder localViewHolder8 = new ViewHolder(this.setting);
			
			paramView = this.inflater.inflate(R.layout.line3,null);
			
			localViewHolder8.titleView = ((TextView)paramView.findViewById(R.id.textView0));
			localViewHolder8.summaryView = ((TextView)paramView.findViewById(R.id.textView1));			
			localViewHolder8.iconView = ((ImageView)paramView
					.findViewById(R.id.imageView));
			localViewHolder8.iconView.setBackgroundResource(android.R.drawable.arrow_down_float);
			
			final TextView localTextView5 = localViewHolder8.summaryView;
			
			// Zero shows 静音; otherwise the number gets a percent sign, so the default 50 shows
			// 50%.
			if (this.alertData.volume==0)
				localViewHolder8.summaryView.setText("静音");
			else
				localViewHolder8.summaryView.setText(this.alertData.volume
						+ "%");
			paramView.setTag(localViewHolder8);
			
			paramView.setOnClickListener(new VolumeClickListener(this,localTextView5));
			
			if (localViewHolder8.titleView != null)
				localViewHolder8.titleView.setText("音量");
			
			if (localViewHolder8.summaryView != null)
			{
				if (this.alertData.volume == 0)
					localViewHolder8.summaryView.setText("静音");
				else
					localViewHolder8.summaryView.setText(this.alertData.volume
							+ "%");
			}
	        localView = paramView;
		}
		else
		{
			// Positions outside 0 to 8 get no view; getCount keeps the list from requesting them.
			localView = null;
		}
	    return localView;
	}
	
}

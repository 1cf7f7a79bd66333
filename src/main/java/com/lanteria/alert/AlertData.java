/*
 * Serializable value object for one alarm, passed between screens in Intent bundles under the key
 * vo. Its constructor fills in the defaults for a new alarm.
 */
package com.lanteria.alert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class AlertData implements Serializable {
   public boolean enabled;
   public int durationMinutes;
   /**
    * -1 marks an alarm that has no id yet.
    */
   public int id;
   public int ringtone;
   public int snoozeMinutes;
   public String time;
   public int volume;
   public boolean vibrate;
	
   /**
    * Seven flags, with index 0 for 周一 through index 6 for 周日, matching the label arrays in both
    * adapters.
    */
   public List<Boolean> weekdays;
   
   public AlertData()
   {
      this.weekdays=new ArrayList();
	  this.id=-1;
      this.time="08:00";
	  
      this.weekdays.clear();
      this.enabled=true;

      // Default repeat is Monday to Friday on, Saturday and Sunday off.
      this.weekdays.add(true);
      this.weekdays.add(true);
      this.weekdays.add(true);
      this.weekdays.add(true);
      this.weekdays.add(true);
      this.weekdays.add(false);
      this.weekdays.add(false);
	  
      this.snoozeMinutes=10;
      this.durationMinutes=1;
	  
      this.vibrate=false;
      this.ringtone=0;
      this.volume=50;
   }
}

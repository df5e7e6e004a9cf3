/*
 * Converts an SNMP uptime string into whole seconds, and shows and tests the conversion on sample
 * strings. The parser splits the text at the first "day" into a day count and a colon-separated
 * clock part, then adds up days, hours, minutes and seconds. Any parse failure yields 0 instead of
 * an exception.
 */
package com.sun.jade.device.protocol.snmp;

import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

/**
 * Jade devtool representation of an SystemUpTime.
 * Parse out the SystemUpTime values from an SNMPSystemUpTime
 */
public class SystemUpTimeParser {

    /** Log tag for logging messages */
    public static final String LOG_TAG = 
	"SystemUpTimeParser";

    /** SCCS Identifier */
    public static final String sccs_id =
    	"@(#)SystemUpTimeParser.java	1.3 12/09/02 SMI";

  /**
   * parseSNMPSystemUpTime: Takes an SNMPSystemUpTime like the following: "25 days 00:10:16"
   * and returns it in seconds: 2160616
   *
   * @param upTimeStr the input systemUpTime.
   * @return the system uptime in seconds or 0 if there was a failure
   */
  
  public static long parseSNMPSystemUpTime(String upTimeStr){
      if (upTimeStr == null) 
	  return 0L;

      // This matches both "day" and "days". Only the first occurrence counts, so the text before
      // it must be the bare day number.
      String dayTimeSeparator = "day";
      
      int indexOfDay = upTimeStr.indexOf(dayTimeSeparator);

      String days = null;
      String time = null;
      String []timeSplits = null;

      int upTimeStrSize = upTimeStr.length();

      try { 
	  if (indexOfDay != -1) {
	      days = upTimeStr.substring(0, indexOfDay);
	      // For "13 days 19:24:13", indexOfDay is 3, so days becomes "13 " and time becomes "
	      // 19:24:13". If fewer than four characters follow the start of "day", the offset runs
	      // past the end and the catch below supplies zero clock fields.
	      time = upTimeStr.substring(indexOfDay + 4, upTimeStrSize);/* + 4 : skip "days" */
	  } else {
	      // If no days specified
	      days = "0";
	      time = upTimeStr.substring(0, upTimeStrSize);
	  }

	  time = time.trim();
	  timeSplits = time.split(":");
      }
      catch (Exception e) { // Fall back to the default
	  // days may already hold the text before "day", so only a missing value is replaced.
	  if (days == null)
	      days = "0";
	  if (timeSplits == null) {
	      timeSplits = new String[] {"0", "0", "0"};
	  }
      }

      int secondsPerDay = 24 * 60 * 60;
      int secondsPerHour = 60 * 60;
      int secondsPerMinute = 60;

      int daysSeconds = 0;
      int hoursSeconds = 0;
      int minutesSeconds = 0;
      int seconds = 0;
      int uptime = 0;

      try {
	  daysSeconds = secondsPerDay * Integer.parseInt(days.trim());

	      int timeLength = timeSplits.length;    
	  
	      // The number of colon fields decides the units: three are read as hours, minutes and
	      // seconds, two as minutes and seconds, and one as seconds. With more than three fields
	      // only the days are counted.
	      switch(timeLength) {

	      case 3:
		  hoursSeconds = secondsPerHour * Integer.parseInt(timeSplits[0].trim());
		  minutesSeconds = secondsPerMinute * Integer.parseInt(timeSplits[1].trim());
		  seconds = Integer.parseInt(timeSplits[2].trim());
		  break;
	      case 2:
		  minutesSeconds = secondsPerMinute * Integer.parseInt(timeSplits[0].trim());
		  seconds = Integer.parseInt(timeSplits[1].trim());
		  break;
	      case 1:
		  seconds = Integer.parseInt(timeSplits[0].trim());
		  break;

	      default:
		  hoursSeconds = 0;
		  minutesSeconds = 0;
		  seconds = 0;
	      }
	      
	      Report.debug.log(LOG_TAG, "Uptime = "+ daysSeconds + "|" + hoursSeconds +
			       "|" + minutesSeconds +"|" + seconds);
	  
	      // For example, 13 days 19:24:13 gives 1123200 + 68400 + 1440 + 13 = 1193053.
	      uptime = daysSeconds
		  + hoursSeconds + minutesSeconds + seconds;

      } catch (NumberFormatException e) { // Fall back to the default
      }
      // A non-numeric field, as in "x days 1:2:3", skips the sum, so the result is 0 rather than a
      // partial count.
      return uptime;
  }

  public static void main(String[] args) {
      System.out.println("13 days 19:24:13 = " +
			 parseSNMPSystemUpTime("13 days 19:24:13"));
      System.out.println("19:00:13 = " +
			 parseSNMPSystemUpTime("19:00:13"));
      System.out.println("51 days 4:9:4 = " +
			 parseSNMPSystemUpTime("51 days 4:9:4"));
      System.out.println("9 Minutes, 4 Seconds = " +
			 parseSNMPSystemUpTime("9:4"));
      System.out.println("4 Seconds = " +
			 parseSNMPSystemUpTime("4"));
  }

    public static class Test extends UnitTest {
	public void testSystemUpTimeParser() {
	    assertEquals(new Long(parseSNMPSystemUpTime("13 days 19:24:13")),
			 new Long(1193053L));
	    assertEquals(new Long(parseSNMPSystemUpTime("19:00:13")),
			 new Long(68413L));
	    assertEquals(new Long(parseSNMPSystemUpTime("51 days 4:9:4")),
			 new Long(4421344L));
	    assertEquals(new Long(parseSNMPSystemUpTime("9:4")),
			 new Long(544L));	
	    assertEquals(new Long(parseSNMPSystemUpTime("4")),
			 new Long(4L)); 	
	}
    }
}

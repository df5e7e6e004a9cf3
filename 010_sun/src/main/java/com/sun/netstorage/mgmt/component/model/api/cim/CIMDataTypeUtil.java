package com.sun.netstorage.mgmt.component.model.api.cim;

import java.util.Calendar;

/**
 * The goal of this class is to provide some utility methods to assist in the
 * conversion of primitive CIM data types such as Date or String[] into a
 * a format that can be directly used in an SQL insert statement.
 *
 */
public class CIMDataTypeUtil {

  /**
   * This method is intended to take a Calendar object and turn it into the
   * following CIM datetime format: yyyymmddHHMMSS.mmmmmmsutc
   * where:  yyyy is the four digit year
   *         mm is the two digit month (see Calendar.MONTH)
   *         dd is the two digit day (see Calendar.DAY_OF_MONTH)
   *         HH is the two digit hour (24-hour/military style)
   *         MM is the two digit minute
   *         SS is the two digit second
   *         mmmmmm is number of microseconds (6 digits) within the second
   *         s is the utc sign and is in form either + or -
   *         utc is the number of minutes difference from GMT (ie. +000, -105, etc)
   *
   */
  public static String getCalendarString(Calendar gc) {
    StringBuffer buff = new StringBuffer();

    buff.append(padLeadingZeros(gc.get(Calendar.YEAR), 4));
    // Calendar months run 0 to 11, so January gives 0 + 1 = 1, written as "01".
    buff.append(padLeadingZeros(gc.get(Calendar.MONTH) + 1, 2)); // 0 based month...
    buff.append(padLeadingZeros(gc.get(Calendar.DAY_OF_MONTH), 2));
    buff.append(padLeadingZeros(gc.get(Calendar.HOUR_OF_DAY), 2));
    buff.append(padLeadingZeros(gc.get(Calendar.MINUTE), 2));
    buff.append(padLeadingZeros(gc.get(Calendar.SECOND), 2));
    buff.append(".");
    // milliseconds as the leading three of the six microsecond digits
    buff.append(padTrailingZeros(padLeadingZeros(gc.get(Calendar.MILLISECOND), 3), 6));

    // ZONE_OFFSET and DST_OFFSET are added, so summer time is included in the offset
    // written.
    int zoneOffsetMillis = gc.get(Calendar.ZONE_OFFSET) + gc.get(Calendar.DST_OFFSET);
    if (zoneOffsetMillis < 0) {
      buff.append("-");
    } else buff.append("+");
    // Dividing before abs keeps the sign separate. -18000000 ms gives 300 minutes, so the output
    // ends "-300".
    buff.append(padLeadingZeros(Math.abs(zoneOffsetMillis / 60000), 3));

    return buff.toString();
  }



  /**
   * This method pads a given String containing a number 'value' and
   * 'pads' it out so that it has a given minimum length specified
   * by 'len' by inserting some number of 0s in front of the value.
   */
  private static String padLeadingZeros(String value, int len) {
    StringBuffer buff = new StringBuffer(value);
    for (int i = value.length(); i < len; ++i) {
      // insert(0, 0) inserts the int 0, which adds the character "0". Values already longer than
      // len are not truncated.
      buff.insert(0, 0);
    }
    return buff.toString();
  }

  private static String padTrailingZeros(int value, int len) {
    return padTrailingZeros(String.valueOf(value), len);
  }

  private static String padLeadingZeros(int value, int len) {
    return padLeadingZeros(String.valueOf(value), len);
  }


  /**
   * This method pads a given String containing a 'value' and
   * 'pads' it out so that it has a given minimum length specified
   * by 'len' by appending some number of 0s after of the value.
   */
  private static String padTrailingZeros(String value, int len) {
    StringBuffer buff = new StringBuffer(value);
    for (int i = value.length(); i < len; ++i) {
      buff.append(0);
    }
    return buff.toString();
  }



  /**
   * Gives {"a","b"} for {a, b} and {} for an empty array. Quotes inside elements are not escaped,
   * and null elements print as "null".
   */
  public static String getArrayString(String[] strings) {
    StringBuffer buff = new StringBuffer();

    buff.append("{");
    for (int i = 0; i < strings.length; ++i) {
      buff.append("\"" + strings[i] + "\"");
      if (i < strings.length-1) {
        buff.append(",");
      }
    }
    buff.append("}");

    return buff.toString();
  }
}

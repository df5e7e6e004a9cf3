package com.sun.netstorage.fm.storade.util;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * StoradeDate provides an object that contains the dateString and
 * date in non-persistent form.
 */

public class StoradeDate implements Serializable {

	/**
	 * Construct StoradeDate object from a date in String form.
	 * @param ds String form of date, in format "yyyy-MM-dd HH:mm:ss"
	 */
	public StoradeDate( String ds )
	{
		dateString = (ds == null) ? null : ds.trim();
	}



	/**
	 * Construct StoradeDate object from a date in java.util.Date form.
	 * @param date java.util.Date object used to construct this object
	 */
	public StoradeDate( Date date )
	{
		this.date = date;
	}


	/**
	 * Constructor - builds an object containing the current date
	 */
	public StoradeDate()
	{
		this.date = new Date();
	}


	/**
	 * Returns the date as a String object
	 * @return Date in string format
	 */
	public String toString()
	{
		return getDateString();
	}


	/**
	 * Returns the date as a String object
	 * @return Date in string format
	 */
	public String getDateString()
	{
		if (dateString != null)
			return dateString;
		if (date == null)
			return null;
		StringBuffer buf = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		NumberFormat nf = NumberFormat.getIntegerInstance();
		nf.setMinimumIntegerDigits(2);
		buf.append(cal.get(Calendar.YEAR));
		buf.append("-");
		buf.append( nf.format(cal.get(Calendar.MONTH)+1) );
		buf.append("-");
		buf.append( nf.format(cal.get(Calendar.DAY_OF_MONTH)));
		buf.append(" ");
		buf.append( nf.format(cal.get(Calendar.HOUR_OF_DAY)));
		buf.append(":");
		buf.append( nf.format(cal.get(Calendar.MINUTE)));
		buf.append(":");
		buf.append( nf.format(cal.get(Calendar.SECOND)));
		return buf.toString();
	}


	/**
	 * Returns the date as a java.util.Date object
	 * @return Date in java.util.Date format
	 */
	public Date getDate()
	{
		if (date != null)
			return date;
		if (dateString == null)
			return null;
		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return sdf.parse( dateString, new ParsePosition(0) );
		}
		catch(Exception e)
		{
		}
		return null;
	}


	private Date date;      // Java Date object
	private String dateString;  // Date in this string format: yyyy-MM-dd HH:mm:ss

	// Source code information (CVS version)
	public static final String cvs_id = "$Id: StoradeDate.java,v 1.7 2004/10/13 18:10:10 devuser Exp $";
}

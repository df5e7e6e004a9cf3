/*
 * Holds the details of one resource lock and converts them to and from text. parseInfo reads a
 * seven-field record separated by '|'. toString writes an XML-like block whose INFO element
 * carries those same fields in the same order, with resourceName second, so that text can be fed
 * back to parseInfo. The pid, locked flag and seconds remaining come only from the setters.
 */
package com.sun.netstorage.fm.storade.service.lock;

import com.sun.netstorage.fm.storade.util.StoradeDate;

import java.util.Date;

public class LockInfo {
    private String  resourceName;
    private String  pid;
    private String  application;
    private String  description;
    private Date    startDate;
    /**
     * Lock length: parseInfo stores only the whole-number part of the parsed value, and toString
     * writes it back as an integer.
     */
    private int     duration;
    private int     secondsRemaining;
    private String  ip;
    private String  user;
    private boolean locked;
    public static final String cvs_id =
    "$Id: LockInfo.java,v 1.7 2004/08/27 23:46:25 devuser Exp $";

    public LockInfo () {}
    public LockInfo (String resourceName, String application,
		     String description, Date startDate, int duration,
		     String ip, String user)
    {
	this.resourceName = resourceName;
	this.application = application;
	this.description = description;
	this.startDate   = startDate;
	this.duration    = duration;
	this.ip = ip;
	this.user = user;
    }

    public String getResourceName () {
	return resourceName;
    }

    public String getPid () {
	return pid;
    }

    public String getApplication () {
	return application;
    }
    
    public String getDescription () {
	return description;
    }

    public Date getStartDate () {
	return startDate;
    }

    public int getDuration () {
	return duration;
    }

    public String getIpAddress () {
	return ip;
    }

    public String getUser () {
	return user;
    }

    public boolean isLocked () {
	return locked;
    }

    public int getSecondsRemaining () {
	return secondsRemaining;
    }

    public void setResourceName (String s) {
	resourceName = s;
    }

    public void setPid (String s) {
	pid = s;
    }

    public void setApplication (String applicaiton) {
	this.application = applicaiton;
    }

    public void setDescription (String description) {
	this.description = description;
    }

    public void setStartDate (Date startDate) {
	this.startDate = startDate;
    }

    public void setDuration (int duration) {
	this.duration = duration;
    }

    public void setIp (String ip) {
	this.ip = ip;
    }

    public void setUser (String user) {
	this.user = user;
    }

    public void setLocked (boolean locked) {
	this.locked = locked;
    }

    public void setSecondsRemaining (int remaining) {
	secondsRemaining = remaining;
    }

    public void parseInfo (String s) {
	
	// The parsed fields are cleared first, so a short record, or a null s whose
	// NullPointerException is swallowed below, leaves them null or zero rather than holding values
	// from an earlier call; resourceName, pid, locked and secondsRemaining are kept.
	application = null;
	description = null;
	startDate   = null;
	duration    = 0;
	ip          = null;
	user        = null;
	
	try {
	    // Each step cuts one field off the front, up to the next '|', and a missing separator ends
	    // parsing. Example: "app|res|desc" sets application to "app", skips "res", then stops,
	    // leaving description null.
	    int index = s.indexOf("|");
	    if (index < 0) return;
	    application = s.substring(0, index);
	    s = s.substring(index + 1);
	    
	    // The resource field is skipped.
	    index = s.indexOf("|");
	    if (index < 0) return;
	    String system = s.substring(0, index);
	    s = s.substring(index + 1);
	    
	    index = s.indexOf("|");
	    if (index < 0) return;
	    description = s.substring(0, index);
	    s = s.substring(index + 1);
	    
	    index = s.indexOf("|");
	    if (index < 0) return;
	    StoradeDate sadate = new StoradeDate(s.substring(0, index));
	    startDate = sadate.getDate();
	    s = s.substring(index + 1);
	    
	    index = s.indexOf("|");
	    if (index < 0) return;
	    
	    try {
		// The value is parsed as a float and truncated, so "90.8" gives 90; a value that won't
		// parse leaves duration at 0, but parsing still continues.
		duration = (int) Float.parseFloat(s.substring(0, index));
	    } catch (Exception e) {
		duration = 0;
	    }
	    s = s.substring(index + 1);
	    
	    index = s.indexOf("|");
	    if (index < 0) return;
	    ip = s.substring(0, index);
	    s = s.substring(index + 1);
	    
	    // The user is everything after the sixth '|', so any further '|' characters stay inside
	    // it.
	    user = s;
		
	} catch (Exception e) {
	    // Don't raise up any execeptions, simply return what
	    // hasn't been filled in.
	    return;
	}
    }

    public String toString () {
	StringBuffer sb = new StringBuffer();
	sb.append("<LOCK_INFO>");

	sb.append("<RESOURCE>" + resourceName + "</RESOURCE>");
	sb.append("<LOCKED>");
	if (locked)
	    sb.append("1");
	else
	    sb.append("0");
	sb.append("</LOCKED>");

	sb.append("<TIME_LEFT>" + secondsRemaining + "</TIME_LEFT>");

	sb.append("<INFO>");
	// Null fields are written as the text "null".
	sb.append(application + "|");
	sb.append(resourceName + "|");
	sb.append(description + "|");
	StoradeDate sd = new StoradeDate(startDate);
	sb.append(sd.getDateString() + "|");
	sb.append(Integer.toString(duration) + "|");
	sb.append(ip + "|");
	sb.append(user);
	sb.append("</INFO>");
	sb.append("<PID>" + pid + "</PID>");
	sb.append("</LOCK_INFO>");
	
	return sb.toString();
    }
}

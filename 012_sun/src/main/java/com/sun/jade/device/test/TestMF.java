/*
 * Emulates a managed device for testing by serving a report read from a file, with all settings
 * taken from a Properties object. The constructor records the emulated type, registers the
 * instance as its own report generator and reads the reply delay. Each generateReport call bumps a
 * shared counter that decides whether the alternate file is served, then optionally waits before
 * returning.
 */
package com.sun.jade.device.test;

import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.StaticString;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * TestMF emulates a device by returning a report read from a file.
 * An alternate report file can be returned periodically instead.
 */
public class TestMF extends AbstractMF implements ReportGenerator {
    /**
     * Seconds generateReport waits before returning; zero or negative means no delay.
     */
    private int timeout = 0;
    /**
     * Counts generateReport calls, so the first call sees 1; drives the alternate-report schedule.
     */
    private int numInst = 0;
    private Properties p;

    public TestMF(Properties p) {
	super(p);
	this.p = p;
	// The emulated type overwrites type so the device presents itself as the device it imitates.
	String type = p.getProperty("realtype");
	if (type == null)
	    Report.error.log("realtype property missing");
	else
	    p.setProperty("type", type);
	setDeviceReport(this);
	// A missing or non-numeric timeout leaves the delay at 0.
	try {
	    String s = p.getProperty("timeout");
	    if (s != null) timeout = Integer.parseInt(s);
	} catch(Exception e) {/*silently continue*/}
    }

    public String getClassName() {
	return p.getProperty("class");
    }

    public String getName() {
	// key takes precedence over name; null is returned when neither is set.
	String s = p.getProperty("key");
	if (s == null) return p.getProperty("name");
	return s;
    }

    public LocalizedMessage getCaption() {
	String s = p.getProperty("logicalName");
	if (s == null) return null;
	return new StaticString(s);
    }

    public LocalizedMessage getDescription() {
	String s = p.getProperty("MODEL");
	if (s == null) s = p.getProperty("description");
	if (s == null) return new StaticString("Test Emulation Device");
	return new StaticString(s);
    }

    public synchronized String generateReport() {
	File f = new File(p.getProperty("file"));
	numInst++;
	String alt = p.getProperty("altfile");
	if (alt != null) {
	    int altStart = 2;
	    int altSkip = 1;
	    String tmp = p.getProperty("altstart");
	    if (tmp != null) altStart = Integer.parseInt(tmp);
	    tmp = p.getProperty("altskip");
	    if (tmp != null) altSkip = Integer.parseInt(tmp);
	    // The alternate file is used on call altStart and then every altSkip+1 calls; with the
	    // defaults 2 and 1, calls 2, 4 and 6 get it while 1, 3 and 5 get file.
	    if (numInst >= altStart &&
		(numInst-altStart) % (altSkip+1) == 0)
	    {
		f = new File(alt);
		Report.debug.log("Agent", "generating " + alt);
	    }
	}
	StringBuffer news = new StringBuffer();
	FileReader fr = null;
	try {
	    fr = new FileReader(f);
	    char cbuff[] = new char[1024];
	    int n;
	    while ((n = fr.read(cbuff)) != -1)
		news.append(new String(cbuff,0,n));
	    fr.close();
	} catch(IOException e) {
	    Report.error.log(e, "Error reading report");
	    if (fr != null)
		try { fr.close(); } catch(IOException ce) {}
	    // A read failure yields a FAILURE report carrying the exception text instead of throwing.
	    return "<report ReturnCode='FAILURE'><error>" + e.toString() +
		"</error></report>";
	}
	if (timeout > 0)
	    try {
		// wait needs this object's monitor, which the synchronized method holds, and releases it
		// during the delay; a notify or interrupt ends the delay early.
		wait(timeout*1000);
	    } catch(InterruptedException e) {}

	return news.toString();
    }


    private static final String sccs_id = "@(#)TestMF.java\t1.8 05/28/03 SMI";
    
    public static void usage() {
	System.out.println("Usage TestMF [options] <properties>");
	System.out.println("Options:");
	System.out.println("Properties:");
	System.out.println("file=/tmp/report.xml  : Name of file to read in report.");
	System.out.println("class=CIM_System      : Name of class to return.");
	System.out.println("realtype=t3           : The real type that the test MF is emulating.");
	System.out.println("name=Fake Switch      : Name of device to return.");
	System.out.println("altFile=altreport.xml : Report with something changed.");
	System.out.println("altStart=2            : When to start using alt report.");
	System.out.println("altSkip=1             : Number of normal reports between alt reports.");
	System.out.println("timeout=0             : Seconds to wait before returning report.");
    }
    
    public static void main(String[] args) {
	try {
	    Properties p = new Properties();
	    p.setProperty("type", "test");
	    if (args.length == 0) {
		usage();
		System.exit(0);
	    }
	    for (int i = 0; i < args.length; i++) {
		int ch = args[i].indexOf("=");
		// ch <= 0 rejects arguments with no '=' or an empty name; the value is everything after
		// the first '='.
		if (ch <= 0) {
		    System.err.println("Bad arg " + args[i]);
		    System.exit(1);
		}
		p.setProperty(args[i].substring(0,ch), args[i].substring(ch+1));
	    }
	    new TestMF(p);
	} catch(Exception e) {
	    e.printStackTrace();
	}
    }
}
/*
Local Variables:
mode: java
c-basic-offset: 4
tab-width: 8
End:
*/

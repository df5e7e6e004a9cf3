package com.sun.jade.device.util;

import com.sun.jade.apps.command.agent.WatchDog;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.service.StorAdeException;
import com.sun.jade.logic.service.StorAdeService;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class DeviceHandler implements DeviceHandlerInterface, StorAdeService {

    public static final String sccs_id = "@(#)DeviceHandler.java\t1.30 09/29/03 SMI";

    private static DeviceHandler deviceHandler = null;

    private Timer timer;

    // This list of all the devices that are monitored on the SAN
    private Vector devs;
    private PollingTask polling;
    // The list of devices waiting to be instrumented
    private DeviceList instList;
    // The list of devices waiting to be parsed
    private DeviceList parseList;

    // threads and their timers
    private Vector handlers = new Vector();
    private Parser parser;
 
    private int pollInterval;
    private boolean override;
    private String status;

    // How long before polling stops waiting for a thread to work
    // and restarts it.   Defaults to 5 minutes and can be set
    // in the device configuration as hang_time
    private static long HANG_TIME  = 5 * 60 * 1000;
    private static final int MILLS_IN_SECOND = 1000;

    //  Maximum number of threads running.  Defaults to 10.
    //  Can be set in the device configuration as instrumentation_threads
    private static int MAX_THREADS = 10;


    /**
     * Used internally to store each devices information.
     * If one extracts all monitored devices in the system one will
     * get a list of these objects.
     */
    private static class DeviceItem {

	// ReportGenerator to create reports for this device
	ReportGenerator gen;
	// The managed Object for this device
	AbstractMF mf;
	// A report that has been retrieved from the device.  Can be in xml format. 
	String report;

	// Is this the first time this device has been seen
	boolean isNew;

	// For debugging if Instrumentation thread is hung.
	boolean isHung;

	// For debugging, set to true if a report is running on the device report.
	boolean isRunning;

	// Time stamp for last time device report started.
	long lastInstStart;

	// Time stamp for last time device report ended.
	long lastInst;

	// Start time for last parsing of this device.
	long startParse;

	// End time for last parsing of this device.
	long lastParse;

	DeviceItem(ReportGenerator g, AbstractMF m) {
	    gen = g;
	    mf = m;
	    isNew = true;
	}

	/**
	 * Contructor to set up the device item so the report generator will
	 * be NULL and the report will be provided upfront.
	 */
	DeviceItem(AbstractMF m, String xml) {
	    mf = m;
	    isNew = true;
	    report = xml;
	}

	public void setIsNew(boolean isNew) {
	    this.isNew = isNew;
	}

	public boolean getIsNew() {
	    return isNew;
	}

    }


    /**
     * Used internally to control which device will be handled next.
     * New devices are served first, the others in the order they
     * were added.
     */
    private class DeviceList {
	private LinkedList list;
	private LinkedList newList;


	DeviceList() {
	    list = new LinkedList();
	    newList = new LinkedList();
	}

	/**
	 * Return the device instrumented the longest time ago.
	 * If the list is empty this will wait until an item
	 * is added to the list.
	 */
	synchronized DeviceItem getDevice() {
	    // Loops rather than waiting once, because an interrupt or a notifyAll for another consumer
	    // can wake this thread with both lists still empty.
	    while ((list.size() == 0) && (newList.size() == 0)) {
		try {
		    wait();
		} catch (InterruptedException ex) {
		}
	    }
	    // Devices still marked new are always served before any queued older device, whatever
	    // order they were added in.
	    if (newList.size() > 0) return (DeviceItem) newList.removeFirst();
	    return (DeviceItem) list.removeFirst();
	}


	synchronized void addDevice(DeviceItem dev) {

	    // new devices have a high priority.
	    if (dev.getIsNew()) newList.add(dev);
	    else list.add(dev);
	    notifyAll();
	}

	synchronized void removeDevice(AbstractMF mf) {

	    Iterator i = newList.iterator();
	    DeviceItem t;
	    while (i.hasNext()) {
		t = (DeviceItem) i.next();
		// Matches by reference, so a different AbstractMF object with the same name is not
		// removed. Only the first match is removed, checking the new list before the old.
		if (t.mf == mf) {
		    newList.remove(t);
		    return;
		}
	    }
	    i = list.iterator();
	    while (i.hasNext()) {
		t = (DeviceItem) i.next();
		if (t.mf == mf) {
		    list.remove(t);
		    return;
		}
	    }
	}

	int size() {
	    return list.size() + newList.size();
	}
    }
       

    /**
     * This thread handles the instrumentation of the devices.  This is
     * where the device reports are generated.
     */
    private static class Instrumentation extends Thread {

	// When this is set to false the thread
	// will finish it's instrumentation and then
	// exit,
	private volatile boolean doRun;

	private final DeviceHandler owner;

	// For debugging on which device is being instrumented
	DeviceItem di;

	// For debugging:  the last error this instrumentation thread got.
	Throwable lastError;
	// For debugging: the last device this thread had a problem with.
	DeviceItem lastDevError;


	/**
	 * Constructor.  The thread will not start until start() is called.
	 */
	public Instrumentation(DeviceHandler owner) {

	    this.owner = owner;
	    doRun = true;
	    setName("Instrumentation");
	}


	/**
	 * Stop this thread from running.  It will finish it's current
	 * instrumentation task and exit. 
	 */
	public synchronized void abort() {
	    doRun = false;
	}


	/** 
	 * Is the thread in the run mode.
	 */
	public synchronized boolean isRunning() {
	    return doRun;
	}

	/**
	 * Has this thread become hung while instrumenting a device.
	 * If the thread is hung, the device is marked as hung.
	 */
	public synchronized boolean isHung() {

	    if (di == null) return false;

	    // Compares against lastInstStart, which is set only when doInstrumentaion returned true. A
	    // thread that is holding a device it decided to skip is judged against that device's
	    // previous start time.
	    if ((System.currentTimeMillis() - di.lastInstStart) > HANG_TIME) {
		Report.error.log("Device instumentation hung for device: "
			   + di.mf.getClassName() + ":" + di.mf.getName());
		di.isHung = true;
		return true;
	    }
	    else return false;
	}


	/**
	 * Loops enternally and gets the device which has waited the longest
	 * and instruments it.  If there no devices to instrument this thread
	 * will block inside getDevice
	 */
	public void run() {

	    // doRun is read here without the lock taken by abort(), so a thread blocked in getDevice
	    // notices the abort only after it has taken one more device.
	    while (doRun) {
		setName("Instrumentation:Idle");

		di = owner.instList.getDevice();
		try {
		    di.isRunning = true;
		    setName("Instrumentation:"+ di.mf.getName());
		    // Devices whose report interval has not passed are dropped from the queue without a
		    // report and wait for the next polling round.
		    if (owner.doInstrumentaion(di)) {
			di.lastInstStart = System.currentTimeMillis();
			Report.debug.log("Agent",
				   "Instrumenting device :" + di.mf.getName());
			di.report = di.gen.generateReport();
			di.lastInst = System.currentTimeMillis();
			owner.parseList.addDevice(di);
			Report.debug.log("Agent",
				   "Finished instrumenting :" + di.mf.getName());
			di.isHung = false;
		    }
		    di.isRunning = false;
		    di = null;
		} catch (Throwable e) {
		    // The instrumentation of the device failed, so try the
		    // next device.
		    if (e instanceof OutOfMemoryError) WatchDog.oome_count ++;
		    // di was taken from the queue before this try, so it is not null here. If the failure
		    // was in generateReport, the device is not passed to the parser this round.
		    di.isRunning = false;
		    lastError = e;
		    lastDevError =di;
		    Report.error.log(e,
			       "Instrumentation failed for " +di.mf.getName());
		    di = null;
		}
	    }
	}
    }


    /**
     * Thread for parsing any of the reports we get back from the 
     * devices.  Only one of these threads is running.
     */
    private static class Parser extends Thread {

	// set to false to exit the device parsing.
	private boolean doRun;

	private final DeviceHandler owner;

	// set once the parser has been seen idle with reports waiting
	boolean isPreHung;
	long preHangTime;

	ReportParser rp;
	DeviceReportExceptionParser drep;

	// For debugging:  the last error this parser thread got.
	Throwable lastError;

	DeviceItem di;

	public Parser(DeviceHandler owner) {
	    this.owner = owner;
	    doRun = true;
	    rp = new ReportParser();
	    drep = new DeviceReportExceptionParser();
	    setName("Device Parser");
	}

	/**
	 * Stop this thread from running.  The thread will finish parsing the
	 * current report and then exit.  This could take some time
	 * if there are no reports to parse.
	 */
	public synchronized void abort() {
	    doRun = false;
	}


	/** 
	 * Is the thread in the run mode.
	 */
	public synchronized boolean isRunning() {
	    return doRun;
	}

	public void run() {

	    while (doRun) {
		di = owner.parseList.getDevice();
		// Reset the prehung time.
		isPreHung = false;

		String name = di.mf.getName();

		try {
		    // Clearing isNew here means that once a device has been parsed, it later joins the
		    // back of the ordinary queue instead of jumping ahead.
		    di.startParse = System.currentTimeMillis();
		    // reset the new device tag
		    di.setIsNew(false);
		    String report = di.report;
		    // Get rid of the reference in the deviceItem since
		    // we could be holding on to this for a long time.
		    di.report = null;
		    // The local copy keeps the report alive only for the length of this call, once
		    // di.report has been cleared.
		    di.mf.updateStatus(report, rp, drep);
		    Report.debug.log("Agent",
			       "Finished parsing :" + di.mf.getName());
		    di.lastParse = System.currentTimeMillis();
		    di = null;
		    System.gc();
		} catch (Throwable e) {
		    // The parsing of the device failed, so try the
		    // next device.
		    lastError = e;
		    Report.error.log(e,
			       "Device Report Parsing failed for "
			       +name);
		    di = null;
		}

		// If the agent's run state is being exited then we should terminate this thread.
		if (StoradeEnvironment.getState() == 2) abort();
	    }
	}

	/**
	 * Has this thread become hung while parsing a report.
	 */
	public synchronized boolean isHung() {

	    DeviceItem di = this.di;
	    if ((di == null) && (owner.parseList.size() == 0)) return false;

            /**
	     * No device is being parsed but reports are waiting.  The first
	     * time this is seen it is marked as prehung and checked again later.
	     */
	    if ((di == null) && (owner.parseList.size() != 0)) {
		if (!isPreHung) {
		    isPreHung = true;
		    preHangTime = System.currentTimeMillis();
		    return false;
		}
		if ((System.currentTimeMillis() - preHangTime) > HANG_TIME) return true;
		return false;
	    }

	    // di is not null here, because the two checks above cover every null case.
	    if ((System.currentTimeMillis() - di.startParse) > HANG_TIME) return true;
	    else return false;
	}
    }

    /**
     * The task that is used by Java.util.Timer to periodically execute
     * the instrumentation of the devices
     */
    private static class PollingTask extends TimerTask {
	
	private final DeviceHandler owner;
	long lastPoll;

	private PollingTask(DeviceHandler owner) {
	    this.owner = owner;
	}
	
	public void run() {
	    Iterator i;
	    Instrumentation ins;

	    // If the agent's run state is being exited then we should terminate this task.
	    if (StoradeEnvironment.getState() == 2) {
		owner.stopPolling();
		return;
	    }

	    // Check the parsing thread since it is the only
	    // thread we have for now
	    if (owner.parser.isHung()) {
		Report.trace.log("Parser has hung. The parser report is:\n "+owner.getParserReport());
		// abort only clears the flag. The old thread may still be running or blocked in getDevice,
		// so both threads can take reports from parseList.
		owner.parser.abort();
		owner.parser = new Parser(owner);
		owner.parser.start();
	    }

	    // Check the instrumenation threads for hungness
	    for (int j=0; j < owner.handlers.size(); j++) {
		ins = (Instrumentation) owner.handlers.get(j);
		if (ins.isRunning() && ins.isHung()) {
		    ins.abort();
		    // Removing the element shifts later entries down one place, so the index is stepped
		    // back to check the next thread this pass.
		    owner.handlers.remove(ins);
		    j--;
		    ins = new Instrumentation(owner);
		    owner.handlers.add(ins);
		    ins.start();
		}
	    }

	    // A new round is queued only when both queues have drained, so a slow device delays the
	    // next round for every device.
	    if(((owner.instList.size() == 0) && (owner.parseList.size() == 0))) {
		// Both queues are empty, so queue the devices
		// for the next round of instrumentation.
		i = new Vector(owner.devs).iterator();
		
		// Basically don't throw another new item into the
		// queue until it's finished with it's current instrumentation.
		Report.debug.log("Agent","Instrumenting the SAN...");
		while (i.hasNext()) {
		    DeviceItem di = (DeviceItem) i.next();
		    // Add the device if and only if the device is not currently
		    // being instrumented and hasn't already hung the thread.
		    if ((!di.isRunning) && (!di.isHung)) owner.instList.addDevice(di);
		}
		lastPoll = System.currentTimeMillis();

	    }

	}
    }

    /**
     * Provide a reference to the DeviceHandler.
     */
    public static synchronized DeviceHandler getDeviceHandler() {
	return deviceHandler;
    }
    

    /**
     * Add a device to be instrumented.  This is intended to be a way for
     * common commands to add a device to be instrumented.  This can't be
     * used to alter or remove the device from the list or change the polling.
     */
    public static void addDevice(ReportGenerator gen, AbstractMF mf) {
	DeviceHandler dh = getDeviceHandler();
	if (dh != null) dh.addDevice(new DeviceItem(gen, mf));
    }
	

    /**
     * Monitor a new device, so add the device to the instrumentation queue.
     * If the number of devices is less than MAX_THREADS, it will start
     * a new thread to handle the instrumentation of the device. 
     */
    public void monitorDevice(ReportGenerator gen, AbstractMF mf) {
	addDevice(new DeviceItem(gen, mf));
    }

    /**
     * Remove a device from the device list and, if it was found,
     * from the instrumentation and parse lists.
     */
    public void removeDevice(AbstractMF mf) {

	DeviceItem di;

	for (int j=0; j < devs.size(); j++) {
	    di = (DeviceItem) devs.get(j);
	    if (di.mf == mf) {
		devs.remove(j);
		// Remove device from the instrumentation list
		instList.removeDevice(mf);

		// Remove device from the parse list
		parseList.removeDevice(mf);
		return;
	    }
	}
    }

    /**
     * 
     * This method is intended to be called by the ReportGenerator so it can put
     * the generator iself in charge of calling upon the parser for the device specific
     * report parser.
     *
     *  The report is queued for parsing with the priority of a new device.
     **/
    public void parseReport(AbstractMF mf, String report){
       DeviceItem di = new DeviceItem(mf, report);
       parseList.addDevice(di);
    }

    public void stopPolling() {

	if (timer != null) timer.cancel();
	timer = null;
	polling = null;
    }


    public void startPolling() {
	if (timer == null) {
	    timer = new Timer(true);
	    polling = new PollingTask(this);
	    // The first poll runs at once, then repeats every pollInterval milliseconds. The daemon
	    // timer does not keep the JVM alive.
	    timer.schedule(polling, 0, pollInterval);
	}
    }


       public void poll(){
          // Runs the task on the calling thread. If polling has not started, or has been stopped,
          // polling is null here.
          polling.run();
       }

       public void poll(String name){
        for (int j=0; j < devs.size(); j++) {
            DeviceItem di = (DeviceItem) devs.get(j);
            // Generates the report on the calling thread, skipping the report interval check and
            // the hung and running flags.
            if(name.equals(di.mf.getName())){
                    di.lastInstStart=System.currentTimeMillis();
                    di.report = di.gen.generateReport();
                    di.lastInst = System.currentTimeMillis();
                    parseList.addDevice(di);
             }
        }
          
       }

    public void updatePollingInterval(int interval) {
	if (timer == null) pollInterval = interval;
	else {
	    // A running timer must be cancelled and a new one created, because a scheduled TimerTask's
	    // period cannot be changed.
	    stopPolling();
	    pollInterval = interval;
	    startPolling();
	}
    }

    /**
     * Private method for adding a device to both listss.
     **/
    private synchronized void addDevice(DeviceItem di) {
	devs.add(di);
	instList.addDevice(di);

	// One Instrumentation thread is started per added device until MAX_THREADS threads exist;
	// later devices share those threads through instList.
	if (handlers.size() < MAX_THREADS ) {
	    Instrumentation instrumentation = new Instrumentation(this);
	    handlers.add(instrumentation);
	    instrumentation.start();
	}
    }


    /**
     * Decide whether the report interval has passed inorder to instrument
     * the device.
     */
    private boolean doInstrumentaion(DeviceItem di) {

	// Use the device's REPORT_INTERVAL unless the polling interval
	// has been overridden; otherwise use the polling interval.
	long iWait = pollInterval;

	String className = di.mf.getClassName();

	String tempValue = DevInfo.getDeviceProperties(di.mf).getProperty("REPORT_INTERVAL");
	if ((tempValue != null) && !override) {
	    try {
		// Conversion to mills
		iWait = Integer.parseInt(tempValue) * MILLS_IN_SECOND;
	    } catch (Throwable t) {
		Report.error.log(t, "Error parsing REPORT_INTERVAL for "+className);
	    }

	}

	// With lastInst at 0, a device that has never been instrumented passes at once.
	if (System.currentTimeMillis() > (iWait + di.lastInst)) return true;
	else return false;
    }


    /**
     * Gets the singleton device handler.
     */
    public static DeviceHandler getService(Properties pBlock) {
	// Not synchronized, so concurrent first calls could each build a handler and start a parser.
	if (deviceHandler == null) deviceHandler = new DeviceHandler(pBlock);
	return deviceHandler;
    }



    /**
     * Private constructor
     */
    private DeviceHandler(Properties p) {

	handlers = new Vector();
	devs = new Vector();
	instList = new DeviceList();
	parseList = new DeviceList();
	parser = new Parser(this);

	// Get the global polling intervals.
	pollInterval = (Integer.parseInt(p.getProperty("device_polling_interval")) * MILLS_IN_SECOND);

	DeviceConfig config = StoradeEnvironment.getDeviceConfig();
	String dp = config.getProperty("device_polling_interval");
	if (dp != null) {
	    override = true;
	    pollInterval = (Integer.parseInt(dp) * MILLS_IN_SECOND);
	}
	Report.debug.log("Agent", "Polling interval set at "
						 + (pollInterval/MILLS_IN_SECOND)
						 +" seconds.");

	// We allow the hanging time to over write the default
	String hang_cfg = config.getProperty("hang_time");
	if (hang_cfg != null) {
	    try {
		// Unlike the polling interval, hang_time is taken as milliseconds, with no conversion. It
		// sets a static value shared by every thread.
		HANG_TIME = Long.parseLong(hang_cfg);
	    } catch (Exception ex) {
		Report.error.log(ex, "Error parsing hang_time, using default.");
	    }
	}

	// Same deal here with the max threads.
	String thread_cfg = config.getProperty("instrumentation_threads");
	if (thread_cfg != null) {
	    try {
		// This takes effect only for devices added after construction.
		MAX_THREADS = Integer.parseInt(thread_cfg);
	    } catch (Exception ex) {
		Report.error.log(ex, "Error parsing instrumentation_threads, using default.");
	    }
	}

	parser.start();
    }


    /********************************************************
	StorAdeService methods.
    *********************************************************/

    public String getInterfaceName() {
	return "DeviceHandler";
    }

    public String getName() {
	return "StorADE Device Handler";
    }
  
    public boolean isStarted() {
	// The timer is non-null only between startPolling and stopPolling.
	return (timer != null) ? true : false;
    }

    public String getStatus() {
	return status;
    }

    public void startService() throws StorAdeException {
	startPolling();
	status = "OK";
    }

    public void stopService() throws StorAdeException {
	stopPolling();
	status = "Stopped";
    }


    /**
     * Print a report on the devices and the threads currently running.
     */
    public synchronized void debugReport(PrintWriter p) {

	Iterator i;
	p.println("<H1>Device Handler Debug Report</H1>");
	p.println("Timer = " + timer);
	p.println("pollInterval = " + (pollInterval/MILLS_IN_SECOND));
	if (polling != null) p.println("last polling = " + new Date(polling.lastPoll));
	p.println("override = " + override);
	p.println("status = " + status);
	
	p.println("<H2>Device Data</H2>");

	p.println("devs : <UL>");
	i = devs.iterator();
	while (i.hasNext()) {
	    p.print("<LI>");
	    debugDevItem((DeviceItem) i.next(), p);
	}
	p.println("</UL>");

	p.println("<H2>Instrumentation Data</H2>");

	p.println("Instrumentation list size = " + instList.size());
	p.println("Number of Instrumentation Threads = " + handlers.size());
	p.println("<UL>");
	for (int j=0; j < handlers.size(); j++) {
	    Instrumentation instrum = (Instrumentation) handlers.get(j);
	    if (!instrum.doRun) p.println("<LI>Thread has been shut down.");
	    else if (instrum.di == null) p.println("<LI>Thread is idle.");
	    else {
		p.println("<LI>Instrumenting device ");
		debugDevItem(instrum.di, p);
	    }
	    if (instrum.lastError != null) {
		p.println("<LI>Last Instrumentation Error this thread:");
		instrum.lastError.printStackTrace(p);
	    }
	}
	p.println("</UL>");

	p.println("<H2>Parser Data</H2>");
	p.println("Parse list size = " + parseList.size());

	if (parser.di == null) p.println("Waiting for device to parse.");
	else {
	    p.println("Parsing device ");
	    debugDevItem(parser.di, p);
	}
	if (parser.lastError != null) {
	    p.println("Last Parser error:");
	    parser.lastError.printStackTrace(p);
	}
    }
	

    private void debugDevItem(DeviceItem di, PrintWriter p) {

	if (di == null) {
	    p.println("null");
	    return;
	}
	String name = di.mf.getName();
	String className = di.mf.getClassName();
	p.print("<A HREF=\"/jade/debug/device?name="
		   + name + "\">");
	p.print(className + "." + name);
	p.println("</a><UL>");

	if (di.isNew) p.println("<LI>New Device");
	p.println("<LI>Status: isRunning = " + di.isRunning
		  + "    isHung = " + di.isHung);
	p.println("<LI>Last Inst Start = " + new Date(di.lastInstStart));
	if (di.lastInst < di.lastInstStart) p.println("<LI>In progress");
	else p.println("<LI>Last Inst Finish = " + new Date(di.lastInst));

	// Parse times are shown only when parsing started after the latest instrumentation start.
	if (di.startParse > di.lastInstStart) {
	    p.println("<LI>Last Parse Start = " + new Date(di.startParse));
	    if (di.lastParse < di.startParse) p.println("<LI>In progress");
	    else p.println("<LI>Last Parse Finish = "
			    + new Date(di.lastParse));
	}

	p.println("</UL>");
    }

    private String getParserReport() {
    String parserReport ;
    StringBuffer sb = new StringBuffer();
    try {
        if ( parser.di != null) {
            sb.append("Parsed Device: "+parser.di.mf.getName() + "\n" );
        }
        else {
            sb.append("Parsed Device: null\n");
        }
        sb.append( "Current Time: "+System.currentTimeMillis()+"\n");
        sb.append( "preHang Time: "+parser.preHangTime +"\n");
        sb.append( "isPreHung: "+parser.isPreHung +"\n");
        } catch (Exception ex ) { 
        }
        
        parserReport = sb.toString();
        return parserReport;
    }

}

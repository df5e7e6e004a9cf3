/*
 * Runs a singleton device-monitoring service in which registered devices pass through two blocking
 * queues: a capped pool of Instrumentation threads takes devices from instList, generates each due
 * device's report and queues it on parseList, where one Parser thread hands the report to the
 * device for a status update. A daemon timer runs PollingTask, which replaces hung threads and
 * re-queues idle devices, but only once both queues are empty. In both queues, devices still
 * flagged new are served before the others. Settings come from the properties given to the first
 * getService call, and the device config can override several of them.
 */
package com.sun.jade.device.util;

import com.sun.jade.apps.command.agent.WatchDog;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.mf.AbstractStoradeMF;
import com.sun.jade.logic.service.StorAdeException;
import com.sun.jade.logic.service.StorAdeService;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.services.device.Master;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 *  The Device Monitoring engine.
 */
public class DeviceHandler implements DeviceHandlerInterface, StorAdeService
{
    /* The Timer object that runs the polling task. */
    private Timer timer;

    /** The polling interval in milliseconds */
    private int pollInterval;
    /**
     * True when the device config sets device_polling_interval; doInstrumentation then ignores any
     * per-device REPORT_INTERVAL.
     */
    private boolean override;

    /**
     * Instrumentation threads owned by this handler; PollingTask swaps hung ones for fresh
     * threads.
     */
    private Vector handlers = new Vector();

    /**
     * Default is five minutes in milliseconds. It is static, so a hang_time value read by the
     * constructor replaces it for every thread. That value is compared directly with millisecond
     * differences.
     */
    private static long HANG_TIME = 5 * 60 * 1000;
    private static final int MILLS_IN_SECOND = 1000;
    /**
     * Upper bound on Instrumentation threads; it can be replaced from instrumentation_threads in
     * the device config.
     */
    private static int MAX_THREADS = 10;

    private String status;
    private static DeviceHandler deviceHandler;

    /**
     * Lock that makes the lazy creation in getService happen once.
     */
    private static Object handlerMonitor = new Object();
    private PollingTask polling;
    /**
     * Every registered device; PollingTask scans a copy of it to choose which devices to queue.
     */
    private Vector devs = new Vector();
    /**
     * instList feeds the Instrumentation threads and parseList feeds the Parser thread.
     */
    private DeviceList instList = new DeviceList();
    private DeviceList parseList = new DeviceList();
    /**
     * Created along with the handler but only started at the end of the constructor; PollingTask
     * may replace it.
     */
    private Parser parser = new Parser(this);

    /** SCCS id for identification */
    public static final String sccs_id = "@(#)DeviceHandler.java\t1.36 02/09/04 SMI";

    /**
     * Returns null until getService has created the handler.
     */
    public static DeviceHandler getDeviceHandler() {
        return deviceHandler;
    }

    /**
     * If no handler exists yet, the device is dropped without any notice.
     */
    public static void addDevice(ReportGenerator gen, AbstractMF mf) {
        DeviceHandler dh = getDeviceHandler();
        if (dh != null) {
            dh.addDevice(new DeviceItem(gen, mf));
        }
    }

    public void monitorDevice(ReportGenerator gen, AbstractMF mf) {
        addDevice(new DeviceItem(gen, mf));
    }

    /**
     * Matches by identity of the managed object and removes the first match from devs and from
     * both queues. A thread already holding that item finishes its work on it.
     */
    public void removeDevice(AbstractMF mf) {
        for (int i = 0; i < devs.size(); i++) {
            DeviceItem di = (DeviceItem)devs.get(i);
            if (di.mf == mf) {
                devs.remove(i);
                instList.removeDevice(mf);
                parseList.removeDevice(mf);
                return;
            }
        }
    }

    /**
     * Queues a report that has already been made, skipping instrumentation. The item has no
     * generator and is not added to devs, so it is parsed once and never polled. Because it is
     * new, it goes ahead of older items.
     */
    public void parseReport(AbstractMF mf, String report) {
        parseList.addDevice(new DeviceItem(mf, report));
    }

    /**
     * Does nothing to the timer if polling was never started or already stopped.
     */
    public void stopPolling() {
        if (timer != null) timer.cancel();
        timer = null;
        polling = null;
    }

    /**
     * Timer(true) runs on a daemon thread, so it does not keep the JVM alive. The first pass runs
     * at once, then one runs every pollInterval ms. Timer.schedule rejects a period of zero or
     * less.
     */
    public void startPolling() {
        if (timer == null) {
            timer = new Timer(true);
            polling = new PollingTask(this);
            timer.schedule(polling, 0, pollInterval);
        }
    }

    /**
     * Runs one polling pass on the caller's thread; polling is only set after startPolling.
     */
    public void poll() {
        polling.run();
    }

    /**
     * Instruments every registered device whose name equals devName synchronously on the caller's
     * thread, without the interval check in doInstrumentation. Any exception from generateReport
     * reaches the caller. The start and finish stamps let debugDevItem show work in progress.
     */
    public void poll(String devName) {
        for (int i = 0; i < devs.size(); i++) {
            DeviceItem di = (DeviceItem)devs.get(i);
            if (devName.equals(di.mf.getName())) {
                di.lastInstStart = System.currentTimeMillis();
                di.report = di.gen.generateReport();
                di.lastInst = System.currentTimeMillis();
                parseList.addDevice(di);
            }
        }
    }

    public int getPollingInterval() {
        return pollInterval;
    }

    /**
     * While polling, the timer is cancelled and a new one is scheduled so that the new period
     * takes effect; the new schedule's first pass runs immediately.
     */
    public void updatePollingInterval(int pollingInterval) {
        if (timer == null) {
            pollInterval = pollingInterval;
        } else {
            stopPolling();
            pollInterval = pollingInterval;
            startPolling();
        }
    }

    private synchronized void addDevice(DeviceItem di) {
        devs.add(di);
        // Queueing at registration gets a new device instrumented without waiting for the next
        // poll, and its new flag puts it ahead of older devices.
        instList.addDevice(di);

        // One Instrumentation thread is started per added device until MAX_THREADS threads
        // exist; after that, new devices share the existing threads.
        if (handlers.size() < MAX_THREADS) {
            Thread i = new Instrumentation(this);
            handlers.add(i);
            i.start();
        }
    }

    /**
     * Returns whether the device is due. The interval is pollInterval unless the device's
     * REPORT_INTERVAL, in seconds, applies. Example: "600" and lastInst = T make the device due
     * only when now > T + 600000. A device that was never instrumented has lastInst 0, so it is
     * due at once.
     */
    private boolean doInstrumentation(DeviceItem di) {
        String className = di.mf.getClassName();
        long interval = pollInterval;
        Properties p = DevInfo.getDeviceProperties(di.mf);
        String value = p.getProperty("REPORT_INTERVAL");

        if ((value != null) && (!override)) {
            try {
                // On a value that will not parse, the error is logged and the global interval is
                // kept.
                interval = Integer.parseInt(value) * MILLS_IN_SECOND;
            } catch (Throwable t) {
                Report.error.log(t, "Error parsing REPORT_INTERVAL for " +
                    className);
            }
        }
        if (System.currentTimeMillis() > (interval + di.lastInst)) {
            return true;
        } else {
                return false;
        }
    }

    /**
     * Only the first call's props are used; later calls return the existing handler and ignore
     * theirs.
     */
    public static DeviceHandler getService(Properties props)
    {
        synchronized (handlerMonitor) {
            if (deviceHandler == null) {
                deviceHandler = new DeviceHandler(props);
            }
        }

        return deviceHandler;
    }

    private DeviceHandler(Properties props) {
        // The base interval, in seconds, must be present and numeric, otherwise Integer.parseInt
        // throws and no handler is created.
        pollInterval = Integer.parseInt(props.getProperty("device_polling_interval")) *
            MILLS_IN_SECOND;

        // A device-config interval wins over the passed-in one and sets override. Unlike the two
        // settings below, it is not guarded, so a bad value throws.
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        String value = dc.getProperty("device_polling_interval");
        if (value != null) {
            override = true;
            pollInterval = Integer.parseInt(value) * MILLS_IN_SECOND;
        }

        Report.debug.log("Agent", "Polling interval set at " +
            (pollInterval / MILLS_IN_SECOND) + " seconds.");

        // Optional settings: a bad value is logged and the current default stays.
        value = dc.getProperty("hang_time");
        if (value != null) {
            try {
                HANG_TIME = Long.parseLong(value);
            } catch (Exception e) {
                Report.error.log(e, "Error parsing hang_time, using default.");
            }
        }

        value = dc.getProperty("instrumentation_threads");
        if (value != null) {
            try {
                MAX_THREADS = Integer.parseInt(value);
            } catch (Exception e) {
                Report.error.log(e, "Error parsing instrumentation_threads, " +
                    "using default.");
            }
        }
        // The parser runs from construction on, whether or not the service is started. It blocks
        // until something is queued for parsing.
        parser.start();
    }


    public String getInterfaceName()
    {
        return("DeviceHandler");
    }


    public String getName()
    {
        return("StorADE Device Handler");
    }


    /**
     * Started means a timer exists, which holds from startPolling until stopPolling.
     */
    public boolean isStarted()
    {
        if (timer == null)
            return(false);
        else
            return(true);
    }


    /**
     * Null until startService or stopService has run.
     */
    public String getStatus()
    {
        return(status);
    }


    public void startService()
	    throws StorAdeException
    {
	startPolling();
	status = "OK";
    }


    public void stopService()
	    throws StorAdeException
    {
	stopPolling();
	status = "Stopped";
    }

    /**
     * Writes an HTML fragment covering timer state, every device, each worker thread and the
     * parser. Intervals are shown in seconds, and millisecond stamps are shown as Dates.
     */
    public synchronized void debugReport(PrintWriter out) {
        out.println("<H1>Device Handler Debug Report</H1>");
        out.println("Timer = " + timer);
        out.println("pollInterval = " + pollInterval / MILLS_IN_SECOND);
        if (polling != null) {
            out.println("last polling = " + new Date(polling.lastPoll));
        }
        out.println("override = " + override);
        out.println("status = " + status);
        out.println("<H2>Device Data</H2>");
        out.println("devs : <UL>");
        Enumeration e = devs.elements();
        while (e.hasMoreElements()) {
            out.print("<LI>");
            DeviceItem di = (DeviceItem)e.nextElement();
            debugDevItem(di, out);
        }
        out.println("</UL>");
        out.println("<H2>Instrumentation Data</H2>");
        out.println("Instrumentation list size = " + instList.size());
        out.println("Number of Instrumentation Threads = " + handlers.size());
        out.println("<UL>");
        e = handlers.elements();
        while (e.hasMoreElements()) {
            Instrumentation i = (Instrumentation)e.nextElement();
            if (!i.doRun) {
                out.println("<LI>Thread has been shut down.");
            } else {
                if (i.di == null) {
                    out.println("<LI>Thread is idle.");
                } else {
                    out.println("<LI>Instrumenting device ");
                    debugDevItem(i.di, out);
                }
            }
            if (i.lastError != null) {
                out.println("<LI>Last Instrumentation Error this thread:");
                i.lastError.printStackTrace(out);
            }
        }
        out.println("</UL>");
        out.println("<H2>Parser Data</H2>");
        out.println("Parse list size = " + parseList.size());
        if (parser.di == null) {
            out.println("Waiting for device to parse.");
        } else {
            out.println("Parsing device ");
            debugDevItem(parser.di, out);
        }
        if (parser.lastError != null) {
            out.println("Last Parser error:");
            parser.lastError.printStackTrace(out);
        }
    }

    /**
     * Prints a link for the device plus its timing. A finish stamp older than its start stamp is
     * shown as in progress. Example: start 100 and finish 50 give in progress. Parse lines appear
     * only when a parse began after the last instrumentation start.
     */
    private void debugDevItem(DeviceItem di, PrintWriter out) {
        if (di == null) {
            out.println("null");
        } else {
            String dn = di.mf.getName();
            String cn = di.mf.getClassName();
            out.print("<A HREF=\"/jade/debug/device?name=");
            out.print(dn);
            out.print("\">");
            out.print(cn + "." + dn);
            out.println("</a><UL>");
            if (di.isNew) {
                out.println("<LI>New Device");
            }
            out.println("<LI>Status: isRunning = " + di.isRunning +
                "    isHung = " + di.isHung);
            out.println("<LI>Last Inst Start = " + new Date(di.lastInstStart));
            if (di.lastInst < di.lastInstStart) {
                out.println("<LI>In progress");
            } else {
                out.println("<LI>Last Inst Finish = " + new Date(di.lastInst));
            }
            if (di.startParse > di.lastInstStart) {
                out.println("<LI>Last Parse Start = " + new Date(di.startParse));
                if (di.lastParse < di.startParse) {
                    out.println("<LI>In progress");
                } else {
                    out.println("<LI>Last Parse Finish = " +
                        new Date(di.lastParse));
                }
            }
            out.println("</UL>");
        }
    }

    /**
     * Plain-text state of the parser's hang check, logged just before a hung parser is replaced.
     * Any exception is swallowed, so whatever text was built so far is still returned.
     */
    private String getParserReport() {
        StringBuffer sb = new StringBuffer();
        try {
            if (parser.di != null) {
                sb.append("Parsed Device: " + parser.di.mf.getName() + "\n");
            } else {
                sb.append("Parsed Device: null\n");
            }
            sb.append("Current Time: " + System.currentTimeMillis() + "\n");
            sb.append("preHang Time: " + parser.preHangTime + "\n");
            sb.append("isPreHung: " + parser.isPreHung + "\n");
        } catch (Exception e) {
        }
        return sb.toString();
    }

 /**
     *  A task that calls the device mechanism for each device found.
     */
    private static class PollingTask extends TimerTask
    {
        private final DeviceHandler outer;
        /**
         * Time of the last pass that queued devices; 0 until such a pass runs.
         */
        long lastPoll;

        private PollingTask(DeviceHandler outer)
        {
            this.outer = outer;
        }


        /**
         *  Calls the device mechanism for all discovered devices.
         */
        public void run()
        {
	    // When the environment reports state 2, the timer cancels itself and no further passes
	    // run.
	    if (StoradeEnvironment.getState() == 2) {
		outer.stopPolling();
	    } else {
		// A hung parser can only be flagged to stop; it exits after its current call returns. A
		// new parser takes over the queue, and the item the old one held is not queued again.
		if (outer.parser.isHung()) {
		    Report.trace.log("Parser has hung. The parser report is:\n "
			+ outer.getParserReport());
		    outer.parser.abort();
		    outer.parser = new Parser(outer);
		    outer.parser.start();
		}
		for (int i = 0; i < outer.handlers.size(); i++) {
		    Instrumentation dt =
			(Instrumentation)outer.handlers.get(i);
		    // A hung thread cannot be stopped, only flagged; it is dropped from the list and
		    // replaced, and the old thread exits when its current call returns. The index is
		    // stepped back after the removal so the next thread is not skipped.
		    if (dt.isRunning() && dt.isHung()) {
			dt.abort();
			outer.handlers.remove(dt);
			i--;
			dt = new Instrumentation(outer);
			outer.handlers.add(dt);
			dt.start();
		    }
		}

		// A new round starts only when both queues have drained, so a slow round never piles up
		// repeat entries for the same device.
		if ((outer.instList.size() != 0) ||
		    (outer.parseList.size() != 0)) {
		    return;
		}

		// Iterating a copy keeps devices added or removed meanwhile from disturbing this loop.
		Iterator iter = new Vector(outer.devs).iterator();

		Master.register();

		Report.debug.log("Agent",
		    "Instrumenting the SAN...");
		while (iter.hasNext()) {
		    DeviceItem di = (DeviceItem)iter.next();
		    // Busy devices are skipped. A device marked hung stays out until the call that hung
		    // returns successfully, which clears the flag.
		    if (!di.isRunning && !di.isHung) {
			outer.instList.addDevice(di);
		    }
		}
		lastPoll = System.currentTimeMillis();
	    }
        }
    }

    /**
     * Worker that takes devices from instList, generates reports for those that are due and passes
     * them to the parse queue. It keeps looping after any error.
     */
    private static class Instrumentation extends Thread {
        private final DeviceHandler outer;
        /**
         * Volatile so that an abort from the timer thread is seen by this loop.
         */
        private volatile boolean doRun;
        /**
         * Item currently held, null while idle; isHung and debugReport read it.
         */
        DeviceItem di;
        Throwable lastError;
        DeviceItem lastDevError;

        public Instrumentation(DeviceHandler outer) {
            this.outer = outer;
            doRun = true;
            setName("Instrumentation");
            setPriority(Thread.MIN_PRIORITY);
        }

        public void abort() {
            doRun = false;
        }

        public boolean isRunning() {
            return doRun;
        }

        /**
         * Hung means the held item started more than HANG_TIME ago. It also flags the item, so
         * that later rounds do not queue it again.
         */
        public synchronized boolean isHung() {
            DeviceItem di = this.di;
            if (di == null) {
                return false;
            }
            if (System.currentTimeMillis() - di.lastInstStart > HANG_TIME) {
                Report.error.log("Device instumentation hung for device: " +
                    di.mf.getClassName() + ":" + di.mf.getName());
                di.isHung = true;
                return true;
            }
            return false;
        }

        public void run() {
            while (doRun) {
                setName("Instrumentation:Idle");
                // Blocks until a device is queued.
                DeviceItem i = outer.instList.getDevice();
                di = i;
                try {
                    // Marked running before the due check so that PollingTask does not queue the
                    // device again meanwhile.
                    di.isRunning = true;
                    setName("Instrumentation:" + di.mf.getName());
                    // A device that is not due is simply dropped from the queue until a later
                    // round queues it again.
                    if (outer.doInstrumentation(di)) {
                        i.lastInstStart = System.currentTimeMillis();
                        Report.debug.log("Agent",
                            "Instrumenting device :" + di.mf.getName());
                        i.report = i.gen.generateReport();
                        i.lastInst = System.currentTimeMillis();
                        outer.parseList.addDevice(i);
                        Report.debug.log("Agent",
                            "Finished instrumenting :" + di.mf.getName());
                        di.isHung = false;
                    }
                    di.isRunning = false;
                    di = null;
                } catch (Throwable e) {
                    // OutOfMemoryError is counted for WatchDog. Like any other Throwable, it is
                    // then recorded, and the thread goes back to the queue.
                    if (e instanceof OutOfMemoryError) {
                        WatchDog.oome_count++;
                    }
                    di.isRunning = false;
                    lastError = e;
                    lastDevError = di;
                    Report.error.log(e, "Instrumentation failed for " +
                        di.mf.getName());
                    di = null;
                }
            }
        }
    }

    /**
     * Per-device state shared by the queues and threads; timestamps are in milliseconds and stay 0
     * until first set.
     */
    private static class DeviceItem {
        ReportGenerator gen;
        AbstractMF mf;
        String report;
        boolean isNew;
        boolean isHung;
        boolean isRunning;
        long lastInstStart;
        long lastInst;
        long startParse;
        long lastParse;

        DeviceItem(ReportGenerator gen, AbstractMF mf) {
            this.gen = gen;
            this.mf = mf;
            isNew = true;
        }

        /**
         * Parse-only item: gen stays null, so it must never reach an Instrumentation thread.
         */
        DeviceItem(AbstractMF mf, String report) {
            this.mf = mf;
            isNew = true;
            this.report = report;
        }

        /**
         * Indicate that this device is new.
         *
         * @param isNew The value for the isNew flag.
         */
        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        /**
         * Get the new flag value.
         *
         * @return The isNew flag value.
         */
        public boolean getIsNew() {
            return isNew;
        }
    }

    /**
     * Blocking queue with two priorities: items flagged new are served first, FIFO within each
     * list. All changes lock the list, and each add wakes any waiting takers.
     */
    private class DeviceList {
        private LinkedList list = new LinkedList();
        private LinkedList newList = new LinkedList();

        synchronized DeviceItem getDevice() {
            // The loop re-checks after waking because notifyAll wakes every taker and another may
            // take the item first. Interrupts are ignored, so a taker keeps waiting.
            while ((list.size() == 0) && (newList.size() == 0)) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            if (newList.size() > 0) {
                return (DeviceItem)newList.removeFirst();
            } else {
                return (DeviceItem)list.removeFirst();
            }
        }

        /**
         * There is no duplicate check, so the same item can sit in a list more than once.
         */
        synchronized void addDevice(DeviceItem di) {
            if (di.getIsNew()) {
                newList.add(di);
            } else {
                list.add(di);
            }
            notifyAll();
        }

        /**
         * Removes only the first matching item, looking in the new list before the regular one.
         */
        synchronized void removeDevice(AbstractMF mf) {
            Iterator i = newList.iterator();
            while (i.hasNext()) {
                DeviceItem di = (DeviceItem)i.next();
                if (di.mf == mf) {
                    newList.remove(di);
                    return;
                }
            }
            i = list.iterator();
            while (i.hasNext()) {
                DeviceItem di = (DeviceItem)i.next();
                if (di.mf == mf) {
                    list.remove(di);
                    return;
                }
            }
        }

        /**
         * Items in both lists; PollingTask treats zero as the signal to start a new round.
         */
        int size() {
            return list.size() + newList.size();
        }
    }

    /**
     * Single thread that drains parseList and passes each report to its device's updateStatus.
     */
    private static class Parser extends Thread {
        private final DeviceHandler outer;
        private volatile boolean doRun;
        Throwable lastError;
        ReportParser rp;
        DeviceReportExceptionParser drep;
        DeviceItem di;
        /**
         * isPreHung and preHangTime record when isHung first saw the parser idle with work queued,
         * which starts a grace period.
         */
        boolean isPreHung;
        long preHangTime;

        public Parser(DeviceHandler outer) {
            this.outer = outer;
            doRun = true;
            rp = new ReportParser();
            drep = new DeviceReportExceptionParser();
            setName("Device Parser");
            setPriority(Thread.MIN_PRIORITY);
        }

        public void abort() {
            doRun = false;
        }

        public boolean isRunning() {
            return doRun;
        }

        public void run() {
	    FacadeFactory myFacadeFactory = null;
            while (doRun) {
            DeviceItem i = outer.parseList.getDevice();
            di = i;
            // Taking an item ends any grace period that was running.
            isPreHung = false;
            String devName = di.mf.getName();
            try {
                i.startParse = System.currentTimeMillis();
                // After its first parse, an item counts as old, so later rounds put it in the
                // regular queues.
                i.setIsNew(false);
                String report = i.report;
                // Do not hold a big report in memory longer than needed
                i.report = null;
                // For this managed-object type, when properties exist and sa.key is empty or
                // missing, the properties are handed to the facade factory, and diagnostics may be
                // added.
                if (di.mf instanceof AbstractStoradeMF) {
                    AbstractStoradeMF amf = (AbstractStoradeMF) di.mf;
                Properties properties = di.mf.getProperties();

                if (properties != null) {
                    // The factory is looked up once per parser thread; if the lookup returns null,
                    // it is tried again on the next item.
                    if (myFacadeFactory == null) {
                        myFacadeFactory = (FacadeFactory)
                        InstallerServiceFinder.findLocalService(
                        facadeFactoryClass == null ?
                        (facadeFactoryClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory")) : facadeFactoryClass);
                    }
            if (myFacadeFactory != null) {
                        String status = properties.getProperty("sa.key");
                        if ((status == null) || (status.length() <= 0)) {
                    myFacadeFactory.monitorDevice(properties);
                    // Diagnostics are added only when sa.ip is set and test data has not yet been
                    // collected.
                    if (
                        (properties.getProperty("sa.ip") != null)
                        && (!amf.isTestCollected())
                       )
                               amf.addDiagnostics(amf.getClassName());
                        }
                    }
            }
                }

                // The device receives the report text together with the two parsers this thread
                // owns.
                di.mf.updateStatus(report, rp, drep);
                Report.debug.log("Agent",
                    "Finished parsing :" + di.mf.getName());
                i.lastParse = System.currentTimeMillis();
                di = null;
            } catch (Throwable e) {
                lastError = e;
                Report.error.log(e, "Device Report Parsing failed for " +
                    devName);
                di = null;
            }
	    // Checked after each item, so state 2 stops the parser only once its current item is done.
	    if (StoradeEnvironment.getState() == 2) {
		abort();
	    }
            }
        }

        /**
         * Idle with nothing queued is never hung. Idle with items queued starts a grace period on
         * the first call and counts as hung once it lasts over HANG_TIME. While parsing, it is
         * hung when the parse started over HANG_TIME ago. Example: with the default, a parse
         * started at t is hung at t + 300001.
         */
        public synchronized boolean isHung() {
            DeviceItem di = this.di;
            if ((di == null) && (outer.parseList.size() == 0)) {
                return false;
            } else if ((di == null) && (outer.parseList.size() != 0)) {
                if (!isPreHung) {
                    isPreHung = true;
                    preHangTime = System.currentTimeMillis();
                    return false;
                } else {
                    if ((System.currentTimeMillis() - preHangTime) >
                        HANG_TIME) {
                        return true;
                    }
                }
            } else {
                if ((System.currentTimeMillis() - di.startParse) > HANG_TIME) {
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * Class used to look up the facade factory; Parser loads it on first use and caches it here.
     */
    static Class facadeFactoryClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message.
     */
    static Class loadClass(String className)
    {
        try {
            return(Class.forName(className));
        } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

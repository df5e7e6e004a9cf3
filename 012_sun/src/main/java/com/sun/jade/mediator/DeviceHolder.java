package com.sun.jade.mediator;

import com.sun.jade.message.MessageCode;
import com.sun.jade.util.log.Report;

import java.util.Timer;
import java.util.TimerTask;

class DeviceHolder 
{
    private DeviceManager device;
    /**
     * Stored in milliseconds here, though the constructor takes seconds.
     */
    private int pollInterval;  // Expressed in milliseconds
    private long pollCount;
    private long totalTime;
    private long lastAudit;

    private long auditInterval; // Expressed in milliseconds
    private static final long MILLIS_IN_WEEK = 604800000l;

    private Timer timer;

    DeviceHolder(DeviceManager device, int pollInterval) 
    {
	this.device = device;
	// Seconds converted to ms, e.g. 60 becomes 60000; zero makes Timer.schedule throw
	// IllegalArgumentException.
	this.pollInterval = pollInterval * 1000;  // Convert to milliseconds
	pollCount = 0; 
	totalTime = 0;
	lastAudit = System.currentTimeMillis();
	auditInterval = MILLIS_IN_WEEK;

	// Daemon timer, so polling never keeps the JVM alive; the first poll runs at once.
	timer = new Timer(true);
	timer.schedule(new PollingTask(this),
		       0,
		       this.pollInterval);
    }
    DeviceManager getDevice() 
    {
	return device;
    }

    boolean matchName(String name) 
    {
	boolean hit = false;
	if (device.getName().equals(name))
	    hit = true;
	return hit;
    }

    void stopPolling() {
	timer.cancel();
	timer = null;
    }

    void startPolling() 
    {
	if (timer != null)
	    return;

	timer = new Timer(true);
	timer.schedule(new PollingTask(this), 0, pollInterval);
    }

    /**
     * The new interval is given in seconds and multiplied by 1000, as in the constructor.
     */
    void updatePollingInterval(int interval) 
    {
	if(timer == null)
	    pollInterval = interval * 1000;
	else {
	    stopPolling();
	    pollInterval = interval * 1000;
	    startPolling();
	}
    }

    boolean isPolling() 
    {
	return (timer != null) ? true : false;
    }

    /**
     * Timer task that polls the held device, logs polling
     * statistics and sends an audit event once per audit interval.
     */
    private static class PollingTask extends TimerTask 
    {
	private final DeviceHolder holder;

	private PollingTask(DeviceHolder holder) 
	{
	    this.holder = holder;
	}

	public void run() 
	{
	    long start = System.currentTimeMillis();
	    holder.device.updateData();
	    long end = System.currentTimeMillis();

	    holder.pollCount++;
	    holder.totalTime += (end - start);

	    // Write statistics to activity log

	    MessageCode mc =
	    new MessageCode("app.sade3.resource.information", 2);

	    Object[] args =
		{
		    holder.device.getType(),	
		    holder.device.getName(),
		    new Long((holder.totalTime/holder.pollCount)/1000),
		    new Long((end-start)/1000)
		};
	    Report.info.log("PollingStats",
		    mc.toString(args));

	    // Audit Checking

	    if (end - holder.auditInterval 
		>= holder.lastAudit) {
		//send AUDIT Event
		DeviceHelper.sendAuditEvent(holder.device);
		holder.lastAudit = end;
	    }

	}
    }

}

package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;

import java.util.Date;
import java.util.TimeZone;

/**
  System time administration for testing.
  */

public class SystemTimeAdminImpl implements SystemTimeAdminInterface {

    /**
     * All four fields stay null until init or a setter runs.
     */
    private TimeZone timeZone;
    private String ntpServerIp;
    private Date time;
    private Boolean useNtpServer;


    /** 
     * Initialize with default values
     *
     */
    public void init(ConfigContext configContext)  {
	// Uses the JVM default time zone, so tests depend on the host setting.
	setCurrentTimeZone(TimeZone.getDefault());
	setNtpServerIp("127.0.0.1");
	// Captures the time at init; the value does not advance afterwards.
	setTime(new Date());
	// Set explicitly so the getter does not return null after init.
	setUseNTPServer(Boolean.FALSE);
    }

    /**
     * reload; does nothing in this test implementation.
     *
     * @throws ConfigMgmtException reports any errors that occur.
     */
    public void reload()
    throws ConfigMgmtException {
    }

    /**
     * save; does nothing in this test implementation.
     *
     * @throws ConfigMgmtException reports any errors that occur.
     */
    public void save()
    throws ConfigMgmtException {
    }

    /**
     * Return the NTP Server IP
     *
     * @return String
     */
    public String getNtpServerIp() {
        return ntpServerIp;
    }

    /**
     * Return the given date.
     *
     * @return Date
     */
    public Date getTime() {
        return time;
    }


    /**
     * Return the timezone
     *
     * @return TimeZone
     */
    public TimeZone getCurrentTimeZone() {
        return timeZone;
    }

    /**
     * Should we use an NTP Server?
     *
     * @return Boolean
     */
    public Boolean getUseNTPServer() {
        return useNtpServer;
    }

    /**
     * @param value Sets the NTP Server IP.
     */
    public void setNtpServerIp(String value) {
        this.ntpServerIp = value;
    }

    /**
     * Sets the Time.
     *
     * @param value The time that is desired.
     */
    public void setTime(Date value) {
        this.time = value;
    }

    /**
     * Sets the timezone
     *
     * @param value The timezone to be set.
     */
    public void setCurrentTimeZone(TimeZone value) {
        this.timeZone = value;
    }

    /**
     * Sets if we will use an NTP Server
     *
     * @param value true if using NTP Server, false otherwise.
     */
    public void setUseNTPServer(Boolean value) {
        this.useNtpServer = value;
    }

    /*
     * setScope is ignored by this test implementation.
     */
    public void setScope(com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper scope) {
    }
}

package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractKeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

// CSOFF: JavadocStyle

public class OperatingSystem extends CIMObjectWrapper
    implements Constants.OperatingSystemConstants, Constants.MR3ObjectNames,
               Constants.AssociationRoles {
    /**
     * the CIM path of the T4 used for the associator.
     */
    CIMObjectPath t4Path;

    /**
     * One minute in milliseconds, 60 * 1000.
     */
    private static final int MILISECONDS_PER_MINUTE = 60000;

    /**
     * Built once on first use by getFieldMap and reused afterwards.
     */
    private Collection fieldMap;

    // These fields are to be manipulated through their
    // respective getters and setters
    private TimeZone timeZone;
    private Date dateTime;
    private String ntpServerIPAddress;
    private boolean ntpEnabled;

    // provide an initializer object to the
    // AbstractObjectHandle  constructor
    private OperatingSystemKeyBuilder keyBuilder =
	    new OperatingSystemKeyBuilder();


    /**
     * constructor
     * @param configContext ConfigContext
     * @throws ConfigMgmtException configmgmt exception
     */
    public OperatingSystem(ConfigContext configContext)
    throws ConfigMgmtException {

	// The superclass must be set up before init, which reads through this object's builder and
	// field map.
	super(configContext);
	init();
    }

    /**
     * constructor
     * @param configContext ConfigContext
     * @param t4Path CIMObjectPath
     * @throws ConfigMgmtException configmgmt exception
     */
    public OperatingSystem(ConfigContext configContext, CIMObjectPath t4Path)
    throws ConfigMgmtException {

	// t4Path is assigned before init so that a lookup through the T4 association during init can
	// use it.
	super(configContext);
	this.t4Path = t4Path;
	init();
    }

    /**
     * CSOFF: JavadocMethod

     * this method provides concrete implementations of keyBuilder to allow
     * superclass CIMObjectWrapper to construct and maintain CIMObjectPaths
     *
     * @return keyBuilder AbstractKeyBuilder
     */
    protected AbstractKeyBuilder getBuilder()
    {
	return keyBuilder;
    }

    /**
     * this method maps class fields to a CIM Object.
     *
     * @return fieldMap field name and CIM property mapping list
     *
     */
    protected Collection getFieldMap()
    {

	// The map is built lazily, so every call after the first returns the same list.
	Trace.methodBegin(this, "getFieldMap");

	if (null == fieldMap)
	{

	    fieldMap = new ArrayList();

	    // timeZoneId is mapped rather than timeZone, so the CIM TimeZoneName property moves
	    // through getTimeZoneId and setTimeZoneId as a String.
	    fieldMap.add(new MapElement(
		    "dateTime", "LocalDateTime", false, true));
	    fieldMap.add(new MapElement(
		    "timeZoneId", "TimeZoneName", false, true));
	    fieldMap.add(new MapElement(
		    "ntpServerIPAddress", "NTPServerIpAddr", false, true));
	    // Only ntpEnabled uses the two-argument MapElement form; the other three pass explicit
	    // false and true flags.
	    fieldMap.add(new MapElement("ntpEnabled", "NTPEnabled"));
	}
	return fieldMap;
    }

    /**
     * timeZone.
     **
     * @return timeZone TimeZone
     */
    public TimeZone getTimeZone()
    {
	return timeZone;
    }

    /**
     * timeZoneId.
     **
     * @return timeZoneId String
     */
    public String getTimeZoneId()
    {
	// With no zone set this returns null, not the JVM default zone.
	if (timeZone != null)
	    return timeZone.getID();
	else
	    return null;
    }

    /**
     * timeZone; also becomes the JVM default time zone.
     **
     * @param localtimeZone TimeZone
     */
    public void setTimeZone(TimeZone localtimeZone)
    {
        Trace.verbose(this, "setTimeZone", "localTimeZone is " +
                      localtimeZone);
	timeZone = localtimeZone;
	// This changes the default zone for the whole JVM, so every later Date formatting in the
	// process is affected, not just this object.
	TimeZone.setDefault(timeZone);
    }

    /**
     * timeZoneId; a null id falls back to GMT.
     **
     * @param timeZoneId String
     */
    public void setTimeZoneId(String timeZoneId)
    {
        Trace.verbose(this, "setTimeZoneId", "timeZoneId is " + timeZoneId);
        if (timeZoneId != null) {
            // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown id
            // is never an error here.
            timeZone = TimeZone.getTimeZone(timeZoneId);
        } else {
            Trace.verbose(this, "setTimeZoneId", "timezone not set, "+
                          "assume GMT!");
            // Unlike setTimeZone, neither branch changes the JVM default zone.
            timeZone = TimeZone.getTimeZone("GMT");
        }
    }

    /**
     * date and time.
     **
     * @return dateTime Date
     */
    public Date getDateTime()
    {
	return dateTime;
    }

    /**
     * date and time.
     **
     * @param dateTime Date
     */
    public void setDateTime(Date dateTime)
    {
	this.dateTime = dateTime;
    }

    /**
     * ntp server address.
     **
     * @return ntpServerIPAddress String
     */
    public String getNtpServerIPAddress()
    {
	return ntpServerIPAddress;
    }

    /**
     * ntp server address.
     **
     * @param ntpServerIPAddress String
     */
    public void setNtpServerIPAddress(String ntpServerIPAddress)
    {
	this.ntpServerIPAddress = ntpServerIPAddress;
    }

    /**
     * is ntp enabled?.
     **
     * @return ntpEnabled boolean
     */
    public boolean isNtpEnabled()
    {
	return ntpEnabled;
    }

    /**
     * enable ntp?.
     **
     * @param ntpEnabled boolean
     */
    public void setNtpEnabled(boolean ntpEnabled)
    {
	this.ntpEnabled = ntpEnabled;
    }
    
    protected CIMInstance getInstance() throws ConfigMgmtException {
        // Configurations 3, 4 and 5 use the superclass lookup; every other value goes through the
        // T4 association below.
        if (Repository.getRepository().getConfigInteger() == 3 ||
            Repository.getRepository().getConfigInteger() == 4 ||
            Repository.getRepository().getConfigInteger() == 5) {
            return super.getInstance();
        }
        // older configurations: look the instance up through the T4
        if (null == 
            getInstanceInternal())
        {

            // The associator result is cached through setInstance, so the association query runs
            // at most once per object.
            try
            {

                // A null property list asks for all properties of the associated instance.
                String[] props = null;
                boolean includeQualifiers = true;
                boolean doNotIncludeClassOrigin = false;

                Trace.verbose(this, "getInstance",
                "t4path is " + t4Path);
                Enumeration enumeration = 
                getConfigContext().getClient()
                .associators(
                    t4Path,
                    "SunStorEdge_6120RunningOS",
                    "SunStorEdge_6120OperatingSystem",
                    null,
                    null,
                    includeQualifiers,
                    doNotIncludeClassOrigin,
                    null);
                // singleInstance rejects an empty or multi-instance result, and that exception is
                // wrapped below.
                setInstance(singleInstance(enumeration, "OperatingSystem"));
            }
            catch (Exception e)
            {
                Trace.verbose(this, "getInstance", e);
                // Every failure, including a null t4Path, reaches the caller as a
                // ConfigMgmtException.
                throw new ConfigMgmtException(e);
            }
        }
        
        return getInstanceInternal(); 
    }

}

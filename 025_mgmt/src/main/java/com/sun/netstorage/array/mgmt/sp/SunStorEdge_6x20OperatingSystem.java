package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.StorEdge_PersistentStorage;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;
import com.sun.netstorage.mgmt.dm.util.logic.HostID;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

public class SunStorEdge_6x20OperatingSystem
        extends StorEdge_InstanceProvider {
    
    // ---------------------------------------------------------------------------
    // CIM_VARIABLES
    // ---------------------------------------------------------------------------
    private static final String PROP_CREATION_CLASSNAME    = "CreationClassName";
    private static final String PROP_CS_CREATION_CLASSNAME = "CSCreationClassName";
    protected static final String PROP_CS_NAME      = "CSName";
    private static final String PROP_NAME           = "Name";
    private static final String PROP_OS_TYPE        = "OSType";
    private static final String PROP_VERSION        = "Version";
    private static final String PROP_IP_ADDRESS       = "NTPServerIpAddr"; // custom property
    private static final String PROP_NTP_ENABLE       = "NTPEnabled";      // custom property
    private static final String PROP_ZONE_NAME        = "TimeZoneName"; // custom property
    private static final String PROP_DATE_TIME        = "LocalDateTime";
    private static final String PROP_TIME_ZONE        = "CurrentTimeZone";

    private static final String CS_CLASSNAME_VALUE = "SunStorEdge_6x20ApplicationServer";
    private static final String NAME_VALUE         = "Solaris";
    private static final int OS_TYPE_VALUE           = 29;
    private static final String VERSION_VALUE      = "5.9.0";

    private static final String NTPCONF_FILE = "/etc/inet/ntp.conf";
    private static final String DEFAULT_NTP_IP = "127.127.1.0";
    private static final String CLASSNAME = "SunStorEdge_6x20OperatingSystem";

    private static  String ntpServerAddress;
    private static long CACHE_EXPIRATION = 600*1000;
    private static int FETCH_ADDRESS = 0;
    private static int FETCH_HEADER = 1;
    private static Date lastNtpRead;
    private static final String PERSISTENT_TIME_ZONE = "SunStorEdge_6x20OperatingSystem.TimeZoneName";

    static
    {
        // The NTP address is loaded once when the class is loaded. This may create or rewrite
        // ntp.conf.
        updateNtpAddr();
    }

    public SunStorEdge_6x20OperatingSystem  () 
    {
        super ();
    }
    // This method returns Class Name of this Provider. It is used by the super class to identify the class
    public String getClassName ()
    {

        return "SunStorEdge_6x20OperatingSystem";

    }


    /**
     * Utility function that creates an instance of this component
     * using the input values. It is setup as a utility function
     * since it is used in getInstance/enum to return the instance
     * of the operating system.
     *
     * @param hostID - HostID of requested instance
     *
     * @param cimomHandle - CIMOMHandle, used to get the class of the instance
     *
     * @param namespace - namespace to use
     *
     * @return OperatingSystem instance
     *
     * @throws CIMException if error getting object
     */
    protected static CIMInstance getOperatingSystemInstance(HostID hostID,
            CIMOMHandle cimomHandle,
            String nameSpace)
    throws CIMException
    {
        final String METHOD = "getOperatingSystemInstance";

        WBEMDebug.trace3 (CLASSNAME + "." + METHOD +  " entered " );
        CIMInstance      instance      = null;

        try
        {
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);

            // getClass , newInstance -- Creates a CIMInstance object from this class without any props, just meta data
            instance = cimomHandle.getClass (
                cop, false, true, true, null).newInstance();

            instance.setProperty(PROP_CREATION_CLASSNAME,
                new CIMValue(CLASSNAME) );
            instance.setProperty(PROP_CS_CREATION_CLASSNAME,
                new CIMValue(CS_CLASSNAME_VALUE) );
            instance.setProperty(PROP_NAME, new CIMValue(NAME_VALUE) );

            instance.setProperty(PROP_OS_TYPE,
                new CIMValue(new UnsignedInt16(OS_TYPE_VALUE),
                    new CIMDataType(CIMDataType.UINT16)));
            instance.setProperty(PROP_VERSION, new CIMValue(VERSION_VALUE) );

            // fill in CSName with either what the caller wants or
            // use our CS name (if they didn't want to give us one
            // or didn't know what it was, and that is OK)
            if (hostID != null && hostID.toString() != null)
            {
                instance.setProperty(PROP_CS_NAME, new CIMValue(hostID.toString()) );
            }
            else
            {
                instance.setProperty(PROP_CS_NAME,
                    new CIMValue(
                        SunStorEdge_6x20ApplicationServer.getHostID().toString()));
            }

            //Update the NTP address will be done through out the JVM through out the updateNtpAddr() method
            updateNtpAddr() ;



            // update NTP address
            instance.setProperty(PROP_IP_ADDRESS ,
                new CIMValue(
                    ntpServerAddress !=null &&
                        ntpServerAddress.indexOf(DEFAULT_NTP_IP) <0
                        ?ntpServerAddress:""));


            WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                               " ntpAddress is " + ntpServerAddress );

            //Update Ntp Enable flag
            instance.setProperty(PROP_NTP_ENABLE, new CIMValue( new Boolean(
                    ntpServerAddress !=null &&
                        ntpServerAddress.indexOf(DEFAULT_NTP_IP) <0),
                        new CIMDataType (CIMDataType.BOOLEAN) ));



            // current time
            Calendar now = Calendar.getInstance();

            //offSet will store the difference in milliseconds of the TimeZone from GMT at the time indicated by now.getTime().getTime().
            //Zones west of GMT give a negative value
            int offSet = (now.getTimeZone().getOffset(( now.getTime()).getTime()));

            short offSetInMinuites = 0;

            //GMT corresponds to 0 offSet. and the value is fixed.
            if(offSet != 0)
                offSetInMinuites = (short) (offSet/60000);


            //Update the TimeZoneOffSet, which is the difference of current TimeZone in comparison to GMT expressed in minuites.
            instance.setProperty(PROP_TIME_ZONE,
                    new CIMValue(new Short(offSetInMinuites ),
                    new CIMDataType(CIMDataType.SINT16)));



            //The timezone name is not taken from persistent storage; the current TimeZone ID is used
            String timeZoneNameValue = now.getTimeZone().getID();

            instance.setProperty(PROP_ZONE_NAME,
                        new CIMValue(timeZoneNameValue));

            WBEMDebug.trace2 (CLASSNAME + "." + METHOD +  " Current time is "
                              + now.getTime() );

            // LocalDateTime is taken from the same calendar as the offset and the zone name, so
            // the three agree.
            CIMDateTime cimnow = new CIMDateTime(now);

            instance.setProperty(PROP_DATE_TIME,
                new CIMValue(cimnow, new CIMDataType(CIMDataType.DATETIME)));

        }
        catch (CIMException e)
        {
            WBEMDebug.trace1 (METHOD +
            " failed to build instance", e);

            // simply throw, error was probably generated closer to source
            // or a more detailed error was generated
            throw e;
        }
        catch (Exception e)
        {
            // Any other failure is only traced. The instance returned may then be null or only
            // partly filled.
            WBEMDebug.trace1 (CLASSNAME + "." + METHOD, e );

        }

        return instance;
    }

    // end of method getOperatingSystemInstance ()

    /** Utility function that retrieves the stored persistent property value.
     *  In most cases strings are what will be wanted. Property currently being
     *  grabbed is simply timezone - refer to PERSISTENT_TIME_ZONE constant
     *  @return string of stored property
     */
    private static String getPersistedProperty(String name)
    {
        final String METHOD = "getPersistedProperty";

        // Grab the persistent storage instance
        StorEdge_PersistentStorage persist =
            StorEdge_PersistentStorage.getInstance();

        WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered");
        // The key read is always PERSISTENT_TIME_ZONE, whatever name is passed.
        String nameValue = persist.getPersistentString(PERSISTENT_TIME_ZONE);

        WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
            " From persistant storage timezone is " + "|" + nameValue + "|");

        // If the persistent storage didn't return any value
        // then grab it from the system default. Also write it
        // back out.
        if (nameValue == null)
        {
            nameValue = java.util.TimeZone.getDefault().getID();
            // On first use the system default zone is stored, so later reads return the same value
            // even if the default changes.
            persist.setPersistentString(PERSISTENT_TIME_ZONE, nameValue, true);
        }

        return nameValue;
    }

    //  end of method getPersistedProperty()

    /**
     * Enumerates the instances for this class provider.
     *
     * @return vector of objects to return
     *
     * @throws CIMException if a problem occurs with the get
     *
     * @see StorEdge_InstanceProvider
     * @see StorEdge_GenericProvider
     */
    protected java.util.Vector enumerate(java.lang.String namespace)
        throws CIMException
    {
        final String METHOD = "enumerate";
        WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");

        Vector v = new Vector(1);
        v.addElement(this.getOperatingSystemInstance(null, getCimomHandle(),
                                                     namespace));
        return v;
    }

    // end of method enumerate()

    /** This method is identical to  enumerate method . The difference is that getInstance has 'op'
     * CIMObjectPath operating system, cc CIM class are added as parameters
     */
    public javax.wbem.cim.CIMInstance getInstance(javax.wbem.cim.CIMObjectPath op,
            boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin,
            java.lang.String[] propertyList,
            javax.wbem.cim.CIMClass cc)
         throws CIMException {

        final String METHOD = "getInstance";
        WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() +
                  "." + METHOD);
        try {
            CIMInstance instance = null;

            // op (object path) contains key values.
            // But we need to check on possible field names before
            // accessing/testing them
            // (if the case is OK - meaning the Key fields are the same
            // as the properties - then there is no need to go through
            // this code.

            // make sure we are dealing with the right class
            if (!op.getObjectName().equalsIgnoreCase( getClassName() ))
            {
                // Only this class's object paths are served, compared without regard to case.
                throw new CIMException(CIMException.CIM_ERR_INVALID_CLASS);
            }
            Vector keys = op.getKeys();

            HostID  hostID = null;
            // just get the values we want and return them as normal
            for (int i = 0; i < keys.size(); i++)
            {
                CIMProperty p = (CIMProperty)keys.elementAt(i);
                String keyname = p.getName();
                // CSName is the only key used. Other keys are ignored, and the fixed values come
                // from getOperatingSystemInstance.
                if ( keyname.equalsIgnoreCase ( PROP_CS_NAME ))
                {

                    hostID = new HostID((String)p.getValue().getValue());
                }
            }


            instance = getOperatingSystemInstance (hostID, getCimomHandle(),
            op.getNameSpace());

            // Filtering happens after the full instance is built, so every property is computed
            // even when only some are asked for.
            instance = instance.filterProperties(propertyList, includeQualifiers,
            includeClassOrigin);


            if (localOnly) {
                instance = instance.localElements();
            }

            // return the instance
            return instance;

        }
        catch (CIMException ex) {
            WBEMDebug.trace1 (getClassName() + "." + METHOD + " unknown failure.", ex );
            throw ex;
        }


    }
    // end of method getInstance()


    /**
     * Allows an instance of an instance provider to be modified.
     *
     * @param op op the CIMObjectPath of the instance to be modified.
     *
     * @param ci CIMInstance containing the new values of the instance.
     *
     * @param includeQualifiers ignored
     *
     * @param propList Array that is normally ignored. Tells you specifically what
     * properties were changed.
     *
     * @throws CIMException if required properties are changed or additional
     * failures occur
     *
     * @see StorEdge_InstanceProvider
     * @see StorEdge_GenericProvider
     */
    public void setInstance(CIMObjectPath op, CIMInstance ci,
                            boolean includeQualifiers,
                            String[] propList)
        throws CIMException
    {
        String METHOD = "setInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        checkAuth("sunw.nws.provider." + getClassName() +
                  "." + METHOD);

        try
        {
            // make sure the key properties are good (use those from create)
            if (!op.getObjectName().equalsIgnoreCase(getClassName()))
            {
                throw new CIMException(CIMException.CIM_ERR_INVALID_CLASS);
            }

            // Nothing is changed unless NTPEnabled is present with a value. The zone and time
            // properties are only looked at inside this branch.
            if(ci.getProperty(PROP_NTP_ENABLE) != null  &&
                ci.getProperty(PROP_NTP_ENABLE).getValue() != null ) {
                CIMProperty ntpset = ci.getProperty(PROP_NTP_ENABLE);
                boolean flag = ntpset.getValue().equals(CIMValue.TRUE);
                WBEMDebug.trace2 (getClassName() + "." + METHOD + " Setting ntp enabled to " + flag );
                if(ci.getProperty(PROP_ZONE_NAME) != null  &&
                    ci.getProperty(PROP_ZONE_NAME).getValue() != null ) {
                    CIMProperty tz = ci.getProperty(PROP_ZONE_NAME);
                    String zoneid = (String)tz.getValue().getValue();
                    // The zone ID goes to changeTZ as a single argument. Values with whitespace,
                    // control characters or a leading dash are rejected before anything runs.
                    if (!isSingleArgument(zoneid)) {
                        throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                    }
                    WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Running /opt/se6x20/bin/changeTZ!!" );
                    // This waits for changeTZ and throws on a non-zero exit. In that case the JVM
                    // default zone is left unchanged.
                    invokeCommand(new String[] {"/opt/se6x20/bin/changeTZ", zoneid});
                    WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Default TZ Before changeTZ = " +TimeZone.getDefault()) ;
                    // The JVM default zone is switched too, so later Calendar.getInstance calls
                    // report the zone just set. An invalid ID gives GMT here, but by that point
                    // changeTZ has already succeeded.
                    TimeZone.setDefault(TimeZone.getTimeZone(zoneid));
                    WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Default TZ After changeTZ = " +TimeZone.getDefault()) ;
                }
                // A false flag means a manual clock: NTP is turned off, the file is left with only
                // the local clock line, and the daemon is restarted. The time is only set when
                // LocalDateTime carries a value.
                if(!flag) {
                    setNtpAddr(null);
                    checkNtpAddr(DEFAULT_NTP_IP);
                    restartNtpDaemon();
                    if(ci.getProperty(PROP_DATE_TIME) != null  &&
                        ci.getProperty(PROP_DATE_TIME).getValue() != null &&
                        ci.getProperty(PROP_DATE_TIME).getValue().getValue() != null ) {
                        WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                            " setting date_time to " + ci.getProperty(PROP_DATE_TIME).getValue().getValue());
                        Calendar defaultCalendar = ((CIMDateTime)ci.getProperty(PROP_DATE_TIME).getValue().getValue()).getCalendar();
                        CIMProperty tz = ci.getProperty(PROP_ZONE_NAME);
                        String zoneid = (tz != null && tz.getValue() != null && tz.getValue().getValue() != null)
                            ? (String)tz.getValue().getValue() : TimeZone.getDefault().getID();
                        Calendar gmtCal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
                        // The offset is the one the requested zone has at that instant.
                        // Subtracting it turns the wall-clock value into GMT. For example, 14:00
                        // in a zone at +2 hours (7200000 ms) becomes 12:00 GMT.
                        int offset = TimeZone.getTimeZone(zoneid).getOffset(defaultCalendar.getTimeInMillis());
                        long millis = defaultCalendar.getTimeInMillis() - offset;
                        gmtCal.setTimeInMillis(millis);
                        // This is the layout taken by date -u: month, day, hour, minute,
                        // four-digit year, then the seconds after a dot. It is built from the GMT
                        // calendar, so the -u flag must stay.
                        String newdate = new SimpleDateFormat("MMddHHmmyyyy.ss").format(gmtCal.getTime());
                        Calendar now = Calendar.getInstance();
                        WBEMDebug.trace2( CLASSNAME + "." + METHOD + " Time before 'date' call = "
                                +  now.getTime() ) ;
                        WBEMDebug.trace2( CLASSNAME + "." + METHOD + " Executing date " +newdate);
                        waitAndClose(Runtime.getRuntime().exec("date -u " + newdate));
                        now = Calendar.getInstance();
                        WBEMDebug.trace2 (CLASSNAME + "." + METHOD + " Time after 'date' call = "
                                +  now.getTime() ) ;
                     }
                 }
                 // A true flag without NTPServerIpAddr leaves ntp.conf and the daemon as they are.
                 if(flag) {
                     if(ci.getProperty(PROP_IP_ADDRESS) != null  &&
                         ci.getProperty(PROP_IP_ADDRESS).getValue() != null ) {
                         CIMProperty ntpserver = ci.getProperty(PROP_IP_ADDRESS);
                         String ntpServerValue = (String)ntpserver.getValue().getValue();
                         // The server value is both passed to ntpdate and written into ntp.conf,
                         // so it must be one word.
                         if (!isSingleArgument(ntpServerValue)) {
                             throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                         }
                         WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                             " setting ip address to " + ntpServerValue);
                         // The file is rewritten and the cached address and read time are
                         // refreshed before the daemon restarts.
                         setNtpAddr(ntpServerValue);
                         checkNtpAddr(ntpServerValue);
                         restartNtpDaemon();
                         WBEMDebug.trace2(CLASSNAME + "." + METHOD + " running ntpdate " + ntpServerValue);
                         // ntpdate is waited for and its streams closed. The short sleep below gives
                         // it a moment more before setInstance returns.
                         waitAndClose(Runtime.getRuntime().exec(new String[] {"ntpdate", ntpServerValue}));
                         try {Thread.sleep(2000);}catch(Exception e){};
                     }
                 }
            }
        }
        catch (CIMException ex)
        {
            WBEMDebug.trace1(getClassName() + "." + METHOD+
                            " CIM Exception.", ex);
            throw ex;
        }
        catch (Exception e)
        {
            WBEMDebug.trace1(getClassName() + "." + METHOD +
                            " unknown failure.", e);
            e.printStackTrace();
            // Failures other than CIMException reach the client as a generic CIM failure.
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

    }

    //confirms that ntp.conf now names the expected server
    private static void checkNtpAddr(String expected) throws CIMException {
        if (!expected.equals(getInfoFromFile(FETCH_ADDRESS))) {
            lastNtpRead = null;
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }
    }

    private void restartNtpDaemon() throws IOException {
        final String METHOD = "restartNtpDaemon" ;
        WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered." );
        WBEMDebug.trace3 (getClassName() + "." + METHOD + " executing /etc/init.d/xntpd stop");
        // Each script is waited for, so start runs only after stop has finished.
        waitAndClose(Runtime.getRuntime().exec("/etc/init.d/xntpd stop"));
        WBEMDebug.trace3 (getClassName() + "." + METHOD +  " executing  /etc/init.d/xntpd start" );
        waitAndClose(Runtime.getRuntime().exec("/etc/init.d/xntpd start")) ;
    }

    private static void waitAndClose(Process p) throws IOException {
        try {
            p.getOutputStream().close();
            p.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            p.getInputStream().close();
            p.getErrorStream().close();
        }
    }

    /**
     * Method for checking if the cache has expired or not.
     * This method is used to ensure that the current value of
     * ntpAddress is valid if it value is determined by reading from the
     * /etc/inet/ntp.conf
     *
     * @return true or false
     * */
    private static boolean ntpCacheExpired() {
        final String METHOD = "ntpCacheExpired" ;
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " Entered"  );
        Date now = new Date();
        boolean result = true;
        WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
            " lastNtpRead is " + lastNtpRead);
        //check if ntp address can be trusted
        if (lastNtpRead != null && !lastNtpRead.after(now)) {
            //measure the time difference between last read and now
            long difference = now.getTime() - lastNtpRead.getTime();
            WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                " time difference is " + difference);
            //check if the time difference is with in CACHE_EXPIRATION
            //CACHE_EXPIRATION is 10 minutes
            result = (difference >= CACHE_EXPIRATION);
        }
            WBEMDebug.trace2 (CLASSNAME + "." + METHOD +  " Returning result is " + result  );
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD +  " Method exited."  );
        return result;
    }
    //End of ntpCacheExpired Method.

    /**
     * Method for updating the ntpServerAddress from the
     * /etc/inet/ntp.conf file value.
     * */
    private static void updateNtpAddr() {
        final String METHOD = "updateNtpAddr" ;
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered" );
        //Update ONLY if its name is not initialized or if the
        // Cache is expired
        if (ntpServerAddress == null ||
            (ntpServerAddress != null && ntpCacheExpired())){
            String newAddress = getInfoFromFile(FETCH_ADDRESS);
            //check if the address received from the
            //ntp.conf is really different from the current one
            // we have and update the file with current info (ie. the existing one)
            if (newAddress != null && !newAddress.equals(ntpServerAddress)) {
                // This rewrites ntp.conf in the normalized form (header, local clock line,
                // optional prefer line) and restarts the ten-minute cache.
                setNtpAddr(newAddress);
            }
        }
    }
    //End of updateNtpAddr Method

    /*
     * This is a generic method used to retrieve either the file
     * header or ntp address from the /etc/inet/ntp.conf file
     * WE have a type (paramater  to tell us what we need
     * depending on the constants FETCH_HEADER, FETCH_ADDRESS)
     *
     * It is synchronized because both reading and setting the
     * ntp address call this method.
     * */
    private static synchronized String getInfoFromFile(int infoType) {
        final String METHOD = "getInfoFromFile" ;
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered"  );
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " getting " + infoType);
        BufferedReader in = null;
        String result = null;
        try {
            //open and read the /etc/inet/ntp.conf file looking for
            // ntp.conf content

            File ntpConfFile = new File(NTPCONF_FILE);

            //check if the file is present else we need to create it
            if (!ntpConfFile.exists()) {
                WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                    " File missing :" + NTPCONF_FILE);
                WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                    " Creating the file " );
                // With no file, FETCH_HEADER writes a default file and returns only its comment
                // header. FETCH_ADDRESS creates nothing and returns the local clock address.
                if (infoType == FETCH_HEADER) {
                    result = createDefaultNtpConfFile().toString();
                } else if (infoType == FETCH_ADDRESS) {
                    result = DEFAULT_NTP_IP;
                }
                // Create an EVENT too.
                String[] arg = {NTPCONF_FILE};
                // A missing ntp.conf is also reported as a persistence I/O event.
                LogAPI.staticLog("PERSISTENCE_IO_ERROR_ON_FILE", arg, new String[ 0]);

            } else {
                WBEMDebug.trace3 (CLASSNAME + "." + METHOD +
                    " File npt.conf exists.");
                in = new BufferedReader(new FileReader(ntpConfFile));
                String line = null;
                //prefered is != from server. There can be
                // only one prefer
                String preferredServer = null;
                String server = null;
                StringBuffer content = new StringBuffer("");
                while ((line = in.readLine()) != null) {
                    if (infoType == FETCH_ADDRESS) {
                        // At this level, we expect ntp.conf
                        // to be as follow
                        // either one server and one prefered. or only one server.
                        // any other configuration is traced as an error
                        if (!line.startsWith("#") && line.indexOf("server") >= 0) {
                            StringTokenizer tokenizer =
                                new StringTokenizer(line, " ");
                            int numberOfTokens = tokenizer.countTokens();
                            if (numberOfTokens >= 2) {
                                tokenizer.nextToken();
                                //second token should be ntpServerAddress
                                String second = tokenizer.nextToken();
                                WBEMDebug.trace3( " second is " +second);
                                //only possible number is server<ip> or server<ip> prefer
                                if (numberOfTokens == 2) {
                                    if(server != null) {
                                        // we already had a server, keep the first one
                                        WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                                            " " + NTPCONF_FILE + " has more than one server line");
                                    }
                                    else
                                        server = second;

                                } else if (numberOfTokens == 3 ) {
                                    //contains prefer
                                    String third = tokenizer.nextToken();
                                    if (third.equals("prefer")) {
                                        if(preferredServer != null){
                                            //prefered already set, keep the first one
                                            WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                                                " " + NTPCONF_FILE + " has more than one server prefer line");
                                        }else{
                                            preferredServer = second;
                                        }
                                    } else {
                                        //Number of tokens good,  third is not prefer
                                        WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                                            " " + NTPCONF_FILE + " has invalid server line" + line);
                                    }
                                } else {
                                    //numberTokens not good
                                    WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                                        " " + NTPCONF_FILE + " has invalid server line" + line);
                                }
                            }
                        }
                    }else if(infoType == FETCH_HEADER && line.indexOf("server") < 0){
                        content.append(line+"\n");
                    }
                }

                // At that point we either have the header eitherthe ntp address to user
                if(infoType == FETCH_HEADER){
                    result = content.toString();
                }
                // or eitherwe have a prefered or a server.
                else if(infoType == FETCH_ADDRESS){
                    WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                        " Preferred is " + preferredServer + " \n sever is " + server );
                    result = (preferredServer != null)?preferredServer:server;
                }

            } // end if for file exits
        } catch (IOException ioe) {
            // On a read error the result stays null for the address, or stays whatever was set
            // before for the header.
            WBEMDebug.trace2 (CLASSNAME + "." + METHOD + " Exception " + ioe );
        } finally {
            closeReader(in);
        }
        WBEMDebug.trace2 (CLASSNAME + "." + METHOD +  " returned " + result  );
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD +  " Method exited."  );
        return result;
    }
    //end of getInfoFromFile()

    private static synchronized StringBuffer createDefaultNtpConfFile() {
        final String METHOD = "createDefaultNtpConfFile" ;
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD + "entered" );
        WBEMDebug.trace2 (CLASSNAME + "." + METHOD + " Creating default " +
            "ntp.conf");
        PrintWriter out = null;
        // The content is written to a temporary file and then renamed, so readers never see a
        // half-written ntp.conf.
        File ntpConfTempFile = new File(NTPCONF_FILE+".tmp");
        // only the header is returned; the server lines are added by the caller
        StringBuffer result = new StringBuffer("# file created by admin provider \n");;
        try {
            File ntpConfFile = new File(NTPCONF_FILE);
            //fill the file content
            StringBuffer content = new StringBuffer("# file created by admin provider \n");
            content.append("server 127.127.1.0\n");
            // A prefer line is added only when an address is already cached. During class
            // initialization it is still null.
            if (ntpServerAddress != null) {
                content.append("server  " + ntpServerAddress +" prefer \n");
            }
            //write tmp file
            out = new PrintWriter(new FileWriter(ntpConfTempFile));
            out.print(content.toString());
            out.flush();
            WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                " Content of default ntp.conf file is " + content);
            //rename tmp file to ntp.conf
            ntpConfTempFile.renameTo(ntpConfFile);
            WBEMDebug.trace2 (CLASSNAME + "." + METHOD + " ntp.conf created");
        } catch (IOException ioe) {
            WBEMDebug.trace2 (CLASSNAME + "." + METHOD + " Exception " + ioe );
        } finally {

            //cleaning
            try {
                //if file.tmp exists delete.
                // (can occur only if we failed to rename it
                //but didnt throw the exceptio
                if (ntpConfTempFile.exists()) {
                    ntpConfTempFile.delete();
                }
            } catch (Exception fnfe) {
            }
            closeWriter(out);
        }
        return result;
    }
    //end method createDefaultNtpConfFile()


    private static synchronized void setNtpAddr(String ntpAddr) {
        final String METHOD = "setNtpAddr" ;
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered" );
        //initialise opened stuff to null.
        PrintWriter out = null;
        //header of the current file (a default file is created if it is missing)
        StringBuffer content =  new StringBuffer(getInfoFromFile( FETCH_HEADER));
        File ntpConfTempFile = new File(NTPCONF_FILE+".tmp");
        File ntpConfFile = new File(NTPCONF_FILE);

        try {
            //append the server lines to the header
            content.append("server 127.127.1.0\n");
            if (ntpAddr != null) {
                // The local clock address is never written a second time as a prefer line, but it
                // still becomes the cached address.
                if (!ntpAddr.equals(DEFAULT_NTP_IP))
                    content.append("server  " + ntpAddr +" prefer"+" \n");
                ntpServerAddress = ntpAddr ;
            }else {
                // Null means NTP off. The cached address becomes the local clock, so reads report
                // NTP disabled.
                ntpServerAddress = DEFAULT_NTP_IP;
            }
            //set the cache holder
            lastNtpRead = new Date();
            WBEMDebug.trace2 (CLASSNAME + "." + METHOD +
                " \n last ntp read time updated to " + lastNtpRead);

            out = new PrintWriter(new FileWriter(ntpConfTempFile));
            out.print(content.toString());
            out.flush();

            //rename tmp file to ntp.conf
            ntpConfTempFile.renameTo(ntpConfFile);
        } catch (IOException ioe) {
            WBEMDebug.trace2 (CLASSNAME + "." + METHOD + " Exception " + ioe );
        } finally {

            //cleaning
            try {
                //if file.tmp exists delete.
                // (can occur only if we failed to rename it
                //but didnt throw the exceptio
                if (ntpConfTempFile.exists()) {
                    ntpConfTempFile.delete();
                }
            } catch (Exception fnfe) {
            }
            closeWriter(out);
        }
    }


    private static void closeWriter(Writer out) {
        final String METHOD = "closeWriter" ;
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered" );
        try {
            if (out != null) {
                out.close();
            }
        } catch (Exception e) {
        }

    }

    /*
     * Tells whether a value can be handed to a command or written to
     * ntp.conf as one single word: no whitespace, no control characters
     * and no leading option dash.
     */
    private static boolean isSingleArgument(String value) {
        // An empty string passes this check.
        if (value == null || (value.length() > 0 && value.charAt(0) == '-')) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isWhitespace(c) || Character.isISOControl(c)) {
                return false;
            }
        }
        return true;
    }

    /*
     * Runs a command given as separate arguments, waits for it and throws
     * an exception when it ends with a non-zero exit value.
     */
    private static void invokeCommand(String[] cmd) throws InterruptedException,
            Exception {
        final String METHOD = "invokeCommand" ;
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered" );
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(cmd);
            // This waits for the process to end before its exit value is read, because exitValue
            // throws while it is still running.
            p.waitFor();

            if (p.exitValue() != 0) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Error running command: "  + cmd[0]);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " The value of error code is " + p.exitValue());
                throw new Exception("Error Running Command");
            }

        } catch (InterruptedException ex) {
            // On interrupt the child is destroyed so it does not outlive the call, and the
            // interrupt is rethrown.
            p.destroy();
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Destroying process after InterruptedException");
            throw ex;
        }
    }

    private static void closeReader(Reader in) {
        final String METHOD = "closeReader" ;
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD +  " entered" );
        try {
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
        }
    }

    /*
     * Runs a command, waits for it and throws an exception
     * when it ends with a non-zero exit value.
     */
    static void invokeCommandString (String cmdStr) throws InterruptedException,
            Exception {
        final String METHOD = "invokeCommandString" ;
        WBEMDebug.trace3 (CLASSNAME + "." + METHOD + " entered" );
        WBEMDebug .trace2("Invoking Command : " + cmdStr);
        Process p = null;
        try {
            // The string is split on whitespace by Runtime.exec, so a quoted argument is not kept
            // together.
            p = Runtime.getRuntime().exec(cmdStr);
            p.waitFor();

            if (p.exitValue() != 0) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Error running command: "  + cmdStr);
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " The value of error code is " + p.exitValue());
                throw new Exception("Error Running Command");
            }

        } catch (InterruptedException ex) {
            p.destroy();
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Destroying process after InterruptedException");
            throw ex;
        }
    }
}

package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;

/**
 * This class handles the incoming modify requests for the 
 * System Time Settings, specifically on the time and date, NTP server, etc.
 */
public class ModifyTimeSettings extends ModifyModule {

    public static final String CLASSNAME = "ModifyTimeSettings";
    public static final int NTP_CMDS_NUMBER = 2;

    public ModifyTimeSettings(ArrayObject system) {
        super(system);
    }

    /**
     * Three tasks have to be accomplished here:
     * 1) set time server IP address and associates properties if necessary;
     * 2) set time and date;
     * 3) set time zone.
     *
     * @param request ModifyRequest object containing data required 
     *                to handle modify (set) request
     *
     * @return boolean value of whether the request was handled by this module
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "handleRequest";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        if (request == null) {
            WBEMDebug.trace2(CLASSNAME + "." + METHOD + 
                        " Null argument.");
            throw new CIMException("CIM_ERR_FAILED");
        }

        String classname = request.getCIMClassName();
        if (!classname.equalsIgnoreCase("SunStorEdge_6120OperatingSystem")) {
            WBEMDebug.trace2(CLASSNAME + "." + METHOD + 
                        " Not supported.");
            return(false);
        }

        if (!(request instanceof SetRequest)) {
            WBEMDebug.trace2(CLASSNAME + "." + METHOD + 
                        " Not supported.");
            throw new CIMException("CIM_ERR_NOT_SUPPORTED");
        }

        SetRequest setRequest = (SetRequest)request;
        String[] cmds = new String[NTP_CMDS_NUMBER];
        String[] prompts = new String[NTP_CMDS_NUMBER];
        String[] resp    = new String[NTP_CMDS_NUMBER];
        resp[0] = ">";
        resp[1] = ">";
        

        // NTP server
        Boolean ntpEnabled = (Boolean)setRequest.getPropertyValue("NTPEnabled");
        if (ntpEnabled != null && ntpEnabled.booleanValue()) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                        " NTP time used.");
            // the date/time settings come from NTP server
            String ntpIpAddr = (String)
                setRequest.getPropertyValue("NTPServerIpAddr");
            if (ntpIpAddr == null || ntpIpAddr.length() == 0) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD + 
                            " NTP server IP not set.");
                throw new CIMException(
                    "CIM_ERR_INVALID_PARAMETER");
            }
            if (!isServerAddress(ntpIpAddr)) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD + 
                            " NTP server IP not valid.");
                throw new CIMException(
                    "CIM_ERR_INVALID_PARAMETER");
            }

            // send commands to backend
            cmds[0] = "ntp server " + ntpIpAddr;
            cmds[1] = "ntp poll unicast";
            DevComm.getInstance().telnetMultiPost(
                 getSystem(), cmds, resp, new String[0], prompts,
                 new int[0]);

        } else {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                        " Time set manually.");
            // the date/time settings come from the instance properties
            CIMDateTime dateTime = (CIMDateTime)
                setRequest.getPropertyValue("LocalDateTime");
    
            if (dateTime != null) {
            
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                " CIMDateTime instance passed: " +dateTime);
                
                Date date = dateTime.getCalendar().getTime();
                
                // adjust it to date cmd syntax
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm.ss");
                String timeDateString = sdf.format(date);

                WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                " Time/date we got: " + timeDateString);
                
                // send command to backend
                cmds[0] = "ntp poll off";
                cmds[1] = "date " + timeDateString;
                DevComm.getInstance().telnetMultiPost(
                     getSystem(), cmds, resp, new String[0], prompts,
                     new int[0]);
                
            }
        }

        // time zone
        String timeZoneName = (String)setRequest.getPropertyValue("TimeZoneName");
        if (timeZoneName != null) {
            Vector postv = new Vector();
            postv.add("sysTimezone=" + timeZoneName);
            DevComm.getInstance().post(getSystem(), postv, "sysSetTimezone");
        }
                
        return(true);
    }

    public void shutdown() { }

    /**
     * Checks that the given server address consists only of the
     * characters used in host names and IPv4/IPv6 addresses.
     */
    private static boolean isServerAddress(String addr) {
        for (int i = 0; i < addr.length(); i++) {
            char c = addr.charAt(i);
            if (!Character.isLetterOrDigit(c) && ".-:_".indexOf(c) < 0) {
                return false;
            }
        }
        return true;
    }

}

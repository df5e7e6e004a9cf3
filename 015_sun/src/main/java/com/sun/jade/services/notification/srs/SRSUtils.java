package com.sun.jade.services.notification.srs;

import com.sun.jade.util.StoradeEnvironment;

import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Class with utils to be used within the SRS notifier package.
 */
public class SRSUtils {

    /**
     * Version of XML in each file.
     */
    protected static final String XML_VERSION = "1.0";
    /**
     * Encoding of XML in each file.
     */
    protected static final String XML_ENCODING = "US-ASCII";
    /**
     * Stand-alone of XML in each file.
     */
    protected static final String XML_STANDALONE = "no";
    /**
     * Source Name.
     */
    protected static final String SOURCE_NAME = "Sun StorEdge(tm) Enterprise Storage Management Suite";
    /**
     * Provider name.
     */
    protected static final String PROVIDER_NAME = "RASAGENT";
    /**
     * Vendor name.
     */
    protected static final String PROVIDER_VENDOR = "Sun Microsystems Inc.";
    /**
     * Provider version.
     */
    protected static final String PROVIDER_VERSION =
    StoradeEnvironment.VERSION;
    /**
     * Provider description.
     */
    protected static final String PROVIDER_DESCRIPTION =
        SOURCE_NAME;
    /**
     * Format of SRS timestamps.
     */
    protected static final String SRS_DATE_FORMAT = "yyyyMMdd.HHmmss";
    /**
     * URL of SRS DTD.
     */
    protected static final String DTD_URL = "http://localhost/srs_station_message.dtd";
    private static String sourceIP;

    static final public String sccs_id = "@(#)SRSUtils.java\t1.6 10/23/02 SMI";


    protected static String getSourceIP() {
        try {
            if (sourceIP == null) {
                // The address is looked up once and cached. If the lookup fails, null is returned
                // and the lookup is tried again on the next call.
                sourceIP = InetAddress.getLocalHost().getHostAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sourceIP;
    }


    protected static String getTimestamp(Date time) {
        Calendar now = Calendar.getInstance();
        now.setTime(time);

        // offset from GMT in whole hours, appended to the formatted date
        int timeDiff =
            (now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)) / 3600000;
        DateFormat sdf = new SimpleDateFormat(SRS_DATE_FORMAT);

        // Positive offsets have no sign; for example, 20031218.143000 with offset -8 gives
        // "20031218.143000-8" and offset 1 gives "20031218.1430001".
        return sdf.format(time) + timeDiff;
    }
}

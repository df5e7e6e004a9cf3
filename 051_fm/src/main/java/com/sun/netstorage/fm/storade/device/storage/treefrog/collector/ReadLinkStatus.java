package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.RLSCommand;
import zaltevo.versioned.symbol.RLSCommandDescriptor;
import zaltevo.versioned.symbol.RLSCount;
import zaltevo.versioned.symbol.RLSData;
import zaltevo.versioned.symbol.RLSDevice;
import zaltevo.versioned.symbol.RLSResults;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.Date;

/**
 * Collects read link status data.
 *
 */

public class ReadLinkStatus {

/**
 * Retrieve the ReadLinkStatus data for the given device
 *
 * @param ip The primary Ip address for the attached device
 * @return A String representing the ReadLinkStatus data
 */
    static String getData(String ip) {
        String data;

        //Create the SYMbolAPIClientV1 connection
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(ip);

        //Get the data
        data = collectData(client);

        //Cleanup the connection
        SYMbolConnection.closeClient(client);

        //Return
        return data;
    }

/**
 * collectData - collect all the ReadLinkStatus data and format it into a String
 *
 * @param client The SYMbolAPIClientV1 connection we will use to access data
 */
    private static String collectData(SYMbolAPIClientV1 client) {
        StringBuffer data = new StringBuffer();

        try {
            //Create the command which will return the RLS data
            client.setTimeout(new ProcedureTimeout().getProcTimeout(40));
            ObjectBundle bundle = client.getObjectGraph();
            RLSCommand command = new RLSCommand(1);
            RLSCommandDescriptor rlsCommand = new RLSCommandDescriptor();
            rlsCommand.setCommand(command);

            //Now collect the actual RLS data
            client.setTimeout(new ProcedureTimeout().getProcTimeout(102));
            RLSResults rlsResults = client.getReadLinkStatus(rlsCommand);

            //Add headers for this specific collection
            Date now = new Date();
            data.append("RLS Data collected: "+ now.toString() + "\n\n");
            data.append("\"Type\",\"Device\",\"Baseline Time\",\"ITW\",\"LF\",\"LOS\",\"LOSG\",\"PSP\",\"ICRC\"\n");

            //Now process each RLSData element contained in the results
            for (int x=1; x<=2; x++) {
                data.append("Channel "+ x + " data\n\n");

                RLSData[] controllers = rlsResults.getControllers();
                data.append(getRLSData(controllers, bundle, x));

                RLSData[] drives = rlsResults.getDrives();
                data.append(getRLSData(drives, bundle, x));

                RLSData[] esms  = rlsResults.getEsms();
                data.append(getRLSData(esms, bundle, x));

                data.append("\n\n");

            }
        }
        catch (Exception e) {
            data.append("\nError accessing RLS data\n"+ e.toString());
        }
        //Return our results
        return data.toString();
    }

/**
 * getRlsData - format the actual data from the given RLSData
 *
 * @param rlsData the RLSData to format out
 */
    private static String getRLSData(RLSData[] rlsData, ObjectBundle bundle, int channel) {
        StringBuffer data = new StringBuffer();

        Date now = new Date();
        long timeNow = now.getTime() / 1000;

        for (int x=0; x<rlsData.length; x++) {
            RLSDevice device = rlsData[x].getDevice();
            int chan = rlsData[x].getChannel();
            if (chan == channel) {

            //First - the name of the device
            int type = device.getType().getValue();
            String id = null;
            if (type == 1) {
                id = Util.createName(bundle, device.getController());
            }
            else if (type == 2) {
                id = Util.createShortName(bundle, device.getDrive());
            }
            else if (type == 3) {
                id = Util.createIOMName(bundle, device.getEsm());
            }
            data.append(type + ", " + id + ", ");

            //Next - baseline time
            data.append(Utility.convertDate(rlsData[x].getBaselineTime())+", ");

            //Now format out the RlsCount data
            RLSCount count = rlsData[x].getRlsCount();
            data.append(count.getInvalidXmitWord()+", ");
            data.append(count.getLinkFailureCount()+", ");
            data.append(count.getLossOfSyncCount()+", ");
            data.append(count.getLossOfSignalCount()+", ");
            data.append(count.getPrimSeqProtocolErr()+", ");
            data.append(count.getInvalidCRCCount()+"\n");
            }
        }
        return data.toString();
    }

    private static final long YEAR_SECONDS = ((long) 365 * 24 * 60 * 60);
    private static final long DAY_SECONDS = ((long) 24 * 60 * 60);
    private static final long HOUR_SECONDS = ((long) 60 * 60);
    private static final long MINUTE_SECONDS = ((long) 60);

/**
 * timeDelta - get the time difference in the format "x days y hours z minutes"
 *
 * @param start the start time in seconds
 * @param finish the finish time in seconds
 */
    private static String timeDelta(long start, long finish) {
        String delta = "Unknown";

        //a negative difference stays "Unknown"
        long totalSec = finish - start;
        if (totalSec >= 0) {
            StringBuffer buf = new StringBuffer();
            long days = (totalSec / DAY_SECONDS);
            if (days > 0) {
                buf.append(days + " day(s) ");
            }
            long remainder = totalSec % DAY_SECONDS;
            long hours = (remainder / HOUR_SECONDS);
            if (hours > 0) {
                buf.append(hours + " hour(s) ");
            }
            remainder %= HOUR_SECONDS;
            long minutes = (remainder / MINUTE_SECONDS);
            if (minutes > 0) {
                buf.append(minutes + " minutes(s) ");
            }
            remainder %= MINUTE_SECONDS;
            if (remainder > 0) {
                buf.append(remainder + " seconds(s)");
            }
            delta = buf.toString();
        }
        return delta;
    }
}

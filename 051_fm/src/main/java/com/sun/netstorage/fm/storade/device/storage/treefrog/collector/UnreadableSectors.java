package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.UnreadableSectorTableEntry;
import zaltevo.versioned.symbol.UnreadableSectorTableInfo;

/**
 * Collects unreadable sector data.
 *
 */
public class UnreadableSectors {

/**
 * getData - retrieve the unreadable sectors for the given device
 *
 * @param ip the primary ip attached to the storage device we're accessing
 *
 * @return A String representing the unreadable sector data
 */
    static String getData(String ip) {
        String data = "No unreadble sector data collected";

        //Create the SYMbolAPIClientV1 connection
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(ip);

        //Collect the data
        try {
            //Try and collect the data the first time
            data = collectData(client);
        }
        catch (Exception e) {
            //Something went wrong, try once more
            SYMbolConnection.closeClient(client);
            client = SYMbolConnection.getOpenConnection(ip);
            try {
                data = collectData(client);
            }
            catch (Exception e2) {
                data = "Error accessing unreadble sector data: " + e2.toString();
            }
        }

        //Cleanup the connection
        SYMbolConnection.closeClient(client);

        //Return
        return data;
    }
 
/**
 * collectData - perform the work to collect the data, pulled into a separate method
 * so we have the option of trying more than once
 *
 * @param client the SYMbolAPIClientV1 to use to access the information
 *
 */
    private static String collectData(SYMbolAPIClientV1 client) throws Exception {
        StringBuffer data = new StringBuffer();

        //Get all the information
        client.setTimeout(new ProcedureTimeout().getProcTimeout(143));
        UnreadableSectorTableInfo table = client.readUnreadableSectorDatabase();

        //Get the entries of the database
        UnreadableSectorTableEntry[] entries = table.getDatabase();
        table.getMaxLimit();

        //Now parse out the table of this information into a String
        //Start with the header
        data.append("Volume  Date/Time  Volume LBA  Drive Location  Drive LBA  Failure Type\n");

        for (int x=0; x<entries.length; x++) {
            //Add the volume
            data.append(Utility.hexString(entries[x].getVolumeRef().getRefToken()) + "\t");

            //Add the date/time
            data.append(Utility.convertDate(entries[x].getTimeStamp())+"\t");

            //Add the blocks
            data.append(entries[x].getVolumeLBA()+ "\t");

            //Get the location of the drive
            data.append(entries[x].getTrayNo() + " ");
            data.append(entries[x].getSlotNo() + "\t");
            //Now the block
            data.append(entries[x].getDriveLBA() + "\t");

            //Now add the record type information
            data.append(Translator.translateUsmRecordType(entries[x].getRecordType())+"\n");
        }
        //Return the data
        return data.toString();
    }
}

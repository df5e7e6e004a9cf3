package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveLogData;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.Location;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.Tray;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes each drive's log, or a reason text when a drive reports failure, into one binary file in
 * the support data directory.
 */
public class DriveLogCollector {

    /**
     * Collects the drive log data from the array at ip to a file
     * specified in an absolute path (<code>path</code>) and <code>filename</code>
     *
     * @param ip the IP address of the controller
     * @param path the absolute path to the file
     * @param filename the name of the file
     *
     * @return always false
     */
    static boolean getData(String ip, String path, String filename) {

        // Never changed, so callers always get false whatever the outcome.
        boolean rval = false;
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(ip);
        try {
            collectData(client, path, filename);
        } catch (Exception e) {
            // A failed attempt gets exactly one retry on a fresh connection; errors from the retry
            // are written into the output file instead.
            SYMbolConnection.closeClient(client);
            client = SYMbolConnection.getOpenConnection(ip);
            try {
                collectData(client, path, filename);
            } catch (Exception e2) {
                String error = "Error accessing the drive log data:\n" + e2.toString();
                SupportDataCollector.writeFile(path, filename, error);
            }
        }

        // Closes whichever client is current, so after a retry the first client is not closed
        // twice.
        SYMbolConnection.closeClient(client);

        return rval;
    }


    /**
     * Record layout per drive: writeUTF serial number, one byte tray, one byte slot, then the raw
     * log bytes. Failed drives get writeUTF text in their place, so readers must know which case
     * they hit.
     */
    private static void collectData(SYMbolAPIClientV1 client, String path,
                                    String filename) throws Exception {
        DataOutputStream stream = null;
        byte[] log;
        DriveRef ref;
        Drive[] drives;
        DriveLogData logData;
        int x;
        
        // The object graph read and each per-drive log read use different procedure timeouts; the
        // log read uses its own for every drive.
        client.setTimeout(new ProcedureTimeout().getProcTimeout(40));
        ObjectBundle bundle = client.getObjectGraph();
        drives = bundle.getDrive();

        try {
            // openFile throws an unchecked exception carrying the cause on failure, which is not
            // an IOException, so it reaches getData and triggers the retry.
            stream = openFile(path, filename);
            for (x = 0; x < drives.length; x++) {
                
                ref = drives[x].getDriveRef();
                client.setTimeout(new ProcedureTimeout().getProcTimeout(137));
                logData = client.getDriveLogData(ref);
                
                // Return code 1 is treated as success; only then are location and log fields read.
                if (logData.getReturnCode().getValue() == 1) {
                    log = logData.getLogs();
                    Location loc = logData.getPhysicalLocation();
                    int slot = loc.getSlot();
                    Tray trayObj = Utility.findTray(bundle, loc.getTrayRef());
                    // write(int) keeps only the low eight bits, so a tray id of 300 is stored as
                    // 44.
                    int tray = trayObj.getTrayId();
                    // write out the serial number
                    stream.writeUTF(logData.getSerialNumber());
                    // write out the tray
                    stream.write(tray);
                    // write out the slot
                    stream.write(slot);
                    // write out the drive log data
                    stream.write(log);
                } else {
                    stream.writeUTF("Unable to get the data for this drive. ");
                    // Code 18 gets a fixed explanation; every other failure code is written
                    // through the translator.
                    if (logData.getReturnCode().getValue() == 18) {
                        stream.writeUTF("An internal error has been reported by the controller that indicates ");
                        stream.writeUTF("some communication problems prevented reporting log data for the drive.");
                    } else {
                        stream.writeUTF("ReturnCode = " + Translator.translateReturnCode(logData.getReturnCode()));
                    }
                    
                }
            }
            
        } catch (IOException ioe) {
            // This overwrites the partly written binary file with the error text.
            String error = "Error writing the drive log data to a file: \n" + ioe.toString();
            SupportDataCollector.writeFile(path, filename, error);
        } finally {
            // Runs even when the writing loop fails early, so the stream is released before
            // getData retries.
            closeFile(stream);
        }

    }


    /**
     * Throws an unchecked exception carrying the cause if the file cannot be created.
     */
    private static DataOutputStream openFile(String path, String filename) {
        FileOutputStream fos;
        DataOutputStream dos = null;
        try {
            File outfile = new File(path, filename);
            fos = new FileOutputStream(outfile);
            dos = new DataOutputStream(fos);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return dos;
    }


    /**
     * Tolerates null. A failed flush still closes the stream, and the return value is always
     * false.
     */
    private static boolean closeFile(DataOutputStream dos) {
        if (dos != null) {
            try {
                dos.flush();
            } catch (Exception e) {

            } finally {
                try {
                    dos.close();
                } catch (IOException ioe) {
                }
            }
        }
        return false;
    }



}

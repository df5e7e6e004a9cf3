package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;

import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects the support data indicated in the methods below
 */

public class SupportDataCollector {

    // list of what's available
    private static final int STORAGE_ARRAY_PROFILE = 0;
    /**
     * These values index ITEM_FILENAMES, so the two must stay in the same order.
     */
    private static final int MAJOR_EVENT_LOG = 1;
    private static final int READ_LINK_STATUS = 2;
    private static final int NVSRAM = 3;
    private static final int PERFORMANCE_STATISTICS = 4;
    private static final int PERSISTENT_REGISTRATIONS = 5;
    private static final int BAD_BLOCKS = 6;
    private static final int STATE_CAPTURE = 7;
    private static final int DRIVE_LOG_DATA = 8;
    private static final int OBJECT_BUNDLE = 9;

    // array of what's available, indexed as above
    private static final String[] ITEM_FILENAMES = { "storageArrayProfile.txt",	"majorEventLog.txt", "readLinkStatus.csv",
						     "NVSRAMdata.txt", "performanceStatistics.csv",
						     "persistentReservations.txt", "badBlocksData.txt", "stateCaptureData.dmp",
						     "driveDiagnosticData.bin",
						     "objectBundle" };

    // how big to buffer in createZipFile
    private static final int IO_BUFFER_BYTE_SIZE = 1024;
    // newline for this system
    private static final String NEWLINE = System.getProperty("line.separator");



    /**
     * Collects support data from an array (indicated in props) and
     * generates a ZIP archive at <code>path/zipfileName</code>
     *
     * @param props the properties of the device, containing addresses and password
     * @param path the absolute path to the output file
     * @param zipfileName the filename of the final archive file; .zip is appended if missing.
     *
     * @return a string containing the status of collection.
     */
    public static String collectSupportData(Properties props, String path, String zipfileName) {

        // client2 is never assigned, so closing it in finally closes null.
        SYMbolAPIClientV1 client = null;
	SYMbolAPIClientV1 client2 = null;
        // success string...
        String rval = "OK";
        File tempPath = null;

        try {
            // add .zip to filename if necessary
            if (zipfileName.indexOf(".zip") < 0) {
                zipfileName = zipfileName + ".zip";
            }
            // see if the output directory exists and is writeable
            File baseDir = new File(path);

            if (!baseDir.exists()) {
                return "ERROR: The directory " + baseDir.getPath() + " does not exist";
            } else if (!baseDir.canWrite()) {
                return "ERROR: Unable to write to the directory " + baseDir.getPath();
            }

            File zipFile = new File(path, zipfileName);

            if (zipFile.exists() && !zipFile.canWrite()) {
                return "ERROR: The file " + zipFile.getPath() + " already exists, and cannot be overwritten (check permissions)";
            }

            // create a temporary directory next to the zip file for the support data files
            tempPath = File.createTempFile("TEMP_DATA", ".tmp", zipFile.getParentFile());
           
            if (tempPath.exists())
            	tempPath.delete();
            tempPath.mkdir();
            String tempPathName = tempPath.getCanonicalPath();
            
            String ip1 = props.getProperty("ipno");
            String ip2 = props.getProperty("altipno");
            String ipUsed = ip1;
            String altIP = ip2;
            // Falls back to the alternate address only when the first connection cannot be opened.
            client = SYMbolConnection.getOpenConnection(ip1);

            if (client == null) {
                ipUsed = ip2;
                altIP = ip1;
                client = SYMbolConnection.getOpenConnection(ip2);
            }
            
            if (client == null) { // still no luck...
                rval = "ERROR: Could not connect to " + ip1 + " or " + ip2;
                // Remove the temp directory created above before returning.
                cleanup(tempPathName, tempPath);
                return rval;
            }
            
            String profile = ArrayProfile.getData(client);
            // write a file
            writeFile(tempPathName, ITEM_FILENAMES[STORAGE_ARRAY_PROFILE], profile);

            // Each later collector opens and closes its own connection, using the address that
            // worked.
            SYMbolConnection.closeClient(client);
            String melData = MELLog.getData(ipUsed);
            writeFile(tempPathName, ITEM_FILENAMES[MAJOR_EVENT_LOG], melData);

            String rlsData = ReadLinkStatus.getData(ipUsed);
            writeFile(tempPathName, ITEM_FILENAMES[READ_LINK_STATUS], rlsData);

            String persistentReg = PersistentRegistrations.getData(ipUsed);
            writeFile(tempPathName, ITEM_FILENAMES[PERSISTENT_REGISTRATIONS], persistentReg);

            String badBlocks = UnreadableSectors.getData(ipUsed);
            writeFile(tempPathName, ITEM_FILENAMES[BAD_BLOCKS], badBlocks);

            // These two collectors write their own files, so their results are not returned here.
            DriveLogCollector.getData(ipUsed, tempPathName, ITEM_FILENAMES[DRIVE_LOG_DATA]);
            
            ObjectBundleCollector.getData(ipUsed, tempPathName, ITEM_FILENAMES[OBJECT_BUNDLE]);
            
            DeviceProperties devProps = new DeviceProperties(props);
            String password = devProps.getPassword();
            String stateCapture = StateCapture.getData(ipUsed, altIP, password);
            writeFile(tempPathName, ITEM_FILENAMES[STATE_CAPTURE], stateCapture);

            String nvsramData = NVSRAMCollector.getData(ipUsed, altIP);
			writeFile(tempPathName, ITEM_FILENAMES[NVSRAM], nvsramData);

            String volumePerformance = VolumeStatistics.getData(ipUsed, altIP);
            writeFile(tempPathName, ITEM_FILENAMES[PERFORMANCE_STATISTICS], volumePerformance);

            // The collection status is the zip result; failures in the individual collectors show
            // only inside their files.
            rval = createZipFile(tempPathName, zipFile);
            
            // cleanup
            cleanup(tempPathName, tempPath);
        } catch (Exception e) {
            // Remove the temp directory and any collected files before reporting the error.
            if (tempPath != null) {
                cleanup(tempPath.getAbsolutePath(), tempPath);
            }
            rval = "ERROR:\n" + e.toString();
            return rval;
        } finally {
            SYMbolConnection.closeClient(client);
            SYMbolConnection.closeClient(client2);
        }

        return rval;
    }


    /**
     * Writes a file with string data, overwriting if necessary.
     *
     * @param path the path to the file
     * @param filename the name of the file
     * @param data the data to write to the file
     *
     * @return true if file is written, false otherwise.
     */
    static boolean writeFile(String path, String filename, String data) {

        FileWriter outFileWriter = null;
        PrintWriter printWriter = null;
        File outFile = new File(path, filename);
		
        // The file is deleted first, so the append-mode writer below effectively starts an empty
        // file.
        if (outFile.exists()) {
            outFile.delete();
        }
		
        try {
            outFileWriter	= new FileWriter(outFile.getAbsolutePath(), true);
            printWriter	 = new PrintWriter(new BufferedWriter(outFileWriter), true);
            printWriter.println(data);
        } catch (Exception e) {
            return false;
        }
        try {
            // Closing the FileWriter directly skips the BufferedWriter; println with autoflush has
            // already pushed the data through.
            outFileWriter.close();
        } catch (IOException ioException) {
            return false;
        }
        return true;

    }

    /**
     * Writes the zip file based on files in temp directory
     *
     * @param tempPathName name of temp directory where files are stored
     * @param zipFile ZipFile object to write to
     *
     * @return string containing success or error
     */
    private static String createZipFile(String tempPathName, File zipFile) {
        FileOutputStream fileOutStream;
        ZipOutputStream zipOutStream = null;
        FileInputStream fileInStream = null;
        byte[] buffer = new byte[IO_BUFFER_BYTE_SIZE];
        int i = 0;
        int length = 0;
        String rval = "Success";
	
        try {
            // If this fails, the error is returned before any entries are written.
            fileOutStream = new FileOutputStream(zipFile);
            zipOutStream = new ZipOutputStream(fileOutStream);
        } catch (IOException e) {
            rval = "Error" + "\n" + e.toString();
            return rval;
        }

        // now dump the files under the temp directory into a zip file
        for (i = 0; i < ITEM_FILENAMES.length; i++) {
            File oneFile = new File(tempPathName, ITEM_FILENAMES[i]);

            // if the file exists, try to put it into the zip file
            if (oneFile.exists() && oneFile.isFile() && oneFile.canRead()) {
                try {
                    fileInStream = new FileInputStream(oneFile);
                    // entries are named by the plain item file name, without the temp directory
                    ZipEntry zipEntry = new ZipEntry(ITEM_FILENAMES[i]);
                    // The size is set from the file length before the entry is written.
                    zipEntry.setSize(oneFile.length());
                    zipEntry.setTime(oneFile.lastModified());
                    zipOutStream.putNextEntry(zipEntry);

                    // Read errors are caught below, which skips closing the entry; the input
                    // stream is closed in finally.
                    while ((length = fileInStream.read(buffer)) > -1) {
                        zipOutStream.write(buffer, 0, length);
                    }
                    zipOutStream.closeEntry();
                    fileInStream.close();
                } catch (IOException e) {
                    rval = "Error" + "\n" + e.toString();
                } finally {
                    if (fileInStream != null) {
                        try {
                            fileInStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        if (zipOutStream != null) {
            try {
                zipOutStream.close();
            } catch (IOException e) {
                rval = "Error" + "\n" + e.toString();
            }
        }
        return rval;
    }
	
    /**
     * Deletes tempfiles and tempDirectory
     *
     * @param tempPathName name of temporary directory containing files
     * @param tempPath the temporary directory which contains the collected files
     *
     */
    private static void cleanup(String tempPathName, File tempPath) {

        // Removes the known item files first, because File.delete on a directory only succeeds
        // once it is empty.
        File oneFile = null;
        int i = 0;

        // delete the file under the temporary directory
        for (i = 0; i < ITEM_FILENAMES.length; i++) {
            oneFile = new File(tempPathName, ITEM_FILENAMES[i]);
            oneFile.delete();
        }
		
		// The first delete handles the canonical temp directory. The check after it tests a path
		// formed from "." and an absolute name.
		if(tempPath != null)
		    tempPath.delete();
        // Delete the temp directory
        if ((new File(".", tempPathName)).exists()) {
            (new File(".", tempPath.getName())).delete();
        }
    }

}

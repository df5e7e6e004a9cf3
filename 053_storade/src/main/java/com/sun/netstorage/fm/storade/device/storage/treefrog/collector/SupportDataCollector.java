/*
 * Gathers an array's support data from both of its controllers into one zip archive.
 * collectSupportData creates a temporary directory next to the zip and connects to the first
 * controller address that answers. Each collector's output is then written under a fixed name from
 * ITEM_FILENAMES, and the drive log and object bundle collectors write their own files into that
 * directory. It then opens the other controller and collects the data that needs both clients.
 * Finally it zips every readable item file, and the finally block closes both clients and deletes
 * the temporary files.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;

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

public class SupportDataCollector {

  /**
   * Each constant is an index into ITEM_FILENAMES and must match the position of its file name
   * there.
   */
  private static final int  STORAGE_ARRAY_PROFILE     = 0;
  private static final int  MAJOR_EVENT_LOG           = 1;
  private static final int  READ_LINK_STATUS          = 2;
  private static final int  NVSRAM                    = 3;
  private static final int  PERFORMANCE_STATISTICS    = 4;
  private static final int  PERSISTENT_REGISTRATIONS  = 5;
  private static final int  BAD_BLOCKS                = 6;
  private static final int  STATE_CAPTURE             = 7;
  private static final int  DRIVE_LOG_DATA            = 8;
  private static final int  OBJECT_BUNDLE             = 9;

  /**
   * These names serve both as temporary file names and as zip entry names. createZipFile and
   * cleanup walk the whole array, so a name added here is zipped when its file exists and is
   * always deleted.
   */
  private static final String[] ITEM_FILENAMES = {
    "storageArrayProfile.txt",
    "majorEventLog.txt",
    "readLinkStatus.csv",
    "NVSRAMdata.txt",
    "performanceStatistics.csv",
    "persistentReservations.txt",
    "badBlocksData.txt",
    "stateCaptureData.dmp",
    "driveDiagnosticData.txt",
    "objectBundle"};

  private static final int    IO_BUFFER_BYTE_SIZE     = 1024;

  private static final String NEWLINE = System.getProperty("line.separator");

  /**
   * The result is createZipFile's "Success" or "Error" text. If neither address connects, or if
   * any step throws, the result is text starting with "ERROR".
   */
  public static String collectSupportData(Properties props, String password, String path, String zipfileName) {

    SYMbolAPIClientV1 client = null;
    SYMbolAPIClientV1 client2 = null;
    File zipFile;
    File tempPath = null;
    String tempPathName = null;
    String rval = "OK";
    String ip1;
    String ip2;
    boolean usedIP1 = true;

    try {
      // For example, "dump" becomes "dump.zip", but "dump.zip.old" stays unchanged because the
      // check looks for ".zip" anywhere in the name.
      if (zipfileName.indexOf(".zip") < 0) {
        zipfileName += ".zip";
      }

      zipFile = new File(path, zipfileName);
      // createTempFile reserves a unique name in the zip's directory. Deleting that file and
      // calling mkdir reuses the name for a directory.
      tempPath = File.createTempFile("TEMP_DATA", ".tmp", zipFile.getParentFile());

      if (tempPath.exists()) {
        tempPath.delete();
      }
      tempPath.mkdir();
      tempPathName = tempPath.getCanonicalPath();

      // Get both controller IP address
      ip1 = props.getProperty("ipno");
      ip2 = props.getProperty("altipno");

      // When the first address does not connect, usedIP1 becomes false, so the second connection
      // later goes to ip1 instead of ip2.
      client = SYMbolConnection.getOpenConnection(ip1);
      if (client == null) {
        usedIP1 = false;
        client = SYMbolConnection.getOpenConnection(ip2);
      }

      if (client == null) {
        rval = "ERROR: Could not connect to " + ip1 + " or " + ip2;
        // The finally block still runs and removes the temporary directory.
        return rval;
      }

      // Collect the items that need only one controller.

      String profile = ArrayProfile.getData(client);
      writeFile(tempPathName, ITEM_FILENAMES[STORAGE_ARRAY_PROFILE], profile);

      String melData = MELLog.getData(client);
      writeFile(tempPathName, ITEM_FILENAMES[MAJOR_EVENT_LOG], melData);

      String rlsData = ReadLinkStatus.getData(client);
      writeFile(tempPathName, ITEM_FILENAMES[READ_LINK_STATUS], rlsData);

      String persistentReg = PersistentRegistrations.getData(client);
      writeFile(tempPathName, ITEM_FILENAMES[PERSISTENT_REGISTRATIONS], persistentReg);

      String badBlocks = UnreadableSectors.getData(client);
      writeFile(tempPathName, ITEM_FILENAMES[BAD_BLOCKS], badBlocks);

      String stateCapture = StateCapture.getData(client, password);
      writeFile(tempPathName, ITEM_FILENAMES[STATE_CAPTURE], stateCapture);

      DriveLogCollector.getData(client, tempPathName, ITEM_FILENAMES[DRIVE_LOG_DATA]);

      ObjectBundleCollector.getData(client, tempPathName, ITEM_FILENAMES[OBJECT_BUNDLE]);

      // Now that we have gotten all the data from one controller, let's move to the other controller
      if (usedIP1) {
          // client2 can be null if that controller does not answer. It is passed to the two-client
          // collectors as it is.
          client2 = SYMbolConnection.getOpenConnection(ip2);
      } else {
          client2 = SYMbolConnection.getOpenConnection(ip1);
      }

      // Collect the controller-dependent data

      String nvsramData = NVSRAMCollector.getData(client, client2);
      writeFile(tempPathName, ITEM_FILENAMES[NVSRAM], nvsramData);

      String volumePerformance = VolumeStatistics.getData(client, client2);
      writeFile(tempPathName, ITEM_FILENAMES[PERFORMANCE_STATISTICS], volumePerformance);

      // Compress it all

      rval = createZipFile(tempPathName, zipFile);

    } catch (Exception e) {
      rval = "ERROR:\n" + e.toString();
    } finally {
        SYMbolConnection.closeClient(client);
        SYMbolConnection.closeClient(client2);
        // Removes the temporary files on every path, including failures.
        if (tempPath != null && tempPathName != null) {
          cleanup(tempPathName, tempPath);
        }
    }

    return rval;
  }

  /**
   * Deletes any existing file and writes the data followed by a line separator. Returns false only
   * when opening the writer or closing it throws.
   */
  private static boolean writeFile(String path, String filename, String data) {

    FileWriter outFileWriter = null;
    PrintWriter printWriter = null;
    File outFile = new File(path, filename);

    if (outFile.exists()) {
      outFile.delete();
    }

    try {
      outFileWriter = new FileWriter(outFile.getAbsolutePath(), true);
      // Autoflush is needed because println then pushes the buffered text into outFileWriter. Only
      // outFileWriter is closed below, which would leave unflushed BufferedWriter contents
      // unwritten.
      printWriter = new PrintWriter(new BufferedWriter(outFileWriter), true);

      printWriter.println(data);

    } catch (Exception e) {
      return false;
    }

    try {
      outFileWriter.close();
    } catch (IOException ioException) {
      return false;
    }

    return true;
  }

  /**
   * Items whose files are missing or unreadable are skipped silently. An I/O error on a single
   * entry or on closing the archive is returned as the error; if the zip stream cannot be opened,
   * that error is returned before any entry is written.
   */
  private static String createZipFile(String tempPathName, File zipFile) {

    FileOutputStream outStream;
    FileInputStream fileInStream;
    ZipOutputStream zipOutStream = null;
    ZipEntry zipEntry;
    // Each file is copied into the archive in chunks of IO_BUFFER_BYTE_SIZE bytes.
    byte buffer[] = new byte[IO_BUFFER_BYTE_SIZE];
    int length = 0;
    String rval = "Success";
    File oneFile;

    try {
      outStream = new FileOutputStream(zipFile);
      zipOutStream = new ZipOutputStream(outStream);
    } catch (IOException e) {
      rval = "Error\n" + e.toString();
      return rval;
    }

    // Entries follow ITEM_FILENAMES order. A failed entry sets the error text, later entries are
    // still tried, and a later success does not clear that error.
    for (int i = 0; i < ITEM_FILENAMES.length; i++) {
      oneFile = new File(tempPathName, ITEM_FILENAMES[i]);
      if (oneFile.exists() && oneFile.isFile() && oneFile.canRead()) {
        fileInStream = null;
        try {
          fileInStream = new FileInputStream(oneFile);
          zipEntry = new ZipEntry(ITEM_FILENAMES[i]);

          zipEntry.setSize(oneFile.length());
          zipEntry.setTime(oneFile.lastModified());

          zipOutStream.putNextEntry(zipEntry);

          while ((length = fileInStream.read(buffer)) > -1) {
            zipOutStream.write(buffer, 0, length);
          }
          zipOutStream.closeEntry();
          fileInStream.close();
        } catch (IOException e) {
          rval = "Error\n" + e.toString();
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
        rval = "Error\n" + e.toString();
      }
    }

    return rval;
  }

  /**
   * Each item file is deleted first because File.delete removes a directory only when it is empty.
   */
  private static void cleanup(String tempPathName, File tempPath) {

    File oneFile = null;
    for (int i = 0; i < ITEM_FILENAMES.length; i++) {
      oneFile = new File(tempPathName, ITEM_FILENAMES[i]);
      oneFile.delete();
    }

    if (tempPath != null) {
      tempPath.delete();
    }

    if (new File(".", tempPathName).exists()) {
      new File(".", tempPath.getName()).delete();
    }
  }

}

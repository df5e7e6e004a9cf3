/*
 * Loads records from a semicolon-delimited text file into the datastore reached through
 * DataStoreHelper, one record per line. main reads the -c and -f options and builds an instance,
 * whose constructor opens the file and sets the shared static helper. It then optionally empties
 * the datastore with cleanDatastore and calls parseFile. parseFile takes the first token of each
 * line as a record type and passes the rest of the line to the matching parse method. That method
 * splits the text into name=value pairs, builds one domain object and stores it in its own
 * transaction, usually by attaching it to a parent that was stored from an earlier line. Because
 * children look up their parents by key, device lines must come before the ports, pools, volumes,
 * alarms, features and sets that attach to them, and the static Class fields cache the classes
 * used for those lookups.
 */
package com.sun.netstorage.mgmt.rrm.data.utils;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.License;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.jdo.JDODataStoreException;
import javax.jdo.JDOException;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.JDOUserException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

/**
 * LoadDatastore.java
 *
 * The class loads data into the RRM Datastore.
 *
 */
public class LoadDatastore {

  /**
   * Set only by the constructor; parseFile pulls lines from it while ready() reports more input.
   */
  private BufferedReader reader = null; // input file reader
  /**
   * Static so that the static cleanDatastore can use it. It stays null until the first
   * LoadDatastore is constructed, which is why main builds the instance before cleaning.
   * parseApplicationSettingData, and parseDeviceData for each device it stores, assign a fresh
   * DataStoreHelper here, and every later call works through whichever helper was assigned last.
   */
  private static DataStoreHelper helper = null; // pointer to datastore
  /**
   * Shared by every parse method that reads a timestamp. When a value fails to parse, the method
   * warns and keeps its default date instead of dropping the line.
   */
  private SimpleDateFormat formatter = null;  // parses timestamps from the
                                              // input file

  /**
   * @param file String value containing the fully-qualified path to a file
   *             containing instance data.
   */
  public LoadDatastore (String file) {
    // A missing or unreadable file ends the process at once with status -1, so any instance that
    // exists holds an open reader.
    try {
      FileReader fr = new FileReader(file);
      reader = new BufferedReader(fr);
    } catch (Exception exception) {
      System.err.print("Unable to open data input file ");
      System.err.println(file);
      System.exit(-1);
    }

    // The new helper goes into the static field, so constructing a second LoadDatastore would
    // replace the helper that the first one was using.
    try {
      helper = new DataStoreHelper();
    } catch (Exception exception) {
      System.err.println("Unable to attach to datastore!");
      System.exit(-1);
    }

    // Timestamps in the input look like "Jan 05 2004 13:45:00 PST". Month names and zone names are
    // read in English, whatever the JVM default locale. The same formatter is reused by every
    // parser, so this class is not meant for concurrent use.
    formatter = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z", Locale.ENGLISH);
  }

  /**
   * Displays usage options to the user.
   */
  public static void printUsage() {
    // The whole message is built first and printed with one println. main exits with status 1
    // right after each call to this method.
    StringBuffer buffer = new StringBuffer();
    buffer.append("Usage: \n");
    buffer.append("-c\tClean the datastore. Removes all data!");
    buffer.append("\n-f\tFull path to input data file.");

    System.out.println(buffer.toString());
  }

  /**
   * Options are matched case-insensitively and may come in any order, and with a repeated -f the
   * last path wins. For example, "-c -f /tmp/data.txt" sets both clean and file. A trailing "-f"
   * with no path, or any other word, prints usage and exits with status 1.
   */
  public static void main(String [] args) {
    boolean clean = false;
    // Starts empty so that the length check after the loop catches a run with no -f at all.
    String file = new String();
    LoadDatastore ds = null;

    for (int i = 0; i < args.length; i++) {
      if ("-c".equalsIgnoreCase(args[i])) {
        clean = true;
      } else if ("-f".equalsIgnoreCase(args[i])) {
        if (i+1 < args.length) {
          // The pre-increment consumes the path, so the next pass of the loop does not test it as
          // an option.
          file = args[++i];
        } else {
          printUsage();
          System.exit(1);
        }
      } else {
        printUsage();
        System.exit(1);
      }
    }

    // file is never null here. The length test rejects a run where -f was missing, because file
    // then still holds its empty starting value.
    if (null == file || 0 == file.length()) {
      printUsage();
      System.exit(1);
    }

    // The constructor must run before cleanDatastore, because it sets the static helper that
    // cleanDatastore uses. A bad file path therefore exits before anything is deleted.
    ds = new LoadDatastore(file);

    if (clean) {
      System.out.println("Cleaning datastore...");
      // Cleaning commits its own transaction before parsing starts, so nothing that happens while
      // parsing the file can bring the deleted data back.
      cleanDatastore();
    }

    System.out.println("Parsing file...");
    // parseFile handles any Exception itself by exiting with -1, so reaching the next line means
    // the file was read to the end.
    ds.parseFile();
    System.out.println("Done!");
    System.exit(0);
  }

  /**
   * Delete all persistent instances of application classes.
   * Use cautiously!
   */
  public static void cleanDatastore() {
    // All eighteen classes are retrieved and deleted inside one transaction, so the deletes take
    // effect together at the single commit. Each class reference is resolved lazily. The first use
    // loads it with classForName and stores it in its static field, and later uses, here or in the
    // parse methods, read the field.
    try {
      helper.getTransaction().begin();
      // Alarms and application settings are removed first, and Device is removed last, after every
      // class that the parse methods attach to a device.
      Collection instances = helper.retrieveInstances((null == alarmClass)
        ? (alarmClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm")) : alarmClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == applicationSettingClass)
        ? (applicationSettingClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting")) : applicationSettingClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == bitmapClass)
        ? (bitmapClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap")) : bitmapClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == replicationQueueClass)
        ? (replicationQueueClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue")) : replicationQueueClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == consistencyGroupClass)
        ? (consistencyGroupClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")) : consistencyGroupClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == fibreChannelClass)
        ? (fibreChannelClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel")) : fibreChannelClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == gigabitEthernetClass)
        ? (gigabitEthernetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet")) : gigabitEthernetClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == licensableFeatureClass)
        ? (licensableFeatureClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature")) : licensableFeatureClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == licenseClass)
        ? (licenseClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.License")) : licenseClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == peerLinkClass)
        ? (peerLinkClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink")) : peerLinkClass);
      helper.deleteInstances(instances);

      // Port is named only here. It is deleted after the FibreChannel and GigabitEthernet
      // instances already removed above.
      instances = helper.retrieveInstances((null == portClass)
        ? (portClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port")) : portClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == replicationConfigurationClass)
        ? (replicationConfigurationClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration")) : replicationConfigurationClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == replicationCredentialClass)
        ? (replicationCredentialClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential")) : replicationCredentialClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == replicationSetClass)
        ? (replicationSetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : replicationSetClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == se6920FeatureClass)
        ? (se6920FeatureClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature")) : se6920FeatureClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == storagePoolClass)
        ? (storagePoolClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool")) : storagePoolClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == volumeClass)
        ? (volumeClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")) : volumeClass);
      helper.deleteInstances(instances);

      instances = helper.retrieveInstances((null == deviceClass)
        ? (deviceClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass);
      helper.deleteInstances(instances);

      // Reached only if every retrieve and delete succeeded. An RRMDatastoreException at any step
      // skips the commit and goes to the handler below.
      helper.getTransaction().commit();
    } catch (RRMDatastoreException exception) {
      // Only RRMDatastoreException is handled. The process ends with -1, so no file lines are
      // parsed after a failed clean.
      System.err.println("Error cleaning the Sun StorEdge Remote Replication File Object Store!");
      exception.printStackTrace();
      System.exit(-1);
    }
  }

  /**
   * Assigns association pointers (references) to a ReplicationSet from the
   * values of passed in, unique keys.
   *
   * @param instance ReplicationSet instance for which to create associations.
   * @param configurationId PK of ReplicationConfiguration instance.
   * @param queueId PK of ReplicationQueue instance.
   * @param volume1 PK of local Volume instance.
   * @param volume2 PK of remote Volume instance.
   * @param bitmapId PK of Bitmap instance.
   * @param groupId PK of ConsistencyGroup instance.
   */
  private void createRepSetAssociations(
    ReplicationSet instance, String configurationId, String queueId,
    String volume1, String volume2, String bitmapId, String groupId)

  {
    // Each non-empty key is resolved in its own transaction, so a key that finds nothing rolls
    // back only that one link, and the remaining keys are still tried in order. An empty key skips
    // its lookup entirely. The only caller passes strings that start empty and are filled from the
    // line, so none of them is null. This one buffer is reused for every warning, and setLength(0)
    // clears it before each message.
    StringBuffer buffer = new StringBuffer();

    // Builds an object id from the class and the string key, then fetches the object with
    // validation on (the second argument true). A key with no stored object then raises
    // JDOObjectNotFoundException rather than returning an object that fails later.
    if (0 != configurationId.length()) {
      try {
        helper.getTransaction().begin();
        PersistenceManager pm = helper.getPersistenceManager();
        Object key = pm.newObjectIdInstance((null == replicationConfigurationClass)
          ? (replicationConfigurationClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration")) : replicationConfigurationClass,
          configurationId);
        ReplicationConfiguration config = (ReplicationConfiguration)pm.getObjectById(key, true);
        instance.setReplicationConfiguration(config);
        helper.getTransaction().commit();
      } catch (JDOObjectNotFoundException e) {
        // The transaction may already be inactive if the failure came from commit, so rollback is
        // guarded by isActive. The same guard appears in every handler below.
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        buffer.setLength(0);
        buffer.append("Warning: no replication ");
        buffer.append("configuration found for set: ");
        buffer.append(instance.toString());
        System.err.println(buffer.toString());
      }
    }

    // The queue must have been stored by an earlier replicationqueue line for this lookup to
    // succeed.
    if (0 != queueId.length()) {
      try {
        helper.getTransaction().begin();
        PersistenceManager pm = helper.getPersistenceManager();
        Object key = pm.newObjectIdInstance(
          (null == replicationQueueClass)
          ? (replicationQueueClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue")) : replicationQueueClass,
          queueId);
        ReplicationQueue queue = (ReplicationQueue)pm.getObjectById(key, true);
        instance.setReplicationQueue(queue);
        helper.getTransaction().commit();
      } catch (JDOObjectNotFoundException e) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        buffer.setLength(0);
        buffer.append("Warning: no replication queue ");
        buffer.append("found for set: ").append(instance.toString());
        System.err.println(buffer.toString());
      }
    }

    // This lookup catches any JDOException, not only not-found. Any JDO failure here therefore
    // leaves the local volume unset, prints a warning and moves on to the remote volume.
    if (0 != volume1.length()) {
      try {
        helper.getTransaction().begin();
        PersistenceManager pm = helper.getPersistenceManager();
        Object key = pm.newObjectIdInstance((null == volumeClass)
          ? (volumeClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")) : volumeClass,
          volume1);
        Volume volume = (Volume)pm.getObjectById(key, true);
        instance.setLocalVolume(volume);
        helper.getTransaction().commit();
      } catch (JDOException e) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        buffer.setLength(0);
        buffer.append("Warning: primary volume not ");
        buffer.append("found for set: ").append(instance.toString());
        System.err.println(buffer.toString());
      }
    }

    // Only a not-found error is caught here. Any other JDO runtime exception leaves this method
    // and reaches the catch in parseFile, which ends the run.
    if (0 != volume2.length()) {
      try {
        helper.getTransaction().begin();
        PersistenceManager pm = helper.getPersistenceManager();
        Object key = pm.newObjectIdInstance((null == volumeClass)
          ? (volumeClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")) : volumeClass,
          volume2);
        Volume volume = (Volume)pm.getObjectById(key, true);
        instance.setRemoteVolume(volume);
        helper.getTransaction().commit();
      } catch (JDOObjectNotFoundException e) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        buffer.setLength(0);
        buffer.append("Warning: secondary volume not ");
        buffer.append("found for set: ").append(instance.toString());
        System.err.println(buffer.toString());
      }
    }

    // This handler catches every Exception, so any failure while finding or attaching the bitmap
    // only produces a warning.
    if (0 != bitmapId.length()) {
      try {
        helper.getTransaction().begin();
        PersistenceManager pm = helper.getPersistenceManager();
        Object key = pm.newObjectIdInstance((null == bitmapClass)
          ? (bitmapClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap")) : bitmapClass,
          bitmapId);
        Bitmap bitmap = (Bitmap)pm.getObjectById(key, true);
        instance.setBitmap(bitmap);
        helper.getTransaction().commit();
      } catch (Exception e) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        buffer.setLength(0);
        buffer.append("Warning: Bitmap not ");
        buffer.append("found for set: ").append(instance.toString());
        System.err.println(buffer.toString());
      }
    }

    // The link is made from the group side, by adding this set to the group found by key. The
    // caller builds the key from the device id and the line's groupId, so device d1 and groupId g7
    // look up d1|g7.
    if (0 != groupId.length()) {
      try {
        helper.getTransaction().begin();
        PersistenceManager pm = helper.getPersistenceManager();
        Object key = pm.newObjectIdInstance((null == consistencyGroupClass)
          ? (consistencyGroupClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")) : consistencyGroupClass,
          groupId);
        ConsistencyGroup group = (ConsistencyGroup)pm.getObjectById(key, true);
        group.addReplicationSet(instance);
        helper.getTransaction().commit();
      } catch (JDOObjectNotFoundException e) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        buffer.setLength(0);
        buffer.append("Warning: Consistency group not ");
        buffer.append("found for set: ").append(instance.toString());
        System.err.println(buffer.toString());
      }
    }
  }

  /**
   * Parses semicolon delimited line and creates a new SE6920Feature instance.
   */
  public void parse6920FeatureData(String line) {
    // Defaults apply to any attribute the line omits: zero for both amounts, false for compliant,
    // and the current time as timestamp.
    String deviceId = new String();
    String featureName = new String();
    boolean compliant = false;
    BigInteger amountInUse = BigInteger.ZERO;
    BigInteger amountLicensed = BigInteger.ZERO;
    Date timestamp = new Date();

    // The line is split on ';' into name=value pairs, and each pair is split on '='.
    // StringTokenizer skips empty tokens, so a pair like "featureName=" has no value token.
    // nextToken then throws NoSuchElementException, the empty catch at the loop's end swallows it,
    // and the field keeps its default. Only the text up to a second '=' is taken, so
    // "featureName=a=b" stores "a". When a name repeats, the last pair wins.
    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // Names are compared case-insensitively, so "DEVICEID" and "deviceId" match alike. Pairs
        // with unknown names are ignored without a message.
        if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("featureName")) {
          featureName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("compliant")) {
          // A value other than true or false only draws a warning. compliant stays false and the
          // line is still loaded.
          String temp = toks.nextToken();
          if (temp.equalsIgnoreCase("true")) {
            compliant = true;
          } else if (!temp.equalsIgnoreCase("false")) {
            System.err.print("WARNING: Invalid");
            System.err.print("value for compliant on license feature: ");
            System.err.println(line);
          }
        } else if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          // An unparseable timestamp warns and keeps the current time set before the loop.
          try {
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for 6920 license feature - ");
            System.err.println(line);
          }
        } else if (attributeName.equalsIgnoreCase("amountInUse")) {
          // A non-numeric amount drops the whole line, because the method returns before anything
          // is stored. For example "amountInUse=12x" returns here, while "amountInUse=120" gives
          // 120. The same rule applies to amountLicensed below.
          boolean errors = false;
          try {
            amountInUse = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: Invalid value for amount in use.  ");
            System.err.print("Skipping SE6920Feature: ");
            System.err.println(line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("amountLicensed")) {
          boolean errors = false;
          try {
            amountLicensed = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: Invalid value for amount licensed.  ");
            System.err.print("Skipping SE6920Feature: ");
            System.err.println(line);
          }
          if(errors) return;
        }
      } catch (NoSuchElementException nse) {
      }
    }

    // Both keys must be non-empty. If either is missing, the method prints the warning at the end
    // and stores nothing.
    if ((0 != deviceId.length()) && (0 != featureName.length()))
    {
      // No createInstance call is made for the feature. It reaches the datastore only by being
      // added to the device inside the transaction below, so when the device is missing, the
      // commit runs with nothing added.
      SE6920Feature feature = new SE6920Feature(deviceId, featureName, compliant,
        amountInUse, amountLicensed, timestamp);
      try {
        helper.getTransaction().begin();
        Device device = helper.getDeviceByIdentifier(deviceId);
        if (null != device) {
          device.addFeature(feature);
        } else {
          System.err.print("ERROR: Device " + deviceId);
          System.err.println(" not found for feature " + feature.toString() +
            ". Skipping feature.");
        }

        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        // Only RRMDatastoreException is handled. A JDO runtime exception from this block
        // propagates to parseFile and stops the load.
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add ");
        System.err.println("feature! Skipping: " + feature.toString());
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for 6920 licensable feature - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new Alarm instance.
   */
  public void parseAlarmData(String line) {
    String id = new String();
    String deviceId = new String();
    String deviceName = new String();
    int severity = 0;
    String description = new String();
    String componentName = new String();
    int state = 0;
    String element = new String();
    String componentType = new String();
    // Defaults to the current time, and a dateTimestamp pair that parses replaces it.
    Date timestamp = new Date();

    // The splitting is the same as in the other parsers, but each name is tested with its own if
    // rather than an else-if chain. Since the names all differ, at most one branch acts on a pair.
    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        if (attributeName.equalsIgnoreCase("alarmId")) {
          id = toks.nextToken();
        }

        if (attributeName.equalsIgnoreCase("deviceId")) {
          deviceId = toks.nextToken();
        }

        if (attributeName.equalsIgnoreCase("deviceName")) {
          deviceName = toks.nextToken();
        }

        // A non-integer severity or state drops the alarm line before anything is stored.
        if (attributeName.equalsIgnoreCase("severity")) {
          boolean errors = false;
          try {
            severity = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid severity.  Skipping alarm: " + line);
          }
          if(errors) return;
        }

        // The description is taken only up to the next ';' or '=', so text containing either
        // character is cut at that point.
        if (attributeName.equalsIgnoreCase("description")) {
          String temp = toks.nextToken();
          description = temp;
        }

        if (attributeName.equalsIgnoreCase("componentName")) {
          componentName = toks.nextToken();
        }

        if (attributeName.equalsIgnoreCase("state")) {
          boolean errors = false;
          try {
            state = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid state.  Skipping alarm: " + line);
          }
          if(errors) return;
        }

        if (attributeName.equalsIgnoreCase("componentType")) {
          componentType = toks.nextToken();
        }

        if (attributeName.equalsIgnoreCase("element")) {
          element = toks.nextToken();
        }

        // A malformed alarmTimestamp only prints a warning, and the line still loads.
        if (attributeName.equalsIgnoreCase("alarmTimestamp")) {
          try {
            formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" alarm time for alarm - ");
            System.err.println(line);
          }
        }

        if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe2) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for alarm - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    // Both the device id and alarmId are required.
    if ((0 != deviceId.length()) && (0 != id.length())) {
      Alarm alarm = new Alarm(deviceId, id, deviceName, severity, description,
        state, element, componentName, componentType,
        1, new Date(), timestamp);

      try {
        helper.getTransaction().begin();
        // The filter compares the device key with a quoted literal, so device d1 gives the filter
        // deviceId == "d1". Only the first device returned is used.
        StringBuffer buffer = new StringBuffer("deviceId == \"");
        buffer.append(deviceId).append("\"");

        Query query = helper.getQuery((null == deviceClass)
          ? (deviceClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass,
          buffer.toString());
        Collection instances = (Collection) query.execute();

        Iterator it = instances.iterator();
        Device device = null;
        if (it.hasNext()) {
          device = (Device)it.next();
        }

        // The result is closed once the first device has been taken from it.
        query.close(instances);

        if (null != device) {
          // The alarm is stored only through this link to the device. When no device matches, the
          // transaction commits with no alarm added.
          device.addAlarm(alarm);
        } else {
          buffer.setLength(0);
          buffer.append("WARNING: ").append("Device ").append(deviceId);
          buffer.append(" not found for alarm ").append(id);
          buffer.append(". Skipping alarm: ").append(id);
          System.err.println(buffer.toString());
        }

        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add alarm! ");
        System.err.println("Skipping alarm: " + id);
      }
    } else {
      System.err.print("ERROR: Missing key values ");
      System.err.println("for alarm - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new ApplicationSetting instance.
   */
  public void parseApplicationSettingData(String line) {
    String companyName = new String();
    String contactEmail = new String();
    String contactName = new String();
    String contactPhone = new String();
    String contractNumber = new String();
    String productVersion = new String();
    String schemaVersion = new String();
    Date timestamp = new Date();
    // Values go straight into this object through its setters as pairs are read. Its timestamp
    // starts at the current time and is replaced only by a dateTimestamp that parses.
    ApplicationSetting setting = new ApplicationSetting();
    setting.setDateTimestamp(timestamp);

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    // No attribute is required, so every ApplicationSetting line creates a setting, even one with
    // no recognised pairs.
    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        if (attributeName.equalsIgnoreCase("companyName")) {
          setting.setCompanyName(toks.nextToken());
        } else if (attributeName.equalsIgnoreCase("contactEmail")) {
          setting.setContactEmail(toks.nextToken());
        } else if (attributeName.equalsIgnoreCase("contactName")) {
          setting.setContactName(toks.nextToken());
        } else if (attributeName.equalsIgnoreCase("contactPhone")) {
          setting.setContactPhone(toks.nextToken());
        } else if (attributeName.equalsIgnoreCase("contractNumber")) {
          setting.setContractNumber(toks.nextToken());
        } else if (attributeName.equalsIgnoreCase("productVersion")) {
          setting.setProductVersion(toks.nextToken());
        } else if (attributeName.equalsIgnoreCase("schemaVersion")) {
          setting.setSchemaVersion(toks.nextToken());
        } else if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            setting.setDateTimestamp(formatter.parse(toks.nextToken()));
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for application setting - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    try {
        // A fresh DataStoreHelper replaces the static one before the store. Later parse calls then
        // use this new helper until another replacement.
        helper = new DataStoreHelper();
        helper.getTransaction().begin();
        // Like devices, queues and replication configurations, the setting is stored directly with
        // createInstance rather than attached to a parent.
        helper.createInstance(setting);
        helper.getTransaction().commit();
    } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("ERROR: Failed to add ");
        System.err.println("ApplicationSetting: " + line);
        re.printStackTrace();
    } catch (JDODataStoreException e) {
        // A JDODataStoreException is handled like the datastore error above and also prints the
        // JDO message. A datastore-level failure therefore skips this line instead of ending the
        // run.
        if (helper.getTransaction().isActive()) {
            helper.getTransaction().rollback();
          }
          System.err.print("ERROR: Failed to add ");
          System.err.println("ApplicationSetting: " + line);
          System.err.println(e.getLocalizedMessage());
          System.err.println(e.toString());
    }
  }

  /**
   * Parses semicolon delimited line and creates a new Bitmap instance.
   */
  public void parseBitmapData(String line) {
    String deviceId = new String();
    String setId = new String();
    String poolId = new String();
    String volumeId = new String();
    BigInteger size = BigInteger.ZERO;
    BigInteger chunkSize = BigInteger.ZERO;
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // setkey names the replication set the bitmap belongs to. partitionname and
        // storagepoolname fill the volume and pool fields.
        if (attributeName.equalsIgnoreCase("setkey")) {
          setId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("partitionname")) {
          volumeId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("storagepoolname")) {
          poolId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("size")) {
          // A non-numeric size or chunkSize drops the bitmap line.
          boolean errors = false;
          try {
            size = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid size.  Skipping bitmap: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("chunkSize")) {
          boolean errors = false;
          try {
            chunkSize = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid chunk size.  Skipping bitmap: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          // The timestamp is only checked for form, and a malformed one warns. The bitmap is dated
          // with the current time below in either case.
          try {
            formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for bitmap - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    // Both deviceid and setkey are required.
    if ((0 != deviceId.length()) && (0 != setId.length())) {
      Bitmap instance = new Bitmap(deviceId, setId, poolId, volumeId,
                                   size, chunkSize, new Date());
      ReplicationSet set = null;
      try {
        helper.getTransaction().begin();
        // The set is found by application identity, with setId as its key. The set's own line must
        // therefore come earlier in the file for the link to be made.
        set = (ReplicationSet)helper.getInstanceFromApplicationIdentity(
          (null == replicationSetClass)
          ? (replicationSetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : replicationSetClass, setId);

        if (null != set) {
          // When the set exists, the bitmap is attached to it. Otherwise, after the warning, the
          // bitmap is still stored on its own with createInstance, so it is kept even without its
          // set.
          set.setBitmap(instance);
        } else {
          System.err.print("WARNING: Replication ");
          System.err.print("set: " + setId);
          System.err.print(" not found for bitmap: ");
          System.err.println(instance.toString());
          helper.createInstance(instance);
        }

        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add! ");
        System.err.println("Skipping bitmap: " + line);
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for bitmap - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new ConsistencyGroup instance.
   */
  public void parseConsistencyGroupData(String line) {
    // The device id and name are required. groupId supplies the unique part that both the group
    // and its matching sets are keyed on.
    String deviceId = new String();
    String groupName = new String();
    String unique = new String();
    String replicationQueueId = new String();
    String replicationConfigurationId = new String();
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        if (attributeName.equalsIgnoreCase("name")) {
          groupName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("groupId")) {
          unique = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("replicationqueue")) {
          replicationQueueId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("replicationconfiguration")) {
          replicationConfigurationId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            // A bad timestamp warns and keeps the current time from above.
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for group - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    // unique may be empty if groupId was absent. It is still passed to the constructor and used in
    // the set filter below.
    if ((0 != groupName.length()) && (0 != deviceId.length())) {
      ConsistencyGroup group = new ConsistencyGroup(deviceId, unique, groupName, timestamp);
      try {
        helper.getTransaction().begin();
        // The group is created before the device lookup, so it is stored even when
        // getDeviceByIdentifier finds nothing.
        helper.createInstance(group);
        Device device = helper.getDeviceByIdentifier(deviceId);
        if (null != device) {
          device.addConsistencyGroup(group);
        } else {
          StringBuffer message = new StringBuffer("WARNING: ");
          message.append("Device ").append(deviceId).append(" not found. ");
          message.append("Skipping consistency group: ").append(line);
          System.err.println(message.toString());
        }

        // Finds replication sets already loaded for this group. For deviceId d1 and groupId g7 the
        // filter reads (deviceId == "d1") && (groupId == "d1|g7"). Every set the query returns is
        // added to the group.
        StringBuffer message = new StringBuffer("(deviceId == \"");
        message.append(deviceId).append("\") && (groupId == \"");
        message.append(deviceId).append("|").append(unique).append("\")");

        Query query = helper.getQuery((null == replicationSetClass)
          ? (replicationSetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : replicationSetClass,
          message.toString());

        Collection sets = (Collection)query.execute();

        for (Iterator i = sets.iterator(); i.hasNext();) {
          ReplicationSet set = (ReplicationSet)i.next();
          group.addReplicationSet(set);
        }

        query.close(sets);

        // make any links that might exist
        if(0 != replicationQueueId.length()) {
          // These lookups share the group's transaction. A not-found key is caught here without a
          // rollback, so the group is still committed, just without that link.
          try {
              PersistenceManager pm = helper.getPersistenceManager();
              Object key = pm.newObjectIdInstance(
                (null == replicationQueueClass)
                ? (replicationQueueClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue")) : replicationQueueClass,
                replicationQueueId);
              ReplicationQueue queue = (ReplicationQueue)pm.getObjectById(key, true);
              group.setReplicationQueue(queue);
          } catch(JDOObjectNotFoundException jdonfe1) {
              System.err.print("Warning: no ");
              System.err.print("replication queue found for group: ");
              System.err.println(group.toString());
          }
        }
        if(0 != replicationConfigurationId.length()) {
          try {
              PersistenceManager pm = helper.getPersistenceManager();
              Object key = pm.newObjectIdInstance(
                (null == replicationConfigurationClass)
                ? (replicationConfigurationClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration")) : replicationConfigurationClass,
                replicationConfigurationId);
              ReplicationConfiguration config = (ReplicationConfiguration)pm.getObjectById(key, true);
              group.setReplicationConfiguration(config);
          } catch(JDOObjectNotFoundException jdonfe2) {
              System.err.print("Warning: no ");
              System.err.print("replication config found for group: ");
              System.err.println(group.toString());
          }
        }
        // One commit covers the group, its device link, the matched sets and any queue or
        // configuration link.
        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add! ");
        System.err.println("Skipping consistency group: " + line);
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for consistency group: " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new ReplicationCredential instance.
   */
  public void parseCredentialData(String line) {
    String deviceId = new String();
    String user = new String();
    String password = new String();
    int type = 0;
    String query = new String();
    Date timestamp = new Date();
    // the raw line carries the password; mask it before it is logged
    String loggedLine = line.replaceAll("(?i)(^|;)password=[^;]*", "$1password=****");

    // Pairs are parsed from the raw line, while every message below prints loggedLine. For
    // "deviceId=d1;password=pw;username=u", loggedLine reads
    // "deviceId=d1;password=****;username=u". The case-insensitive flag and the start-or-semicolon
    // anchor mask the pair whatever its case or position.
    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // username and password default to empty when absent; only deviceid is required.
        if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("username")) {
          user = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("password")) {
          password = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("deviceType")) {
          // A non-integer deviceType drops the credential line.
          boolean errors = false;
          try {
            type = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid type.  Skipping device: " + loggedLine);
          }
          if(errors) return;
        }

        if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for credential - ");
            System.err.println(loggedLine);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    if ((0 != deviceId.length()) && (null != deviceId)) {
      // The credential holds the password as parsed; only the log output is masked.
      ReplicationCredential credential = new ReplicationCredential(
        deviceId, user, password, type, timestamp);
        
      try {
        helper.getTransaction().begin();

        // Device d1 gives the filter deviceId == "d1", and the first device found receives the
        // credential.
        String oql = new String("deviceId == \"");
        oql += deviceId + "\"";
        
        Query clientQuery = helper.getQuery((null == deviceClass)
          ? (deviceClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass,
          oql);
        Collection instances = (Collection)clientQuery.execute();
        Iterator it = instances.iterator();
        Device device = null;

        if(it.hasNext()) {
          device = (Device)it.next();
        }

        clientQuery.close(instances);
        
        if (null != device) {
          // The credential is stored only through the device. With no matching device, the
          // transaction commits with nothing added.
          device.setReplicationCredential(credential);
        } else {
          StringBuffer message = new StringBuffer("WARNING: ");
          message.append("Device ").append(deviceId);
          message.append(" not found. Skipping credential: ").append(loggedLine);
          System.err.println(message.toString());
        }
        
        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add! ");
        System.err.println("Skipping credential: " + loggedLine);
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for device - " + loggedLine);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new Device instance.
   */
  public void parseDeviceData(String line) {
    String deviceId = new String();
    String ipAddress = new String();
    String hostName = new String();
    String vendorName = new String();
    String modelName = new String();
    String firmwareRevision = new String();
    String description = new String();
    BigInteger totalCapacity = BigInteger.ZERO;
    int state = 0;
    int type = 0;
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // The vendor, model and firmwareRev pairs fill vendorName, modelName and firmwareRevision.
        if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("ipaddress")) {
          ipAddress = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("hostname")) {
          hostName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("vendor")) {
          vendorName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("model")) {
          modelName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("firmwareRev")) {
          firmwareRevision = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("description")) {
          description = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("totalCapacity")) {
          // A bad totalCapacity, state or deviceType drops the device line before anything is
          // stored.
          boolean errors = false;
          try {
            totalCapacity = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid capacity.  Skipping device: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("state")) {
          boolean errors = false;
          try {
            state = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid state.  Skipping device: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("deviceType")) {
          boolean errors = false;
          try {
            type = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe3) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid type.  Skipping device: " + line);
          }
          if(errors) return;
        }

        // dateTimestamp is tested outside the else-if chain. Since it matches none of the names
        // above, each pair still triggers at most one branch.
        if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for device - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    // Only the device id is required; every other field may keep its default.
    if ((0 != deviceId.length()) && (null != deviceId)) {
      Device instance = new Device(deviceId, ipAddress, hostName, vendorName,
                                   modelName, firmwareRevision, totalCapacity,
                                   state, description, type, timestamp);
      try {
        // A new helper replaces the static one for each device that is stored. Later lookups for
        // ports, volumes and other children go through it.
        helper = new DataStoreHelper();
        helper.getTransaction().begin();
        // Devices are the parents that most other records attach to, so they are stored directly
        // with createInstance.
        helper.createInstance(instance);
        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("ERROR: Failed to add ");
        System.err.println("device.  Skipping device: " + deviceId);
      } catch (JDODataStoreException e) {
        // A JDODataStoreException is reported with its message and the line is skipped, so one
        // failed device does not end the load.
        if (helper.getTransaction().isActive()) {
            helper.getTransaction().rollback();
          }
          System.err.print("ERROR: Failed to add ");
          System.err.println("device.  Skipping device: " + line);
          System.err.println(e.getLocalizedMessage());
          System.err.println(e.toString());
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for device - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new FibreChannel instance.
   */
  public void parseFCPortData(String line) {
    String id = new String();
    String deviceId = new String();
    String portNumber = new String();
    String worldWideName = "";
    int bandwidth = 0;
    int state = 0;
    boolean replicationEnabled = false;
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // portid is the only required key. If deviceid is absent, the device query below filters
        // on an empty deviceId.
        if (attributeName.equalsIgnoreCase("portid")) {
          id = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("portNumber")) {
          portNumber = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("speed")) {
          // The speed value goes into bandwidth. A non-integer speed or state drops the port line.
          boolean errors = false;
          try {
            bandwidth = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid speed.  Skipping port: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("state")) {
          boolean errors = false;
          try {
            state = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid state.  Skipping port: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("replicationEnabled")) {
          String temp = toks.nextToken();
          if (temp.equalsIgnoreCase("true")) {
            replicationEnabled = true;
          } else if (!temp.equalsIgnoreCase("false")) {
            System.err.print("WARNING: ");
            System.err.print("Invalid value for replicationEnabled.");
            System.err.println(" Skipping port: " + line);
            return;
          }
        } else if (attributeName.equalsIgnoreCase("worldWideName")) {
          // The world wide name defaults to the empty string when the pair is absent.
          worldWideName = toks.nextToken();
        }

        // Only the form of dateTimestamp is checked. The port is dated with the current time below
        // in either case.
        if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for FC port - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    if (0 != id.length()) {
      FibreChannel port = new FibreChannel(deviceId, id,
                                           portNumber, bandwidth,
                                           replicationEnabled, state, worldWideName, new Date());
      try {
        helper.getTransaction().begin();
        // The device is looked up with a filter on deviceId, taking the first match only, as in
        // parseAlarmData.
        StringBuffer sb = new StringBuffer("deviceId == \"");
        sb.append(deviceId).append("\"");

        Query query = helper.getQuery((null == deviceClass)
          ? (deviceClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass,
          sb.toString());
        Collection instances = (Collection) query.execute();

        Iterator it = instances.iterator();
        Device device = null;
        if (it.hasNext()) {
          device = (Device)it.next();
        }

        query.close(instances);

        if (null != device) {
          // Ports are stored only through the device. A missing device leaves the port out, and
          // the commit adds nothing.
          device.addPort(port);
        } else {
          sb.setLength(0);
          sb.append("WARNING: ").append("Device ").append(deviceId);
          sb.append(" not found for port ").append(id);
          sb.append(". Skipping port: ").append(id);
          System.err.println(sb.toString());
        }

        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add port! ");
        System.err.println("Skipping port: " + id);
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for port - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new GigabitEthernet instance.
   */
  public void parseGEPortData(String line) {
    String id = new String();
    String deviceId = new String();
    String portNumber = new String();
    String ipAddress = new String();
    String networkMask = new String();
    String defaultGateway = new String();
    String macAddress = "";
    int bandwidth = 0;
    int state = 0;
    boolean replicationEnabled = false;
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // Ports of this type use the same keys and rules as FibreChannel ports, plus the address
        // fields. portid alone is required.
        if (attributeName.equalsIgnoreCase("portid")) {
          id = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("portNumber")) {
          portNumber = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("ipAddress")) {
          ipAddress = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("networkMask")) {
          networkMask = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("defaultGateway")) {
          defaultGateway = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("macAddress")) {
          macAddress = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("speed")) {
          // A non-integer speed or state drops the line.
          boolean errors = false;
          try {
            bandwidth = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid speed.  Skipping port: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("state")) {
          boolean errors = false;
          try {
            state = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid state.  Skipping port: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("replicationEnabled")) {
          String temp = toks.nextToken();
          if (temp.equalsIgnoreCase("true")) {
            replicationEnabled = true;
          } else if (!temp.equalsIgnoreCase("false")) {
            System.err.print("WARNING: ");
            System.err.print("Invalid value for replicationEnabled.");
            System.err.println(" Skipping port: " + line);
            return;
          }
        }

        // Only the form of dateTimestamp is checked; the port is built with the current time
        // below.
        if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for Gigabit Ethernet port - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    if (0 != id.length()) {
      // portid becomes the port's key. parsePeerLinkData later finds this port by that key, so
      // peer link lines must come after the port line.
      GigabitEthernet port = new GigabitEthernet(deviceId, id,
                                                 portNumber, bandwidth,
                                                 replicationEnabled, state,
                                                 ipAddress, networkMask, defaultGateway, macAddress, new Date());
      try {
        helper.getTransaction().begin();
        StringBuffer sb = new StringBuffer("deviceId == \"");
        sb.append(deviceId).append("\"");

        Query query = helper.getQuery((null == deviceClass)
          ? (deviceClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass,
          sb.toString());
        Collection instances = (Collection) query.execute();

        Iterator it = instances.iterator();
        Device device = null;
        if (it.hasNext()) {
          device = (Device)it.next();
        }

        query.close(instances);

        if (null != device) {
          // The port is stored only through the device found by the query.
          device.addPort(port);
        } else {
          sb.setLength(0);
          sb.append("WARNING: ").append("Device ").append(deviceId);
          sb.append(" not found for port ").append(id);
          sb.append(". Skipping port: ").append(id);
          System.err.println(sb.toString());
        }

        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add port! ");
        System.err.println("Skipping port: " + id);
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for port - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new LicensableFeature instance.
   */
  public void parseLicensableFeatureData(String line) {
    String deviceId = new String();
    String featureName = new String();
    boolean compliant = false;
    int packageId = 0;
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("featureName")) {
          featureName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("compliant")) {
          String temp = toks.nextToken();
          if (temp.equalsIgnoreCase("true")) {
            compliant = true;
          } else if (!temp.equalsIgnoreCase("false")) {
            System.err.print("WARNING: Invalid");
            System.err.print("value for compliant on license feature: ");
            System.err.println(line);
          }
        } else if (attributeName.equalsIgnoreCase("deviceType")) {
          try {
            packageId = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe1) {
            System.err.print("WARNING: ");
            System.err.print("Invalid device type for license feature: ");
            System.err.println(line);
          }
        } else if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for license feature - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    // deviceid and featureName are both required. They are also the two values parseLicenseData
    // later matches on.
    if ((0 != deviceId.length()) && (0 != featureName.length()))      {
      LicensableFeature feature = new LicensableFeature(deviceId, featureName,
        compliant, packageId,
        timestamp);
      try {
        helper.getTransaction().begin();
        // The feature is stored only by adding it to the device that getDeviceByIdentifier
        // returns. With no device, the commit runs with nothing added.
        Device device = helper.getDeviceByIdentifier(deviceId);
        if (null != device) {
          device.addFeature(feature);
        } else {
          System.err.print("ERROR: Device " + deviceId);
          System.err.println(" not found for feature " + feature.toString() +
            ". Skipping feature.");
        }

        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add ");
        System.err.println("feature! Skipping: " + feature.toString());
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for licensable feature - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new License instance.
   */
  public void parseLicenseData(String line) {
    String deviceId = new String();
    String featureName = new String();
    String uniqueKey = new String();
    BigInteger amountLicensed = BigInteger.ZERO;
    int number = 0;
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // deviceid, featureName and licenseKey are all required, and licenseKey supplies the
        // license's unique key.
        if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("featureName")) {
          featureName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("licenseKey")) {
          uniqueKey = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("amountLicensed")) {
          // A bad amountLicensed or licenseNumber only warns, and the line loads with zero for
          // that field.
          try {
            amountLicensed = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe2) {
            System.err.print("WARNING: ");
            System.err.print("Invalid value for amount licensed: ");
            System.err.println(line);
          }
        } else if (attributeName.equalsIgnoreCase("licenseNumber")) {
          try {
            number = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe3) {
            System.err.print("WARNING: ");
            System.err.print("Invalid value for amount licensed: ");
            System.err.println(line);
          }
        } else if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for license - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    if ((0 != deviceId.length()) && (0 != uniqueKey.length()) &&
      (0 != featureName.length()))      {
      License license = new License(deviceId, uniqueKey, featureName, number,
        amountLicensed, timestamp);
      try {
        helper.getTransaction().begin();

        // match up with license feature
        StringBuffer sb = new StringBuffer("deviceId == \"");
        // For deviceId d1 and feature snap, the filter is deviceId == "d1" && featureName ==
        // "snap". The first match receives the license, so the feature's line must come earlier in
        // the file.
        sb.append(deviceId).append("\" && featureName == \"");
        sb.append(featureName).append("\"");

        Query query = helper.getQuery((null == licensableFeatureClass)
          ? (licensableFeatureClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature")) : licensableFeatureClass,
          sb.toString());

        Collection instances = (Collection) query.execute();

        Iterator it = instances.iterator();
        LicensableFeature feature = null;
        if (it.hasNext()) {
          feature = (LicensableFeature)it.next();
        }

        query.close(instances);

        if (null != feature) {
          // With no matching feature, nothing is attached and the license is not stored.
          feature.addLicense(license);
        } else {
          sb.setLength(0);
          sb.append("WARNING: ");
          sb.append("LicensableFeature: ").append(deviceId).append("|");
          sb.append(featureName).append(" ");
          sb.append(" not found for license ").append(uniqueKey);
          sb.append(". Skipping license: ").append(line);
          System.err.println(sb.toString());
        }

        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add ");
        System.err.println("license! Skipping: " + license.toString());
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for license - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new PeerLink instance.
   */
  public void parsePeerLinkData(String line) {
    String portKey = new String();
    String deviceId = new String();
    String remoteIPAddress = new String();
    String name = new String();
    int bandwidth = 0;
    int state = 0;
    String description = "";
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // portkey is the key of the Gigabit Ethernet port this link belongs to, and it is the only
        // required value.
        if (attributeName.equalsIgnoreCase("portkey")) {
          portKey = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("remoteIpAddress")) {
          remoteIPAddress = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("name")) {
          name = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("description")) {
          description = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("status")) {
          // The status value is read as an integer into bandwidth and passed to PeerLink in that
          // position. A non-integer status or state drops the line.
          boolean errors = false;
          try {
            bandwidth = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid status.  Skipping port: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("state")) {
          boolean errors = false;
          try {
            state = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid state.  Skipping port: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            // A bad timestamp warns and keeps the current time from above.
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for Peer Link - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    if (0 != portKey.length()) {
      PeerLink link = new PeerLink(deviceId, portKey, name,
        remoteIPAddress, state, bandwidth,
        description, timestamp);
      try {
        helper.getTransaction().begin();
        // The port is found by application identity using portKey, so only a GigabitEthernet port
        // stored earlier can take the link.
        GigabitEthernet port =
          (GigabitEthernet)helper.getInstanceFromApplicationIdentity(
          (null == gigabitEthernetClass)
          ? (gigabitEthernetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet")) : gigabitEthernetClass, portKey);

        if (null != port) {
          // The link is stored only through the port.
          port.addPeerLink(link);
        } else {
          StringBuffer sb = new StringBuffer("WARNING: ");
          sb.append("Gigabit Ethernet port ").append(portKey);
          sb.append(" not found for peer link ").append(name);
          sb.append(". Skipping link: ");
          sb.append(deviceId).append("|").append(portKey).append("|");
          sb.append(remoteIPAddress);
          System.err.println(sb.toString());
        }
        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add link!");
        System.err.print(" Skipping peer link: ");
        System.err.print(deviceId + "|");
        System.err.print(portKey + "|");
        System.err.println(remoteIPAddress);
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for peer link - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new ReplicationQueue instance.
   */
  public void parseReplicationQueueData(String line) {
    String id = new String();
    String deviceId = new String();
    int queueType = 0;
    int action = 0;
    String poolName = new String();
    String volumeName = new String();
    BigInteger size = BigInteger.ZERO;
    long time = 0;
    long writes = 0;
    long count = 0;
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // The device id and queueId are both required. partitionname and storagepoolname fill the
        // volume and pool names.
        if (attributeName.equalsIgnoreCase("queueId")) {
          id = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("partitionname")) {
          volumeName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("storagepoolname")) {
          poolName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("queueType")) {
          // queueType, size, action, blockcount, time and writes must all parse, and any bad value
          // drops the queue line. blockcount, time and writes are read as long, so values beyond
          // the int range are accepted.
          boolean errors = false;
          try {
            queueType = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: Invalid");
            System.err.print(" value for queueType. Skipping ");
            System.err.println("replication queue: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("size")) {
          boolean errors = false;
          try {
            size = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid size.  Skipping rep queue: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("action")) {
          boolean errors = false;
          try {
            action = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe3) {
            errors = true;
            System.err.print("WARNING: Invalid");
            System.err.print(" value for action. Skipping ");
            System.err.println("replication queue: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("blockcount")) {
          boolean errors = false;
          try {
            count = Long.parseLong(toks.nextToken());
          } catch (NumberFormatException nfe4) {
            errors = true;
            System.err.print("WARNING: Invalid");
            System.err.print(" value for blockcount. Skipping ");
            System.err.println("replication queue: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("time")) {
          boolean errors = false;
          try {
            time = Long.parseLong(toks.nextToken());
          } catch (NumberFormatException nfe5) {
            errors = true;
            System.err.print("WARNING: Invalid");
            System.err.print("value for time. Skipping ");
            System.err.println("replication queue: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("writes")) {
          boolean errors = false;
          try {
            writes = Long.parseLong(toks.nextToken());
          } catch (NumberFormatException nfe6) {
            errors = true;
            System.err.print("WARNING: Invalid");
            System.err.print(" value for writes. Skipping ");
            System.err.println("replication queue: " + line);
          }
          if(errors) return;
        }

        // dateTimestamp is only checked for form; the queue is dated with the current time below.
        if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for replication queue - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    if ((0 != deviceId.length()) && (0 != id.length())) {
      ReplicationQueue queue = new ReplicationQueue(deviceId, id, queueType,
                                                    poolName, volumeName, action,
                                                    count, size, time, writes, new Date());
      try {
        // Queues are stored directly. Replication sets and consistency groups later link to a
        // queue by its queueId, so the queue line must come before theirs.
        helper.getTransaction().begin();
        helper.createInstance(queue);
        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add! ");
        System.err.println("Skipping replication queue: " + line);
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for replication queue - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new ReplicationSet instance.
   */
  public void parseReplicationSetData(String line) {
    // The locals carry different names from the attributes: deviceid goes into userName, groupId
    // into repSetKey, groupName into groupKey, and the local and remote volume keys into id1 and
    // id2.
    String primaryName = new String();
    String userName = new String();
    String id1 = new String();
    String id2 = new String();
    String repSetKey = new String();
    String groupKey = new String();
    String configurationKey = new String();
    String queueKey = new String();
    String bitmapKey = new String();
    int index = 0;
    Date timestamp = new Date();
    StringBuffer keyBuffer = new StringBuffer();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        if (attributeName.equalsIgnoreCase("deviceid")) {
          userName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("localVolumeKey")) {
          id1 = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("remoteVolumeKey")) {
          id2 = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("name")) {
          primaryName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("groupId")) {
          repSetKey = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("groupName")) {
          groupKey = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("setindex")) {
          // A non-integer setindex drops the set line.
          boolean errors = false;
          try {
            index = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe3) {
            errors = true;
            System.err.print("WARNING: Invalid set index. ");
            System.err.println("Skipping set: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("replicationConfiguration")) {
          configurationKey = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("replicationQueue")) {
          queueKey = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("bitmap")) {
          bitmapKey = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for set - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    // The device id and both volume keys must be non-empty.
    if ((0 != id1.length()) && (0 != id2.length()) && (0 != userName.length())) {
      ReplicationSet set = new ReplicationSet(userName, id1, id2, primaryName, repSetKey, groupKey,
                                              index, timestamp);

      try {
        helper.getTransaction().begin();
        // The set becomes persistent only through device.addReplicationSet. If the device is
        // missing, nothing is stored and the link step below is skipped.
        Device device = helper.getDeviceByIdentifier(userName);

        if (null != device) {
          device.addReplicationSet(set);
        } else {
          System.err.print("WARNING: Device not found. Skipping ");
          System.err.print("set: " + userName + "|");
          System.err.print(id1 + "|");
          System.err.println(id2);
          // The rollback ends the still-open transaction, and the method returns, so no
          // association lookups are tried for a set that was not stored.
          helper.getTransaction().rollback();
          return;
        }
        // The set is committed before any association is made. createRepSetAssociations then opens
        // one transaction per link against a set already stored.
        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        // After a datastore error, the associations are skipped as well.
        System.err.print("Error: Failed to add! ");
        System.err.print("Skipping ");
        System.err.print("set: " + userName + "|");
        System.err.print(id1 + "|");
        System.err.println(id2);
        return;
      }

      // consistency group key is "deviceId|groupId"
      StringBuffer buffer = new StringBuffer();
      // The group key is built only when a groupId was given. Device d1 and groupId g7 give d1|g7,
      // and an empty groupId leaves the key empty so the group lookup is skipped.
      if (0 < repSetKey.length()) {
        buffer.append(userName).append("|").append(repSetKey);
      }
      // The configuration, queue, bitmap and group keys may be empty, and createRepSetAssociations
      // skips each empty one. The volume keys are never empty here because of the check above.
      createRepSetAssociations(set, configurationKey, queueKey,
                               id1, id2, bitmapKey, buffer.toString());
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for replication set - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new StoragePool instance.
   */
  public void parseStoragePoolData(String line) {
    String deviceId = new String();
    String poolName = new String();
    BigInteger size = BigInteger.ZERO;
    BigInteger configuredCapacity = BigInteger.ZERO;
    BigInteger availableCapacity = BigInteger.ZERO;
    String storageDomainId = new String();
    String profileId = "";
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // name becomes the pool name. storageDomainName and profileName fill their fields, and
        // profileId stays empty when profileName is absent.
        if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("name")) {
          poolName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("size")) {
          // size, configuredCapacity and availableCapacity are read as BigInteger values, and a
          // non-numeric one drops the line.
          boolean errors = false;
          try {
            size = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid size.  Skipping pool: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("configuredCapacity")) {
          boolean errors = false;
          try {
            configuredCapacity = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe3) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid configured capacity. ");
            System.err.println("Skipping pool: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("availableCapacity")) {
          boolean errors = false;
          try {
            availableCapacity = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe4) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid available capacity. ");
            System.err.println("Skipping pool: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("storageDomainName")) {
          storageDomainId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("profileName")) {
          profileId = toks.nextToken();
        }

        if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for storage pool - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    // Only the device id is required, so a pool without a name is still attached with an empty
    // name.
    if ((0 != deviceId.length()) && (null != deviceId)) {
      StoragePool instance = new StoragePool(deviceId, poolName,
        size, configuredCapacity, availableCapacity,
        storageDomainId, profileId, timestamp);
      try {
        helper.getTransaction().begin();
        StringBuffer sb = new StringBuffer("deviceId == \"");
        sb.append(deviceId).append("\"");

        // The device is found by the same first-match filter query used by the port parsers.
        Query query = helper.getQuery((null == deviceClass)
          ? (deviceClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass,
          sb.toString());
        Collection instances = (Collection) query.execute();

        Iterator it = instances.iterator();
        Device device = null;
        if (it.hasNext()) {
          device = (Device)it.next();
        }

        query.close(instances);

        if (null != device) {
          // The pool is stored only through the device.
          device.addStoragePool(instance);
        } else {
          sb.setLength(0);
          sb.append("WARNING: ").append("Device ").append(deviceId);
          sb.append(" not found for pool ").append(poolName);
          sb.append(". Skipping storage pool: ").append(deviceId);
          sb.append("|").append(poolName);
          System.err.println(sb.toString());
        }

        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add pool! ");
        System.err.print("Skipping storage pool: ");
        System.err.println(deviceId + "|" + poolName);
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for device - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new Volume instance.
   */
  public void parseVolumeData(String line) {
    String deviceId = new String();
    String id = new String();
    String volumeName = new String();
    int volumeType = 0;
    String storagePoolName = new String();
    String storageDomainName = new String();
    int state = 0;
    int condition = 0;
    int redundancy = 0;
    int total = 0;
    int available = 0;
    BigInteger capacity = BigInteger.ZERO;
    String profileId = "";
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        // volumeId is the key that replication set lines give as localVolumeKey or
        // remoteVolumeKey, so volume lines must come before set lines.
        if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("name")) {
          volumeName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("volumeId")) {
          id = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("storagepoolName")) {
          storagePoolName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("storagedomainName")) {
          storageDomainName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("profileName")) {
          profileId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("totalcapacity")) {
          // Each numeric field, from totalcapacity to availableSnapshots, drops the line if it
          // fails to parse.
          boolean errors = false;
          try {
            capacity = new BigInteger((toks.nextToken()));
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid capacity.  Skipping volume: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("state")) {
          boolean errors = false;
          try {
            state = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid state. ");
            System.err.println("Skipping volume: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("type")) {
          boolean errors = false;
          try {
            volumeType = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe3) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid type. ");
            System.err.println("Skipping volume: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("redundancy")) {
          boolean errors = false;
          try {
            redundancy = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe4) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid redundancy value. ");
            System.err.println("Skipping volume: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("condition")) {
          boolean errors = false;
          try {
            condition = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe5) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid condition. ");
            System.err.println("Skipping volume: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("totalSnapshots")) {
          boolean errors = false;
          try {
            total = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe6) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid state. ");
            System.err.println("Skipping volume: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("availableSnapshots")) {
          boolean errors = false;
          try {
            available = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe7) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid state. ");
            System.err.println("Skipping volume: " + line);
          }
          if(errors) return;
        }

        if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for volume - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    // The device id and volumeId are both required.
    if ((0 != deviceId.length()) && (0 != id.length())) {
      Volume instance = new Volume(deviceId, id, volumeName,
        volumeType, state, condition,
        redundancy, storagePoolName,
        storageDomainName, capacity,
        total, available, profileId,
        timestamp);
      try {
        helper.getTransaction().begin();
        Device device = helper.getDeviceByIdentifier(deviceId);

        if (null != device) {
          // The volume is stored only through the device. With no device, the commit runs with
          // nothing added.
          device.addVolume(instance);
        } else {
          StringBuffer sb = new StringBuffer("WARNING: ");
          sb.append("Device ").append(deviceId);
          sb.append(" not found for volume ").append(volumeName);
          sb.append(". Skipping volume: ").append(id);
          System.err.println(sb.toString());
        }

        helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add volume!");
        System.err.println(" Skipping volume: " + id);
      } catch (JDOUserException e) {
        // A JDOUserException is also caught and printed with its stack trace. It skips this volume
        // without ending the load.
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add volume!");
        System.err.println(" Skipping volume: " + id);
        System.err.println(e.getMessage());
        e.printStackTrace();
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for volume - " + line);
    }
  }

  /**
   * Parses semicolon delimited line and creates a new ReplicationConfiguration instance.
   */
  public void parseReplicationConfigurationData(String line) {
    String deviceId = new String();
    String id = new String();
    String peerId = new String();
    String primaryName = new String();
    String secondaryName = new String();
    String description = new String();
    int mode = 0;
    int role = 0;
    int priority = 0;
    int progress = 0;
    boolean autoSynch = false;
    boolean snapRequest = false;
    boolean snapAccept = false;
    Date timestamp = new Date();

    StringTokenizer tokenizer = new StringTokenizer(line, ";");
    String currentToken = new String();

    while (tokenizer.hasMoreTokens()) {
      try {
        currentToken = tokenizer.nextToken();
        StringTokenizer toks = new StringTokenizer(currentToken, "=");
        String attributeName = toks.nextToken();

        if (attributeName.equalsIgnoreCase("deviceid")) {
          deviceId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("configurationId")) {
          id = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("replicationPeer")) {
          // replicationPeer, primaryDeviceName and secondaryDeviceName are kept as plain strings;
          // no lookup is made for them.
          peerId = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("primaryDeviceName")) {
          primaryName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("secondaryDeviceName")) {
          secondaryName = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("description")) {
          description = toks.nextToken();
        } else if (attributeName.equalsIgnoreCase("replicatingMode")) {
          // A non-integer replicatingMode, state, replicatingRole, replicationPriority or
          // synchronizationProgress drops the line.
          boolean errors = false;
          try {
            mode = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe1) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.println("Invalid mode.  Skipping rep config: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("state")) {
          boolean errors = false;
          try {
            int state = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe2) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid state. ");
            System.err.println("Skipping volume: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("replicatingRole")) {
          boolean errors = false;
          try {
            role = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe3) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid role value. ");
            System.err.println("Skipping rep config: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("replicationPriority")) {
          boolean errors = false;
          try {
            priority = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe4) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid priority. ");
            System.err.println("Skipping rep config: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("synchronizationProgress")) {
          boolean errors = false;
          try {
            int state = Integer.parseInt(toks.nextToken());
          } catch (NumberFormatException nfe5) {
            errors = true;
            System.err.print("WARNING: ");
            System.err.print("Invalid progress. ");
            System.err.println("Skipping rep config: " + line);
          }
          if(errors) return;
        } else if (attributeName.equalsIgnoreCase("autoSynchronize")) {
          String temp = toks.nextToken();
          if (temp.equalsIgnoreCase("true")) {
            autoSynch = true;
          } else if (!temp.equalsIgnoreCase("false")) {
            System.err.print("WARNING: Invalid");
            System.err.print(" value for autoSynchronize. Skipping ");
            System.err.println("rep config: " + line);
            return;
          }
        } else if (attributeName.equalsIgnoreCase("snapShotRequest")) {
          String temp = toks.nextToken();
          if (temp.equalsIgnoreCase("true")) {
            snapRequest = true;
          } else if (!temp.equalsIgnoreCase("false")) {
            System.err.print("WARNING: Invalid");
            System.err.print(" value for snapShotRequest. Skipping ");
            System.err.println("rep config: " + line);
            return;
          }
        } else if (attributeName.equalsIgnoreCase("snapShotAccept")) {
          String temp = toks.nextToken();
          if (temp.equalsIgnoreCase("true")) {
            snapAccept = true;
          } else if (!temp.equalsIgnoreCase("false")) {
            System.err.print("WARNING: Invalid");
            System.err.print(" value for snapShotAccept. Skipping ");
            System.err.println("rep config: " + line);
            return;
          }
        }

        if (attributeName.equalsIgnoreCase("dateTimestamp")) {
          try {
            timestamp = formatter.parse(toks.nextToken());
          } catch(ParseException pe1) {
            System.err.print("WARNING: Invalid");
            System.err.print(" timestamp for rep config - ");
            System.err.println(line);
          }
        }
      } catch (NoSuchElementException nse) {
      }
    }

    // The device id and configurationId are both required.
    if ((0 != deviceId.length()) && (0 != id.length())) {
      ReplicationConfiguration instance = new ReplicationConfiguration(deviceId, id,
        peerId, mode, role, priority,
        autoSynch, snapRequest, snapAccept,
        primaryName, secondaryName, timestamp);
      try {
        helper.getTransaction().begin();
        // The configuration is stored directly. Replication sets and consistency groups later
        // reach it by its configurationId, so this line must come before theirs.
        helper.createInstance(instance);
          helper.getTransaction().commit();
      } catch (RRMDatastoreException re) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add ");
        System.err.println("replication configuration: " + line);
      } catch (JDOUserException e) {
        if (helper.getTransaction().isActive()) {
          helper.getTransaction().rollback();
        }
        System.err.print("Error: Failed to add ");
        System.err.println("replication configuration: " + line);
        System.err.println(e.getMessage());
        e.printStackTrace();
      }
    } else {
      System.err.print("WARNING: Missing key values ");
      System.err.println("for replication configuration - " + line);
    }
  }

  /**
   * Attempts to read through the contents of the specified file and adds any
   * data found therein to the datastore.
   */
  public void parseFile() {
    try {
      // The loop reads while the reader reports ready input. A blank line, or one made only of
      // semicolons, gives no token and is skipped.
      while (reader.ready()) {
        String currentLine = reader.readLine();
        StringTokenizer tokenizer = new StringTokenizer(currentLine, ";");
        String currentToken = null;

        if (!tokenizer.hasMoreTokens()) {
          // no data on this line
          continue;
        }

        // The first token is the record type, matched case-insensitively, and the text after the
        // first ';' is the record body. For "device;deviceId=d1;hostname=h1" the call is
        // parseDeviceData with "deviceId=d1;hostname=h1". A line of an unknown type is ignored
        // without a message.
        currentToken = tokenizer.nextToken();

        if (currentToken.equalsIgnoreCase("device")) {
          parseDeviceData(currentLine.substring(currentLine.indexOf(';') +
                                                1));
        } else if (currentToken.equalsIgnoreCase("alarm")) {
          parseAlarmData(currentLine.substring(currentLine.indexOf(';') + 1));
        } else if (currentToken.equalsIgnoreCase("GigabitEthernet")) {
          parseGEPortData(currentLine.substring(currentLine.indexOf(';') + 1));
        } else if (currentToken.equalsIgnoreCase("FibreChannel")) {
          parseFCPortData(currentLine.substring(currentLine.indexOf(';') + 1));
        } else if (currentToken.equalsIgnoreCase("ReplicationCredential")) {
          parseCredentialData(currentLine.substring(currentLine.indexOf(';') +
                                                    1));
        } else if (currentToken.equalsIgnoreCase("storagePool")) {
          parseStoragePoolData(currentLine.substring(currentLine.indexOf(';') +
                                                     1));
        } else if (currentToken.equalsIgnoreCase("volume")) {
          parseVolumeData(currentLine.substring(currentLine.indexOf(';') + 1));
        } else if (currentToken.equalsIgnoreCase("peerlink")) {
          parsePeerLinkData(currentLine.substring(currentLine.indexOf(';') +
                                                  1));
        } else if (currentToken.equalsIgnoreCase("replicationset")) {
          parseReplicationSetData(currentLine.substring(currentLine.indexOf(';') +
                                                        1));
        } else if (currentToken.equalsIgnoreCase("bitmap")) {
          parseBitmapData(currentLine.substring(currentLine.indexOf(';') + 1));
        } else if (currentToken.equalsIgnoreCase("replicationqueue")) {
          parseReplicationQueueData(currentLine.substring(currentLine.indexOf(
            ';') + 1));
        } else if (currentToken.equalsIgnoreCase("consistencygroup")) {
          parseConsistencyGroupData(currentLine.substring(currentLine.indexOf(
            ';') + 1));
        } else if (currentToken.equalsIgnoreCase("replicationconfiguration")) {
          parseReplicationConfigurationData(currentLine.substring(currentLine.
            indexOf(';') + 1));
        } else if (currentToken.equalsIgnoreCase("ApplicationSetting")) {        
            parseApplicationSettingData(currentLine.substring(currentLine.
              indexOf(';') + 1));
        } else if (currentToken.equalsIgnoreCase("LicensableFeature")) {        
            parseLicensableFeatureData(currentLine.substring(currentLine.
              indexOf(';') + 1));
        } else if (currentToken.equalsIgnoreCase("SE6920Feature")) {        
            parse6920FeatureData(currentLine.substring(currentLine.
              indexOf(';') + 1));
        } else if (currentToken.equalsIgnoreCase("License")) {        
            parseLicenseData(currentLine.substring(currentLine.
              indexOf(';') + 1));
        }

      }
    } catch (Exception ex) {
      // A runtime exception from any parser lands here and stops the loop. The remaining lines of
      // the file are not loaded, and the process exits with a failure status.
      ex.printStackTrace();
      // An Error such as NoClassDefFoundError from classForName is not an Exception, so it passes
      // this catch and leaves through main instead.
      System.exit(-1);
    }
  }

    /**
     * These static fields cache the classes used in queries, identity lookups and deletes. Each
     * starts null and is filled the first time its (null == field) ? (field = classForName(...)) :
     * field expression runs, so each class name is resolved at most once per run.
     */
    static Class alarmClass;

    static Class applicationSettingClass;

    static Class bitmapClass;

    static Class replicationQueueClass;

    static Class consistencyGroupClass;

    static Class fibreChannelClass;

    static Class gigabitEthernetClass;

    static Class licensableFeatureClass;

    static Class licenseClass;

    static Class peerLinkClass;

    /**
     * Used only by cleanDatastore.
     */
    static Class portClass;

    static Class replicationConfigurationClass;

    static Class replicationCredentialClass;

    static Class replicationSetClass;

    static Class se6920FeatureClass;

    static Class storagePoolClass;

    static Class volumeClass;

    /**
     * Shared by the device queries in the alarm, credential, port and storage pool parsers, and by
     * cleanDatastore.
     */
    static Class deviceClass;

    /**
     * @param className fully-qualified name of the class to load
     * @throws java.lang.NoClassDefFoundError
     *             if the named class could not be located
     */
    static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lazy field
        // expressions need no try block. Being an Error, it is not caught by any handler in this
        // class and propagates out of main.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

}

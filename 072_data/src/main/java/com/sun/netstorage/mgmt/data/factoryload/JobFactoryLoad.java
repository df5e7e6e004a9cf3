/*
 * Loads the job subsystem's factory data through the given Delphi in three steps: two job
 * destinations for the local host, a list of sensitive job argument names, then eight job
 * configurations. Destinations and configurations are built on beans created with a null Delphi
 * and written through Persist.updateData, while the sensitive arguments are written by
 * updateInstance on a bean bound to the Delphi. Any exception, such as a failed local host lookup,
 * propagates out of createFactoryData and stops the steps after it.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestination;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SensitiveJobArgument;
import com.sun.netstorage.mgmt.data.util.Persist;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.net.InetAddress;

public class JobFactoryLoad {

  /**
   * Used only for the progress messages in createFactoryData.
   */
  protected static ESMTracer tracer =
      new ESMTracer(
      "com.sun.netstorage.mgmt.data.factoryload.JobFactoryLoad");

  /**
   * Constants defining job configurations
   */
  public final static String ASYNC_TRACKED = "AsynchTracked";
  public final static String SYNC_TRACKED = "SynchTracked";
  public final static String ASYNC_UNTRACKED = "AsynchNotTracked";
  public final static String SYNC_UNTRACKED = "SynchNotTracked";

  /**
   * Each NoAudit name is the matching name above with "NoAudit" appended; all eight are stored as
   * job configuration names.
   */
  public final static String ASYNC_TRACKED_NOAUDIT =
      "AsynchTrackedNoAudit";
  public final static String SYNC_TRACKED_NOAUDIT =
      "SynchTrackedNoAudit";
  public final static String ASYNC_UNTRACKED_NOAUDIT =
      "AsynchNotTrackedNoAudit";
  public final static String SYNC_UNTRACKED_NOAUDIT =
      "SynchNotTrackedNoAudit";

  /**
   * createFactoryData - populates the job destinations, sensitive job
   * arguments and job configurations
   */
  static void createFactoryData(Delphi delphi) throws Exception {
    tracer.info("\nCreating Job Destinations...");

    // One bean is reused for both destinations; it takes the Delphi only when passed to
    // Persist.updateData.
    RM_JobDestination jobDest =
        new RM_JobDestination(null);

    jobDest.setCreationClassName("StorEdge_RM_JobDestination");
    jobDest.setSystemCreationClassName(
        "StorEdge_RM_JobDestination");

    //local JM
    InetAddress inetAddress = InetAddress.getLocalHost();

    String address = inetAddress.getHostAddress();
    String name = inetAddress.getHostName();

    String rmiPort = null;

    // A missing or rejected property is swallowed here so that the fallback below supplies the
    // port.
    try {
      rmiPort = ESMProperties.
          returnPropertyValue("SERVICE_RMI_PORT");
    } catch (IllegalArgumentException e) {
    }

    // The fallback runs for null or empty values. It tries the SERVICE_RMI_PORT system property,
    // then 4099, so with neither property set the system name becomes "MTJM:" + address + ":4099".
    if (rmiPort == null ||
        rmiPort.length() == 0) {
      rmiPort = System.getProperty("SERVICE_RMI_PORT",
          Integer.toString(4099));
    }

    jobDest.setName("MTJM." + name);
    jobDest.setSystemName("MTJM:" + address
        + ":" + rmiPort);
    // The idle time is 60 * 1000 = 60000, passed as a Long like the job and thread limits.
    jobDest.setMaximumIdleTime(new Long(60 * 1000));
    jobDest.setMaximumJobs(new Long(10));
    jobDest.setMinimumThreads(new Long(10));
    Persist.updateData(jobDest, delphi);

    //local JM for submitting distributed jobs
    jobDest.setName("MTJM_Distributed." + name);
    jobDest.setSystemName("MTJM_Distributed:" + address
        + ":" + rmiPort);
    // Only the name and system name change, so the distributed destination keeps the same idle
    // time, job limit and thread count as the first one.
    Persist.updateData(jobDest, delphi);

    tracer.info("\nCreating sensitive job arguments list...");
    // Each setArgumentName followed by updateInstance writes one record, eleven names in all;
    // changing the name first is what makes each call write a different argument.
    RM_SensitiveJobArgument sensitiveJobArg =
        new RM_SensitiveJobArgument(delphi);
    sensitiveJobArg.setArgumentName("accessPassword");
    sensitiveJobArg.updateInstance();
    sensitiveJobArg.setArgumentName("agentPassword");
    sensitiveJobArg.updateInstance();
    sensitiveJobArg.setArgumentName("arrayPassword");
    sensitiveJobArg.updateInstance();
    sensitiveJobArg.setArgumentName("dbPassword");
    sensitiveJobArg.updateInstance();
    sensitiveJobArg.setArgumentName("emailUserPassword");
    sensitiveJobArg.updateInstance();
    sensitiveJobArg.setArgumentName("hiCommandPassword");
    sensitiveJobArg.updateInstance();
    sensitiveJobArg.setArgumentName("hiCommandUserName");
    sensitiveJobArg.updateInstance();
    sensitiveJobArg.setArgumentName("priviligedPassword");
    sensitiveJobArg.updateInstance();
    sensitiveJobArg.setArgumentName("serverPassword");
    sensitiveJobArg.updateInstance();
    sensitiveJobArg.setArgumentName("switchPassword");
    sensitiveJobArg.updateInstance();
    sensitiveJobArg.setArgumentName("password");
    sensitiveJobArg.updateInstance();

    tracer.info("\nCreating Job Configurations...");
    RM_JobConfig jobConfig = new RM_JobConfig(null);
    // One array and one bean are reused for all eight configurations. Each block sets all three
    // slots and the name before persisting, so no value leaks from the previous block.
    String[] characteristics = new String[3];

    //Synchronous - Tracked - Audit
    characteristics[0] = "Synchronous";
    characteristics[1] = "Tracked";
    characteristics[2] = "Audit";
    jobConfig.setName(SYNC_TRACKED);
    jobConfig.setCharacteristics(characteristics);
    Persist.updateData(jobConfig, delphi);

    //Synchronous - Untracked - Audit
    characteristics[0] = "Synchronous";
    characteristics[1] = "NotTracked";
    characteristics[2] = "Audit";
    jobConfig.setName(SYNC_UNTRACKED);
    jobConfig.setCharacteristics(characteristics);
    Persist.updateData(jobConfig, delphi);

    //Asynchronous - Tracked - Audit
    characteristics[0] = "Asynchronous";
    characteristics[1] = "Tracked";
    jobConfig.setName(ASYNC_TRACKED);
    // Setting slot 2 after setName is harmless here, because the array is handed over only by
    // setCharacteristics on the next line.
    characteristics[2] = "Audit";
    jobConfig.setCharacteristics(characteristics);
    Persist.updateData(jobConfig, delphi);

    //Asynchronous - Untracked - Audit
    characteristics[0] = "Asynchronous";
    characteristics[1] = "NotTracked";
    characteristics[2] = "Audit";
    jobConfig.setName(ASYNC_UNTRACKED);
    jobConfig.setCharacteristics(characteristics);
    Persist.updateData(jobConfig, delphi);

    //Synchronous - Tracked - NoAudit
    characteristics[0] = "Synchronous";
    characteristics[1] = "Tracked";
    characteristics[2] = "NoAudit";
    jobConfig.setName(SYNC_TRACKED_NOAUDIT);
    jobConfig.setCharacteristics(characteristics);
    Persist.updateData(jobConfig, delphi);

    //Synchronous - Untracked - NoAudit
    characteristics[0] = "Synchronous";
    characteristics[1] = "NotTracked";
    characteristics[2] = "NoAudit";
    jobConfig.setName(SYNC_UNTRACKED_NOAUDIT);
    jobConfig.setCharacteristics(characteristics);
    Persist.updateData(jobConfig, delphi);

    //Asynchronous - Tracked - NoAudit
    characteristics[0] = "Asynchronous";
    characteristics[1] = "Tracked";
    characteristics[2] = "NoAudit";
    jobConfig.setName(ASYNC_TRACKED_NOAUDIT);
    jobConfig.setCharacteristics(characteristics);
    Persist.updateData(jobConfig, delphi);

    //Asynchronous - Untracked - NoAudit
    characteristics[0] = "Asynchronous";
    characteristics[1] = "NotTracked";
    characteristics[2] = "NoAudit";
    jobConfig.setName(ASYNC_UNTRACKED_NOAUDIT);
    jobConfig.setCharacteristics(characteristics);
    Persist.updateData(jobConfig, delphi);
  }
}

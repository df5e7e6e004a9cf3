/*
 * JUnit tests that run the service-tier jobs which create, update, delete and assign behavior
 * configurations, then read the stored beans back through a Delphi session to check what was
 * saved. setUp opens a transaction and writes fixture rows: a host scanner, a module, a schedule,
 * a host, a target type, and the link between the scanner and the target type. tearDown deletes
 * rows with the same keys and rolls back any transaction still open. The update, delete and
 * assignment tests first call a create test, which leaves the new config's id in the policyId
 * field for the job that follows. Each job is built from a HashMap of named UI values, and the
 * test checks its execute() result against ESMResult.SUCCESS.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostHBA;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScannerSupportsTarget;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TargetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.BehaviorConfigurationAssetAssignmentJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.DeleteBehaviorConfigurationJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.SaveAnalysisBehaviorConfigurationJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.SaveScanBehaviorConfigurationJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.UpdateDiscoveryBehaviorConfigurationJob;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * JUnit 3 builds a separate instance for each test method, so the fields below start fresh in
 * every test and carry state only from a test to the create test it calls directly.
 */
public class BehaviorConfigTestCase extends TestCase
  implements
    UIActionConstants
{

  /**
   * Session used both for the fixture writes and for the verification reads. setUp replaces it in
   * each test and leaves a transaction open on it.
   */
  Delphi delphi;
  /**
   * The same job manager instance is passed to every job constructed by this test instance.
   */
  Esm20JobManager jm = new Esm20JobManager();
  /**
   * Id of the most recently saved config, taken from getConfigId() after a successful save. The
   * update, delete and assignment tests use it as their target after calling a create test. It is
   * null until a create runs in the same test.
   */
  String policyId;

  protected void setUp ()
    throws
      Exception
  {
    // Any Throwable is printed and turned into a failure with a fixed message, so a broken fixture
    // reports as a failed test rather than a raw exception.
    try
    {
      super.setUp();
      log("***** Starting: " + getName() + " *****");
      delphi = new Delphi ();
      // The transaction stays open after setUp. Tests commit it when they need job results to be
      // visible, and tearDown rolls back whatever is still open.
      delphi.beginTransaction();

      // tearDown repeats this name, version and creation class name to find the scanner again, so
      // the two sets of values must be kept in step.
      RM_HostHBA hba = new RM_HostHBA(delphi);
      hba.setName("myHostScanner");
      hba.setVersion("1.0");
      hba.setCreationClassName("StorEdge_RM_HostHBA");
      hba.updateInstance();

      RM_ESMOM module = new RM_ESMOM(delphi);
      module.setName("myESmom");
      module.setCreationClassName("RM_ESMOM");
      module.updateInstance();

      RM_Schedule sched = new RM_Schedule(delphi);
      sched.setName("sched1");
      // Use all the defaults
      sched.updateInstance ();

      // This host uses the creation class name UnitaryComputerSystem, while getUCS writes its
      // hosts with RM_UnitaryComputerSystem.
      RM_UnitaryComputerSystem ucs = new RM_UnitaryComputerSystem(delphi);
      ucs.setCreationClassName("UnitaryComputerSystem");
      ucs.setName("MyHost");
      ucs.updateInstance();

      // This target type string is the same literal that the scan tests expect as the stored asset
      // type, so changing one means changing the other.
      RM_TargetType targetTypeUCS = new RM_TargetType(delphi);
      targetTypeUCS.setTargetType("StorEdge_RM_UnitaryComputerSystem");
      targetTypeUCS.updateInstance();

      // The link names the scanner as dependent and the host target type as antecedent, so it is
      // written after both of those beans have been stored.
      RM_ScannerSupportsTarget myScannerSupportsUCS =
        new RM_ScannerSupportsTarget(delphi);
      myScannerSupportsUCS.setDependent(hba);
      myScannerSupportsUCS.setAntecedent(targetTypeUCS);
      myScannerSupportsUCS.updateInstance();
    }
    catch (Throwable t)
    {
      t.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * setUp keeps no references to the beans it writes, so each row is found by rebuilding a bean
   * with the same key values that setUp used.
   */
  protected void tearDown ()
  {
    try
    {
      super.tearDown();
      log("***** TearDown for: " + getName() + " *****");

      RM_HostHBA hba = new RM_HostHBA(delphi);
      hba.setName("myHostScanner");
      hba.setVersion("1.0");
      hba.setCreationClassName("StorEdge_RM_HostHBA");
      hba.deleteLogicalEntity();

      RM_ESMOM module = new RM_ESMOM(delphi);
      module.setName("myESmom");
      module.setCreationClassName("RM_ESMOM");
      module.deleteLogicalEntity();

      RM_Schedule sched = new RM_Schedule(delphi);
      sched.setName("sched1");
      sched.deleteLogicalEntity ();

      RM_UnitaryComputerSystem ucs = new RM_UnitaryComputerSystem(delphi);
      ucs.setCreationClassName("UnitaryComputerSystem");
      ucs.setName("MyHost");
      ucs.deleteLogicalEntity();

      RM_TargetType targetTypeUCS = new RM_TargetType(delphi);
      targetTypeUCS.setTargetType("StorEdge_RM_UnitaryComputerSystem");
      targetTypeUCS.deleteLogicalEntity();

      // The link is deleted last. It reuses the rebuilt hba and targetTypeUCS beans to supply the
      // keys of both ends.
      RM_ScannerSupportsTarget myScannerSupportsUCS =
        new RM_ScannerSupportsTarget(delphi);
      myScannerSupportsUCS.setDependent(hba);
      myScannerSupportsUCS.setAntecedent(targetTypeUCS);
      myScannerSupportsUCS.deleteLogicalEntity();

      // Rollback runs only if a transaction is open. The discovery test commits without beginning
      // a new one, and a delete or assignment test whose job fails has already committed, so no
      // transaction is open in those cases.
      if (delphi.inTransaction())
        delphi.rollbackTransaction();
    }
    catch (Throwable t)
    {
      t.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * JUnit 3 passes in the name of the test method that this instance will run.
   */
  public BehaviorConfigTestCase (String name)
    throws
      ESMException
  {
    super (name);
  }

  /**
   * Saves a new file-system analysis policy with critical, major and minor thresholds and
   * notification settings. It then checks the description, default flag and asset type of the
   * stored RM_AnalysisBehaviorConfig. Other tests call this one to get a fresh policyId.
   */
  public void testSaveAnalysisBehaviorConfigurationJob_FileSys_create ()
  {
    try
    {
      // The map has no policyId key, which is the only difference in shape from the update test's
      // map.
      HashMap hm1 = new HashMap();
      hm1.put("name", "A policy name");
      hm1.put("description",
              "A testSaveAnalysisBehaviorConfigurationJob");

      // Thresholds go under capacityPolicyInfo with keys formed as availableFileStorage plus a
      // level (Critical, Major or Minor) plus Flag, Value, Type or Enabled. The values are
      // Boolean, Integer and String objects, which Properties accepts because it is a Hashtable.
      Properties p = new Properties();
      p.put("availableFileStorageCriticalFlag", Boolean.TRUE);
      p.put("availableFileStorageCriticalValue", new Integer(10));
      p.put("availableFileStorageCriticalType", "GB");
      p.put("availableFileStorageCriticalEnabled", Boolean.TRUE);

      p.put("availableFileStorageMajorFlag", Boolean.TRUE);
      p.put("availableFileStorageMajorValue", new Integer(15));
      p.put("availableFileStorageMajorType", "GB");
      p.put("availableFileStorageMajorEnabled", Boolean.TRUE);

      p.put("availableFileStorageMinorFlag", Boolean.TRUE);
      p.put("availableFileStorageMinorValue", new Integer(90));
      // The minor level uses a percentage unit and is disabled, while critical and major use GB
      // and are enabled.
      p.put("availableFileStorageMinorType", "%");
      p.put("availableFileStorageMinorEnabled", Boolean.FALSE);

      p.put("availableFileStorageNotifyEmailFlag", Boolean.TRUE);
      p.put("availableFileStorageNotifyEmailAddress", "user1@mail.example");
      p.put("availableFileStorageNotifySnmpFlag", Boolean.TRUE);
      p.put("availableFileStorageNotifyScriptFlag", Boolean.TRUE);
      p.put("availableFileStorageNotifyScript", "pageAdmin");

      hm1.put("capacityPolicyInfo", p);
      hm1.put("defaultFlag", Boolean.FALSE);
      hm1.put("esmNavAssetType", RM_AssetType.FILESYSTEM.toString());

      // Every job in this class is built with the same leading arguments; only the input map
      // changes.
      SaveAnalysisBehaviorConfigurationJob j =
        new SaveAnalysisBehaviorConfigurationJob(
          "jobName", "jobOwnerType", 30000, jm, null,
          "parentJobID", "taskName", hm1);

      // A non-SUCCESS result fails the test. Assert.fail throws AssertionFailedError, an Error, so
      // the catch for Exception below does not intercept it.
      if (j.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
      else
      {
        // Committing ends the setUp transaction along with its fixture rows. A new transaction is
        // then begun for the lookups, and it stays open for tearDown's rollback.
        delphi.commitTransaction();
        delphi.beginTransaction();
        // The id is stored in the shared field so a calling test, such as an update or delete
        // test, can target this config.
        policyId = j.getConfigId();
        RM_AnalysisBehaviorConfig behaviorConfig =
          new RM_AnalysisBehaviorConfig(delphi);
        behaviorConfig.setName(policyId);
        // Existence is asserted before getInstance, so a missing row fails here rather than being
        // loaded.
        Assert.assertTrue(behaviorConfig.instanceExists());
        behaviorConfig.getInstance();
        Assert.assertTrue(behaviorConfig.getDescription().equals(
          hm1.get("description")));
        Assert.assertTrue(behaviorConfig.getIsDefault().equals(
          hm1.get("defaultFlag")));
        // The assertion expects the asset type to be stored exactly as the RM_AssetType string
        // passed in.
        Assert.assertTrue(behaviorConfig.getAssetType().equals(
                hm1.get("esmNavAssetType")));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * Runs the create test, then resubmits the policy with that policyId, a new name and
   * description, and a different notify script. The same three stored fields are checked
   * afterwards.
   */
  public void testSaveAnalysisBehaviorConfigurationJob_FileSys_update ()
  {
    try
    {
      // The create test sets policyId and leaves a newly begun transaction open, which this test
      // commits again later.
      testSaveAnalysisBehaviorConfigurationJob_FileSys_create();

      HashMap hm2 = new HashMap();
      hm2.put("policyId", policyId);
      hm2.put("name", "A different name perhaps");
      hm2.put("description",
              "A testSaveAnalysisBehaviorConfigurationJob_update");

      Properties p = new Properties();
      p.put("availableFileStorageCriticalFlag", Boolean.TRUE);
      p.put("availableFileStorageCriticalValue", new Integer(10));
      p.put("availableFileStorageCriticalType", "GB");
      p.put("availableFileStorageCriticalEnabled", Boolean.TRUE);

      p.put("availableFileStorageMajorFlag", Boolean.TRUE);
      p.put("availableFileStorageMajorValue", new Integer(15));
      p.put("availableFileStorageMajorType", "GB");
      p.put("availableFileStorageMajorEnabled", Boolean.TRUE);

      p.put("availableFileStorageMinorFlag", Boolean.TRUE);
      p.put("availableFileStorageMinorValue", new Integer(90));
      p.put("availableFileStorageMinorType", "%");
      p.put("availableFileStorageMinorEnabled", Boolean.FALSE);

      p.put("availableFileStorageNotifyEmailFlag", Boolean.TRUE);
      p.put("availableFileStorageNotifyEmailAddress", "user1@mail.example");
      p.put("availableFileStorageNotifySnmpFlag", Boolean.TRUE);
      p.put("availableFileStorageNotifyScriptFlag", Boolean.TRUE);
      p.put("availableFileStorageNotifyScript", "notifyAdmin");

      hm2.put("capacityPolicyInfo", p);
      hm2.put("defaultFlag", Boolean.FALSE);
      hm2.put("esmNavAssetType", RM_AssetType.FILESYSTEM.toString());
      SaveAnalysisBehaviorConfigurationJob j =
        new SaveAnalysisBehaviorConfigurationJob(
          "jobName", "jobOwnerType", 30000, jm, null,
          "parentJobID", "taskName", hm2);

      if (j.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
      else
      {
        delphi.commitTransaction();
        delphi.beginTransaction();
        // policyId is overwritten with the id the update job reports, and the lookup below uses
        // that id.
        policyId = j.getConfigId();
        RM_AnalysisBehaviorConfig behaviorConfig =
          new RM_AnalysisBehaviorConfig(delphi);
        behaviorConfig.setName(policyId);
        Assert.assertTrue(behaviorConfig.instanceExists());
        behaviorConfig.getInstance();
        Assert.assertTrue(behaviorConfig.getDescription().equals(
          hm2.get("description")));
        Assert.assertTrue(behaviorConfig.getIsDefault().equals(
          hm2.get("defaultFlag")));
        Assert.assertTrue(behaviorConfig.getAssetType().equals(
                    hm2.get("esmNavAssetType")));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * Works like the file-system create test, but for a DBSERVER asset. capacityPolicyInfo holds two
   * threshold groups, availableDbStorage and availableDataStorage, each with three levels and its
   * own notification keys.
   */
  public void testSaveAnalysisBehaviorConfigurationJob_DB_create ()
  {  
    try
    {
      HashMap hm1 = new HashMap();
      hm1.put("name", "A policy name");
      hm1.put("description",
              "A testSaveAnalysisBehaviorConfigurationJob_DB_create");

      Properties p = new Properties();
      p.put("availableDbStorageCriticalFlag", Boolean.TRUE);
      p.put("availableDbStorageCriticalValue", new Integer(979));
      p.put("availableDbStorageCriticalType", "GB");
      p.put("availableDbStorageCriticalEnabled", Boolean.TRUE);

      p.put("availableDbStorageMajorFlag", Boolean.TRUE);
      p.put("availableDbStorageMajorValue", new Integer(979));
      p.put("availableDbStorageMajorType", "GB");
      p.put("availableDbStorageMajorEnabled", Boolean.TRUE);

      p.put("availableDbStorageMinorFlag", Boolean.TRUE);
      p.put("availableDbStorageMinorValue", new Integer(97));
      p.put("availableDbStorageMinorType", "%");
      p.put("availableDbStorageMinorEnabled", Boolean.TRUE);

      p.put("availableDbStorageNotifyEmailFlag", Boolean.TRUE);
      p.put("availableDbStorageNotifyEmailAddress", "ImaUser@host");
      p.put("availableDbStorageNotifySnmpFlag", Boolean.TRUE);
      p.put("availableDbStorageNotifyScriptFlag", Boolean.TRUE);
      p.put("availableDbStorageNotifyScript", "finger");

      p.put("availableDataStorageCriticalFlag", Boolean.TRUE);
      p.put("availableDataStorageCriticalValue", new Integer(979));
      p.put("availableDataStorageCriticalType", "GB");
      p.put("availableDataStorageCriticalEnabled", Boolean.TRUE);

      p.put("availableDataStorageMajorFlag", Boolean.TRUE);
      p.put("availableDataStorageMajorValue", new Integer(979));
      // In the data group, the major level uses % while critical and minor use GB, even though all
      // three values are 979.
      p.put("availableDataStorageMajorType", "%");
      p.put("availableDataStorageMajorEnabled", Boolean.TRUE);

      p.put("availableDataStorageMinorFlag", Boolean.TRUE);
      p.put("availableDataStorageMinorValue", new Integer(979));
      p.put("availableDataStorageMinorType", "GB");
      p.put("availableDataStorageMinorEnabled", Boolean.TRUE);

      p.put("availableDataStorageNotifyEmailFlag", Boolean.TRUE);
      p.put("availableDataStorageNotifyEmailAddress", "user2@mail.example");
      p.put("availableDataStorageNotifySnmpFlag", Boolean.TRUE);
      p.put("availableDataStorageNotifyScriptFlag", Boolean.TRUE);
      p.put("availableDataStorageNotifyScript", "dark_humor");

      hm1.put("capacityPolicyInfo", p);
      hm1.put("defaultFlag", Boolean.FALSE);
      hm1.put("esmNavAssetType", RM_AssetType.DBSERVER.toString());

      SaveAnalysisBehaviorConfigurationJob j =
        new SaveAnalysisBehaviorConfigurationJob(
          "jobName", "jobOwnerType", 30000, jm, null,
          "parentJobID", "taskName", hm1);

      if (j.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
      else
      {
        delphi.commitTransaction();
        delphi.beginTransaction();
        policyId = j.getConfigId();
        RM_AnalysisBehaviorConfig behaviorConfig =
          new RM_AnalysisBehaviorConfig(delphi);
        behaviorConfig.setName(policyId);
        Assert.assertTrue(behaviorConfig.instanceExists());
        behaviorConfig.getInstance();
        Assert.assertTrue(behaviorConfig.getDescription().equals(
          hm1.get("description")));
        Assert.assertTrue(behaviorConfig.getIsDefault().equals(
          hm1.get("defaultFlag")));
        Assert.assertTrue(behaviorConfig.getAssetType().equals(
                hm1.get("esmNavAssetType")));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * Creates a DB policy through the DB create test, then resubmits it with that policyId. Only the
   * name and description change; the thresholds are identical.
   */
  public void testSaveAnalysisBehaviorConfigurationJob_DB_update ()
  {  
    try
    {
      testSaveAnalysisBehaviorConfigurationJob_DB_create();
      HashMap hm1 = new HashMap();
      hm1.put("policyId", policyId);
      hm1.put("name", "A completely different updated policy name");
      hm1.put("description",
              "A testSaveAnalysisBehaviorConfigurationJob_DB_update");

      Properties p = new Properties();
      p.put("availableDbStorageCriticalFlag", Boolean.TRUE);
      p.put("availableDbStorageCriticalValue", new Integer(979));
      p.put("availableDbStorageCriticalType", "GB");
      p.put("availableDbStorageCriticalEnabled", Boolean.TRUE);

      p.put("availableDbStorageMajorFlag", Boolean.TRUE);
      p.put("availableDbStorageMajorValue", new Integer(979));
      p.put("availableDbStorageMajorType", "GB");
      p.put("availableDbStorageMajorEnabled", Boolean.TRUE);

      p.put("availableDbStorageMinorFlag", Boolean.TRUE);
      p.put("availableDbStorageMinorValue", new Integer(97));
      p.put("availableDbStorageMinorType", "%");
      p.put("availableDbStorageMinorEnabled", Boolean.TRUE);

      p.put("availableDbStorageNotifyEmailFlag", Boolean.TRUE);
      p.put("availableDbStorageNotifyEmailAddress", "ImaUser@host");
      p.put("availableDbStorageNotifySnmpFlag", Boolean.TRUE);
      p.put("availableDbStorageNotifyScriptFlag", Boolean.TRUE);
      p.put("availableDbStorageNotifyScript", "finger");

      p.put("availableDataStorageCriticalFlag", Boolean.TRUE);
      p.put("availableDataStorageCriticalValue", new Integer(979));
      p.put("availableDataStorageCriticalType", "GB");
      p.put("availableDataStorageCriticalEnabled", Boolean.TRUE);

      p.put("availableDataStorageMajorFlag", Boolean.TRUE);
      p.put("availableDataStorageMajorValue", new Integer(979));
      p.put("availableDataStorageMajorType", "%");
      p.put("availableDataStorageMajorEnabled", Boolean.TRUE);

      p.put("availableDataStorageMinorFlag", Boolean.TRUE);
      p.put("availableDataStorageMinorValue", new Integer(979));
      p.put("availableDataStorageMinorType", "GB");
      p.put("availableDataStorageMinorEnabled", Boolean.TRUE);

      p.put("availableDataStorageNotifyEmailFlag", Boolean.TRUE);
      p.put("availableDataStorageNotifyEmailAddress", "user2@mail.example");
      p.put("availableDataStorageNotifySnmpFlag", Boolean.TRUE);
      p.put("availableDataStorageNotifyScriptFlag", Boolean.TRUE);
      p.put("availableDataStorageNotifyScript", "dark_humor");

      hm1.put("capacityPolicyInfo", p);
      hm1.put("defaultFlag", Boolean.FALSE);
      hm1.put("esmNavAssetType", RM_AssetType.DBSERVER.toString());

      SaveAnalysisBehaviorConfigurationJob j =
        new SaveAnalysisBehaviorConfigurationJob(
          "jobName", "jobOwnerType", 30000, jm, null,
          "parentJobID", "taskName", hm1);

      if (j.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
      else
      {
        delphi.commitTransaction();
        delphi.beginTransaction();
        policyId = j.getConfigId();
        RM_AnalysisBehaviorConfig behaviorConfig =
          new RM_AnalysisBehaviorConfig(delphi);
        behaviorConfig.setName(policyId);
        Assert.assertTrue(behaviorConfig.instanceExists());
        behaviorConfig.getInstance();
        Assert.assertTrue(behaviorConfig.getDescription().equals(
          hm1.get("description")));
        Assert.assertTrue(behaviorConfig.getIsDefault().equals(
          hm1.get("defaultFlag")));
        Assert.assertTrue(behaviorConfig.getAssetType().equals(
                hm1.get("esmNavAssetType")));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * Saves a scan policy for a HOST asset with a schedule and scan-script and notification
   * settings, then reads back the stored RM_ScanBehaviorConfig.
   */
  public void testSaveScanBehaviorConfigurationJob_create ()
  {
    try
    {
      HashMap hm1 = new HashMap();
      hm1.put("name", "Policy1 ");
      hm1.put("description", "Policy1 description ");

      Properties p = new Properties();
      // The schedule Properties is placed in the map before it is filled. The map holds the
      // reference, so the entries added next are still what the job receives.
      hm1.put("schedule", p);
      // Start and stop are both the current time, and the repeat interval is 3600 minutes.
      p.put("startDateTime", new Date());
      p.put("stopTime", new Date());
      p.put("repeatIntervalMinutes", new Integer(3600));

      hm1.put("scanScriptFlag", Boolean.TRUE);
      hm1.put("scanScript", "somescript");
      hm1.put("notifyEmailFlag", Boolean.TRUE);
      hm1.put("notifyEmailAddress", "user3@mail.example");
      hm1.put("notifySnmpFlag", Boolean.TRUE);
      hm1.put("notifyScriptFlag", Boolean.TRUE);
      hm1.put("notifyScript", "notify-script");
      hm1.put("defaultFlag", Boolean.FALSE);
      // The asset type is given as the plain string HOST, not as an RM_AssetType value as in the
      // analysis tests.
      hm1.put("esmNavAssetType", "HOST");

      SaveScanBehaviorConfigurationJob j =
        new SaveScanBehaviorConfigurationJob("jobName", "jobOwnerType",
              30000, jm, null, "parentJobID", "taskName", hm1);

      if (j.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
      else
      {
        delphi.commitTransaction();
        delphi.beginTransaction();
        policyId = j.getConfigId();
        RM_ScanBehaviorConfig behaviorConfig =
          new RM_ScanBehaviorConfig(delphi);
        behaviorConfig.setName(policyId);
        Assert.assertTrue(behaviorConfig.instanceExists());
        behaviorConfig.getInstance();
        Assert.assertTrue(behaviorConfig.getDescription().equals(
          hm1.get("description")));
        Assert.assertTrue(behaviorConfig.getIsDefault().equals(
          hm1.get("defaultFlag")));
        // The assertion expects the target type string registered in setUp rather than HOST, so
        // the job must map the navigation type to that target type.
        Assert.assertTrue(behaviorConfig.getAssetType().equals(
          "StorEdge_RM_UnitaryComputerSystem"));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * Runs the scan create test, then resubmits with its policyId and a new name and description.
   * The schedule and script values stay the same.
   */
  public void testSaveScanBehaviorConfigurationJob_update ()
  {
    try
    {
      testSaveScanBehaviorConfigurationJob_create();
      HashMap hm2 = new HashMap();
      hm2.put("policyId", policyId);
      hm2.put("name", "Policy1 fksajklfsjklsfad");
      hm2.put("description", "Policy1 description update aaaakjdjkdjk");

      Properties p = new Properties();
      hm2.put("schedule", p);
      p.put("startDateTime", new Date());
      p.put("stopTime", new Date());
      p.put("repeatIntervalMinutes", new Integer(3600));

      hm2.put("scanScriptFlag", Boolean.TRUE);
      hm2.put("scanScript", "somescript");
      hm2.put("notifyEmailFlag", Boolean.TRUE);
      hm2.put("notifyEmailAddress", "user3@mail.example");
      hm2.put("notifySnmpFlag", Boolean.TRUE);
      hm2.put("notifyScriptFlag", Boolean.TRUE);
      hm2.put("notifyScript", "notify-script");
      hm2.put("defaultFlag", Boolean.FALSE);
      hm2.put("esmNavAssetType", "HOST");

      SaveScanBehaviorConfigurationJob j =
        new SaveScanBehaviorConfigurationJob("jobName", "jobOwnerType",
              30000, jm, null, "parentJobID", "taskName", hm2);
      if (j.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
      else
      {
        delphi.commitTransaction();
        delphi.beginTransaction();
        // Takes the id the update job reports, which the lookup below uses.
        policyId = j.getConfigId();
        RM_ScanBehaviorConfig behaviorConfig =
          new RM_ScanBehaviorConfig(delphi);
        behaviorConfig.setName(policyId);
        Assert.assertTrue(behaviorConfig.instanceExists());
        behaviorConfig.getInstance();
        Assert.assertTrue(behaviorConfig.getDescription().equals(
          hm2.get("description")));
        Assert.assertTrue(behaviorConfig.getIsDefault().equals(
          hm2.get("defaultFlag")));
        Assert.assertTrue(behaviorConfig.getAssetType().equals(
          "StorEdge_RM_UnitaryComputerSystem"));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * Requires either zero or five discovery configs to exist. If there are none, it creates one per
   * asset type, then runs the update job against policyId.
   */
  public void testUpdateDiscoveryBehaviorConfigurationJob ()
  {
    try
    {
      RM_DiscoveryBehaviorConfig config =
        new RM_DiscoveryBehaviorConfig(delphi);
      // Reads every stored RM_DiscoveryBehaviorConfig. Any count other than 0 or 5 fails the test
      // at once.
      DataBean[] existing = config.getMultipleInstances();
      if (existing.length != 0 && existing.length != 5)
        Assert.fail("I assumed only 5 would be around");
      // With no existing configs, five are created below. With five, nothing is created and
      // policyId stays null, so the job receives a null policyId.
      if (existing.length == 0) {
        RM_AssetType[] types = { RM_AssetType.HOST, RM_AssetType.SWITCH,
                                RM_AssetType.ARRAY, RM_AssetType.CLUSTER,
                                RM_AssetType.DBSERVER };

        for (int i = 0; i < types.length; i++) {
          log("Creating BehaviorConfig for type: " + types [i]);
          config = new RM_DiscoveryBehaviorConfig(delphi);
          // The name that createDiscoveryConfig gives the config is read back as policyId. After
          // the loop, policyId therefore holds the DBSERVER config, the last type in the array.
          config.createDiscoveryConfig("Some wacky name",
                                       "Some wacky description", types[i],
                                       RM_ConfigType.DISCOVERY);
          policyId = config.getName();

          RM_DiscoveryAggSetRule dasr = new RM_DiscoveryAggSetRule(delphi);
          // The aggregation rule is built for the config just created and is attached to it
          // through updateDiscoveryConfig on the next statement.
          dasr.createDiscoveryAggRule(policyId, types[i],
            Boolean.TRUE, "notifyEmailAddress", Boolean.FALSE, null,
            Boolean.TRUE, Boolean.TRUE,
            "notifyScript");
          config.updateDiscoveryConfig(policyId, "wacky displayName",
                                       "wacky description", null, dasr, null,
                                       Boolean.TRUE);
        }
        // Commits the five configs without beginning a new transaction. When five already existed,
        // no commit happens and the setUp transaction is still open for tearDown.
        delphi.commitTransaction();
      }

      HashMap hm2 = new HashMap();
      hm2.put("policyId", policyId);
      hm2.put("name", "Policy1 asldfkjeiei");
      hm2.put("description", "Policy1 description asldfdkdkdkjeiei");

      Properties p = new Properties();
      hm2.put("schedule", p);
      p.put("startDateTime", new Date());
      p.put("stopTime", new Date());
      p.put("repeatIntervalMinutes", new Integer(3600));

      hm2.put("scanScriptFlag", Boolean.TRUE);
      hm2.put("scanScript", "somescript");
      hm2.put("notifyEmailFlag", Boolean.TRUE);
      hm2.put("notifyEmailAddress", "user3@mail.example");
      hm2.put("notifySnmpFlag", Boolean.TRUE);
      hm2.put("notifyScriptFlag", Boolean.TRUE);
      hm2.put("notifyScript", "notify-script");
      // defaultFlag is TRUE here, while every save test passes FALSE.
      hm2.put("defaultFlag", Boolean.TRUE);
      hm2.put("esmNavAssetType", "HOST");

      UpdateDiscoveryBehaviorConfigurationJob j =
        new UpdateDiscoveryBehaviorConfigurationJob("jobName", "jobOwnerType",
              30000, jm, null, "parentJobID", "taskName", hm2);

      // Only the result code is checked; the updated config is never read back.
      if (j.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * Creates a file-system analysis policy, commits it, runs the delete job and then asserts that
   * the row no longer exists.
   */
  public void testDeleteBehaviorConfigurationJob_FileSys ()
  {
    try
    {
      testSaveAnalysisBehaviorConfigurationJob_FileSys_create();

      HashMap hm2 = new HashMap();
      hm2.put("policyId", policyId);

      RM_AnalysisBehaviorConfig behaviorConfig =
        new RM_AnalysisBehaviorConfig(delphi);
      behaviorConfig.setName(policyId);
      // The row's existence is confirmed before deletion, so the negative check at the end shows
      // the job removed it.
      Assert.assertTrue(behaviorConfig.instanceExists());
      // The commit leaves no transaction open while the job runs. A new one is begun only on
      // success, for the lookup and for tearDown.
      delphi.commitTransaction();

      DeleteBehaviorConfigurationJob j =
        new DeleteBehaviorConfigurationJob("jobName", "jobOwnerType",
          30000, jm, null, "parentJobID", "taskName", hm2);

      if (j.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
      else
      {
        delphi.beginTransaction();
        behaviorConfig = new RM_AnalysisBehaviorConfig(delphi);
        behaviorConfig.setName(policyId);
        Assert.assertTrue(!behaviorConfig.instanceExists());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * Works like the file-system delete test, but deletes a scan policy made by the scan create
   * test, which shows the same job handles both config kinds.
   */
  public void testDeleteBehaviorConfigurationJob_Scan ()
  {
    try
    {
      testSaveScanBehaviorConfigurationJob_create();

      HashMap hm2 = new HashMap();
      hm2.put("policyId", policyId);
      RM_ScanBehaviorConfig behaviorConfig =
        new RM_ScanBehaviorConfig(delphi);
      behaviorConfig.setName(policyId);
      Assert.assertTrue(behaviorConfig.instanceExists());
      delphi.commitTransaction();

      DeleteBehaviorConfigurationJob j =
        new DeleteBehaviorConfigurationJob("jobName", "jobOwnerType",
          30000, jm, null, "parentJobID", "taskName", hm2);

      if (j.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
      else
      {
        delphi.beginTransaction();
        behaviorConfig = new RM_ScanBehaviorConfig(delphi);
        behaviorConfig.setName(policyId);
        Assert.assertTrue(!behaviorConfig.instanceExists());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * Assigns the file-system policy created first to a newly written host, identified by the id
   * that generateESMOP returns.
   */
  public void testBehaviorConfigurationAssetAssignmentJob ()
  {
    try
    {
      testSaveAnalysisBehaviorConfigurationJob_FileSys_create();
      // Writes a host named Computerbc test ucs, because getUCS adds the Computer prefix.
      RM_UnitaryComputerSystem testHost = getUCS("bc test ucs");
      String esmNavAssetId = testHost.generateESMOP();
      // The commit makes the host and policy visible before the job runs, and no transaction is
      // reopened afterwards.
      delphi.commitTransaction();

      HashMap hm2 = new HashMap();
      // policyIds takes an array, so one job can assign several policies. Here the array has a
      // single element.
      hm2.put("policyIds", new String[] {policyId});
      hm2.put("esmNavAssetId", esmNavAssetId);

      BehaviorConfigurationAssetAssignmentJob j =
        new BehaviorConfigurationAssetAssignmentJob("jobName", "jobOwnerType",
          30000, jm, null, "parentJobID", "taskName", hm2);

      if (j.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  /**
   * Writes a host whose element name and name are both "Computer" + name; for example, "bc test
   * ucs" gives Computerbc test ucs. tearDown does not delete these hosts, because it removes only
   * the host named MyHost.
   */
  private RM_UnitaryComputerSystem getUCS (String name) throws DelphiException
  {
      RM_UnitaryComputerSystem testHost = new RM_UnitaryComputerSystem(delphi);
      testHost.setCreationClassName("RM_UnitaryComputerSystem");
      testHost.setElementName("Computer" + name);
      testHost.setName("Computer" + name);
      testHost.setPrimaryOwnerName("tesing stuff owner");
      testHost.updateInstance();
      return testHost;
  }

  /**
   * Debug helper that prints msg as a label, then passes ob and level to ServiceJob.dumpFields.
   */
  public void dumpFields(String msg, Object ob, int level)
  {
    System.out.print("FOR " + msg + " ");
    ServiceJob.dumpFields(ob, level);
  }

  /**
   * Prints to standard output, so the messages sit next to the stack traces that the catch blocks
   * print there.
   */
  private void log(String s)
  {
    System.out.println(s);
  }

  /**
   * TestSuite gathers every public test method of the class by reflection, and the text runner
   * executes them, each with its own setUp and tearDown.
   */
  public static void main (String[] args)
    throws
      DelphiException
  {
    TestRunner.run(new TestSuite(BehaviorConfigTestCase.class));
  }

}

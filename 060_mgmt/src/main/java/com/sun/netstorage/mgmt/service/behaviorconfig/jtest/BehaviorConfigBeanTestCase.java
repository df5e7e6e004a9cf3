/*
 * Runs an end-to-end check of behavior-config beans against the database through one Delphi
 * session. runTest first clears and then seeds fixture rows (scanners, systems, target types,
 * scanner-to-target associations, an ESMOM and a schedule), commits them, and loads factory data.
 * It then drives scan, discovery and analysis configs in turn through create, update, assign and
 * delete, handing each step the config name that create returned. Whatever happens, the session is
 * rolled back, the fixture rows are deleted and the connection is closed.
 */
package com.sun.netstorage.mgmt.service.behaviorconfig.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_9900Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseSystem;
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
import com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader;

import junit.framework.TestCase;

/**
 * The test for behavior config manager class.
 */


public class BehaviorConfigBeanTestCase extends TestCase
{

    /**
     * Passed to the TestCase constructor only as the test's name. Because runTest is overridden,
     * JUnit does not look up a method by this name.
     */
    private static final String CLASS_NAME =
        "com.sun.netstorage.mgmt.service.behaviorconfig.jtest.TestBehaviorConfig";

    /**
     * Constructor for testing
     * @param testName Name of the test
     */
    public BehaviorConfigBeanTestCase(String testName) {
        super(testName);
    }

    /**
     * Constructor for testing
     */
    public BehaviorConfigBeanTestCase() {
        // Lets JUnit build the case with no arguments; it names the test with CLASS_NAME.
        super(CLASS_NAME);
    }

    /**
     * Overrides TestCase.runTest, so JUnit calls this body directly instead of finding a test
     * method by reflection. Every step shares the one Delphi instance and its transaction.
     */
    public void runTest() {
    	Delphi delphi = new Delphi();
    	try {

    			//Preparing the test, ensure that there is no existing data
    	        cleanUpTest(delphi);
    	        // Cleanup runs before seeding so that prepareTest writes fixture rows with the
    	        // same keys that any earlier run left behind.
    	        prepareTest(delphi);
    			// Commits the fixture so it stays in place when later steps roll back. The factory
    			// loader and the config steps read these rows: the schedule, the ESMOM and the two
    			// systems.
    			delphi.commitTransaction();

    			//Populating DB with Factory data required by tests
    			BehaviorConfigPolicyFactoryDataLoader loader =
    				new BehaviorConfigPolicyFactoryDataLoader (delphi);
    			loader.loadFactoryData();

                // Holds the name from each create call, which the next update, assign and delete
                // calls then use. Each create overwrites it before it is read.
                String configBehaviorConfigName = "";

                //scan behaviorConfig
                configBehaviorConfigName = tstScanCreate(delphi);
                // Passes Boolean.FALSE as allowDuplicate. The same value is used for all three
                // config kinds.
                tstScanUpdate(delphi, configBehaviorConfigName, Boolean.FALSE);
                tstScanAssign(delphi, configBehaviorConfigName);
                tstScanDelete(delphi, configBehaviorConfigName);
                System.out.println("\n***************Finished Scan test***************\n");

                //Discovery behaviorConfig
                configBehaviorConfigName = tstDiscoveryCreate(delphi);
                tstDiscoveryUpdate(delphi, configBehaviorConfigName, Boolean.FALSE);
                tstDiscoveryAssign(delphi, configBehaviorConfigName);
                tstDiscoveryDelete(delphi, configBehaviorConfigName);
                System.out.println("\n***************Finished Discovery test***************\n");

                //Analysis behaviorConfig
                configBehaviorConfigName = tstAnalysisCreate(delphi);
                tstAnalysisUpdate(delphi, configBehaviorConfigName, Boolean.FALSE);
                tstAnalysisAssign(delphi, configBehaviorConfigName);
                tstAnalysisDelete(delphi, configBehaviorConfigName);
                System.out.println("\n***************Finished Analysis test***************\n");

                //TODO write test to ensure its got deleted
            } catch (DelphiException de)
            {
                // Rollback sits in its own try so that a failing rollback is only printed. The
                // original DelphiException still reaches fail.
                de.printStackTrace(System.out);
                try
                {
                        delphi.rollbackTransaction();
                } catch (DelphiException rollbackException)
                {
                        rollbackException.printStackTrace(System.out);
                }
                // fail throws an AssertionFailedError, and the finally block below still runs
                // before it propagates.
                fail(de.toString());
            } finally
            {
                try
                {
                    // The inner try/finally makes disconnectFromDatabase run even when rollback or
                    // cleanUpTest throws. The outer catch only prints such a DelphiException, so
                    // it does not replace an earlier failure.
                    try
                    {
                        // Drops work left uncommitted by the config steps before cleanUpTest
                        // deletes the rows that prepareTest wrote. On the failure path this is the
                        // second rollback.
                        delphi.rollbackTransaction();
                        cleanUpTest(delphi);
                    } finally
                    {
                        delphi.disconnectFromDatabase();
                    }
                } catch (DelphiException de)
                {
                        de.printStackTrace(System.out);
                }
            }
    }

    /**
     * Creates a scan config for host assets and returns the name the bean holds after creation;
     * the later scan steps use that name as their key.
     */
    public String tstScanCreate(Delphi delphi) throws DelphiException
    {
    	RM_ScanBehaviorConfig pc = new RM_ScanBehaviorConfig(delphi);
    	pc.createScanConfig("host1", "Host asset", RM_AssetType.HOST, RM_ConfigType.SCAN);
    	return pc.getName();
    }

    /**
     * Builds a discovery config for host assets. Its name is returned for the discovery update,
     * assign and delete steps.
     */
    public String tstDiscoveryCreate(Delphi delphi) throws DelphiException
    {
        RM_DiscoveryBehaviorConfig pc = new RM_DiscoveryBehaviorConfig(delphi);
        pc.createDiscoveryConfig("host1", "Host asset", RM_AssetType.HOST,
                               RM_ConfigType.SCAN);
        return pc.getName();
    }

    /**
     * Uses a database-server asset type and the ANALYSIS config type, unlike the two host-based
     * creates above.
     */
    public String tstAnalysisCreate(Delphi delphi) throws DelphiException
    {
            RM_AnalysisBehaviorConfig pc = new RM_AnalysisBehaviorConfig(delphi);
            pc.createAnalysisConfig("database1", "database asset", RM_AssetType.DBSERVER,
                    RM_ConfigType.ANALYSIS);
           return pc.getName();
    }

    public void tstScanUpdate(Delphi delphi, String behavorConfigName, Boolean allowDuplicate)
      throws DelphiException
   {
      // The schedule is looked up by the name "sched1", which prepareTest stored. getInstance
      // fills the bean before it is passed to the update.
      RM_ScanBehaviorConfig pc = new RM_ScanBehaviorConfig(delphi);
      RM_Schedule in = new RM_Schedule(delphi);
      in.setName("sched1");
      in.getInstance();
      // Both rule arguments are null, so this call sets only the display name, the description and
      // the schedule.
      pc.updateScanConfig(behavorConfigName, "againDisplay",
                "agianDiscription", in, null,null, allowDuplicate);

   }

    public void tstDiscoveryUpdate(Delphi delphi, String behavorConfigName, Boolean allowDuplicate)
            throws DelphiException
    {
      RM_DiscoveryBehaviorConfig pc = new RM_DiscoveryBehaviorConfig(delphi);
      // All three of the schedule and rule arguments are null here, so only the display name and
      // description are supplied.
      pc.updateDiscoveryConfig(behavorConfigName, "againDisplay",
                "agianDiscription", null, null, null, allowDuplicate);

    }
    public void tstAnalysisUpdate(Delphi delphi, String behavorConfigName, Boolean allowDuplicate)
     throws DelphiException
   {
      RM_AnalysisBehaviorConfig pc = new RM_AnalysisBehaviorConfig(delphi);
      // Passes null for the single object argument between the description and allowDuplicate.
      pc.updateAnalysisConfig(behavorConfigName, "againDisplay",
                "agianDiscription",  null, allowDuplicate);

   }
    public void tstScanAssign(Delphi delphi, String behavorConfigName) throws DelphiException
    {

    	// The system, the ESMOM and the config are each keyed by their set name fields, then read
    	// back with getInstance before the assignment.
    	RM_UnitaryComputerSystem sys = new RM_UnitaryComputerSystem(delphi);
        sys.setCreationClassName("RM_UnitaryComputerSystem");
        sys.setName("MyHost");
        sys.getInstance();

        // Uses the same name and creation class name as the ESMOM row written in prepareTest.
        RM_ESMOM esmom = new RM_ESMOM(delphi);
        esmom.setName("myESmom");
        esmom.setCreationClassName("RM_ESMOM");
        esmom.getInstance();

        RM_ScanBehaviorConfig config = new RM_ScanBehaviorConfig(delphi);
        config.setName(behavorConfigName);
        config.getInstance();

        //assign
        config.assignToAsset(sys, esmom);
    }

    /**
     * Builds the same system and ESMOM lookups as tstScanAssign, but assigns a discovery config.
     */
    public void tstDiscoveryAssign(Delphi delphi, String behavorConfigName) throws DelphiException
    {

            RM_UnitaryComputerSystem sys = new RM_UnitaryComputerSystem(delphi);
            sys.setCreationClassName("RM_UnitaryComputerSystem");
            sys.setName("MyHost");
            sys.getInstance();

            RM_ESMOM esmom = new RM_ESMOM(delphi);
            esmom.setName("myESmom");
            esmom.setCreationClassName("RM_ESMOM");
            esmom.getInstance();

            RM_DiscoveryBehaviorConfig config = new RM_DiscoveryBehaviorConfig(delphi);
            config.setName(behavorConfigName);
            config.getInstance();

            //assign
            config.assignToAsset(sys, esmom);
    }

    /**
     * Assigns to a database system rather than a host. The database system's keys match the
     * RM_DatabaseSystem row that prepareTest wrote.
     */
    public void tstAnalysisAssign(Delphi delphi, String behavorConfigName) throws DelphiException
    {

            RM_DatabaseSystem dbS = new RM_DatabaseSystem(delphi);
            dbS.setCreationClassName("RM_DatabaseSystem");
            dbS.setName("MyDBService");
            dbS.getInstance();

            RM_ESMOM esmom = new RM_ESMOM(delphi);
            esmom.setName("myESmom");
            esmom.setCreationClassName("RM_ESMOM");
            esmom.getInstance();

            RM_AnalysisBehaviorConfig config = new RM_AnalysisBehaviorConfig(delphi);
            config.setName(behavorConfigName);
            config.getInstance();

            //assign
            config.assignToAsset(dbS, esmom);
   }

    /**
     * Deletes by name through a fresh bean, so it does not depend on the bean that tstScanCreate
     * used.
     */
    public void tstScanDelete(Delphi delphi, String behavorConfigName)
        throws DelphiException
    {
            RM_ScanBehaviorConfig config = new RM_ScanBehaviorConfig(delphi);
            config.deleteConfig(behavorConfigName);
    }

    public void tstDiscoveryDelete(Delphi delphi, String behavorConfigName)
        throws DelphiException
        {
                RM_DiscoveryBehaviorConfig config = new RM_DiscoveryBehaviorConfig(delphi);
                config.deleteConfig(behavorConfigName);
        }

    public void tstAnalysisDelete(Delphi delphi, String behavorConfigName)
    throws DelphiException
   {
       RM_AnalysisBehaviorConfig config =
           new RM_AnalysisBehaviorConfig(delphi);
       config.deleteConfig(behavorConfigName);
   }


    /**
     * Each bean is written with putInstance under fixed key values, and cleanUpTest deletes those
     * same values.
     */
    public void prepareTest(Delphi delphi) throws DelphiException
    {
        System.out.println("starting prepare test ...");
        // Prepare the test data need by these tests
        String targetType1 = "StorEdge_RM_UnitaryComputerSystem";
        String targetType2 = "RM_DatabaseSystem";

        RM_HostHBA hbaScanner = new RM_HostHBA(delphi);
        hbaScanner.setName("myHostScanner");
        hbaScanner.setVersion("1.0");
        hbaScanner.setCreationClassName("StorEdge_RM_HostHBA");
        // Written first because assoc1 below refers to this scanner as a dependent.
        hbaScanner.putInstance();

        RM_9900Scanner dbServerScanner = new RM_9900Scanner(delphi);
        dbServerScanner.setName("myDBServerScanner");
        dbServerScanner.setVersion("1.0");
        dbServerScanner.setCreationClassName("StorEdge_RM_9900Scanner");
        dbServerScanner.putInstance();

        RM_UnitaryComputerSystem usys = new RM_UnitaryComputerSystem(delphi);
        usys.setCreationClassName("StorEdge_RM_UnitaryComputerSystem");
        usys.setName("MyHost");
        usys.putInstance();

        RM_DatabaseSystem dbS = new RM_DatabaseSystem(delphi);
        dbS.setCreationClassName("RM_DatabaseSystem");
        dbS.setName("MyDBService");
        dbS.putInstance();

        RM_TargetType tt = new RM_TargetType(delphi);
        tt.setTargetType(targetType1);
        tt.putInstance();

        RM_TargetType tt2 = new RM_TargetType(delphi);
        tt2.setTargetType(targetType2);
        tt2.putInstance();

        // Links the host scanner to the StorEdge_RM_UnitaryComputerSystem target type.
        RM_ScannerSupportsTarget assoc1 = new RM_ScannerSupportsTarget(delphi);
        assoc1.setDependent(hbaScanner);
        assoc1.setAntecedent(tt);
        assoc1.putInstance();

        // The same association bean is reused. After its two ends are changed, the second
        // putInstance writes a separate row that links the 9900 scanner to the RM_DatabaseSystem
        // target type.
        assoc1.setDependent(dbServerScanner);
        assoc1.setAntecedent(tt2);
        assoc1.putInstance();

        RM_ESMOM esmom = new RM_ESMOM(delphi);
        esmom.setName("myESmom");
        esmom.setCreationClassName("RM_ESMOM");
        esmom.putInstance();

        // The schedule named "sched1" is later read by tstScanUpdate.
        RM_Schedule  sch = new RM_Schedule(delphi);
        sch.setName("sched1");
        sch.putInstance();
        System.out.println("Finished prepare test ...");
    }

    /**
     * Deletes the fixture by rebuilding beans with the same key values that prepareTest uses and
     * calling deleteLogicalEntity on each. It runs both before seeding and in runTest's finally
     * block.
     */
    public void cleanUpTest (Delphi delphi) throws DelphiException
    {
        System.out.println("starting cleaning test data ...");
        // clean up the test data
        String targetType1 = "StorEdge_RM_UnitaryComputerSystem";
        String targetType2 = "RM_DatabaseSystem";
        RM_HostHBA hbaScanner = new RM_HostHBA(delphi);
        hbaScanner.setName("myHostScanner");
        hbaScanner.setVersion("1.0");
        hbaScanner.setCreationClassName("StorEdge_RM_HostHBA");
        // hbaScanner is reused below as the dependent of both association deletes. Its key fields
        // must stay set to match the stored association.
        hbaScanner.deleteLogicalEntity();

        RM_UnitaryComputerSystem usys = new RM_UnitaryComputerSystem(delphi);
        usys.setCreationClassName("StorEdge_RM_UnitaryComputerSystem");
        usys.setName("MyHost");
        usys.deleteLogicalEntity();

        RM_TargetType tt = new RM_TargetType(delphi);
        tt.setTargetType(targetType1);
        tt.deleteLogicalEntity();

        RM_ScannerSupportsTarget assoc1 = new RM_ScannerSupportsTarget(delphi);
        assoc1.setDependent(hbaScanner);
        assoc1.setAntecedent(tt);
        assoc1.deleteLogicalEntity();


        RM_9900Scanner dbServerScanner = new RM_9900Scanner(delphi);
        dbServerScanner.setName("myDBServerScanner");
        dbServerScanner.setVersion("1.0");
        dbServerScanner.setCreationClassName("StorEdge_RM_9900Scanner");
        dbServerScanner.deleteLogicalEntity();


        RM_UnitaryComputerSystem sys = new RM_UnitaryComputerSystem(delphi);
        sys.setCreationClassName("UnitaryComputerSystem");
        sys.setName("MyHost");
        sys.deleteLogicalEntity();

        RM_DatabaseSystem dbS = new RM_DatabaseSystem(delphi);
        dbS.setCreationClassName("RM_DatabaseSystem");
        dbS.setName("MyDBService");
        dbS.deleteLogicalEntity();

        RM_TargetType tt1 = new RM_TargetType(delphi);
        tt1.setTargetType(targetType1);
        tt1.deleteLogicalEntity();

        RM_TargetType tt2 = new RM_TargetType(delphi);
        tt2.setTargetType(targetType2);
        tt2.deleteLogicalEntity();

        // Repeats the pair of associations that prepareTest wrote, reusing one bean by changing
        // its dependent and antecedent between deletes.
        RM_ScannerSupportsTarget assoc2 = new RM_ScannerSupportsTarget(delphi);
        assoc2.setDependent(hbaScanner);
        assoc2.setAntecedent(tt1);
        assoc2.deleteLogicalEntity();

        assoc2.setDependent(dbServerScanner);
        assoc2.setAntecedent(tt2);
        assoc2.deleteLogicalEntity();

        RM_ESMOM esmom = new RM_ESMOM(delphi);
        esmom.setName("myESmom");
        esmom.setCreationClassName("RM_ESMOM");
        esmom.deleteLogicalEntity();

        RM_Schedule  sch = new RM_Schedule(delphi);
        sch.setName("sched1");
        sch.deleteLogicalEntity();
        System.out.println("Finished cleaning test data ...");
    }

    /**
     * Runs the test outside a JUnit runner. The Throwable catch also prints the
     * AssertionFailedError raised by fail.
     */
    public static void main (String[] args)
    {
        try {
            System.out.println("test");
            BehaviorConfigBeanTestCase config = new BehaviorConfigBeanTestCase(CLASS_NAME);

            //run the configuration test after preparing the data.
            config.runTest();
        } catch (java.lang.Exception e)
        {
            e.printStackTrace(System.out);
        } catch (java.lang.Throwable th)
        {
            th.printStackTrace(System.out);
        }
    }
}

/*
 * JUnit test that seeds four ComputerSystem records named ID-1 to ID-4 and a target record
 * ID-Final, each with its own primary owner name, then runs CreateAliasJob with the four as
 * sources and ID-Final as the target. setUp deletes any matching rows, recreates them and commits,
 * so every test starts from the same five records. testCreateAliasJob prints records and aliases
 * before and after the job, and after it asserts that each alias returned for ID-Final carries
 * ID-Final's owner name. tearDown rolls back any open transaction, then deletes and commits the
 * test rows again.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ComputerSystem;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.CreateAliasJob;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test Create Alias job
 */
public class CreateAliasJobTestCase extends TestCase {

    
    // Class Name for Logging
    public static final String CLASS_NAME =
        "com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest.CreateAliasJobTestCase";

    //esm objects
    Delphi delphi;

    /**
     * Job manager handed to the job constructor; both constructors create it, so each test
     * instance gets its own.
     */
    Esm20JobManager jm = null;

    // Most of these tests work with a set of test records, make this the count
    int nCountTestRecords = 4;

    /**
     * constructor
     * @param name test name
     */
    public CreateAliasJobTestCase(String name) {
        super(name);
        jm = new Esm20JobManager();
    }
    
    /**
     * constructor
     */
    public CreateAliasJobTestCase() {
        super(CLASS_NAME);
        jm = new Esm20JobManager();
    }

    /***************************************************
     * Runs the current test
     ***************************************************/
    public void runTest()
        throws Throwable {
        // Only delegates to TestCase.runTest, which calls the method named by getName().
        super.runTest();
    }

    /***************************************************
     * Util method for log
     ***************************************************/
    void log(
        String strResult) {
        System.out.println(strResult);

    }

    /***************************************************
     * removes testing records
     ***************************************************/
    private void deleteTestData() {
        try {
            int cnt = nCountTestRecords;

            // One bean is reused for all four deletes; setting the name before each
            // deleteLogicalEntity call selects the row to remove.
            ComputerSystem cs = new ComputerSystem(this.delphi);
            for (int i = 0; i < cnt; i++) {
                cs.setName("ID-" + (i + 1));
                cs.deleteLogicalEntity();
            }

            // ID-Final is deleted through a fresh bean, so no field set on ID-1 to ID-4 carries
            // over.
            cs = new ComputerSystem(this.delphi);
            cs.setName("ID-Final");
            cs.deleteLogicalEntity();

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while deleting fails the test, and in setUp that stops the test before
            // any data is created.
            Assert.fail("exception happened");

        }

    }

    /***************************************************
     * creates testing records
     ***************************************************/
    private void createTestData() {
        try {
            int cnt = nCountTestRecords;

            // Owner names run from "- 1" to "- 4" and the target gets "- Final", so they all
            // differ before the job runs and the owner assertion in dumpAliases can only pass once
            // aliasing has linked the records.
            ComputerSystem cs = new ComputerSystem(this.delphi);
            for (int i = 0; i < cnt; i++) {
                cs.setName("ID-" + (i + 1));
                cs.setPrimaryOwnerName("Pat Example - " + (i + 1));
                cs.updateInstance();
            }

            cs = new ComputerSystem(this.delphi);
            cs.setName("ID-Final");
            cs.setPrimaryOwnerName("Pat Example - Final");
            cs.updateInstance();

        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail("exception happened");

        }

    }

    /***************************************************
     * dumps list of aliases for ID-Final
     ***************************************************/
    private void dumpAliases(boolean bCheckIt) {

        try {
            ComputerSystem cs = new ComputerSystem(this.delphi);
            ComputerSystem csFinal = null;

            // In check mode ID-Final is loaded once, and its owner name becomes the reference
            // value for every alias found.
            if (bCheckIt) {
                csFinal = new ComputerSystem(this.delphi);
                csFinal.setName("ID-Final");
                csFinal.getInstance();
            }

            // cs only serves as a handle for the alias query here; inside the loop it is reused to
            // load each alias record by name.
            Set	sKeyList = cs.getAliases("ID-Final");
            Iterator it = sKeyList.iterator();

            while (it.hasNext()) {
                String strKeyRecord = (String) it.next();
                this.log("Found alias: " + strKeyRecord);

                if (bCheckIt) {
                    // Loads the record named by the alias key into cs, so its owner can be
                    // compared with ID-Final's.
                    cs.setName(strKeyRecord);
                    cs.getInstance();
                    Assert.assertEquals(
                        csFinal.getPrimaryOwnerName(),
                         cs.getPrimaryOwnerName());
                    this.log("csFinal = cs");
                    // check that alias matches the csFinal alias
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail("exception happened");

        }

    }

    /***************************************************
     * dumps list of composite records
     ***************************************************/
    private void dumpRecords(String[] strArrKeys) {

        try {
            ComputerSystem cs = new ComputerSystem(this.delphi);
            for (int i = 0; i < strArrKeys.length; i++) {
                String strKeyRecord = strArrKeys[i];
                cs.setName(strKeyRecord);
                // A null from getInstance means no record has that name; it is skipped silently,
                // so this dump never fails on a missing key.
                if (cs.getInstance() != null) {
                    this.log("Found instance: " + cs.toStringDebug());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail("exception happened");

        }

    }

    /***************************************************
     * runs the create alias job on the test records
     ***************************************************/
    public void testCreateAliasJob() {

        try {
            Map map = new HashMap();

            // Commits whatever the delphi connection has pending before the job runs.
            this.delphi.commitTransaction();

            // Builds the source names ID-1 to ID-4, using the same naming as createTestData.
            String[] strArrKeys = new String[nCountTestRecords];
            for (int i = 0; i < nCountTestRecords; i++) {
                strArrKeys[i] = "ID-" + (i + 1);
            }

            // The map passes the job an array of source names and a single target name.
            map.put("aliasedFromAssetId", strArrKeys);
            map.put("aliasedToAssetId", "ID-Final");

            // Constructor for test
            CreateAliasJob child =
                new CreateAliasJob(
                    "jobName",
                    "jobOwnerType",
                    30000,
                    jm,
                    null,
                    "parentJobID",
                    "taskName",
                    map);

            this.log("Before:");
            this.dumpRecords(strArrKeys);
            // Before the job runs, aliases are only listed, because no owner-name match is
            // expected yet.
            this.dumpAliases(false);

            // call execute routine for job
            ESMResult res = child.execute();

            // Any result object other than the SUCCESS constant fails the test; the check compares
            // by reference.
            if (res != ESMResult.SUCCESS) {
                Assert.fail("Failed");
            }

            // dump results
            this.log("After:");
            this.dumpRecords(strArrKeys);
            // Passing true makes dumpAliases assert owner-name equality for every alias.
            this.dumpAliases(true);

        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail("exception happened");

        }

    }

    /***************************************************
     * setups testing scenario
     ***************************************************/
    protected void setUp()
        throws Exception {

        try {
            super.setUp();
            this.log("***** Starting: " + getName() + " *****");
            // Each test gets a new Delphi, which the helper methods and tearDown all use.
            this.delphi = new Delphi();
            // Deleting first clears rows left behind by an earlier aborted run; without it the
            // rows would already exist before createTestData ran.
            this.deleteTestData();
            this.createTestData();

            this.delphi.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail("exception happened");
        }

    }

    /***************************************************
     * teardowns testing scenario
     ***************************************************/
    protected void tearDown()
        throws Exception {
        super.tearDown();
        this.log("***** TearDown: " + getName() + " *****");
        // Rolls back a transaction that a failing test left open, so that half-finished work is
        // not committed along with the cleanup.
        if (this.delphi.inTransaction()) {
            this.delphi.rollbackTransaction();
        }
        this.deleteTestData();
        this.delphi.commitTransaction();
    }

    public void dumpFields(
        String strLabel,
        Object clazz,
        int nDebug) {

        System.out.print("FOR " + strLabel + " ");
        // Prints the label without a newline, then hands the object and debug level to
        // ServiceJob.dumpFields.
        ServiceJob.dumpFields(clazz, nDebug);

    }

    public static void main(
        String args[])
        throws DelphiException {

        // Runs every public test-prefixed method through the text runner.
        TestRunner.run(
            new TestSuite(CreateAliasJobTestCase.class));
    }
}

/*
 * Exercises ACIDiscoveryConfigJob against the repository reached through Delphi. Each test seeds
 * SNMP and HiCommand discovery parameters, schedule values or both, commits, runs the job with an
 * attribute map, then reads the repository back and asserts it holds the new values. setUp opens a
 * transaction and writes an ESMOM row, and every test commits that transaction before execute() so
 * the job sees it. createSomeConfigs and ensureTheyMatch read the Object[][] tables by the same
 * column layout. getPropertiesSnmp and getPropertiesHi turn those tables into the Properties
 * arrays handed to the job.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryHiCommandParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoverySnmpParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.ACIDiscoveryConfigJob;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ACIDiscoveryConfigTestCase extends TestCase
   implements UIActionConstants {

    /**
     * Repository session replaced in every setUp, so tests never share a transaction; all helpers
     * below read and write through it.
     */
    Delphi delphi;

    /**
     * Seed SNMP rows written before the job runs; createSomeConfigs reads column 0 as community
     * name, 1 as begin address, 2 as end address and 3 as port, an Integer stored as its decimal
     * string.
     */
    Object[][] snmpOrigData = { { "snmpStartIP", "snmpEndIP", "snmpCommunityName", new Integer(99)},
            { "snmpStartIP", "snmpEndIP", "snmpCommunityName", new Integer(99)},
            { "snmpStartIP", "snmpEndIP", "snmpCommunityName", new Integer(99)}};
    /**
     * Replacement SNMP rows passed to the job; with two rows here against three seeded,
     * ensureTheyMatch only passes if no more than two SNMP instances remain afterwards.
     */
    Object[][] snmpData = { { "192.168.1.1", "192.168.1.255", "frogsbreath", new Integer(909)},
            { "203.0.113.1", "192.168.1.255", "breath", new Integer(777)}};

    /**
     * Seed HiCommand rows: server URL, username, password, in the column order createSomeConfigs
     * and ensureTheyMatch use.
     */
    Object[][] hiOrigData = { { "serverURL", "serverUsername", "serverPassword"},
            { "serverURL2", "serverUsername2", "serverPassword3"},
            { "serverURL44", "serverUsername44", "serverPassword44"}};
    /**
     * Replacement HiCommand rows for the job, same column order and same count as hiOrigData.
     */
    Object[][] hiData = { { "serverURL1", "serverUsername1", "serverPassword1"},
            { "serverURL5", "serverUsername5", "serverPassword5"},
            { "serverURL7", "serverUsername7", "serverPassword7"}};

    // a fake job service instead of the real one
    FakeJobService  jm = new FakeJobService();
    public ACIDiscoveryConfigTestCase(String s)
            throws ESMException {
        super(s);
    }


    /**
     * Starts a fresh Delphi transaction and stores an ESMOM row named myESmom, which stays
     * uncommitted until a test commits; any setup error is printed and turned into a test failure
     * instead of being thrown.
     */
    protected void setUp() throws Exception {
        try {
            // This is mandatory
            super.setUp();
            log(new StringBuffer().append("***** Starting: ")
                    .append(getName()).append(" *****")
                    .toString());

            delphi = new Delphi();
            delphi.beginTransaction();
            RM_ESMOM esmom = new RM_ESMOM(delphi);
            esmom.setName("myESmom");
            esmom.setCreationClassName("RM_ESMOM");
            esmom.updateInstance();
        }
        catch (Throwable t) {
            t.printStackTrace(System.err);
            System.err.flush();
            Assert.fail("exception happened");
        } // catch

    } // method

    protected void tearDown() {
        try {
            // This is mandatory
            super.tearDown();
            log("***** TearDown for: " + getName() + " *****");

        } // try
        catch (Throwable t) {
            t.printStackTrace(System.out);
            Assert.fail("exception happened");
        } // catch
    }

    /**
     * Test task params only.
     */
    public void ttestACIDiscoveryConfigJob_ParamsOnly() {
        try {

            /*
             * 1. Setup: some discovery configs in repository
             */
            createSomeConfigs(snmpOrigData, hiOrigData);
            // Confirms the seeding before the job runs, so a later mismatch comes from the job and
            // not from setup.
            ensureTheyMatch(snmpOrigData, hiOrigData);

            Properties[] pSnmp = getPropertiesSnmp(snmpData);
            Properties[] pHI = getPropertiesHi(hiData);

            // Commits both the seeded parameters and setUp's ESMOM row so the job can read them.
            delphi.commitTransaction();

            /* 2. Task execution
             *
             */

            HashMap attrMap = new HashMap();
            // Keys under which the two parameter arrays go to the job.
            attrMap.put("snmpDiscoveryConfig", pSnmp);

            attrMap.put("hiCommandDiscoveryConfig", pHI);

            ACIDiscoveryConfigJob bean = new ACIDiscoveryConfigJob("jobName", "jobOwnerType",
                    30000, jm, null, "parentJobID",
                    "taskName", attrMap);

            // Any result other than ESMResult.SUCCESS fails the test; exceptions from execute
            // reach the catch below and fail it as well.
            if (bean.execute() != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }

            // The repository must now hold hiData's rows in order and no more SNMP instances than
            // snmpData has rows.
            ensureTheyMatch(snmpData, hiData);

        } // try
        catch (Exception e) {
            e.printStackTrace(System.out);
            Assert.fail("exception happened");
        } // catch
    } // method

    /**
     * Test sched only
     */
    public void testACIDiscoveryConfigJob_ScheduleOnly() {
        try {

            // SimpleDateFormat() uses the default locale's pattern; text it cannot parse raises
            // ParseException, which the catch turns into a failure, and these Date objects are
            // compared with the stored schedule later.
            Date startDate   = new SimpleDateFormat().parse("08/07/00 4:50 PM, EST");
            Date stopDate = new SimpleDateFormat().parse("08/07/00 11:50 PM, EST");
            String interval = "60";

            // Commit so the job, working outside this transaction, can see the ESMOM row.
            delphi.commitTransaction();

            // Only schedule keys are set, so the job runs without any discovery parameter arrays.
            HashMap attrMap = new HashMap();

            attrMap.put("startDateTime", startDate);
            attrMap.put("stopTime", stopDate);
            attrMap.put("repeatIntervalKey", interval);

            ACIDiscoveryConfigJob bean = new ACIDiscoveryConfigJob("jobName", "jobOwnerType",
                    30000, jm, null, "parentJobID",
                    "taskName", attrMap);

            if (bean.execute() != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }

            // Opens a new transaction to read back what the job wrote.
            delphi.beginTransaction();

            RM_Schedule schedule = new RM_Schedule(delphi);
            schedule.setName("DiscoverySchedule");

            // The job is expected to store its schedule under the name DiscoverySchedule;
            // getInstance then loads the stored fields into this bean.
            Assert.assertTrue(schedule.instanceExists());
            schedule.getInstance();
            Assert.assertTrue((startDate.equals(schedule.getStartDateTime())));

            Assert.assertTrue((stopDate.equals(schedule.getStopTime())));

            // The interval goes in and is compared as the String "60", so the stored value must
            // equal that exact string.
            Assert.assertTrue((interval.equals(schedule.getDailyRepeatIntervalInMins())));

        } // try
        catch (Exception e) {
            e.printStackTrace(System.out);
            Assert.fail("exception happened");
        } // catch
    } // method

    /**
     * Test update both
     */
    public void testACIDiscoveryConfigJob_UpdateBoth() {
        try {

            // Same schedule checks as the schedule-only test, combined with replacing both
            // parameter sets in one job run.
            Date startDate   = new SimpleDateFormat().parse("05/01/66 8:53 AM, EST");
            Date stopDate = new SimpleDateFormat().parse("05/01/66 10:30 AM, EST");
            String interval = "10";

            /*
             * 1. Setup: Last discovery params
             */
            createSomeConfigs(snmpOrigData, hiOrigData);
            ensureTheyMatch(snmpOrigData, hiOrigData);

            Properties[] pSnmp = getPropertiesSnmp(snmpData);
            Properties[] pHI = getPropertiesHi(hiData);

            /*
             * Commit the transaction
             */
            delphi.commitTransaction();


            HashMap attrMap = new HashMap();

            attrMap.put("snmpDiscoveryConfig", pSnmp);

            attrMap.put("hiCommandDiscoveryConfig", pHI);

            attrMap.put("startDateTime", startDate);
            attrMap.put("stopTime", stopDate);
            attrMap.put("repeatIntervalKey", interval);

            ACIDiscoveryConfigJob bean = new ACIDiscoveryConfigJob("jobName", "jobOwnerType",
                    30000, jm, null, "parentJobID",
                    "taskName", attrMap);

            if (bean.execute() != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }
            // Reopens a transaction after the commit to read the schedule and parameters back.
            delphi.beginTransaction();
            RM_Schedule schedule = new RM_Schedule(delphi);
            schedule.setName("DiscoverySchedule");

            Assert.assertTrue(schedule.instanceExists());
            schedule.getInstance();
            Assert.assertTrue((startDate.equals(schedule.getStartDateTime())));

            Assert.assertTrue((stopDate.equals(schedule.getStopTime())));

            Assert.assertTrue((interval.equals(schedule.getDailyRepeatIntervalInMins())));

            // Checked after the schedule, so a schedule mismatch is reported first.
            ensureTheyMatch(snmpData, hiData);

        } // try
        catch (Exception e) {
            e.printStackTrace(System.out);
            Assert.fail("exception happened");
        } // catch
    } // method

    /**
     * Deletes every existing SNMP and HiCommand parameter instance, then writes one instance per
     * table row, named from its index: row 1 becomes "snmpParamSet 1" and "hiParamSet1". Columns 0
     * to 2 must hold Strings and SNMP column 3 an Integer, or the casts throw ClassCastException.
     */
    void createSomeConfigs(Object[][] snmpData, Object[][] hiData)
            throws DelphiException {

        RM_DiscoveryHiCommandParameter rm =
                new RM_DiscoveryHiCommandParameter(delphi);



        RM_DiscoverySnmpParameter rm2 =
                new RM_DiscoverySnmpParameter(delphi);
        // Emptying both tables first means the positional comparison in ensureTheyMatch sees only
        // rows written here.
        DataBean[] dbSnmp = rm2.getMultipleInstances();
        for (int i = 0; i < dbSnmp.length; i++) {
            dbSnmp[i].deleteLogicalEntity();
        }

        DataBean[] dbHI = rm.getMultipleInstances();
        for (int i = 0; i < dbHI.length; i++) {
            dbHI[i].deleteLogicalEntity();
        }

        // Create a discovery parameters of each kind
        for (int i = 0; i < snmpData.length; i++) {
            RM_DiscoverySnmpParameter rm3 =
                    new RM_DiscoverySnmpParameter(delphi);
            rm3.setName("snmpParamSet " + i );
            rm3.setCommunityName((String) snmpData[i][0]);
            rm3.setBeginAddress((String) snmpData[i][1]);
            rm3.setEndAddress((String) snmpData[i][2]);
            // The port is stored as text: Integer 99 becomes "99".
            rm3.setPortNumber(((Integer) snmpData[i][3]).toString());
            rm3.putInstance();
        } // for

        for (int i = 0; i < hiData.length; i++) {
            RM_DiscoveryHiCommandParameter rm4 =
                    new RM_DiscoveryHiCommandParameter(delphi);
            rm4.setName("hiParamSet" + i);
            rm4.setServerURL((String) hiData[i][0]);
            rm4.setUsername((String) hiData[i][1]);
            rm4.setPassword((String) hiData[i][2]);
            rm4.putInstance();
        } // for

    } // method

    /**
     * Compares the i-th stored instance with the i-th row, so it relies on getMultipleInstances
     * returning instances in row order. More stored instances than rows throws
     * ArrayIndexOutOfBoundsException, and fewer leaves the trailing rows unchecked.
     */
    void ensureTheyMatch(Object[][] snmpData, Object[][] hiData)
            throws DelphiException {
        RM_DiscoverySnmpParameter rm2 = new RM_DiscoverySnmpParameter(delphi);

        DataBean[] dbData = rm2.getMultipleInstances();

        for (int i = 0; i < dbData.length; i++) {
            RM_DiscoverySnmpParameter rm3 = (RM_DiscoverySnmpParameter) dbData[i];
            log("commname: " + snmpData[i][0] + " match " + rm3.getCommunityName());
            Assert.assertTrue((snmpData[i][0].equals(rm3.getCommunityName())));
            Assert.assertTrue((snmpData[i][1].equals(rm3.getBeginAddress())));
            Assert.assertTrue((snmpData[i][2].equals(rm3.getEndAddress())));
            // new Integer(String) turns "909" back into Integer 909 for equals; a non-numeric
            // stored port throws NumberFormatException.
            Assert.assertTrue((snmpData[i][3].equals(new Integer(rm3.getPortNumber()))));
        }

        RM_DiscoveryHiCommandParameter rm = new RM_DiscoveryHiCommandParameter(delphi);
        DataBean[] dbHi = rm.getMultipleInstances();

        for (int i = 0; i < dbHi.length; i++) {
            RM_DiscoveryHiCommandParameter rm4 = (RM_DiscoveryHiCommandParameter) dbHi[i];
            Assert.assertTrue((hiData[i][0].equals(rm4.getServerURL())));
            Assert.assertTrue((hiData[i][1].equals(rm4.getUsername())));
            Assert.assertTrue((hiData[i][2].equals(rm4.getPassword())));
        }


    }

    /**
     * Builds one Properties per SNMP row, copying values without conversion so the port stays an
     * Integer; columns 0 to 3 map to the keys in the same order createSomeConfigs uses.
     */
    Properties[] getPropertiesSnmp(Object[][] toConvert) {

        Properties[] toRet = new Properties[toConvert.length];

        for (int i = 0; i < toConvert.length; i++ ) {
            toRet[i] = new Properties();
            toRet[i].put("snmpCommunityName", toConvert[i][0]);
            toRet[i].put("snmpStartIP", toConvert[i][1]);
            toRet[i].put("snmpEndIP", toConvert[i][2]);
            toRet[i].put("snmpPort", toConvert[i][3]);
        } // for

        return toRet;
    }

    /**
     * Same conversion for HiCommand rows, columns 0 to 2; an empty table yields an empty array.
     */
    Properties[] getPropertiesHi(Object[][] toConvert) {

        Properties[] toRet = new Properties[toConvert.length];

        for (int i = 0; i < toConvert.length; i++ ) {
            toRet[i] = new Properties();
            toRet[i].put("serverURL", toConvert[i][0]);
            toRet[i].put("serverUsername", toConvert[i][1]);
            toRet[i].put("serverPassword", toConvert[i][2]);
        } // for

        return toRet;
    }

    private void log(String logStr) {
        System.out.println(logStr);
    }

    /**
     * Runs every test method the TestSuite collects from this class with the text runner.
     */
    public static void main(String[] args) throws DelphiException {
        TestRunner.run(new TestSuite(ACIDiscoveryConfigTestCase.class));

    } // method
} // class

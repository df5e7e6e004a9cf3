/*
 * JUnit 3 tests that drive the alarm UI-action jobs (acknowledge, close, delete, save notes)
 * against a live database through a Delphi session. Before each test, setUp upserts a fixed host
 * and commits one major missing-resource alarm on it, and tearDown rolls back any open transaction
 * and deletes that host. Each test puts the alarm's ESMOP in a parameter map, runs the job in the
 * calling thread, then checks the result twice: on the refreshed shared bean and on a second bean
 * reloaded from the database. Run with exactly one argument, main instead seeds many sample hosts
 * and alarms, and the static fields steer the values getUCS writes.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MissingResourceAlarm;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmCloseType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.AcknowledgeAlarmJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.CloseAlarmJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.DeleteAlarmJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.SaveAlarmNotesJob;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This class tests the alarms code based on some hard-coded 
 * configurations and base data in the database.
 * 
 * Not configuration driven.
 * 
 */
public class AlarmTestCase extends TestCase implements UIActionConstants{

    /**
     * Drives the alarm counters that getUCS writes: critical gets this value, and minor and major
     * get one less. main changes it between hosts.
     */
    private static int critCount = 1;
    /**
     * Update time stamped on every host that getUCS writes; main moves it back three days partway
     * through seeding.
     */
    static Date date = new Date();
    /**
     * Management state that getUCS writes for each host; main steps it through 0 to 3 while
     * seeding.
     */
    static short state = 0;


    /**
     * Database session shared by the fixture, the helpers and getCopyFromDB; setUp replaces it
     * with a fresh one for each test.
     */
    Delphi delphi = new Delphi();

    RM_UnitaryComputerSystem ucs;
    /**
     * Alarm created in setUp; each test reads and changes it, and getInstance refreshes it after a
     * job runs.
     */
    RM_Alarm alarm;
    
    Esm20JobManager jm = new Esm20JobManager();
    
    public AlarmTestCase(String testName) {
        super(testName);
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        try {
            super.setUp();
            log("***** Starting: " + this.getName()+ " *****");
            delphi = new Delphi();
            // The host upsert and the alarm creation share one transaction, so both are committed
            // together before any test body runs.
            delphi.beginTransaction();
                    ucs = getUCS("BeachBallInFebruary");
                    RM_MissingResourceAlarm newAlarm = new RM_MissingResourceAlarm(
                        delphi);
                    newAlarm.createMissingResourceAlarm(
                        ucs, RM_AlarmType.HOSTMISSINGRESOURCE, 
                        RM_AlarmSeverity.MAJOR
                    );
                    delphi.commitTransaction();
            alarm = newAlarm;
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure fails the test at once instead of letting it run without an alarm.
            Assert.fail("exception happened");
        }
    }


    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        log("***** TearDown for: "+this.getName()+" *****");


        // A test that failed between beginTransaction and commitTransaction leaves the session
        // open; rolling back first lets the cleanup below start its own transaction.
        if (delphi.inTransaction()) {
            // if we're in a transaction - rollback changes and get out of
            // transaction!
            delphi.rollbackTransaction();
        }
        
        delphi.beginTransaction();
        // Deletes the host upserted in setUp, in its own committed transaction.
        ucs.deleteLogicalEntity();
        delphi.commitTransaction();
    }


    public void testAcknowledgeAlarmJob() {
        try {
            String testOwner = "acknowledging tester";
            HashMap parameters = new HashMap();
            Vector themutatedspawn = new Vector();
            // The job reads a Vector of alarm ESMOPs under alarmId, so the single alarm is wrapped
            // in a one-element list.
            themutatedspawn.add(alarm.generateESMOP());
            parameters.put("alarmId", themutatedspawn);
            parameters.put("userId", testOwner);
            
            AcknowledgeAlarmJob aaj = new AcknowledgeAlarmJob(
                    "jobName", "jobOwnerType", 
                    30000, jm, null, "parentJobID", 
                    "taskName", parameters);
            
            // Only ESMResult.SUCCESS counts as success; any other result fails the test.
            ESMResult result = aaj.execute();

            if (result != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }
            
            // Reloads the shared bean from the database so the checks below see what the job
            // stored.
            alarm.getInstance();
            RM_Alarm afresh;
            
            Assert.assertTrue(alarm.getOwner().equals(testOwner));
            // The close test asserts state 0 for a new alarm; after acknowledge the state is
            // expected to be 1.
            Assert.assertTrue(
                alarm.getState().shortValue() == 1
            );
            
            // A second bean parsed from the same ESMOP shows the values were stored, not just held
            // on the shared bean.
            afresh = getCopyFromDB(alarm);
            Assert.assertTrue(afresh.getOwner().equals(testOwner));
            Assert.assertTrue(
                afresh.getState().shortValue() == 1
            );
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail("exception happened");
        }
        
    }


    public void testCloseAlarmJob() {
        try {
            RM_Alarm afresh;
            
            // Preconditions on the new alarm (user-closable, state 0, no owner) make the later
            // checks prove that the close job changed them.
            Assert.assertTrue(alarm.getIsUserClosable().equals(Boolean.TRUE));
            Assert.assertTrue(
                alarm.getState().shortValue() == 0
            );
            Assert.assertTrue(alarm.getOwner()==null);
            
            String testOwner = "closing tester";
            HashMap parameters = new HashMap();
            Vector themutatedspawn = new Vector();
            themutatedspawn.add(alarm.generateESMOP());
            parameters.put("alarmId", themutatedspawn);
            parameters.put("userId", testOwner);
            
            CloseAlarmJob aaj = new CloseAlarmJob(
                    "jobName", "jobOwnerType", 
                    30000, jm, null, "parentJobID", 
                    "taskName", parameters);
            
            ESMResult result = aaj.execute();

            if (result != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }
            
            alarm.getInstance();
            Date now = new Date();
            
            // The close time must fall less than 3000 ms before now. For example, a close at 1,000
            // ms checked at 2,500 ms gives 1,500 and passes, while a job taking 3 s or more fails.
            Assert.assertTrue(
                (now.getTime() -alarm.getCloseTime().getTime()) < 3000
            );
            
            // A closed alarm is expected in state 2, with the closing user recorded as owner.
            Assert.assertTrue(
                alarm.getState().shortValue() == 2
            );
            
            Assert.assertTrue(
                testOwner.equals(alarm.getOwner())
            );
            
            afresh = getCopyFromDB(alarm);
            
            Assert.assertTrue(
                (now.getTime() -afresh.getCloseTime().getTime()) < 3000
            );
            
            Assert.assertTrue(
                afresh.getState().shortValue() == 2
            );
            
            Assert.assertTrue(
                testOwner.equals(afresh.getOwner())
            );
            
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail("exception happened");
        }
        
    }


    public void testDeleteAlarmJob() {
        try {
            Assert.assertTrue(
                Boolean.FALSE.equals(alarm.getIsHidden())
            );

            // close it first
            delphi.beginTransaction();
            
            // Closes the alarm directly on the bean with USER close type and commits it, so the
            // delete job below works on an already closed alarm.
            alarm.closeAlarm(RM_AlarmCloseType.USER, "Tester-I-AM-A-User");
            delphi.commitTransaction();
            
            HashMap parameters = new HashMap();
            Vector themutatedspawn = new Vector();
            themutatedspawn.add(alarm.generateESMOP());
            parameters.put("alarmId", themutatedspawn);
            
            DeleteAlarmJob aaj = new DeleteAlarmJob(
                    "jobName", "jobOwnerType", 
                    30000, jm, null, "parentJobID", 
                    "taskName", parameters);
            
            ESMResult result = aaj.execute();

            if (result != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }
            
            alarm.getInstance();
            
            // Delete is checked as the hidden flag turning true, not as the row disappearing; the
            // same alarm still reloads below.
            Assert.assertTrue(
                Boolean.TRUE.equals(alarm.getIsHidden())
            );

            RM_Alarm afresh = getCopyFromDB(alarm);
            
            Assert.assertTrue(
                Boolean.TRUE.equals(afresh.getIsHidden())
            );
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail("exception happened");
        }
    }


    public void testSaveAlarmNotesJob() {
        try {
            // The timestamp suffix makes the note differ from any earlier run, so a value left
            // over from a previous run cannot pass.
            String testNote = "a fairly unique note " 
                + System.currentTimeMillis();
            HashMap parameters = new HashMap();
            // Unlike the other jobs, alarmId here is the bare ESMOP, not wrapped in a Vector.
            parameters.put("alarmId", alarm.generateESMOP());
            parameters.put("alarmNotes", testNote);
            
            SaveAlarmNotesJob aaj = new SaveAlarmNotesJob(
                    "jobName", "jobOwnerType", 
                    30000, jm, null, "parentJobID", 
                    "taskName", parameters);
            
            ESMResult result = aaj.execute();

            if (result != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }
            
            alarm.getInstance();
            
            Assert.assertTrue(
                testNote.equals(alarm.getNotes())
            );
            
            RM_Alarm afresh = getCopyFromDB(alarm);
            Assert.assertTrue(
                testNote.equals(afresh.getNotes())
            );
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail("exception happened");
        }
    }
    
    /**
     * Builds a separate bean from the source's ESMOP in the shared session and loads it from the
     * database, giving the stored state to compare with the in-memory one. DelphiException
     * propagates if parsing or loading fails.
     */
    private RM_Alarm getCopyFromDB(RM_Alarm source) 
        throws DelphiException {
        RM_Alarm afresh = (RM_Alarm)RM_Alarm.parseESMOP(source.generateESMOP(), 
        delphi);
        afresh.getInstance();
        return afresh;
    }

    /**
     * Upserts a host keyed by name and creation class: it loads the host if it exists, overwrites
     * its fields from the static counters and persists it. With critCount 10 and state 3, the host
     * gets 10 critical, 9 minor and 9 major alarms and management state 3. Callers run it inside
     * an open delphi transaction.
     */
    private RM_UnitaryComputerSystem getUCS(String key) 
        throws DelphiException {
        RM_UnitaryComputerSystem ucs = new RM_UnitaryComputerSystem(delphi);
        ucs.setName(key);
        ucs.setCreationClassName("RM_UnitaryComputerSystem");
        if (ucs.instanceExists()) {
            // exists!
            ucs.getInstance();
        }
        
        ucs.setElementName(key);
        ucs.setPrimaryOwnerName("tesing stuff owner");
        ucs.setCriticalAlarms(new Integer(critCount));
        ucs.setMinorAlarms(new Integer(critCount-1));
        ucs.setMajorAlarms(new Integer(critCount-1));
        ucs.setUpdateTime(new Date());
        ucs.setManagementState(new Short(state));
        
        // Replaces the current time set a few lines above, so the stored update time is always the
        // static date.
        ucs.setUpdateTime(date);
        
        ucs.updateInstance();
        
        return ucs;
    }

    public void dumpFields(String heading, Object instance, int depth) {
        
        System.out.print("FOR " + heading + " ");
        // Prints the heading on the same line, then hands the object and depth to
        // ServiceJob.dumpFields.
        ServiceJob.dumpFields(instance, depth);
    }

    void log(String s) {
        System.out.println(s);
    }


    public static void main(String[] args) throws Exception {
        // Exactly one argument, of any value, selects seeding; otherwise the JUnit suite runs.
        if (args.length == 1) {
            AlarmTestCase atc = 
                new AlarmTestCase("making some tests hosts - not a part of the alarm testing.");
            // Seeding connects explicitly and writes every host and alarm in one transaction,
            // committed at the end.
            atc.delphi.connectToDatabase();
            atc.delphi.beginTransaction();
            // Each getUCS call reads critCount and state at that moment, so the assignments
            // between calls give each host its own counts and state.
            critCount = 1;

            mkAlarms(atc, atc.getUCS("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd/\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"));
            state = 1;
            mkAlarms(atc, atc.getUCS("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"));
            state = 2;
            critCount = 2;
            atc.getUCS("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
            critCount = 10;
            state = 3;
            atc.getUCS("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
            critCount = 11;
            mkAlarms(atc, atc.getUCS("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"));
            critCount = 12;
            mkAlarms(atc, atc.getUCS("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"));
            atc.getUCS("D\ufffd\ufffdveloppeurs");
            state = 1;
            mkAlarms(atc, atc.getUCS("d'identit\ufffd\ufffd"));
            state = 2;
            critCount = 2;
            atc.getUCS("Syst\ufffd\ufffdme");

            atc.getUCS("huey");
            state = 1;
            atc.getUCS("duey");
            state = 2;
            critCount = 2;
            atc.getUCS("luey");
            critCount = 10;
            state = 3;
            atc.getUCS("A");
            critCount = 11;
            atc.getUCS("B");
            critCount = 12;
            atc.getUCS("C");
            
            // go back 3 days
            date  = new Date(date.getTime()-1000*60*60*24*3);
            // Hosts written from here on carry the shifted date, 1000*60*60*24*3 = 259,200,000 ms
            // (three days) earlier, a product that stays within int range.
            critCount = 1;
            
            atc.getUCS("huey 2");
            state = 1;
            atc.getUCS("duey 2");
            state = 2;
            critCount = 2;
            atc.getUCS("luey 2");
            critCount = 10;
            state = 3;
            atc.getUCS("A 2");
            critCount = 11;
            atc.getUCS("B 2");
            critCount = 12;
            mkAlarms(atc, atc.getUCS("CB40"));

            // Seven more hosts, AlarmedHost0 to AlarmedHost6, each get three alarms, with
            // critCount still 12 and state 3.
            for (int i = 0; i < 7 ; i++) {

                mkAlarms(atc, atc.getUCS("AlarmedHost"+i));
            }


            
            atc.delphi.commitTransaction();
            System.out.println("Hosts created.");
        } else {
            TestRunner.run(new TestSuite(AlarmTestCase.class));
        }
    }
    
    /**
     * Adds three missing-resource alarms to the host, one each of major, critical and minor
     * severity, through the caller's session. It opens no transaction itself.
     */
    static void mkAlarms(AlarmTestCase atc, RM_UnitaryComputerSystem ucs) throws Exception {
        new RM_MissingResourceAlarm(atc.delphi).createMissingResourceAlarm(
                        ucs,
                        RM_AlarmType.HOSTMISSINGRESOURCE, RM_AlarmSeverity.MAJOR
                    );
        new RM_MissingResourceAlarm(atc.delphi).createMissingResourceAlarm(
            ucs,
            RM_AlarmType.HOSTMISSINGRESOURCE, RM_AlarmSeverity.CRITICAL
        );
        new RM_MissingResourceAlarm(atc.delphi).createMissingResourceAlarm(
            ucs,
            RM_AlarmType.HOSTMISSINGRESOURCE, RM_AlarmSeverity.MINOR
        );
    }
}

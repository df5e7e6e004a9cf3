/*
 * JUnit tests for the custom-attribute jobs on the StorEdge_RM_ComputerSystem class. Each test
 * fills one parameter map, runs CreateCustomAttributeJob, and then passes the same map to the
 * edit, populate or delete job. After the create job, the tests read the generated attribute name
 * from the map's "attributeName" entry, so the later jobs and checks depend on that shared map.
 * Results are checked with RM_ClassProperties and RM_ComputerSystem lookups inside transactions on
 * the delphi created in setUp. Methods prefixed "ttest" are not run by the suite; main can run the
 * create test by hand and keep the attribute it makes.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Classes;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ComputerSystem;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.CreateCustomAttributeJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.DeleteCustomAttributeJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.EditCustomAttributeJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.PopulateCustomAttributeJob;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * JUnit Test for custom attribute support code.
 */
public class CustomAttributeTestCase extends TestCase
implements UIActionConstants {

    //esm objects
    Delphi delphi;

    /**
     * One job manager per test instance, shared by every job the test constructs.
     */
    Esm20JobManager jm = new Esm20JobManager();

    /**
     * Constructor
     */
    public CustomAttributeTestCase (String sName)
        throws ESMException {
            super(sName);
    }

    /**
     * Setup
     */

    protected void setUp()
    throws Exception {

        try {
            super.setUp();
            log("***** Starting: " + getName() + " *****");
            delphi = new Delphi();
            // setUp leaves a transaction open on delphi; the tests then begin and commit
            // transactions around their own checks.
            delphi.beginTransaction();

        } catch (Throwable throwable) {
            throwable.printStackTrace(System.out);
            Assert.fail("exception happened");
        }

    }

    /**
     * Clean up
     */
    protected void tearDown() {
        try {
            super.tearDown();
            // tearDown only logs, so each test must delete its own attribute through the delete
            // job or the manual removal in the create test.
            log("***** TearDown for: " + getName() + " *****");
        } catch (Throwable throwable) {
            throwable.printStackTrace(System.out);
            Assert.fail("exception happened");
        }
    }

    // not picked up by the test suite (no "test" prefix); run manually from main
    public void ttestCreateCustomAttributeJob() {
        try {
            String className = "StorEdge_RM_ComputerSystem";
            // The millisecond timestamp gives each run a new display name, so a run does not
            // collide with attributes left behind by earlier runs.
            String fakeAttributeName = "Test" + System.currentTimeMillis();
            String description = "a test attribute";
            Map map = new HashMap();
            map.put("esmNavAssetType", className);
            map.put("displayName", fakeAttributeName);
            map.put("attributeDescription", description);
            map.put("dataType", "Integer");
            // An empty customViewIds array is passed, so no view ids accompany the attribute.
            map.put("customViewIds", new String [] {});

            CreateCustomAttributeJob child = new CreateCustomAttributeJob(
                "jobName",
                "jobOwnerType",
                30000,
                jm,
                null,
                "parentJobID",
                "taskName",
                map
            );

            ESMResult res = child.execute();

            if (res != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }

            delphi.beginTransaction();
            // The test expects the create job to have stored the generated attribute name in the
            // map under "attributeName"; all later lookups use that name, not the display name.
            String realAttributeName = (String) map.get("attributeName");
            Assert.assertTrue(realAttributeName != null);

            RM_ClassProperties props = new RM_ClassProperties(delphi);
            props.setClassName(className);
            props.setPropertyName(realAttributeName);
            // A non-null getInstance shows that a class-property row exists for the class and
            // generated name.
            Assert.assertTrue(props.getInstance() != null);

            // dontDelete is true only when main was given an argument; in that case the attribute
            // is printed and kept for inspection.
            if (dontDelete) {
                System.out.println("Created Attribute name " + realAttributeName + " on class " + className);
            } else {
                // Manual cleanup: removes the attribute through QueryManager, deletes the property
                // from the class, calls generate, then checks with a fresh bean that the property
                // row is gone.
                QueryManager qm = new QueryManager(delphi);
                qm.removeCustomAttribute(className, realAttributeName);
                RM_Classes classes = new RM_Classes(delphi);
                classes.setClassName(className);
                classes.deleteProperty(props);
                classes.generate();
                RM_ClassProperties props2 = new RM_ClassProperties(delphi);
                props2.setClassName(className);
                props2.setPropertyName(realAttributeName);
                Assert.assertTrue(!props2.instanceExists());
            }
            // Commits the transaction begun after the job, including the manual deletion when it
            // ran.
            delphi.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace(System.out);
            System.out.flush();
            Assert.fail("exception happened");
        }
    }

    public void ttestDeleteCustomAttributeJob() {
        try {
            String className = "StorEdge_RM_ComputerSystem";
            String fakeAttributeName = "Test" + System.currentTimeMillis();
            String description = "a test attribute";
            Map map = new HashMap();
            map.put("esmNavAssetType", className);
            map.put("displayName", fakeAttributeName);
            map.put("attributeDescription", description);
            map.put("dataType", "Integer");
            map.put("customViewIds", new String [] {});

            CreateCustomAttributeJob child = new CreateCustomAttributeJob(
                "jobName",
                "jobOwnerType",
                30000,
                jm,
                null,
                "parentJobID",
                "taskName",
                map
            );

            ESMResult res = child.execute();

            if (res != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }

            delphi.beginTransaction();
            String realAttributeName = (String) map.get("attributeName");
            Assert.assertTrue(realAttributeName != null);

            RM_ClassProperties props = new RM_ClassProperties(delphi);
            props.setClassName(className);
            props.setPropertyName(realAttributeName);
            Assert.assertTrue(props.getInstance() != null);
            // Commits the check before the delete job runs.
            delphi.commitTransaction();

            // Now create a new job that deletes the class property

            DeleteCustomAttributeJob deleteJob = new DeleteCustomAttributeJob(
                "jobName",
                "jobOwnerType",
                30000,
                jm,
                null,
                "parentJobID",
                "taskName",
                map
            );

            res = deleteJob.execute();

            if (res != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }

            delphi.beginTransaction();
            RM_ClassProperties props2 = new RM_ClassProperties(delphi);
            props2.setClassName(className);
            props2.setPropertyName(realAttributeName);
            // A fresh bean is used, so the check reflects the stored data rather than the bean
            // loaded before the delete.
            Assert.assertTrue(!props2.instanceExists());
            delphi.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace(System.out);
            System.out.flush();
            Assert.fail("exception happened");
        }
    }

    public void testEditCustomAttributeJob() {
        try {
            String className = "StorEdge_RM_ComputerSystem";
            String fakeAttributeName = "TTTT" + System.currentTimeMillis();
            String description = "a test attribute";
            Map map = new HashMap();
            map.put("esmNavAssetType", className);
            map.put("displayName", fakeAttributeName);
            map.put("attributeDescription", description);
            map.put("dataType", "Integer");
            map.put("customViewIds", new String [] {});

            // First create the attribute that will be edited
            CreateCustomAttributeJob child = new CreateCustomAttributeJob(
                "jobName",
                "jobOwnerType",
                30000,
                jm,
                null,
                "parentJobID",
                "taskName",
                map
            );

            ESMResult res = child.execute();

            if (res != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }


            // This test edits the attribute by changing the display name,
            // description & data type
            fakeAttributeName = "different " + fakeAttributeName;
            description = " another test attribute";
            map.put("displayName", fakeAttributeName);
            map.put("attributeDescription", description);
            map.put("dataType", "String");
            map.put("customViewIds", new String [] {});
            EditCustomAttributeJob editChild = new EditCustomAttributeJob(
                "jobName",
                "jobOwnerType",
                30000,
                jm,
                null,
                "parentJobID",
                "taskName",
                map
            );

            res = editChild.execute();

            if (res != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }

            delphi.beginTransaction();
            String realAttributeName = (String) map.get("attributeName");
            Assert.assertTrue(realAttributeName != null);

            RM_ClassProperties props = new RM_ClassProperties(delphi);
            props.setClassName(className);
            props.setPropertyName(realAttributeName);
            Assert.assertTrue(props.getInstance() != null);
            // The stored display name and description must equal the edited map values; the data
            // type is not compared.
            Assert.assertTrue(map.get("displayName").equals(props.getDisplayName()));
            Assert.assertTrue(map.get("attributeDescription").equals(props.getDescription()));
            // Todo: do a better check on data type!
            delphi.commitTransaction();

            // Removes the edited attribute so that this suite test leaves no attribute behind.
            DeleteCustomAttributeJob deleteJob = new DeleteCustomAttributeJob(
                "jobName",
                "jobOwnerType",
                30000,
                jm,
                null,
                "parentJobID",
                "taskName",
                map
            );

            res = deleteJob.execute();

            if (res != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }

            delphi.beginTransaction();
            RM_ClassProperties props2 = new RM_ClassProperties(delphi);
            props2.setClassName(className);
            props2.setPropertyName(realAttributeName);
            // Expects no instance under the property name once the delete job has run.
            Assert.assertTrue(props2.getInstance() == null);
            delphi.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace(System.out);
            Assert.fail("exception happened");
        }
    }

    public void testPopulateCustomAttributeJob() {
        try {
            String className = "StorEdge_RM_ComputerSystem";
            String fakeAttributeName = "Test" + System.currentTimeMillis();
            Map map = new HashMap();
            map.put("esmNavAssetType", className);
            map.put("displayName", fakeAttributeName);
            map.put("attributeDescription", "Test Attribute Description");
            map.put("dataType", "String");
            map.put("customViewIds", new String [] {});

            // Writes a test computer system row first; populating later selects it through its
            // alarm count.
            RM_ComputerSystem ucs = getUCS("bla-CustomAttributeTest");

            // The property must be absent before the attribute exists.
            Assert.assertTrue(ucs.getProperty(fakeAttributeName) == null);
            // The alarm count is a marker: the populate filter below is CriticalAlarms = "30942",
            // so it matches this seeded row.
            Integer fakeAlarms = new Integer(30942);
            ucs.setCriticalAlarms(fakeAlarms);
            ucs.updateInstance();

            // Commits the seeded row and ends setUp's transaction before any job runs.
            delphi.commitTransaction();
            CreateCustomAttributeJob child = new CreateCustomAttributeJob(
                "jobName",
                "jobOwnerType",
                30000,
                jm,
                null,
                "parentJobID",
                "taskName",
                map
            );

            ESMResult res = child.execute();

            if (res != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }

            // Populate-specific keys: the column name and the value to write into each row the
            // filters select.
            map.put("columnName", "Column Name");
            map.put("attributeValue", "Attribute Value");
            HashMap filter = new HashMap();
            filter.put("filterColumn", "CriticalAlarms");
            filter.put("filterOperator", "=");
            filter.put("filterComparator", "30942");
            // Filters are passed as an array of maps, one map per column, operator and comparator
            // condition.
            map.put("filters", new HashMap [] {filter});

            PopulateCustomAttributeJob pjob = new PopulateCustomAttributeJob(
                "jobName",
                "jobOwnerType",
                30000,
                jm,
                null,
                "parentJobID",
                "taskName",
                map
            );

            res = pjob.execute();
            if (res != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }
            // Reconnects and begins a transaction before reloading ucs, so its properties are read
            // again after the job's changes.
            delphi.connectToDatabase();
            delphi.beginTransaction();
            ucs.getInstance();

            // The seeded row must now hold "Attribute Value" under the generated attribute name.
            Assert.assertTrue("Attribute Value".equals(ucs.getProperty((String) map.get("attributeName"))));
            delphi.commitTransaction();

            DeleteCustomAttributeJob deleteJob = new DeleteCustomAttributeJob(
                "jobName",
                "jobOwnerType",
                30000,
                jm,
                null,
                "parentJobID",
                "taskName",
                map
            );

            res = deleteJob.execute();

            if (res != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }
            // Reconnects again after the delete job before re-reading the same row.
            delphi.connectToDatabase();
            delphi.beginTransaction();
            ucs.getInstance();
            // After deletion the property reads back as null; the seeded computer system is then
            // removed in the same committed transaction.
            Assert.assertTrue(ucs.getProperty((String) map.get("attributeName")) == null);
            ucs.deleteLogicalEntity();
            delphi.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace(System.out);
            System.out.flush();
            Assert.fail("exception happened");
        }
    }

    /**
     * Creates or updates an RM_ComputerSystem whose Name and ElementName are both "Computer" plus
     * the modifier, and returns the bean so callers can reload that row later.
     */
    private RM_ComputerSystem getUCS(String modifier) throws DelphiException {
        RM_ComputerSystem ucs = new RM_ComputerSystem(delphi);
        ucs.setCreationClassName("RM_ComputerSystem");
        String name = "Computer" + modifier;
        ucs.setElementName(name);
        ucs.setName(name);
        ucs.setPrimaryOwnerName("tesing stuff owner");
        ucs.updateInstance();
        return ucs;
    }

    private void log(String message) {
        System.out.println(message);
    }

    /**
     * Read only by ttestCreateCustomAttributeJob and set only by main.
     */
    private static boolean dontDelete = false;

    public static void main(
                String args[]) throws Exception {
        // With any argument, setUp, the create test and tearDown are called directly, outside the
        // JUnit runner; with none, the suite runs the two test-prefixed methods.
        if (args.length != 0) {
            // Any argument runs the create test without deleting the attribute
            dontDelete = true;
            CustomAttributeTestCase tt = new CustomAttributeTestCase("manual test");
            tt.setUp();
            tt.ttestCreateCustomAttributeJob();
            tt.tearDown();
        } else {
            TestRunner.run(new TestSuite(
                CustomAttributeTestCase.class));
        }
    }
}

/*
 * Tests ACIEnableScanJob by building an ESMOM, a discovery target, a scanner and a configurer that
 * lists the target as an asset, then toggling the ScheduleEnabled flag on the configurer's
 * ConstructedBy association through two job runs. The constructor configures logging, and setUp
 * opens a Delphi transaction. The test commits its fixtures before each run so the job can see
 * them. After each run it reloads the same association bean with getInstance and compares its flag
 * with the Boolean passed to the job.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryTarget;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.ACIEnableScanJob;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.HashMap;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ACIEnableScanTestCase extends TestCase {

    Delphi delphi;
    /**
     * Real job manager passed to each job, unlike the fake service in the discovery-config tests.
     */
    Esm20JobManager jm = new Esm20JobManager();

    /**
     * Loads tracing settings named by the DataTier_TracingProperties ESM property and applies them
     * with configUpdate whenever a test instance is built.
     */
    public ACIEnableScanTestCase(String s) throws ESMException {
        super (s);
        ESMLogManager logMgr =
                ESMLogManager.getESMLogManager(ESMProperties.returnPropertyValue("DataTier_TracingProperties"));
        logMgr.configUpdate();

    }

    public static void main( String[] args ) throws DelphiException {
        TestRunner.run(new TestSuite(ACIEnableScanTestCase.class));
    }

    public void testEnableScan() {
        try {

            RM_ESMOM esmom = new RM_ESMOM(delphi);
            esmom.setName("myesmom");
            esmom.setCreationClassName("RM_ESMOM");
            esmom.updateInstance();

            RM_DiscoveryTarget rdt = new RM_DiscoveryTarget(delphi);
            rdt.setCreationClassName("StorEdge_RM_DiscoveryTarget");
            rdt.setName("someName");
            rdt.updateInstance();

            RM_Scanner scanner = new RM_Scanner(delphi);
            scanner.setCreationClassName("StorEdge_RM_Scanner");
            scanner.setName("myScanner");
            scanner.setVersion("1.0");
            scanner.updateInstance();

            // Links the configurer to the scanner by the scanner's creation class, name and
            // version, which must match the values stored above, to the ESMOM as default and to
            // the discovery target as an asset.
            RM_Configurer rc = new RM_Configurer(delphi);
            rc.setName("myconfig");
            rc.setScannerCreationClassName("StorEdge_RM_Scanner");
            rc.setScannerName("myScanner");
            rc.setScannerVersion("1.0");
            rc.setDefaultESMOM(esmom);
            rc.addAsset(rdt);
            rc.updateInstance();

            // fetch the ConstructedBy associations of the configurer
            DataBean[] dbAssoc = rc.getAssociations("StorEdge_RM_ConstructedBy", "Antecedent", null, true, false);

            // Copies the generic beans into a typed array; only element 0 is used later, so if no
            // association exists the index fails and the catch reports a failure.
            RM_ConstructedBy[] assoc = new RM_ConstructedBy[dbAssoc.length];
            for (int i = 0; i < assoc.length; i++) {
                assoc[i] = (RM_ConstructedBy) dbAssoc[i];
            }

            System.out.println("ScanEnabed is " + assoc[0].getScheduleEnabled());

            // Starting from TRUE means the first job, asked for FALSE, must actually change the
            // stored flag.
            assoc[0].setScheduleEnabled(Boolean.TRUE);
            assoc[0].updateInstance();

        // Commits the fixtures and the TRUE flag so the job can read them.
        delphi.commitTransaction();





            /*
             * Now create the task
             */
            HashMap attrs = new HashMap();
            // The job gets the target through its generated ESMOP under esmNavAssetId and the
            // wanted flag under "boolean".
            attrs.put("esmNavAssetId", rdt.generateESMOP());
            attrs.put("boolean", Boolean.FALSE);

            ACIEnableScanJob eJob = new ACIEnableScanJob("jobName", "jobOwnerType",
                    30000, jm, null, "parentJobID",
                    "taskName", attrs);

            if (eJob.execute() != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }

            // Reloads the association so the assertion checks the stored flag, not the value set
            // locally.
            assoc[0].getInstance();
            Assert.assertTrue(Boolean.FALSE.equals(assoc[0].getScheduleEnabled()));

            /*
             * commit so that the task can see the results
             */
            delphi.commitTransaction();
            /*
             * Now create the task
             */
            HashMap attrs2 = new HashMap();
            attrs2.put("esmNavAssetId", rdt.generateESMOP());
            attrs2.put("boolean", Boolean.TRUE);

            // The second run reverses the first: the flag must go from FALSE back to TRUE.
            ACIEnableScanJob eJob2 = new ACIEnableScanJob("jobName", "jobOwnerType",
                    30000, jm, null, "parentJobID",
                    "taskName", attrs2);

            if (eJob2.execute() != ESMResult.SUCCESS) {
                Assert.fail("Didn't succeed");
            }

            assoc[0].getInstance();
            Assert.assertTrue(Boolean.TRUE.equals(assoc[0].getScheduleEnabled()));


            System.out.println("All done!");
        }
        catch (Exception e) {
            e.printStackTrace(System.out);
            Assert.fail("exception happened");
        }

    }

    /**
     * Gives each test a new Delphi handle with an open transaction; any failure here is printed
     * and reported as a test failure.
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


        }
        catch (Throwable t) {
            t.printStackTrace(System.out);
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
    } // method

    private void log(String logStr) {
        System.out.println(logStr);
    }
} // class

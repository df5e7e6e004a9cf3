package com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob.jtest;

import com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager;
import com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob.CruftReportDir;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.HashMap;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
  * JUnit test that runs the cruft removal of <code>CruftReportDir</code>.
  *
  */
public class TestCruftReportDirTestCase extends TestCase {

    /**
      * The default test name.
      *
      */
    public static final String CLASSNAME =
        "com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob.jtest.TestCruftReportDirTestCase";

    /**
      * The job manager passed to the job.
      *
      */
    Esm20JobManager jm = new Esm20JobManager();

    /**
      * Creates the test with the given name.
      *
      * @param name The test name.
      *
      */
    public TestCruftReportDirTestCase(String name) {
        super(name);
    }

    /**
      * Creates the test with the default name.
      *
      */
    public TestCruftReportDirTestCase() {
        super(CLASSNAME);
    }

    /**
      * Runs the report directory cruft removal.
      *
      */
    public void runTest() {
        HashMap params = new HashMap();

        // Only rows older than one day are selected for removal, so running the test against a
        // live directory can delete real reports.
        params.put("OldByDays", new Integer(1));

        try {
            // Built with placeholder owner, parent job and task values and a 30000 interval. The
            // args array is null, which the job constructor documents as allowed.
            CruftReportDir jobInstance =
                new CruftReportDir("CruftReportDir", "jobOwnerType", 30000, jm, null, "parentJobID", "taskName", params);

            jobInstance.doCruft();

        } catch (ESMException ae) {
            // The stack trace is printed before failing because the assertion message carries only
            // the exception's string form.
            ae.printStackTrace();
            Assert.fail(ae.toString());
        }
    }

    /**
      * Runs the test standalone.
      *
      * @param argv The command line arguments.
      */
    public static void main(String[] argv) {
        (new TestCruftReportDirTestCase()).runTest();
    }

}

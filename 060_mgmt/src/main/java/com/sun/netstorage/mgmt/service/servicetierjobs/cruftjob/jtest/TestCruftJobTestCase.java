package com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
  * JUnit test that runs the cruft removal of <code>RM_Job</code>.
  *
  */
public class TestCruftJobTestCase extends TestCase {

    /**
      * The default test name.
      *
      */
    public static final String CLASSNAME =
        "com.sun.netstorage.mgmt.service.action.script.jtest.TestCruftJobTestCase";

    /**
      * Creates the test with the given name.
      *
      * @param name The test name.
      *
      */
    public TestCruftJobTestCase(String name) {
        super(name);
    }

    /**
      * Creates the test with the default name.
      *
      */
    public TestCruftJobTestCase() {
        super(CLASSNAME);
    }

    /**
      * Runs the job cruft removal and disconnects from the database.
      *
      */
    public void runTest() {
        Delphi delphi;
        RM_Job ctCruftJob;

        delphi = new Delphi();

        try {
            ctCruftJob = new RM_Job(delphi);

            // Runs the cruft removal with an argument of 7; any DelphiException it throws fails
            // the test.
            ctCruftJob.doCruft(7);
        } catch (DelphiException de) {
            Assert.fail(de.toString());
        } finally {
            // The finally block disconnects even when the cruft step failed, so the connection is
            // released either way.
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {
                // A disconnect failure also fails the test. Raised from the finally block, it
                // replaces any earlier failure from the try block.
                Assert.fail(de.toString());
            }
        }
    }

    /**
      * Runs the test standalone.
      *
      * @param argv The command line arguments.
      */
    public static void main(String[] argv) {
        (new TestCruftJobTestCase()).runTest();
    }
}

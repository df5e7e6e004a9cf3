/*
 * Runs DiscoverNowJob once with an empty parameter map and passes only if it reports
 * ESMResult.SUCCESS; no stored data is checked afterward. The constructor reconfigures logging
 * from the DataTier_TracingProperties setting, and each test gets a fresh Delphi with an open
 * transaction that tearDown rolls back. Exceptions in setup, teardown and the test are printed and
 * become failures.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.DiscoverNowJob;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.HashMap;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class DiscoverNowTestCase extends TestCase implements UIActionConstants {

  Delphi delphi;
  Esm20JobManager jm = new Esm20JobManager();

  public DiscoverNowTestCase(String tn) throws ESMException {
    super(tn);
    // Reads the tracing property value and passes it to the log manager, whose configUpdate
    // applies it. This runs for every test instance, since JUnit constructs one instance per test
    // method.
    ESMLogManager.getESMLogManager(ESMProperties.
                                            returnPropertyValue("DataTier_TracingProperties")).
      configUpdate();
  }

  protected void setUp() throws Exception {
    try {
      super.setUp();
      log("***** Starting: " + getName() + " *****");
      delphi = new Delphi();
      // The transaction opened here is rolled back in tearDown.
      delphi.beginTransaction();
    } catch (Throwable t) {
      t.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  protected void tearDown() {
    try {
      super.tearDown();
      log("***** TearDown for: " + getName() + " *****");
      // The null check covers a setUp that failed before creating delphi. Unlike the other test
      // classes, this rollback does not first ask whether a transaction is open.
      if (delphi != null) {
        delphi.rollbackTransaction();
      }
    } catch (Throwable t) {
      t.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  public void testDiscoverNowJob() {

    try {

      HashMap hm = new HashMap();
      // The empty map means the job runs with no parameters; the null argument and fixed strings
      // are the same values the other job tests pass.
      DiscoverNowJob job = new DiscoverNowJob("jobName", "jobOwnerType", 30000,
                                              jm, null, "parentJobID",
                                              "taskName", hm);
      ESMResult ret = job.execute();
      if (ret != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");

    } catch(Exception e) {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }   
  }

  private void log (String msg){
    System.out.println(msg);
  }
  
  public static void main(String[] args) throws DelphiException {
    TestRunner.run(
      new TestSuite(loadClass("com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest.DiscoverNowTestCase")));
  }    
    
  static Class loadClass(String s) {
    try { 
      return Class.forName(s); 
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }    
  }    
}

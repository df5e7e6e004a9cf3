/*
 * Exercises the create, edit and delete custom-view jobs against the Delphi data layer; each test
 * runs a job and then reads the stored RM_UIQuery back by name to check the result. setUp opens a
 * transaction and removes any view already stored under the fixed name in customViewId, so a view
 * left by an earlier run cannot collide with creation. tearDown rolls back whatever transaction a
 * test left open. The helper createCustomViewJob builds a full parameter map, runs
 * CreateCustomViewJob and verifies the stored view, and the edit and delete tests start from the
 * view it creates. Exceptions are printed and turned into test failures.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.CreateCustomViewJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.DeleteCustomViewJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.EditCustomViewJob;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.HashMap;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class CustomViewTestCase extends TestCase implements UIActionConstants {

  Delphi delphi;
  Esm20JobManager jm = new Esm20JobManager();
  /**
   * Fixed view name shared by the cleanup in setUp and by createCustomViewJob; the tests find the
   * created view again through this same name.
   */
  String customViewId ="secret.sause";

  public CustomViewTestCase(String tn) throws ESMException {
    super(tn);
  }

  protected void setUp() throws Exception {
    try {
      super.setUp();
      log("***** Starting: " + getName() + " *****");
      delphi = new Delphi();
      delphi.beginTransaction();
      
      //clear out any custom view leftovers
      RM_UIQuery qm = new RM_UIQuery(delphi);
      qm.setName(customViewId);
      // A leftover is deleted and committed only when one exists, and a fresh transaction is then
      // started so the test still begins inside an open one, as tearDown expects.
      if (qm.instanceExists()) {
        qm.deleteLogicalEntity();
        log("WARNING: Existing instance detected and removed.");
        delphi.commitTransaction();
        delphi.beginTransaction();
      }
        
    } catch (Throwable t) {
      t.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  protected void tearDown() {
    try {
      super.tearDown();
      log("***** TearDown for: " + getName() + " *****");
      // Rolls back only if a transaction is still open; tests that committed their work leave
      // nothing to undo here.
      if (delphi.inTransaction()) delphi.rollbackTransaction();
    } catch (Throwable t) {
      t.printStackTrace(System.out);
      Assert.fail("exception happened");
    }
  }

  public void testCreateCustomViewJob() {

    try {
      
      String cvid = createCustomViewJob();
      if (cvid == null) return;

      //grab it back for closer inspection
      delphi.beginTransaction();
      RM_UIQuery query = new RM_UIQuery(delphi);
      query.setName(cvid);
      // Confirms the helper's view is stored under the returned name, then deletes it and commits,
      // so the test leaves no view behind.
      Assert.assertTrue (query.instanceExists());


      //remove the evidence
      query.deleteLogicalEntity();
      delphi.commitTransaction();

    } catch(Exception e) {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }   
  }

  public void testDeleteCustomViewJob() {

    try {
      
      //first, create the custom view
      String cvid = createCustomViewJob();
      if (cvid == null) return;

      //grab it back for closer inspection
      delphi.beginTransaction();
      RM_UIQuery query = new RM_UIQuery(delphi);
      query.setName(cvid);
      Assert.assertTrue (query.instanceExists());

      //now delete it
      HashMap hm = new HashMap();
      // DeleteCustomViewJob is given the view under the key customViewId, here the name the helper
      // returned.
      hm.put("customViewId", cvid);
      DeleteCustomViewJob job = new DeleteCustomViewJob("jobName", "jobOwnerType", 30000,
                                              jm, null, "parentJobID",
                                              "taskName", hm);
      ESMResult ret = job.execute();
      if (ret != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
      // The same query object is asked again after the job, so a SUCCESS result that still left
      // the view stored fails the test.
      Assert.assertTrue(!query.instanceExists());
      delphi.commitTransaction();
    } catch(Exception e) {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }   
  }

  public void testEditCustomViewJob() {
    try {
      String cvid = createCustomViewJob();
      if (cvid == null) return;

      //grab it back for editing
      delphi.beginTransaction();

      // The edit parameters keep the view name but carry a new description and empty column, sort
      // and filter arrays; only the description is checked afterward.
      HashMap hm = new HashMap();
      hm.put("esmNavAssetType", "StorEdge_RM_ComputerSystem");
      hm.put("viewName", cvid);
      hm.put("viewDescription", "My flashy new description");
      hm.put("defaultFlag", Boolean.TRUE);
      String[] columns = {};
      hm.put("columns", columns);
      HashMap sortInfo[] = {};
      hm.put("sortInfo", sortInfo);
      HashMap filters[] = {};
      hm.put("filters", filters);

      EditCustomViewJob job = new EditCustomViewJob("jobName", "jobOwnerType", 30000,
                                             jm, null, "parentJobID",
                                             "taskName", hm);
      ESMResult ret = job.execute();
      if (ret != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");

      //grab it back and check it out for goodness
      RM_UIQuery query = new RM_UIQuery(delphi);
      query.setName(cvid);
      Assert.assertTrue (query.instanceExists());
      query.getInstance();
      // Compares the map's description with the stored one, which shows the edit reached the data
      // layer.
      Assert.assertTrue (hm.get("viewDescription").equals(query.getDescription()));

      //remove the evidence
      query.deleteLogicalEntity();
      delphi.commitTransaction();
    } catch(Exception e) {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }   
  }

  public String createCustomViewJob() {

    try {      
      // Create parameters: two column names, two sort entries with sortOrder a, and one filter of
      // CriticalAlarms > 5.
      HashMap hm = new HashMap();
      hm.put("esmNavAssetType", "StorEdge_RM_ComputerSystem");
      hm.put("assetSubType","humm is this used?");
      hm.put("viewName", customViewId);
      hm.put("viewDescription","my alarm view for testing");
      hm.put("defaultFlag",Boolean.TRUE);
      String columns[] = {"CriticalAlarms", "DownAlarms"};
      hm.put("columns", columns);
      HashMap sortInfo[] = new HashMap[2];
      sortInfo[0] = new HashMap();
      sortInfo[0].put("sortColumn", "CriticalAlarms");
      sortInfo[0].put("sortOrder", "a");
      sortInfo[1] = new HashMap();
      sortInfo[1].put("sortColumn", "DownAlarms");
      sortInfo[1].put("sortOrder", "a");
      hm.put("sortInfo", sortInfo);
      HashMap filters[] = new HashMap[1];
      filters[0] = new HashMap();
      filters[0].put("filterColumn", "CriticalAlarms");
      filters[0].put("filterOperator", ">");
      filters[0].put("filterComparator", "5");
      hm.put("filters", filters);

      CreateCustomViewJob job = new CreateCustomViewJob("jobName", "jobOwnerType", 30000, jm, 
                                             null, "parentJobID", "taskName", hm);
      ESMResult ret = job.execute();
      if (ret != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");

      //grab it back and check it out for goodness
      RM_UIQuery query = new RM_UIQuery(delphi);
      query.setName((String)hm.get("viewName"));
      Assert.assertTrue (query.instanceExists());
      query.getInstance();
      Assert.assertTrue (hm.get("viewDescription").equals(query.getDescription()));
      // The expected counts mirror the map built above (one filter map, two column names, two sort
      // maps), so changing those arrays means changing these numbers.
      Assert.assertTrue (query.getFilters().length == 1);
      Assert.assertTrue (query.getColumns().length == 2);
      Assert.assertTrue (query.getSorts().length == 2);

      // Returns the view name from the map, which equals customViewId.
      return hm.get("viewName").toString();
    } catch(Exception e) {
      e.printStackTrace(System.out);
      Assert.fail("exception happened");
    }   
    return null; //punt
  }
  
  private void log (String msg){
    System.out.println(msg);
  }
  

  public static void main(String[] args) throws DelphiException {
    TestRunner.run(
      new TestSuite(loadClass("com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest.CustomViewTestCase")));
  }    
    
  /**
   * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so that main needs no catch
   * for it.
   */
  static Class loadClass(String s) {
    try { 
      return Class.forName(s); 
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }    
  }    
}

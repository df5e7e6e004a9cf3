/*
 * Tests the group jobs (save, delete, add-to and remove-from) against fixture data built in setUp:
 * two groups under the path ALL ASSETS and four computer systems, all written inside an open
 * Delphi transaction. Each test commits that transaction before running its job, because the jobs
 * receive only a parameter map and the job manager, not the test's Delphi instance. A test then
 * opens a new transaction where it needs to read results back. Because the fixture has been
 * committed, tearDown rolls back any open transaction and then deletes all six fixture entities in
 * a fresh committed transaction. Group paths are the parent path joined to the name with ::.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Group;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.AddToGroupJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.DeleteGroupJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.RemoveFromGroupJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.SaveGroupInfoJob;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.HashMap;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class GroupTestCase extends TestCase {

  /**
   * The fixture entities below are recreated by setUp for every test and deleted by tearDown.
   */
  Delphi delphi;
  RM_Group groupA;
  RM_Group groupB;
  RM_UnitaryComputerSystem ucs1;
  RM_UnitaryComputerSystem ucs2;
  RM_UnitaryComputerSystem ucs3;
  RM_UnitaryComputerSystem ucs4;

  /**
   * Job manager handed to every job; both constructors create it.
   */
  Esm20JobManager jm = null;

  public GroupTestCase(String s) {
    super(s);
    jm = new Esm20JobManager();
  }

  public GroupTestCase() {
    super(CLASS_NAME);
    jm = new Esm20JobManager();
  }

  public void runTest() throws Throwable {
    super.runTest();
  }


  void log(String s) {
    System.out.println(s);
  }


  //need to set this public so that the junit test runner can find it
  public void testUpdate_SaveGroupInfoJob() {
    try {
      //Need a group
      String origDesc = groupA.getGroup_desc();
      String newdesc = "new " + origDesc;

      HashMap hm = new HashMap();
      hm.put("groupId", groupA.getGroup_path());
      hm.put("groupName", groupA.getGroup_name());
      hm.put("groupDescription", newdesc);

      // Commits the fixture group so it is stored before the job works on it.
      delphi.commitTransaction();

      SaveGroupInfoJob job = new SaveGroupInfoJob("jobName", "jobOwnerType", 30000,
                                          jm, null, "parentJobID", "taskName", hm);
      ESMResult ret = job.execute();
      if (ret != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");

      delphi.beginTransaction();

      // Reads the group back with a new bean keyed by parent and group path, so the check sees
      // stored data rather than the fixture object's own fields.
      RM_Group peabody = new RM_Group(delphi);
      peabody.setParent_path(groupA.getParent_path());
      peabody.setGroup_path(groupA.getGroup_path());
      peabody.getInstance();
      dumpFields("peabody update of Group A", peabody, -1);
      Assert.assertTrue (newdesc.equals(peabody.getGroup_desc()));

      delphi.commitTransaction();
    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail("exception happened");
    }
  }

  //need to set this public so that the junit test runner can find it
  public void testCreate_SaveGroupInfoJob() {
    try {
      HashMap hm = new HashMap();
      // This map carries parentGroupId rather than the groupId that the update test sends.
      hm.put("parentGroupId", groupA.getGroup_path());
      hm.put("groupName", "SomeGroupName");
      hm.put("groupDescription", "SomeGroupDescription");

      //insure that group does *not* exist
      RM_Group grp = new RM_Group(delphi);
      grp.setParent_path(groupA.getGroup_path());
      grp.setGroup_path(groupA.getGroup_path() + "::" + "SomeGroupName");
      // Removes ALL ASSETS::GroupA::SomeGroupName beforehand, so a group left by an earlier run
      // cannot satisfy the check; this delete and the fixture are committed together.
      grp.deleteLogicalEntity();
      delphi.commitTransaction();

      SaveGroupInfoJob job =  new SaveGroupInfoJob("jobName", "jobOwnerType", 30000,
                                           jm, null, "parentJobID", "taskName", hm);
      ESMResult ret = job.execute();
      if (ret != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");

      delphi.beginTransaction();

      RM_Group uberGrp = new RM_Group(delphi);
      uberGrp.setParent_path(groupA.getGroup_path());
      uberGrp.setGroup_path(groupA.getGroup_path() + "::" + "SomeGroupName");
      uberGrp.getInstance();

      Assert.assertTrue ("SomeGroupDescription".equals(uberGrp.getGroup_desc())); 

      delphi.commitTransaction();
    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail("exception happened");
    }
  }

  public void testDeleteGroupJob() {
    try {
      String groupId = groupA.getGroup_path();

      HashMap hm = new HashMap();
      hm.put("groupId", groupId);

      delphi.commitTransaction();

      DeleteGroupJob job = new DeleteGroupJob("jobName", "jobOwnerType", 30000,
                                        jm, null, "parentJobID", "taskName", hm);
      ESMResult ret = job.execute();
      if (ret != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");
      delphi.beginTransaction();
      RM_Group uberGrp = new RM_Group(delphi);
      uberGrp.setGroup_path(groupId);
      // Derives the parent path by cutting at the last ::; for example, ALL ASSETS::GroupA gives
      // ALL ASSETS.
      uberGrp.setParent_path(groupId.substring(0, groupId.lastIndexOf("::")));
      uberGrp.getInstance();
      // The test treats a null description after getInstance as proof of deletion; any stored
      // description means the group is still there.
      if (uberGrp.getGroup_desc() != null) Assert.fail("Didn't delete");
      delphi.commitTransaction();
    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail("exception happened");
    }
  }

  public void testAddToGroupJob() {

    try {
      HashMap hm = new HashMap();
      hm.put("groupIds", new String[] {groupA.getGroup_path()});
      // Only ucs1 and ucs3 are added, so the assertions below expect those two as members of
      // groupA and ucs2 and ucs4 as non-members.
      hm.put("assetIds" , new String[] {ucs1.generateESMOP(), ucs3.generateESMOP()});

      delphi.commitTransaction();
      AddToGroupJob job = new AddToGroupJob( "jobName", "jobOwnerType", 30000,
                                         jm, null, "parentJobID", "taskName", hm);
      ESMResult ret = job.execute();
      if (ret != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");

      Assert.assertTrue (groupA.isGroupMember(ucs1));
      Assert.assertTrue (!groupA.isGroupMember(ucs2));
      Assert.assertTrue (groupA.isGroupMember(ucs3));
      Assert.assertTrue (!groupA.isGroupMember(ucs4));
    } catch(Exception e) {
      e.printStackTrace();
      Assert.fail("exception happened");
    }

  }

  public void testRemoveFromGroupJob() {

    try {
      // With a fresh fixture, ucs1 starts outside groupA, which gives meaning to the later check
      // that it became a member.
      Assert.assertTrue (!groupA.isGroupMember(ucs1));

      HashMap hm = new HashMap();
      String[] aStrings = {groupA.getGroup_path(), groupB.getGroup_path()};
      hm.put("groupIds", aStrings);
      // This map drives the removal job, taking ucs2 out of both groups; it is built here but used
      // only after the add job has run.
      String[] bStrings = {ucs2.generateESMOP()};
      hm.put("assetIds" , bStrings);
      delphi.commitTransaction();

      HashMap addHm = new HashMap();
      addHm.put("groupIds", aStrings);
      addHm.put("assetIds" , new String[] {ucs1.generateESMOP(), ucs2.generateESMOP()});
      // Before the removal, ucs1 and ucs2 are added to both groups, so afterward ucs1 must still
      // be in both and ucs2 in neither.
      AddToGroupJob addJob = new AddToGroupJob("jobName", "jobOwnerType", 30000,
                                             jm, null, "parentJobID", "taskName", addHm);
      if (addJob.execute() != ESMResult.SUCCESS)
        Assert.fail("Didn't add");
      Assert.assertTrue (groupA.isGroupMember(ucs2) && groupB.isGroupMember(ucs2));

      RemoveFromGroupJob job = new RemoveFromGroupJob("jobName", "jobOwnerType", 30000,
                                             jm, null, "parentJobID", "taskName", hm);
      ESMResult ret = job.execute();
      if (ret != ESMResult.SUCCESS)
        Assert.fail("Didn't succeed");

      // Opens a transaction for the membership reads; tearDown rolls it back.
      delphi.beginTransaction();
      Assert.assertTrue (groupA.isGroupMember(ucs1));
      Assert.assertTrue (!groupB.isGroupMember(ucs2));
      Assert.assertTrue (!groupA.isGroupMember(ucs2));
      Assert.assertTrue (groupB.isGroupMember(ucs1));
    } catch(Exception e) {
      e.printStackTrace();
      Assert.fail("exception happened");
    }
  }

  protected void setUp() throws Exception {
    try {
      super.setUp();
      log("***** Starting: " + getName() + " *****");
      delphi = new Delphi();
      delphi.beginTransaction();
      groupA = getGroup("ALL ASSETS", "GroupA");
      groupB = getGroup("ALL ASSETS", "GroupB");
      ucs1 = getUCS("1");
      ucs2 = getUCS("2");
      ucs3 = getUCS("3");
      ucs4 = getUCS("4");

    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail("exception happened");
    }
  }

  protected void tearDown() throws Exception {
    super.tearDown();
    log("***** TearDown: " + getName() + " *****");
    // Rolls back uncommitted work first, then deletes the committed fixture so that rows do not
    // pile up across runs. Unlike setUp, failures here propagate instead of being caught.
    if (delphi.inTransaction()) delphi.rollbackTransaction();
    delphi.beginTransaction();
    ucs1.deleteLogicalEntity();
    ucs2.deleteLogicalEntity();
    ucs3.deleteLogicalEntity();
    ucs4.deleteLogicalEntity();
    groupA.deleteLogicalEntity();
    groupB.deleteLogicalEntity();
    delphi.commitTransaction();
  }

  private RM_Group getGroup(String parentPath, String name) throws DelphiException {
    RM_Group grp = new RM_Group(delphi);
    grp.setGroup_desc("Group for testing");
    grp.setGroup_name(name);
    // The path is parent::name; for example, ALL ASSETS plus GroupA gives ALL ASSETS::GroupA.
    grp.setGroup_path(parentPath + "::" + name);
    grp.setIs_factory(Boolean.FALSE);
    grp.setIs_final(Boolean.FALSE);
    grp.setParent_path(parentPath);
    // Writes within the caller's open transaction; the row persists only once a test commits.
    grp.updateInstance();
    return grp;
  }

  private RM_UnitaryComputerSystem getUCS(String name) throws DelphiException {
    RM_UnitaryComputerSystem ucs = new RM_UnitaryComputerSystem(delphi);
    ucs.setCreationClassName("RM_UnitaryComputerSystem");
    ucs.setElementName("Computer" + name);
    // Element name and name are both Computer plus the suffix; for example, 1 gives Computer1.
    ucs.setName("Computer" + name);
    ucs.setPrimaryOwnerName("tesing stuff owner");
    ucs.updateInstance();
    return ucs;
  }

  public void dumpFields(String label, Object ob, int maxcnt) {
    System.out.print("FOR " + label + " ");
    // Prints the label, then delegates to ServiceJob.dumpFields with the given count.
    ServiceJob.dumpFields(ob, maxcnt);
  }

  public static final String CLASS_NAME  = loadClass("com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest.GroupTestCase").getClass().getName();


  public static void main(String[] args) throws DelphiException {
    TestRunner.run(
      new TestSuite(loadClass("com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest.GroupTestCase")));
  }    

  /**
   * Converts ClassNotFoundException into the unchecked NoClassDefFoundError so that main and the
   * static field initializer need no catch.
   */
  static Class loadClass(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}

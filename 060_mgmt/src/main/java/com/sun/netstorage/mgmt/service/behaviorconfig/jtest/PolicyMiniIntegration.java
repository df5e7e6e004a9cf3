/*
 * Standalone driver that runs analysis behavior configuration jobs against a database reached
 * through one Delphi connection. main builds a filesystem data bean in memory and fills a
 * Properties set of capacity thresholds, then logs them. It then runs a save job to create a
 * configuration and a second save job carrying the returned id to update it. An assignment job
 * then links that id to the filesystem, and main commits at the end. All jobs share one static job
 * manager; the other static helpers seed and clear related records, lower a filesystem's available
 * space, run enabled aggregate rules and print alarms, and main calls none of them.
 */
package com.sun.netstorage.mgmt.service.behaviorconfig.jtest;

import com.sun.netstorage.mgmt.ui.cli.example.StringAlign;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.BasedOn;
import com.sun.netstorage.mgmt.data.databean.cim.ConcreteComponent;
import com.sun.netstorage.mgmt.data.databean.cim.HostedFileSystem;
import com.sun.netstorage.mgmt.data.databean.cim.LocalFileSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AggregateSetBasedRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CapacityAlarm;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskDrive;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskPartition;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ResidesOnVolume;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SolarisUnitaryComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StorageVolume;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TargetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UnixLocalFileSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobManager;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.BehaviorConfigurationAssetAssignmentJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.DeleteBehaviorConfigurationJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.SaveAnalysisBehaviorConfigurationJob;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Saves, updates and assigns an analysis behavior configuration to test
 * Threshold Analysis logic;
 * Should be run as standalone application, not in any servlet container
 */

public class PolicyMiniIntegration implements UIActionConstants {
	/**
	 * Trace category for the tracer shared by every method of this class; each log call also
	 * passes PolicyMiniIntegration.class.
	 */
	protected static final String strTrace = "com.sun.netstorage.mgmt.service.behaviorconfig.PolicyMiniIntegration";
	protected static ESMTracer tracer = new ESMTracer(strTrace);

	/**
	 * One job manager, created when the class loads, is handed to every save, assignment and
	 * delete job built here.
	 */
	static Esm20JobManager jobManager	=	new Esm20JobManager();

	/**
	 * Run the policy template test
	 */

	public static void main(String[] args)
	{
		LocalFileSystem fs = null;
		RM_AssetType assetType = RM_AssetType.FILESYSTEM;
		String policyId = null;
		String myName = "FSAnalysisDescription";
		String description = "FSAnalysisDisplayName";

		// The tracing configuration file named by this ESM property is loaded into the log manager
		// and configUpdate is called before the first traced call, so all later infoESM and
		// severeESM output follows it.
		String tracingConfigFileName =
		    ESMProperties.returnPropertyValue("DataTier_TracingProperties");
		System.out.println("The tracing properties file is: " + tracingConfigFileName);
		ESMLogManager eM = ESMLogManager.getESMLogManager(tracingConfigFileName);
		eM.configUpdate();

		Delphi delphi = new Delphi();

		try
		{
		   // The connection must exist before any data bean is built, because each bean is
		   // constructed on this Delphi.
		   delphi.connectToDatabase();

        	   // The filesystem's keys are derived from its CIM class name: if getCIMClassName
        	   // returned X, CreationClassName is X and CSCreationClassName is "CS_X". main never
        	   // calls updateInstance on this bean.
        	   RM_UnixLocalFileSystem fs1 = new RM_UnixLocalFileSystem(delphi);
		   fs1.setCreationClassName(fs1.getCIMClassName());
                   fs1.setName("NovaFileSystem");
                   fs1.setElementName("NovaFileSystem");
		   fs1.setCSCreationClassName("CS_" + fs1.getCIMClassName());
                   fs1.setCSName("CS_NovaFileSystem");

		   // Each of the three levels uses four keys (Flag, Value, Type, Enabled) with values 5,
		   // 10 and 20 GB, so critical is the lowest; email and pager notification are on and SNMP
		   // and script are off.
		   Properties props = new Properties();

		   props.put("availableFileStorageCriticalFlag", Boolean.TRUE);
		   props.put("availableFileStorageCriticalValue", new Integer(5));
		   props.put("availableFileStorageCriticalType", "GB");
		   props.put("availableFileStorageCriticalEnabled", Boolean.TRUE);
		   props.put("availableFileStorageMajorFlag", Boolean.TRUE);
		   props.put("availableFileStorageMajorValue", new Integer(10));
		   props.put("availableFileStorageMajorType", "GB");
		   props.put("availableFileStorageMajorEnabled", Boolean.TRUE);
		   props.put("availableFileStorageMinorFlag", Boolean.TRUE);
		   props.put("availableFileStorageMinorValue", new Integer(20));
		   props.put("availableFileStorageMinorType", "GB");
		   props.put("availableFileStorageMinorEnabled", Boolean.TRUE);
		   props.put("availableFileStorageNotifyEmailFlag", Boolean.TRUE);
		   props.put("availableFileStorageNotifyEmailAddress", "policy.tester@mail.example");
		   props.put("availableFileStorageNotifyPagerFlag", Boolean.TRUE);
		   props.put("availableFileStorageNotifySnmpFlag", Boolean.FALSE);
		   props.put("availableFileStorageNotifyScriptFlag", Boolean.FALSE);
		   props.put("availableFileStorageNotifyScript", "none");

		   // displayThresholdLevels calls toString on the Minor, Major and Critical Value entries,
		   // so all three keys must be present here or it throws NullPointerException.
		   displayThresholdLevels(props,delphi);

                   // Create the BC
		   policyId = abcFSCreate(props);
		   // A null id means the save job failed or threw, so the transaction is rolled back and
		   // update, assignment and commit are all skipped.
		   if (policyId == null) {
		       delphi.rollbackTransaction();
		       return;
		   }
		   // Update the BC
		   abcFSUpdate(props, policyId);
                   // test Assignment
		   abcAssetAssignment(policyId, fs1, delphi);

                   // The commit happens only when no DelphiException or ESMException escapes. The
                   // update and assignment methods catch their own exceptions, so their failures
                   // still reach this commit.
                   delphi.commitTransaction();
	        } catch (DelphiException de) {
        		// On this branch the exception is only logged, and main ends with neither rollback
        		// nor commit.
        		tracer.exceptionESM(PolicyMiniIntegration.class,Level.SEVERE,  "Error loading factory data" + de.getMessage(), de);
	        } catch (ESMException ee) {
        		tracer.exceptionESM(PolicyMiniIntegration.class,Level.SEVERE,  "Error loading factory data" + ee.getMessage(), ee);
			// The rollback can itself throw; that exception is logged too, so main always returns
			// normally.
			try {
        		delphi.rollbackTransaction();
			} catch (DelphiException deRB) {
        		tracer.exceptionESM(PolicyMiniIntegration.class,Level.SEVERE,  "Error loading factory data" + deRB.getMessage(), deRB);
			}
        	}
	}


	/**
	 * Create an analysis behavior configuration
	 */
	public static String abcFSCreate(Properties props)
	{
		// Every exception, runtime ones included, is caught below and printed, so callers see only
		// a null id, never an exception.
		try {
			tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Started Create AnalysisBehaviorConf. ]]");
		   // Create and update parameters for later use
		   Map params = new HashMap();
		   // This map has no policyId entry, while abcFSUpdate adds one to the same job type with
		   // otherwise matching keys.
		   params.put("name", "A policy name");
		   params.put("description", "A testSaveAnalysisBehaviorConfigurationJob");


		   // The caller's Properties object goes in as a whole under capacityPolicyInfo; main
		   // passes the same object again to the update.
		   params.put("capacityPolicyInfo", props);
		   params.put("defaultFlag", Boolean.FALSE);

		   // add test parameter
		   params.put("esmNavAssetType", RM_AssetType.FILESYSTEM.toString());

		   // The job gets the same fixed job name, owner type, parent id and task name strings as
		   // every other job in this class, with null as its fifth argument.
		   SaveAnalysisBehaviorConfigurationJob sbc = new SaveAnalysisBehaviorConfigurationJob("jobName", "jobOwnerType", 30000,	jobManager, null, "parentJobID", "taskName", params);
	           // Any result other than SUCCESS logs a severe message and returns null before the
	           // new id is read.
	           if (sbc.execute() != ESMResult.SUCCESS) {
			     tracer.severeESM(PolicyMiniIntegration.class, "Didn't succeed in saving analysis BehaviorConfig job");
			     return null;
		   }
		   tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Finished Create AnalysisBehaviorConf. ]]");

		   // getConfigId is read only after execute reports SUCCESS, so the caller gets null
		   // when the save did not succeed.
		   return sbc.getConfigId();
		} catch (Exception ex) {
			// The stack trace goes to standard output rather than to the tracer, and control falls
			// through to the null return.
			ex.printStackTrace(System.out);
		}
		return null;
	}


	/**
	 * Update an analysis behavior configuration
	 */
	public static void abcFSUpdate(Properties props,	String policyId)
	{
		try {
			tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Started Update AnalysisBehaviorConf. ]]");

		   // Create and update parameters for later use
		   Map params = new HashMap();
		   // The id from abcFSCreate selects the configuration to overwrite; a null id is still
		   // placed in the map unchanged.
		   params.put("policyId", policyId);
		   params.put("name", "A different name perhaps");
		   params.put("description", "A testSaveAnalysisBehaviorConfigurationJob_update");


		   params.put("capacityPolicyInfo", props);
		   params.put("defaultFlag", Boolean.FALSE);

		   // add test parameter
		   params.put("esmNavAssetType", RM_AssetType.HOST.toString());


		   SaveAnalysisBehaviorConfigurationJob sbc = new SaveAnalysisBehaviorConfigurationJob("jobName", "jobOwnerType", 30000,	jobManager, null, "parentJobID", "taskName", params);

	           // A failed update is only logged; the method returns nothing, so main goes on to
	           // the assignment and the commit either way.
	           if (sbc.execute() != ESMResult.SUCCESS) {
			     tracer.severeESM(PolicyMiniIntegration.class, "Didn't succeed");
           	   }
		   tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Finished Update AnalysisBehaviorConf. ]]");
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}


	/**
	 * Test Asset Assignment behavior configuration
	 */
	public static void abcAssetAssignment(String policyId, LocalFileSystem fs, Delphi dai)
	{
		try {
			tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Started BC AssetAssignment ]]");

		   // The asset id is generated from the filesystem bean passed in, which in main is the
		   // in-memory bean built there.
		   String fsId = fs.generateESMOP();

		   Map params = new HashMap();
		   // The job takes an array of configuration ids; here it holds exactly the one id created
		   // earlier.
		   params.put("policyIds", new String[]{policyId});
		   params.put("esmNavAssetId", fsId);

		   BehaviorConfigurationAssetAssignmentJob assetAssignment = new BehaviorConfigurationAssetAssignmentJob(
		                "jobName", "jobOwnerType", 30000,	jobManager, null, "parentJobID",
		                "taskName", params);
	           // As in the update, failure is only logged and the caller cannot detect it.
	           if (assetAssignment.execute() != ESMResult.SUCCESS) {
			     tracer.severeESM(PolicyMiniIntegration.class, "Didn't succeed");
           	   }
		   tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Finished BC AssetAssignment ]]");
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}

        }

	/**
	 * Create eSM Management Server data, setting test data
	 */
	public static void initTestData(LocalFileSystem fs, Delphi dai)
				throws DelphiException
        {
		// Builds a host, volume, partition and drive, saves them, then links them to fs through
		// four associations and commits everything in one transaction.
		tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Started init test data ]]");
	  	// Target Type
            RM_TargetType tt = new RM_TargetType(dai);
	    // The target type is saved on its own, before the devices, with the CIM local filesystem
	    // class name.
	    tt.setTargetType("CIM_LocalFileSystem");
	    tt.updateInstance();

            // Create a Computer System
            RM_SolarisUnitaryComputerSystem cs =
                    new RM_SolarisUnitaryComputerSystem(dai);
            // The host's class name and name must be set here because each device copies them into
            // its system keys below.
            cs.setCreationClassName("RM_SolarisUnitaryComputerSystem");
            cs.setName("My Test Host");

            // Create a Storage Volume
            RM_StorageVolume sv = new RM_StorageVolume(dai);
            sv.setSystemCreationClassName(cs.getCreationClassName());
            sv.setSystemName(cs.getName());
            sv.setCreationClassName(sv.getCIMClassName());
            sv.setDeviceID("Test Storage Volume");

            // Create a Partition
            RM_DiskPartition dp = new RM_DiskPartition(dai);
            dp.setSystemCreationClassName(cs.getCreationClassName());
            dp.setSystemName(cs.getName());
            dp.setCreationClassName(dp.getCIMClassName());
            dp.setDeviceID("Test Disk Partition");

            // Create a DiskDrive
            RM_DiskDrive dd = new RM_DiskDrive(dai);
            dd.setSystemCreationClassName(cs.getCreationClassName());
            dd.setSystemName(cs.getName());
            dd.setCreationClassName(dd.getCIMClassName());
            dd.setDeviceID("Test Disk Drive");

            // Save the Data Objects
            cs.updateInstance();
            sv.updateInstance();
            dp.updateInstance();
            dd.updateInstance();

            // Create a HostedFileSystem Association
            HostedFileSystem hfs = new HostedFileSystem(dai);
            // The host is the group and the passed-in filesystem the part.
            hfs.setGroupComponent(cs);
            hfs.setPartComponent(fs);
            hfs.updateInstance();

            // Create a RM_ResidesOnVolume Association
            RM_ResidesOnVolume rbv = new RM_ResidesOnVolume(dai);
            // Together the associations form a chain: the drive contains the partition, the
            // partition underlies the volume and the volume holds the filesystem.
            rbv.setAntecedent(sv);
            rbv.setDependent(fs);
            rbv.updateInstance();

            // Create a BasedOn Association
            BasedOn bo = new BasedOn(dai);
            bo.setAntecedent(dp);
            bo.setDependent(sv);
            bo.updateInstance();

            // Create a ConcreteComponent Association
            ConcreteComponent cc = new ConcreteComponent(dai);
            cc.setPartComponent(dp);
            cc.setGroupComponent(dd);
            cc.updateInstance();

 	    // ESMOM
	    RM_ESMOM dh = new RM_ESMOM(dai);
            dh.setName("myESmom");
	    dh.setCreationClassName("RM_ESMOM");
            dh.updateInstance();

            // This single commit covers every instance saved above and any uncommitted work
            // already pending on dai.
            dai.commitTransaction();
	    tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Finished init test data ]]");
        }

	/**
	 * Set Filesystem Status to trigger Minor Thresholds
	 */
	public static void setFSforMinorThreshold(LocalFileSystem fs, Delphi dai)
		throws DelphiException
	{
            // With main's thresholds, 19 lies below minor (20) and above major (10), so only the
            // minor level is crossed.
            fs.setAvailableSpace(new BigInteger("19"));
            // The update time is refreshed along with the space before the instance is written and
            // committed.
            fs.setUpdateTime(new Date());
            fs.updateInstance();
            dai.commitTransaction();
	    tracer.infoESM(PolicyMiniIntegration.class, "\n\n[[ FileSystem AvailableSpace set to 19 to trigger Minor Threshold Alarm ]]\n");
        }

	/**
	 * Set Filesystem Status to trigger Major Thresholds
	 */
	public static void setFSforMajorThreshold(LocalFileSystem fs, Delphi dai)
		throws DelphiException
	{
            // 9 lies below major (10) and above critical (5) under main's threshold values.
            fs.setAvailableSpace(new BigInteger("9"));
            fs.setUpdateTime(new Date());
            fs.updateInstance();
            dai.commitTransaction();
	    tracer.infoESM(PolicyMiniIntegration.class, "\n\n[[ FileSystem AvailableSpace set to 9 to trigger Major Threshold Alarm ]]\n");
        }

	/**
	 * Set Filesystem Status to trigger Critical Thresholds
	 */
	public static void setFSforCriticalThreshold(LocalFileSystem fs, Delphi dai)
		throws DelphiException
	{
            // 4 lies below critical (5), the lowest of main's three threshold values.
            fs.setAvailableSpace(new BigInteger("4"));
            fs.setUpdateTime(new Date());
            fs.updateInstance();
            dai.commitTransaction();
	    tracer.infoESM(PolicyMiniIntegration.class, "\n\n[[ FileSystem AvailableSpace set to 9 to trigger Critical Threshold Alarm ]]\n");
        }

	/**
	 * This method seeks out all the aggregate set based policy rules and
	 * triggers each enabled one by calling its execute() method.
	 * @param dai	Delphi object
	 * @throws		DelphiException
	 */
	public static void runAllMTPolicies(Delphi dai)
		throws DelphiException
	{
		tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Started runAllMTPolicies ]]");
		// A template bean with only UsesQuery set to false is used to fetch the rule instances.
		RM_AggregateSetBasedRule pr = new RM_AggregateSetBasedRule(dai);
		pr.setUsesQuery(new Boolean(false));
		DataBean[] allPolRules = pr.getMultipleInstances();

		RM_AggregateSetBasedRule spr = null;

		// A null result means no rules were found; only the start and finish messages are logged.
		if(allPolRules != null)
		{
			for(int i = 0;i<allPolRules.length;i++)
			{
				spr = (RM_AggregateSetBasedRule)allPolRules[i];
				// Both checks must pass: the enabled field must be non-null and its value text
				// must equal "Enabled"; equals on the literal tolerates a null value.
				if((spr.getEnabled() != null) && "Enabled".equals(spr.getEnabledValue()))
				{
					tracer.infoESM(PolicyMiniIntegration.class, "\n>>> Found Policy for Threshold Analysis: "+spr.getPolicyRuleName()+"<<<");
					// A failing rule prints its stack trace, and the loop goes on to the next
					// rule.
					try{spr.execute();}catch(Exception e){e.printStackTrace();}
				}
			}
		}
		tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Finished runAllMTPolicies ]]");
	}

	/**
	 * Display Threshold Levels
	 */
        public static void displayThresholdLevels(Properties props, Delphi dai)
	 throws DelphiException
        {
	  // One aligner formats every cell, so all three columns get the same formatting.
	  StringAlign sa = new StringAlign(10,108);
	  StringBuffer sb = new StringBuffer();
	  sb.append(sa.format("Threshold"));
	  sb.append(sa.format("Operator"));
	  sb.append(sa.format("Level"));

	  sb.append("\n");
	  sb.append(sa.format("---------"));
	  sb.append(sa.format("--------"));
	  sb.append(sa.format("-----"));
	  sb.append("\n");

	  // Rows run from Minor to Critical, each reading as the level fired when space drops below
	  // the value, e.g. Minor < 20 for main's properties.
	  sb.append(sa.format("Minor"));
	  sb.append(sa.format("<"));
	  sb.append(sa.format(props.get("availableFileStorageMinorValue").toString()));
	  sb.append("\n");

	  sb.append(sa.format("Major"));
	  sb.append(sa.format("<"));
	  sb.append(sa.format(props.get("availableFileStorageMajorValue").toString()));
	  sb.append("\n");

	  sb.append(sa.format("Critical"));
	  sb.append(sa.format("<"));
	  sb.append(sa.format(props.get("availableFileStorageCriticalValue").toString()));
	  sb.append("\n");

          tracer.infoESM(PolicyMiniIntegration.class, "\n\n"+sb.toString());
        }


	/**
	 * Display the Capacity Alarms
	 */
        public static void displayAlarms(Delphi dai)
	 throws DelphiException
        {
	  // The state, asset type and asset name columns get aligners built with 20, and the numeric
	  // and severity columns get aligners built with 10.
	  StringAlign saState = new StringAlign(20,108);
	  StringAlign saSeverity = new StringAlign(10,108);
	  StringAlign saCurVal = new StringAlign(10,108);
	  StringAlign saThreshVal = new StringAlign(10,108);
	  StringAlign saVTName = new StringAlign(20,108);
	  StringAlign saVTInstanceName = new StringAlign(20,108);
          RM_CapacityAlarm ca = new RM_CapacityAlarm(dai);
          DataBean[] cas = ca.getMultipleInstances();

	  StringBuffer sb = new StringBuffer();
	  sb.append(saState.format("State"));
	  sb.append(saSeverity.format("Severity"));
	  sb.append(saCurVal.format("CurVal "));
	  sb.append(saThreshVal.format("ThreshVal "));
	  sb.append(saVTName.format("AssetType"));
	  sb.append(saVTInstanceName.format("AssetName"));
	  sb.append("\n");

	  sb.append(saState.format("--------------"));
	  sb.append(saSeverity.format("--------"));
	  sb.append(saCurVal.format("-------"));
	  sb.append(saThreshVal.format("---------"));
	  sb.append(saVTName.format("-------------------"));
	  sb.append(saVTInstanceName.format("----------"));
	  sb.append("\n");

	  // With no alarm instances the output is just the two header lines.
	  if (cas != null) {
	      for (int i=0; i<cas.length; i++) {
		  ca = (RM_CapacityAlarm) cas[i];
		  sb.append(saState.format(ca.getStateValue()));
		  sb.append(saSeverity.format(ca.getSeverityValue()));
		  // The alarm and threshold values are converted with toString and padded with a trailing
		  // space, so neither may be null.
		  sb.append(saCurVal.format(ca.getAlarmValue().toString()+" "));
		  sb.append(saThreshVal.format(ca.getThresholdValue().toString()+" "));
		  sb.append(saVTName.format(ca.getAssetType()));
		  sb.append(saVTInstanceName.format(ca.getAssetName()));
		  sb.append("\n");
	      }
	  }
          tracer.infoESM(PolicyMiniIntegration.class, "\n\n"+sb.toString());
        }

	/**
	 * Create a delete job for an analysis behavior configuration
	 */
	public static void deleteBC(String policyId)
	{
		try {
			tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Started Delete BC ]]");

		   // Create and update parameters for later use
		   Map params = new HashMap();
		   // The delete job receives only the configuration id, with none of the name, description
		   // or asset type keys that the save jobs use.
		   params.put("policyId", policyId);

		   DeleteBehaviorConfigurationJob delBC = new DeleteBehaviorConfigurationJob("jobName", "jobOwnerType", 30000,	jobManager, null, "parentJobID", "taskName", params);

		   tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Finished Delete BC ]]");
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}

	/**
	 * Clean up test data created by init method
	 * @param dai	Delphi object to abstract away data access layer
	 * @throws		DelphiException
	 */

	public static void cleanupTestData(Delphi dai)
				throws DelphiException
        {
	    tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Started CleanUp Test Data ]]");
	    Statement stmt = null;
	    Statement stmt1 = null;
	    ResultSet rs = null;
	    ResultSet rs1 = null;
	    ResultSet rs2 = null;

	    try {
        	// Every statement below is created on this connection, which is taken from the same
        	// Delphi the other helpers use.
        	Connection connection = dai.getConnection();
        	StringBuffer buf = new StringBuffer();

        	// 0) select all the tables in the DB.
		buf.append("SELECT table_name FROM cat");
		buf.append(" WHERE table_type = 'TABLE'");
		buf.append("       and table_name not like 'DD_%'");
		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(buf.toString());

			// 1) delete from each table
			while(rs.next()) {
				// Each table name is concatenated into an unconditional delete, so every row of
				// every listed table is removed.
				String tablename = rs.getString("table_name");
				StringBuffer sbb = new StringBuffer("delete from "+tablename);
				// The previous statement is closed before a new one is made, so at most one delete
				// statement is open alongside the query statement.
				if (stmt1 != null) stmt1.close();
				stmt1 = connection.createStatement();
				rs1 = stmt1.executeQuery(sbb.toString());
			      }
			} catch (SQLException ex) {
				// SQL failures are wrapped in DelphiException to match the method's throws clause,
				// which stops the loop at the first failing table.
				throw new DelphiException(ex);
			}

	    } finally {
           	 // Any exception while closing is swallowed, so an exception thrown from the try block
           	 // is the one that reaches the caller.
           	 try{
            		rs.close();
            		stmt.close();
          		rs1.close();
          		stmt1.close();
           	 }catch(Exception ex) {}
           }

	    tracer.infoESM(PolicyMiniIntegration.class, "\n[[ Finished CleanUp Test Data ]]");
	}
}

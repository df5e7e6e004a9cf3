/*
 * Builds sample data and prints it: main connects through Delphi, opens a transaction, saves one
 * file system asset and three capacity alarms that point at it, prints a table of non-hidden
 * capacity alarms through the tracer, and commits. Any exception in those steps prints a message
 * and triggers a rollback instead. The static initializer configures logging and the tracer before
 * any method runs. Four action helpers each pass a Hashtable of parameters to ESMAlarmModelBean
 * and log whether it reported ESMResult.FAILED; main never calls them. Every tracer call shares
 * the lazily cached Class in rmAlarmActionsTestClass.
 */
package com.sun.netstorage.mgmt.ui.cli.example;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CapacityAlarm;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UnixLocalFileSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.ui.beans.ESMAlarmModelBean;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigInteger;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class RM_AlarmActionsTest {

	/**
	 * Key looked up in ESMProperties to get the name of the tracing properties file that the
	 * static initializer loads.
	 */
	static final String MT_TRACING_PROP =
		"MiddleTier_TracingProperties";

	/**
	 * Assigned once in the static initializer, so every static method can log through it after
	 * class loading.
	 */
	static ESMTracer tracer = null;
	static {
		String lfName =
				ESMProperties.
				returnPropertyValue(MT_TRACING_PROP);
		// If the property is absent, lfName is null and string concatenation prints the word
		// "null" here.
		System.out.println("The tracing properties file is: " + lfName);
		ESMLogManager lm = ESMLogManager.getESMLogManager(lfName);
		// configUpdate runs on the log manager before the tracer is constructed on the next line.
		lm.configUpdate();
		tracer = new ESMTracer(
			"com.sun.netstorage.mgmt.data.databean.storedge.rm.jtest.RM_PolicyTest");
	}
	/**
	 * Null until the first tracer call fills it through classForName; every later call reuses the
	 * cached value.
	 */
	static Class rmAlarmActionsTestClass;

	public static void main(String[] args) throws Exception{
		System.out.println("Starting...");

		Delphi myDelphi = new Delphi();

		try {
			myDelphi.connectToDatabase();
			// Connect and begin must come first, so the inserts in CreateAlarms and the read in
			// displayAlarms run inside the same transaction.
			myDelphi.beginTransaction();

			CreateAlarms(myDelphi);
			displayAlarms(myDelphi);

			// Reached only if both steps finish; an exception anywhere before it skips the commit
			// and goes to the rollback below.
			myDelphi.commitTransaction();
		} catch (Exception e) {
			System.out.println("Error Performing Alarm CLI: " + e.getMessage());
			try {
				// A rollback failure is swallowed, so only the first error message is printed and
				// main returns without rethrowing.
				myDelphi.rollbackTransaction();
			} catch (DelphiException e1) {
				// ignore
			}
		}
	}

	public static void CreateAlarms(Delphi myDelphi) throws Exception
	{
		//----------------------------------------
		// Add some alarms to the database for testing
		//----------------------------------------
		RM_CapacityAlarm alarm = new RM_CapacityAlarm(myDelphi);
		// The file system is saved before any alarm, because each alarm copies its class name,
		// name and generated object path.
		RM_UnixLocalFileSystem fileSystem = new RM_UnixLocalFileSystem(myDelphi);

		tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Creating FS Asset...");
		fileSystem.setCreationClassName(fileSystem.getCIMClassName());
		fileSystem.setName("NovaFileSystem");
		fileSystem.setElementName("NovaFileSystem");
		// The CS fields reuse the asset values with a "CS_" prefix, so CSName becomes
		// "CS_NovaFileSystem".
		fileSystem.setCSCreationClassName("CS_" + fileSystem.getCIMClassName());
		fileSystem.setCSName("CS_" + "NovaFileSystem");
		fileSystem.setAvailableSpace(new BigInteger("19"));
		fileSystem.setUpdateTime(new Date());
		fileSystem.updateInstance();

		// The trace message calls this alarm unacknowledged and critical; the code sets state 0
		// and severity 30 for it.
		tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Creating Unacknowledged Critical Alarm...");
		alarm.setCreateTime(new Date());
		alarm.setIsUserClosable(Boolean.TRUE);
		alarm.setOwner("TU100001");
		alarm.setType(RM_AlarmType.FILESYSTEMCAPACITY.getName());
		alarm.setState(new Short((short)0));
		alarm.setSeverity(new Short((short)30));
		alarm.setAssetType(fileSystem.getCIMClassName());
		alarm.setAssetName(fileSystem.getName());
		alarm.setAssetObjectPath(fileSystem.generateESMOP());
		alarm.setThresholdValue(new BigInteger("10"));
		// Each alarm's value sits 10 above its threshold: 20 over 10 here, then 30 over 20 and 40
		// over 30 below.
		alarm.setAlarmValue(new BigInteger("20"));
		alarm.setIsHidden(Boolean.FALSE);
		alarm.updateInstance();

		tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Creating Acknowledged Major Alarm....");
		// A fresh bean is built so that no field set on the previous alarm carries over into this
		// one.
		alarm = new RM_CapacityAlarm(myDelphi);
		alarm.setCreateTime(new Date());
		alarm.setIsUserClosable(Boolean.TRUE);
		alarm.setOwner("TU100001");
		alarm.setType(RM_AlarmType.FILESYSTEMCAPACITY.getName());
		// The trace message calls this one acknowledged and major; it uses state 1 and severity
		// 20.
		alarm.setState(new Short((short)1));
		alarm.setSeverity(new Short((short)20));
		alarm.setAssetType(fileSystem.getCIMClassName());
		alarm.setAssetName(fileSystem.getName());
		alarm.setAssetObjectPath(fileSystem.generateESMOP());
		alarm.setThresholdValue(new BigInteger("20"));
		alarm.setAlarmValue(new BigInteger("30"));
		alarm.setIsHidden(Boolean.FALSE);
		alarm.updateInstance();

		tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Creating Closed Minor Alarm....");
		alarm = new RM_CapacityAlarm(myDelphi);
		alarm.setCreateTime(new Date());
		alarm.setIsUserClosable(Boolean.TRUE);
		alarm.setOwner("TU100001");
		alarm.setType(RM_AlarmType.FILESYSTEMCAPACITY.getName());
		// The trace message calls this one closed and minor; it uses state 2 and severity 10.
		alarm.setState(new Short((short)2));
		alarm.setSeverity(new Short((short)10));
		alarm.setAssetType(fileSystem.getCIMClassName());
		alarm.setAssetName(fileSystem.getName());
		alarm.setAssetObjectPath(fileSystem.generateESMOP());
		alarm.setThresholdValue(new BigInteger("30"));
		alarm.setAlarmValue(new BigInteger("40"));
		alarm.setIsHidden(Boolean.FALSE);
		// Only this third alarm gets a close time and close type, in line with its closed state.
		alarm.setCloseTime(new Date());
		alarm.setCloseType(new Short((short)1));
		alarm.updateInstance();
	}

	/**
	 * Wraps the single ID in a one-element Vector under "alarmId"; the outcome is only logged,
	 * never returned or thrown.
	 */
	public static void AcknowledgeAlarm(String alarmID, Delphi myDelphi) throws Exception
	{
		tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Attempting to Acknowledge Alarm: " + alarmID);
		ESMAlarmModelBean alarmModel = new ESMAlarmModelBean();
		//
		// Set parameters
		//
		Hashtable params = new Hashtable();
		params.put("userId", "tu100001");
		Vector ids = new Vector();
		ids.addElement(alarmID);
		params.put("alarmId", ids);

		// Any result other than ESMResult.FAILED is logged as success.
		if (alarmModel.aknowledgeAlarm(params).equals(ESMResult.FAILED))
		{
			tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Failed To Acknowledge Alarm");
		} else {
			tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Succesfully Acknowledge Alarm");
		}
	}

	public static void SaveAlarmNotes(String alarmID, String notes, Delphi myDelphi) throws Exception
	{
		tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Attempting to Save Alarm Notes for: " + alarmID);
		ESMAlarmModelBean alarmModel = new ESMAlarmModelBean();
		//
		// Set parameters
		//
		Hashtable params = new Hashtable();
		params.put("userId", "tu100001");
		params.put("alarmNotes", notes);
		// Unlike the acknowledge, close and delete helpers, this one passes the ID as a plain
		// String rather than a Vector.
		params.put("alarmId", alarmID); // single alarm

		if (alarmModel.saveAlarmNotes(params).equals(ESMResult.FAILED))
		{
			tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Failed To Save Alarm Notes");
		} else {
			tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Succesfully Saved Alarm Notes");
		}
	}

	/**
	 * Same parameter layout as AcknowledgeAlarm, passed to closeAlarm instead.
	 */
	public static void CloseAlarm(String alarmID, Delphi myDelphi) throws Exception
	{
		tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Attempting to Close Alarm: " + alarmID);
		ESMAlarmModelBean alarmModel = new ESMAlarmModelBean();
		//
		// Set parameters
		//
		Hashtable params = new Hashtable();
		params.put("userId", "tu100001");
		Vector ids = new Vector();
		ids.addElement(alarmID);
		params.put("alarmId", ids);

		if (alarmModel.closeAlarm(params).equals(ESMResult.FAILED))
		{
			tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Failed To Close Alarm");
		} else {
			tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Succesfully Closed Alarm");
		}
	}

	/**
	 * Same parameter layout as AcknowledgeAlarm, passed to deleteAlarm instead.
	 */
	public static void DeleteAlarm(String alarmID, Delphi myDelphi) throws Exception
	{
		tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Attempting to Delete Alarm: " + alarmID);
		ESMAlarmModelBean alarmModel = new ESMAlarmModelBean();
		//
		// Set parameters
		//
		Hashtable params = new Hashtable();
		params.put("userId", "tu100001");
		Vector ids = new Vector();
		ids.addElement(alarmID);
		params.put("alarmId", ids);

		if (alarmModel.deleteAlarm(params).equals(ESMResult.FAILED))
		{
			tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Failed To Delete Alarm");
		} else {
			tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "Succesfully Deleted Alarm");
		}
	}

	/**
	 * Builds the whole table in one StringBuffer: a header row, a dash row, then one row per
	 * fetched alarm.
	 */
	public static void displayAlarms(Delphi myDelphi) throws DelphiException
	{
		//----------------------
		// Display the existing alarms
		//----------------------
		StringAlign short_string_align = new StringAlign(10, 108);
		// The short and medium-short aligners take the same arguments, so their columns format
		// identically; only the long one uses 20 as its first argument.
		StringAlign medium_short_string_align = new StringAlign(10, 108);
		StringAlign long_string_align = new StringAlign(20, 108);
		RM_CapacityAlarm alarm = new RM_CapacityAlarm(myDelphi);
		alarm.setIsHidden(Boolean.FALSE);
		// The fetch is made on a bean whose only field set here is IsHidden = FALSE.
		DataBean[] alarmBeans = alarm.getMultipleInstances();
		StringBuffer sbuffer = new StringBuffer();
		sbuffer.append(long_string_align.format("State"));
		sbuffer.append(medium_short_string_align.format("Severity"));
		// The trailing space in "CurVal " and "ThreshVal " matches the space appended to each
		// value in the data rows.
		sbuffer.append(short_string_align.format("CurVal "));
		sbuffer.append(short_string_align.format("ThreshVal "));
		sbuffer.append(long_string_align.format("AssetType"));
		sbuffer.append(long_string_align.format("AssetName"));
		sbuffer.append(long_string_align.format("Notes"));
		sbuffer.append("\n");
		sbuffer.append(long_string_align.format("--------------"));
		sbuffer.append(medium_short_string_align.format("--------"));
		sbuffer.append(short_string_align.format("-------"));
		sbuffer.append(short_string_align.format("---------"));
		sbuffer.append(long_string_align.format("-------------------"));
		sbuffer.append(long_string_align.format("----------"));
		sbuffer.append(long_string_align.format("--------------"));
		sbuffer.append("\n");

		// If getMultipleInstances returns null, the table holds just the header and dash rows.
		if (alarmBeans != null) {
			for (int i=0; i<alarmBeans.length; i++) {
				alarm = (RM_CapacityAlarm) alarmBeans[i];
				sbuffer.append(long_string_align.format(alarm.getStateValue()));
				sbuffer.append(medium_short_string_align.format(alarm.getSeverityValue()));
				// Calls toString on the alarm value and threshold directly, so every fetched alarm
				// must have both set, as CreateAlarms does.
				sbuffer.append(short_string_align.format(alarm.getAlarmValue().toString() + " "));
				sbuffer.append(short_string_align.format(alarm.getThresholdValue().toString() + " "));
				sbuffer.append(long_string_align.format(alarm.getAssetType()));
				sbuffer.append(long_string_align.format(alarm.getAssetName()));
				// A null note is shown as a single space so the row still has seven columns;
				// CreateAlarms sets no notes, so its alarms take the else branch.
				if (alarm.getNotes() != null) {
					sbuffer.append(long_string_align.format(alarm.getNotes()));
				}
				else
				{
					sbuffer.append(long_string_align.format(" "));
				}
				sbuffer.append("\n");
			}
		}
		// The table is logged in a single tracer call, preceded by two newlines.
		tracer.infoESM(rmAlarmActionsTestClass == null ? (rmAlarmActionsTestClass=classForName("com.sun.netstorage.mgmt.ui.cli.example.RM_AlarmActionsTest")): rmAlarmActionsTestClass, "\n\n" + sbuffer.toString());
	}

	// looks up a class by name, rethrowing a missing class as an error
	static Class classForName(String className) {
		try {
			// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
			// the tracer call sites need no try block.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

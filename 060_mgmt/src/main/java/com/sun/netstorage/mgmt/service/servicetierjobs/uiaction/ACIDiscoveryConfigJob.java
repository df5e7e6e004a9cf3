package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.component.aci.ACIConfigurable;
import com.sun.netstorage.mgmt.component.aci.ACIConfigure;
import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DBDiscoveryParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseDiscoveryTarget;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryHiCommandParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoverySnmpParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryTarget;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HiCommandDiscoveryTarget;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SnmpDiscoveryTarget;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is for the storage discovery configuration job.
 */
public class ACIDiscoveryConfigJob
	extends UIDbJob
	implements UIActionConstants {

	static final String BLANK = "";

	/**
	 * start Date Time:  the date & time that the scheduled discovery scan will start.
	 */
	Date startDateTime;

	/**
	 * Stop Time: the date & time that all scheduled discovery scans will stop.
	 */
	Date stopTime;

	/**
	 * Discovery scan repeat interval key.
	 */
	String repeatIntervalKey;

	/*
	 * ===========================================================================
	 * User input discovery configuration information
	 * ===========================================================================
	 */
	/**
	 * Each entry in the Object array is a HashMap of HiCommand discovery settings.
	 */
	Object[] hiCommandDiscoveryConfig;

	/**
	 * Each entry in the Object array is a HashMap of SNMP discovery settings.
	 */
	Object[] snmpDiscoveryConfig;

	/**
	 * Each entry in the Object array is a HashMap of Oracle database discovery settings.
	 */
	Object[] oracleDBDiscoveryConfig;


	/**
	 * Storage discover configuration job constructor.
	 */
	public ACIDiscoveryConfigJob(
		String esmOpName,
		String opID,
		int parallelism,
		MiddleTierJobService jobService,
		String[] esmOp,
		String defaultParma,
		String username,
		Map input) throws ESMException {

		super(
			esmOpName,
			opID,
			parallelism,
			jobService,
			esmOp,
			defaultParma,
			username,
			input);

			startDateTime = (Date) input.get("startDateTime");
			stopTime = (Date) input.get("stopTime");
			repeatIntervalKey = (String) input.get("repeatIntervalKey");
			snmpDiscoveryConfig =
				(Object[]) input.get("snmpDiscoveryConfig");
			hiCommandDiscoveryConfig =
				(Object[]) input.get("hiCommandDiscoveryConfig");
			oracleDBDiscoveryConfig =
				(Object[]) input.get("oracleDBDiscoveryConfig");
	}	/* ACIDiscoveryConfigJob */


	/**
	 * Actual work to be executed.
	 */
	public ESMResult execute(Delphi delphi) throws ESMException {
		RM_Schedule newSchedule = null;

		/*
		 * ====================================================================
		 * Part 1: Update reference schedule for future discovery
		 * ====================================================================
		 */
		// If start date time exist, then we need to modify the scheduler
		if (startDateTime != null) {
			/*
			 * Create a new schedule with the start time and stop time
			 * converted from local time to GMT
			 */
			// Create schedule
			newSchedule = new RM_Schedule(delphi);
			// Both times are shifted to GMT before being stored; the stop time stays null when
			// none was given, so the schedule carries no end.
			startDateTime = newSchedule.convertDateToGMT(startDateTime);
			if (stopTime != null)
				stopTime = newSchedule.convertDateToGMT(stopTime);
			newSchedule.setName("esm.policy.data.discovery.scan.name");			
			newSchedule.setStartDateTime(startDateTime);
			newSchedule.setStopTime(stopTime);
			newSchedule.setUIRepeatInterval(repeatIntervalKey);
			newSchedule.setEnabled(Boolean.TRUE);   			
			ACIConfigure mitTierOMCI = new ACIConfigure();
			mitTierOMCI.modifySchedule(newSchedule);
		}

		/*
		 * =====================================================
		 * Part 2: Actual call OMC to configure discovery scan configuration
		 * =====================================================
		 */
		ACIConfigurable middleTierOMCI = new ACIConfigurable();

		/*
		 * =========================================================
		 *  SNMP Configurations
		 * =========================================================
		 */
		if (snmpDiscoveryConfig != null) {
			/*
			 * Get all target instances, delete them from RM
			 */
			DataBean[] snmpTrgtOrMgrs =
				middleTierOMCI.getTargetScannerClasses("StorEdge_RM_SnmpDiscoveryTarget");
			// Every existing SNMP discovery entry is deleted for each scanner class before the
			// entries are rebuilt, so the submitted list fully replaces the old set.
			for (int i = 0; i < snmpTrgtOrMgrs.length; i++) {
				// Got the scanner creation class name
				String curScannerCreationClassName =
					((RM_Scanner) snmpTrgtOrMgrs[i]).getCreationClassName();
				//	Create RM_Configurer instance for delete discovery entries
				RM_Configurer currConfigurer = new RM_Configurer(delphi);
				currConfigurer.setScannerCreationClassName(curScannerCreationClassName);
				currConfigurer.deleteMultipleLogicalEntities();
				currConfigurer = null;
			}

			/*
			 * Add SNMP targets
			 */
			for (int i = 0; i < snmpDiscoveryConfig.length; i++) {
				/*
				 *  Get the necessary input using the snmpKeys as the discovery
				 *  configuration key
				 */
				HashMap snmpCfg = (HashMap) snmpDiscoveryConfig[i];
				// getP and getI throw when a key is missing, so one incomplete map aborts the
				// whole job instead of being skipped.
				String snmpComName = getP(snmpCfg, "snmpCommunityName");
				String snmpStartIP = getP(snmpCfg, "snmpStartIP");
				String snmpEndIP = getP(snmpCfg, "snmpEndIP");
				Integer portNum = getI(snmpCfg, "snmpPort");

				// If all necessary input are not given, then we ignore this set of
				// snmp entry.
				// At this moment, we always assume it is a continuise IP range.
				if (snmpComName.length() == 0
					|| snmpStartIP.length() == 0
					|| snmpEndIP.length() == 0
					|| (portNum.intValue()) == 0)
					continue;

				String targetName = "SNMP" + (i + 1)
										+ "::" + snmpStartIP + "-" + snmpEndIP;
				/*
				 * Create RM_SnmpDiscoveryTarget instance
				 */
				RM_DiscoveryTarget snmpTarget = new RM_SnmpDiscoveryTarget(delphi);
				snmpTarget.setName(targetName);
				snmpTarget.setElementName(targetName);
				snmpTarget.setCreationClassName(snmpTarget.getCIMClassName());
				snmpTarget.updateInstance();

				// Now start to use the RM_Configurer taggle the RM scanner
				for (int idx = 0; idx < snmpTrgtOrMgrs.length; idx++) {
					// Each scanner gets its own configurer named after the same target, and that
					// single target instance is added as an asset to all of them.
					RM_Scanner curScanner = (RM_Scanner) snmpTrgtOrMgrs[idx];
					// Create the RM_Configurer
					RM_Configurer currConfigurer = new RM_Configurer(delphi);

					// set the necessary parameter
					currConfigurer.setScannerName(curScanner.getName());
					currConfigurer.setScannerVersion(curScanner.getVersion());
					currConfigurer.setScannerCreationClassName(curScanner.getCreationClassName());
					currConfigurer.setName(targetName);
					currConfigurer.putInstance();

					// Now we want to find its associated RM_DiscoverySnmpParameter instance
					// need to get the multiple instances of the parameter
					ManagedElement[] snmpPara = currConfigurer.getInstancesByRM_TemplateElementCollection(null);

					// get the first snmp parameter instance, otherwise, create one
					RM_DiscoverySnmpParameter currSnmpPara = null;
					// Only the first matching parameter instance is reused; any further ones are
					// left untouched.
					for (int j = 0; j < snmpPara.length; j++) {
						if (snmpPara[j] instanceof RM_DiscoverySnmpParameter) {
							currSnmpPara = (RM_DiscoverySnmpParameter) snmpPara[j];
							break;
						}
					}

					// Need a new instances?
					if (currSnmpPara == null) {
						currSnmpPara = new RM_DiscoverySnmpParameter(delphi);
						currSnmpPara.setName("SNMP" + (i + 1)
												+ "::" + snmpStartIP + "-" + snmpEndIP);
					}

					// update the necessary parameter to currSnmpPara
					currSnmpPara.setCommunityName(snmpComName);
					currSnmpPara.setBeginAddress(snmpStartIP);
					currSnmpPara.setEndAddress(snmpEndIP);
					// Concatenating with the empty string turns the port into its decimal text,
					// e.g. 161 becomes "161".
					currSnmpPara.setPortNumber(BLANK + portNum);

					// Now update the parameter to the RM
					currConfigurer.updateParameter(currSnmpPara);

					// Update schedule if available
					if (newSchedule != null)
						currConfigurer.updateSchedule(newSchedule);

					// Add asset to this manager
					currConfigurer.addAsset(snmpTarget); /* track the result? */
					currConfigurer = null;
				}
			}
		} /* snmp configurations */

		/*
		 * =========================================================
		 *  HiCommand Configurations
		 * =========================================================
		 */
		if (hiCommandDiscoveryConfig != null) {			
			DataBean[] hiCmdTrgtOrMgrs =
				middleTierOMCI.getTargetScannerClasses("StorEdge_RM_HiCommandDiscoveryTarget");
			String hicPrefix = "HiCommand";
			// Starts at -1 so that the first valid entry yields 0; entries skipped for missing
			// input do not advance it, so the numbering has no gaps.
			int hic = -1;
			
			for (int i = 0; i < hiCommandDiscoveryConfig.length; i++) {
				HashMap hiCommandInfo = (HashMap) hiCommandDiscoveryConfig[i];
				String hiComURL = getP(hiCommandInfo, "hiCommandURL");
				String hiComUserName =
					getP(hiCommandInfo, "hiCommandUserName");
				String hiComPassword =
					getP(hiCommandInfo, "hiCommandPassword");

				// If all necessary input are not given, then we ignore this set of
				// hicommand entry.
				if (hiComURL.length() == 0
					|| hiComUserName.length() == 0
					|| hiComPassword.length() == 0)
					continue;

				String targetName = null;
				hic++;
				
				// construct the targetName based on host name or IP
				int start = hiComURL.indexOf('/');
				start+=2;			
				int end = hiComURL.indexOf('/', start);
				// With no further slash the rest of the URL becomes the host part.
				if(end < 1)
					targetName = hicPrefix + (hic + 1) +
						"::" + hiComURL.substring(start);
				else
					targetName = hicPrefix + (hic + 1) +
						"::" + hiComURL.substring(start, end);				

				// Now go through the RM_Scanner and add them
				for (int j = 0; j < hiCmdTrgtOrMgrs.length; j++) {
					RM_Scanner curScanner = (RM_Scanner) hiCmdTrgtOrMgrs[j];
					// Create the RM_Configurer
					RM_Configurer currConfigurer = new RM_Configurer(delphi);

					// set the necessary parameter
					currConfigurer.setScannerName(curScanner.getName());
					currConfigurer.setScannerVersion(curScanner.getVersion());
					currConfigurer.setScannerCreationClassName(curScanner.getCreationClassName());
					currConfigurer.setName(targetName);

					// Now get the instance of this configurer
					ManagedElement currManagedInstance = (ManagedElement) currConfigurer.getInstance();
					// An existing configurer keeps its target and schedule; only its parameter
					// values are refreshed below.
					if (currManagedInstance == null) {
						//	This is the scenario that the configurer instance doesnt exist
						currConfigurer.putInstance();

						// Now we want to find its associated RM_DiscoveryHiCommandParameter instance
						// need to get the multiple instances of the parameter
						ManagedElement[] hicParas =
							currConfigurer.getInstancesByRM_TemplateElementCollection(null);

						// get the first hicommand parameter instance
						RM_DiscoveryHiCommandParameter currHicPara = null;
						for (int k = 0; k < hicParas.length; k++) {
							if (hicParas[k] instanceof RM_DiscoveryHiCommandParameter) {
								currHicPara = (RM_DiscoveryHiCommandParameter) hicParas[k];
								break;
							}
						}

						// Need a new instances?
						if (currHicPara == null) {
							currHicPara = new RM_DiscoveryHiCommandParameter(delphi);
							// The suffix is the scanner index, so parameters made for different
							// scanners carry distinct names.
							currHicPara.setName(
								targetName
									+ "by"
									+ j);
						}

						//	update the necessary parameter to currHicPara
						currHicPara.setServerURL(hiComURL);
						currHicPara.setUsername(hiComUserName);
						currHicPara.setPassword(hiComPassword);

						// Now update the parameter to the RM
						currConfigurer.updateParameter(currHicPara);

						// Update schedule if available
						if (newSchedule != null)
							currConfigurer.updateSchedule(newSchedule);

						// Now create the RM_HiCommandDiscoveryTarget
						RM_DiscoveryTarget currTarget =
							new RM_HiCommandDiscoveryTarget(delphi);
						currTarget.setName(targetName);
						currTarget.setElementName(targetName);
						currTarget.setCreationClassName(currTarget.getCIMClassName());
						currTarget.updateInstance();

						// Add asset
						currConfigurer.addAsset(currTarget); /* track the result? */
					} else {
						//	This is the scenario that the configurer instance already exist
						// get the parameter
						ManagedElement[] hicParas =
							currConfigurer.getInstancesByRM_TemplateElementCollection(null);

						// get the first hicommand parameter instance
						RM_DiscoveryHiCommandParameter currHicPara = null;
						for (int k = 0; k < hicParas.length; k++) {
							if (hicParas[k] instanceof RM_DiscoveryHiCommandParameter) {
								currHicPara = (RM_DiscoveryHiCommandParameter) hicParas[k];
								break;
							}
						}

						// There should be a HiCommand parameter entry which
						// associates with this HiCommand configurer.
						if (currHicPara == null) {
							// An existing configurer without a HiCommand parameter breaks the
							// expected pairing, so the job stops before committing.
							throw new ESMException(
								"Expected RM_DiscoveryHiCommandParameter instance not found for RM_Configurer UIJob_hic"
									+ i);
						}
						// Only update the values that are not the password mask,
						// i.e. the ones that were changed

						// update the necessary parameter to currHicPara
						if (hiComURL.compareTo("********") != 0)
							currHicPara.setServerURL(hiComURL);
						// A field still equal to the mask was never changed, so the stored value
						// is kept; this applies only to configurers that already exist.
						if (hiComUserName.compareTo("********") != 0)
							currHicPara.setUsername(hiComUserName);
						if (hiComPassword.compareTo("********") != 0)
							currHicPara.setPassword(hiComPassword);

						// Now update the parameter to the RM
						currConfigurer.updateParameter(currHicPara);
					}
				}				
			} /* each hic pwd */
			// The 'hic' variable (from constructing targetName) holds the index of
			// the last valid hicommand config for this scan; configurers numbered
			// above hic + 1, the number of the last one, get removed.
			
			for(int i =0 ; i< hiCmdTrgtOrMgrs.length ; i++) {
			//	Create RM_Configurer instance for delete discovery entries
				RM_Configurer currConfigurer = new RM_Configurer(delphi);
					// here, the scanner creation class name is the same for all RM_Configurers
				currConfigurer.setScannerCreationClassName(((RM_Scanner)hiCmdTrgtOrMgrs[0]).getCreationClassName());
				
					// get all RM_Configurer instances for this scanner creation class
				DataBean[] dBars = currConfigurer.getMultipleInstances();
				for(int l = 0; l < dBars.length; l++) {
					currConfigurer = (RM_Configurer) dBars[l];
					String name = currConfigurer.getName();
					// The prefix is removed by length and the host part after "::" is dropped,
					// so "HiCommand2::host" yields the number 2.
					String portion = name.substring(hicPrefix.length());
					int sep = portion.indexOf("::");
					if (sep >= 0)
						portion = portion.substring(0, sep);
					int nnn=0;
					try{
						nnn = Integer.parseInt(portion);
					} catch (NumberFormatException unused){
						continue; //ignore this one
					}
					// Configurers whose number is above the count of valid entries used in this
					// run are removed. With hic still -1 (no valid entry), every parseable one
					// goes.
					if(hic + 1 < nnn) {
						currConfigurer.deleteLogicalEntity();
					}
				}
				dBars = null;
				currConfigurer = null;
			} //hiCmdTrgtOrMgrs length
		} /* hiCommand configurations */

		/*
		 * =========================================================
		 * Oracle Database Configurations
		 * =========================================================
		 */
		if (oracleDBDiscoveryConfig != null) {
			DataBean[] dbTrgtOrMgrs =
				middleTierOMCI.getTargetScannerClasses(
				"StorEdge_RM_DatabaseDiscoveryTarget");
			/*
			 * Get all target instances, delete them first
			 */
			for (int i = 0; i < dbTrgtOrMgrs.length; i++) {
				// Got the scanner creation class name
				String curScannerCreationClassName =
					((RM_Scanner) dbTrgtOrMgrs[0]).getCreationClassName();
				//	Create RM_Configurer instance for delete discovery entries
				RM_Configurer currConfigurer = new RM_Configurer(delphi);
				// Every scanner pass reads the class name from the first scanner, so the same
				// deletion is repeated once per scanner.
				currConfigurer.setScannerCreationClassName(curScannerCreationClassName);
				currConfigurer.deleteMultipleLogicalEntities();
				currConfigurer = null;
			}

			/*
			 * Add database targets, one at a time
			 */
			for (int i = 0; i < oracleDBDiscoveryConfig.length; i++) {
				/*
				 *  Get the necessary input as the discovery configuration
				 */
				HashMap getOracleValueMap = (HashMap) oracleDBDiscoveryConfig[i];
				String oracleDBTNSFilePath =
					getP(getOracleValueMap, "oracleDBTNSFilePath");

				// If all necessary input are not given, then we ignore this set of
				// Database entry.
				if (oracleDBTNSFilePath.length() == 0)
					continue;
				// Unlike SNMP, the name holds only the position, e.g. the second map gives
				// "Oracle_Discovery_Scan2".
				String targetName = "Oracle_Discovery_Scan" + (i + 1);

				/*
				 * Create RM_DatabaseDiscoveryTarget instance
				 */
				RM_DiscoveryTarget dbTarget = new RM_DatabaseDiscoveryTarget(delphi);
				dbTarget.setName(targetName);
				dbTarget.setElementName(targetName);
				dbTarget.setCreationClassName(dbTarget.getCIMClassName());
				dbTarget.updateInstance();

				// Now start to use the RM_Configurer taggle the RM scanner
				for (int idx = 0; idx < dbTrgtOrMgrs.length; idx++) {
					RM_Scanner curScanner = (RM_Scanner) dbTrgtOrMgrs[idx];

					// Create the RM_Configurer
					RM_Configurer currConfigurer = new RM_Configurer(delphi);

					// set the necessary parameter
					currConfigurer.setScannerName(curScanner.getName());
					currConfigurer.setScannerVersion(curScanner.getVersion());
					currConfigurer.setScannerCreationClassName(
						curScanner.getCreationClassName());
					currConfigurer.setName("Oracle_Discovery_Scan" + (i + 1));
					currConfigurer.putInstance();

					// Now we want to find its associated RM_DBDiscoveryParameter instance
					// need to get the multiple instances of the parameter
					ManagedElement[] dbPara =
						currConfigurer.getInstancesByRM_TemplateElementCollection(null);

					// get the first database parameter instance, otherwise, create one
					RM_DBDiscoveryParameter currDbPara = null;
					for (int j = 0; j < dbPara.length; j++) {
						if (dbPara[j] instanceof RM_DBDiscoveryParameter) {
							currDbPara = (RM_DBDiscoveryParameter) dbPara[j];
							break;
						}
					}

					// Need a new instances?
					if (currDbPara == null) {
						currDbPara = new RM_DBDiscoveryParameter(delphi);
						currDbPara.setName("Oracle_Discovery_Scan" + (i + 1)
												+ "by" + idx);
					}

					// update the necessary parameter to currDbPara
					currDbPara.setOraTNSNamesPath(oracleDBTNSFilePath);

					// Now update the parameter to the RM
					currConfigurer.updateParameter(currDbPara);

					// Update schedule if available
					if (newSchedule != null)
						currConfigurer.updateSchedule(newSchedule);

					// Add asset to this manager
					currConfigurer.addAsset(dbTarget);
					/* track the return result? */
					currConfigurer = null;
				}
			}
		} /* Oracle DB configurations */

		/*
		 * ================================
		 * Commit everything agains the OMCI 
		 * ================================
		 */
		delphi.commitTransaction();


		/*
		 *	Now synchronize RM configuration data back to ESM
		 */
		ACISynchronize dataSynchronize = new ACISynchronize();
		// Runs only after the commit, so the synchronization sees the new configuration.
		dataSynchronize.synchronizeESMOMs();
		return ESMResult.SUCCESS;
	}


	/* Audits the action.
	 * @param result -- the result of the action.
	 */
	public void audit(ESMResult result) {
		// A LinkedHashMap keeps the audit entries in insertion order: schedule first, then each
		// group by index.
		Map auditInfo = new LinkedHashMap();

		/*
		 * Audit information for schedule
		 */
		auditInfo.put("startDateTime", startDateTime);
		auditInfo.put("stopTime", stopTime);
		auditInfo.put("repeatIntervalKey", repeatIntervalKey);

		/*
		 * Audit information for SNMP configuration
		 */
		if (snmpDiscoveryConfig != null) {
			for (int i = 0; i < snmpDiscoveryConfig.length; i++) {
				Map snmpEntry = (Map) snmpDiscoveryConfig[i];
				//	index the snmp entries numerically
				int creationCount = i + 1;
				auditInfo.put(
					getAuditKeyString("snmpCommunityName", creationCount),
					getAuditString(snmpEntry, "snmpCommunityName"));
				auditInfo.put(
					getAuditKeyString("snmpStartIP", creationCount),
					getAuditString(snmpEntry, "snmpStartIP"));
				auditInfo.put(
					getAuditKeyString("snmpEndIP", creationCount),
					getAuditString(snmpEntry, "snmpEndIP"));
				auditInfo.put(
					getAuditKeyString("snmpPort", creationCount),
					getAuditString(snmpEntry, "snmpPort"));
			}
		}

		/*
		 * Audit information for HiCommand configuration
		 */
		if (hiCommandDiscoveryConfig != null) {
			for (int i = 0; i < hiCommandDiscoveryConfig.length; i++) {
				Map hicEntry = (Map) hiCommandDiscoveryConfig[i];
				//	index the hicommand entries numerically
				int creationCount = i + 1;

				auditInfo.put(
					getAuditKeyString(
						"hiCommandURL",
						creationCount),
					getAuditString(hicEntry, "hiCommandURL"));
				auditInfo.put(
					getAuditKeyString(
						"hiCommandUserName",
						creationCount),
					getAuditString(hicEntry, "hiCommandUserName"));
				// never write the password itself to the audit log
				auditInfo.put(
					getAuditKeyString(
						"hiCommandPassword",
						creationCount),
					getAuditString(hicEntry, "hiCommandPassword").length() == 0
						? BLANK : "********");
			}
		}

		/*
		 * Audit information for Database configuration
		 */
		if (oracleDBDiscoveryConfig != null) {
			for (int i = 0; i < oracleDBDiscoveryConfig.length; i++) {
				Map oracleDbEntry = (Map) oracleDBDiscoveryConfig[i];
				// Index the oracle entries numerically
				int creationCount = i + 1;
				auditInfo.put(
					getAuditKeyString(
						"oracleDBTNSFilePath",
						creationCount),
					getAuditString(oracleDbEntry, "oracleDBTNSFilePath"));
			}
		}

		// Audit reads the raw input maps, so it also lists entries that execute skipped as
		// incomplete.
		super.audit(result, auditInfo);
	}

	/**
	 * Helper method for getting a String from an HashMap
	 * (which is always the case in the discovery scan arrays)
	 *
	 * @param param:  the HashMap
	 * @param key:  the key
	 *
	 * @return String:  the value stored, or a non-null entry for sure
	 *
	 * @throws DelphiException:  if the return is null and so forth
	 */
	String getP(HashMap param, String key)
		throws DelphiException {
		// A non-String value fails here with a ClassCastException, not with a DelphiException.
		String result = (String) param.get(key);
		if (result == null) {
			throw new DelphiException("Expected key '"
										+ key + "' to be present!",
				"esm.delphi.error.delphiexception");
		} else {
			// Trimmed, so input made only of whitespace counts as empty and the entry is skipped.
			return result.trim();
		}
	}

	/**
	 * Helper method for getting a Integer from an HashMap
	 * (which is always the case in the discovery scan arrays)
	 *
	 * @param param:  the HashMap
	 * @param key:  the key
	 *
	 * @return Integer:  the value stored, or a non-null entry for sure
	 *
	 * @throws DelphiException:  if the return is null and so forth
	 */
	Integer getI(HashMap param, String key)
		throws DelphiException {
		Object result = param.get(key);
		// A port given as text is rejected; only an Integer value passes.
		if (result != null && result instanceof Integer) {
			return (Integer) result;
		} else {
			throw new DelphiException("Expected key '"
										+ key + "' to be present! (as Integer)",
				"esm.delphi.error.delphiexception");
		}
	}

	/**
	 * Helper method for getting the value from an HashMap
	 * for the audit log.
	 *
	 * @param param:  the HashMap
	 * @param key:  the key
	 *
	 * @return String:  the value stored, or ""
	 */
	String getAuditString(Map param, String key) {
		Object result = param.get(key);
		if (result == null) {
			result = BLANK;
		}
		// Works for any value type, so the Integer port is logged as its decimal text.
		return result.toString().trim();
	}


	/**
	 * This is a pretty print utility to generate the keys for the audit log.
	 * The parameters that shows up on the audit is sometimes in a big table.
	 * So I want to relate it back to where it came from.
	 * E.g., snmpStartIP1, snmpStartIP2, etc...
	 *
	 * @param key:  the key
	 * @param index:  the "array" index
	 *
	 * @return String:  the Pretty Printed return.
	 */
	String getAuditKeyString(String key, int index) {
		// The one-based position is appended, e.g. "snmpPort" and 2 give "snmpPort2".
		return key + index;
	}


}

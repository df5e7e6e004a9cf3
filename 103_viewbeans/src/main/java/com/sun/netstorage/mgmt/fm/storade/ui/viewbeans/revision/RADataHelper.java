/*
 * Static helpers that read revision-analysis patch-upgrade reports and asset reports for the
 * upgrade pages. populateUpgradeTableModel writes one action-table row per report device and gives
 * each row a composite key of ip, name, patch ID and synopsis, in that order; RAUpgradeViewBean
 * later splits that key by position. getDisks takes the FRUs of one device and patch and keeps the
 * names that look like disks. getVolumes builds a map from array to disk to volume names from the
 * asset report, and getVolumeNames reads that map. Disk names from both sources go through the
 * same "d0" rewrite, so they are written the same way.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.Component;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgrade;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeDevice;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.AlarmConstants;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DelimUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.util.StringUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.AssetsDataHelper;
import com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.RackDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RADataHelper {
	private static final String ALARM_HREF = "alarmHREF";

	private static final String ALARM = "alarms";

	private RADataHelper() {
	}

	/**
	 * Whole-string match of "u", digits, "d", digits: "u1d12" matches, while "u1d12s" and "disk3"
	 * do not.
	 */
	private static final Pattern pattern;

	static {
		pattern = Pattern.compile("u([0-9])+d([0-9])+");
	}

	private static boolean isDisk(String name) {
		Matcher matcher = pattern.matcher(name);
		return matcher.matches();
	}

	/**
	 * Replaces every "d0" in the name. For example, "u2d03" becomes "u2d3".
	 */
	private static String convertToStoradeFormat(String name) {
		String s = name.replaceAll("d0","d");
		return s;
	}

	private static String VOL_KEY = "fruDiskVolName"; // NOI18N

	/**
	 * Returns a map of array name to a map of disk name to an ArrayList of volume names. Only
	 * logical components whose ID starts with "volume." are fetched, one getComponent call each.
	 */
	static Map getVolumes() {
		Map arrays = new HashMap();
		try {
			String summaryID = RackDataHelper.getSummaryID();

			AssetResultDocument.AssetResult assetResult =
				com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.Getter.getReportDetails(summaryID);

			AssetContent content = assetResult.getReport().getContent();
			AssetLogical logical = content.getLOGICAL();

			Component[] lComponents = logical.getCOMPONENTArray();
			for (int j = 0; j < lComponents.length; j++) {
				String id = lComponents[j].getID();

				// Restricting prefix to "volume." otherwise other
				// components of type COMPONENT will also come
				if (id != null && id.startsWith("volume.")) {

					ComponentResultDocument.ComponentResult result =
						com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.Getter.getComponent(summaryID, id);
					ComponentContent componentContent = result.getReport().getContent();

					ComponentContent.Value[] values = componentContent
							.getValueArray();
					if (values != null) {
						for (int k = 0; k < values.length; k++) {
							String prop = values[k].getID();
							String value = values[k].getStringValue();
							// A value whose ID contains ".physicalDisk." names a disk. The array
							// is the text before the first '.', and the disk is the text after the
							// last '.', rewritten. For example, "arr1.x.u1d05" gives array "arr1"
							// and disk "u1d5". A value with no dot leaves both null and is skipped
							// below.
							if (prop.indexOf(".physicalDisk.") != -1) {
								String disk=null;
								String array=null;
								String volumeName=null;

								int lastIndex = value.lastIndexOf('.');
								int index = value.indexOf('.');

								if (lastIndex != -1) {
									disk = value.substring(lastIndex + 1);
									disk = convertToStoradeFormat(disk);
								}

								if (index != -1) {
									array = value.substring(0, value
											.indexOf('.'));
								}

								volumeName = AssetsDataHelper.getComponentName(result,summaryID,id);

								// The first disk of a new array creates the inner map. Volume
								// lists keep duplicates if the same volume names a disk twice.
								if ((disk != null) && (array != null)
										&& (volumeName != null)) {
									Map disks = (Map) arrays.get(array);
									if (disks == null) {
										disks = new HashMap();
										ArrayList volumes = new ArrayList();
										volumes.add(volumeName);
										disks.put(disk, volumes);
										arrays.put(array, disks);
									} else {
										ArrayList volumes = (ArrayList) disks
												.get(disk);
										if (volumes == null) {
											volumes = new ArrayList();
											disks.put(disk, volumes);
										}
										volumes.add(volumeName);
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any exception ends the whole scan, including one from a null property ID or value.
			// The caller still gets whatever was collected before it.
			ex.printStackTrace();
		}
		return arrays;
	}

	/**
	 * Returns null rather than an empty array when the array or disk is not in the map, so callers
	 * must check for null.
	 */
	static String[] getVolumeNames(Map arrays, String array, String disk){
		String [] volumes = null;
		Map disks = (Map)arrays.get(array);
		if(disks != null){
			ArrayList volumeList = (ArrayList)disks.get(disk);
			if(volumeList != null){
				volumes = new String[volumeList.size()];
				volumeList.toArray(volumes);
			}

		}
		return volumes;
	}

	public static String getUpgradeReportDate(
		PatchUpgradeReportResultDocument.PatchUpgradeReportResult result) {

		String date = null;
		if (result != null) {
			PatchUpgrade pu = result.getPATCHUPGRADEREPORT();
			date = (pu != null) ? pu.getDATE() : null;
		}
		return date;
	}

	/**
	 * A report counts as present only when its date is non-null and non-empty. The page uses this
	 * to pick which sections to show.
	 */
	public static boolean containsReport(
		PatchUpgradeReportResultDocument.PatchUpgradeReportResult
			result) {

		boolean doContainReport = false;
		if (result != null) {
			PatchUpgrade pu = result.getPATCHUPGRADEREPORT();
			String d = (pu != null) ? pu.getDATE() : null;
			if ((d != null) && !("".equals(d))) {
				doContainReport = true;
			}
		}
		return doContainReport;
	}

	/**
	 * Only devices whose name equals array and whose patch ID equals patchID contribute FRUs, and
	 * every matching device adds its FRUs. A FRU is kept only if its rewritten name passes isDisk.
	 * With no match the result is an empty array, never null.
	 */
	public static String[] getDisks(
		PatchUpgradeReportResultDocument.PatchUpgradeReportResult
			result, String patchID, String array) {

		ArrayList disksList = new ArrayList();

		if (result != null) {
			PatchUpgrade pu = result.getPATCHUPGRADEREPORT();
			if (pu != null) {
				PatchUpgradeDevice[] pd = pu.getDEVICEArray();
				for (int i = 0; i < pd.length; i++) {
					String name = pd[i].getNAME();
					String pID = pd[i].getPATCHID();
					if((name != null) && (pID != null) && name.equals(array) && (pID.equals(patchID))){
						PatchUpgradeFRU[] frus = pd[i].getFRUArray();
						if(frus != null) {
							for (int j = 0; j < frus.length; j++) {
								if (frus[j].getNAME() != null){
									String fruName = convertToStoradeFormat(frus[j].getNAME());
									if(isDisk(fruName)){
										disksList.add(fruName);
									}
								}
							}
						}
					}
				}
			}
		}
		String [] disks = new String[disksList.size()];
		disksList.toArray(disks);
		return disks;
	}

	public static void populateUpgradeTableModel(
		PatchUpgradeReportResultDocument.PatchUpgradeReportResult
			result, ActionTableModel raTableModel, Locale locale,
				RequestContext requestContext) throws IllegalArgumentException {

		if (result != null) {
			PatchUpgrade pu = result.getPATCHUPGRADEREPORT();
			if (pu != null) {
				PatchUpgradeDevice[] pd = pu.getDEVICEArray();
				ArrayList keysList = new ArrayList();
				if (pd != null) {
					for (int i = 0; i < pd.length; i++) {
						// The model is expected to hold one row already, so a new row is appended
						// only from the second device on. The setValue calls below write to the
						// current row.
						if (i != 0) {
							raTableModel.appendRow();
						}
						String name = pd[i].getNAME();
						String ip = pd[i].getIP();
						String patchID = pd[i].getPATCHID();
						String patchSynopsis = pd[i].getPATCHSYNOPSIS();
						String key = new StringBuffer().append(
								pd[i].getTYPE()).append(":").append(
										pd[i].getKEY()).toString();
						String alarmSev = pd[i].getALARMSEVERITY();

						// Both alarm columns are cleared first. A severity that is missing,
						// unparsable (the exception is swallowed) or outside 1 to 3 then leaves
						// the row with no alarm link or icon.
						raTableModel.setValue(ALARM_HREF, null);
						raTableModel.setValue(ALARM,null);
						try{
							int severity = Integer.parseInt(alarmSev);
							String str = DelimUtil.compose(ALARM_HREF,new String[]{key,name});
							if (severity == 1) {
								raTableModel.setValue(ALARM_HREF,str);
								raTableModel.setValue(ALARM, AlarmConstants.getSeverityObject(1));
							} else if (severity == 2) {
								raTableModel.setValue(ALARM_HREF,str);
								raTableModel.setValue(ALARM, AlarmConstants.getSeverityObject(2));
							} else if (severity == 3){
								raTableModel.setValue(ALARM, AlarmConstants.getSeverityObject(3));
								raTableModel.setValue(ALARM_HREF,str);
							}
						}
						catch(Exception ex){
							// keep calm...continue..
						}

						// The position of each field in this key matters. handleApplyButtonRequest
						// reads index 0 as the IP, and handleViewAffectedVolumesRequest reads
						// indexes 1 to 3 as name, patch ID and synopsis. One key is added per row,
						// in row order.
						keysList.add(DelimUtil.aggregate(new
								String[]{ip,name,patchID,patchSynopsis}));
						raTableModel.setValue("nameStr", name);
						raTableModel.setValue("nameStrHREF",key);
						raTableModel.setValue("ipStr",ip);
						raTableModel.setValue("patchIDStr",StringUtil.toBlank(patchID));
						raTableModel.setValue("patchSynopsisStr",StringUtil.toBlank(
								patchSynopsis));

						PatchUpgradeFRU[] frus = pd[i].getFRUArray();
						// FRU names are joined with "<br>", each followed by " (CLASS)" when it
						// has a class. For example, this gives "u1d5 (disk)<br>u1d6". A FRU with a
						// null name is skipped.
						String s = "";
						if(frus != null){
							for (int j = 0; j < frus.length; j++) {
								if (frus[j].getNAME() != null){
									String fruName = convertToStoradeFormat(frus[j].getNAME());
									s = new StringBuffer().append(s).append(fruName).toString();
									if (frus[j].getCLASS() != null &&
										!"".equals(frus[j].getCLASS())){
										s=new StringBuffer().append(s).append(" (").append(
											frus[j].getCLASS()).append(")").toString();
									}
									if ((j != (frus.length -1))){
										s=new StringBuffer().append(s).append("<br>").toString();
									}
								}
							}
						}
						raTableModel.setValue("fruStr",
								StringUtil.toBlank(s));
					}
				}
				// Keys are set even when there are no devices, in which case the array is empty.
				String [] keysArray = new String[keysList.size()];
				keysList.toArray(keysArray);
				raTableModel.setKeys(keysArray);
			}
		}
	}

}

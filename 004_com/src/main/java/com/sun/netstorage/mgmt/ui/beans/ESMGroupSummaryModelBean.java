/*
 * Supplies table and property data for the group, group-management, fabric, zone, all-groups and
 * all-fabrics summary pages. getSummaryTableLayout first resolves the group path from the context:
 * on the group-management page an ephemeral path wins, and ENTERPRISE is the default. It may then
 * rename the inherited reportName by path and page, builds the UID that keys the query criteria,
 * replaces stale GroupPath, ESMClassName and ParentPath filters with fresh ones, and asks the data
 * helper for the layout. getDetailPagePropertyData resolves the path the same way, loads the one
 * matching group through a Delphi connection and returns name, path, alarm and description rows.
 * The setters take effect only on calls made after them.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.OutOfBoundsException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.AlarmInfo;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.TableProviderException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PagingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SortingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The Group summary Model bean that extends the
 * ESM Report Model bean. This class is used for all the
 * Group, Group-Management, Zone and Fabric summary related
 * tasks
 *
 */
public class ESMGroupSummaryModelBean
	extends ESMReportModelBean
	implements PagingTableProvider, SortingTableProvider, UIActionConstants {

	/**
	 * The default container type
	 */
	private int reportType = 2;

	/**
	 * default group is "ENTERPRISE"
	 */
	private String defaultGroupPath = "ENTERPRISE";

	/**
	 * recurse groups
	 */
	private boolean recurseGroups = false;

	/**
	 * The constructor
	 */
	public ESMGroupSummaryModelBean(FrameworkContext ctx)
		throws TableProviderException {

		super(ctx);
	}

	/**
	 * This method returns the TableLayout for the Group Summary table
	 *
	 * @return TableLayout
	 * @throws ModelBeanException if any error occurs
	 */
	public TableLayout getSummaryTableLayout() throws ModelBeanException {
		try {
			String groupPath =
				(String) getPresentationTierContext().get("esmNavGroupId");
			String page = getPresentationTierContext().getCurrentPageName();
			// On the group-management page, a non-empty "esmNavGroupPathEph" overrides
			// esmNavGroupId.
			if (page.equals("esm.page.groupmanagement")) {
				if (getPresentationTierContext().containsKey("esmNavGroupPathEph")) {
					String temp =
						(String) getPresentationTierContext().get("esmNavGroupPathEph");
					if (temp != null && temp.length() !=0) {
						groupPath = temp;
					}
				}
			}

			// if groupPath value is not specified, use default value
			if (null == groupPath || 0 == groupPath.length()) {
				groupPath = defaultGroupPath;
			}

			boolean allFabrics = false;
			// The exact path "ENTERPRISE::ALL FABRICS" maps ListGroups to ListFabrics and
			// GroupSummary to AllFabricsSummary. This exact path does not contain the trailing
			// "::" tested next, so the two branches never both match.
			if (groupPath.equals("ENTERPRISE::ALL FABRICS")) {

			  if (reportName.equals("ListGroups")) {
			    reportName = "ListFabrics";
			  }

			  if (reportName.equals("GroupSummary")) {
			    reportName = "AllFabricsSummary";
			  }

			  allFabrics = true;
			}

			boolean fabric = false;
			// A path under all fabrics, such as "ENTERPRISE::ALL FABRICS::F1", names one fabric:
			// ListGroups becomes ListZones and GroupSummary becomes FabricSummary.
			if (groupPath.indexOf("ENTERPRISE::ALL FABRICS::") != -1) {

            if (reportName.equals("ListGroups")) {
                reportName = "ListZones";
            }

			if (reportName.equals("GroupSummary")) {
			  reportName = "FabricSummary";
			}

              fabric = true;
			}

			boolean allGroups = false;
			if (groupPath.equals("ENTERPRISE::ALL GROUPS")) {

			  if (reportName.equals("GroupSummary")) {
			    reportName = "AllGroupsSummary";
			  }

			  allGroups = true;
			}

			boolean zone = false;
			// The zone page overrides the fabric flag, so the class filter below uses the zone
			// class even for a fabric path.
			if (page.equals("esm.page.zone")) {
                fabric = false;
                zone = true;
			}


			// The UID is built after the renames above, so it carries the final report name
			// together with session, page and report type; every criteria lookup below uses it.
			this.uid =
				new UID(getPresentationTierContext().getSessionID(),
						getPresentationTierContext().getCurrentPageName(),
							"",
							this.reportType,
							this.reportName);

			// remove previous GroupPath, ESMClassName and ParentPath filters before adding
	        // so the query does not have old filter values
	        boolean found = false;

	        RM_Filter[] filters =
	            this.dataHelper.getQueryCriteria(this.uid).getFilters();

	        // The loop walks backwards so that removeFilter(i) cannot shift entries not yet
	        // visited; any filter named GroupPath, ESMClassName or ParentPath is dropped before
	        // new ones are added.
	        for (int i = filters.length - 1; i > -1; i--) {
	            if ("GroupPath".equals(filters[i].getName())) {
	                found = true;
	            }

	            if ("ESMClassName".equals(filters[i].getName())) {
	                found = true;
	            }

	            if ("ParentPath".equals(filters[i].getName())) {
	                found = true;
	            }

	            if (found) {
	                this.dataHelper.getQueryCriteria(this.uid).removeFilter(i);
	                found = false;
	            }
	        }

	        if (reportName.equals("GroupSummary") || reportName.equals("FabricSummary")
	                || reportName.equals("ListZones")) {
	            // With recursion on, LIKE "ENTERPRISE::G1::%" matches only paths below G1, not G1
	            // itself; without it the match is an exact "=".
	            String groupPathValue = groupPath;
	             // Each new filter is added at index equal to the current count, which appends it,
	             // so getFilter(length - 1) returns the filter just added and gets its calculation
	             // SQL. The path is quoted through toSQLStringLiteral.
	             if(recurseGroups == true) {
	                groupPathValue = groupPath + "::%";
	            }
    	        // add a filter to be added to the where clause for the query
            	this.dataHelper.getQueryCriteria(this.uid).addFilter(
            			"G.group_path",
    	                this.dataHelper.getQueryCriteria(this.uid).getFilters().length,
    	                recurseGroups? "LIKE" : "=",
    	                groupPathValue,
    	                "",
    	                "AND",
    	                "GroupPath",
    	                0);

    	        // set the calculation SQL to be added to the result set
            	this.dataHelper.getQueryCriteria(this.uid).getFilter(
    	                this.dataHelper.getQueryCriteria(this.uid).getFilters().length - 1)
    	                .setCalculationSQL(toSQLStringLiteral(groupPathValue));
	        }

			 if (fabric || zone) {
			 	String fabricName;
			 	// ListZones or the zone page selects the zone group class; otherwise the fabric
			 	// group class is used. The class name is a constant, so it is quoted without
			 	// escaping.
			 	if(reportName.equals("ListZones") || zone) {
			 		fabricName = "StorEdge_RM_ZoneGroup";
         		} else {
			 		fabricName = "StorEdge_RM_FabricGroup";
		 		}
                // add a filter to be added to the where clause for the query
		        this.dataHelper.getQueryCriteria(this.uid).addFilter(
		        		"G.ESMClassName",
			               	this.dataHelper.getQueryCriteria(this.uid).getFilters().length,
		               		"=",
							fabricName,
			               	"",
			               	"AND",
			               	"ESMClassName",
			               	0);

                // set the calculation SQL to be added to the result set
			    this.dataHelper.getQueryCriteria(this.uid).getFilter(
			               	this.dataHelper.getQueryCriteria(this.uid).getFilters().length - 1)
							.setCalculationSQL("'" + fabricName + "'");
			 }

			 // The management list shows direct children only: rows whose ParentPath equals the
			 // resolved path.
			 if (reportName.equals("GroupManagementList")) {
             	String groupManageValue = groupPath;
			    // add a filter to be added to the where clause for the query
			    this.dataHelper.getQueryCriteria(this.uid).addFilter(
				    	"G.ParentPath",
				       	this.dataHelper.getQueryCriteria(this.uid).getFilters().length,
				       	"=",
				       	groupManageValue,
				       	"",
				       	"AND",
				       	"ParentPath",
				       	0);

				// set the calculation SQL to be added to the result set
                this.dataHelper.getQueryCriteria(this.uid).getFilter(
				    this.dataHelper.getQueryCriteria(this.uid).getFilters().length - 1)
				    .setCalculationSQL(toSQLStringLiteral(groupManageValue));
			 }

	        // Results come back 25 rows per page; an out-of-range size surfaces as
	        // OutOfBoundsException below.
	        this.dataHelper.setPageSize(this.uid, 25);

			this.tableLayout =
				processSummaryTableLayout(this.dataHelper.getConfigData(
						this.uid));

			return this.tableLayout;
		} catch (InvalidUIDException e) {
			if (tracer.isSevere()) {
				tracer.severeESM(this, "Error getting table layout", e);
			}
			throw new TableProviderException(e);
		} catch (OutOfBoundsException e) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Error setting the page size", e);
            }
			throw new TableProviderException(e);
		} catch (DelphiException e) {
			if (tracer.isSevere()) {
				tracer.severeESM(this, "Delphi Error while getting table layout", e);
			}
			throw new TableProviderException(e);
        }
	}

	/**
	 * This method will return the property data for the group detail
	 * page
	 * @return ArrayList
	 * @throws TableProviderException
	 */
	public ArrayList getDetailPagePropertyData() throws TableProviderException {
		// Each row is a Hashtable with name, display-name and value keys; rows are added in
		// display order.
		ArrayList list = new ArrayList();
		String groupPath = (String) getPresentationTierContext().get("esmNavGroupId");
		String page = getPresentationTierContext().getCurrentPageName();
		if (page.equals("esm.page.groupmanagement")) {
			if (getPresentationTierContext().containsKey("esmNavGroupPathEph")) {
				String temp = (String) getPresentationTierContext().get("esmNavGroupPathEph");
				if (temp != null && temp.length() !=0) {
					groupPath = temp;
				}
			}
		}

		// if groupPath value is not specified, use default value
		if (null == groupPath || 0 == groupPath.length()) {
			groupPath = defaultGroupPath;
		}

    	Delphi delphi = null;

		try {

			// A new connection is opened on each call and closed in the finally block, on every
			// exit path.
			delphi = new Delphi();
			RM_AbstractGroup group = new RM_AbstractGroup(delphi);

			group.setGroup_path(groupPath);

			// The group is looked up by example on group_path. No match or several matches is
			// logged, and an empty list is returned.
			DataBean[] groups = group.getMultipleInstances();

			// we are expecting only one group
            if (groups == null || groups.length != 1) {
                if (tracer.isSevere()) {
	               tracer.severeESM(this, "No/More than one group matches " + groupPath);
                }
                return list;
            }

			RM_AbstractGroup child = (RM_AbstractGroup) groups[0];

			Hashtable row = new Hashtable();
			Hashtable hostNameRow = new Hashtable();
			hostNameRow.put(
				"esm.framework.property.table.name.key",
				"GroupName");

			// The label depends on context: a single fabric path gets the fabric label, the zone
			// page gets the zone label, and anything else gets the plain group label.
			if (groupPath.indexOf("ENTERPRISE::ALL FABRICS::") != -1) {
				hostNameRow.put(
						"esm.framework.property.table.displayname.key",
						"ESM.Table.ReportType.Group.FabricName");
		    } else if (page.equals("esm.page.zone")) {
		    	hostNameRow.put(
						"esm.framework.property.table.displayname.key",
						"ESM.Table.ReportType.Group.ZoneName");
		    } else {
		    	hostNameRow.put(
				"esm.framework.property.table.displayname.key",
				"ESM.Table.ReportType.Group.Name");
		    }

			String tmp = child.getGroup_display_name();
			hostNameRow.put(
				"esm.framework.property.table.value.key",
				tmp);

				list.add(hostNameRow);

			// Only non-factory groups get a path row.
			if(child.getIs_factory().toString().toLowerCase().equals("false")){
				Hashtable groupNameRow = new Hashtable();
					groupNameRow.put("esm.framework.property.table.name.key",
							"GroupPath");
					groupNameRow.put(
							"esm.framework.property.table.displayname.key",
							"ESM.Table.ReportType.Group.GroupPath");

					String s = child.getGroup_path();
					// The first two segments are removed: "ENTERPRISE::ALL GROUPS::G1::G2" has
					// "::" at 10 and 22, so the row shows "G1::G2". A path with fewer than two
					// separators is shown unchanged.
					int tmpIndex = s.indexOf("::");
					int startIndex = s.indexOf("::", tmpIndex + 2);
					if (startIndex != -1) {
						s = s.substring(startIndex + 2);
					}
					groupNameRow.put(
							"esm.framework.property.table.value.key",
							s);
					list.add(groupNameRow);
			}

			// Alarm rows are skipped on the group-management page; the others follow the TreeMap's
			// key order.
			if (!page.equals("esm.page.groupmanagement")) {
				java.util.TreeMap alarms = child.getAlarmCounts();

				Set alarmSet = alarms.entrySet();
				Iterator it = alarmSet.iterator();

				String major = "";
				String critical = "";

				while (it.hasNext()) {
					Map.Entry mapEntry = (Map.Entry) it.next();

					AlarmInfo alarmInfo = new AlarmInfo();
					String alarmName = (String) mapEntry.getKey();
					tmp = mapEntry.getValue().toString();

					// An empty count becomes 0; any other non-numeric count makes parseInt throw.
					if ("".equals(tmp)) {
						tmp = "0";
					}

					alarmInfo.setAlarmCount(Integer.parseInt(tmp.toString()));

					// "Critical" is tested first, so a name containing both words gets 2; names
					// with neither get 4.
					if (alarmName.indexOf("Critical") != -1) {
						alarmInfo.setSeverity(2);
					} else if (alarmName.indexOf("Major") != -1) {
						alarmInfo.setSeverity(3);
					} else {
						alarmInfo.setSeverity(4);
					}

					Hashtable groupDetailRow = new Hashtable();

					groupDetailRow.put("esm.framework.property.table.name.key",
								alarmName);
					groupDetailRow.put(
								"esm.framework.property.table.displayname.key",
								"ESM.Table.ReportType.Group." + alarmName);

					// Each alarm row links to the alarm summary page, scoped to this group by path
					// and name with the severity as a string. The asset attributes are set to
					// null.
					Action action = new Action();
					ActionAttributeArray aa = new ActionAttributeArray();

					Target target = new Target();
					target.setType(TargetTypeType.PAGE);
					target.setContent("esm.page.alarmsummary");
					action.setTarget(target);

					ActionAttribute aa1 = new ActionAttribute();
					aa1.setAttributeName("esmNavAssetType");
					aa1.setAttributeValue("esm.common.reporttype.alarms");
					aa.addActionAttribute(aa1);

					//alarmSeverity
					String s;
					s = new Integer(alarmInfo.getSeverity()).toString();
					aa1 = new ActionAttribute();
					aa1.setAttributeName("alarmSeverity");
					aa1.setAttributeValue(s);
					aa.addActionAttribute(aa1);

					//alarmAssetType
					aa1 = new ActionAttribute();
					aa1.setAttributeName("alarmAssetType");
					aa1.setAttributeValue(null);
					aa.addActionAttribute(aa1);

					//esmNavGroupId
					aa1 = new ActionAttribute();
					aa1.setAttributeName("esmNavGroupId");
					aa1.setAttributeValue(child.getGroup_path());
					aa.addActionAttribute(aa1);

					//esmNavGroupName
					aa1 = new ActionAttribute();
					aa1.setAttributeName("esmNavGroupName");
					aa1.setAttributeValue(child.getGroup_name());
					aa.addActionAttribute(aa1);

					//esmNavAssetId
					aa1 = new ActionAttribute();
					aa1.setAttributeName("esmNavAssetId");
					aa1.setAttributeValue(null);
					aa.addActionAttribute(aa1);

					//esmNavAssetName
					aa1 = new ActionAttribute();
					aa1.setAttributeName("esmNavAssetName");
					aa1.setAttributeValue(null);
					aa.addActionAttribute(aa1);

					action.setActionAttributeArray(aa);

					alarmInfo.setAlarmAction(action);
					groupDetailRow.put(
							"esm.framework.property.table.value.key",
							alarmInfo);

					list.add(groupDetailRow);
				}
			}

			String groupDesc = child.getGroup_desc();

			// A missing description is shown as an empty string, so the description row is always
			// the last row.
			if (groupDesc == null) {
					groupDesc = "";
			}

			Hashtable groupDescRow = new Hashtable();

			groupDescRow.put("esm.framework.property.table.name.key",
								"Description");
			groupDescRow.put(
					"esm.framework.property.table.displayname.key",
					"ESM.Table.ReportType.Group.Description");
			groupDescRow.put(
					"esm.framework.property.table.value.key",
					groupDesc);

			list.add(groupDescRow);

		} catch (DelphiException e) {
			if (tracer.isSevere()) {
				tracer.severeESM(this, "Delphi Error while getting property table layout", e);
			}
			throw new TableProviderException(e);
        } finally {
        	 try {
				 if (delphi != null) {
					 // A failed disconnect is logged without checking the trace level and is not
					 // rethrown, so the list is still returned.
					 delphi.disconnectFromDatabase();
				 }
		    	} catch (DelphiException e) {
					tracer.severeESM(this, "Unable to disconnect from Database!", e);
	    		}
		}

		return list;
	}


	public void setDefaultGroupPath(String ds) {
		// This path is used whenever the context gives no group path or an empty one.
		defaultGroupPath = ds;
	}

	/**
	 * Returns the value as a quoted SQL string literal.
	 */
	private static String toSQLStringLiteral(String value) {
		// Single quotes are doubled: O'Brien becomes 'O''Brien'. A null value throws.
		return "'" + value.replaceAll("'", "''") + "'";
	}

   public void setRecurseGroups(String value)  {
       try {
           // Only "true", ignoring case, gives true; any other text, null included, gives false.
           recurseGroups = Boolean.valueOf(value).booleanValue();
       } catch (Exception e) {
           recurseGroups = false;
       }
   }

   public void setReportType(String g) {
		// Read when the UID is built; a non-numeric value throws and leaves the previous type in
		// place.
		this.reportType = Integer.parseInt(g);
	}
}

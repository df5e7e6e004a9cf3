/*
 * Specializes the database-internal capacity aggregate rule. init ties the rule to the DBSERVER
 * asset type, the DATABASEINTERNALCAPACITY alarm type and two measured asset attributes.
 * addAssetSource extends an RM_Criteria query with the DatabaseTemplate source, a
 * StorEdge_RM_ElementBehaviorConfig link and four result columns. toString formats the rule's main
 * policy properties.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;

public class RM_DatabaseInternalCapacityAggSetRule extends RM_DatabaseInternalCapacityAggSetRule_BASE {
	public static final com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType ALARMTYPE = com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.DATABASEINTERNALCAPACITY;
	public static final RM_AssetType ASSETTYPE = RM_AssetType.DBSERVER;

	public static final String MEASURED_ATTRIB_AVAILABLE = "Asset.DBDataCapAvailable";
	public static final String MEASURED_ATTRIB_PERUSED = "Asset.PerDBDataCapConsumed";

	public RM_DatabaseInternalCapacityAggSetRule(Delphi delphi) {
		super(delphi);
		init();
	}

	/**
	 * Calls only super(), not init(), so a bean built this way gets no asset type, alarm type or
	 * measured attributes from this class.
	 */
	public RM_DatabaseInternalCapacityAggSetRule() {
		super();
	}

	protected RM_DatabaseInternalCapacityAggSetRule(String className, Delphi delphi) {
		super(className, delphi);
		init();
	}

	private void init() {
		init(ASSETTYPE, ALARMTYPE, MEASURED_ATTRIB_AVAILABLE, MEASURED_ATTRIB_PERUSED);
	}

	protected void addAssetSource(RM_Criteria c, String assetNamedAlias) throws DelphiException {
		c.addSource("DatabaseTemplate", assetNamedAlias, false, 1);
		// Joins the asset alias to a configuration alias (alias plus BC) through a link alias
		// (alias plus BClink), pairing DBServerESMOP on the Element side with ESMObjectPath on the
		// Configuration side.
		c.addAssociationSource("StorEdge_RM_ElementBehaviorConfig", assetNamedAlias + "BClink",
			"Element", assetNamedAlias, false, "DBServerESMOP",
			"Configuration", assetNamedAlias + "BC", false, "ESMObjectPath");

		// New columns are numbered from the current column count, so with three existing columns
		// they take indices 3 to 6.
		int i = c.getColumns().length;
		c.addColumn(assetNamedAlias + "ID", assetNamedAlias + ".DBServerESMOP", i++);
		c.addColumn(assetNamedAlias + "Name", assetNamedAlias + ".Name", i++);
		// These two columns name the alias Asset literally, matching MEASURED_ATTRIB_AVAILABLE and
		// MEASURED_ATTRIB_PERUSED, whatever assetNamedAlias is.
		c.addColumn("CurrentValue", "Asset.DBDataCapAvailable", i++);
		c.addColumn("DerivedValue", "Asset.PerDBDataCapConsumed", i++);

	}

	public String toString() {
		String str = null;
		str = "CreationClassName: " + getCreationClassName() + "\n";
		str += "PolicyRuleName   : " + getPolicyRuleName() + "\n";
		str += "AlarmType        : " + getAlarmType() + "\n";
		str += "Enabled          : " + getEnabledValue() + "\n";
		str += "ConditionListType: " + getConditionListTypeValue() + "\n";
		str += "ExecutionStrategy: " + getExecutionStrategyValue() + "\n";
		str += "SequencedActions : " + getSequencedActionsValue() + "\n\n";
		return str;
	}
}

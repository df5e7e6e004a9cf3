/*
 * Defines a capacity aggregation rule bean for file-system assets with file-system-capacity
 * alarms. Each constructor either sets the rule's primary fields and calls getInstance, or passes
 * a Delphi to the base and then runs init with the asset type, alarm type and two measured
 * attribute names. addAssetSource extends a caller-supplied RM_Criteria with a file-system source,
 * an association to its behavior configuration and four result columns. Those columns are appended
 * after whatever columns the criteria already holds. toString renders a fixed set of rule
 * properties as labelled lines.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;

public class RM_FileSystemCapacityAggSetRule extends RM_FileSystemCapacityAggSetRule_BASE {
    /**
     * Alarm type passed to both setPrimaryFields and init, so instances built through the
     * non-private constructors share this alarm type.
     */
    public static final com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType ALARMTYPE =
	com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.FILESYSTEMCAPACITY;

    public static final RM_AssetType ASSETTYPE = RM_AssetType.FILESYSTEM;

    /**
     * These attribute names go to init and are also the source expressions of the CurrentValue and
     * DerivedValue columns, so changing one changes both uses.
     */
    public static final String MEASURED_ATTRIB_AVAILABLE = "Asset.AvailableSpace";

    public static final String MEASURED_ATTRIB_PERUSED = "Asset.PercentCapUsed";

    /**
     * Being private, this constructor keeps outside code from building a rule without either a
     * policy rule name or a Delphi.
     */
    private RM_FileSystemCapacityAggSetRule() {}

    public RM_FileSystemCapacityAggSetRule(String policyRuleName)
    throws DelphiException {
	// The rule name and the fixed alarm and asset types are set before getInstance is called.
	setPrimaryFields(policyRuleName, ALARMTYPE, ASSETTYPE);
	getInstance();
    }

    public RM_FileSystemCapacityAggSetRule(Delphi delphi) {
	super(delphi);
	init();
    }

    protected RM_FileSystemCapacityAggSetRule(String beanName, Delphi delphi) {
	super(beanName, delphi);
	init();
    }

    private void init() {
	// Argument order is asset type, alarm type, then the available-space and percent-used
	// attribute names.
	init(ASSETTYPE, ALARMTYPE, MEASURED_ATTRIB_AVAILABLE, MEASURED_ATTRIB_PERUSED);
    }

    protected void addAssetSource(RM_Criteria criteria, String parameterSourcePrefix)
    throws DelphiException {
	// Source parameter passdown for the bean.
	criteria.addSource("FileSystemTemplate", parameterSourcePrefix, false, 1);

	// Association linking the file system to its behavior configuration.
	criteria.addAssociationSource("StorEdge_RM_ElementBehaviorConfig",
		      parameterSourcePrefix+"BClink",
		      "Element",
		      parameterSourcePrefix,
		      false,
		      "FileSystemESMOP",
		      "Configuration",
		      parameterSourcePrefix+"BC",
		      false,
		      "ESMObjectPath");
	    
	// Asset id, name and measured values
	int seqNo = criteria.getColumns().length;
	// Sequence numbers continue from the current column count, e.g. with 3 existing columns the
	// four new columns get 3, 4, 5 and 6.
	criteria.addColumn(parameterSourcePrefix+"ID", parameterSourcePrefix+".FileSystemESMOP", seqNo++);
	criteria.addColumn(parameterSourcePrefix+"Name", parameterSourcePrefix+".Name", seqNo++);
	// The measured values come from the Asset attributes, not the prefixed source: available space
	// becomes CurrentValue and percent used becomes DerivedValue.
	criteria.addColumn("CurrentValue", MEASURED_ATTRIB_AVAILABLE, seqNo++);
	criteria.addColumn("DerivedValue", MEASURED_ATTRIB_PERUSED, seqNo++);

    }

    /**
     * Builds label-aligned text of seven rule properties, one per line, with an extra newline
     * after the last so consecutive dumps are separated by a blank line.
     */
    public String toString() {
	Object thr = null;

	try {
	    String s = "CreationClassName: " + getCreationClassName() + "\n";
	    s += "PolicyRuleName   : " + getPolicyRuleName() + "\n";
	    s += "AlarmType        : " + getAlarmType() + "\n";
	    s += "Enabled          : " + getEnabledValue() + "\n";
	    s += "ConditionListType: " + getConditionListTypeValue() + "\n";
	    s += "ExecutionStrategy: " + getExecutionStrategyValue() + "\n";
	    s += "SequencedActions : " + getSequencedActionsValue() + "\n\n";

	    return s;
	} finally {

	}
    }

}

/*
 * Rule bean that fixes a database external-capacity alarm on DB server assets, built on the
 * generated rule base class. Its constants supply the asset type, the alarm type and two measured
 * attribute paths. Both Delphi constructors pass these to the inherited four-argument init.
 * addAssetSource adds a database template source and its behavior-config join to a criteria, then
 * appends four result columns. toString prints the main rule fields one per line.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;

public class RM_DatabaseExternalCapacityAggSetRule
    extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseExternalCapacityAggSetRule_BASE {

        public static final RM_AlarmType ALARMTYPE = RM_AlarmType.DATABASEEXTERNALCAPACITY;
        public static final RM_AssetType ASSETTYPE = RM_AssetType.DBSERVER;
        /**
         * These two attribute paths go to init and also become the CurrentValue and DerivedValue
         * column expressions in addAssetSource.
         */
        public static final String MEASURED_ATTRIB_AVAILABLE = "Asset.MinFSAvailSpace";
        public static final String MEASURED_ATTRIB_PERUSED = "Asset.MaxFSPerCapUsed";

   /**
    * Creates a new object with the specified Delphi object.
    *
    * @param delphi Delphi object to create object with.
    */
    public RM_DatabaseExternalCapacityAggSetRule(Delphi delphi) {
        super(delphi);
        init();
    }

   /**
    * Creates a new object with the null Delphi object.
    */
    public RM_DatabaseExternalCapacityAggSetRule() {
        // Unlike the other two constructors, this one does not call init, so the constants are not
        // applied here.
        super();
    }

    /**
     * Creates a new object with the specified Delphi object and class name.
     *
     * @param className className to create object with.
     * @param delphi Delphi object to create object with.
     */
    protected RM_DatabaseExternalCapacityAggSetRule(String className, Delphi delphi) {
        super(className, delphi);
        init();
    }

        private void init() { // setup shared by the Delphi constructors above
                init(ASSETTYPE, ALARMTYPE, MEASURED_ATTRIB_AVAILABLE, MEASURED_ATTRIB_PERUSED);
        }

        /**
         * Every alias is built from cpr; for example, cpr "A" gives the source "A", the config
         * alias "ABC", the link "ABClink", and the columns "AID" and "AName".
         */
        protected void addAssetSource(RM_Criteria crit, String cpr)
        throws DelphiException {
                crit.addSource("DatabaseTemplate", cpr, false, 1);
                StringBuffer sBuf = new StringBuffer();
                String cpr_bc = sBuf.append(cpr).append("BC").toString();
                // setLength(0) clears the shared buffer before each new string, so one alias does
                // not carry text from the previous one.
                sBuf.setLength(0); String assoc_b2dbs = sBuf.append(cpr).append("BClink").toString();
                // Joins the cpr source's DBServerESMOP value, playing the Element role, to the
                // config source's ESMObjectPath, playing the Configuration role.
                crit.addAssociationSource("StorEdge_RM_ElementBehaviorConfig", assoc_b2dbs, "Element", cpr, false, "DBServerESMOP", "Configuration", cpr_bc, false, "ESMObjectPath");
                // Column numbering starts at the current column count, so new columns go after
                // existing ones; with two existing columns, the four new ones take indexes 2 to 5.
                int curCol = crit.getColumns().length;
                sBuf.setLength(0); String cname = sBuf.append(cpr).append("ID").toString();
                sBuf.setLength(0); String adbas = sBuf.append(cpr).append(".").append("DBServerESMOP").toString();
                crit.addColumn(cname, adbas, curCol++);
                sBuf.setLength(0); cname = sBuf.append(cpr).append("Name").toString();
                sBuf.setLength(0); adbas = sBuf.append(cpr).append(".").append("Name").toString();
                crit.addColumn(cname, adbas, curCol++);
                crit.addColumn("CurrentValue", MEASURED_ATTRIB_AVAILABLE, curCol++);
                crit.addColumn("DerivedValue", MEASURED_ATTRIB_PERUSED, curCol++);
        }

    /**
     * The labels are padded so the colons line up, and each value comes from the inherited
     * getters.
     */
    public String toString() {
        StringBuffer sbuf = null;
        StringBuffer buff = new StringBuffer();
        buff.append("CreationClassName");
        buff.append(": ");
        buff.append(getCreationClassName());
        buff.append("\n");
        buff.append("PolicyRuleName");
        buff.append("   : ");
        buff.append(getPolicyRuleName());
        buff.append("\n");
        buff.append("AlarmType");
        buff.append("        : ");
        buff.append(getAlarmType());
        buff.append("\n");
        buff.append("Enabled");
        buff.append("          : ");
        buff.append(getEnabledValue());
        buff.append("\n");
        buff.append("ConditionListType");
        buff.append(": ");
        buff.append(getConditionListTypeValue());
        buff.append("\n");
        buff.append("ExecutionStrategy");
        buff.append(": ");
        buff.append(getExecutionStrategyValue());
        buff.append("\n");
        buff.append("SequencedActions");
        buff.append(" : ");
        buff.append(getSequencedActionsValue());
        buff.append("\n\n");
        String rc = buff.toString();
        return rc;
    }
}

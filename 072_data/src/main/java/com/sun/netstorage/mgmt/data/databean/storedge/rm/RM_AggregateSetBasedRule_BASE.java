package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * Bean for StorEdge_RM_AggregateSetBasedRule; keys come from RM_PolicyRule, as nothing is added
 * to keyNames here.
 */
public class RM_AggregateSetBasedRule_BASE extends RM_PolicyRule {

    public RM_AggregateSetBasedRule_BASE(Delphi delphi) {
        this("StorEdge_RM_AggregateSetBasedRule", delphi);
    }

    public RM_AggregateSetBasedRule_BASE() {
        this("StorEdge_RM_AggregateSetBasedRule", null);
    }

    protected RM_AggregateSetBasedRule_BASE(String className, Delphi delphi) {
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public String getAlarmType() {
        return (String) getProperty("AlarmType");
    }

    public void setAlarmType(String newValue) throws DelphiException {
        setProperty("AlarmType", newValue);
    }

    public String getAssetType() {
        return (String) getProperty("AssetType");
    }

    public void setAssetType(String newValue) throws DelphiException {
        setProperty("AssetType", newValue);
    }

    /**
     * True when the rule runs its own query; false when it runs the queries of its child rules.
     */
    public Boolean getUsesQuery() {
        return (Boolean) getProperty("UsesQuery");
    }

    public void setUsesQuery(Boolean newValue) throws DelphiException {
        setProperty("UsesQuery", newValue);
    }
}

/*
 * Creates capacity alarms for a policy rule: the long-valued createCapacityAlarm checks that the
 * alarm type matches the kind of asset, stores the threshold and current value on this bean, then
 * hands off to the inherited createAlarm. The TreeMap form pulls those two numbers as strings out
 * of a rule context and delegates to it. Type mismatches and storage errors surface as an
 * ExtendedBeanException carrying the alarm type and asset name.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;

import java.math.BigInteger;
import java.util.TreeMap;

/**
 * Customized code for the RM_CapacityAlarm bean lives here
 */
public class RM_CapacityAlarm extends RM_CapacityAlarm_BASE
{
    public RM_CapacityAlarm(
        Delphi db)
    {
        super(db);
    }

    protected RM_CapacityAlarm(
        String cimClass,
        Delphi db)
    {
        super(cimClass, db);
    }

    public void createCapacityAlarm(
        DataBean dataBean, RM_AlarmType type, RM_AlarmSeverity severity,
        long lThreshold, long lCurrentValue)
                throws ExtendedBeanException
    {
        // Placeholders left in the exception messages when reading the type name or asset name
        // below fails with DelphiException.
        String strType = "<error>";
        String strAssetName = "<error>";

        try
        {
            // For the exception chances are we might blow up
            // getting these values but it shouldn't stop our attempt.
            strType = type.getName();
            strAssetName = dataBean.getAssetName();
        }
        catch (DelphiException de)
        {
            // ignore
        }

        // Make sure the alarm type fits the kind of element
        if (type == RM_AlarmType.FILESYSTEMCAPACITY)
        {
            if (!RM_AssetType.FILESYSTEM.isInstance(dataBean))
            {
                throw new ExtendedBeanException.PolicyAlarmCreateFailedBadAssetType(
                    strType, strAssetName, RM_AssetType.FILESYSTEM.toString(), null);
            }
        }
        else if (type == RM_AlarmType.DATABASEEXTERNALCAPACITY
            || type == RM_AlarmType.DATABASEINTERNALCAPACITY)
        {
            if (!RM_AssetType.DBSERVER.isInstance(dataBean))
            {
                throw new ExtendedBeanException.PolicyAlarmCreateFailedBadAssetType(
                    strType, strAssetName, RM_AssetType.DBSERVER.toString(), null);
            }
        }
        else
        {
            throw new ExtendedBeanException.PolicyAlarmCreateFailed(strType, strAssetName, null);
        }

        try
        {
            // actually create the alarm
            this.setThresholdValue(BigInteger.valueOf(lThreshold));
            this.setAlarmValue(BigInteger.valueOf(lCurrentValue));

            this.createAlarm(dataBean, type, severity, false);
        }
        catch (DelphiException de)
        {
            throw new ExtendedBeanException.PolicyAlarmCreateFailed(strType, strAssetName, de);
        }
    }

    /**
     * Variant that reads the threshold and current value from a context map.
     * @param dataBean
     * @param type
     * @param severity
     * @param context
     * @throws ExtendedBeanException
     */
    public void createCapacityAlarm(
        DataBean dataBean, RM_AlarmType type, RM_AlarmSeverity severity,
        TreeMap context) throws ExtendedBeanException
    {
        // The available-space threshold wins over the percent one; a context holding both "500"
        // and "80" gives a threshold of 500, and the percent entry is read only when the first is
        // absent.
        String strThreshold = (String)context.get(RM_AggregateSetBasedRule.CONTEXT_INFO_AVAILABLE_THRESHOLD);

        if (strThreshold == null)
        {
            strThreshold = (String)context.get(RM_AggregateSetBasedRule.CONTEXT_INFO_PERCENT_THRESHOLD);
        }
        String strCurrentValue = (String)context.get(RM_AggregateSetBasedRule.CONTEXT_INFO_CURRENT_VALUE);

        // A missing or non-numeric entry makes Long.parseLong throw NumberFormatException here,
        // before any check or write.
        this.createCapacityAlarm(
            dataBean, type, severity,
            Long.parseLong(strThreshold),
            Long.parseLong(strCurrentValue));
    }


}

package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * Generated base for the analysis behavior configuration bean; the subclass adds the direct
 * stored-procedure read of alarm properties.
 */
public class RM_AnalysisBehaviorConfig_BASE extends RM_BehaviorConfig
{
    protected RM_AnalysisBehaviorConfig_BASE (String beanName, Delphi delphi)
    {
        super(beanName, delphi);
    }

    /**
     * Create an instance of RM_AnalysisBehaviorConfig_BASE that is already connected to a
     * <code>Delphi</code> session
     *
     * @param delphi    <code>Delphi</code> session
     */
    public RM_AnalysisBehaviorConfig_BASE (Delphi delphi)
    {
        this("StorEdge_RM_AnalysisBehaviorConfig", delphi);
    }

    /**
     * Create an instance of RM_AnalysisBehaviorConfig_BASE that is not connected to a
     * {@link com.sun.netstorage.mgmt.data.databean.Delphi}
     * session. Use this constructor to force authentication when invoking a
     * method on the bean instance.
     */
    public RM_AnalysisBehaviorConfig_BASE ()
    {
        this("StorEdge_RM_AnalysisBehaviorConfig", null);
    }

    // Initialization block
    {
        // Adds no key names of its own, so the key list is whatever the parent bean supplied.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * ESM Class Name MAX.
     * @return String Value of property ESMClassName
     */
    public String getESMClassName ()
    {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName (String ESMClassName) throws DelphiException
    {
        setProperty("ESMClassName", ESMClassName);
    }

    /**
     * ESM Object Path MAX.
     * @return String Value of property ESMObjectPath
     */
    public String getESMObjectPath ()
    {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath (String ESMObjectPath) throws DelphiException
    {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * Last update time MAX.
     * <br>
     * label.UpdateTime: Last Update Time
     * @return Date Value of property UpdateTime
     */
    public Date getUpdateTime ()
    {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime (Date UpdateTime) throws DelphiException
    {
        setProperty("UpdateTime", UpdateTime);
    }

    /**
     * Creates an analysis policy configuration.
     * @param name
     * @param description
     * @param assetType
     * @param configType
     * @throws DelphiException
     * @return String
     */
    public String createAnalysisConfig (String name, String description, RM_AssetType assetType, RM_ConfigType configType)
        throws DelphiException
    {
        // Parameter values and their class names are built up in parallel vectors, so index i of
        // one must always describe index i of the other.
        Vector paramValues = new Vector();
        Vector paramClasses = new Vector();
        // The bean itself is always passed first, declared under the subclass name rather than
        // this base class.
        paramValues.add(this);
        paramClasses.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig");
        paramValues.add(name);
        paramClasses.add("java.lang.String");
        paramValues.add(description);
        paramClasses.add("java.lang.String");
        paramValues.add(assetType);
        paramClasses.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType");
        paramValues.add(configType);
        paramClasses.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType");

        // The call runs remotely under the schema class name and its result is cast to String.
        return (String)callExtrinsicMethod("StorEdge_RM_AnalysisBehaviorConfig", "createAnalysisConfig", paramClasses, paramValues);
    }

    /**
     * Allows the modification of a global Analysis Behavior Configuration
     * @param name
     * @param description
     * @param retention
     * @param rules
     * @param enable
     * @throws DelphiException
     * @return String
     */
    public String updateAnalysisConfig (String name, String description, String retention, RM_CapacityAggSetRule[] rules, Boolean enable)
        throws DelphiException
    {
        Vector paramValues = new Vector();
        Vector paramClasses = new Vector();
        paramValues.add(this);
        paramClasses.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig");
        paramValues.add(name);
        paramClasses.add("java.lang.String");
        paramValues.add(description);
        paramClasses.add("java.lang.String");
        paramValues.add(retention);
        paramClasses.add("java.lang.String");
        paramValues.add(rules);
        // The class name for an array of RM_CapacityAggSetRule uses the JVM array descriptor form,
        // with a leading "[L" and a trailing ";".
        paramClasses.add("[Lcom.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CapacityAggSetRule;");
        paramValues.add(enable);
        paramClasses.add("java.lang.Boolean");

        return (String)callExtrinsicMethod("StorEdge_RM_AnalysisBehaviorConfig", "updateAnalysisConfig", paramClasses, paramValues);
    }

    /**
     * Assign instance of Analysis Behavior Configuration to asset
     * @param asset
     * @param managedElement
     * @throws DelphiException
     * @return RM_ConfiguredScan
     */
    public RM_ConfiguredScan assignToAsset (ManagedSystemElement asset, RM_ESMOM managedElement)
        throws DelphiException
    {
        Vector paramValues = new Vector();
        Vector paramClasses = new Vector();
        paramValues.add(this);
        paramClasses.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig");
        paramValues.add(asset);
        paramClasses.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
        paramValues.add(managedElement);
        paramClasses.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM");

        // The result must be an RM_ConfiguredScan, or this cast throws ClassCastException.
        return (RM_ConfiguredScan)callExtrinsicMethod("StorEdge_RM_AnalysisBehaviorConfig", "assignToAsset", paramClasses, paramValues);
    }

    /**
     * Assign instance of Analysis Behavior Configuration to asset with arguments
     * @param asset
     * @param managedElement
     * @param args
     * @throws DelphiException
     * @return RM_ConfiguredScan
     */
    public RM_ConfiguredScan assignToAssetWithArgs (ManagedSystemElement asset, RM_ESMOM managedElement, Map args)
        throws DelphiException
    {
        // Same as assignToAsset, with the extra argument map appended as the fourth parameter.
        Vector paramValues = new Vector();
        Vector paramClasses = new Vector();
        paramValues.add(this);
        paramClasses.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig");
        paramValues.add(asset);
        paramClasses.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
        paramValues.add(managedElement);
        paramClasses.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM");
        paramValues.add(args);
        paramClasses.add("java.util.Map");

        return (RM_ConfiguredScan)callExtrinsicMethod("StorEdge_RM_AnalysisBehaviorConfig", "assignToAssetWithArgs", paramClasses, paramValues);
    }

}

package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.PolicySet;

import java.util.Date;

/**
 * This databean associates PolicySet(s) with behavior configurations.
 */
public class RM_PolicyInBehaviorConfig extends BaseDataBean {
    /**
     * Simple constructor that sets name of object
     * @param d
     */
    public RM_PolicyInBehaviorConfig(final Delphi d) {
        this("StorEdge_RM_PolicyInBehaviorConfig", d);
    }

    /**
     * Empty constructor
     */
    public RM_PolicyInBehaviorConfig() {
        this("StorEdge_RM_PolicyInBehaviorConfig", null);
    }

    /**
     * Constructor that takes in a name/d
     * @param name
     * @param d
     */
    protected RM_PolicyInBehaviorConfig(String name, Delphi d) {
        // Configuration and PolicySet are appended as key names, so the pair of referenced beans
        // identifies one association.
        super(name, d);
        keyNames.add("Configuration");
        keyNames.add("PolicySet");
        // Set only after both key names are added.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * class name used by ESM.
     * @return String
     */
    public String getESMClassName() {
        return ((String) getProperty("ESMClassName"));
    }

    /**
     * class name used by ESM.
     * @exception DelphiException
     * @return void
     */
    public void setESMClassName(String val) throws DelphiException {
        setProperty("ESMClassName", val);
    }

    /**
     * object path used by ESM.
     * @return String
     */
    public String getESMObjectPath() {
        return ((String) getProperty("ESMObjectPath"));
    }

    /**
     * object path used by ESM.
     * @exception DelphiException
     * @return void
     */
    public void setESMObjectPath(String val) throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    /**
     * update time.
     * @return Date
     */
    public Date getUpdateTime() {
        return ((Date) getProperty("UpdateTime"));
    }

    /**
     * update time.
     * @exception DelphiException
     * @return void
     */
    public void setUpdateTime(Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    }

    /**
     * BehavioralConfiguration to which the PolicySet is associated
     * @return Object
     * @see RM_BehaviorConfig
     */
    public Object getConfiguration() {
        // The cast checks the stored value is an RM_BehaviorConfig. The return type is Object, so
        // callers must cast again.
        return ((RM_BehaviorConfig)
                getProperty("Configuration"));
    }

    /**
     * BehavioralConfiguration to which the PolicySet is associated
     * @return void
     * @see RM_BehaviorConfig
     */
    public void setConfiguration(RM_BehaviorConfig val) {
        // Only an RM_BehaviorConfig is accepted, matching the getter's cast.
        setProperty("Configuration", val);
    }

    /**
     * The PolicySet associated with the Configuration.
     * @return Object
     * @see PolicySet
     */
    public Object getPolicySet() {
        // Checks for a PolicySet at run time but returns Object.
        return ((PolicySet)
                getProperty("PolicySet"));
    }

    /**
     * The PolicySet associated with the Configuration.
     * @return void
     * @see PolicySet
     */
    public void setPolicySet(PolicySet val) {
        // Only a PolicySet is accepted, keeping getPolicySet's cast from failing on values set
        // here.
        setProperty("PolicySet", val);
    }
}

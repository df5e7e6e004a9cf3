/*
 * A data bean for the StorEdge_RM_ConfigurerInBehaviorConfig association, which links an
 * RM_BehaviorConfig to an RM_Configurer. Its typed getters and setters read and write entries of
 * the base bean's generic property map by fixed property names. The two endpoints, Configuration
 * and configurer, form its key.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_ConfigurerInBehaviorConfig extends BaseDataBean
{
    public RM_ConfigurerInBehaviorConfig(Delphi delphi)
    {
        this("StorEdge_RM_ConfigurerInBehaviorConfig", delphi);
    }

    /**
     * Passes a null Delphi, so the bean is bound to no Delphi instance until one is supplied
     * elsewhere.
     */
    public RM_ConfigurerInBehaviorConfig()
    {
        this("StorEdge_RM_ConfigurerInBehaviorConfig", null);
    }

    protected RM_ConfigurerInBehaviorConfig(String name, Delphi delphi)
    {
        super(name, delphi);

        // The key names must match the property names used by the endpoint accessors below,
        // including the lowercase "configurer".
        keyNames.add("Configuration");
        keyNames.add("configurer");
        keyNamesInitialized = true;
        // The version of this bean
        m_BeanVersion = "0.49";
    }

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String ESMClassName) throws DelphiException {
        setProperty("ESMClassName", ESMClassName);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date UpdateTime) throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

    /**
     * The stored value is cast to RM_BehaviorConfig, so a property of another type throws
     * ClassCastException even though the return type is Object.
     */
    public Object getConfiguration() {
        return (RM_BehaviorConfig) getProperty("Configuration");
    }

    public void setConfiguration(RM_BehaviorConfig Configuration) {
        setProperty("Configuration", Configuration);
    }

    public Object getConfigurer() {
        // The stored value is cast to RM_Configurer in the same way; unlike the other setters, the
        // endpoint setters declare no DelphiException.
        return (RM_Configurer) getProperty("configurer");
    }

    public void setConfigurer(RM_Configurer configurer) {
        setProperty("configurer", configurer);
    }
}

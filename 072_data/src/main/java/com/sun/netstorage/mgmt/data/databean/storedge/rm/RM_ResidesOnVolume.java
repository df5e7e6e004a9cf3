package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ResidesOnExtent;

import java.util.Date;

/**
 * RM_ResidesOnVolume
 * @version 0.49
 */
public class RM_ResidesOnVolume extends ResidesOnExtent
{
    //Constructors
    /**
     * Class Constructor.
     * @param delphi The Delphi object to be used to make the connection
     * used to retrieve data.
     */
    public RM_ResidesOnVolume(Delphi delphi) {
        // The association is stored under the CIM class StorEdge_RM_ResidesOnVolume.
        this("StorEdge_RM_ResidesOnVolume", delphi);
    }
    /**
     * Constructor without a Delphi object.
     */
    public RM_ResidesOnVolume() {
        this("StorEdge_RM_ResidesOnVolume", null);
    }
    /**
     * Construct the bean. Subclass of DataBean.
     * @param className The name of the CIM class.
     * @param delphi The Delphi interface
     */
    protected RM_ResidesOnVolume(String className, Delphi delphi) {
        super(className, delphi);
        // Antecedent is added as a key after the parent constructor has set up its own keys, so it
        // joins them and does not replace them.
        keyNames.add("Antecedent");
        // Marks the key list complete so it is not rebuilt later.
        keyNamesInitialized = true;
        this.m_BeanVersion = "0.49";
    }

    //mutators and accessors

    /**
     * Get the value of pre-defined ESM schema term
     * <p>Property name: ESMClassName</p>
     * <p>Property type: STRING</p>
     * @return agent instantiating bean
     */
    public String getESMClassName() {
        return ((String)getProperty("ESMClassName"));
    }

    /**
     * Set the value of pre-defined ESM schema term
     * <p>Property name: ESMClassName</p>
     * <p>Property type: STRING</p>
     * @param esmClassName agent instantiating bean
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * Get the value of the ESM object path
     * <p>Property name: ESMObjectPath</p>
     * <p>Property type: STRING</p>
     * @return ESM object path
     */
    public String getESMObjectPath() {
        return ((String)getProperty("ESMObjectPath"));
    }

    /**
     * Set the value of the ESM object path
     * <p>Property name: ESMObjectPath</p>
     * <p>Property type: STRING</p>
     * @param esmObjectPath ESM object path
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    /**
     * Get the value of the Last update of data for this asset instance (UTC)
     * <p>Property name: UpdateTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @return Last update time
     */
    public Date getUpdateTime() {
        return ((Date)getProperty("UpdateTime"));
    }

    /**
     * Set the value of the Last update of data for this asset instance (UTC)
     * <p>Property name: UpdateTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @param updateTime Last update time
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

    /**
     * Get the value of a reference to a volume which has some capacity used by a file system.
     * <p>Property name: Antecedent</p>
     * <p>Property type: REF</p>
     * <p>The value returned will be a RM_StorageVolume bean.</p>
     * @return storage volume being used by the filesystem
     */
    public Object getAntecedent() {
        // The cast means a stored value that is not an RM_StorageVolume fails here with
        // ClassCastException, even though the declared return type is Object.
        return ((RM_StorageVolume)getProperty("Antecedent"));
    }

    /**
     * Set the value of a reference to a volume which has some capacity used by a file system.
     * <p>Property name: Antecedent</p>
     * <p>Property type: REF</p>
     * <p>The value must be a RM_StorageVolume bean.</p>
     * @param antecedent storage volume being used by the filesystem
     */
    public void setAntecedent(RM_StorageVolume antecedent) {
        // This setter declares no DelphiException, unlike the other setters.
        setProperty("Antecedent", antecedent);
    }
}

package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * A Java bean class representing a collection (just a class) of various manageable entities as all
 * their properties, associations, methods are logically grouped into this particular instance.
 */
public class HostedFileSystem extends SystemComponent {

    /**
     * Constructor.
     *
     * @param delphi Delphi instance
     */
    public HostedFileSystem(Delphi delphi) {
        // Binds this bean to the CIM_HostedFileSystem class.
        this("CIM_HostedFileSystem", delphi);
    }

    /**
     * Constructor.
     *
     */
    public HostedFileSystem() {
        this("CIM_HostedFileSystem", null);
    }

    /**
     * Constructor (protected).
     *
     * @param namespace String
     * @param delphi Delphi instance
     */
    protected HostedFileSystem(String namespace, Delphi delphi) {

        super(namespace, delphi);

        // The key is made of the group end, which is the System, and the part end, which is the
        // FileSystem. Both must be set before the instance is identified.
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");

        keyNamesInitialized = true;

        // Assigned after super() so that it overrides any version set higher up.
        m_BeanVersion = "0.49";
    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getESMClassName() {

        return (String)getProperty("ESMClassName");

    }

    /**
     * Sets the property 'ESMClassName'.
     *
     * @param ESMClassName String
     */
    public void setESMClassName(String ESMClassName) throws DelphiException {

        setProperty("ESMClassName", ESMClassName);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getESMObjectPath() {

        return (String)getProperty("ESMObjectPath");

    }

    /**
     * Sets the property 'ESMObjectPath'.
     *
     * @param ESMObjectPath String
     */
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {

        setProperty("ESMObjectPath", ESMObjectPath);

    }

    /**
     * Gets the property value.
     *
     * @return Date
     */
    public Date getUpdateTime() {

        return (Date)getProperty("UpdateTime");

    }

    /**
     * Sets the property 'UpdateTime'.
     *
     * @param UpdateTime Date
     */
    public void setUpdateTime(Date UpdateTime) throws DelphiException {

        setProperty("UpdateTime", UpdateTime);

    }

    /**
     * Gets the property value.
     *
     * @return System
     */
    public Object getGroupComponent() {

        // Declared as returning Object, but the value is cast to System, so a stored value of
        // another type throws ClassCastException.
        return (System)getProperty("GroupComponent");

    }

    /**
     * Sets the property 'GroupComponent'.
     *
     * @param GroupComponent System
     */
    public void setGroupComponent(System GroupComponent) {

        setProperty("GroupComponent", GroupComponent);

    }

    /**
     * Gets the property value.
     *
     * @return FileSystem
     */
    public Object getPartComponent() {

        // Only a FileSystem, or null, survives this cast.
        return (FileSystem)getProperty("PartComponent");

    }

    /**
     * Sets the property 'PartComponent'.
     *
     * @param PartComponent FileSystem
     */
    public void setPartComponent(FileSystem PartComponent) {

        setProperty("PartComponent", PartComponent);

    }
}

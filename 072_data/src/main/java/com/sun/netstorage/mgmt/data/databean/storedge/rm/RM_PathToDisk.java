package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Component;
import com.sun.netstorage.mgmt.data.databean.cim.ComputerSystem;

import java.util.Date;

/**
 * This databean describes a path to a disk attached to a
 * ComputerSystem.
 */
public class RM_PathToDisk extends Component {
    /**
     * Simple constructor that sets name of object
     * @param d
     */
    public RM_PathToDisk(final Delphi d) {
        // Fixed bean class name StorEdge_RM_PathToDisk; subclasses supply their own through the
        // protected constructor.
        this("StorEdge_RM_PathToDisk", d);
    }

    /**
     * Empty constructor
     */
    public RM_PathToDisk() {
        // Same class name, but with a null Delphi.
        this("StorEdge_RM_PathToDisk", null);
    }

    /**
     * Constructor that takes in a name/d
     * @param name
     * @param d
     */
    protected RM_PathToDisk(String name, Delphi d) {
        // GroupComponent and PartComponent are appended after any key names Component's
        // constructor adds. Together they identify one path, system to disk.
        super(name, d);
        //add keys
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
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
     * @return void
     * object path used by ESM.
     * @exception DelphiException
     */
    public void setESMObjectPath(String val) throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    /**
     * path name.
     * @return String
     */
    public String getPathName() {
        return ((String) getProperty("PathName"));
    }

    /**
     * path name.
     * @exception DelphiException
     * @return void
     */
    public void setPathName(String val) throws DelphiException {
        setProperty("PathName", val);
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
     * System to which the disk is path associated.
     * @return Object
     * @see ComputerSystem
     */
    public Object getGroupComponent() {
        // The cast checks at run time that the stored value is a ComputerSystem. The declared
        // return type is still Object, so callers must cast again.
        return ((ComputerSystem)
                getProperty("GroupComponent"));
    }

    /**
     * System to which the disk is path associated.
     * @return void
     * @see ComputerSystem
     */
    public void setGroupComponent(ComputerSystem val) {
        // Only a ComputerSystem is accepted, which keeps the getter's cast from failing for values
        // set here.
        setProperty("GroupComponent", val);
    }

    /**
     * Disk drive to which the path is associated.
     * @return Object
     * @see RM_DiskDrive
     */
    public Object getPartComponent() {
        // Checks the stored value is an RM_DiskDrive, but callers receive Object and must cast.
        return ((RM_DiskDrive)
                getProperty("PartComponent"));
    }

    /**
     * Disk drive to which the path is associated.
     * @return void
     * @see RM_DiskDrive
     */
    public void setPartComponent(RM_DiskDrive val) {
        // Only an RM_DiskDrive is accepted, matching the cast in getPartComponent.
        setProperty("PartComponent", val);
    }
}

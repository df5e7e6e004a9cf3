package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;

/**
 * Profile manager that adds XML import and export and a per-profile disk limit.
 */
public interface ManageProfilesInterface
                        extends LogicalObjectManagerInterface {

/**
 * Scope keys for profiles: only the inherited array scopes, with nothing added.
 */
public static interface ScopeValue extends ManagerInterface.ArrayScope
    {

    }

    /**
     * Obtain the XML content to be imported to create profiles.
     *
     * @param fileContent A String containing the XML profiles file contents.
     *        The contents must be represented as a single String.
     *
     * @return A List of golden masters embedded within this XML file.
     *
     * @exception ConfigMgmtException - thrown if an XML representation is not
     *            valid.
     */
    public List getXmlContentsForImport(String fileContent)
            throws ConfigMgmtException;


    /**
     * GetExportXml - get the Export Xml of profiles
     * @param profileList list of profiles
     * @return Out String Holder of the XML
     * @throws ConfigMgmtException on error
     */
    public String getExportXml(List profileList) throws ConfigMgmtException;

    /**
     * importProfile - Given the profile make the profile
     * @param profile the profile to be imported
     * @throws ConfigMgmtException on error
     */
    public void importProfile(ProfileInterface profile) throws ConfigMgmtException;

    /**
     * Obtain the maximum number of disks a profile can consist of.
     *
     * @return An int containing the number of maximum disk extents in a profile.
     */
    public int getMaximumNumberOfDisks();
}

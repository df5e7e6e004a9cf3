package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * StorEdge_RM_AliasEntry.
 * The RM_AliasEntry class represents a collection of properties associated with the
 * records in RM_AliasEntry.  The following are the current properties:
 * <pre>
 * Name                    Type
 * AssociatedObjectType    string
 * ESMClassName            string
 * ESMIdentityAlias        string
 * ESMObjectPath           string
 * MixedCaseAlias          string
 * ReportedESMIdentity     string
 * UpdateTime              datetime
 * </pre>
 */
public class RM_AliasEntry_BASE extends BaseDataBean {

    /**
     * Create the RM_AliasEntry object.
     *
     * @param    delphi An instance of the Delphi client.
     */
    public RM_AliasEntry_BASE(Delphi delphi) {
        this("StorEdge_RM_AliasEntry", delphi);
    }

    /**
     * Create the RM_AliasEntry object with no Delphi client.
     */
    public RM_AliasEntry_BASE() {
        // A bean built without a client can only hold properties; putInstance and the delete
        // methods need a client.
        this("StorEdge_RM_AliasEntry", null);
    }

    /**
     * Create the RM_AliasEntry object with a Delphi client.
     *
     * @param    beanName Name of the descendent.
     * @param    delphi An instance of the Delphi client.
     */
    protected RM_AliasEntry_BASE(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // The key is the object type plus the alias, so one alias string may be stored once for
        // each object type.
        keyNames.add("AssociatedObjectType");
        keyNames.add("ESMIdentityAlias");
        // Marks the key list as complete so the base does not add more keys.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

// Property getters and setters

    public String getAssociatedObjectType() {
        return (String)getProperty("AssociatedObjectType");
    }

    public void setAssociatedObjectType(String value) throws DelphiException {
        setProperty("AssociatedObjectType", value);
    }

    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    public String getESMIdentityAlias() {
        return (String)getProperty("ESMIdentityAlias");
    }

    public void setESMIdentityAlias(String value) throws DelphiException {
        setProperty("ESMIdentityAlias", value);
    }

    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /**
     * MixedCaseAlias is a separate property from ESMIdentityAlias, and only ESMIdentityAlias is
     * part of the key.
     */
    public String getMixedCaseAlias() {
        return (String)getProperty("MixedCaseAlias");
    }

    public void setMixedCaseAlias(String value) throws DelphiException {
        setProperty("MixedCaseAlias", value);
    }

    public String getReportedESMIdentity() {
        return (String)getProperty("ReportedESMIdentity");
    }

    public void setReportedESMIdentity(String value) throws DelphiException {
        setProperty("ReportedESMIdentity", value);
    }

    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(java.util.Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

}

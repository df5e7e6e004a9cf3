/*
 * Links a group to a member element, with the association held as named properties on a
 * BaseDataBean. The constructor adds "group_path" and "MemberPart" to the inherited key list, so
 * those two property names form this bean's keys. The other accessors read and write plain
 * properties by name, and the two reference accessors cast to the group and element types on read
 * but return Object.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

import java.util.Date;

/**
* Class RM_GroupToAssetMembership originally from StorEdge_RM_GroupToAssetMembership.
*/
  
public class RM_GroupToAssetMembership extends BaseDataBean {
  

    /**
    * Initializer constructor.
    */
    public RM_GroupToAssetMembership(Delphi delphi){
        this("StorEdge_RM_GroupToAssetMembership", delphi);
    }

    /**
    * Default constructor.
    */
    public RM_GroupToAssetMembership(){
        this("StorEdge_RM_GroupToAssetMembership", null);
    }


    /**
    * Full constructor.
    * Initializes data members and calls the superclass.
    * This constructor may be called by subclasses.
    */
    protected RM_GroupToAssetMembership(String databeanName, Delphi delphi) {
        super(databeanName, delphi);

        // Both keys are added before the flag is raised, so the list is complete by the time it is
        // marked initialized; group_path goes in first, then MemberPart.
        keyNames.add("group_path");
        keyNames.add("MemberPart");
        this.keyNamesInitialized = true;
        m_BeanVersion =  "0.49";
    }



    public String getESMClassName() {
        return (String)(getProperty("ESMClassName"));
    }

    public void setESMClassName(String dataValue) throws DelphiException {
        setProperty("ESMClassName", dataValue);
    }

    public String getESMObjectPath() {
        return (String)(getProperty("ESMObjectPath"));
    }

    public void setESMObjectPath(String dataValue) throws DelphiException {
        setProperty("ESMObjectPath", dataValue);
    }

    public Date getUpdateTime() {
        return (Date)(getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date dataValue) throws DelphiException {
        setProperty("UpdateTime", dataValue);
    }

    public String getClass_name() {
        return (String)(getProperty("class_name"));
    }

    public void setClass_name(String dataValue) throws DelphiException {
        setProperty("class_name", dataValue);
    }

    public String getGroup_path() {
        return (String)(getProperty("group_path"));
    }

    public void setGroup_path(String dataValue) throws DelphiException {
        setProperty("group_path", dataValue);
    }


    public Object getGroupPart() {
        // The cast checks that the stored value is an RM_AbstractGroup or null, throwing
        // ClassCastException otherwise, but the result is widened back to Object, so callers must
        // cast again.
        return (RM_AbstractGroup)getProperty("GroupPart");
    }

    public void setGroupPart(RM_AbstractGroup dataValue) {

        // Unlike the plain setters, this one declares no DelphiException.
        setProperty("GroupPart", dataValue);
    }

    public Object getMemberPart() {
        return (ManagedElement)getProperty("MemberPart");
    }

    public void setMemberPart(ManagedElement dataValue) {

        setProperty("MemberPart", dataValue);
    }


  
}

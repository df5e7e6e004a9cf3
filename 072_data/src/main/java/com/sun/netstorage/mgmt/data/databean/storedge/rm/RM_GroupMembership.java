/*
 * Association bean of the class StorEdge_RM_GroupMembership that links a member group to its
 * parent group and is keyed by both ends. Each accessor reads or writes one named property through
 * BaseDataBean's getProperty and setProperty.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_GroupMembership extends BaseDataBean {
    public RM_GroupMembership(Delphi delphi) {
	this("StorEdge_RM_GroupMembership" , delphi);
    }

    public RM_GroupMembership() {
	this("StorEdge_RM_GroupMembership" , null);
    }

    protected RM_GroupMembership(String beanName, Delphi delphi) {
	super(beanName, delphi);

	// The member and parent pair is the key, so a membership is identified by both groups
	// together.
	keyNames.add("MemberPart");
	keyNames.add("ParentPart");
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
    }
    
    // Methods <<property>>

    public String getESMClassName() {
	return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String esmClassName) throws DelphiException {
	setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath() {
	return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
	setProperty("ESMObjectPath", esmObjectPath);
    }

    public Date getUpdateTime() {
	return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime) throws DelphiException {
	setProperty("UpdateTime", updateTime);
    }

    /**
     * Casts to RM_AbstractGroup but is declared to return Object, so callers must cast again to
     * use group methods; a stored value of another type raises ClassCastException here.
     */
    public Object getMemberPart() {
	return (RM_AbstractGroup) getProperty("MemberPart");
    }

    /**
     * This setter and setParentPart declare no DelphiException, unlike the other setters in this
     * bean.
     */
    public void setMemberPart(RM_AbstractGroup memberPart) {
	setProperty("MemberPart", memberPart);
    }

    /**
     * Same cast and Object return type as getMemberPart, applied to the parent end.
     */
    public Object getParentPart() {
	return (RM_AbstractGroup) getProperty("ParentPart");
    }

    public void setParentPart(RM_AbstractGroup parentPart) {
	setProperty("ParentPart", parentPart);
    }
    
}

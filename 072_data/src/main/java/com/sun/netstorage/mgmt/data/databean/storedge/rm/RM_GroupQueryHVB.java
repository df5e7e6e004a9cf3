/*
 * Holds one row of group query data as named properties kept by the BaseDataBean superclass, each
 * exposed through a typed getter and setter pair. Every getter fetches its value by a property
 * name and casts it to the declared type, and the matching setter stores under the same name, so
 * that string literal is what ties each pair together. The bean adds no key names of its own, and
 * both public constructors funnel into the protected one with the fixed bean name.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.math.BigInteger;
import java.util.Date;

/**
* Class RM_GroupQueryHVB originally from StorEdge_RM_GroupQueryHVB.
*/
  
public class RM_GroupQueryHVB extends BaseDataBean {
  

    /**
    * Initializer constructor.
    */
    public RM_GroupQueryHVB(Delphi delphi){
        // Supplies the fixed bean name so callers pass only the Delphi instance.
        this("StorEdge_RM_GroupQueryHVB", delphi);
    }

    /**
    * Default constructor.
    */
    public RM_GroupQueryHVB(){
        // Same chain with a null Delphi, so this class gives the bean no Delphi reference.
        this("StorEdge_RM_GroupQueryHVB", null);
    }


    /**
    * Full constructor.
    * Initializes data members and calls the superclass.
    * This constructor may be called by subclasses.
    */
    protected RM_GroupQueryHVB(String databeanName, Delphi delphi) {
        super(databeanName, delphi);
        // Marks key names as set up although none are added here, so the bean has only whatever
        // keys the superclass constructor added.
        this.keyNamesInitialized = true;
        // Assigned after super runs, so it replaces any version the superclass constructor set.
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

    public String getGroupClass() {
        return (String)(getProperty("GroupClass"));
    }

    public void setGroupClass(String dataValue) throws DelphiException {
        setProperty("GroupClass", dataValue);
    }

    public String getGroupESMOP() {
        return (String)(getProperty("GroupESMOP"));
    }

    public void setGroupESMOP(String dataValue) throws DelphiException {
        setProperty("GroupESMOP", dataValue);
    }

    public String getGroupName() {
        return (String)(getProperty("GroupName"));
    }

    public void setGroupName(String dataValue) throws DelphiException {
        setProperty("GroupName", dataValue);
    }

    public String getGroupPath() {
        return (String)(getProperty("GroupPath"));
    }

    public void setGroupPath(String dataValue) throws DelphiException {
        setProperty("GroupPath", dataValue);
    }

    /**
     * BigInteger holds sizes beyond the long range without overflow; a value of another type
     * stored under this name makes the cast throw ClassCastException.
     */
    public BigInteger getMember_Avail_Cap() {
        return (BigInteger)(getProperty("Member_Avail_Cap"));
    }

    public void setMember_Avail_Cap(BigInteger dataValue) throws DelphiException {
        setProperty("Member_Avail_Cap", dataValue);
    }

    public BigInteger getMember_Capacity() {
        return (BigInteger)(getProperty("Member_Capacity"));
    }

    public void setMember_Capacity(BigInteger dataValue) throws DelphiException {
        setProperty("Member_Capacity", dataValue);
    }

    /**
     * Boxed Long, so a stored null comes back as null, and unboxing it would throw
     * NullPointerException.
     */
    public Long getMember_CriticalAlarms() {
        return (Long)(getProperty("Member_CriticalAlarms"));
    }

    public void setMember_CriticalAlarms(Long dataValue) throws DelphiException {
        setProperty("Member_CriticalAlarms", dataValue);
    }

    public Long getMember_MajorAlarms() {
        return (Long)(getProperty("Member_MajorAlarms"));
    }

    public void setMember_MajorAlarms(Long dataValue) throws DelphiException {
        setProperty("Member_MajorAlarms", dataValue);
    }

    public String getMember_Type() {
        return (String)(getProperty("Member_Type"));
    }

    public void setMember_Type(String dataValue) throws DelphiException {
        setProperty("Member_Type", dataValue);
    }

    public String getParentGroupESMOP() {
        return (String)(getProperty("ParentGroupESMOP"));
    }

    public void setParentGroupESMOP(String dataValue) throws DelphiException {
        setProperty("ParentGroupESMOP", dataValue);
    }

    public Long getQuantity() {
        return (Long)(getProperty("Quantity"));
    }

    public void setQuantity(Long dataValue) throws DelphiException {
        setProperty("Quantity", dataValue);
    }

    /**
     * The stored value must be a Date, or null, for this cast to succeed.
     */
    public Date getUpdateTime() {
        return (Date)(getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date dataValue) throws DelphiException {
        setProperty("UpdateTime", dataValue);
    }




  
}

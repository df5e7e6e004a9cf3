/*
 * Holds one StorEdge_RM_ClassQualifiers record, a qualifier name and value attached to a class
 * name, and links it to RM_Classes beans through RM_ClassQualifier associations. The key is
 * className plus qualifierName, so qualifierValue is data only. Plain values go through
 * getProperty and setProperty by name; the association methods pass the bean name
 * StorEdge_RM_ClassQualifier and the role QualifierName to the inherited getAssociations,
 * getInstancesBy and addInstanceBy and cast the generic results.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

public class RM_ClassQualifiers
    extends BaseDataBean
{
    //--------------------------------------------------
    // Constructors
    //--------------------------------------------------

    public RM_ClassQualifiers(Delphi delphi) {
        // Fixes the bean name; the protected constructor lets a subclass use another one.
        this("StorEdge_RM_ClassQualifiers", delphi);
    }

    public RM_ClassQualifiers() {
        this("StorEdge_RM_ClassQualifiers", null);
    }

    protected RM_ClassQualifiers(String beanName, Delphi delphi) {
        super(beanName, delphi);

        // Lowercase-first key spelling matches the accessors below, while RM_ClassQualifier spells
        // its keys ClassName and QualifierName.
        keyNames.add("className");
        keyNames.add("qualifierName");

        keyNamesInitialized = true;

        m_BeanVersion = "0.49";

    }

    //--------------------------------------------------
    // Property Methods
    //--------------------------------------------------

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String x) throws DelphiException {
        setProperty("ESMClassName", x);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String x) throws DelphiException {
        setProperty("ESMObjectPath", x);
    }

    public java.util.Date getUpdateTime() {
        return (java.util.Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(java.util.Date x) throws DelphiException {
        setProperty("UpdateTime", x);
    }

    public String getClassName() {
        return (String) getProperty("className");
    }

    public void setClassName(String x) throws DelphiException {
        setProperty("className", x);
    }

    public String getQualifierName() {
        return (String) getProperty("qualifierName");
    }

    public void setQualifierName(String x) throws DelphiException {
        setProperty("qualifierName", x);
    }

    /**
     * qualifierValue is not a key, so changing it leaves the record's identity unchanged.
     */
    public String getQualifierValue() {
        return (String) getProperty("qualifierValue");
    }

    public void setQualifierValue(String x) throws DelphiException {
        setProperty("qualifierValue", x);
    }

    //--------------------------------------------------
    // Associated Bean Methods
    //--------------------------------------------------

    public RM_ClassQualifier[] getRM_ClassQualifier(SortProperty[] sort)
        throws DelphiException
    {
        // QualifierName is the role in which RM_ClassQualifier holds an RM_ClassQualifiers, so
        // this fetches the links whose QualifierName end is this bean, passing sort through
        // unchanged.
        DataBean[] tempDBs =
            super.getAssociations("StorEdge_RM_ClassQualifier", "QualifierName",
                                  sort, true, false);

        // Each element is cast one by one, so a typed array is returned; an empty result gives an
        // empty array, and an element of another class throws ClassCastException.
        RM_ClassQualifier[] beans = new RM_ClassQualifier[tempDBs.length];
        for (int i = 0; i < tempDBs.length; i++) {
            beans[i] = (RM_ClassQualifier) tempDBs[i];
        }
        return beans;
    }

    public RM_Classes[] getInstancesByRM_ClassQualifier(SortProperty[] sort)
        throws DelphiException
    {
        // The other end of the link is ClassName, an RM_Classes in RM_ClassQualifier, hence the
        // cast on each result.
        DataBean[] tempDBs =
            super.getInstancesBy("StorEdge_RM_ClassQualifier", "QualifierName",
                                 sort, true, null);

        RM_Classes[] beans = new RM_Classes[tempDBs.length];
        for (int i = 0; i < tempDBs.length; i ++) {
            beans[i] = (RM_Classes) tempDBs[i];
        }

        return beans;
    }

    public RM_ClassQualifier addInstanceByRM_ClassQualifier(RM_Classes remote)
        throws DelphiException
    {
        // Creates the link between this bean, in the QualifierName role, and remote, and casts the
        // returned DataBean to the association type.
        DataBean address =
            super.addInstanceBy("StorEdge_RM_ClassQualifier", "QualifierName",
                                remote);

        return (RM_ClassQualifier) address;
    }

}

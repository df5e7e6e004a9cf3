package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;

import java.util.Date;

/**
 * A charting object bound to a Chart and its formatting information.
 * <p>From the UML model: Associates a ChartQuery with its preferred Chart format.
 */
public class RM_ChartQueryChartStyle extends Dependency {

    public RM_ChartQueryChartStyle(Delphi dph) {
        this("StorEdge_RM_ChartQueryChartStyle", dph);
    }

    public RM_ChartQueryChartStyle() {
        this("StorEdge_RM_ChartQueryChartStyle", null);
    }

    protected RM_ChartQueryChartStyle(String ClassName, Delphi dph) {
        super(ClassName, dph);

        // An association row is identified by both the Antecedent and the Dependent key.
        keyNames.add("Antecedent"); // Antecedent
        keyNames.add("Dependent"); // Dependent
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

    /**
     * A text field filled in with the name of the class this object represents.
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }
    public void setESMClassName(String ESMClassName)
        throws DelphiException {
        setProperty("ESMClassName", ESMClassName);
    }

    /**
     * A text field filled in with the esm object path of a class instance that is represented by this modelClass.
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String ESMObjectPath)
        throws DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * The time the chart is last updated
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }
    public void setUpdateTime(Date UpdateTime)
        throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

    /**
     * Antecedent
     */
    public Object getAntecedent() {
        // The value is returned as Object although it is cast to RM_ChartQuery. A stored value of
        // another type throws ClassCastException here.
        return (RM_ChartQuery) getProperty("Antecedent");
    }

    // Antecedent
    public void setAntecedent(RM_ChartQuery obj) {
        setProperty("Antecedent", obj);
    }

    /**
     * Dependent
     */
    public Object getDependent() {
        // The value is returned as Object although it is cast to RM_ChartStyle.
        return (RM_ChartStyle) getProperty("Dependent");
    }

    // Dependent
    public void setDependent(RM_ChartStyle obj) {
        setProperty("Dependent", obj);
    }

}

/*
 * Base filter bean bound to the class StorEdge_RM_Filter and keyed by criteria name and ordinal.
 * Most members read or write one named property through BaseDataBean's getProperty and
 * setProperty. FilterType is held as an Integer but is validated and rendered through a static map
 * from its decimal string to a label. Three association methods reach RM_Criteria through the
 * StorEdge_RM_CriteriaFilters association, with this filter in the Dependent role. They cast the
 * generic DataBean results to concrete types.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;
import java.util.HashMap;

public class RM_Filter_BASE extends BaseDataBean {
    public RM_Filter_BASE(Delphi delphi) {
	this("StorEdge_RM_Filter" , delphi);
    }

    public RM_Filter_BASE() {
	this("StorEdge_RM_Filter" , null);
    }

    protected RM_Filter_BASE(String beanName, Delphi delphi) {
	super(beanName, delphi);

	// Criteria name plus ordinal form the key, so filters under one criteria are told apart by
	// ordinal.
	keyNames.add("CriteriaName");
	keyNames.add("Ordinal");
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
    }

    /**
     * These codes match the keys of FilterTypeMap; setFilterType refuses any value outside 0 to 4.
     */
    public static final int FILTERTYPE_NORMAL = 0;
    public static final int FILTERTYPE_PASSDOWN = 1;
    public static final int FILTERTYPE_PASSDOWNTRIGGERED = 2;
    public static final int FILTERTYPE_TRIGGERED = 3;
    public static final int FILTERTYPE_TRIGGEREDAPPLIED = 4;

    /**
     * Keys are the decimal strings of the type codes, so lookups go through Integer.toString; the
     * static block fills the map once and every instance shares it.
     */
    protected static HashMap FilterTypeMap = new HashMap();

    static {
	FilterTypeMap.put("0",  "NORMAL");
	FilterTypeMap.put("1",  "PASSDOWN");
	FilterTypeMap.put("2",  "PASSDOWNTRIGGERED");
	FilterTypeMap.put("3",  "TRIGGERED");
	FilterTypeMap.put("4",  "TRIGGEREDAPPLIED");
    }

    public String getCalculationSQL() {
	return (String) getProperty("CalculationSQL");
    }

    public void setCalculationSQL(String calculationSQL) throws DelphiException {
	setProperty("CalculationSQL", calculationSQL);
    }

    /**
     * Comparator is stored as a string array; RM_Filter provides positional access to its first
     * two entries.
     */
    public String[] getComparator() {
	return (String[]) getProperty("Comparator");
    }

    public void setComparator(String[] comparator) throws DelphiException {
	setProperty("Comparator", comparator);
    }

    public String getConjunction() {
	return (String) getProperty("Conjunction");
    }

    public void setConjunction(String conjunction) throws DelphiException {
	setProperty("Conjunction", conjunction);
    }

    public String getCriteriaName() {
	return (String) getProperty("CriteriaName");
    }

    public void setCriteriaName(String criteriaName) throws DelphiException {
	setProperty("CriteriaName", criteriaName);
    }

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

    public String getFQAttributeName() {
	return (String) getProperty("FQAttributeName");
    }

    public void setFQAttributeName(String fQAttributeName) throws DelphiException {
	setProperty("FQAttributeName", fQAttributeName);
    }

    public Integer getFilterType() {
	return (Integer) getProperty("FilterType");
    }

    public String getFilterTypeValue() {
	// Requires a non-null FilterType; the label is looked up by its decimal string, e.g. 3 gives
	// "TRIGGERED", and a code missing from the map gives null.
	return (String) FilterTypeMap.get(getFilterType().toString());	
    }

    public void setFilterType(Integer filterType) throws DelphiException {
	// Null skips the check and is stored, which clears the type; any other value must be a map
	// key, e.g. 5 throws InvalidValueException before anything is stored.
	if ((filterType != null)
	    && (! FilterTypeMap.containsKey(filterType.toString()))) {
	    throw new InvalidValueException();
	}
	setProperty("FilterType", filterType);
    }

    public String getName() {
	return (String) getProperty("Name");
    }

    public void setName(String name) throws DelphiException {
	setProperty("Name", name);
    }

    public String getOperator() {
	return (String) getProperty("Operator");
    }

    public void setOperator(String operator) throws DelphiException {
	setProperty("Operator", operator);
    }

    /**
     * Ordinal is a key part and is also the sort value in RM_FilterComparator, where a null
     * ordinal sorts last.
     */
    public Integer getOrdinal() {
	return (Integer) getProperty("Ordinal");
    }

    public void setOrdinal(Integer ordinal) throws DelphiException {
	setProperty("Ordinal", ordinal);
    }

    public Date getUpdateTime() {
	return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime) throws DelphiException {
	setProperty("UpdateTime", updateTime);
    }

    public RM_CriteriaFilters[] getRM_CriteriaFilters(SortProperty [] sp) throws DelphiException{
	// Fetches StorEdge_RM_CriteriaFilters association beans with this filter in the Dependent
	// role, passing sp through as the sort properties.
	DataBean [] cont = super.getAssociations("StorEdge_RM_CriteriaFilters", 
			   "Dependent", 
			   sp, 
			   true, 
			   false);
    	// The results are copied one by one into a typed array, so each returned bean must be an
    	// RM_CriteriaFilters or its cast fails.
    	RM_CriteriaFilters [] fls = new RM_CriteriaFilters[cont.length] ;
    	for (int cc=0; cc<cont.length; cc++) {
    	    fls[cc] = (RM_CriteriaFilters) cont[cc] ;
    	}
    	return fls ;
    }

    public RM_Criteria[] getInstancesByRM_CriteriaFilters(SortProperty [] sp) throws DelphiException{
	// Returns the RM_Criteria beans at the other end of the same association, with this filter as
	// Dependent.
	DataBean [] cont = super.getInstancesBy("StorEdge_RM_CriteriaFilters", 
				  "Dependent", 
				  sp, 
				  true, 
				  null);
	RM_Criteria[] fls = new RM_Criteria[cont.length] ;
	for (int cc=0; cc<cont.length; cc++) {
	    fls[cc] = (RM_Criteria) cont[cc];
	}
	return fls ;
    }

    public RM_CriteriaFilters addInstanceByRM_CriteriaFilters(RM_Criteria ref) throws DelphiException{
	// Delegates to addInstanceBy with the association name, the Dependent role and ref, then casts
	// the returned bean to RM_CriteriaFilters.
	return (RM_CriteriaFilters) super.addInstanceBy("StorEdge_RM_CriteriaFilters", "Dependent", ref) ;
    }
}

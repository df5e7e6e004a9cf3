/*
 * Represents one StorEdge_RM_Column record as named properties read and written through the
 * inherited getProperty and setProperty. Two properties, Aggregation and Datatype, hold numeric
 * codes. For each of them, a static map built once in the class initializer links the code's
 * decimal string to a label. The setter refuses codes missing from that map, and a ...Value getter
 * turns the stored code back into its label. The last three methods reach RM_Criteria records
 * through the StorEdge_RM_CriteriaColumns association class, with this column in the Dependent
 * role.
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

public class RM_Column extends BaseDataBean {

    /**
     * Maps each aggregation code, written as a decimal string, to its label, and the keys match
     * the AGGREGATION_ constants below. Both the setter and the label getter look up string keys,
     * so an Integer code is converted with toString first.
     */
    protected static HashMap AggregationMap = new HashMap();
    public static final int AGGREGATION_NONE = 0;
    public static final int AGGREGATION_SUM = 1;
    public static final int AGGREGATION_AVERAGE = 2;
    public static final int AGGREGATION_MIN = 3;
    public static final int AGGREGATION_MAX = 4;
    public static final int AGGREGATION_COUNT = 5;
    public static final int AGGREGATION_CUSTOM = 6;

    /**
     * Uses the same scheme for Datatype codes 0 through 15. The constants are listed out of
     * numeric order, but each maps to the label of the same name, for example 13 to datetime.
     */
    protected static HashMap DatatypeMap = new HashMap();
    public static final int DATATYPE_cimsource = 0;
    public static final int DATATYPE_uint8 = 1;
    public static final int DATATYPE_boolean = 10;
    public static final int DATATYPE_real32 = 11;
    public static final int DATATYPE_real64 = 12;
    public static final int DATATYPE_datetime = 13;
    public static final int DATATYPE_char16 = 14;
    public static final int DATATYPE_ref = 15;
    public static final int DATATYPE_sint8 = 2;
    public static final int DATATYPE_uint16 = 3;
    public static final int DATATYPE_sint16 = 4;
    public static final int DATATYPE_uint32 = 5;
    public static final int DATATYPE_sint32 = 6;
    public static final int DATATYPE_uint64 = 7;
    public static final int DATATYPE_sint64 = 8;
    public static final int DATATYPE_string = 9;

    static {
        AggregationMap.put("0", "NONE");
        AggregationMap.put("1", "SUM");
        AggregationMap.put("2", "AVERAGE");
        AggregationMap.put("3", "MIN");
        AggregationMap.put("4", "MAX");
        AggregationMap.put("5", "COUNT");
        AggregationMap.put("6", "CUSTOM");
        
        DatatypeMap.put("0", "cimsource");
        DatatypeMap.put("1", "uint8");
        DatatypeMap.put("10", "boolean");
        DatatypeMap.put("11", "real32");
        DatatypeMap.put("12", "real64");
        DatatypeMap.put("13", "datetime");
        DatatypeMap.put("14", "char16");
        DatatypeMap.put("15", "ref");
        DatatypeMap.put("2", "sint8");
        DatatypeMap.put("3", "uint16");
        DatatypeMap.put("4", "sint16");
        DatatypeMap.put("5", "uint32");
        DatatypeMap.put("6", "sint32");
        DatatypeMap.put("7", "uint64");
        DatatypeMap.put("8", "sint64");
        DatatypeMap.put("9", "string");
    }

    public RM_Column(Delphi delphi) {
        this("StorEdge_RM_Column", delphi);
    }

    public RM_Column() {
        this("StorEdge_RM_Column", null);
    }

    /**
     * Adds ColumnAlias and CriteriaName as key names and sets keyNamesInitialized. Both public
     * constructors come through here with the fixed class name.
     */
    protected RM_Column(String className, Delphi delphi) {
        super(className, delphi);
        keyNames.add("ColumnAlias");
        keyNames.add("CriteriaName");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public Integer getAggregation() {
        return (Integer)getProperty("Aggregation");
    }
    /**
     * Looks the stored code up by its string form: 2 becomes "2" and yields AVERAGE. If
     * getAggregation returns null, the toString call throws NullPointerException.
     */
    public String getAggregationValue() {
        return (String) AggregationMap.get(
            getAggregation().toString());
    }

    public void setAggregation(Integer value)
        throws DelphiException {
        // Any non-null code without a map entry, such as 7, throws InvalidValueException before
        // anything is stored. A null skips the check and is passed to setProperty as is.
        if (value != null && !AggregationMap.containsKey(value.toString())) {
            throw new InvalidValueException();
        }
        setProperty("Aggregation", value);
    }

    public String getAlternateSortColumn() {
        return (String)getProperty("AlternateSortColumn");
    }

    public void setAlternateSortColumn(String value)
        throws DelphiException {
            setProperty("AlternateSortColumn", value);
    }

    public String getCalculationSQL() {
        return (String)getProperty("CalculationSQL");
    }

    public void setCalculationSQL(String value)
        throws DelphiException {
            setProperty("CalculationSQL", value);
    }

    public String getColumnAlias() {
        return (String)getProperty("ColumnAlias");
    }

    public void setColumnAlias(String value)
        throws DelphiException {
            setProperty("ColumnAlias", value);
    }

    public String getCriteriaName() {
        return (String)getProperty("CriteriaName");
    }

    public void setCriteriaName(String value)
        throws DelphiException {
            setProperty("CriteriaName", value);
    }

    public Integer getDatatype() {
        return (Integer)getProperty("Datatype");
    }
    /**
     * Works like getAggregationValue against DatatypeMap: a stored 13 becomes "13" and yields
     * datetime. A null code throws NullPointerException.
     */
    public String getDatatypeValue() {
        return (String) DatatypeMap.get(
            getDatatype().toString());
    }

    public void setDatatype(Integer value)
        throws DelphiException {
        // Only codes 0 through 15 pass. A code such as 16 or -1 throws InvalidValueException, and
        // setProperty is never called.
        if (value != null && !DatatypeMap.containsKey(value.toString())) {
            throw new InvalidValueException();
        }
        setProperty("Datatype", value);
    }

    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String value)
        throws DelphiException {
            setProperty("ESMClassName", value);
    }

    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String value)
        throws DelphiException {
            setProperty("ESMObjectPath", value);
    }

    public String getFQAttributeName() {
        return (String)getProperty("FQAttributeName");
    }

    public void setFQAttributeName(String value)
        throws DelphiException {
            setProperty("FQAttributeName", value);
    }

    public Integer getOrdinal() {
        return (Integer)getProperty("Ordinal");
    }

    public void setOrdinal(Integer value)
        throws DelphiException {
            setProperty("Ordinal", value);
    }

    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date value)
        throws DelphiException {
            setProperty("UpdateTime", value);
    }

    /**
     * The four is... flags use property names that start with a lowercase letter, unlike the other
     * properties, and they are looked up by exactly this spelling.
     */
    public Boolean getIsChartable() {
        return (Boolean)getProperty("isChartable");
    }

    public void setIsChartable(Boolean value)
        throws DelphiException {
            setProperty("isChartable", value);
    }

    public Boolean getIsHistory() {
        return (Boolean)getProperty("isHistory");
    }

    public void setIsHistory(Boolean value)
        throws DelphiException {
            setProperty("isHistory", value);
    }

    public Boolean getIsSummable() {
        return (Boolean)getProperty("isSummable");
    }

    public void setIsSummable(Boolean value)
        throws DelphiException {
            setProperty("isSummable", value);
    }

    public Boolean getIsVisible() {
        return (Boolean)getProperty("isVisible");
    }

    public void setIsVisible(Boolean value)
        throws DelphiException {
            setProperty("isVisible", value);
    }

    public RM_CriteriaColumns[] getRM_CriteriaColumns(
            SortProperty[] sortProperties)
        throws DelphiException {

        // Fetches the StorEdge_RM_CriteriaColumns association beans that have this column in the
        // Dependent role, passing sortProperties through.
        DataBean[] temp = super.getAssociations(
            "StorEdge_RM_CriteriaColumns", "Dependent", sortProperties, true, false);
        // Copies the result element by element into a typed array. An element that is not an
        // RM_CriteriaColumns throws ClassCastException, and an empty result gives an empty array.
        RM_CriteriaColumns[] assocs = new RM_CriteriaColumns[temp.length];

        for (int nIndex = 0; nIndex < temp.length; nIndex++) {
            assocs[nIndex] = (RM_CriteriaColumns)temp[nIndex];
        }

        return assocs;
    }

    public RM_Criteria[] getInstancesByRM_CriteriaColumns(
        SortProperty[] sortProperties)
        throws DelphiException {

        // Asks for the beans on the far side of the same association, again with this column as
        // Dependent. The loop below casts each of them to RM_Criteria.
        DataBean[] temp = super.getInstancesBy("StorEdge_RM_CriteriaColumns",
            "Dependent", sortProperties, true, null);

        RM_Criteria[] instances =
            new RM_Criteria[temp.length];

        for (int i = 0; i < temp.length; i++) {
            instances[i] = (RM_Criteria)temp[i];
        }

        return instances;
    }

    public RM_CriteriaColumns addInstanceByRM_CriteriaColumns(
        RM_Criteria instance)
        throws DelphiException {

        // Links the given RM_Criteria to this column through StorEdge_RM_CriteriaColumns, with
        // this column as Dependent. It returns the bean that addInstanceBy produces, cast to
        // RM_CriteriaColumns.
        return (RM_CriteriaColumns)super.addInstanceBy("StorEdge_RM_CriteriaColumns",
            "Dependent", instance);
     }

}

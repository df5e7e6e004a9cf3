/*
 * Holds the display settings of one StorEdge_RM_ColumnStyle record, keyed by Name, as named
 * properties read and written through the inherited getProperty and setProperty. Most accessors
 * just cast the stored value. SummationType alone is checked, against a static map from code
 * strings to labels that is filled once when the class loads. getSummationTypeValue turns the
 * stored code back into its label.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

public class RM_ColumnStyle extends BaseDataBean {

    /**
     * The keys are the decimal strings of the SUMMATIONTYPE_ constants. The constants are long and
     * the property is a Long, unlike the Integer codes in RM_Column, but Long.toString gives the
     * same "0", "1" and "2" keys.
     */
    protected static HashMap SummationTypeMap = new HashMap();
    public static final long SUMMATIONTYPE_NONE = 0;
    public static final long SUMMATIONTYPE_SUM = 1;
    public static final long SUMMATIONTYPE_AVERAGE = 2;

    static {
        SummationTypeMap.put("0", "NONE");
        SummationTypeMap.put("1", "SUM");
        SummationTypeMap.put("2", "AVERAGE");
    }

    public RM_ColumnStyle(Delphi delphi) {
        this("StorEdge_RM_ColumnStyle", delphi);
    }

    public RM_ColumnStyle() {
        this("StorEdge_RM_ColumnStyle", null);
    }

    /**
     * Name is the only key name added before keyNamesInitialized is set.
     */
    protected RM_ColumnStyle(String className, Delphi delphi) {
        super(className, delphi);
        keyNames.add("Name");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public String getAlignment() {
        return (String)getProperty("Alignment");
    }

    public void setAlignment(String value)
        throws DelphiException {
            setProperty("Alignment", value);
    }

    public String getCSSClassName() {
        return (String)getProperty("CSSClassName");
    }

    public void setCSSClassName(String value)
        throws DelphiException {
            setProperty("CSSClassName", value);
    }

    public String getCSSStyle() {
        return (String)getProperty("CSSStyle");
    }

    public void setCSSStyle(String value)
        throws DelphiException {
            setProperty("CSSStyle", value);
    }

    /**
     * The property name is Chartable with a capital C, which differs from the isChartable property
     * of RM_Column.
     */
    public Boolean getChartable() {
        return (Boolean)getProperty("Chartable");
    }

    public void setChartable(Boolean value)
        throws DelphiException {
            setProperty("Chartable", value);
    }

    public String getDefaultValue() {
        return (String)getProperty("DefaultValue");
    }

    public void setDefaultValue(String value)
        throws DelphiException {
            setProperty("DefaultValue", value);
    }

    public String getDisplayUnits() {
        return (String)getProperty("DisplayUnits");
    }

    public void setDisplayUnits(String value)
        throws DelphiException {
            setProperty("DisplayUnits", value);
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

    public String getFormatter() {
        return (String)getProperty("Formatter");
    }

    public void setFormatter(String value)
        throws DelphiException {
            setProperty("Formatter", value);
    }

    /**
     * IsLink is typed String, not Boolean like Chartable, Sortable and Visible, so callers pass
     * and get back text rather than a flag.
     */
    public String getIsLink() {
        return (String)getProperty("IsLink");
    }

    public void setIsLink(String value)
        throws DelphiException {
            setProperty("IsLink", value);
    }

    public String getLinkAttributeList() {
        return (String)getProperty("LinkAttributeList");
    }

    public void setLinkAttributeList(String value)
        throws DelphiException {
            setProperty("LinkAttributeList", value);
    }

    public String getMultiCName() {
        return (String)getProperty("MultiCName");
    }

    public void setMultiCName(String value)
        throws DelphiException {
            setProperty("MultiCName", value);
    }

    public String getName() {
        return (String)getProperty("Name");
    }

    public void setName(String value)
        throws DelphiException {
            setProperty("Name", value);
    }

    public Boolean getSortable() {
        return (Boolean)getProperty("Sortable");
    }

    public void setSortable(Boolean value)
        throws DelphiException {
            setProperty("Sortable", value);
    }

    public String getStringTemplate() {
        return (String)getProperty("StringTemplate");
    }

    public void setStringTemplate(String value)
        throws DelphiException {
            setProperty("StringTemplate", value);
    }

    public Long getSummationType() {
        return (Long)getProperty("SummationType");
    }
    /**
     * A stored 1L gives the key "1" and the result SUM. If getSummationType returns null, the
     * toString call throws NullPointerException.
     */
    public String getSummationTypeValue() {
        return (String) SummationTypeMap.get(
            getSummationType().toString());
    }

    public void setSummationType(Long value)
        throws DelphiException {
        // Only 0, 1, 2 or null are accepted. A code such as 3 throws InvalidValueException, and
        // setProperty is never reached.
        if (value != null && !SummationTypeMap.containsKey(value.toString())) {
            throw new InvalidValueException();
        }
        setProperty("SummationType", value);
    }

    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date value)
        throws DelphiException {
            setProperty("UpdateTime", value);
    }

    /**
     * Visible is a Boolean wrapper, so callers that unbox the result in a condition get
     * NullPointerException when it is null.
     */
    public Boolean getVisible() {
        return (Boolean)getProperty("Visible");
    }

    public void setVisible(Boolean value)
        throws DelphiException {
            setProperty("Visible", value);
    }
}

package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.LinkAttribute;
import com.sun.netstorage.mgmt.ui.framework.LinkAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This is the datahandler implementation of the TableColumn provided by the IS
 * It contains all the properties provided by the Table column and some
 * other useful functions
 */
public class DHModelColumn implements Serializable {
    public static final String COLDATATYPE_NUMERIC = "numeric"; // NOI18N
    public static final String COLDATATYPE_STRING = "string";   // NOI18N
    public static final String COLDATATYPE_DATE = "date";       // NOI18N
    public static final String COLDATATYPE_OTHER = "other";     // NOI18N

    private String objectType;
    private TableColumnID tableColumnID;
    private LinkAttributeArray linkAttributeArray;
    private Action action = null;

    /*
    * We will use a HashMap to hold all our data, the keys are the propertyMap keys
    * eg; mapData.get("ALIGNMENT"). NOTE: all the keys will be capital letter.
    */
    private HashMap mapData;

    /**
     * Constructor
     */
    public DHModelColumn() {
        super();
        this.mapData = new HashMap();
    }

    /**
     * Constructor
     * The @param map is the propertyMap hashmap that we get from
     * getPropertyMap for the column.
     * This method translates this propertymap method to a hashmap containing our
     * property getters/setters
     */
    public DHModelColumn(HashMap map, String attributes) {
        super();
        setMapData(map, attributes);
    }

    /**
     * The @param map is the propertyMap hashmap that we get from
     * getPropertyMap for the column.
     * This method translates this propertymap method to a hashmap containing our
     * property getters/setters
     */
    public void setMapData(HashMap map, String attributes) {
        // The map is shallow-cloned so adding UIDATATYPE does not change the caller's map, though
        // the values are still shared with it.
        this.mapData = (HashMap)map.clone();

        // modify the UI datatype for the column, based on the numeric data type code
        Integer dataType = (Integer) mapData.get("DATATYPE");
        if (null != dataType) {
            // Maps the numeric DATATYPE code to one of the four UI types, and any code not listed
            // becomes "other". If DATATYPE is absent, UIDATATYPE is left as it was in the source
            // map.
            switch (dataType.intValue())  {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                    mapData.put("UIDATATYPE", COLDATATYPE_NUMERIC);
                    break;

                case 9:
                case 14:
                    mapData.put("UIDATATYPE", COLDATATYPE_STRING);
                    break;

                case 13:
                    mapData.put("UIDATATYPE", COLDATATYPE_DATE);
                    break;

                default:
                    mapData.put("UIDATATYPE", COLDATATYPE_OTHER);
                    break;
            }
        }
	
        // Parse linkable attributes
        if (map.containsKey("LINKATTRIBUTELIST")) {
            linkAttributeArray = new LinkAttributeArray();
            // This reads the caller's map rather than the clone, but the clone shares the same
            // array. A value that is not a String[] throws ClassCastException.
            String[] attributeArray = (String[])map.get("LINKATTRIBUTELIST");
            for (int counter = 0; counter < attributeArray.length; counter++) {
                LinkAttribute linkAttribute = new LinkAttribute();

                /* Check to see if linkable attribute requires an attribute fetch */
                if (attributeArray[counter].indexOf("=") == -1) { //NOI18N
                    /* Linkable attribute is of the 'attributeName' form */
                    if ((attributeArray[counter].length() > 5) && attributeArray[counter].substring(attributeArray[counter].length() - 5).equals("ESMOP")) { //NOI18N
                        /* Linkable attribute is an ESMOP type */
                        linkAttribute.setAttributeAlias("esmNavAssetId"); //NOI18N
                        linkAttribute.setAttributeName(attributeArray[counter]);
                    } else if (attributeArray[counter].equals("Name")) { //NOI18N
                        linkAttribute.setAttributeAlias("esmNavAssetName"); //NOI18N
                        linkAttribute.setAttributeName(attributeArray[counter]);
                    } else if (attributeArray[counter].equals("GroupName") || attributeArray[counter].equals("FabricName")) { //NOI18N
                        linkAttribute.setAttributeAlias("esmNavGroupName"); //NOI18N
                        linkAttribute.setAttributeName(attributeArray[counter]);
                    } else if (attributeArray[counter].equals("GroupPath") || attributeArray[counter].equals("FabricPath")) { //NOI18N
                        linkAttribute.setAttributeAlias("esmNavGroupId"); //NOI18N
                        linkAttribute.setAttributeName(attributeArray[counter]);
                    } else {
                        linkAttribute.setAttributeName(attributeArray[counter]);
                    }
                } else {
                    /* Linkable attribute is of the 'key=value' form */
                    attributeArray[counter].indexOf("=");
                    // The name is taken from before the first '='. For example, "targetPage=\"x\""
                    // gives the name "targetPage".
                    linkAttribute.setAttributeName(attributeArray[counter].substring(0, attributeArray[counter].indexOf("=")));
                    String attributeValue = attributeArray[counter].substring(attributeArray[counter].indexOf("=") + 1);
                    // A value in double quotes is a literal and is stored with its quotes removed.
                    // Anything else is read as a reference to another attribute, so the alias and
                    // the name swap places. An empty value after '=' throws
                    // StringIndexOutOfBoundsException from charAt(0).
                    if ((attributeValue.charAt(0) == '"') && (attributeValue.charAt(attributeValue.length() - 1) == '"')) {
                        attributeValue = attributeValue.substring(1, attributeValue.length() - 1);
                        linkAttribute.setAttributeValue(attributeValue);
                    } else {
                        linkAttribute.setAttributeAlias(linkAttribute.getAttributeName());
                        linkAttribute.setAttributeName(attributeValue);
                    }

                    // This searches the whole entry, not just the key, so "targetPage" anywhere in
                    // it builds a page action. If several entries match, the last one sets the
                    // action.
                    if (attributeArray[counter].indexOf("targetPage") != -1) {
                        Action linkAction = new Action();
                        Target target = new Target();
                        target.setType(TargetTypeType.PAGE); 
                        target.setContent(attributeValue);
                        linkAction.setTarget(target);

                        this.setAction(linkAction);
                    }
                }
                linkAttributeArray.addLinkAttribute(linkAttribute);
            }
        }
    }

    /*
     * method returns the property set on this object.
     * returns null if not found.
     */
    public Object getProperty(String attributeName) {
        // A key that is present with a null value and a key that is absent both come back as null.
        if (this.mapData.containsKey(attributeName))
            return this.mapData.get(attributeName);
        else
            return null;
    }

    /*
     * method sets a property on this object.
     */
    public void setProperty(String attributeName, Object value) {
        this.mapData.put(attributeName, value);
    }

    /*
     * getter for the Object type
     */
    public String getObjectType() {
        return this.objectType;
    }

    /*
     * setter for the Object type
     */
    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /*
     * getter for the tableColumnID
     */
    public TableColumnID getTableColumnID() {
        return this.tableColumnID;
    }

    /*
     * setter for the tableColumnID
     */
    public void setTableColumnID(TableColumnID tableColumnID) {
        this.tableColumnID = tableColumnID;
    }

    /*
     * getter for the column Name
     */
    public String getColumnName() {
        return (String)this.mapData.get("DISPLAYNAME");
    }

    /**
     * setter for the Column Name
     */
    public void setColumnName(String ColumnName) {
        this.mapData.put("DISPLAYNAME", ColumnName);
    }

    /*
     * getter for datatype
     */
    public String getDataType() {
        return (String)this.mapData.get("UIDATATYPE");
    }

    /**
     * Setter for the datatype
     * Only can be any one of NUMERIC, DATE, STRING or OTHER
     */
    public void setDataType(String UIDataType) {
        // The comparison is made against the lowercase constants after lower-casing, and the
        // lowercase value is stored. Unknown values are
        // silently ignored, and a null argument throws NullPointerException.
        if(UIDataType.toLowerCase().equals(COLDATATYPE_NUMERIC) ||
                UIDataType.toLowerCase().equals(COLDATATYPE_STRING) ||
                UIDataType.toLowerCase().equals(COLDATATYPE_DATE) ||
                UIDataType.toLowerCase().equals(COLDATATYPE_OTHER) )
            this.mapData.put("UIDATATYPE", UIDataType.toLowerCase());
    }

    /**
     * getter for Formatter of the column
     */
    public String getFormatterType() {
        return (String)this.mapData.get("FORMATTER");
    }

    /**
     * Setter for the formatter of the column
     */
    public void setFormatterType(String formatterType) {
        this.mapData.put("FORMATTER", formatterType);
    }

    /**
     * Getter for Alignment
     */
    public String getAlignment() {
        return (String)this.mapData.get("ALIGNMENT");
    }

    /**
     * Setter for Alignment
     */
    public void setAlignment(String alignment) {
        this.mapData.put("ALIGNMENT", alignment);
    }

    /**
     * getter for units
     */
    public String getUnits() {
        return (String)this.mapData.get("DISPLAYUNITS");
    }

    /**
     * Setter for the units
     */
    public void setUnits(String units) {
        this.mapData.put("DISPLAYUNITS", units);
    }

    /**
     * getter for the CSS
     */
    public String getCSS() {
        return (String)this.mapData.get("CSSSTYLE");
    }

    /**
     * set CSS style
     */
    public void setCSS(String cssStyle) {
        this.mapData.put("CSSSTYLE", cssStyle);
    }

    /**
     * getter for the CSS class name assigned to the column
     */
    public String getCSSClassName() {
        return (String)this.mapData.get("CLASSNAME");
    }

    /**
     * set the CSS class name for the column
     */
    public void setCSSClassName(String cssClassName) {
        this.mapData.put("CLASSNAME", cssClassName);
    }

    /**
     * returns if the column values are sortable
     */
    public boolean isSortable() {
        // The flag is stored as the strings "T" and "F". A missing key or any other string reads
        // as false.
        return getBooleanValue((String)this.mapData.get("ISSORTABLE"));
    }

    public void setSortable(boolean sort) {
        this.mapData.put("ISSORTABLE", getCharacterFromBoolean(sort));
    }

    /**
     * returns if thie column value is trendable
     */
    public boolean isTrendable() {
        return getBooleanValue((String)this.mapData.get("ISTRENDABLE"));
    }

    public void setTrendable(boolean trendable) {
        this.mapData.put("ISTRENDABLE", getCharacterFromBoolean(trendable));
    }

    /**
     * returns if this column value is graphable
     */
    public boolean isGraphable() {
        return getBooleanValue((String)this.mapData.get("ISCHARTABLE"));
    }

    public void setGraphable(boolean graphable) {
        this.mapData.put("ISCHARTABLE", getCharacterFromBoolean(graphable));
    }

    /**
     * getter for the display name of the column.
     * this can be used as the column title in the UI
     */
    public String getDisplayName() {
        return (String)this.mapData.get("DISPLAYNAME");
    }

    /**
     * Set the display name of the column
     */
    public void setDisplayName(String displayName) {
        this.mapData.put("DISPLAYNAME", displayName);
    }

    /**
     * getter for summable
     */
    public boolean isSummable() {
        // SUMMABLE, unlike the T/F flags, holds a Boolean and defaults to true when missing.
        // Storing any other type throws ClassCastException.
        if (this.mapData.get("SUMMABLE") == null) {
            return true;
        } else {
            return  ((Boolean)this.mapData.get("SUMMABLE")).booleanValue();
        }
    }

    /**
     * Setter for summable
     */
    public void setSummable(boolean summable) {
        this.mapData.put("SUMMABLE", new Boolean(summable));
    }

    /**
     * getter for isLinkable
     */
    public boolean isIsLinkable() {
        return getBooleanValue((String)this.mapData.get("ISLINKABLE"));
    }

    /**
     * Setter for isLinkable
     */
    public void setIsLinkable(boolean linkable) {
        this.mapData.put("ISLINKABLE", getCharacterFromBoolean(linkable));
    }

    /**
     * getter for isVisible
     */
    public boolean isVisible() {
        // ISVISIBLE holds a Boolean and defaults to true when missing.
        if (this.mapData.get("ISVISIBLE") == null) {
            return true;
        } else {
            return  ((Boolean)this.mapData.get("ISVISIBLE")).booleanValue();
        }
    }

    /**
     * Setter for isVisible
     */
    public void setVisible(boolean visible) {
        this.mapData.put("ISVISIBLE", new Boolean(visible));
    }

    /**
     * setter for LINKATTRIBUTEARRAY
     */
    public void setLinkAttributeArray(LinkAttributeArray array) {
        this.linkAttributeArray = array;
    }

    /**
     * getter for LINKATTRIBUTEARRAY
     */
    public LinkAttributeArray getLinkAttributeArray() {
        return this.linkAttributeArray;
    }

    /**
     * returns this column as a TableColumn object
     */
    public TableColumn getAsTableColumn(){
        // Builds a new TableColumn from the current values, while the link-attribute array and the
        // action objects are handed over by reference.
        TableColumn tableColumn = new TableColumn();
        tableColumn.setAlignment(getAlignment());
        tableColumn.setColumnName(getColumnName());
        tableColumn.setCSS(getCSS());
        tableColumn.setCSSClassName(getCSSClassName());
        tableColumn.setDataType(getDataType());
        tableColumn.setDisplayName(getDisplayName());
        tableColumn.setFormatterType(getFormatterType());
        tableColumn.setGraphable(isGraphable());
        tableColumn.setIsLinkable(isIsLinkable());
        tableColumn.setObjectType(getObjectType());
        tableColumn.setSortable(isSortable());
        tableColumn.setSummable(isSummable());
        tableColumn.setTableColumnID(getTableColumnID());
        tableColumn.setTrendable(isTrendable());
        tableColumn.setUnits(getUnits());
        tableColumn.setVisible(isVisible());
        tableColumn.setLinkAttributeArray(getLinkAttributeArray());
        tableColumn.setAction(getAction());
        return tableColumn;
    }

    /**
     * local method to return the boolean value for the string passed
     * null returns false, "T" returns true
     */
    private boolean getBooleanValue(String value) {
        // Only the exact uppercase string "T" is true.
        if(value == null)
            return false;
        else if(value.equals("T"))
            return true;
        else
            return false;
    }

    /**
     * getter for the string representation of the boolean passed:
     * "T" for true, "F" for false
     */
    private String getCharacterFromBoolean(boolean booleanValue) {
        return booleanValue ? "T" : "F";
    }

    public Action getAction() {
        return this.action;
    }
    public void setAction(Action action) {
        this.action = action;
    }
}

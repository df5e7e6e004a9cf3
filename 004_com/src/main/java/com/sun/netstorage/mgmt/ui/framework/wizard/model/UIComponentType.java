/*
 * Carries the fields every wizard page component shares, plus two ordered lists of component
 * attributes and options, for subclasses such as SimpleComponent to extend. Every value is stored
 * exactly as given: the layout fields stay strings and are neither parsed nor range-checked. Both
 * lists are Vectors exposed through index-based accessors and array copies. Castor reaches these
 * fields only through the public getters and setters that the subclass descriptors call; this
 * class writes no XML itself and only offers validation.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * What every wizard page component has: its child name, its value or the model bean property
 * (bean id.property) that gives it, its cell in the page layout (align, valign, rowspan, colspan,
 * cellpadding), its attributes and the options of a list.
 */
public abstract class UIComponentType implements java.io.Serializable {

    /**
     * Each string field starts null and holds exactly what was last set or read from XML, with no
     * trimming or conversion.
     */
    private java.lang.String _name;

    private java.lang.String _value;

    private java.lang.String _modelReference;

    private java.lang.String _align;

    private java.lang.String _valign;

    /**
     * Kept as text, so a span such as "2" is not checked to be a positive number here; any string,
     * including null, is accepted.
     */
    private java.lang.String _rowspan;

    private java.lang.String _colspan;

    private java.lang.String _cellpadding;

    /**
     * Component attributes in insertion order; null entries are accepted, since Vector allows
     * them.
     */
    private java.util.Vector _componentAttributeList = new java.util.Vector();

    /**
     * Options in insertion order, kept separate from the component attributes.
     */
    private java.util.Vector _optionList = new java.util.Vector();

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getValue() {
        return this._value;
    }

    public void setValue(java.lang.String value) {
        this._value = value;
    }

    public java.lang.String getModelReference() {
        return this._modelReference;
    }

    public void setModelReference(java.lang.String modelReference) {
        this._modelReference = modelReference;
    }

    public java.lang.String getAlign() {
        return this._align;
    }

    public void setAlign(java.lang.String align) {
        this._align = align;
    }

    public java.lang.String getValign() {
        return this._valign;
    }

    public void setValign(java.lang.String valign) {
        this._valign = valign;
    }

    public java.lang.String getRowspan() {
        return this._rowspan;
    }

    public void setRowspan(java.lang.String rowspan) {
        this._rowspan = rowspan;
    }

    public java.lang.String getColspan() {
        return this._colspan;
    }

    public void setColspan(java.lang.String colspan) {
        this._colspan = colspan;
    }

    public java.lang.String getCellpadding() {
        return this._cellpadding;
    }

    public void setCellpadding(java.lang.String cellpadding) {
        this._cellpadding = cellpadding;
    }

    public void addComponentAttribute(ComponentAttribute vComponentAttribute) {
        this._componentAttributeList.addElement(vComponentAttribute);
    }

    /**
     * Index must be 0..count: inserting at the count appends, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addComponentAttribute(int index, ComponentAttribute vComponentAttribute) {
        this._componentAttributeList.insertElementAt(vComponentAttribute, index);
    }

    public ComponentAttribute getComponentAttribute(int index) {
        return (ComponentAttribute) this._componentAttributeList.elementAt(index);
    }

    /**
     * Returns a new array on each call. Editing the array leaves the list as it was, but the
     * ComponentAttribute objects are shared.
     */
    public ComponentAttribute[] getComponentAttribute() {
        ComponentAttribute[] array = new ComponentAttribute[this._componentAttributeList.size()];
        this._componentAttributeList.copyInto(array);
        return array;
    }

    public int getComponentAttributeCount() {
        return this._componentAttributeList.size();
    }

    /**
     * Only replaces an existing entry, so index must be below the count.
     */
    public void setComponentAttribute(int index, ComponentAttribute vComponentAttribute) {
        this._componentAttributeList.setElementAt(vComponentAttribute, index);
    }

    /**
     * Empties the list before copying, so if the array is null the call throws and leaves the list
     * empty.
     */
    public void setComponentAttribute(ComponentAttribute[] componentAttributeArray) {
        this._componentAttributeList.removeAllElements();
        for (int i = 0; i < componentAttributeArray.length; i++) {
            this._componentAttributeList.addElement(componentAttributeArray[i]);
        }
    }

    public void addOption(Option vOption) {
        this._optionList.addElement(vOption);
    }

    public void addOption(int index, Option vOption) {
        this._optionList.insertElementAt(vOption, index);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException outside 0..count-1, including for any index on an
     * empty list.
     */
    public Option getOption(int index) {
        return (Option) this._optionList.elementAt(index);
    }

    public Option[] getOption() {
        Option[] array = new Option[this._optionList.size()];
        this._optionList.copyInto(array);
        return array;
    }

    public int getOptionCount() {
        return this._optionList.size();
    }

    public void setOption(int index, Option vOption) {
        this._optionList.setElementAt(vOption, index);
    }

    /**
     * Replaces all options with the array's entries, in array order.
     */
    public void setOption(Option[] optionArray) {
        this._optionList.removeAllElements();
        for (int i = 0; i < optionArray.length; i++) {
            this._optionList.addElement(optionArray[i]);
        }
    }

    /**
     * Runs Castor's validator on the concrete object; the class is abstract, so this is always a
     * subclass instance.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

/*
 * Models one UI component: scalar settings (name, value, type, model reference, style, alignment,
 * width), an optional Action, and two ordered lists of ComponentAttribute and Option children. The
 * lists live in Vectors that callers reach through indexed add and get, count, and whole-array get
 * and set methods; the array getters return a fresh copy. colspan and rowspan are ints paired with
 * has-flags, so an unset span can be told apart from an explicit zero. ComponentDescriptor drives
 * Castor's reads and writes through these accessors.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A UI component of a layout row.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Component implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _value;

    private com.sun.netstorage.mgmt.ui.framework.types.ComponentType _type;

    private Action _action;

    /**
     * Starts empty rather than null, so the count and array getters work on a new object; elements
     * keep insertion order, and null elements are accepted.
     */
    private java.util.Vector _componentAttributeList = new java.util.Vector();

    private java.lang.String _modelReference;

    private java.util.Vector _optionList = new java.util.Vector();

    private int _colspan;

    /**
     * Only setColspan sets this to true, and nothing resets it, so once set the span stays present
     * even if its value is 0.
     */
    private boolean _has_colspan;

    private int _rowspan;

    private boolean _has_rowspan;

    private java.lang.String _styleClass;

    private java.lang.String _style;

    private com.sun.netstorage.mgmt.ui.framework.types.AlignType _align;

    private com.sun.netstorage.mgmt.ui.framework.types.ValignType _valign;

    private java.lang.String _width;

    public Component() {
        super();
    }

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

    public com.sun.netstorage.mgmt.ui.framework.types.ComponentType getType() {
        return this._type;
    }

    public void setType(com.sun.netstorage.mgmt.ui.framework.types.ComponentType type) {
        this._type = type;
    }

    public Action getAction() {
        return this._action;
    }

    public void setAction(Action action) {
        this._action = action;
    }

    /**
     * Appends at the end; during unmarshalling this runs once per componentAttribute element,
     * which keeps document order.
     */
    public void addComponentAttribute(ComponentAttribute vcomponentAttribute) {
        _componentAttributeList.addElement(vcomponentAttribute);
    }

    /**
     * Inserts and shifts later items up; an index above the current count throws
     * ArrayIndexOutOfBoundsException. With 2 items, index 2 appends and index 3 throws.
     */
    public void addComponentAttribute(int index, ComponentAttribute vcomponentAttribute) {
        _componentAttributeList.insertElementAt(vcomponentAttribute, index);
    }

    /**
     * An index outside 0 to count minus 1 throws ArrayIndexOutOfBoundsException.
     */
    public ComponentAttribute getComponentAttribute(int index) {
        return (ComponentAttribute) _componentAttributeList.elementAt(index);
    }

    /**
     * Copies into a new array sized to the list, so replacing slots in the result leaves the list
     * unchanged, though the element objects themselves are shared.
     */
    public ComponentAttribute[] getComponentAttribute() {
        ComponentAttribute[] array = new ComponentAttribute[_componentAttributeList.size()];
        _componentAttributeList.copyInto(array);
        return array;
    }

    public int getComponentAttributeCount() {
        return _componentAttributeList.size();
    }

    /**
     * Replaces the whole list. It is cleared first, so a null array leaves the list empty and then
     * throws NullPointerException at array.length.
     */
    public void setComponentAttribute(ComponentAttribute[] array) {
        _componentAttributeList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _componentAttributeList.addElement(array[i]);
        }
    }

    public java.lang.String getModelReference() {
        return this._modelReference;
    }

    public void setModelReference(java.lang.String modelReference) {
        this._modelReference = modelReference;
    }

    /**
     * Appends in order, like addComponentAttribute, but to the option list.
     */
    public void addOption(Option voption) {
        _optionList.addElement(voption);
    }

    public void addOption(int index, Option voption) {
        _optionList.insertElementAt(voption, index);
    }

    public Option getOption(int index) {
        return (Option) _optionList.elementAt(index);
    }

    public Option[] getOption() {
        Option[] array = new Option[_optionList.size()];
        _optionList.copyInto(array);
        return array;
    }

    public int getOptionCount() {
        return _optionList.size();
    }

    /**
     * Clears and then copies, with the same null behaviour as setComponentAttribute.
     */
    public void setOption(Option[] array) {
        _optionList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _optionList.addElement(array[i]);
        }
    }

    /**
     * Returns 0 when colspan was never set; use hasColspan to tell that apart from an explicit 0.
     */
    public int getColspan() {
        return this._colspan;
    }

    /**
     * Also marks colspan as present, which makes the descriptor report the value when writing.
     */
    public void setColspan(int colspan) {
        this._colspan = colspan;
        this._has_colspan = true;
    }

    public boolean hasColspan() {
        return this._has_colspan;
    }

    public int getRowspan() {
        return this._rowspan;
    }

    /**
     * Like setColspan: stores the value and marks rowspan as present for good.
     */
    public void setRowspan(int rowspan) {
        this._rowspan = rowspan;
        this._has_rowspan = true;
    }

    public boolean hasRowspan() {
        return this._has_rowspan;
    }

    public java.lang.String getStyleClass() {
        return this._styleClass;
    }

    public void setStyleClass(java.lang.String styleClass) {
        this._styleClass = styleClass;
    }

    public java.lang.String getStyle() {
        return this._style;
    }

    public void setStyle(java.lang.String style) {
        this._style = style;
    }

    public com.sun.netstorage.mgmt.ui.framework.types.AlignType getAlign() {
        return this._align;
    }

    public void setAlign(com.sun.netstorage.mgmt.ui.framework.types.AlignType align) {
        this._align = align;
    }

    public com.sun.netstorage.mgmt.ui.framework.types.ValignType getValign() {
        return this._valign;
    }

    public void setValign(com.sun.netstorage.mgmt.ui.framework.types.ValignType valign) {
        this._valign = valign;
    }

    public java.lang.String getWidth() {
        return this._width;
    }

    public void setWidth(java.lang.String width) {
        this._width = width;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Component unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Component) org.exolab.castor.xml.Unmarshaller.unmarshal(Component.class, reader);
    }

    /**
     * Runs Castor's Validator over this object; any failed check is thrown as ValidationException.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

/*
 * Holds one action's settings as they are read from or written to XML. Strings and nested objects
 * stay null until they are set. Each boolean or int field has a companion flag that only its own
 * setter raises, so the has methods can tell an unset value from an explicit false or 0. The field
 * handlers in ActionDescriptor use these getters and setters, and they ask the has methods before
 * handing a primitive value on. marshal, unmarshal and validate pass the whole object to Castor's
 * Marshaller, Unmarshaller and Validator.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * An action (button, link, menu item) and the target it leads to.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Action implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _tooltip;

    /**
     * Null until it is set. When reading XML, the descriptor's newInstance makes an empty Target
     * for Castor to fill and then passes it to setTarget.
     */
    private Target _target;

    /**
     * Stays false until setInContext runs. _has_inContext records whether that has happened.
     */
    private boolean _inContext;

    /**
     * Raised only by setInContext, and no method here ever lowers it again.
     */
    private boolean _has_inContext;

    private java.lang.String _windowName;

    private java.lang.String _windowGeometry;

    private com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType _componentType;

    /**
     * Stays 0 when never set. hasMinSelectedRows tells a stated 0 apart from no value at all.
     */
    private int _minSelectedRows;

    private boolean _has_minSelectedRows;

    /** -1: no upper limit, as for an action that gives none (the page's enabling script reads it so) */
    private int _maxSelectedRows = -1;

    private boolean _has_maxSelectedRows;

    private boolean _selected;

    private boolean _has_selected;

    private boolean _syncOnDisplay;

    private boolean _has_syncOnDisplay;

    private ActionAttributeArray _actionAttributeArray;

    private Handler _handler;

    public Action() {
        super();
    }

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getTooltip() {
        return this._tooltip;
    }

    public void setTooltip(java.lang.String tooltip) {
        this._tooltip = tooltip;
    }

    public Target getTarget() {
        return this._target;
    }

    public void setTarget(Target target) {
        this._target = target;
    }

    public boolean getInContext() {
        return this._inContext;
    }

    public void setInContext(boolean inContext) {
        this._inContext = inContext;
        // The flag is raised even when the value passed equals the default false. An explicit
        // false therefore still counts as set, and ActionDescriptor hands it on instead of null.
        this._has_inContext = true;
    }

    public boolean hasInContext() {
        return this._has_inContext;
    }

    public java.lang.String getWindowName() {
        return this._windowName;
    }

    public void setWindowName(java.lang.String windowName) {
        this._windowName = windowName;
    }

    public java.lang.String getWindowGeometry() {
        return this._windowGeometry;
    }

    public void setWindowGeometry(java.lang.String windowGeometry) {
        this._windowGeometry = windowGeometry;
    }

    public com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType getComponentType() {
        return this._componentType;
    }

    public void setComponentType(com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType componentType) {
        this._componentType = componentType;
    }

    public int getMinSelectedRows() {
        return this._minSelectedRows;
    }

    public void setMinSelectedRows(int minSelectedRows) {
        this._minSelectedRows = minSelectedRows;
        this._has_minSelectedRows = true;
    }

    public boolean hasMinSelectedRows() {
        return this._has_minSelectedRows;
    }

    /**
     * Returns -1 before any set, while hasMaxSelectedRows is still false. A -1 can therefore mean
     * either no limit given or an explicit -1, and only hasMaxSelectedRows tells the two apart.
     */
    public int getMaxSelectedRows() {
        return this._maxSelectedRows;
    }

    public void setMaxSelectedRows(int maxSelectedRows) {
        this._maxSelectedRows = maxSelectedRows;
        // From this point the descriptor's getValue returns this number instead of null.
        this._has_maxSelectedRows = true;
    }

    public boolean hasMaxSelectedRows() {
        return this._has_maxSelectedRows;
    }

    public boolean getSelected() {
        return this._selected;
    }

    public void setSelected(boolean selected) {
        this._selected = selected;
        this._has_selected = true;
    }

    public boolean hasSelected() {
        return this._has_selected;
    }

    public boolean getSyncOnDisplay() {
        return this._syncOnDisplay;
    }

    public void setSyncOnDisplay(boolean syncOnDisplay) {
        this._syncOnDisplay = syncOnDisplay;
        this._has_syncOnDisplay = true;
    }

    public boolean hasSyncOnDisplay() {
        return this._has_syncOnDisplay;
    }

    public ActionAttributeArray getActionAttributeArray() {
        return this._actionAttributeArray;
    }

    public void setActionAttributeArray(ActionAttributeArray actionAttributeArray) {
        this._actionAttributeArray = actionAttributeArray;
    }

    public Handler getHandler() {
        return this._handler;
    }

    public void setHandler(Handler handler) {
        this._handler = handler;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor's Marshaller writes this object to out as XML, including the nested target,
        // attribute array and handler. MarshalException and ValidationException come from Castor.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Action unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new Action from the XML that reader supplies. The cast holds because
        // Action.class is the class being asked for.
        return (Action) org.exolab.castor.xml.Unmarshaller.unmarshal(Action.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // Makes a new Validator on each call. It throws ValidationException when this object fails
        // Castor's checks.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

/*
 * Holds a named, ordered list of Action entries, along with the settings the page reads to show
 * the set: a label key, a set class, a trigger, a reset flag and a model reference. The list is a
 * Vector that starts empty and is never null. Label, type and trigger start with defaults and have
 * no has flags, so only resetOnDisplay can tell an unset value from false. marshal, unmarshal and
 * validate hand the object to Castor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A named set of actions (buttons or a menu).
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class ActionSet implements java.io.Serializable {

    private java.lang.String _name;

    /**
     * The actions in the order they were added. getAction(int) and addAction(int, Action) follow
     * Vector index rules.
     */
    private java.util.Vector _actionList = new java.util.Vector();

    // a set that a model bean builds, or the empty one the renderer gives for a bean that fails,
    // is a normal set with the default label and trigger: the page tag reads all three
    private java.lang.String _labelForNoneSelected = "esm.select.action";

    private com.sun.netstorage.mgmt.ui.framework.types.ActionSetClass _type =
        com.sun.netstorage.mgmt.ui.framework.types.ActionSetClass.NORMAL;

    private com.sun.netstorage.mgmt.ui.framework.types.ActionTriggerType _trigger =
        com.sun.netstorage.mgmt.ui.framework.types.ActionTriggerType.ONCHANGE;

    private boolean _resetOnDisplay;

    private boolean _has_resetOnDisplay;

    private java.lang.String _modelReference;

    public ActionSet() {
        super();
    }

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public void addAction(Action vaction) {
        _actionList.addElement(vaction);
    }

    /**
     * Inserts at index and shifts the later actions up by one. An index equal to getActionCount()
     * appends.
     */
    public void addAction(int index, Action vaction) {
        _actionList.insertElementAt(vaction, index);
    }

    public Action getAction(int index) {
        return (Action) _actionList.elementAt(index);
    }

    public Action[] getAction() {
        // Copies into a new array, so callers cannot change the list through it.
        Action[] array = new Action[_actionList.size()];
        _actionList.copyInto(array);
        return array;
    }

    public int getActionCount() {
        return _actionList.size();
    }

    public void setAction(Action[] array) {
        // Empties the list first, so the array replaces the current actions instead of adding to
        // them.
        _actionList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _actionList.addElement(array[i]);
        }
    }

    public java.lang.String getLabelForNoneSelected() {
        return this._labelForNoneSelected;
    }

    public void setLabelForNoneSelected(java.lang.String labelForNoneSelected) {
        this._labelForNoneSelected = labelForNoneSelected;
    }

    public com.sun.netstorage.mgmt.ui.framework.types.ActionSetClass getType() {
        return this._type;
    }

    public void setType(com.sun.netstorage.mgmt.ui.framework.types.ActionSetClass type) {
        // A null type overwrites the NORMAL default. No code shown here restores that default
        // afterwards.
        this._type = type;
    }

    public com.sun.netstorage.mgmt.ui.framework.types.ActionTriggerType getTrigger() {
        return this._trigger;
    }

    public void setTrigger(com.sun.netstorage.mgmt.ui.framework.types.ActionTriggerType trigger) {
        this._trigger = trigger;
    }

    public boolean getResetOnDisplay() {
        return this._resetOnDisplay;
    }

    public void setResetOnDisplay(boolean resetOnDisplay) {
        this._resetOnDisplay = resetOnDisplay;
        // Raised even for false, so hasResetOnDisplay marks any explicit call.
        this._has_resetOnDisplay = true;
    }

    public boolean hasResetOnDisplay() {
        return this._has_resetOnDisplay;
    }

    public java.lang.String getModelReference() {
        return this._modelReference;
    }

    /**
     * Only stored and returned by the code shown. It is null until set.
     */
    public void setModelReference(java.lang.String modelReference) {
        this._modelReference = modelReference;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static ActionSet unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new ActionSet from the XML in reader. Fields that the XML leaves out keep the
        // defaults given above.
        return (ActionSet) org.exolab.castor.xml.Unmarshaller.unmarshal(ActionSet.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Makes a new Validator for each call, and ValidationException reaches the caller.
        validator.validate(this);
    }
}

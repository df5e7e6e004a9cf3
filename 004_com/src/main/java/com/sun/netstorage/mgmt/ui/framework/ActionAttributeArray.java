/*
 * Keeps the ActionAttribute entries of an action in order in a Vector that starts empty and is
 * never null. The indexed methods follow Vector rules, so a bad index throws
 * ArrayIndexOutOfBoundsException. ActionAttributeArrayDescriptor reads the entries through the
 * array getter and, while unmarshalling, adds each element with addActionAttribute.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The attributes of an action.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class ActionAttributeArray implements java.io.Serializable {

    private java.util.Vector _actionAttributeList = new java.util.Vector();

    public ActionAttributeArray() {
        super();
    }

    public void addActionAttribute(ActionAttribute vactionAttribute) {
        _actionAttributeList.addElement(vactionAttribute);
    }

    public void addActionAttribute(int index, ActionAttribute vactionAttribute) {
        // Inserts at index and shifts the later entries up by one. index may equal the count,
        // which appends.
        _actionAttributeList.insertElementAt(vactionAttribute, index);
    }

    public ActionAttribute getActionAttribute(int index) {
        return (ActionAttribute) _actionAttributeList.elementAt(index);
    }

    public ActionAttribute[] getActionAttribute() {
        // Returns a new array, so changing that array leaves the list as it is. An empty list
        // gives a zero-length array.
        ActionAttribute[] array = new ActionAttribute[_actionAttributeList.size()];
        _actionAttributeList.copyInto(array);
        return array;
    }

    public int getActionAttributeCount() {
        return _actionAttributeList.size();
    }

    public void setActionAttribute(ActionAttribute[] array) {
        // Empties the list before copying, so the array replaces the entries instead of adding to
        // them. The list is emptied before array.length is read, so a null array leaves it empty
        // when the NullPointerException is thrown.
        _actionAttributeList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _actionAttributeList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static ActionAttributeArray unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (ActionAttributeArray) org.exolab.castor.xml.Unmarshaller.unmarshal(ActionAttributeArray.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

/*
 * Holds the constraints of a section as an ordered list. VisibilityConstraintsDescriptor fills it
 * through addConstraint, once for each constraint element, and reads it back as a copied array for
 * marshalling.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The constraints of a section.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class VisibilityConstraints implements java.io.Serializable {

    /**
     * Keeps constraints in document order and keeps duplicates; it starts empty and stays empty
     * when the section lists no constraint.
     */
    private java.util.Vector _constraintList = new java.util.Vector();

    public VisibilityConstraints() {
        super();
    }

    public void addConstraint(Constraint vconstraint) {
        _constraintList.addElement(vconstraint);
    }

    /**
     * Inserts before the current entry at index; an index past the count throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addConstraint(int index, Constraint vconstraint) {
        _constraintList.insertElementAt(vconstraint, index);
    }

    public Constraint getConstraint(int index) {
        return (Constraint) _constraintList.elementAt(index);
    }

    /**
     * Builds a fresh array on each call, so callers may alter it without touching the stored list.
     */
    public Constraint[] getConstraint() {
        Constraint[] array = new Constraint[_constraintList.size()];
        _constraintList.copyInto(array);
        return array;
    }

    public int getConstraintCount() {
        return _constraintList.size();
    }

    /**
     * Replaces the whole list; a null array fails with NullPointerException once the list has been
     * cleared.
     */
    public void setConstraint(Constraint[] array) {
        _constraintList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _constraintList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static VisibilityConstraints unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (VisibilityConstraints) org.exolab.castor.xml.Unmarshaller.unmarshal(VisibilityConstraints.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

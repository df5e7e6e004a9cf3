/*
 * Tells Castor that the visibilityConstraints element in the framework's namespace holds any
 * number of constraint child elements. Each one is turned into a Constraint and appended to
 * VisibilityConstraints.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps VisibilityConstraints to the "visibilityConstraints" element.
 */
public class VisibilityConstraintsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public VisibilityConstraintsDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("visibilityConstraints");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Constraint.class, "_constraint", "constraint",
            org.exolab.castor.xml.NodeType.Element);
        // Multivalued, so each constraint element triggers its own setValue and append instead of
        // overwriting a single field.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                VisibilityConstraints target = (VisibilityConstraints) object;
                // Returns a copy, so marshalling writes one constraint element per stored entry.
                return target.getConstraint();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                VisibilityConstraints target = (VisibilityConstraints) object;
                target.addConstraint((Constraint) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor a blank Constraint to fill from the element before setValue adds
                // it.
                return new Constraint();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return VisibilityConstraints.class;
    }
}

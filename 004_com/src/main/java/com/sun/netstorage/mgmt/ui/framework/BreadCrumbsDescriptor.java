/*
 * Maps BreadCrumbs to the breadCrumbs element, with name and modelReference as attributes and
 * action as repeated child elements. Each handler casts Castor's object to BreadCrumbs and uses
 * its getter when writing, and its setter or addAction when reading.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps BreadCrumbs to the "breadCrumbs" element.
 */
public class BreadCrumbsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public BreadCrumbsDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("breadCrumbs");
        // desc is reused for every field, and each field descriptor gets its handler and is added
        // before the next is created.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                BreadCrumbs target = (BreadCrumbs) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                BreadCrumbs target = (BreadCrumbs) object;
                target.setName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because the attribute is a plain string with no child object to
                // build.
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Action.class, "_action", "action",
            org.exolab.castor.xml.NodeType.Element);
        // Marked multivalued so that each action child joins the same list instead of replacing
        // one value.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                BreadCrumbs target = (BreadCrumbs) object;
                return target.getAction();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                BreadCrumbs target = (BreadCrumbs) object;
                // Appends one action for each element read; for example, three action children
                // give getActionCount 3, in the order they appear.
                target.addAction((Action) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // A fresh Action that Castor fills from the child element before setValue adds it.
                return new Action();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                BreadCrumbs target = (BreadCrumbs) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                BreadCrumbs target = (BreadCrumbs) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because modelReference is a string attribute with no object for
                // Castor to create.
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Links this descriptor to BreadCrumbs so that Castor uses it for that class.
     */
    public java.lang.Class getJavaClass() {
        return BreadCrumbs.class;
    }
}

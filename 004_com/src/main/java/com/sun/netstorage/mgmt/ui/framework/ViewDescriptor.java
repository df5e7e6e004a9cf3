/*
 * Tells Castor how a View maps to XML: the view element in the framework's namespace holds one
 * action child element. The constructor registers a field descriptor whose handler reads and
 * writes that action through View's own accessors.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps View to the "view" element.
 */
public class ViewDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ViewDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("view");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Action.class, "_action", "action",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                View target = (View) object;
                return target.getAction();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                View target = (View) object;
                target.setAction((Action) value);
            }

            // Castor calls this to get a fresh Action to fill from the nested action element, then
            // passes the filled object to setValue.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Action();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return View.class;
    }
}

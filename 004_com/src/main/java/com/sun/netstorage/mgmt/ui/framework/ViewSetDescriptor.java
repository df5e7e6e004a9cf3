/*
 * Tells Castor how a ViewSet maps to the viewSet element in the framework's namespace: name and
 * modelReference as attributes, plus any number of view child elements. Each field descriptor's
 * handler goes through ViewSet's accessors, so the XML shape and the bean are tied together only
 * by these three registrations.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps ViewSet to the "viewSet" element.
 */
public class ViewSetDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ViewSetDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("viewSet");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // Attribute values are plain strings that Castor builds from the attribute text, so this
        // handler's newInstance returns null.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ViewSet target = (ViewSet) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ViewSet target = (ViewSet) object;
                target.setName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(View.class, "_view", "view",
            org.exolab.castor.xml.NodeType.Element);
        // Marked multivalued so that each view element leads to its own setValue call rather than
        // one value replacing another.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ViewSet target = (ViewSet) object;
                // For marshalling, Castor gets a copied array and writes one view element per
                // entry.
                return target.getView();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ViewSet target = (ViewSet) object;
                // Appends rather than sets: with two view elements, addView runs twice and
                // getViewCount then answers 2, in document order.
                target.addView((View) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Supplies the empty View that Castor fills from a view element before handing it
                // to setValue.
                return new View();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ViewSet target = (ViewSet) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ViewSet target = (ViewSet) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return ViewSet.class;
    }
}

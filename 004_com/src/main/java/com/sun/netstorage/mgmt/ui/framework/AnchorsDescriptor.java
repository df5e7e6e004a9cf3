/*
 * Maps Anchors to the anchors element, whose only content is repeated anchor children.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Anchors to the "anchors" element.
 */
public class AnchorsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public AnchorsDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("anchors");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Anchor.class, "_anchor", "anchor",
            org.exolab.castor.xml.NodeType.Element);
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Anchors target = (Anchors) object;
                // When writing, Castor emits one anchor element per entry of this array copy.
                return target.getAnchor();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Anchors target = (Anchors) object;
                // Each anchor read is appended, so the list keeps the element order of the XML.
                target.addAnchor((Anchor) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Castor fills this new Anchor from the child element through AnchorDescriptor
                // before setValue adds it.
                return new Anchor();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Anchors.class;
    }
}

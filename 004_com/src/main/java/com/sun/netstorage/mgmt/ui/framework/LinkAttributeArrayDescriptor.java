/*
 * Describes for Castor how a LinkAttributeArray maps to the linkAttributeArray element, using one
 * repeated linkAttribute child field whose handler goes through LinkAttributeArray's accessors.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps LinkAttributeArray to the "linkAttributeArray" element.
 */
public class LinkAttributeArrayDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public LinkAttributeArrayDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("linkAttributeArray");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(LinkAttribute.class, "_linkAttribute", "linkAttribute",
            org.exolab.castor.xml.NodeType.Element);
        // Because the field is multivalued, getValue hands Castor a copy of the whole array, while
        // setValue receives one LinkAttribute per child element and appends it.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                LinkAttributeArray target = (LinkAttributeArray) object;
                return target.getLinkAttribute();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                LinkAttributeArray target = (LinkAttributeArray) object;
                target.addLinkAttribute((LinkAttribute) value);
            }

            // Gives Castor an empty LinkAttribute to populate from the child's attributes, which
            // LinkAttributeDescriptor maps.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new LinkAttribute();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return LinkAttributeArray.class;
    }
}

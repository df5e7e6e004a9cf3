/*
 * Tells Castor that a TabContext is a tabContext element whose three String fields are attributes
 * of that element, not child elements. Each field gets a handler that Castor calls, getValue when
 * writing and setValue when reading, both through TabContext's accessors; newInstance returns null
 * because each value is a String Castor builds from the attribute text.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps TabContext to the "tabContext" element.
 */
public class TabContextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public TabContextDescriptor() {
        super();
        // A tabContext element outside this namespace is not matched by this descriptor.
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("tabContext");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // NodeType.Attribute is what makes tabsFile an attribute; switching it to Element changes
        // the XML form, and documents in the old form would no longer fill this field.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tabsFile", "tabsFile",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                TabContext target = (TabContext) object;
                return target.getTabsFile();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                TabContext target = (TabContext) object;
                target.setTabsFile((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_bookmark", "bookmark",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                TabContext target = (TabContext) object;
                return target.getBookmark();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                TabContext target = (TabContext) object;
                target.setBookmark((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "modelReference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                TabContext target = (TabContext) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                TabContext target = (TabContext) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Returns the class the handlers cast to; the two must stay the same.
     */
    public java.lang.Class getJavaClass() {
        return TabContext.class;
    }
}

/*
 * Tells Castor how a column element maps to a Column: name, sortname and extrahtml come from XML
 * attributes as strings, and each nested cc element becomes a Cc appended to the column. Like the
 * other ccmapping descriptors, it sets no namespace URI, and each handler only forwards to a
 * Column accessor.
 */
package com.sun.netstorage.mgmt.ui.framework.ccmapping;

/**
 * Castor descriptor that maps Column to the "column" element.
 */
public class ColumnDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ColumnDescriptor() {
        super();
        setXMLName("column");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The name is the column's header name as read; a column without it keeps null.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Column) object).getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Column) object).setName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The sortname is copied as text; nothing here ties it to any other column or field.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sortname", "sortname",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Column) object).getSortname();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Column) object).setSortname((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The extrahtml is stored verbatim, markup included; this mapping neither parses nor
        // escapes it.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_extrahtml", "extrahtml",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Column) object).getExtrahtml();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Column) object).setExtrahtml((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Each cc child goes through newInstance, has its own name, tagclass and attribute
        // children filled, and is then appended by setValue, so the column, cc and attribute
        // nesting builds the whole tree.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Cc.class, "_ccList", "cc",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Column) object).getCc();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Column) object).addCc((Cc) value);
            }

            // Creates a blank Cc per element, so each cc child gets a separate object rather than
            // sharing one.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Cc();
            }
        });
        // Multivalued, so three cc children leave getCc() returning an array of length 3 in
        // document order.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return Column.class;
    }
}

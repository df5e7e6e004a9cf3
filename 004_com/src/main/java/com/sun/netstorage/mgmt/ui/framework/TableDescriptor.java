/*
 * Tells Castor how to turn a table element into a Table and back. The constructor builds one field
 * descriptor for each attribute, child element and repeated child. Each descriptor names the Table
 * field, the XML name and whether the node is an attribute or an element. Each also gets a
 * handler: getValue reads the Table when XML is written, and setValue stores into it when XML is
 * read. Nested elements such as title, filter or settings are created by the handler's
 * newInstance, filled by Castor and then handed to setValue, and getJavaClass ties the whole set
 * to Table.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps Table to the "table" element of a presentation page. Its fields keep
 * the names the pages use (model-reference, model-property); a table's kinds are "type" elements
 * holding a TableCategory name, e.g. multiselect.
 */
public class TableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Builds the full descriptor set on each construction. The handlers keep no state of their
     * own, and each one casts its argument to Table, so passing any other object throws
     * ClassCastException.
     */
    public TableDescriptor() {
        super();
        // Names the XML namespace and the element name under which a Table is written and matched
        // when read.
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("table");
        // One variable is reused for every field, and each descriptor is registered with
        // addFieldDescriptor before the variable is pointed at the next one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        // The attribute name is matched as spelled here, so a page must use these exact names. The
        // names below mix hyphens and case, as bundle-iD and anchor-iD do.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.setName((java.lang.String) value);
            }

            // Returns null because an attribute holds only a string, which Castor hands straight
            // to setValue; there is no child object to create first.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelReference", "model-reference",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getModelReference();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.setModelReference((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_bundleID", "bundle-iD",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getBundleID();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.setBundleID((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_bundleClass", "bundle-class",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getBundleClass();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.setBundleClass((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_anchorID", "anchor-iD",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getAnchorID();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.setAnchorID((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_layoutName", "layout-name",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getLayoutName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.setLayoutName((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Boolean.TYPE marks a primitive boolean field, so the handler must box the value on the
        // way out and unbox it on the way in.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_supportsPagination", "supports-pagination",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                // Returns null while hasSupportsPagination() is false, so no supports-pagination
                // attribute is written at all rather than one reading false.
                return target.hasSupportsPagination() ? new java.lang.Boolean(target.getSupportsPagination()) : null;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                // Unboxes the Boolean that Castor parsed from the attribute text before storing it
                // through the Table setter.
                target.setSupportsPagination(((java.lang.Boolean) value).booleanValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // A single title child element, whose text and attributes are mapped by TitleDescriptor.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Title.class, "_title", "title",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getTitle();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.setTitle((Title) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor an empty Title to fill from the child element; the filled object
                // then reaches setValue and is stored with setTitle.
                return new Title();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Filter.class, "_filterList", "filter",
            org.exolab.castor.xml.NodeType.Element);
        // Multivalued: Castor calls setValue once for each filter element, and getValue returns
        // all of them together for writing.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getFilter();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                // Passes each filter to addFilter, one call per filter element in the order read.
                target.addFilter((Filter) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Filter();
            }
        });
        addFieldDescriptor(desc);

        // table-link elements are collected in the same way as filters, each into a new TableLink
        // created by newInstance.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(TableLink.class, "_tableLinkList", "table-link",
            org.exolab.castor.xml.NodeType.Element);
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getTableLink();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.addTableLink((TableLink) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new TableLink();
            }
        });
        addFieldDescriptor(desc);

        // Follows the same pattern as filter and table-link, with one addModelProperty call per
        // model-property element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ModelProperty.class, "_modelPropertyList", "model-property",
            org.exolab.castor.xml.NodeType.Element);
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getModelProperty();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.addModelProperty((ModelProperty) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ModelProperty();
            }
        });
        addFieldDescriptor(desc);

        // Declared as String even though the table holds TableCategory values. The handler
        // converts between the two, so Castor only sees the category names.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_typeList", "type",
            org.exolab.castor.xml.NodeType.Element);
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                // Builds a fresh array of names sized by getTypeCount. For a table with two types,
                // the loop fills index 0 and index 1 with each category's toString().
                java.lang.String[] types = new java.lang.String[target.getTypeCount()];
                for (int i = 0; i < types.length; i++) {
                    types[i] = target.getType(i).toString();
                }
                // Returns null for zero types, so Castor writes no type element rather than
                // handling an empty array.
                return types.length == 0 ? null : types;
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                // Turns the element text back into a TableCategory with valueOf, so the text must
                // be a name that valueOf accepts; the result is added to the table's types.
                target.addType(com.sun.netstorage.mgmt.ui.framework.types.TableCategory.valueOf((java.lang.String) value));
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because Castor supplies the element text as a String; the category
                // object is built in setValue instead.
                return null;
            }
        });
        addFieldDescriptor(desc);

        // The optional single child elements follow: empty-table, action-set and settings. Each is
        // created empty by newInstance and stored with its setter.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(EmptyTable.class, "_emptyTable", "empty-table",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getEmptyTable();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.setEmptyTable((EmptyTable) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new EmptyTable();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ActionSet.class, "_actionSet", "action-set",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getActionSet();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.setActionSet((ActionSet) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ActionSet();
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Settings.class, "_settings", "settings",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                Table target = (Table) object;
                return target.getSettings();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                Table target = (Table) object;
                target.setSettings((Settings) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Settings();
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Names Table as the class these descriptors describe, so Castor builds a Table for each table
     * element it reads.
     */
    public java.lang.Class getJavaClass() {
        return Table.class;
    }
}

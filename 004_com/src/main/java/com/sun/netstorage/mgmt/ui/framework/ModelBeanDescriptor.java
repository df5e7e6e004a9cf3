/*
 * Maps ModelBean to the modelBean element for Castor, binding id, type and scope to attributes of
 * that element in that order. The id and type handlers pass strings straight through ModelBean's
 * accessors. The scope handler is different: it declares a String field and converts to and from
 * ModelBeanScope itself, so Castor deals in text for that attribute.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps ModelBean to the "modelBean" element.
 */
public class ModelBeanDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ModelBeanDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("modelBean");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ModelBean target = (ModelBean) object;
                return target.getId();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ModelBean target = (ModelBean) object;
                target.setId((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ModelBean target = (ModelBean) object;
                return target.getType();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ModelBean target = (ModelBean) object;
                target.setType((java.lang.String) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Declared as String.class even though ModelBean stores a ModelBeanScope. The handler
        // below does the conversion, so Castor is given only the text form.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_scope", "scope",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                ModelBean target = (ModelBean) object;
                // Returns null instead of calling toString when the bean has no scope. Otherwise
                // it writes the scope's toString text.
                return target.getScope() == null ? null : target.getScope().toString();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ModelBean target = (ModelBean) object;
                // Turns the attribute text back into a ModelBeanScope through its static valueOf.
                // A marshal followed by an unmarshal therefore round-trips the scope only if
                // valueOf accepts what toString produced.
                target.setScope(com.sun.netstorage.mgmt.ui.framework.types.ModelBeanScope.valueOf((java.lang.String) value));
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return ModelBean.class;
    }
}

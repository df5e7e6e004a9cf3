/*
 * Tells the Castor XML framework how to map a Synopsis to an element named "Synopsis" with two
 * string attributes, ResourceKey and ResourceBundle. The constructor builds one attribute
 * descriptor per field, and each handler reads and writes through Synopsis's getters and setters.
 * String validators require non-empty values, and only ResourceKey is mandatory. The Class objects
 * are loaded by name on first use and cached in static fields.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class SynopsisDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private String nsPrefix;

    private String nsURI;

    /**
     * The element name Castor uses when it reads or writes a Synopsis; unlike the namespace
     * fields, it is set.
     */
    private String xmlName = "Synopsis";

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public SynopsisDescriptor() {
        super();

        Class tempClass = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;

        XMLFieldDescriptorImpl desc = null;

        //-- _resourceKey
        desc = new XMLFieldDescriptorImpl(
                stringClass == null ? (stringClass = loadClass("java.lang.String"))
                        : stringClass, "_resourceKey", "ResourceKey",
                org.exolab.castor.xml.NodeType.Attribute);
        // Immutable, so Castor sets the String as one whole value rather than building and filling
        // an object.
        desc.setImmutable(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {

            public Object getValue(Object object)
                    throws IllegalStateException {
                Synopsis target = (Synopsis) object;
                // Returns the stored key, or null if none was ever set.
                return target.getResourceKey();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis target = (com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis) object;
                    target.setResourceKey((String) value);
                } catch (Exception ex) {
                    // A failed cast or setter call is rethrown as IllegalStateException, with the
                    // original exception's toString as the message.
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                // Returns null because there is no object to pre-create: the String value comes
                // directly from the attribute text.
                return null;
            }
        });
        // Required: Castor reports an error if a Synopsis has no ResourceKey attribute.
        desc.setRequired(true);
        addFieldDescriptor(desc);

        //-- validation code for: _resourceKey
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Validation also demands exactly this attribute to be present at least once.
        fieldValidator.setMinOccurs(1);
        {
            //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Rejects an empty value: ResourceKey="" has length 0 and fails the minimum of 1.
            typeValidator.setMinLength(1);
            // Whitespace is kept as written, so a value of " a " counts as length 3 and is stored
            // unchanged.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _resourceBundle
        desc = new XMLFieldDescriptorImpl(
                stringClass == null ? (stringClass = loadClass("java.lang.String"))
                        : stringClass, "_resourceBundle", "ResourceBundle",
                org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {

            public Object getValue(Object object)
                    throws IllegalStateException {
                Synopsis target = (Synopsis) object;
                return target.getResourceBundle();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis target = (com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis) object;
                    target.setResourceBundle((String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return null;
            }
        });
        // No setRequired call, so ResourceBundle may be left out; when present it must still pass
        // the checks below.
        addFieldDescriptor(desc);

        //-- validation code for: _resourceBundle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        {
            //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The same non-empty, whitespace-preserving rules as ResourceKey, applied only when
            // the attribute has a value.
            typeValidator.setMinLength(1);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SynopsisDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode()

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends()

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity()

    public Class getJavaClass() {
        // Loads Synopsis on the first call and caches it; later calls reuse the cached Class.
        return synopsisClass == null ? (synopsisClass = loadClass("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis"))
                : synopsisClass;
    } //-- java.lang.Class getJavaClass()

    public String getNameSpacePrefix() {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix()

    public String getNameSpaceURI() {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI()

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor is its own type validator, so Synopsis is checked against the field
        // validators set in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator()

    public String getXMLName() {
        return xmlName;
    } //-- java.lang.String getXMLName()

    /**
     * Method loadClass.
     * 
     * @param className
     * @return Class
     */
    static Class loadClass(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Unchecked, so the lazy class-cache expressions in the constructor and getJavaClass
            // need no exception handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    } //-- java.lang.Class loadClass(java.lang.String)

    /**
     * Null until loadClass fills it; shared by both attribute descriptors.
     */
    static Class stringClass;

    static Class synopsisClass;
}

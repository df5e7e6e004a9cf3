/*
 * Tells the Castor XML framework how to map a TableLinkType to and from XML: one attribute,
 * useNavigationMappings, and four child elements, linkColumnName, linkPage, action and
 * linkAttributeArray, all in the namespace set in the constructor. The constructor builds one
 * field descriptor per field, gives each an anonymous handler that reads and writes through
 * TableLinkType's getters and setters, and attaches a FieldValidator holding that field's rules.
 * The remaining getters return fixed class-level metadata: the element name, the namespace, the
 * described class, and the descriptor itself as validator.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Class TableLinkTypeDescriptor.
 * 
 */
public class TableLinkTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Assigned in the constructor. The same URI is also set on each element descriptor, so
     * elements and class share one namespace.
     */
    private java.lang.String nsURI;

    /**
     * Local name of the XML element written for a TableLinkType.
     */
    private java.lang.String xmlName;

    /**
     * This private field is never assigned in this class, so getIdentity returns null and the
     * class has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public TableLinkTypeDescriptor() {
        super();
        this.nsURI = "http://www.sun.com/StorageONE/esm";
        this.xmlName = "tableLinkType";
        // Sequence compositor: the child elements are expected in the order their descriptors are
        // added below, linkColumnName then linkPage, action and linkAttributeArray.
        this.setCompositorAsSequence();
        // These three locals are reused for every field; each block must register its descriptor
        // with addFieldDescriptor before desc is reassigned, or that field's mapping is lost.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl   desc           = null;
        org.exolab.castor.xml.XMLFieldHandler               handler        = null;
        org.exolab.castor.xml.FieldValidator                fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- _useNavigationMappings
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_useNavigationMappings", "useNavigationMappings", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for a primitive boolean, which cannot be null itself; the has/delete flag on
        // TableLinkType stands in for "absent".
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableLinkType target = (TableLinkType) object;
                // Returning null when the flag is unset means an unset attribute yields no value
                // rather than the default false.
                if (!target.hasUseNavigationMappings())
                    return null;
                // Wraps the primitive so the handler can return an Object, or null as above.
                return new java.lang.Boolean(target.getUseNavigationMappings());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableLinkType target = (TableLinkType) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteUseNavigationMappings();
                        return;
                    }
                    // A value that is not a Boolean fails this cast; the ClassCastException is
                    // caught just below.
                    target.setUseNavigationMappings( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    // Every failure, including a bad cast, becomes an IllegalStateException
                    // carrying only the original exception's text, so its stack trace is dropped.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // A primitive attribute has no child object to create, so this returns null.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _useNavigationMappings
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The attribute's value is checked as a boolean.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.BooleanValidator());
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        
        //-- _linkColumnName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_linkColumnName", "linkColumnName", org.exolab.castor.xml.NodeType.Element);
        // Marks the String field as immutable, so the field value is replaced with a new String
        // rather than changed in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableLinkType target = (TableLinkType) object;
                return target.getLinkColumnName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableLinkType target = (TableLinkType) object;
                    target.setLinkColumnName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        // Required element; together with setMinOccurs(1) below, validation fails while
        // linkColumnName is null.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _linkColumnName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At least one occurrence; with setMultivalued(false) exactly one linkColumnName is
        // accepted.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // "preserve" keeps spaces, tabs and line breaks in the text exactly as given.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        
        //-- _linkPage
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_linkPage", "linkPage", org.exolab.castor.xml.NodeType.Element);
        // Unlike linkColumnName, linkPage is neither marked required nor given a minimum count, so
        // it may be left null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableLinkType target = (TableLinkType) object;
                return target.getLinkPage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableLinkType target = (TableLinkType) object;
                    target.setLinkPage( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _linkPage
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        
        //-- _action
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sun.netstorage.mgmt.ui.framework.Action.class, "_action", "action", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableLinkType target = (TableLinkType) object;
                return target.getAction();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableLinkType target = (TableLinkType) object;
                    target.setAction( (com.sun.netstorage.mgmt.ui.framework.Action) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Supplies a fresh Action for the framework to fill from the nested element; the
                // filled object then goes to setValue.
                return new com.sun.netstorage.mgmt.ui.framework.Action();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _action
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This FieldValidator gets no type validator and no minimum count, so action stays
        // optional and nothing checks its contents at this level.
        desc.setValidator(fieldValidator);
        
        //-- _linkAttributeArray
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sun.netstorage.mgmt.ui.framework.LinkAttributeArray.class, "_linkAttributeArray", "linkAttributeArray", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableLinkType target = (TableLinkType) object;
                return target.getLinkAttributeArray();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableLinkType target = (TableLinkType) object;
                    target.setLinkAttributeArray( (com.sun.netstorage.mgmt.ui.framework.LinkAttributeArray) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Same pattern as action: an empty LinkAttributeArray is created, filled from the
                // nested element, then stored through setLinkAttributeArray.
                return new com.sun.netstorage.mgmt.ui.framework.LinkAttributeArray();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _linkAttributeArray
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // As with action, linkAttributeArray is optional under this validator.
        desc.setValidator(fieldValidator);
    } //-- com.sun.netstorage.mgmt.ui.framework.TableLinkTypeDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null gives no class-specific access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extends class descriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means no parent class descriptor, so all five mapped fields are the ones declared
        // in this constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        // The described class is abstract, so the handlers above work on whatever subclass
        // instance is passed in; each casts it to TableLinkType.
        return com.sun.netstorage.mgmt.ui.framework.TableLinkType.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned here, so this returns null and no prefix is fixed for the
        // namespace.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor acts as its own TypeValidator, so validating a TableLinkType uses the
        // field validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Loads a class by name and turns a missing class into an error rather than a checked
     * exception.
     */
    static java.lang.Class class$(java.lang.String className)
    {
        java.lang.Class clazz = null;
        
        try {
            clazz = java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            // The NoClassDefFoundError carries only the message of the ClassNotFoundException, not
            // the exception itself.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
        return clazz;
    } //-- java.lang.Class class$(java.lang.String) 

}

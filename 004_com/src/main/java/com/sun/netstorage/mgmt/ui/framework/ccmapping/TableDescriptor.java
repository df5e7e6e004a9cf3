/*
 * Tells Castor XML how to map the Table class to and from a "table" element. The constructor
 * registers three child element descriptors in sequence order: a single actions, a single
 * settings, and one or more column elements. Each descriptor carries an anonymous handler that
 * casts the target to Table and calls its accessor, so Castor never reaches into fields directly.
 * Namespace prefix, URI and identity are never assigned here, so their getters return null.
 */
package com.sun.netstorage.mgmt.ui.framework.ccmapping;

/** 
 * Class TableDescriptor.
 */
public class TableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
	 //- Class/Member Variables -/
	//--------------------------/

	private java.lang.String nsPrefix;
	private java.lang.String nsURI;
	/**
	 * Set to "table" in the constructor and returned by getXMLName as the element name.
	 */
	private java.lang.String xmlName;
	/**
	 * Never assigned in this class, so getIdentity returns null and Table has no identity field.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;



      //----------------/
     //- Constructors -/
    //----------------/

    public TableDescriptor() {
        super();
        xmlName = "table";
        // Sequence compositor means the children are expected in the order they are added below:
        // actions, then settings, then columns. Reordering the addFieldDescriptor calls changes
        // that order.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc   = null;
        // Both variables are reused for each of the three fields; each is replaced only after the
        // previous descriptor has been added.
        org.exolab.castor.xml.FieldValidator      fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _actions
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Actions.class,        "_actions",        "actions",        org.exolab.castor.xml.NodeType.Element);
        // The object passed in is the Table being marshalled or unmarshalled; the cast in getValue
        // is not wrapped, so a wrong type surfaces as ClassCastException.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Table target = (Table) object;
                return target.getActions();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Table target = (Table) object;
                    target.setActions( (Actions) value);
                } catch (java.lang.Exception ex) {
                    // Any failure from the cast or the setter is rethrown as IllegalStateException
                    // carrying only the exception's text, so the original cause is lost.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Gives Castor an empty Actions to fill when it reads an actions element.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new Actions();
            }
        } );
        // Not marked required, so a table without actions still validates.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // The validator is attached after the descriptor was added, which works because the same
        // descriptor object is held by this class descriptor.
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _settings
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Settings.class,        "_settings",        "settings",        org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Table target = (Table) object;
                return target.getSettings();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Table target = (Table) object;
                    target.setSettings( (Settings) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new Settings();
            }
        } );
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _columnList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Column.class,        "_columnList",        "column",        org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Table target = (Table) object;
                // Returns every column at once, which Castor uses when writing the repeated column
                // elements.
                return target.getColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Table target = (Table) object;
                    // Appends rather than replaces, so reading three column elements calls this
                    // three times and leaves three columns.
                    target.addColumn( (Column) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new Column();
            }
        } );
        // Required plus a minimum of one occurrence below means a table with no column element
        // fails validation.
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- TableDescriptor()



      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extends info specified for this class.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Returning null means this descriptor inherits no field descriptors from a parent class
        // descriptor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // Ties this descriptor to Table, the type the handlers cast to.
        return Table.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own TypeValidator, so the field validators set in the
        // constructor are applied through this object.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}

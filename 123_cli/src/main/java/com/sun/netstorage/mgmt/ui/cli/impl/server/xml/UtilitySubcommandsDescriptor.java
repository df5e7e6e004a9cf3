package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * Class UtilitySubcommandsDescriptor.
 */
public class UtilitySubcommandsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public UtilitySubcommandsDescriptor() {
        super();
        // Element name that this class is matched to when marshalling and unmarshalling.
        xmlName = "UtilitySubcommands";
        // Sequence compositor: child elements are expected in declared order.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  temp;
        org.exolab.castor.xml.FieldValidator fieldValidator;
        org.exolab.castor.mapping.FieldHandler handler = null;


        //-- _utilityFile
        temp = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(  java.lang.String.class  ,  "_utilityFile"  ,  "UtilityFile"  ,
                org.exolab.castor.xml.NodeType.Attribute);
        // Strings are immutable, so Castor sets the value directly and does not build a new
        // instance through newInstance, which returns null.
        temp.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) throws IllegalStateException
            {
                UtilitySubcommands target = (UtilitySubcommands) object;
                return target.getUtilityFile();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    UtilitySubcommands target = (UtilitySubcommands) object;
                    target.setUtilityFile( (java.lang.String) value);
                }
                catch (java.lang.Exception ex)
                {
                    // Any failure in the setter, such as a value that is not a String, is rethrown
                    // as IllegalStateException carrying only the text of the original exception.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        temp.setHandler(handler);
        temp.setRequired(true);
        addFieldDescriptor(temp);

        //-- validation code for: _utilityFile
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // An empty attribute fails validation; whitespace is kept as written, so a value of
            // only spaces still counts as one or more characters.
            typeValidator.setMinLength( 1 );
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        temp.setValidator(fieldValidator);


        //-- _subcommandList
        temp = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(  com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Subcommand.class  ,  "_subcommandList"  ,  "Subcommand"  ,
                org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) throws IllegalStateException
            {
                UtilitySubcommands target = (UtilitySubcommands) object;
                // Returns the array copy; Castor marshals each element of it as a Subcommand
                // child.
                return target.getSubcommand();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    UtilitySubcommands target = (UtilitySubcommands) object;
                    // Unmarshalling calls this once per element, so values accumulate; it never
                    // clears earlier entries.
                    target.addSubcommand( (com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Subcommand) value);
                }
                catch (java.lang.Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Castor fills this fresh Subcommand from the element before passing it to
                // setValue.
                return new com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Subcommand();
            }
        } );
        temp.setHandler(handler);
        temp.setRequired(true);
        // Multivalued marks this field as repeating, so Castor treats it as a collection and not a
        // single child.
        temp.setMultivalued(true);
        addFieldDescriptor(temp);

        //-- validation code for: _subcommandList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // At least one Subcommand element is required for validation to pass.
        fieldValidator.setMinOccurs(1);
        temp.setValidator(fieldValidator);
    }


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
    }

    /**
     * Method getExtends.
     * 
     * @return the extends java.lang.Class for this class.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return com.sun.netstorage.mgmt.ui.cli.impl.server.xml.UtilitySubcommands.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor acts as its own validator, checking the field validators registered
        // above.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    }

}

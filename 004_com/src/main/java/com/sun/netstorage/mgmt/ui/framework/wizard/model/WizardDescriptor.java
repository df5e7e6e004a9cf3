/*
 * Builds a Castor XML class descriptor that maps Wizard to the element "wizard", with its children
 * read in sequence. The constructor registers five field descriptors in a fixed order: two
 * required string attributes, mastheadImage and resourceBundle, then a page element list that
 * needs at least one entry, an optional modelBean list, and a required single title element. Each
 * field gets an anonymous handler. The handler reads the field through a Wizard getter and writes
 * it through a setter or add method. The accessor methods at the end return constants or the
 * fields set up here.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor XML class descriptor for {@link Wizard}.
 */
public class WizardDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * nsPrefix and nsURI are never assigned in this class, so getNameSpacePrefix and
     * getNameSpaceURI both return null.
     */
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Never assigned in this class, so getIdentity returns null and Wizard has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public WizardDescriptor() {
        super();
        // This is the element name that getXMLName reports for the described class.
        xmlName = "wizard";
        // A sequence compositor means element children are expected in the order they are
        // registered below: page, then modelBean, then title.
        this.setCompositorAsSequence();
        // These three locals are reused for every field, so each field's descriptor and validator
        // must be fully configured before the next reassignment.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc          = null;
        org.exolab.castor.xml.XMLFieldHandler             handler       = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator1= null;
        //-- initialize attribute descriptors
        
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_mastheadImage", "mastheadImage", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // The handler connects the descriptor to the Wizard accessors. Castor passes the Wizard
        // being marshaled or unmarshaled as object.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Wizard target = (Wizard) object;
                return target.getMastheadImage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Wizard target = (Wizard) object;
                    target.setMastheadImage( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException when value is not a String, is
                    // rethrown as IllegalStateException with only the message text of the cause.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because an attribute value is plain text with no child object to
                // construct.
                return null;
            }
        } );
        desc.setHandler(handler);
        // Marks the attribute as mandatory. Together with the minimum of one occurrence below,
        // validation rejects a Wizard whose mastheadImage is null.
        desc.setRequired(true);
        addFieldDescriptor(desc);

        //-- validation code for: _mastheadImage
        fieldValidator1 = new org.exolab.castor.xml.FieldValidator();
        fieldValidator1.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // With "preserve", the string validator keeps the attribute's whitespace exactly as
            // given and does not collapse or trim it.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator1.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator1);
        
        // Same pattern as mastheadImage: a required, whitespace-preserving string attribute bound
        // to getResourceBundle and setResourceBundle.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_resourceBundle", "resourceBundle", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Wizard target = (Wizard) object;
                return target.getResourceBundle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Wizard target = (Wizard) object;
                    target.setResourceBundle( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setRequired(true);
        addFieldDescriptor(desc);

        //-- validation code for: _resourceBundle
        fieldValidator1 = new org.exolab.castor.xml.FieldValidator();
        fieldValidator1.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator1.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator1);
        //-- initialize element descriptors
        
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sun.netstorage.mgmt.ui.framework.wizard.model.Page.class, "_pageList", "page", org.exolab.castor.xml.NodeType.Element);
        // Handler for the repeated page children.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Wizard target = (Wizard) object;
                // getPage() copies the page list into a new array, so the marshaler sees a
                // snapshot rather than the live Vector.
                return target.getPage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Wizard target = (Wizard) object;
                    // Each unmarshaled page arrives as one value and is appended with addPage.
                    // Several page elements therefore build up the list one by one instead of
                    // replacing it.
                    target.addPage( (com.sun.netstorage.mgmt.ui.framework.wizard.model.Page) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Supplies an empty Page for each page element; Castor fills it and then hands it
                // to setValue.
                return new com.sun.netstorage.mgmt.ui.framework.wizard.model.Page();
            }
        } );
        desc.setHandler(handler);
        desc.setRequired(true);
        // Multivalued tells Castor the field holds a collection, so getValue returns an array and
        // setValue is called once per element.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _pageList
        fieldValidator1 = new org.exolab.castor.xml.FieldValidator();
        // At least one page is needed. For example, a Wizard with getPageCount() of 0 fails
        // validate, so isValid returns false.
        fieldValidator1.setMinOccurs(1);
        desc.setValidator(fieldValidator1);
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sun.netstorage.mgmt.ui.framework.wizard.model.ModelBean.class, "_modelBeanList", "modelBean", org.exolab.castor.xml.NodeType.Element);
        // Handler for the modelBean children. It mirrors the page handler, using getModelBean()
        // for the array and addModelBean for each value.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Wizard target = (Wizard) object;
                return target.getModelBean();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Wizard target = (Wizard) object;
                    target.addModelBean( (com.sun.netstorage.mgmt.ui.framework.wizard.model.ModelBean) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.sun.netstorage.mgmt.ui.framework.wizard.model.ModelBean();
            }
        } );
        desc.setHandler(handler);
        // setRequired is not called here, unlike page and title, so model beans may be absent
        // altogether.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _modelBeanList
        fieldValidator1 = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero means a wizard with no modelBean elements still passes validation.
        fieldValidator1.setMinOccurs(0);
        desc.setValidator(fieldValidator1);
        // The title is a single required child element. It is the last child in the sequence,
        // after all page and modelBean elements.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sun.netstorage.mgmt.ui.framework.wizard.model.Title.class, "_title", "title", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Wizard target = (Wizard) object;
                return target.getTitle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Wizard target = (Wizard) object;
                    target.setTitle( (com.sun.netstorage.mgmt.ui.framework.wizard.model.Title) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Creates the empty Title that Castor fills and then passes to setTitle.
                return new com.sun.netstorage.mgmt.ui.framework.wizard.model.Title();
            }
        } );
        desc.setHandler(handler);
        desc.setRequired(true);
        // A single value, so setValue replaces any earlier title through setTitle instead of
        // adding to a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _title
        fieldValidator1 = new org.exolab.castor.xml.FieldValidator();
        // Requires exactly one present title, so a Wizard whose getTitle() is null fails
        // validation.
        fieldValidator1.setMinOccurs(1);
        desc.setValidator(fieldValidator1);
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * @return null; no access mode is specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is defined for Wizard, so null is returned.
        return null;
    }

    /**
     * @return null; this class extends no described class.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Wizard has no described superclass, so no parent descriptor is returned.
        return null;
    }

    /**
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return identity;
    }

    /**
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // Ties this descriptor to Wizard; it is the class that unmarshal in Wizard asks Castor to
        // build.
        return com.sun.netstorage.mgmt.ui.framework.wizard.model.Wizard.class;
    }

    /**
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    }

    /**
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

    /**
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor acts as its own TypeValidator. Validating a Wizard applies the field
        // validators registered in the constructor, such as the minimum counts for page and title.
        return this;
    }

    /**
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Returns "wizard", the value set in the constructor.
        return xmlName;
    }

}

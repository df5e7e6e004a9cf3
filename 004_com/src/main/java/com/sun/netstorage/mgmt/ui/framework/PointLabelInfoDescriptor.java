package com.sun.netstorage.mgmt.ui.framework;

/**
 * Class PointLabelInfoDescriptor.
 */
public class PointLabelInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	//--------------------------/
	//- Class/Member Variables -/
	//--------------------------/

	private java.lang.String nsPrefix;
	private java.lang.String nsURI = "http://www.sun.com/StorageONE/esm";
	private java.lang.String xmlName = "point-label-info";

	private org.exolab.castor.xml.XMLFieldDescriptor identity; 
	
	
	private static java.lang.Class pointLabelInfoClass;

	
	//----------------/
	//- Constructors -/
	//----------------/

	/**
	 * Constructor Descriptor for PointLabelInfo
	 * 
	 */
	public PointLabelInfoDescriptor() {
		super();
		this.setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
		org.exolab.castor.xml.XMLFieldHandler              handler        = null;
		org.exolab.castor.xml.FieldValidator               fieldValidator = null;
		//-- initialize attribute descriptors

		

		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
			boolean.class,
			"_useXData",
			"use-x-data",
			org.exolab.castor.xml.NodeType.Attribute);
		desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue( java.lang.Object object ) 
				throws java.lang.IllegalStateException
			{
				PointLabelInfo target = (PointLabelInfo) object;
				// Returning null when the flag was never set leaves the attribute out on marshal,
				// so an unset value is kept apart from an explicit false.
				if (!target.hasUseXData()) { return null; } 
				return new java.lang.Boolean(target.getUseXData());
			}
			public void setValue( java.lang.Object object, java.lang.Object value) 
				throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
			{
				try {
					PointLabelInfo target = (PointLabelInfo) object;
					// if null, use delete method for optional primitives 
					if (value == null) {
						target.deleteUseXData();
						 return;
					 }
					target.setUseXData( ((java.lang.Boolean) value).booleanValue());
				} catch (java.lang.Exception ex) {
					// Any failure here, including a ClassCastException from a value that is not a
					// Boolean, is rethrown as IllegalStateException with only the cause's text.
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}
			// Returns null for both fields: a boolean attribute and a String element have no child
			// object to create.
			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		} );
		this.addFieldDescriptor(desc);

		
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
			{ //-- local scope
		  org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
		  fieldValidator.setValidator(typeValidator);
		}
		desc.setValidator(fieldValidator);
		//-- initialize element descriptors

		//-- _pointLabelList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_pointLabelList", "point-label", org.exolab.castor.xml.NodeType.Element);
		// Strings are immutable, so each point-label value is handed over whole rather than filled
		// in after creation.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue( java.lang.Object object ) 
				throws java.lang.IllegalStateException
			{
				PointLabelInfo target = (PointLabelInfo) object;
				return target.getPointLabel();
			}
			public void setValue( java.lang.Object object, java.lang.Object value)
				throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
			{
				try {
					PointLabelInfo target = (PointLabelInfo) object;
					 // Each unmarshalled point-label element is appended in document order, so
					 // repeated calls build the list rather than replace it.
					 target.addPointLabel( (java.lang.String) value);
				} catch (java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}
			public java.lang.Object newInstance(java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.sun.com/StorageONE/esm");
		// Required and multivalued together with minOccurs 1 below: at least one point-label
		// element must be present for validation to pass.
		desc.setRequired(true);
		desc.setMultivalued(true);
		this.addFieldDescriptor(desc);

		
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
			{ //-- local scope
		  org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
		  // Whitespace in label text is kept as written.
		  typeValidator.setWhiteSpace("preserve");
		  fieldValidator.setValidator(typeValidator);
		}
		desc.setValidator(fieldValidator);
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
	 * @return the extends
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
		// The class is resolved once and cached in a static field; concurrent first calls may both
		// resolve it, which gives the same Class either way.
		return pointLabelInfoClass == null
			? (pointLabelInfoClass = classForName("com.sun.netstorage.mgmt.ui.framework.PointLabelInfo"))
			: pointLabelInfoClass;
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
		// The descriptor acts as its own type validator.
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

	/**
	 * Method classForName.
	 * 
	 * @param name
	 * @return Class
	 */
	static java.lang.Class classForName(
			java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (java.lang.ClassNotFoundException ex) {
			// A missing class is turned into an Error, so callers get no checked exception to
			// handle.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}

/*
 * Builds the Castor XML class descriptor for ComplexSingleValue, with element name
 * "ComplexSingleValue", SingleValueDescriptor as parent, and one multivalued field for the item
 * list. On unmarshalling, the handler creates an empty ComplexSingleValueItem, which Castor fills
 * using ComplexSingleValueItemDescriptor. setValue then appends it to the target. On marshalling,
 * the list is read back as an array.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class ComplexSingleValueDescriptor
extends SingleValueDescriptor {
    
	private String nsPrefix;
	private String nsURI;
	private String xmlName;
	private XMLFieldDescriptor identity;
    
	public ComplexSingleValueDescriptor() {
		super();
		
		// Links the parent descriptor without copying its field descriptors into this one.
		setExtendsWithoutFlatten(new SingleValueDescriptor());
		xmlName = "ComplexSingleValue";
		
        XMLFieldDescriptorImpl  desc            = null;
        XMLFieldHandler         handler         = null;
        FieldValidator          fieldValidator  = null;
		
		//-- initialize element descriptors
		
		//-- _items
		desc = new XMLFieldDescriptorImpl(
			com.sun.netstorage.mgmt.ui.cli.impl.server.xml.ComplexSingleValueItem.class, 
				"_items", 
				(String) null, 
				org.exolab.castor.xml.NodeType.Element);
		// Adapts Castor to the list API: getValue returns a copied array, and setValue appends one
		// item per call.
		handler = new XMLFieldHandler() {
			public Object getValue( Object object ) 
				throws IllegalStateException
			{ 
				ComplexSingleValue target = (ComplexSingleValue) object;
				return target.getComplexSingleValueItem();
			}
			public void setValue( Object object, Object value) 
				throws IllegalStateException, IllegalArgumentException
			{
				try {
					ComplexSingleValue target = (ComplexSingleValue) object;
                    target.addComplexSingleValueItem((ComplexSingleValueItem) value);
				}
				catch (Exception ex) {
					// A wrong-typed value or any other failure while storing becomes
					// IllegalStateException with the cause's text.
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new ComplexSingleValueItem();
			}
		};
		desc.setHandler( handler );
		// As a container field with no XML name, the items' elements appear directly under this
		// element rather than in a wrapper.
		desc.setContainer( true );
        desc.setClassDescriptor(new ComplexSingleValueItemDescriptor());
        desc.setMultivalued(true);
		addFieldDescriptor(desc);
		
		//-- validation code for: _items
		fieldValidator = new FieldValidator();
		// Zero items is accepted by validation.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	}
	
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}
	
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}
	
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// identity is never assigned in this class, so the parent descriptor's identity is used.
		if (identity == null)
			return super.getIdentity();
		return identity;
	}
	
	public Class getJavaClass() {
		return com.sun.netstorage.mgmt.ui.cli.impl.server.xml.ComplexSingleValue.class;
	}
	
	public String getNameSpacePrefix() {
		return nsPrefix;
	}
	
	public String getNameSpaceURI() {
		return nsURI;
	}
	
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor doubles as its own type validator.
		return this;
	}
	
	public String getXMLName() {
		return xmlName;
	}
}

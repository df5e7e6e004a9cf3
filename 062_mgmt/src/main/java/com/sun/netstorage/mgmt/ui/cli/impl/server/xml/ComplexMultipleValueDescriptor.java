/*
 * Builds the Castor XML class descriptor for ComplexMultipleValue, with element name
 * "ComplexMultipleValue", MultipleValueDescriptor as parent, and one multivalued field for the
 * item list. On unmarshalling, the handler creates an empty ComplexMultipleValueItem, which Castor
 * fills using ComplexMultipleValueItemDescriptor. setValue then appends it to the target's list.
 * On marshalling, the list is read back as an array.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class ComplexMultipleValueDescriptor
extends MultipleValueDescriptor {
    
	private String nsPrefix;
	private String nsURI;
	private String xmlName;
	private XMLFieldDescriptor identity;
    
	public ComplexMultipleValueDescriptor() {
		super();
		
		// Records the parent descriptor without copying its field descriptors into this one.
		setExtendsWithoutFlatten(new MultipleValueDescriptor());
		xmlName = "ComplexMultipleValue";
		
        XMLFieldDescriptorImpl  desc            = null;
        XMLFieldHandler         handler         = null;
        FieldValidator          fieldValidator  = null;
		
		//-- initialize element descriptors
		
		//-- _items
		desc = new XMLFieldDescriptorImpl(
			com.sun.netstorage.mgmt.ui.cli.impl.server.xml.ComplexMultipleValueItem.class, 
				"_items", 
				(String) null, 
				org.exolab.castor.xml.NodeType.Element);
		// Adapts Castor to the list API: getValue returns a copied array, and setValue appends one
		// item per call.
		handler = new XMLFieldHandler() {
			public Object getValue( Object object ) 
				throws IllegalStateException
			{ 
				ComplexMultipleValue target = (ComplexMultipleValue) object;
				return target.getComplexMultipleValueItem();
			}
			public void setValue( Object object, Object value) 
				throws IllegalStateException, IllegalArgumentException
			{
				try {
					ComplexMultipleValue target = (ComplexMultipleValue) object;
                    target.addComplexMultipleValueItem((ComplexMultipleValueItem) value);
				}
				catch (Exception ex) {
					// Any failure while storing, such as a value of the wrong class, surfaces as
					// IllegalStateException carrying the original exception's text.
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new ComplexMultipleValueItem();
			}
		};
		desc.setHandler( handler );
		// As a container field with no XML name of its own, the items' elements sit directly under
		// this element instead of inside a wrapper.
		desc.setContainer( true );
        desc.setClassDescriptor(new ComplexMultipleValueItemDescriptor());
        desc.setMultivalued(true);
		addFieldDescriptor(desc);
		
		//-- validation code for: _items
		fieldValidator = new FieldValidator();
		// An empty item list passes validation.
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
		// identity is never assigned in this class, so the parent descriptor's identity is
		// returned.
		if (identity == null)
			return super.getIdentity();
		return identity;
	}
	
	public Class getJavaClass() {
		return com.sun.netstorage.mgmt.ui.cli.impl.server.xml.ComplexMultipleValue.class;
	}
	
	public String getNameSpacePrefix() {
		return nsPrefix;
	}
	
	public String getNameSpaceURI() {
		return nsURI;
	}
	
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor serves as its own type validator.
		return this;
	}
	
	public String getXMLName() {
		return xmlName;
	}
}

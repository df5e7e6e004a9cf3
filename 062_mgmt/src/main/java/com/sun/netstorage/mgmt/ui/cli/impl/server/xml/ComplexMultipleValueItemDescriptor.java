/*
 * Tells Castor how a ComplexMultipleValueItem maps to XML: the element is named
 * "ComplexMultipleValue", and its content is a choice between a Depends child and an Excludes
 * child. Each child has its own field handler. The handler reads or sets the matching property on
 * the item and creates an empty Depends or Excludes when Castor meets that element.
 * ComplexMultipleValueDescriptor installs this descriptor for each entry of its item list.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class ComplexMultipleValueItemDescriptor
extends XMLClassDescriptorImpl {
    
	private String nsPrefix;
	private String nsURI;
	private String xmlName;
	private XMLFieldDescriptor identity;
	
	public ComplexMultipleValueItemDescriptor() {
		super();
		
		xmlName = "ComplexMultipleValue";
		//-- set grouping compositor
		setCompositorAsChoice();
        XMLFieldDescriptorImpl  desc            = null;
        XMLFieldHandler         handler         = null;
        FieldValidator          fieldValidator  = null;
	
		//-- initialize element descriptors
		
		//-- _depends
		desc = new XMLFieldDescriptorImpl(
			com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Depends.class, 
			"_depends", 
			"Depends", 
			org.exolab.castor.xml.NodeType.Element);
		// Reads and writes the item's Depends property; as the field is single-valued, each set
		// replaces the earlier value.
		handler = new XMLFieldHandler() {
			public Object getValue( Object object ) 
				throws IllegalStateException
			{ 
				ComplexMultipleValueItem target = (ComplexMultipleValueItem) object;
				return target.getDepends();
			}
			public void setValue( Object object, Object value) 
				throws IllegalStateException, IllegalArgumentException
			{
				try {
					ComplexMultipleValueItem target = (ComplexMultipleValueItem) object;
					target.setDepends( (Depends) value);
				}
				catch (Exception ex) {
					// A wrong-typed value or any other failure is rethrown as
					// IllegalStateException with the cause's text.
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new Depends();
			}
		};
		desc.setHandler( handler );
		desc.setRequired(true);
        desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
		//-- validation code for: _depends
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		//-- _excludes
		desc = new XMLFieldDescriptorImpl(
			com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Excludes.class, 
			"_excludes", 
			"Excludes", 
			org.exolab.castor.xml.NodeType.Element);
		// Same pattern as the Depends handler, bound to the Excludes property and element.
		handler = new XMLFieldHandler() {
			public Object getValue( Object object ) 
				throws IllegalStateException
			{ 
				ComplexMultipleValueItem target = (ComplexMultipleValueItem) object;
				return target.getExcludes();
			}
			public void setValue( Object object, Object value) 
				throws IllegalStateException, IllegalArgumentException
			{
				try {
					ComplexMultipleValueItem target = (ComplexMultipleValueItem) object;
					target.setExcludes( (Excludes) value);
				}
				catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new Excludes();
			}
		};
		desc.setHandler( handler );
		desc.setRequired(true);
        desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
		//-- validation code for: _excludes
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
	}
	
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}
	
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		// No parent descriptor, unlike ComplexMultipleValueDescriptor, so the two fields above are
		// all Castor knows for this class.
		return null;
	}
	
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// identity is never assigned here, so this returns null.
		return identity;
	}
	
	public Class getJavaClass() {
		return com.sun.netstorage.mgmt.ui.cli.impl.server.xml.ComplexMultipleValueItem.class;
	}
	
	public String getNameSpacePrefix() {
		return nsPrefix;
	}
	
	public String getNameSpaceURI() {
		return nsURI;
	}
	
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Returning this lets Castor use the descriptor itself as the type validator.
		return this;
	}
	
	public String getXMLName() {
		return xmlName;
	}
}

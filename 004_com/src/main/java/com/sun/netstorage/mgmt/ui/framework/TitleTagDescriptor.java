/*
 * Tells the Castor XML framework how a TitleTag maps to the titleTag element. The element's text
 * is bound to the content property, and its modelReference attribute is bound to the
 * modelReference property. The constructor builds one field descriptor per property, each with a
 * handler that casts the target to TitleTag and a string validator. The other methods report the
 * fixed class, element name and namespace that Castor reads.
 */
package com.sun.netstorage.mgmt.ui.framework;

import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class TitleTagDescriptor extends XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;
	/**
	 * Returned by getNameSpaceURI and getXMLName; nsPrefix stays null, so no prefix is reported.
	 */
	private java.lang.String nsURI = "http://www.sun.com/StorageONE/esm";
	private java.lang.String xmlName = "titleTag";
	private org.exolab.castor.xml.XMLFieldDescriptor identity;
	/**
	 * Class objects resolved by class$ on first use and reused afterwards.
	 */
	static java.lang.Class class$java$lang$String;
	static java.lang.Class class$com$sun$netstorage$mgmt$ui$framework$TitleTag;

	public TitleTagDescriptor() {

		FieldHandler handler = null;
		FieldValidator fieldValidator = null;
		XMLFieldDescriptorImpl desc = null;

		// Text-node descriptor: the PCDATA between the element's tags is bound to the content
		// property.
		desc = new XMLFieldDescriptorImpl(class$java$lang$String == null ?
			class$java$lang$String = class$("java.lang.String") :
			class$java$lang$String,
			"_content",
			"PCDATA",
			NodeType.Text);
		desc.setImmutable(true);
		// Any failure while setting, including a ClassCastException for a non-String value, is
		// rethrown as IllegalStateException carrying only the original exception's text;
		// newInstance returns null, so the handler creates no object.
		handler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				return ((TitleTag)object).getContent();
			}
			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					((TitleTag)object).setContent((String)value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		this.addFieldDescriptor(desc);
		fieldValidator = new FieldValidator();
		{
			org.exolab.castor.xml.validators.StringValidator typeValidator;
			typeValidator = new org.exolab.castor.xml.validators.StringValidator();
			// The value is checked with its whitespace left as written, not collapsed or replaced.
			typeValidator.setWhiteSpace("preserve");
			fieldValidator.setValidator(typeValidator);
		}
		desc.setValidator(fieldValidator);
		// Attribute descriptor for modelReference, wired the same way as the text descriptor
		// above.
		desc = new XMLFieldDescriptorImpl(class$java$lang$String == null ?
			class$java$lang$String = class$("java.lang.String") :
			class$java$lang$String,
			"_modelReference",
			"modelReference",
			NodeType.Attribute);
		desc.setImmutable(true);
		handler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				return ((TitleTag)object).getModelReference();
			}
			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					((TitleTag)object).setModelReference((String)value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		this.addFieldDescriptor(desc);
		fieldValidator = new FieldValidator();
		{
			org.exolab.castor.xml.validators.StringValidator typeValidator;
			typeValidator = new org.exolab.castor.xml.validators.StringValidator();
			typeValidator.setWhiteSpace("preserve");
			fieldValidator.setValidator(typeValidator);
		}
		desc.setValidator(fieldValidator);
	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return null;
	}

	/**
	 * identity is not assigned anywhere in this class, so this returns null.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return identity;
	}

	public java.lang.Class getJavaClass() {
		return class$com$sun$netstorage$mgmt$ui$framework$TitleTag == null ?
			class$com$sun$netstorage$mgmt$ui$framework$TitleTag = class$("com.sun.netstorage.mgmt.ui.framework.TitleTag") :
			class$com$sun$netstorage$mgmt$ui$framework$TitleTag;
	}

	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	public java.lang.String getXMLName() {
		return xmlName;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError rather than a checked exception, so the
	 * lookups can sit inside the conditional expressions in the constructor and getJavaClass.
	 */
	static java.lang.Class class$(java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
	
}

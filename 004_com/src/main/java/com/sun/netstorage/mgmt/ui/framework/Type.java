/*
 * Marshals, unmarshals and validates itself through Castor's static Marshaller, Unmarshaller and
 * Validator.
 */
package com.sun.netstorage.mgmt.ui.framework;

public class Type implements java.io.Serializable {


	public Type() {
		super();
	}

	/**
	 * Only a ValidationException yields false; any other exception from validate propagates to the
	 * caller.
	 */
	public boolean isValid() {
		try {
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public void marshal(org.xml.sax.ContentHandler handler)
	throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Reads a whole XML document from the reader and returns it as a Type; mapping or validation
	 * problems surface as the declared exceptions.
	 */
	public static Type unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (Type)org.exolab.castor.xml.Unmarshaller.unmarshal(Type.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}

package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.io.Serializable;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Points to a localized synopsis text as a resource key plus an optional bundle name. Both are
 * read from XML attributes.
 */
public class Synopsis implements Serializable {

    /**
     * Required by the descriptor, which demands at least one character. Null or empty fails
     * validate().
     */
    private String _resourceKey;

    /**
     * Optional attribute. It may be null, but when present it must not be empty.
     */
    private String _resourceBundle;

    public Synopsis() {
        super();
    } // -- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis()

    /**
     * Returns the value of field 'resourceBundle'.
     * 
     * @return String
     * @return the value of field 'resourceBundle'.
     */
    public String getResourceBundle() {
        return this._resourceBundle;
    } // -- java.lang.String getResourceBundle()

    /**
     * Returns the value of field 'resourceKey'.
     * 
     * @return String
     * @return the value of field 'resourceKey'.
     */
    public String getResourceKey() {
        return this._resourceKey;
    } // -- java.lang.String getResourceKey()

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid() {
        // Turns a ValidationException into false and drops the message.
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    } // -- boolean isValid()

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     * @return void
     */
    public void marshal(java.io.Writer out) throws MarshalException,
            ValidationException {

        // Validates before writing, so a missing resource key stops marshalling with
        // ValidationException.
        Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     * @return void
     */
    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, MarshalException, ValidationException {

        Marshaller.marshal(this, handler);
    } // -- void marshal(org.xml.sax.ContentHandler)

    /**
     * Sets the value of field 'resourceBundle'.
     * 
     * @param vResourceBundle the value of field 'resourceBundle'.
     */
    public void setResourceBundle(String vResourceBundle) {
        this._resourceBundle = vResourceBundle;
    } // -- void setResourceBundle(java.lang.String)

    /**
     * Sets the value of field 'resourceKey'.
     * 
     * @param vResourceKey the value of field 'resourceKey'.
     */
    public void setResourceKey(String vResourceKey) {
        this._resourceKey = vResourceKey;
    } // -- void setResourceKey(java.lang.String)

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     * @return Synopsis
     */
    public static com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis unmarshal(
            java.io.Reader reader) throws MarshalException,
            ValidationException {
        // Expects a Synopsis root element, as named in SynopsisDescriptor.
        return (com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis) Unmarshaller
                .unmarshal(
                        com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis.class,
                        reader);
    } // --
    // com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Synopsis
    // unmarshal(java.io.Reader)

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException
     * @return void
     */
    public void validate() throws ValidationException {
        // Applies the attribute rules from SynopsisDescriptor: the key is required, and neither
        // string may be empty.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}

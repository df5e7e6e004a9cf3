/*
 * A concrete ComplexMultipleValue that Castor can write and read. Both marshal overloads hand the
 * object to Castor's static Marshaller, and unmarshal parses a Reader into a new instance. isValid
 * and validate repeat the parent's behaviour: they run Castor's Validator and report a failure as
 * false or as ValidationException.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.ContentHandler;

public class ComplexMultipleValueOption extends ComplexMultipleValue implements Serializable {

    public boolean isValid() {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(Writer out) 
        throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    }
    
    public void marshal(ContentHandler handler) 
        throws IOException, MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    }

    public static ComplexMultipleValueOption unmarshal(java.io.Reader reader) 
        throws MarshalException, ValidationException {
        // Castor builds an instance of the given class and fills it from the document; the cast
        // only narrows the Object that unmarshal returns.
        return (ComplexMultipleValueOption) 
            Unmarshaller.unmarshal(
                com.sun.netstorage.mgmt.ui.cli.impl.server.xml.ComplexMultipleValueOption.class, 
                reader);
    }
    
    public void validate()
        throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = 
            new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}

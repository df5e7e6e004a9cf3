/*
 * Keeps an ordered list of ComplexSingleValueItem objects on top of SingleValue, mirroring
 * ComplexMultipleValue. ComplexSingleValueDescriptor's handler reads the list as an array when
 * marshalling and adds one item per element when unmarshalling. validate runs Castor's Validator
 * against the class descriptor, and isValid reports the outcome as a boolean. Concrete subclasses
 * supply marshal.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.ContentHandler;

public abstract class ComplexSingleValue
extends SingleValue implements Serializable {
    
    /**
     * Created in the constructor and never replaced, so every method can use it without a null
     * check; order here is output order.
     */
    private java.util.Vector _items;

    public ComplexSingleValue() {
        super();
        _items = new Vector();
    }
    
    public void addComplexSingleValueItem(
        ComplexSingleValueItem vComplexSingleValueItem)
        throws java.lang.IndexOutOfBoundsException {
        _items.addElement(vComplexSingleValueItem);
    } 

    public void addComplexSingleValueItem(
        int index, 
        ComplexSingleValueItem vComplexSingleValueItem)
        throws java.lang.IndexOutOfBoundsException {
        // Later items shift up, so inserting x at 0 into [a, b] gives [x, a, b].
        _items.insertElementAt(vComplexSingleValueItem, index);
    }
    
    public Enumeration enumerateComplexSingleValueItem() {
        // A live view of the backing Vector, not a copy.
        return _items.elements();
    }

    public ComplexSingleValueItem getComplexSingleValueItem(int index)
        throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > _items.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (ComplexSingleValueItem) _items.elementAt(index);
    }

    public ComplexSingleValueItem[] getComplexSingleValueItem() {
        int size = _items.size();
        // A new array per call, so changing the array does not change the list, while the items
        // are shared; no items gives a zero-length array.
        ComplexSingleValueItem[] mArray = new ComplexSingleValueItem[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (ComplexSingleValueItem) _items.elementAt(index);
        }
        return mArray;
    }
  
    public int getComplexSingleValueItemCount() {
        return _items.size();
    }

    public boolean isValid() {
        try {
            // Only ValidationException is turned into false; other exceptions escape.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } 
    
    public abstract void marshal(Writer out) 
        throws MarshalException, ValidationException;
    
    public abstract void marshal(ContentHandler handler) 
        throws IOException, MarshalException, ValidationException;
    
    public void removeAllComplexSingleValueItem() {
        _items.removeAllElements();
    }

    public ComplexSingleValueItem removeComplexSingleValueItem(int index) {
        // Read before removal so it can be returned; index 0 on [a, b] returns a and leaves [b].
        Object obj = _items.elementAt(index);
        _items.removeElementAt(index);
        return (ComplexSingleValueItem) obj;
    }

    public void setComplexSingleValueItem(
        int index, 
        ComplexSingleValueItem vComplexSingleValueItem)
        throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _items.size()) {
            throw new IndexOutOfBoundsException();
        }
        _items.setElementAt(vComplexSingleValueItem, index);
    }
    
    public void setComplexSingleValueItem(
        ComplexSingleValueItem[] complexSingleValueItemArray) {
        // Clearing first makes this a full replacement; a null array throws NullPointerException
        // after the list is already empty.
        _items.removeAllElements();
        for (int i = 0; i < complexSingleValueItemArray.length; i++) {
            _items.addElement(complexSingleValueItemArray[i]);
        }
    }
    
    public void validate()
        throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = 
            new org.exolab.castor.xml.Validator();
        // Checks this object against the rules in its Castor class descriptor and throws
        // ValidationException when one fails.
        validator.validate(this);
    }
}

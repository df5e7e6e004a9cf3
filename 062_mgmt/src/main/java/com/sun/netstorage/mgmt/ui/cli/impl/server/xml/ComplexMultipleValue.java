/*
 * Keeps an ordered list of ComplexMultipleValueItem objects on top of MultipleValue, with the list
 * methods that Castor's field handler calls. Marshalling reads the whole list through the array
 * getter, and unmarshalling adds items one at a time through the single-argument add. validate
 * runs Castor's Validator against the class descriptor, and isValid turns a failed check into
 * false. Subclasses supply the marshal methods.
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

public abstract class ComplexMultipleValue
extends MultipleValue implements Serializable {
    
    /**
     * Backing list, created in the constructor so it is never null; insertion order is the order
     * items are written out.
     */
    private java.util.Vector _items;

    public ComplexMultipleValue() {
        super();
        _items = new Vector();
    }
    
    public void addComplexMultipleValueItem(
        ComplexMultipleValueItem vComplexMultipleValueItem)
        throws java.lang.IndexOutOfBoundsException {
        _items.addElement(vComplexMultipleValueItem);
    } 

    public void addComplexMultipleValueItem(
        int index, 
        ComplexMultipleValueItem vComplexMultipleValueItem)
        throws java.lang.IndexOutOfBoundsException {
        // Later items shift up, so inserting x at 1 into [a, b] gives [a, x, b].
        _items.insertElementAt(vComplexMultipleValueItem, index);
    }
    
    public Enumeration enumerateComplexMultipleValueItem() {
        // The enumeration is a live view of the backing Vector, not a snapshot.
        return _items.elements();
    }

    public ComplexMultipleValueItem getComplexMultipleValueItem(int index)
        throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > _items.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (ComplexMultipleValueItem) _items.elementAt(index);
    }

    public ComplexMultipleValueItem[] getComplexMultipleValueItem() {
        int size = _items.size();
        // Fills a fresh array on each call, so reordering the array leaves the list alone, though
        // the items themselves are shared; an empty list yields a zero-length array.
        ComplexMultipleValueItem[] mArray = new ComplexMultipleValueItem[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (ComplexMultipleValueItem) _items.elementAt(index);
        }
        return mArray;
    }
  
    public int getComplexMultipleValueItemCount() {
        return _items.size();
    }

    public boolean isValid() {
        try {
            // Only ValidationException becomes false; any other exception from validate
            // propagates.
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
    
    public void removeAllComplexMultipleValueItem() {
        _items.removeAllElements();
    }

    public ComplexMultipleValueItem removeComplexMultipleValueItem(int index) {
        // The item is read before removal so it can be returned; index 1 on [a, b, c] returns b
        // and leaves [a, c].
        Object obj = _items.elementAt(index);
        _items.removeElementAt(index);
        return (ComplexMultipleValueItem) obj;
    }

    public void setComplexMultipleValueItem(
        int index, 
        ComplexMultipleValueItem vComplexMultipleValueItem)
        throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _items.size()) {
            throw new IndexOutOfBoundsException();
        }
        _items.setElementAt(vComplexMultipleValueItem, index);
    }
    
    public void setComplexMultipleValueItem(
        ComplexMultipleValueItem[] complexMultipleValueItemArray) {
        // Because the list is cleared first, it ends up holding exactly the array's elements in
        // order; a null array throws NullPointerException only after the list has been emptied.
        _items.removeAllElements();
        for (int i = 0; i < complexMultipleValueItemArray.length; i++) {
            _items.addElement(complexMultipleValueItemArray[i]);
        }
    }
    
    public void validate()
        throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = 
            new org.exolab.castor.xml.Validator();
        // Checks this object against the rules registered in its Castor class descriptor, such as
        // minimum occurrence counts, and throws ValidationException when one fails.
        validator.validate(this);
    }
}

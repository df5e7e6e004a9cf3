/*
 * Holds an ordered list of OptionalExclusiveSetItem objects in a Vector and offers indexed and
 * bulk access to it, plus Castor-based marshalling, unmarshalling and validation. marshal,
 * unmarshal and validate hand the whole object to Castor. The descriptor class reads the items
 * through the array getter and adds them back one at a time through the single-item add method.
 * isValid wraps validate and reports the outcome as a boolean instead of an exception.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.util.Enumeration;
import java.util.Vector;

public class OptionalExclusiveSet implements java.io.Serializable {

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Fields
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    private Vector _items;
    /**
     * Cached Class object used by unmarshal, resolved on the first call through classForName.
     */
    static Class optionalExclusiveSetClass;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public OptionalExclusiveSet() {
	super();
	// The list starts empty, so every accessor can use the Vector without null checks and the
	// count is 0 until items are added.
	_items = new Vector();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Methods
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public void addOptionalExclusiveSetItem(OptionalExclusiveSetItem vOptionalExclusiveSetItem) throws java.lang.IndexOutOfBoundsException {
	_items.addElement(vOptionalExclusiveSetItem);
    }

    public void addOptionalExclusiveSetItem(int index, OptionalExclusiveSetItem vOptionalExclusiveSetItem) throws java.lang.IndexOutOfBoundsException {
	// Inserts before the element now at index, shifting later items up by one. index may equal the
	// size, which appends: with 2 items, index 2 adds a third at the end.
	_items.insertElementAt(vOptionalExclusiveSetItem, index);
    }

    public Enumeration enumerateOptionalExclusiveSetItem() {
	return _items.elements();
    }

    public OptionalExclusiveSetItem getOptionalExclusiveSetItem(int index) throws java.lang.IndexOutOfBoundsException {
	if ((index < 0) || (index > _items.size())) {
	    throw new IndexOutOfBoundsException();
	}
	return (OptionalExclusiveSetItem) _items.elementAt(index);
    }

    /**
     * Getter method for all OptionalExclusiveSetItem elements
     *
     * @return An array containing the OptionalExclusiveSetItem elements.
     * @see #getOptionalExclusiveSetItem(int)
     */
    public OptionalExclusiveSetItem[] getOptionalExclusiveSetItem() {
	// Copies the references into a new array of the current size, so changing the array does not
	// change the set, though the items themselves are shared. An empty set yields a zero-length
	// array.
	int size = _items.size();
	OptionalExclusiveSetItem[] mArray = new OptionalExclusiveSetItem[size];
	for (int index = 0; index < size; index++) {
	    mArray[index] = (OptionalExclusiveSetItem) _items.elementAt(index);
	}
	return mArray;
    }

    public int getOptionalExclusiveSetItemCount() {
	return _items.size();
    }

    public boolean isValid() {
	try {
	    // A ValidationException means the object is invalid. It is caught here so callers get
	    // false instead of the exception.
	    validate();
	} catch (org.exolab.castor.xml.ValidationException vex) {
	    return false;
	}
	return true;
    }

    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
	org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
	org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllOptionalExclusiveSetItem() {
	_items.removeAllElements();
    }

    public OptionalExclusiveSetItem removeOptionalExclusiveSetItem(int index) {
	// Reads the item before removing it so it can be returned. An index outside 0 to size-1 makes
	// the Vector throw ArrayIndexOutOfBoundsException.
	Object obj = _items.elementAt(index);
	_items.removeElementAt(index);
	return (OptionalExclusiveSetItem) obj;
    }

    public void setOptionalExclusiveSetItem(int index, OptionalExclusiveSetItem vOptionalExclusiveSetItem) throws java.lang.IndexOutOfBoundsException {
	if ((index < 0) || (index > _items.size())) {
	    throw new IndexOutOfBoundsException();
	}
	_items.setElementAt(vOptionalExclusiveSetItem, index);
    }

    public void setOptionalExclusiveSetItem(OptionalExclusiveSetItem[] optionalExclusiveSetItemArray) {
	// Clears the list first, so the array replaces the contents rather than adding to them; a
	// three-element array leaves exactly three items.
	_items.removeAllElements();
	for (int i = 0; i < optionalExclusiveSetItemArray.length; i++) {
	    _items.addElement(optionalExclusiveSetItemArray[i]);
	}
    }

    public static OptionalExclusiveSet unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
	// Asks Castor to build an instance of the cached OptionalExclusiveSet class, which is why the
	// cast on the result holds.
	return (OptionalExclusiveSet) org.exolab.castor.xml.Unmarshaller.unmarshal(((optionalExclusiveSetClass == null) ? 
										    (optionalExclusiveSetClass = classForName("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalExclusiveSet")) :
										    optionalExclusiveSetClass), reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
	// Creates a new Validator on each call, which checks this object against the constraints its
	// descriptor declares.
	org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
	validator.validate(this);
    }

    /**
     * Converts ClassNotFoundException to NoClassDefFoundError, so unmarshal can resolve its class
     * without a checked exception.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}

/*
 * Describes to Castor how an OptionalExclusiveSet maps to the XML element OptionalExclusiveSet.
 * Its single field descriptor covers the _items list. Items are read out as an array through
 * getOptionalExclusiveSetItem() and written back one at a time through
 * addOptionalExclusiveSetItem. Their own structure comes from OptionalExclusiveSetItemDescriptor.
 * The other getters report the bound class, the name and the descriptor itself as validator.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class OptionalExclusiveSetDescriptor extends XMLClassDescriptorImpl {

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Fields
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    private String nsPrefix;
    private String nsURI;
    private String xmlName;
    private XMLFieldDescriptor identity;
    /**
     * Static Class caches, resolved on first use and shared by all instances of this descriptor.
     */
    static Class optionalExclusiveSetItemClass;
    static Class optionalExclusiveSetClass;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public OptionalExclusiveSetDescriptor() {
	super();
	// The element name is assigned in the constructor rather than at declaration; getXMLName
	// returns it.
	xmlName = "OptionalExclusiveSet";
	XMLFieldDescriptorImpl desc = null;
	XMLFieldHandler    handler = null;
	FieldValidator     valid = null;
	{ //-- initialize element descriptors
	    //-- _items
	    desc = new XMLFieldDescriptorImpl(
		    ((optionalExclusiveSetItemClass == null) ? 
		     (optionalExclusiveSetItemClass = 
		      classForName("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalExclusiveSetItem")) :
		     optionalExclusiveSetItemClass),
		    "_items",
		    (String) null,
		    NodeType.Element);
	    // getValue returns a fresh array of all items. setValue appends one item per call, so
	    // unmarshalling three items calls it three times and keeps them in document order.
	    handler = (new XMLFieldHandler() {
		    public Object getValue(Object object) 
		    throws IllegalStateException {
			OptionalExclusiveSet target = (OptionalExclusiveSet) object;
			return target.getOptionalExclusiveSetItem();
		    }
		    public void setValue(Object object, Object value) 
		    throws IllegalStateException, IllegalArgumentException {
			try {
			    OptionalExclusiveSet target = (OptionalExclusiveSet) object;
			    target.addOptionalExclusiveSetItem( (OptionalExclusiveSetItem) value);
			} catch (Exception ex) {
			    // Any failure, including a cast of a value that is not an
			    // OptionalExclusiveSetItem, becomes an IllegalStateException carrying the
			    // original's text.
			    throw new IllegalStateException(ex.toString());
			}
		    }
		    public Object newInstance(Object parent) {
			return new OptionalExclusiveSetItem();
		    }
		} );
	    desc.setHandler(handler);
	    // The field has a null XML name and is marked as a container. Together these let each
	    // item's content sit directly inside the set element rather than under a wrapper.
	    desc.setContainer(true);
	    // Gives Castor the item descriptor directly, so OptionalExclusiveSetItemDescriptor is used
	    // for the items.
	    desc.setClassDescriptor(new OptionalExclusiveSetItemDescriptor());
	    // The field is multivalued, so it holds any number of items.
	    desc.setMultivalued(true);
	    addFieldDescriptor(desc);
	    
	    //-- validation code for: _items
	    valid = new FieldValidator();
	    {
		// A minimum of zero occurrences makes a set with no items valid.
		valid.setMinOccurs(0);
	    }
	    desc.setValidator(valid);
	}
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Method
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public AccessMode getAccessMode() {
	return null;
    }

    public ClassDescriptor getExtends() {
	// Null means no parent class descriptor.
	return null;
    }

    public FieldDescriptor getIdentity() {
	// Nothing in this class assigns identity, so this returns null.
	return identity;
    }

    public Class getJavaClass() {
	return ((optionalExclusiveSetClass == null) ? 
		(optionalExclusiveSetClass = 
		 classForName("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalExclusiveSet")) :
		optionalExclusiveSetClass);
    }

    public String getNameSpacePrefix() {
	return nsPrefix;
    }

    public String getNameSpaceURI() {
	return nsURI;
    }

    public TypeValidator getValidator() {
	// The descriptor serves as its own TypeValidator.
	return this;
    }

    public String getXMLName() {
	return xmlName;
    }

    /**
     * Converts ClassNotFoundException to NoClassDefFoundError, so the lazy lookups need no try
     * blocks.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}

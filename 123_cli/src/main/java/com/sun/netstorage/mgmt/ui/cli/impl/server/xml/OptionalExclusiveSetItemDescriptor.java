/*
 * Describes to Castor how an OptionalExclusiveSetItem maps to XML. The constructor declares the
 * children as a choice and registers four element fields: BooleanOption, SingleValueOption,
 * MultipleValueOption and DependentSet. Each has an anonymous handler that gets or sets the
 * matching property of the item and builds an empty child while unmarshalling.
 * OptionalExclusiveSetDescriptor passes an instance of this class to its _items field, so every
 * item in a set is read and written through these handlers. The getters report the bound class,
 * the XML name and the descriptor itself as validator.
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

public class OptionalExclusiveSetItemDescriptor extends XMLClassDescriptorImpl {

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
     * Static Class caches, filled on first use through classForName and shared by all instances.
     */
    static Class booleanOptionClass;
    static Class singleValueOptionClass;
    static Class multipleValueOptionClass;
    static Class dependentSetClass;
    static Class optionalExclusiveSetItemClass;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public OptionalExclusiveSetItemDescriptor() {
	super();
	// Uses the same element name as the containing set's descriptor; getXMLName returns this
	// value.
	xmlName = "OptionalExclusiveSet";
	// Sets a choice compositor, so the four child elements are alternatives for one item rather
	// than a sequence.
	this.setCompositorAsChoice();
	// These scratch variables are reused for each of the four child fields. Each block finishes
	// configuring its descriptor through desc before the next block reassigns it.
	XMLFieldDescriptorImpl desc = null;
	XMLFieldHandler    handler = null;
	FieldValidator     valid = null;
	{ //-- initialize element descriptors
	    //-- _booleanOption
	    desc = new XMLFieldDescriptorImpl(
		    ((booleanOptionClass == null) ? 
		     (booleanOptionClass = 
		      classForName("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.BooleanOption")) :
		     booleanOptionClass),
		    "_booleanOption",
		    "BooleanOption",
		    NodeType.Element);
	    // getValue reads the item's BooleanOption and setValue stores the parsed one. newInstance
	    // gives the unmarshaller an empty BooleanOption to fill.
	    handler = (new XMLFieldHandler() {
		    public Object getValue(Object object) 
		    throws IllegalStateException {
			OptionalExclusiveSetItem target = (OptionalExclusiveSetItem) object;
			return target.getBooleanOption();
		    }
		    public void setValue(Object object, Object value) 
		    throws IllegalStateException, IllegalArgumentException {
			// A wrong value type or any other failure surfaces as IllegalStateException with only
			// the original exception's text.
			try {
			    OptionalExclusiveSetItem target = (OptionalExclusiveSetItem) object;
			    target.setBooleanOption( (BooleanOption) value);
			} catch (Exception ex) {
			    throw new IllegalStateException(ex.toString());
			}
		    }
		    public Object newInstance(Object parent) {
			return new BooleanOption();
		    }
		} );
	    desc.setHandler(handler);
	    // The field is single-valued and flagged required, with a minimum of one occurrence set
	    // below.
	    desc.setRequired(true);
	    desc.setMultivalued(false);
	    addFieldDescriptor(desc);
	    
	    //-- validation code for: _booleanOption
	    valid = new FieldValidator();
	    {
		valid.setMinOccurs(1);
	    }
	    desc.setValidator(valid);
	    //-- _singleValueOption
	    desc = new XMLFieldDescriptorImpl(
		    ((singleValueOptionClass == null) ? 
		     (singleValueOptionClass = 
		      classForName("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SingleValueOption")) :
		     singleValueOptionClass),
		    "_singleValueOption",
		    "SingleValueOption",
		    NodeType.Element);
	    // Same handler pattern for the SingleValueOption property.
	    handler = (new XMLFieldHandler() {
		    public Object getValue(Object object) 
		    throws IllegalStateException {
			OptionalExclusiveSetItem target = (OptionalExclusiveSetItem) object;
			return target.getSingleValueOption();
		    }
		    public void setValue(Object object, Object value) 
		    throws IllegalStateException, IllegalArgumentException {
			try {
			    OptionalExclusiveSetItem target = (OptionalExclusiveSetItem) object;
			    target.setSingleValueOption( (SingleValueOption) value);
			} catch (Exception ex) {
			    throw new IllegalStateException(ex.toString());
			}
		    }
		    public Object newInstance(Object parent) {
			return new SingleValueOption();
		    }
		} );
	    desc.setHandler(handler);
	    desc.setRequired(true);
	    desc.setMultivalued(false);
	    addFieldDescriptor(desc);
	    
	    //-- validation code for: _singleValueOption
	    valid = new FieldValidator();
	    {
		valid.setMinOccurs(1);
	    }
	    desc.setValidator(valid);
	    //-- _multipleValueOption
	    desc = new XMLFieldDescriptorImpl(
		    ((multipleValueOptionClass == null) ? 
		     (multipleValueOptionClass = 
		      classForName("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MultipleValueOption")) :
		     multipleValueOptionClass),
		    "_multipleValueOption",
		    "MultipleValueOption",
		    NodeType.Element);
	    // Same handler pattern for the MultipleValueOption property.
	    handler = (new XMLFieldHandler() {
		    public Object getValue(Object object) 
		    throws IllegalStateException {
			OptionalExclusiveSetItem target = (OptionalExclusiveSetItem) object;
			return target.getMultipleValueOption();
		    }
		    public void setValue(Object object, Object value) 
		    throws IllegalStateException, IllegalArgumentException {
			try {
			    OptionalExclusiveSetItem target = (OptionalExclusiveSetItem) object;
			    target.setMultipleValueOption( (MultipleValueOption) value);
			} catch (Exception ex) {
			    throw new IllegalStateException(ex.toString());
			}
		    }
		    public Object newInstance(Object parent) {
			return new MultipleValueOption();
		    }
		} );
	    desc.setHandler(handler);
	    desc.setRequired(true);
	    desc.setMultivalued(false);
	    addFieldDescriptor(desc);
	    
	    //-- validation code for: _multipleValueOption
	    valid = new FieldValidator();
	    {
		valid.setMinOccurs(1);
	    }
	    desc.setValidator(valid);
	    //-- _dependentSet
	    desc = new XMLFieldDescriptorImpl(
		    ((dependentSetClass == null) ? 
		     (dependentSetClass = 
		      classForName("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.DependentSet")) :
		     dependentSetClass),
		    "_dependentSet",
		    "DependentSet",
		    NodeType.Element);
	    // Handler for the fourth alternative, the DependentSet property, which
	    // OptionalDependentSetItemDescriptor does not declare. It creates an empty DependentSet
	    // while unmarshalling.
	    handler = (new XMLFieldHandler() {
		    public Object getValue(Object object) 
		    throws IllegalStateException {
			OptionalExclusiveSetItem target = (OptionalExclusiveSetItem) object;
			return target.getDependentSet();
		    }
		    public void setValue(Object object, Object value) 
		    throws IllegalStateException, IllegalArgumentException {
			try {
			    // A value that is not a DependentSet fails the cast and is rethrown as
			    // IllegalStateException.
			    OptionalExclusiveSetItem target = (OptionalExclusiveSetItem) object;
			    target.setDependentSet( (DependentSet) value);
			} catch (Exception ex) {
			    throw new IllegalStateException(ex.toString());
			}
		    }
		    public Object newInstance(Object parent) {
			return new DependentSet();
		    }
		} );
	    desc.setHandler(handler);
	    // Like the three option fields: required, single-valued and given a minimum of one
	    // occurrence below.
	    desc.setRequired(true);
	    desc.setMultivalued(false);
	    addFieldDescriptor(desc);
	    
	    //-- validation code for: _dependentSet
	    valid = new FieldValidator();
	    {
		valid.setMinOccurs(1);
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
	// Resolves the OptionalExclusiveSetItem class on the first call and reuses it afterwards.
	return ((optionalExclusiveSetItemClass == null) ? 
		(optionalExclusiveSetItemClass = 
		 classForName("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalExclusiveSetItem")) :
		optionalExclusiveSetItemClass);
    }

    public String getNameSpacePrefix() {
	// Nothing in this class assigns nsPrefix or nsURI, so both namespace getters return null.
	return nsPrefix;
    }

    public String getNameSpaceURI() {
	return nsURI;
    }

    public TypeValidator getValidator() {
	// The descriptor serves as its own TypeValidator, using the field validators registered in the
	// constructor.
	return this;
    }

    public String getXMLName() {
	return xmlName;
    }

    /**
     * Converts ClassNotFoundException to NoClassDefFoundError, so a missing class fails at its
     * first lookup without a checked exception.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}

/*
 * Describes to the Castor XML framework how an OptionalDependentSetItem maps to and from an
 * element named OptionalDependentSet. The constructor builds a field descriptor for each of three
 * child elements: BooleanOption, SingleValueOption and MultipleValueOption. Each has an anonymous
 * handler that reads or writes the matching property of the item and creates an empty child object
 * while unmarshalling. The children are declared as a choice, so they are alternatives rather than
 * a fixed sequence. The remaining getters report the bound Java class, the XML name and the
 * validator, which is the descriptor itself.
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

public class OptionalDependentSetItemDescriptor extends XMLClassDescriptorImpl {

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Fields
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    private String nsPrefix;
    private String nsURI;
    /**
     * This is the element name returned by getXMLName. It is the only one of these instance fields
     * given a value; nsPrefix, nsURI and identity stay null.
     */
    private String xmlName = "OptionalDependentSet";
    private XMLFieldDescriptor identity;
    /**
     * These Class objects are resolved through classForName on first use. Because the fields are
     * static, every instance of this descriptor then reuses them.
     */
    static Class booleanOptionClass;
    static Class singleValueOptionClass;
    static Class multipleValueOptionClass;
    static Class optionalDependentSetItemClass;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public OptionalDependentSetItemDescriptor() {
	super();
	// Declares the children as a choice compositor, so Castor treats the three option elements
	// below as alternatives for one item rather than a required sequence.
	this.setCompositorAsChoice();
	// These scratch variables are reused for each child element in turn. Each block registers its
	// descriptor and then attaches the validator through the same reference before the next block
	// reassigns them.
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
	    // The handler bridges Castor and the item. getValue reads the current BooleanOption,
	    // setValue stores one parsed from XML, and newInstance supplies an empty BooleanOption for
	    // the unmarshaller to fill.
	    handler = (new XMLFieldHandler() {
		    public Object getValue(Object object) 
		    throws IllegalStateException {
			OptionalDependentSetItem target = (OptionalDependentSetItem) object;
			return target.getBooleanOption();
		    }
		    public void setValue(Object object, Object value) 
		    throws IllegalStateException, IllegalArgumentException {
			// Any failure here is rethrown as IllegalStateException, including a
			// ClassCastException when value is not a BooleanOption. Only the original exception's
			// toString text is carried over.
			try {
			    OptionalDependentSetItem target = (OptionalDependentSetItem) object;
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
	    // The field is required and single-valued, so an item holds at most one BooleanOption; the
	    // validator below also asks for at least one occurrence.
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
	    // Same handler pattern as above, bound to the SingleValueOption property of the item.
	    handler = (new XMLFieldHandler() {
		    public Object getValue(Object object) 
		    throws IllegalStateException {
			OptionalDependentSetItem target = (OptionalDependentSetItem) object;
			return target.getSingleValueOption();
		    }
		    public void setValue(Object object, Object value) 
		    throws IllegalStateException, IllegalArgumentException {
			try {
			    OptionalDependentSetItem target = (OptionalDependentSetItem) object;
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
	    // Same pattern again for MultipleValueOption. setValue casts to MultipleValueOption, so a
	    // value of any other type ends up as an IllegalStateException.
	    handler = (new XMLFieldHandler() {
		    public Object getValue(Object object) 
		    throws IllegalStateException {
			OptionalDependentSetItem target = (OptionalDependentSetItem) object;
			return target.getMultipleValueOption();
		    }
		    public void setValue(Object object, Object value) 
		    throws IllegalStateException, IllegalArgumentException {
			try {
			    OptionalDependentSetItem target = (OptionalDependentSetItem) object;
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
	// Null means this descriptor declares no parent class descriptor to inherit fields from.
	return null;
    }

    public FieldDescriptor getIdentity() {
	// Nothing in this class assigns identity, so this returns null.
	return identity;
    }

    public Class getJavaClass() {
	// Resolves the OptionalDependentSetItem class on the first call and caches it in the static
	// field for every later call.
	return ((optionalDependentSetItemClass == null) ? 
		(optionalDependentSetItemClass = 
		 classForName("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalDependentSetItem")) :
		optionalDependentSetItemClass);
    }

    public String getNameSpacePrefix() {
	// Nothing in this class assigns nsPrefix or nsURI, so both namespace getters return null.
	return nsPrefix;
    }

    public String getNameSpaceURI() {
	return nsURI;
    }

    public TypeValidator getValidator() {
	// The descriptor serves as its own TypeValidator, so validation works from the field
	// validators registered in the constructor.
	return this;
    }

    public String getXMLName() {
	return xmlName;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error. This
     * lets the lazy lookups in the constructor and getters work without try blocks; a missing
     * class fails at first use.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}

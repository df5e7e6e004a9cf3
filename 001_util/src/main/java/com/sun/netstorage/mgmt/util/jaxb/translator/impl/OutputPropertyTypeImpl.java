/*
 * Binds one XML element holding a text value and two optional attributes, refClassName and
 * propertyName, to three string fields. Unmarshalling runs through the nested Unmarshaller, a
 * small state machine driven by SAX-style callbacks that writes straight into the owning object's
 * fields. Serialization writes the fields back out as the element's text and attributes.
 * Validation builds a checker from a schema fragment that is loaded once per class.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.OutputPropertyType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OutputPropertyTypeImpl implements OutputPropertyType, UnmarshallableObject, XMLSerializable, ValidatableObject {


	/**
	 * Filled from the element's text content in unmarshaller state 0 and written back as text by
	 * both serializeElements and serializeAttributeBodies.
	 */
	protected String _Value;
	/**
	 * Stays null unless the attribute was read or set, and serializeAttributes skips it while
	 * null.
	 */
	protected String _RefClassName;
	protected String _PropertyName;
	/**
	 * Deserialized once when the class loads and shared by every validator that createRawValidator
	 * builds.
	 */
	private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

	public java.lang.String getValue() {
		return _Value;
	}

	public void setValue(java.lang.String value) {
		this._Value = value;
	}

	public java.lang.String getRefClassName() {
		return _RefClassName;
	}

	public void setRefClassName(java.lang.String refClassName) {
		this._RefClassName = refClassName;
	}

	public java.lang.String getPropertyName() {
		return _PropertyName;
	}

	public void setPropertyName(java.lang.String propertyName) {
		this._PropertyName = propertyName;
	}

	/**
	 * Tracks parsing in the inherited state field. 0 waits for an attribute or the text, 1 and 4
	 * wait for the refClassName or propertyName value, 2 and 5 wait for that attribute to close,
	 * and 3 means the text has been read, so the element is done.
	 */
	public static class Unmarshaller extends ContentHandlerEx {


	    public Unmarshaller(OutputPropertyTypeImpl impl, UnmarshallingContext context) {
	        super(context, "------");
	        this.impl = impl;
	    }

	    protected UnmarshallableObject owner() {
	        return impl;
	    }

	    /**
	     * Once in state 3, a nested element is handed back to the parent handler, since this
	     * element's content is finished.
	     */
	    public void enterElement(String ___uri, String ___local, Attributes __atts)
	        throws UnreportedException
	    {
	        switch (state) {
	        case  3 :
	            revertToParentFromEnterElement(___uri, ___local, __atts);
	            return;
	        default:
	            super.enterElement(___uri, ___local, __atts);
	            break;
	        }
	    }

	    public void leaveElement(String ___uri, String ___local)
	        throws UnreportedException
	    {
	        switch (state) {
	        case  3 :
	            revertToParentFromLeaveElement(___uri, ___local);
	            return;
	        default:
	            super.leaveElement(___uri, ___local);
	            break;
	        }
	    }

	    public void enterAttribute(String ___uri, String ___local)
	        throws UnreportedException
	    {
	        switch (state) {
	        case  0 :
	            // An attribute with an empty namespace and a known local name picks the state
	            // whose text callback will fill the matching field, and any other attribute falls
	            // through to the superclass.
	            if ((("" == ___uri) && ("refClassName" == ___local))) {
	                state = 1;
	                return;
	            }
	            if ((("" == ___uri) && ("propertyName" == ___local))) {
	                state = 4;
	                return;
	            }
	            break;
	        case  3 :
	            revertToParentFromEnterAttribute(___uri, ___local);
	            return;
	        }
	        super.enterAttribute(___uri, ___local);
	    }

	    /**
	     * Closing an attribute only counts when it matches the one just read, as in state 2 with
	     * refClassName; the code then calls goto0 to return to state 0 for the next attribute.
	     */
	    public void leaveAttribute(String ___uri, String ___local)
	        throws UnreportedException
	    {
	        switch (state) {
	        case  2 :
	            if ((("" == ___uri) && ("refClassName" == ___local))) {
	                goto0();
	                return;
	            }
	            break;
	        case  3 :
	            revertToParentFromLeaveAttribute(___uri, ___local);
	            return;
	        case  5 :
	            if ((("" == ___uri) && ("propertyName" == ___local))) {
	                goto0();
	                return;
	            }
	            break;
	        }
	        super.leaveAttribute(___uri, ___local);
	    }

	    /**
	     * The state decides which field gets the text. For example, attribute text "A" in state 1
	     * sets _RefClassName to "A" and moves to state 2, while element text "v" in state 0 sets
	     * _Value and moves to state 3.
	     */
	    public void text(String value)
	        throws UnreportedException
	    {
	        try {
	            switch (state) {
	            case  3 :
	                revertToParentFromText(value);
	                return;
	            case  0 :
	                try {
	                    impl._Value = value;
	                } catch (Exception e) {
	                    handleParseConversionException(e);
	                }
	                state = 3;
	                return;
	            case  1 :
	                try {
	                    impl._RefClassName = value;
	                } catch (Exception e) {
	                    handleParseConversionException(e);
	                }
	                state = 2;
	                break;
	            case  4 :
	                try {
	                    impl._PropertyName = value;
	                } catch (Exception e) {
	                    handleParseConversionException(e);
	                }
	                state = 5;
	                return;
	            }
	        } catch (RuntimeException e) {
	            handleUnexpectedTextException(value, e);
	        }
	    }

	    /**
	     * Resets to state 0, then makes the context consume refClassName before propertyName,
	     * stopping after the first one it finds so that only one attribute is handled at a time.
	     */
	    private void goto0()
	        throws UnreportedException
	    {
	        int idx;
	        state = 0;
	        idx = context.getAttribute("", "refClassName");
	        if (idx >= 0) {
	            context.consumeAttribute(idx);
	            return;
	        }
	        idx = context.getAttribute("", "propertyName");
	        if (idx >= 0) {
	            context.consumeAttribute(idx);
	            return;
	        }
	    }

	    private final OutputPropertyTypeImpl impl;

	}

	/**
	 * Each call returns a new handler bound to this instance, so its fields are filled as the
	 * events arrive.
	 */
	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new OutputPropertyTypeImpl.Unmarshaller(this, context);
	}

	public Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}

	/**
	 * A failure while printing the text goes to the marshaller's conversion handler rather than
	 * being thrown.
	 */
	public void serializeElements(XMLSerializer target)
	    throws SAXException
	{
		try {
			target.text(_Value);
		} catch (Exception e) {
			com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, target);
		}
	}

	/**
	 * Each attribute is written only when its field is non-null, in the fixed order refClassName,
	 * then propertyName.
	 */
	public void serializeAttributes(XMLSerializer target)
	    throws SAXException
	{
		if (_RefClassName!= null) {
			target.startAttribute("", "refClassName");
			try {
				target.text(_RefClassName);
			} catch (Exception e) {
				com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, target);
			}
			target.endAttribute();
		}
		if (_PropertyName!= null) {
			target.startAttribute("", "propertyName");
			try {
				target.text(_PropertyName);
			} catch (Exception e) {
				com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, target);
			}
			target.endAttribute();
		}
	}

	/**
	 * Writes the same _Value text as serializeElements.
	 */
	public void serializeAttributeBodies(XMLSerializer target)
	    throws SAXException
	{
		try {
			target.text(_Value);
		} catch (Exception e) {
			com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, target);
		}
	}

	public Class getPrimaryInterface() {
		return OutputPropertyType.class;
	}

	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}

	/**
	 * Gives the same interface as getPrimaryInterface, and getPrimaryInterfaceClass returns it.
	 */
	private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
		return OutputPropertyType.class;
	}

}

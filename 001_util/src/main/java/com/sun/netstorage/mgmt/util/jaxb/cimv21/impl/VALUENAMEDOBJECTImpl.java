/*
 * Maps the VALUE.NAMEDOBJECT element onto the content model inherited from
 * VALUENAMEDOBJECTTypeImpl. Serialization wraps the supertype's attributes and child elements in
 * this element's start and end tags. Unmarshalling runs a small state machine. State 0 waits for
 * the opening tag. State 1 hands an INSTANCENAME or CLASS child to the supertype's unmarshaller,
 * which resumes this handler at state 2 through leaveChild. State 2 expects the closing tag, and
 * in state 3 every further event goes back to the parent handler.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * JAXB Generated class for tag VALUE.NAMEDOBJECT
 */
public class VALUENAMEDOBJECTImpl
	extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDOBJECTTypeImpl
	implements com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDOBJECT,
		com.sun.xml.bind.RIElement,
		com.sun.xml.bind.unmarshaller.UnmarshallableObject,
		com.sun.xml.bind.serializer.XMLSerializable,
		com.sun.xml.bind.validator.ValidatableObject {


	public String ____jaxb_ri____getNamespaceURI() { return "";}
	public String ____jaxb_ri____getLocalName() { return "VALUE.NAMEDOBJECT";}
	private final static Class PRIMARY_INTERFACE_CLASS() { return com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDOBJECT.class; }
	public ContentHandlerEx getUnmarshaller( UnmarshallingContext context) {
		// Each call makes a new handler bound to this instance, so values read during
		// unmarshalling are stored on this object.
		return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDOBJECTImpl.Unmarshaller( this, context);
	}
	public Class getPrimaryInterfaceClass() { return PRIMARY_INTERFACE_CLASS(); }
	public void serializeElements(XMLSerializer context)
		throws SAXException {
		// The order matters: attributes must be written before endAttributes closes the start tag,
		// and the inherited child elements follow it.
		context.startElement("", "VALUE.NAMEDOBJECT");
		super.serializeAttributes(context);
		context.endAttributes();
		super.serializeElements(context);
		context.endElement();
	}
	/**
	 * Writes nothing here, because serializeElements writes this element's attributes itself
	 * through super.serializeAttributes.
	 */
	public void serializeAttributes(XMLSerializer context)
		throws SAXException {
	}
	public void serializeAttributeBodies(XMLSerializer context)
		throws SAXException {
	}

	public Class getPrimaryInterface() {
		return com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDOBJECT.class;
	}

	private final static com.sun.msv.grammar.Grammar schemaFragment
		= com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
		""
		);
	/**
	 * Builds a validator from schemaFragment, which is deserialized once when the class loads.
	 */
	public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}
	public static class Unmarshaller
		extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
	{
		private final VALUENAMEDOBJECTImpl impl;

		public Unmarshaller( VALUENAMEDOBJECTImpl impl, UnmarshallingContext context) {
			super(context, "----");
			this.impl = impl;
		}
	
		protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() { return  impl; }
		public void enterElement(String ___uri, String ___local, Attributes __atts)
			throws UnreportedException{
			switch( state) {
			case 0:
				// Only the opening VALUE.NAMEDOBJECT tag is accepted in state 0. Its attributes
				// are pushed so later handlers can read them, and the matching end tag pops them.
				if( ("" == ___uri)&&( "VALUE.NAMEDOBJECT" == ___local)) {
					context.pushAttributes( __atts);  state = 1; return;
				}
				break;
			case 1:
				// the inherited content is handled by the super type's unmarshaller, which returns to state 2
				if( ("" == ___uri)&&( "INSTANCENAME" == ___local)) {
					// The triggering start event is replayed to the new supertype handler, and 2
					// is the state this handler resumes in when that handler finishes.
					spawnSuperClassFromEnterElement( new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDOBJECTTypeImpl.Unmarshaller( impl, context), 2, ___uri, ___local, __atts);
					return;
				}
				if( ("" == ___uri)&&( "CLASS" == ___local)) {
					spawnSuperClassFromEnterElement( new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDOBJECTTypeImpl.Unmarshaller( impl, context), 2, ___uri, ___local, __atts);
					return;
				}
				break;
			case 3:
				// In state 3 the element is complete, so the event belongs to the enclosing
				// content and is handed back to the parent handler.
				revertToParentFromEnterElement(___uri, ___local, __atts); return;
			}
			super.enterElement(___uri, ___local, __atts);
		}
		public void leaveElement(String ___uri, String ___local)
			throws UnreportedException{
			switch( state) {
			case 2:
				if( ("" == ___uri)&&( "VALUE.NAMEDOBJECT" == ___local)) {
					// This pop balances the push made in state 0, and state 3 marks the element as
					// finished.
					context.popAttributes();  state  = 3; return;
				}
				break;
			case 3:
				revertToParentFromLeaveElement(___uri, ___local); return;
			}
			super.leaveElement(___uri, ___local);
		}
		public void enterAttribute(String ___uri, String ___local)
			throws UnreportedException{
			switch( state) {
			case 3:
				revertToParentFromEnterAttribute(___uri, ___local); return;
			default:
				super.enterAttribute(___uri, ___local);
			}
		}
		public void leaveAttribute(String ___uri, String ___local)
			throws UnreportedException{
			switch( state) {
			case 3:
				revertToParentFromLeaveAttribute(___uri, ___local); return;
			default:
				super.leaveAttribute(___uri, ___local);
			}
		}
		public void text(String ___value)
			throws UnreportedException{
			try {
				// Text that arrives in any state other than 3 is dropped without error.
				switch( state) {
				case 3:
					revertToParentFromText(___value); return;
				}
			} catch (RuntimeException e) {
				// A runtime failure while handing text back to the parent is reported through
				// handleUnexpectedTextException instead of escaping.
				handleUnexpectedTextException(___value, e);
			}
		}
		public void leaveChild(int nextState)
			throws UnreportedException{
			switch( nextState) {
			// This runs when the spawned supertype handler returns with the resume state given at
			// spawn time, so the closing tag can then be matched in state 2.
			case 2:
				state = 2;  return;
			}
			super.leaveChild(nextState);
		}
	}
}

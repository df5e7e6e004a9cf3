/*
 * Holds a LOCALNAMESPACEPATH child and a CLASSNAME child and converts them to and from XML through
 * the JAXB runtime. Serialization writes the namespace path first and the class name second. Each
 * is wrapped in its own element unless the value is itself an Element. Unmarshalling runs the
 * nested Unmarshaller state machine, which spawns a LOCALNAMESPACEPATHTypeImpl for the NAMESPACE
 * content and a CLASSNAMETypeImpl for the NAME attribute, then stores both in the owning instance.
 * The Class objects it needs are looked up lazily and cached in static fields shared by all
 * instances.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LOCALCLASSPATHTypeImpl implements LOCALCLASSPATHType,UnmarshallableObject,XMLSerializable,ValidatableObject {

	/**
	 * Filled by its setter or by the Unmarshaller; serializeElements casts it to XMLSerializable,
	 * so any value stored here must implement that interface.
	 */
	protected LOCALNAMESPACEPATHType _LOCALNAMESPACEPATH;
	protected CLASSNAMEType _CLASSNAME;
	private final static Grammar schemaFragment = SchemaDeserializer.deserialize((
 ""
  ));
	public LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH() {
		return _LOCALNAMESPACEPATH;
	}
	public void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType value ) {
		_LOCALNAMESPACEPATH = value;
	}
	public CLASSNAMEType getCLASSNAME() {
		return _CLASSNAME;
	}
	public void setCLASSNAME(CLASSNAMEType value ) {
		_CLASSNAME = value;
	}
	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new Unmarshaller(this, (UnmarshallingContext) context);
	}
	public Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}
	public void serializeElements(XMLSerializer context)
		throws SAXException
	{
		// An Element value writes its own tag, so only its content is emitted; otherwise a
		// LOCALNAMESPACEPATH wrapper is opened and its attributes are closed by endAttributes
		// before child content is written.
		if( _LOCALNAMESPACEPATH instanceof Element ) {
			context.childAsElements( (XMLSerializable)_LOCALNAMESPACEPATH );
		} else {
			context.startElement("","LOCALNAMESPACEPATH");
			context.childAsAttributes( (XMLSerializable)_LOCALNAMESPACEPATH );
			context.endAttributes();
			context.childAsElements( (XMLSerializable)_LOCALNAMESPACEPATH );
			context.endElement();
		}
		// The same wrapping rule applies to CLASSNAME, which comes second to match the order the
		// Unmarshaller accepts.
		if( _CLASSNAME instanceof Element ) {
			context.childAsElements( (XMLSerializable)_CLASSNAME );
		} else {
			context.startElement("","CLASSNAME");
			context.childAsAttributes( (XMLSerializable)_CLASSNAME );
			context.endAttributes();
			context.childAsElements( (XMLSerializable)_CLASSNAME );
			context.endElement();
		}
	}
	public void serializeAttributes(XMLSerializer context)
		throws SAXException
	{
	}
	public void serializeAttributeBodies(XMLSerializer context)
		throws SAXException
	{
	}
	/**
	 * Caches the Class on first use without locking, so two threads may both call classForName;
	 * each gets the same Class back.
	 */
	private final static Class PRIMARY_INTERFACE_CLASS() {
		if( localClassPathTypeClass == null)
			localClassPathTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATHType");
		return localClassPathTypeClass;
	}
	public Class getPrimaryInterface() {
		return PRIMARY_INTERFACE_CLASS();
	}
	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}
	/**
	 * Rethrows a missing class as NoClassDefFoundError, an unchecked error, so callers inside
	 * expressions need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class localClassPathTypeClass = null;
	static Class localNamespacePathTypeImplClass = null;
	static Class classNameTypeImplClass = null;
	/**
	 * States run 0 (expect LOCALNAMESPACEPATH start), 1 (expect NAMESPACE), 2 (expect
	 * LOCALNAMESPACEPATH end), 3 (expect CLASSNAME start), 4 (expect NAME attribute), 5 (expect
	 * CLASSNAME end) and 6 (done). In state 6 every event is handed back to the parent handler.
	 */
	public static class Unmarshaller
		extends ContentHandlerEx
	{
		public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALCLASSPATHTypeImpl impl, UnmarshallingContext context) {
			super(context, "-------");
			this.impl = impl;
		}
		protected UnmarshallableObject owner() {
			return impl;
		}
		private final com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALCLASSPATHTypeImpl impl;
		public void enterElement(String ___uri, String ___local, Attributes __atts)
			throws UnreportedException
		{
			// Events that match no case here fall through to the base class handler.
			switch( state ) {
			case  0 :
				if(("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
					context.pushAttributes(__atts);
					state = 1;
					return;
				}
				break;
			case  1 :
				if(("" == ___uri)&&("NAMESPACE" == ___local)) {
					// The spawned child handles the NAMESPACE content; its cookie 2 makes
					// leaveChild set state 2 so the closing LOCALNAMESPACEPATH tag can be matched.
					impl._LOCALNAMESPACEPATH = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHTypeImpl) spawnChildFromEnterElement((((localNamespacePathTypeImplClass == null)?(localNamespacePathTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHTypeImpl")):localNamespacePathTypeImplClass)) , 2, ___uri, ___local, __atts));
					return;
				}
				break;
			case  3 :
				if(("" == ___uri)&&("CLASSNAME" == ___local)) {
					// Attributes are pushed before gotoNameAttribute so that it can look up NAME
					// through the context.
					context.pushAttributes(__atts);
					
					gotoNameAttribute();
					return;
				}
				break;
			case  6 :
				revertToParentFromEnterElement(___uri, ___local, __atts);
				return;
			}
			super.enterElement(___uri, ___local, __atts);
		}
		public void leaveElement(String ___uri, String ___local)
			throws UnreportedException
		{
			switch( state ) {
			case  2 :
				if(("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
					// Pops the attributes pushed in state 0, which keeps the context's attribute
					// stack balanced.
					context.popAttributes();
					state = 3;
					return;
				}
				break;
			case  5 :
				if(("" == ___uri)&&("CLASSNAME" == ___local)) {
					context.popAttributes();
					state = 6;
					return;
				}
				break;
			case  6 :
				revertToParentFromLeaveElement(___uri, ___local);
				return;
			}
			super.leaveElement(___uri, ___local);
		}
		public void enterAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch( state ) {
			case  4 :
				if(("" == ___uri)&&("NAME" == ___local)) {
					// Cookie 5 returns this handler to state 5, where the CLASSNAME end tag is
					// expected.
					impl._CLASSNAME = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSNAMETypeImpl) spawnChildFromEnterAttribute((((classNameTypeImplClass == null)?(classNameTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSNAMETypeImpl")):classNameTypeImplClass)) , 5, ___uri, ___local));
					return;
				}
				break;
			case  6 :
				revertToParentFromEnterAttribute(___uri, ___local);
				return;
			}
			super.enterAttribute(___uri, ___local);
		}
		public void leaveAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch( state ) {
			case  6 :
				revertToParentFromLeaveAttribute(___uri, ___local);
				return;
			default:
				super.leaveAttribute(___uri, ___local);
				return;
			}
		}
		/**
		 * Text in any state other than 6 is dropped without effect.
		 */
		public void text(String str)
			throws UnreportedException
		{
			try {
				switch( state ) {
				case  6 :
					revertToParentFromText(str);
					return;
				}
			} catch (RuntimeException e) {
				handleUnexpectedTextException(str, e);
			}
		}
		/**
		 * Each cookie passed to a spawned child names the state to resume in once that child
		 * finishes.
		 */
		public void leaveChild(int __cookie__)
			throws UnreportedException
		{
			switch( __cookie__ ) {
			case  2 :
				state = 2;
				return;
			case  5 :
				state = 5;
				return;
			default:
				super.leaveChild(__cookie__);
				return;
			}
		}
		// Moves to the state expecting the NAME attribute of CLASSNAME and consumes it if present.
		private void gotoNameAttribute()
			throws UnreportedException
		{
			state = 4;
			int idx = context.getAttribute("", "NAME");
			// A negative index means NAME is absent, and the handler then stays in state 4 without
			// consuming anything.
			if( idx >= 0 ) {
				context.consumeAttribute(idx);
				return;
			}
		}
	}
}

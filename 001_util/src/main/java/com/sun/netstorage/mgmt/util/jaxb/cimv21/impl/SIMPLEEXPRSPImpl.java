/*
 * Binds the SIMPLEEXPRSP XML element to a Java object whose content comes from
 * SIMPLEEXPRSPTypeImpl. On output, serializeElements writes the element's start tag and hands
 * attributes and body to the superclass. On input, the nested Unmarshaller is a state machine: it
 * accepts the opening tag, passes an EXPMETHODRESPONSE child to the superclass unmarshaller,
 * accepts the closing tag, and then hands any later event back to its parent handler. The primary
 * interface Class is loaded lazily and cached in a static field.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

/**
 * <p>
 * Java content class for element declaration SIMPLEEXPRSP.
 */
@SuppressWarnings("all")
public class SIMPLEEXPRSPImpl extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPTypeImpl implements
		com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPRSP, com.sun.xml.bind.RIElement, com.sun.xml.bind.unmarshaller.UnmarshallableObject,
		com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {


	public String ____jaxb_ri____getNamespaceURI() {
		return "";
	}


	public String ____jaxb_ri____getLocalName() {
		return "SIMPLEEXPRSP";
	}


	/**
	 * Shares primaryInterfaceCache with getPrimaryInterface, so the interface is loaded only while
	 * the cache is still null.
	 */
	private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
		return com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl.primaryInterfaceCache == null ? (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl.primaryInterfaceCache = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPRSP")) : com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl.primaryInterfaceCache;
	}


	public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
		return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl.Unmarshaller(this, context);
	}


	public java.lang.Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}


	public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer serializer)
			throws org.xml.sax.SAXException {
		// The attributes must be written after startElement and before endAttributes, while the
		// start tag is still open.
		serializer.startElement("", "SIMPLEEXPRSP");
		super.serializeAttributes(serializer);
		serializer.endAttributes();
		super.serializeElements(serializer);
		serializer.endElement();
	}


	/**
	 * Left empty because serializeElements already writes the attributes inside this element's own
	 * start tag.
	 */
	public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer serializer)
			throws org.xml.sax.SAXException {
	}


	public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer extraArtifactSerializer)
			throws org.xml.sax.SAXException {
	}


	public java.lang.Class getPrimaryInterface() {
		return com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl.primaryInterfaceCache == null ? (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl.primaryInterfaceCache = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPRSP")) : com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl.primaryInterfaceCache;
	}


	public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl.schemaFragment);
	}


	private final static com.sun.msv.grammar.Grammar schemaFragment;
	static java.lang.Class primaryInterfaceCache;
	static {
		schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
	}


	/**
	 * Turns the checked ClassNotFoundException into an Error, so the cache getters need no throws
	 * clause.
	 */
	static java.lang.Class loadClass(final java.lang.String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}


	/**
	 * States: 0 waits for the opening tag, 1 waits for the child, 2 waits for the closing tag, and
	 * 3 means done, so every later event goes back to the parent.
	 */
	public static class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {


		public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
			super(context, "----");
			this.impl = impl;
		}


		protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
			return impl;
		}


		/**
		 * Names are compared with ==, so a match needs the same String instances as these
		 * literals, for example interned names.
		 */
		public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
				throws com.sun.xml.bind.unmarshaller.UnreportedException {
			switch (state) {
				case (1) :
					if (("" == ___uri) && ("EXPMETHODRESPONSE" == ___local)) {
						// The superclass unmarshaller reads the EXPMETHODRESPONSE content and,
						// when it finishes, calls leaveChild(2).
						spawnSuperClassFromEnterElement((new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPTypeImpl.Unmarshaller((this.impl), context)), (2), ___uri, ___local, __atts);
						return;
					}
					break;
				case (3) :
					revertToParentFromEnterElement(___uri, ___local, __atts);
					return;
				case (0) :
					if (("" == ___uri) && ("SIMPLEEXPRSP" == ___local)) {
						// The attributes stay pushed until the matching closing tag pops them in
						// leaveElement.
						context.pushAttributes(__atts);
						state = 1;
						return;
					}
					break;
			}
			// Any tag not expected in the current state goes to the base handler.
			super.enterElement(___uri, ___local, __atts);
		}


		public void leaveElement(String ___uri, String ___local)
				throws com.sun.xml.bind.unmarshaller.UnreportedException {
			switch (state) {
				case (2) :
					// Only state 2 may close the element, so a closing tag that arrives before the
					// child has been read goes to the base handler.
					if (("" == ___uri) && ("SIMPLEEXPRSP" == ___local)) {
						context.popAttributes();
						state = 3;
						return;
					}
					break;
				case (3) :
					revertToParentFromLeaveElement(___uri, ___local);
					return;
			}
			super.leaveElement(___uri, ___local);
		}


		/**
		 * The superclass unmarshaller calls this with the state it was spawned with, here 2, after
		 * it has consumed the child element.
		 */
		public void leaveChild(int nextState)
				throws com.sun.xml.bind.unmarshaller.UnreportedException {
			switch (nextState) {
				case (2) :
					state = 2;
					return;
			}
			super.leaveChild(nextState);
		}


		public void enterAttribute(String ___uri, String ___local)
				throws com.sun.xml.bind.unmarshaller.UnreportedException {
			switch (state) {
				case (3) :
					revertToParentFromEnterAttribute(___uri, ___local);
					return;
			}
			super.enterAttribute(___uri, ___local);
		}


		public void leaveAttribute(String ___uri, String ___local)
				throws com.sun.xml.bind.unmarshaller.UnreportedException {
			switch (state) {
				case (3) :
					revertToParentFromLeaveAttribute(___uri, ___local);
					return;
			}
			super.leaveAttribute(___uri, ___local);
		}


		/**
		 * Text in states 0 to 2 is dropped without a call to the base handler.
		 */
		public void text(String value)
				throws com.sun.xml.bind.unmarshaller.UnreportedException {
			try {
				switch (state) {
					case (3) :
						revertToParentFromText(value);
						return;
				}
			} catch (java.lang.RuntimeException e) {
				// A RuntimeException raised while handing text to the parent is passed to the base
				// error handler and is not rethrown here.
				handleUnexpectedTextException(value, e);
			}
		}
		/**
		 * The object being filled, which owner() returns and which is passed on to the superclass
		 * unmarshaller.
		 */
		private final com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl impl;
	}

}

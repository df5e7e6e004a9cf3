package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import com.sun.xml.bind.DefaultJAXBContextImpl;
import com.sun.xml.bind.GrammarInfo;

/**
 * Context factory for this package. The static Class fields hold lazily resolved implementation
 * classes. Each one stays null until getRootElement first matches its element name.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {
	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl;

	static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl;

	/**
	 * Grammar lookup for this package. It must list the same set of root elements in both
	 * getRootElement and getProbePoints, because one answers lookups and the other tells callers
	 * which names to ask about.
	 */
	private static class GrammarInfoImpl extends GrammarInfo {
		/**
		 * Maps a root element, given by namespace URI and local name, to the class that implements
		 * it. Every element here is in the empty namespace. A name that is not listed, or one with
		 * a non-empty URI, returns null, so that element is not accepted as a root.
		 */
		public Class getRootElement(String uri, String local) {
			// Both tests use ==, so a match depends on identity, not content: uri and local must
			// be the interned constants (for example from String.intern() or literals). An equal
			// but separately built string matches nothing and falls through to the null return.
			if (((uri == "") && (local == "PARAMETER")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl;
			if (((uri == "") && (local == "INSTANCE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl;
			if (((uri == "") && (local == "MULTIRSP")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl;
			if (((uri == "") && (local == "PARAMVALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl;
			if (((uri == "") && (local == "NAMESPACEPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl;
			// Dotted element names such as "PARAMETER.ARRAY" map to class names with the dot
			// removed (PARAMETERARRAYImpl), because a dot cannot appear inside a Java identifier.
			if (((uri == "") && (local == "PARAMETER.ARRAY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERARRAYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl;
			if (((uri == "") && (local == "VALUE.ARRAY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl;
			if (((uri == "") && (local == "CLASS")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl;
			if (((uri == "") && (local == "VALUE.OBJECTWITHLOCALPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHLOCALPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl;
			if (((uri == "") && (local == "MULTIREQ")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIREQImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl;
			if (((uri == "") && (local == "LOCALNAMESPACEPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl;
			if (((uri == "") && (local == "VALUE.REFERENCE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl;
			if (((uri == "") && (local == "SIMPLERSP")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl;
			if (((uri == "") && (local == "SIMPLEEXPRSP")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl;
			if (((uri == "") && (local == "CLASSNAME")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSNAMEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl;
			if (((uri == "") && (local == "RETURNVALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.RETURNVALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl;
			if (((uri == "") && (local == "DECLARATION")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLARATIONImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl;
			if (((uri == "") && (local == "VALUE.OBJECT")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl;
			if (((uri == "") && (local == "PROPERTY.ARRAY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYARRAYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl;
			if (((uri == "") && (local == "QUALIFIER")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl;
			if (((uri == "") && (local == "SIMPLEEXPREQ")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPREQImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl;
			if (((uri == "") && (local == "OBJECTPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.OBJECTPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl;
			if (((uri == "") && (local == "DECLGROUP.WITHPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPWITHPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl;
			if (((uri == "") && (local == "NAMESPACE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl;
			if (((uri == "") && (local == "MULTIEXPREQ")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIEXPREQImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl;
			if (((uri == "") && (local == "INSTANCEPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCEPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl;
			// "DECLGROUP" is matched exactly. "DECLGROUP.WITHPATH" and "DECLGROUP.WITHNAME" are
			// different strings with their own branches, so the order of these branches does not
			// change the result.
			if (((uri == "") && (local == "DECLGROUP")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl;
			if (((uri == "") && (local == "PROPERTY.REFERENCE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYREFERENCEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl;
			if (((uri == "") && (local == "CLASSPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl;
			if (((uri == "") && (local == "VALUE.REFARRAY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl;
			if (((uri == "") && (local == "QUALIFIER.DECLARATION")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl;
			if (((uri == "") && (local == "PARAMETER.REFARRAY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERREFARRAYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl;
			if (((uri == "") && (local == "KEYBINDING")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl;
			if (((uri == "") && (local == "HOST")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.HOSTImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl;
			if (((uri == "") && (local == "VALUE.NAMEDOBJECT")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDOBJECTImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl;
			if (((uri == "") && (local == "SCOPE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl;
			if (((uri == "") && (local == "VALUE.NAMEDINSTANCE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDINSTANCEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl;
			if (((uri == "") && (local == "MULTIEXPRSP")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIEXPRSPImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl;
			if (((uri == "") && (local == "CIM")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CIMImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl;
			if (((uri == "") && (local == "PROPERTY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl;
			if (((uri == "") && (local == "EXPMETHODCALL")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODCALLImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl;
			if (((uri == "") && (local == "SIMPLEREQ")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl;
			if (((uri == "") && (local == "PARAMETER.REFERENCE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERREFERENCEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl;
			if (((uri == "") && (local == "METHOD")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl;
			if (((uri == "") && (local == "VALUE.OBJECTWITHPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl;
			// "VALUE" is an exact match and is checked separately from the longer "VALUE.*" names.
			// Identity comparison never treats a prefix as a match.
			if (((uri == "") && (local == "VALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl;
			if (((uri == "") && (local == "ERROR")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl;
			if (((uri == "") && (local == "DECLGROUP.WITHNAME")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPWITHNAMEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl;
			if (((uri == "") && (local == "IMETHODCALL")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl;
			if (((uri == "") && (local == "IRETURNVALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl;
			if (((uri == "") && (local == "LOCALCLASSPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALCLASSPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl;
			if (((uri == "") && (local == "METHODRESPONSE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODRESPONSEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl;
			if (((uri == "") && (local == "KEYVALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl;
			if (((uri == "") && (local == "INSTANCENAME")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl;
			if (((uri == "") && (local == "IPARAMVALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl;
			if (((uri == "") && (local == "LOCALINSTANCEPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALINSTANCEPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl;
			if (((uri == "") && (local == "IMETHODRESPONSE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl;
			if (((uri == "") && (local == "METHODCALL")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODCALLImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl;
			if (((uri == "") && (local == "MESSAGE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl;
			if (((uri == "") && (local == "EXPMETHODRESPONSE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl;
			// Reached for any element not listed above, including names in a non-empty namespace.
			// A null return means there is no implementation class for that element as a root.
			return null;
		}

		/**
		 * Returns flattened (uri, local) pairs. Index 2k holds the namespace URI (always empty
		 * here) and index 2k+1 holds the local name, so the array length is always even. A name
		 * added to getRootElement without a matching pair here is never probed, and a pair added
		 * here without a branch there resolves to null.
		 */
		public String[] getProbePoints() {
			// Kept in the same order as the branches in getRootElement. For example, entries 0 and
			// 1 ("", "PARAMETER") correspond to the first branch, and entries 2 and 3 ("",
			// "INSTANCE") to the second.
			return new String[] { "", "PARAMETER", "", "INSTANCE", "", "MULTIRSP", "", "PARAMVALUE", "", "NAMESPACEPATH", "", "PARAMETER.ARRAY", "", "VALUE.ARRAY", "", "CLASS", "", "VALUE.OBJECTWITHLOCALPATH", "", "MULTIREQ", "", "LOCALNAMESPACEPATH", "", "VALUE.REFERENCE", "", "SIMPLERSP", "", "SIMPLEEXPRSP", "", "CLASSNAME", "", "RETURNVALUE", "", "DECLARATION", "", "VALUE.OBJECT", "",
					"PROPERTY.ARRAY", "", "QUALIFIER", "", "SIMPLEEXPREQ", "", "OBJECTPATH", "", "DECLGROUP.WITHPATH", "", "NAMESPACE", "", "MULTIEXPREQ", "", "INSTANCEPATH", "", "DECLGROUP", "", "PROPERTY.REFERENCE", "", "CLASSPATH", "", "VALUE.REFARRAY", "", "QUALIFIER.DECLARATION", "", "PARAMETER.REFARRAY", "", "KEYBINDING", "", "HOST", "", "VALUE.NAMEDOBJECT", "", "SCOPE", "", "VALUE.NAMEDINSTANCE", "", "MULTIEXPRSP", "", "CIM", "", "PROPERTY", "", "EXPMETHODCALL", "", "SIMPLEREQ",
					"", "PARAMETER.REFERENCE", "", "METHOD", "", "VALUE.OBJECTWITHPATH", "", "VALUE", "", "ERROR", "", "DECLGROUP.WITHNAME", "", "IMETHODCALL", "", "IRETURNVALUE", "", "LOCALCLASSPATH", "", "METHODRESPONSE", "", "KEYVALUE", "", "INSTANCENAME", "", "IPARAMVALUE", "", "LOCALINSTANCEPATH", "", "IMETHODRESPONSE", "", "METHODCALL", "", "MESSAGE", "", "EXPMETHODRESPONSE" };
		}
	}
}

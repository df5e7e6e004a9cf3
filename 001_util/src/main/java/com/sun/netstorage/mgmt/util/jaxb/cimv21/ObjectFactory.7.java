package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.HOSTImpl;
import com.sun.xml.bind.DefaultJAXBContextImpl;
import com.sun.xml.bind.GrammarInfo;

import java.util.HashMap;

import javax.xml.bind.JAXBException;

public class ObjectFactory extends DefaultJAXBContextImpl {

	/**
	 * Maps an interface Class to its implementation Class for GrammarInfoImpl. Nothing in this
	 * class adds entries, so every lookup returns null unless entries are put in elsewhere.
	 */
	private static HashMap defaultImplementations = new HashMap<>();
	
	/**
	 * Class handles cached lazily by the create methods below. Each is null until its first create
	 * call, which sets it through classForName. The check and the assignment are not synchronized,
	 * so two threads may both resolve the same class. Both get the same Class object from the same
	 * loader, so the race only repeats work.
	 */
	static Class cimClass;
	static Class hostClass;
	static Class simpleReqTypeClass;
	static Class multiExpReqTypeClass;
	static Class expMethodCallClass;
	static Class iMethodCallClass;
	static Class parameterRefArrayClass;
	static Class parameterReferenceClass;
	static Class paramValueClass;
	static Class methodTypeClass;
	static Class parameterArrayClass;
	
	static Class multiRspTypeClass;
	static Class messageClass;
	
	static Class iParamValueClass;
	static Class returnValueClass;
	static Class valueObjectWithPathClass;
	static Class instanceNameTypeClass;
	static Class keyBindingClass;
	
	/**
	 * VALUENAMEDINSTANCE and VALUENAMEDINSTANCEType likewise keep separate caches; each field must
	 * stay paired with the class name loaded into it.
	 */
	static Class valueRefArrayTypeClass;
	static Class valueNamedInstanceClass;
	static Class valueNamedInstanceTypeClass;
	static Class classPathClass;
	static Class objectPathClass;
	
	static Class classNameClass;
	static Class keyValueClass;
	
	static Class classNameTypeClass;
	static Class namespaceTypeClass;
	static Class declGroupClass;


	/**
	 * PROPERTYARRAY and PROPERTYARRAYType each have their own cache field. Swapping them would
	 * make one create method return the other's type and fail the cast with ClassCastException.
	 */
	static Class propertyArrayClass;
	static Class propertyArrayTypeClass;


    /**
     * Answers the default-implementation lookup from defaultImplementations. An interface with no
     * entry yields null rather than an exception.
     */
    private static class GrammarInfoImpl extends GrammarInfo {
        public Class getDefaultImplementation(Class inf) {
        	return (Class) defaultImplementations.get(inf);
        }
    }
    
    
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
    

    
	public VALUENAMEDINSTANCEType createVALUENAMEDINSTANCEType()
			throws JAXBException {
		// The ternary assigns the field and returns the new value in one expression. Later calls
		// reuse the cached Class. The string must match the package and class name exactly, or
		// classForName throws NoClassDefFoundError.
		return (VALUENAMEDINSTANCEType) newInstance((valueNamedInstanceTypeClass == null ? (valueNamedInstanceTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDINSTANCEType")) : valueNamedInstanceTypeClass));
	}

    
	/**
	 * Creates an OBJECTPATH through newInstance, caching its Class in objectPathClass after the
	 * first call.
	 */
	public OBJECTPATH createOBJECTPATH()
			throws JAXBException {
		return (OBJECTPATH) newInstance((objectPathClass == null ? (objectPathClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.OBJECTPATH")) : objectPathClass));
	}

    
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public METHODType createMETHODType() throws JAXBException {
		return (METHODType) newInstance((methodTypeClass == null ? (methodTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODType")) : methodTypeClass));
	}
	
    
  
    
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public CLASSNAMEType createCLASSNAMEType() throws JAXBException {
		return (CLASSNAMEType) newInstance((classNameTypeClass == null ? (classNameTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAMEType")) : classNameTypeClass));
	}


  
	/**
	 * Creates a KEYVALUE through newInstance, caching its Class in keyValueClass after the first
	 * call.
	 */
	public KEYVALUE createKEYVALUE() throws JAXBException {
		return (KEYVALUE) newInstance((keyValueClass == null ? (keyValueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUE")) : keyValueClass));
	}
	
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public DECLGROUP createDECLGROUP() throws JAXBException {
		return (DECLGROUP) newInstance((declGroupClass == null ? (declGroupClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUP")) : declGroupClass));
	}
    
    
    
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public HOST createHOST() throws JAXBException {
		// The same interface type may yield a different concrete class here than in
		// createHOST(String), because this path goes through newInstance.
		return (HOST) newInstance((hostClass == null ? (hostClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.HOST")) : hostClass));
    }
    
	/**
	 * Builds the HOST implementation directly from the given string and skips newInstance and the
	 * cached hostClass. The result is always a HOSTImpl, whatever implementation the no-argument
	 * createHOST would pick.
	 */
	public HOST createHOST(String s) throws JAXBException {
		return new HOSTImpl(s);
	}
    
    
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public SIMPLEREQType createSIMPLEREQType() throws JAXBException {
		return (SIMPLEREQType) newInstance((simpleReqTypeClass == null ? (simpleReqTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQType")) : simpleReqTypeClass));
	}


    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PARAMETERREFARRAY createPARAMETERREFARRAY() throws JAXBException {
		return (PARAMETERREFARRAY) newInstance((parameterRefArrayClass == null ? (parameterRefArrayClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAY")) : parameterRefArrayClass));
	}


	
	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public CLASSPATH createCLASSPATH() throws JAXBException {
		return (CLASSPATH) newInstance((classPathClass == null ? (classPathClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATH")) : classPathClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public INSTANCENAMEType createINSTANCENAMEType() throws JAXBException {
		return (INSTANCENAMEType) newInstance((instanceNameTypeClass == null ? (instanceNameTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType")) : instanceNameTypeClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public RETURNVALUE createRETURNVALUE() throws JAXBException {
		return (RETURNVALUE) newInstance((returnValueClass == null ? (returnValueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.RETURNVALUE")) : returnValueClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public MULTIRSPType createMULTIRSPType() throws JAXBException {
		return (MULTIRSPType) newInstance((multiRspTypeClass == null ? (multiRspTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSPType")) : multiRspTypeClass));
	}

	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PARAMETERARRAY createPARAMETERARRAY() throws JAXBException {
		return (PARAMETERARRAY) newInstance((parameterArrayClass == null ? (parameterArrayClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERARRAY")) : parameterArrayClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PARAMVALUE createPARAMVALUE() throws JAXBException {
		return (PARAMVALUE) newInstance((paramValueClass == null ? (paramValueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMVALUE")) : paramValueClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public MULTIEXPREQType createMULTIEXPREQType() throws JAXBException {
		return (MULTIEXPREQType) newInstance((multiExpReqTypeClass == null ? (multiExpReqTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPREQType")) : multiExpReqTypeClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PARAMETERREFERENCE createPARAMETERREFERENCE() throws JAXBException {
		return (PARAMETERREFERENCE) newInstance((parameterReferenceClass == null ? (parameterReferenceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFERENCE")) : parameterReferenceClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PROPERTYARRAY createPROPERTYARRAY() throws JAXBException {
		return (PROPERTYARRAY) newInstance((propertyArrayClass == null ? (propertyArrayClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAY")) : propertyArrayClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public MESSAGE createMESSAGE() throws JAXBException {
		return (MESSAGE) newInstance((messageClass == null ? (messageClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGE")) : messageClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public IPARAMVALUE createIPARAMVALUE() throws JAXBException {
		return (IPARAMVALUE) newInstance((iParamValueClass == null ? (iParamValueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUE")) : iParamValueClass));
	}

	
	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public NAMESPACEType createNAMESPACEType() throws JAXBException {
		return (NAMESPACEType) newInstance((namespaceTypeClass == null ? (namespaceTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEType")) : namespaceTypeClass));

	}
	
	
	/**
	 * Creates a CLASSNAME through newInstance. It uses classNameClass, which is separate from the
	 * classNameTypeClass used by createCLASSNAMEType.
	 */
	public CLASSNAME createCLASSNAME() throws JAXBException {
		return (CLASSNAME) newInstance((classNameClass == null ? (classNameClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAME")) : classNameClass));

	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PROPERTYARRAYType createPROPERTYARRAYType() throws JAXBException {
		return (PROPERTYARRAYType) newInstance((propertyArrayTypeClass == null ? (propertyArrayTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAYType")) : propertyArrayTypeClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public EXPMETHODCALL createEXPMETHODCALL() throws JAXBException {
		return (EXPMETHODCALL) newInstance((expMethodCallClass == null ? (expMethodCallClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODCALL")) : expMethodCallClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public VALUEOBJECTWITHPATH createVALUEOBJECTWITHPATH() throws JAXBException {
		return (VALUEOBJECTWITHPATH) newInstance((valueObjectWithPathClass == null ? (valueObjectWithPathClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHPATH")) : valueObjectWithPathClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public IMETHODCALL createIMETHODCALL() throws JAXBException {
		return (IMETHODCALL) newInstance((iMethodCallClass == null ? (iMethodCallClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALL")) : iMethodCallClass));
	}


    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public CIM createCIM() throws JAXBException {
		return (CIM) newInstance((cimClass == null ? (cimClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM")) : cimClass));
	}
	
	
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public VALUEREFARRAYType createVALUEREFARRAYType() throws JAXBException {
		return (VALUEREFARRAYType) newInstance((valueRefArrayTypeClass == null ? (valueRefArrayTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAYType")) : valueRefArrayTypeClass));
	}

	
	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public VALUENAMEDINSTANCE createVALUENAMEDINSTANCE() throws JAXBException {
		return (VALUENAMEDINSTANCE) newInstance((valueNamedInstanceClass == null ? (valueNamedInstanceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDINSTANCE")) : valueNamedInstanceClass));
	}
	
	/**
	 * Creates a KEYBINDING through newInstance, caching its Class in keyBindingClass after the
	 * first call.
	 */
	public KEYBINDING createKEYBINDING() throws JAXBException {
		return (KEYBINDING) newInstance((keyBindingClass == null ? (keyBindingClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDING")) : keyBindingClass));
	}


	/**
	 * Resolves a class by its fully qualified name. A missing class is rethrown as
	 * NoClassDefFoundError, an Error rather than a JAXBException, so the create methods' throws
	 * clause does not cover it and callers catching JAXBException will not see it.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

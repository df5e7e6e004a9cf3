/*
 * Runs the MOF compiler against an in-process CIMOMHandle that sends each element the compiler
 * creates or looks up to overridable on* hooks on this object. The hooks do nothing by default,
 * return null, or return the given path. A subclass overrides them to capture or supply classes,
 * instances, qualifier types and namespaces. The handle's other operations give back empty
 * enumerations or new empty objects, do nothing, or throw. standalone() is a separate path: it
 * sets JVM system properties and builds a ProviderClient as a real handle.
 */
package com.teltavex.wbem.apps.common;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifierType;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.BatchHandle;
import javax.wbem.client.BatchResult;
import javax.wbem.client.CIMListener;
import javax.wbem.client.CIMOMHandle;

import org.wbemservices.wbem.cimom.ProviderClient;
import org.wbemservices.wbem.compiler.mofc.CIM_Mofc;

public class EmbeddedMOFCompiler extends CLIUtility {
	/**
	 * Set only by standalone(String), and it holds the same object that method returns.
	 */
	private CIMOMHandle handle;
	
	/**
	 * Reached from the compiler's createInstance. Whatever this returns becomes that call's
	 * result, which by default is the path it was given.
	 */
	public CIMObjectPath onCreateInstance(CIMObjectPath path, CIMInstance inst) {
		return path;
	}
	
	/**
	 * Reached from createClass. It is empty by default, so created classes are dropped unless a
	 * subclass keeps them.
	 */
	public void onCreateClass(CIMObjectPath path, CIMClass cimClass) {
		
	}
	
	/**
	 * Reached from getClass with all its arguments passed through unchanged. By default it reports
	 * no class by returning null.
	 */
	public CIMClass onGetClass(CIMObjectPath path, boolean local, boolean qualifiers,
		boolean classOrigin, String[] propertyList) throws CIMException {
		return null;		
	}
	
	/**
	 * Reached from enumerateClassNames. This default null goes straight to the caller, unlike the
	 * handle's other enumeration methods, which return empty enumerations.
	 */
	public Enumeration onEnumerateClassNames(CIMObjectPath path, boolean deep)
		throws CIMException {
		return null;
	}
	
	/**
	 * Reached from createQualifierType, and it ignores the qualifier type by default.
	 */
	public void onCreateQualifierType(CIMObjectPath path, CIMQualifierType qt) {
		
	}
	
	/**
	 * Reached from createNameSpace, and it ignores the namespace by default.
	 */
	public void onCreateNamespace(CIMNameSpace ns) {
		
	}
	
	/**
	 * Reached from getQualifierType, and it returns null by default.
	 */
	public CIMQualifierType onGetQualifierType(CIMObjectPath path)
		throws CIMException {
		return null;
	}

	/**
	 * Parses an array of MOF files
	 * 
	 * @param files Array of files to parse
	 * @throws Exception
	 */
	public void parseMOF(String[] files) throws Exception {
		// Each call builds a new MOFInterfaceImp, so everything the compiler creates during this
		// parse reaches the hooks of this object.
		CIM_Mofc.parseMOF(files, 0, new MOFInterfaceImp());
	}
	
	/**
	 * Initiates a standalone CIMOMHandle
	 * 
	 * @throws CIMException
	 */
	public CIMOMHandle standalone() throws CIMException {
		// Writes CIMOM logs to the current working directory.
		return standalone(".");
	}
	
	/**
	 * Initiates a standalone CIMOMHandle
	 * 
	 * @param logPath Path to save CIMOM logs
	 * 
	 * @throws CIMException
	 */
	public CIMOMHandle standalone(String logPath) throws CIMException {
		// Both properties are set for the whole JVM before the ProviderClient is built. They stay
		// in effect for the rest of the process.
		System.setProperty("logdir", logPath);
		System.setProperty("passAllProviderCheck", "true");
		
		handle = new ProviderClient();
		return handle;
	}
	
	/**
	 * An inner class, so that its methods can call the enclosing object's hooks. Seven methods
	 * forward to hooks: the four create calls, enumerateClassNames, getClass and getQualifierType.
	 * The rest are answered locally.
	 */
	private class MOFInterfaceImp implements CIMOMHandle {

		public void addCIMListener(CIMListener listener) throws CIMException {

		}

		public Enumeration associatorNames(CIMObjectPath objectName)
				throws CIMException {
			return new Vector().elements();
		}

		public Enumeration associatorNames(CIMObjectPath objectName,
				String assocClass, String resultClass, String role,
				String resultRole) throws CIMException {
			return new Vector().elements();
		}

		public Enumeration associators(CIMObjectPath objectName)
				throws CIMException {
			return new Vector().elements();
		}

		public Enumeration associators(CIMObjectPath objectName,
				String assocClass, String resultClass, String role,
				String resultRole, boolean includeQualifiers,
				boolean includeClassOrigin, String[] propertyList)
				throws CIMException {
			return new Vector().elements();
		}

		public void close() throws CIMException {
		}

		public void createClass(CIMObjectPath cop, CIMClass newClass) throws CIMException {
		    onCreateClass(cop, newClass);
		}

		public CIMObjectPath createInstance(CIMObjectPath cop,
				CIMInstance newInstance) throws CIMException {
		    return onCreateInstance(cop, newInstance);
		}

		public void createNameSpace(CIMNameSpace ns) throws CIMException {
		    onCreateNamespace(ns);
		}

		public void createQualifierType(CIMObjectPath objectName,
				CIMQualifierType qt) throws CIMException {
		    onCreateQualifierType(objectName, qt);
		}

		/**
		 * Delete calls are accepted and ignored, so no hook sees them.
		 */
		public void deleteClass(CIMObjectPath classPath) throws CIMException {
		}

		public void deleteInstance(CIMObjectPath instancePath)
				throws CIMException {
		}

		public void deleteNameSpace(CIMNameSpace ns) throws CIMException {
		}

		public void deleteQualifierType(CIMObjectPath objectName)
				throws CIMException {
		}

		/**
		 * Returns an empty string whatever the input is.
		 */
		public String encryptData(String cleartextData) throws CIMException {
			return "";
		}

		public Enumeration enumNameSpace(CIMObjectPath cop, boolean deep)
				throws CIMException {
			return new Vector().elements();
		}

		public Enumeration enumQualifierTypes(CIMObjectPath cop)
				throws CIMException {
			return new Vector().elements();
		}

		public Enumeration enumerateClassNames(CIMObjectPath cop, boolean deep)
				throws CIMException {
            return onEnumerateClassNames(cop, deep);
		}

		public Enumeration enumerateClasses(CIMObjectPath cop, boolean deep,
				boolean localOnly, boolean includeQualifiers,
				boolean includeClassOrigin) throws CIMException {
			return new Vector().elements();
		}

		public Enumeration enumerateInstanceNames(CIMObjectPath cop)
				throws CIMException {
			return new Vector().elements();
		}

		public Enumeration enumerateInstances(CIMObjectPath cop, boolean deep,
				boolean localOnly, boolean includeQualifiers,
				boolean includeClassOrigin, String[] propertyList)
				throws CIMException {
			return new Vector().elements();
		}

		public Enumeration execQuery(CIMObjectPath cop, String query,
				String queryLanguage) throws CIMException {
			return new Vector().elements();
		}

		public CIMClass getClass(CIMObjectPath op, boolean localOnly,
				boolean includeQualifiers, boolean includeClassOrigin,
				String[] propertyList) throws CIMException {
		    return onGetClass(op, localOnly, includeQualifiers, includeClassOrigin, propertyList);
		}

		public CIMInstance getIndicationHandler(CIMListener listener)
				throws CIMException {

			// Returns a new empty instance rather than null, without using the listener.
			return new CIMInstance();
		}

		public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
				boolean includeQualifiers, boolean includeClassOrigin,
				String[] propertyList) throws CIMException {
			return new CIMInstance();
		}

		public CIMValue getProperty(CIMObjectPath op, String propName)
				throws CIMException {
			// Returns the value of a newly built property and never looks at the path or the name.
			// invokeMethod below does the same.
			return new CIMProperty().getValue();
		}

		public CIMQualifierType getQualifierType(CIMObjectPath op)
				throws CIMException {
		    return onGetQualifierType(op);
		}

		public CIMValue invokeMethod(CIMObjectPath op, String methodName,
				Vector inParams, Vector outParams) throws CIMException {
			return new CIMProperty().getValue();
		}

		public CIMValue invokeMethod(CIMObjectPath op, String methodName,
				CIMArgument[] inParams, CIMArgument[] outParams)
				throws CIMException {
			return new CIMProperty().getValue();
		}

		public BatchResult performBatchOperations(BatchHandle bh)
				throws CIMException {
			// Batch operations fail with an unchecked exception, not a CIMException.
			throw new IllegalArgumentException();
		}

		public Enumeration referenceNames(CIMObjectPath cop)
				throws CIMException {
			return new Vector().elements();
		}

		public Enumeration referenceNames(CIMObjectPath cop,
				String resultClass, String role) throws CIMException {
			return new Vector().elements();
		}

		public Enumeration references(CIMObjectPath cop) throws CIMException {
			// This one-argument form throws, while the six-argument overload below returns an
			// empty enumeration.
			throw new IllegalArgumentException();
		}

		public Enumeration references(CIMObjectPath cop, String resultClass,
				String role, boolean includeQualifiers,
				boolean includeClassOrigin, String[] propertyList)
				throws CIMException {
			return new Vector().elements();
		}

		public void removeCIMListener(CIMListener listener) throws CIMException {

		}

		/**
		 * Set calls are accepted and ignored, so changes to existing elements reach no hook.
		 */
		public void setClass(CIMObjectPath cop, CIMClass newClass) throws CIMException {

		}

		public void setInstance(CIMObjectPath cop, CIMInstance modifiedInstance)
				throws CIMException {

		}

		public void setInstance(CIMObjectPath cop, CIMInstance modifiedInstance,
				boolean includeQualifiers, String[] propertyList)
				throws CIMException {

		}

		public void setProperty(CIMObjectPath cop, String propName) throws CIMException {

		}

		public void setProperty(CIMObjectPath cop, String propName, CIMValue val)
				throws CIMException {

		}

		/**
		 * Like the other set methods, this accepts the qualifier type and discards it.
		 */
		public void setQualifierType(CIMObjectPath cop, CIMQualifierType qt)
				throws CIMException {

		}
	}	
}

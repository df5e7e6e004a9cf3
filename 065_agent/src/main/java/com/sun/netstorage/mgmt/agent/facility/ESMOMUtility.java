package com.sun.netstorage.mgmt.agent.facility;

import com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor.IReportPreProcessor;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceMissingException;
import com.sun.netstorage.mgmt.agent.result.CIMMethodFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMNoClassFoundException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.result.CreatePlugInFailureException;
import com.sun.netstorage.mgmt.shared.cim.ESMNameSpace;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMPropertyException;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;

/**
 * This class is used to provide utilities that will
 * simplify the process of generating a plug-in.
 *
 */
public class ESMOMUtility {

	private ProviderCIMOMHandle m_ch;

	private final static String EMPTY_STRING = "";

	private final static String CLASS_ESMOM = "StorEdge_RM_ESMOM";
	private final static String ARG_NAME = "Name";
	private final static String VALUE_NO_ESMOM_NAME = "ESMOM ID unknown";

	private static String ESMOMName = null;
	private static ESMNameSpace m_NS = new ESMNameSpace();

	/**
			 * This is the chainied exception message that is to be used if
			 * the exception came from with our internal conversion methods.
			 * This is not intended to be reported, but is instead
			 * a fall-back mechinism.
			 */
		private final static String MESSAGE_ERROR_IN_LIST = "Exception occured when looking for item in either an array or vector, therfore the related CIMInstance is unknown at this point";
		private final static String MESSAGE_UNKNOWN = "UNKNOWN";

	/**
	 * Create a new ESMOMUtility object
	 *
	 * @param ch  The ProviderCIMOMHandle that we can use to
	 * generate CIM messages.
	 */
	public ESMOMUtility ( ProviderCIMOMHandle ch ) {
		super();
		if ( null == ch ) {
			throw new NullPointerException();
		}
		m_ch = ch;
	}


	/**
	 * Get the namesapce that the ESM OM operates in.
	 *
	 * @return The ESM OM namespace.
	 */
	public String getNameSpace () {
		return ( m_NS.getNameSpace() );
	}

	/**
	 * Normalize an CIMObjectPath's namespace to match
	 * the ESM OM namesapce, so that CIMObjectPaths handed to and
	 * returned from the Backing Store always use the same format.
	 *
	 * <b>Note:<b> This method should only be used when retriving data
	 * from the backing-store, or when performing any search using
	 * the backing-store.
	 *
	 * @param path The CIMObjectPath to sanitize; it is modified in place.
	 */
	public static void normalizeNameSpace (
		final CIMObjectPath path
	) {
		// Clearing the namespace first makes sure that whatever namespace the path carried is
		// replaced, not merged, so paths from the backing store compare equal.
		path.setNameSpace(null);
		path.setNameSpace(m_NS.getNameSpace());
		return;
	}

	/**
	 * Same as normalizeNameSpace(CIMObjectPath) but
	 * the CIMObjectPath is returned on the exit to allow
	 * this is return statements.
	 *
	 * @param path The CIMObjectPath to sanitize.
	 * @return The sanitized CIMObjectPath.
	 */
	public static CIMObjectPath returnNormalizeNameSpace (
		final CIMObjectPath path
	) {
		normalizeNameSpace(path);
		return (path);
	}

	/**
	 * Retrieves a class from the repository for a CIMInstance and
	 * converts a CIMInstance to a repository view.
	 *
	 * @param ci The CIMInstance to be converted
	 * @param isRepo If true the new repository view instance is
	 * filtered so that it only has the properties of the
	 * original CIMInstance.
	 * Generally this parameter should be set to true when adding
	 * an instance to the repository and false when performing
	 * a convert on a search input.
	 * @return The CIMInstance converted to a repository view.
	 *
	 */
	public CIMInstance convertInstaceToRepositoryView (
		final CIMInstance ci,
		final boolean isRepo
	) throws CIMNoClassFoundException, CIMValueMissingException {

	    CIMClass cc;
		CIMInstance ni = null;
		CIMInstance ciFiltered = null;
		Vector m_properties;
		CIMObjectPath iCimPath = ci.getObjectPath();
		// The caller's object path is normalized in place, so the instance passed in is changed as
		// a side effect.
		normalizeNameSpace(iCimPath);

	    // Retrieve the class from the repository.
	    try {
	        cc = ((CIMOMHandle)m_ch).getClass(
		        iCimPath,
		        false, // localOnly
		        true, // quaifiers must be true so we can get
		              // isAssoc
		        false, // classOrigion
		        null);
	        // Get the properties.
	        ni = cc.newInstance();
	    } catch (CIMException ce) {
	        ni = null;
			throw new CIMNoClassFoundException(
				iCimPath.getObjectName(),
				ce);
	    }

	    // When isRepo is set, the new instance keeps only the properties present on ci, so
	    // properties the caller never set are not added.
	    if( isRepo ) {
	        // Create a prop list of the props at the CIM level
	        Vector v = ci.getProperties();
	        String[] propList = new String[v.size()];
	        for( int i = 0; i < v.size(); i++ ) {
	            propList[i] = ((CIMProperty)v.elementAt(i)).getName();
	        }

	        // Refilter the class by the property list.
	        ni = ni.filterProperties(propList,
	                                 true,
	                                 false);

	    }

	    // Retrieve the properties from iCimInst
	    ciFiltered = ci.filterProperties(
	    	null, // propertyList
        	true, // localOnly
	        false);

	    m_properties = ciFiltered.getProperties();

	    //
	    // If this is an association class, there may be some
	    // invalid objectpaths in reference properties.
	    //

	    if( cc.isAssociation() ) {

	        CIMProperty prop = null;
	        CIMObjectPath cop = null;
	        // First get rid of invalid objectpaths as this
	        // will cause the setProperty() call to throw an
	        // IllegalArgumentException.
	        int i = 0;
	        for( i = 0; i < m_properties.size(); i++ ) {
	            prop = (CIMProperty)m_properties.elementAt(i);
	            if( prop.isReference() ) {
	                // This assumes every reference property has a non-null value; a null value
	                // would throw a NullPointerException here.
	                cop = (CIMObjectPath)
	                    prop.getValue().getValue();
	                removeClassOriginRec(cop);
	            }
	        }
	    }

	    // Make sure the filteredCi has all the prop values
	    // from the original.
	    try {
	        // updatePropertyValues rejects a property the class lacks with
	        // IllegalArgumentException, which is reported here as a value missing from the class.
	        ni.updatePropertyValues(m_properties);
	    } catch ( IllegalArgumentException iae ) {
			throw new CIMValueMissingException(
				ci.getClassName(),
				iae.getMessage(),
				ATResult.INFO_NOT_IN_CLASS,
				iae);
	    }

	    return ( ni );
	}

	/**
	 * This method is the same as getInstance(), but will handle the
	 * exception normalization.
	 *
	 * @param path The CIMObjectPath of the Instance to retrieve.
	 * @param lo Only the localy defined properties need to be retrieved.
	 * @param iq Qualifiers need to returned with the CIMInstance.
	 * @param ico ClassOrigins information need to be returned.
	 * @param pl The property list.
	 * @param mustExist If true the instances MUST exist, otherwise
	 * they do not have to.
	 * @return The CIMInstance or null if it was not found and
	 * mustExist is false.
	 *
	 * @throws CIMInstanceMissingException Thrown if mustExist is true and
	 * the CIMInstance is not found.
	 * @throws CIMInstanceFailureException Thrown if some other error occurs.
	 */
	public CIMInstance getCheckedInstance (
		final CIMObjectPath path,
		final boolean lo,
		final boolean iq,
		final boolean ico,
		final String[] pl,
		final boolean mustExist
	) throws CIMInstanceMissingException, CIMInstanceFailureException {

		CIMInstance ci = null; // get Instance.

		try {
			ci = m_ch.getInstance(
					path,
					lo,
					iq,
					ico,
					pl);
        } catch ( CIMException ce ) {

			// Only CIM_ERR_NOT_FOUND counts as a missing instance; any other CIM error is wrapped
			// as a general failure whatever mustExist is.
			if ( !"CIM_ERR_NOT_FOUND".equalsIgnoreCase(ce.getID()) ) {
				throw new CIMInstanceFailureException(
					ATResult.INFO_GET,
					path.toString(),
					ce);
			} else {
				if ( mustExist ) {
					throw new CIMInstanceMissingException(
						path.toString());
				}
			}
		}

		// This also covers a call that returns null without throwing, so mustExist holds even when
		// not-found is reported that way.
		if (
			mustExist
			&& null == ci
		) {
			throw new CIMInstanceMissingException(
				path.toString());
		}

		return(ci);
	}


	/**
	 * This is method used to call a method on a CIM Object
	 * if you are invoking a method on a object other then yourself.
	 *
	 * @param path The CIMObjectPath of the class that you are wanted to
	 * invoke the call back on.
	 * @param mName The name of the method that you want to execute.
	 * @param inParams The input parameter list (CimArgument[]).
	 * @param outParams The output parameter list (CIMArgument[]).
	 * @return The CIMValue returned by the method.
	 *
	 * @throws CIMMethodFailureException If there is a CIMException
	 * when calling the method.
	 */
	public CIMValue callExternalCIMMethod (
		final CIMObjectPath path,
		final String mName,
		final CIMArgument[] inParams,
		final CIMArgument[] outParams
	) throws CIMMethodFailureException {

		try {
			return(
				m_ch.invokeMethod(
					path,
					mName,
					inParams,
					outParams));
		} catch ( CIMException ce ) {
			throw new CIMMethodFailureException(
				path.toString(),
				mName,
				inParams,
				ce);
		}
	}

	/**
	 * This is method used to call a method on a CIM Object by passing
	 * the values of the arguments as Vectors. A null output argument
	 * is passed as the value "EMPTY".
	 *
	 * @param path The CIMObjectPath of the class that you are wanted to
	 * invoke the call back on.
	 * @param mName The name of the method that you want to execute.
	 * @param inParams The input parameter list (CimArgument[]).
	 * @param outParams The output parameter list (CIMArgument[]).
	 * @return The CIMValue returned by the method.
	 *
	 * @throws CIMMethodFailureException If there is a CIMException
	 * when calling the method.
	 */
	public CIMValue callInternalCIMMethod (
		final CIMObjectPath path,
		final String mName,
		CIMArgument[] inParams,
		CIMArgument[] outParams
	) throws CIMMethodFailureException {

		try {

			// Null argument arrays are treated as empty so the loops and the Vector sizing below
			// work.
			if ( null == inParams ) {
				inParams = new CIMArgument[0];
			}
			if ( null == outParams ) {
				outParams = new CIMArgument[0];
			}

			Vector inValues = new Vector(inParams.length);
			Vector outValues = new Vector(outParams.length);
			for ( int i = 0; i < inParams.length; i++ ) {
				// Unlike output slots, a null input element is not handled here and throws a
				// NullPointerException when its value is read.
				inValues.addElement(inParams[i].getValue());
			}
			for ( int i = 0; i < outParams.length; i++ ) {
				// A null output slot is sent as the string value "EMPTY" so that the output Vector
				// keeps one entry per position.
				if ( null == outParams[i] ) {
					outValues.addElement(new CIMValue("EMPTY"));
				} else {
					outValues.addElement(outParams[i].getValue());
				}
			}

			return(
				m_ch.invokeMethod(
					path,
					mName,
					inValues,
					outValues));
		} catch ( CIMException ce ) {
			// The reported inParams are the arrays after null replacement, so they may be empty
			// rather than null.
			throw new CIMMethodFailureException(
				path.toString(),
				mName,
				inParams,
				ce);
		}
	}

	/**
	 * This method will normalize a CIMObjectPath and reset its
	 * name space to the common CIMOM name space thus ensuring
	 * equality with other CIMObjectPaths.
	 *
	 * @param className The name of the class the CIMObjectPath should
	 * represent.
	 * @param keys The CIM like the CIMProperty to identify an object
	 * uniquely. If this is null no keys will be added.
	 * @return The normalizes CIMObjectPath with a name sapce equal
	 * to the CIMOM namespace.
	 */
	public static CIMObjectPath generateObjectPath (
		final String className,
		final Vector keys
	) {
		CIMObjectPath path = new CIMObjectPath(className);

		if ( null != keys ) {
			path.setKeys(keys);
		}

		normalizeNameSpace(path);

		return( path );
	}

	/**
	 * This method will retrieve a CIMClass for the CIMObjectPath.
	 *
	 * @param path The CIMObjectPath of the class.
	 * @param lo localOniy.
	 * @param iq includeQualifiers.
	 * @param ico includeClassOrigin.
	 * @param pl The property list.
	 * @return The CIMClass for the CIMObjectPath.
	 *
	 */
	public CIMClass getCIMClass (
		final CIMObjectPath path,
		final boolean lo,
		final boolean iq,
		final boolean ico,
		final String[] pl
	) throws CIMNoClassFoundException {

		try {
			return((CIMOMHandle)m_ch).getClass(
					path,
					lo,
					iq,
					ico,
					pl);
		} catch ( CIMException ce ) {
			throw new CIMNoClassFoundException(
				(null != path) ? path.toString() : "No Class Provided",
				ce);
		}
	}

	/**
	 * This method will create a CIMInstance from the provided CIMObjectPath.
	 * The only thing this method does is converts the CIMObjectPath into
	 * a class and then create a new Instance, filtered by the
	 * property list.
	 *
	 * @param path The CIMObjectPath of the class.
	 * @param lo localOniy.
	 * @param iq includeQualifiers.
	 * @param ico includeClassOrigin.
	 * @param pl The property list.
	 * @return The newly created CIMInstance with no property data set.
	 *
	 */
	public CIMInstance makeCIMInstance (
		final CIMObjectPath path,
		final boolean lo,
		final boolean iq,
		final boolean ico,
		final String[] pl
	) throws CIMInstanceFailureException {

		CIMClass tclass = null;
		try {
			tclass = ((CIMOMHandle)m_ch).getClass(
				path,
				lo,
				iq,
				ico,
				pl);

			// The property list is applied twice: once on the class fetch and again on the new
			// instance, which also keeps qualifiers and class origins.
			return( tclass.newInstance().filterProperties(pl, true, true) );
		} catch ( CIMException ce ) {
			throw new CIMInstanceFailureException(
				ATResult.INFO_CREATE,
				path.getObjectName(),
				ce);
		}
	}

	/**
	 * Remove a qualifier from a given CIMInstance and/or
	 * its properties.
	 *
	 * @param ci The CIMInstance to strip the Qualifier from.
	 * @param qName The name of the Qualifier you want to remove.
	 * @param removeClass If true then the qualifier will be
	 * removed from the qualifiers of the CIMInstance.
	 * @param removeProp If true then the qualifier will be removed from
	 * all property values of this CIMInstance.
	 * @return The CIMInstance without the Qualifier that was passed
	 * in at the call time.
	 */
	public static CIMInstance stripQualifier (
		final CIMInstance ci,
		final String qName,
		final boolean removeClass,
		final boolean removeProp
	) {

		Vector m_qualifiers;
		Vector m_properties;
		CIMQualifier cq;

		if (
			!removeClass
			&& !removeProp
		) {
			return(ci);
		}

		m_qualifiers = null;
		m_properties = null;
		cq = null;

		if ( removeClass ) {
		    // Get the qualifiers and make sure the qualifierName
	        // is not there.
	        m_qualifiers = ci.getQualifiers();
	        String comp = null;
	        // Only the first qualifier whose name matches, ignoring case, is removed; any
	        // duplicate would remain.
	        for( int i = 0; i < m_qualifiers.size(); i++ ) {
	            cq = (CIMQualifier)m_qualifiers.elementAt(i);
	            comp = cq.getName();
	            if( qName.equalsIgnoreCase(comp) ) {
	                // Removing from the Vector returned by getQualifiers only affects ci if that
	                // Vector is the instance's own storage.
	                m_qualifiers.removeElementAt(i);
	                break;
	            }
	        }
		}

		if ( removeProp ) {
	        // Remove it from all the properties
	        m_properties = ci.getProperties();

	        for( int i = 0; i < m_properties.size(); i++ ) {
	            ((CIMProperty)m_properties.elementAt(i)).removeQualifier(qName);
	        }
	        // No need to reset the properties on the CIMInstance
	        // as they are now by reference only.
	        return(ci);
		}
		return(ci);
	}

	/**
	 * This method will retrive a named argument from the list.
	 *
	 * @param arg The name to search for.
	 * @param args The array of CIMArguments to search
	 * in.
	 * @return The CIMArgument for the desired CIMArgument.
	 *
	 * @throws CIMException If the CIMArgument is not found.
	 */
	public static CIMArgument getArgumentFromList (
		final String arg,
		final CIMArgument[] args
	) throws CIMException {

		CIMArgument holder = null;

		// The match ignores case and returns the first hit; a null name on an argument would throw
		// a NullPointerException.
		for ( int i = 0; i < args.length; i++ ) {
			if (
				0 == arg.compareToIgnoreCase(
					args[i].getName())
			) {
				holder = args[i];
				break;
			}
		}

		// A missing argument is reported as CIM_ERR_INVALID_PARAMETER with the requested name as
		// its parameter.
		if ( null == holder) {
			throw new CIMException(
				"CIM_ERR_INVALID_PARAMETER",
				arg);
		}

		return ( holder );
	}

	/**
	 * This method is used to get a property with the name
	 * <i>name></i> from the provided vector.
	 *
	 * @param name The name of the property to retrieve.
	 * @param vp The vector of CIMProperties.
	 * @param nullIsError If true an exception is thrown when the
	 * vector is null.
	 * @return The CIMProperty or null if it is not found.
	 *
	 * @throws CIMValueMissingException If nullIsError is true
	 * and the vector is null.
	 */
	public static CIMProperty getPropertyFromVector (
		final String name,
		final Vector vp,
		final boolean nullIsError
	) throws CIMValueMissingException {

		CIMProperty prop = null;

		if ( null != vp )	{
			String comp = null;

			for ( int i = 0; i < vp.size(); i++ ) {
				CIMProperty holder = (CIMProperty)vp.elementAt(i);
				if (
					holder.getName().equalsIgnoreCase(name)
				) {
					prop = holder;
					break;
				}
			}
		}

		//
		// One thing that we can do here, if vp is null
		// we can not continue on.
		//
		if ( null == vp ) {
			if ( nullIsError ) {
				CIMValueMissingException cvme = new CIMValueMissingException(
					MESSAGE_UNKNOWN,
					name,
					ATResult.INFO_NOT_IN_LIST);
				cvme.addDebugMessage(MESSAGE_ERROR_IN_LIST);
				throw cvme;
			}
		}

		return(prop);
	}

	/**
	 * Get the value of <i>name</i> from the CIMInstance
	 * If the property is not found it will either be null or
	 * an exception will be thrown, depending on the value
	 * of nullIsError.
	 * A null value can also be reported as an error, by blankIsError.
	 *
	 * @param ci  The CIMInstance to be used in the look up.
	 * @param name The name of the property that should be returned.
	 * @param nullIsError Throw an exception if the property is missing.
	 * @param blankIsError Throw an exception if the value is null.
	 * @return The CIMValye with the related name in the CIMInstance
	 * @throws CIMValueMissingException If nullIsErrror is true and
	 * the property is missing or if blankIsError and the
	 * value is null.
	 */
	public static CIMValue getValueFromInstance (
		final CIMInstance ci,
		final String name,
		final boolean nullIsError,
		final boolean blankIsError
	) throws CIMValueMissingException {

		CIMValue cv = null;

		try {
			// A missing property makes getProperty return null, and the resulting
			// NullPointerException is what signals "not found" here.
			cv = ci.getProperty(name).getValue();
		} catch ( NullPointerException npe ) {
			if ( nullIsError ) {
				//
				// Create the message
				//
				throw new CIMValueMissingException(
					ci.getObjectPath().toString(),
					name,
					ATResult.INFO_NULL_VALUE,
					npe);
			} else {
				return ( null );
			}
		}

		//
		// If I am here then either the value is nothing, or
		// it IS something.  Either case it is valid (depending
		// on if null and blanks are errors).
		//
		if ( null == cv ) {
			if ( blankIsError ) {
				//
				// Report the error
				//
				throw new CIMValueMissingException(
					ci.getObjectPath().toString(),
					name,
					ATResult.INFO_BLANK_VALUE);
			} else {
				return ( cv );
			}
		} else {
			// Not a blank + no npe
			return ( cv );
		}
	}

	/**
	 * This is a helper method to retrieve properties from an Instance
	 * where you not forced to filter the CIMInstance to a single propery which
	 * is not always useful.
	 *
	 * @param path The path of the CIMInstance. We user the CIMOMHandle to
	 * retrieve this value ensuring the latest value, either in the repsoitory
	 * or the backing objct.
	 * @param name The name of the property being retried.
	 * @param nullIsError If true then an exception will be thrown if the
	 * property can not be retrieved.
	 * @param blankIsError If true then an exception will be thrown if the
	 * value is null.
	 * @return The CIMValue associated with the property in the ESMInstance.
	 * If the return value is null, there is no associated value.
	 *
	 * @throws CIMInstanceMissingException If the CIMInstance does not exist.
	 * @throws CIMValueMissingException If the property or its value is missing.
	 */
	public CIMValue getCheckedValue (
		final CIMObjectPath path,
		final String name,
		final boolean nullIsError,
		final boolean blankIsError
	) throws CIMValueMissingException, CIMInstanceMissingException {

		CIMValue value = null;
		try {
			 // CIMPropertyException is caught before its parent CIMException, so property problems
			 // are told apart from a missing instance.
			 value = m_ch.getProperty(path, name);
		} catch ( CIMPropertyException cpe ) {
			//
			// The actually instance exist, but either the
			// property does not exist, or the value is null.
			// Now if nullIsError is set we THROW and EXCEPTION,
			// if not the value is null.
			//
			if ( nullIsError ) {
				throw new CIMValueMissingException(
							path.toString(),
							name,
							ATResult.INFO_NULL_VALUE,
							cpe);
			} else {
				value = null;
			}
		} catch ( CIMException e ) {
			//
			// This is really a CIMInstanceMissingException.
			//
			String instanceName = null;
			if ( null == path ) {
				instanceName = ATResult.INFO_UNKNOWN.getStatusString();
			} else {
				instanceName = path.toString();
			}
			throw new CIMInstanceMissingException(
					instanceName);
		}

		if (
			(null == value)
			&& blankIsError
		) {
			// path is used without a null check here, unlike the instance-missing branch above.
			throw new CIMValueMissingException(
				path.toString(),
				name,
				ATResult.INFO_BLANK_VALUE);
		}
		return(value);
	}

	/**
	 * This is a helper method to set the properties of an Instance
	 * where you not forced to retrive the instance and then set an its value.
	 * This is not always useful.
	 *
	 * @param path The path of the CIMInstance. We user the CIMOMHandle to
	 * retrieve this value ensuring the latest value is used.
	 * @param name The name of the property being updated.
	 * @param value The value to set the property to.
	 * @throws CIMInstanceFailureException If the instance does not exists
	 * or another CIMException  occurs.
	 * @throws CIMValueMissingException Thrown if the property name does not
	 * exists in the CIMInstance.
	 *
	 */
	public void setCheckedValue (
		final CIMObjectPath path,
		final String name,
		final CIMValue value
	) throws CIMInstanceFailureException, CIMValueMissingException {

		try {
			m_ch.setProperty(path, name, value);
		} catch ( CIMException e ) {
			// CIM_ERR_NOT_FOUND is read as the property missing from the class, not as the
			// instance missing; other errors are reported as update failures.
			if ( "CIM_ERR_NOT_FOUND".equalsIgnoreCase(e.getID()) ) {
				throw new CIMValueMissingException(
						path.toString(),
						name,
						ATResult.INFO_NOT_IN_CLASS,
						e);
			}
			throw new CIMInstanceFailureException(
					ATResult.INFO_UPDATE,
					path.toString(),
					e);
		}
	}

	/**
	 * This is a helper method to set a property value in a CIMInstance.
	 *
	 * @param ci The CIMInstance to update.
	 * @param name The name of the property.
	 * @param value The value to set the property to.
	 * @throws CIMValueMissingException Thrown if the property does not
	 * exist in the CIMInstance.
	 */
	public void setValueInInstance (
		final CIMInstance ci,
		final String name,
		final CIMValue value
	) throws CIMValueMissingException {
		try {
			ci.setProperty(name, value);
		} catch ( IllegalArgumentException iae ) {
			throw new CIMValueMissingException(
					ci.getClassName(),
					iae.getMessage(),
					ATResult.INFO_NOT_IN_CLASS);
		}
		return;
	}

	/**
	 * Creates a String representation of the provided ESMResult
	 * object.
	 *
	 * @param er The ESMResult to be processed.
	 * @param stackTrace If true, the debug message of the ESMResult
	 * is used.
	 * @return The String representation of the ESMResult.
	 */
	public static StringBuffer getResultString (
		final ESMResult er,
		final boolean stackTrace
	) {
		StringBuffer buffy = new StringBuffer(
			"ESMResult Trace\n"
			+ "---------------");

		if ( null == er ) {
			buffy.append("WARNING NO ESMResult SUPPLIED!");
		} else {
			if ( stackTrace ) {
				buffy.append(er.getDebugMessage());
			} else {
				buffy.append(er.getStatusString());
				buffy.append(" - Bundle: ");
				buffy.append(er.getBundleName());
			}
		}

		buffy.append("\nEND ESMResult Trace\n");
		return ( buffy);
	}

	/**
	 * Trace a statement
	 *
	 * @param source  The object tracing the message
	 * @param tracer  The logger
	 * @param msg  The msg to trace
	 * @param level  The level of the msg
	 */
	public static void traceStatement(
		final Object source,
		final ESMTracer tracer,
		final String msg,
		final Level level) {

		if (tracer.isLoggable(level)) {
			// Levels are compared by intValue, so a custom Level with the same number as a
			// standard one is routed like that standard one.
			if (level.intValue() == Level.FINEST.intValue()) {
				tracer.finestESM(source, msg);
			} else if (level.intValue() == Level.FINER.intValue()) {
				tracer.finerESM(source, msg);
			} else if (level.intValue() == Level.FINE.intValue()) {
				tracer.fineESM(source, msg);
			} else if (level.intValue() == Level.CONFIG.intValue()) {
				tracer.configESM(source, msg);
			} else if (level.intValue() == Level.INFO.intValue()) {
				tracer.infoESM(source, msg);
			} else if (level.intValue() == Level.WARNING.intValue()) {
				tracer.warningESM(source, msg);
			} else if (level.intValue() == Level.SEVERE.intValue()) {
				tracer.severeESM(source, msg);
			} else {
				//
				// Unknown trace level
				//
				if (level.intValue() > Level.WARNING.intValue()) {
					tracer.severeESM(source,
									 "TRACE LEVEL NOT RECOGNIZED, "+
									 "TRACING AS SEVERE --> " +
									 msg);

				} else {
					tracer.warningESM(source,
									  "TRACE LEVEL NOT RECOGNIZED, "+
									  "TRACING AS WARNING --> " +
									  msg);
				}
			}
		}
	}

	/**
	 * Return a StringBuffer with a formated get stack trace.
	 *
	 * @param t The throwable to get the exceptions from.
	 */
	public static StringBuffer getStackTraceString(
		final Throwable t
	) {

		StringBuffer buffy = new StringBuffer();
		StackTraceElement tStack[] = t.getStackTrace();
		// An empty stack, for example from an exception built without stack filling, prints a
		// marker line instead of nothing.
		if (null == tStack || 0 == tStack.length) {
			buffy.append("NO STACK TRACE\n");
		} else {
			for (int i = 0; i < tStack.length; i++) {
				buffy.append(tStack[i].toString());
				buffy.append("\n");
			}
		}
		return(buffy);
	}

	/**
	 * Trace a formatted ESMException as severe.
	 *
	 * @param source The object that is emitting the trace
	 * @param tracer  The recording tracer.
	 * @param _ex The ESMException to format
	 * @param level  The level that must be loggable for the trace
	 * to be written.
	 * @param statement  An optional statement in addition to the ESMException
	 */
	public static void traceESMException(
		final Object source,
		final ESMTracer tracer,
		final ESMException _ex,
		final Level level,
		final String statement
	) {

		if (!tracer.isLoggable(level)) {
			return;
		}
		// The level only decides whether anything is written; the output is always at severe.
		tracer.severeESM(source, formatESMException(_ex, statement));
	}

	/**
	 * Format an ESMResult to BE traced
	 *
	 * @param source The object that is emitting the trace
	 * @param tracer  The recording tracer.
	 * @param er  The ESMResult to trace.
	 * @param level The level that the trace should be at.
	 * @param statement Any additional supporting statement.
	 */
	public static void traceESMResult(
		final Object source,
		final ESMTracer tracer,
		final ESMResult er,
		final Level level,
		final String statement
	) {

		if (!tracer.isLoggable(level)) {
			return;
		}

		//
		// No statement, just print out the message
		//
		if (null == statement) {
			traceStatement(source,
						   tracer,
						   er.getDebugMessage(),
						   level);
		} else {
			StringBuffer buffy = new StringBuffer("\nResult : ");
			buffy.append(er.getDebugMessage());
			buffy.append("\nSupporting Statement : " + statement);
			traceStatement(source,
						   tracer,
						   buffy.toString(),
						   level);
		}
	}

	/**
	 * Format a CIMException to BE traced
	 * @param source The object that is emitting the trace
	 * @param tracer  The recording tracer.
	 * @param _ex  The CIMException to trace
	 * @param level  The level at which to trace this excetpion at.
	 * @param statement  A supporting statement
	 */
	public static void traceCIMException(
		final Object source,
		final ESMTracer tracer,
		final CIMException _ex,
		final Level level,
		final String statement
	) {

		if (!tracer.isLoggable(level)) {
			return;
		}

		StringBuffer buffy = new StringBuffer("\n\nException Trace");
			buffy.append("\n==============\n");
			buffy.append("Exception Class : ");
			buffy.append(_ex.getClass().getName());
			buffy.append("\n");
		if (null != statement) {
			buffy.append("Supporting Statement : ");
			buffy.append(statement);
			buffy.append("\n");
		}

			buffy.append("\nException Message : ");
			buffy.append(_ex.toString());

			buffy.append("\n\nStackTrace START\n");
			buffy.append(getStackTraceString(_ex));
			buffy.append("StatTrace END");

		//
		// Now then do the same think for the chained exception
		// I hope that we do not continuously chain exceptions
		// So I will impose a very crude limit.
		//
		Throwable chainThrowable = _ex.getCause();
		// A CIMException may carry its cause only among its parameters rather than through
		// getCause, so that is checked when no ordinary cause is set.
		if (null == chainThrowable) {
			chainThrowable = getCIMExceptionThrowable(_ex);
		}

		// The chain is walked at most nine links (i runs 1 to 9), which bounds the output if
		// causes form a cycle or a very long chain.
		for (int i = 1; null != chainThrowable && i < 10;
			chainThrowable = chainThrowable.getCause(), i++) {

			buffy.append("\nCHAINED EXCEPTION [" + i + "]\n");
			buffy.append("Exception Class : " +
						 chainThrowable.getClass().getName());

			buffy.append("\n" + chainThrowable.getMessage());

			buffy.append("\nStackTrace START\n");
			buffy.append(getStackTraceString(chainThrowable));
			buffy.append("StatTrace END");
		}
		buffy.append("\nEND Exception Trace\n");
		buffy.append("===================\n");

		tracer.severeESM(source, buffy.toString());
	}
	/**
	 * Get the IReportPreProcessor that is associated with the
	 * given ESMInstance. The associated ESMInstance must have
	 * the value "ReportPreProcessorIdentifier" set, which provides
	 * the classpath of the object to create.
	 *
	 * @param path The object path of the CIMInstance to retrieve
	 * the classpath value from.
	 * @param tracer  The recording tracer.
	 * @return An IReportPreProcessor for the given ESMInstance.
	 * The IReportPreProcessor will be unitialized.
	 *
	 * @throws CreatePlugInFailureException Thrown if the instance
	 * can not be retrieved or the plug-in can not be created.
	 */
	public IReportPreProcessor getUnitializedPreProcessor(
		final CIMObjectPath path,
		final ESMTracer tracer
	) throws CreatePlugInFailureException {

		IReportPreProcessor holder = null;
		String cpath = null;
		try {
			CIMInstance ci = null;

			ci = getCheckedInstance(
					path,
					false, // localOnly
					true, // includeQualifiers
					true, // incudleClassOrigin
					null, // property list
					true); // mustExist.

			// Both flags are true, so a missing property or a null value throws rather than giving
			// a null class name.
			cpath = (String)getValueFromInstance(
				ci,
				"ReportPreProcessorIdentifier",
				true,
				true).getValue();

			if ( null != tracer && tracer.isFine() ) {
				tracer.fineESM(
					this,
					   "Creating Report "
					+ "PreProcessor PlugIn using object with classpath : "
					+ cpath);
			}
			// The class is loaded by name through Class.forName and built with its no-argument
			// constructor; any failure here, including a failed cast, is wrapped below.
			holder = (IReportPreProcessor)(Class.forName(cpath)).newInstance();
		} catch (Exception e) {
			// cpath stays null when the failure happened before the identifier was read.
			throw new CreatePlugInFailureException(
				"IReportPreProcessor",
				cpath,
				e);
		}
		return(holder);
	}

	/**
	 * Get the ESMOM Name. The first time
	 * this method is called it will try to retrive
	 * the "Name" property on the StorEdge_RM_ESMOM.
	 * If it is successful, it will set this value to
	 * the return value and get/set the value for all
	 * subsequent calls.
	 * <p>
	 * If for some reason the value can not be retrieved
	 * we will trace the error and the return value will
	 * be set to "VALUE_NO_ESMOM_NAME" (not to be blank).
	 *
	 * @param tracer The EsmTracer to output if an error
	 * occurs. The tracer does not have to be enabled for
	 * severe for this to work though.
	 *
	 * @return The ESMOM name or VALUE_NO_ESMOM_NAME if it can
	 * not be retrieved.
	 */
	public String getESMOMName (
		final ESMTracer tracer
	) {
		// The name is cached in a static field, so it is shared by every ESMOMUtility instance and
		// looked up at most once per class loader. A failed lookup also caches
		// VALUE_NO_ESMOM_NAME, so later calls never retry.
		if (null != ESMOMName) {
			return(ESMOMName);
		}
		try {
			CIMObjectPath cop = ESMOMUtility.generateObjectPath(
				CLASS_ESMOM,
				null); // key list

			Enumeration enumeration =  m_ch.enumerateInstances(
				cop,
				true,
				false,
				false,
				false,
				null); // propertyList

			if (!enumeration.hasMoreElements()) {
				throw new CIMInstanceMissingException(CLASS_ESMOM);
			}
			// Only the first enumerated StorEdge_RM_ESMOM instance is used; any further instances
			// are ignored.
			ESMOMName = (String)getValueFromInstance(
				(CIMInstance)enumeration.nextElement(),
				ARG_NAME,
				true,   // nullIsError
				true)   // blankIsError
				.getValue();
		} catch (Exception ee) {
			// Nothing is traced unless the tracer reports severe as enabled, but the fallback name
			// is still assigned below either way.
			if (tracer.isSevere()) {
				StringBuffer errorStmt = new StringBuffer();
				errorStmt.append("Exception caught while attempting to get ");
				errorStmt.append("ESMOMName will result in ESMOMName ");
				errorStmt.append("being set to ");
				errorStmt.append(VALUE_NO_ESMOM_NAME);

				ESMException _ex = null;
				if (ee instanceof ESMException) {
					_ex = (ESMException)ee;
				} else {
					_ex = new ESMException(ESMResult.FAILED, ee);
				}
				traceESMException(
					this,
					tracer,
					_ex,
					Level.SEVERE,
					errorStmt.toString());


			}
			// Any failure, whether no instance, a missing or null Name, or a CIM error, falls back
			// to the fixed marker so callers never get null.
			ESMOMName = VALUE_NO_ESMOM_NAME;
		} finally {
			if (null == ESMOMName) {
				// This should never happen
				ESMOMName = VALUE_NO_ESMOM_NAME;
			}
		}
		return(ESMOMName);
	}

	/**
	 * Do a basic Memory stat trace
	 * @param source The object that is emitting the trace
	 * @param tracer  The recording tracer.
	 * @param level The Level that you want to trace the Statement at.
	 * @param statement Any custom string that you want associated
	 * with the trace.
	 */
	public static void traceMemStat(
		final Object source,
		final ESMTracer tracer,
		final Level level,
		final String statement
	) {
		if (tracer.isLoggable(level)) {
			Runtime rr = Runtime.getRuntime();
			long ttl = rr.totalMemory();
			long fm  = rr.freeMemory();
			long mm  = rr.maxMemory();
			StringBuffer buffy = new StringBuffer("Memroy Stat Trace\n");
			buffy.append("Max Memory   : " + mm + "\n");
			buffy.append("Total Memory : " + ttl + "\n");
			buffy.append("Free Memory  : " + fm);
			if (null != statement) {
				buffy.append("\n");
				buffy.append(statement);
				buffy.append("\n");
			}
			traceStatement(source,
					tracer,
					buffy.toString(),
					level);
		}
	}

	/**
	 * Format an ESMException
	 * @param _ex The ESMException to format.
	 * @param statement Any supporting statement if needed.
	 * @return The String representing the ESMException.
	 */
	public static String formatESMException(
			final ESMException _ex,
			final String statement
		) {

		StringBuffer buffy = new StringBuffer("\n\nException Trace");
		buffy.append("\n==============\n");
		buffy.append("Exception Class : ");
		buffy.append(_ex.getClass().getName());
		buffy.append("\n");
		if (null != statement) {
			buffy.append("Supporting Statement : ");
			buffy.append(statement);
			buffy.append("\n");
		}

		buffy.append("\nException Message : ");
		buffy.append(_ex.getMessage());

		// Messages are read straight from the debugMessages field, so its length must be at least
		// getNumberOfDebugMessages.
		for (int i = 0; i < _ex.getNumberOfDebugMessages(); i++) {
			buffy.append("\n DEBUG MESSAGE [" + i + "] \n");
			buffy.append(_ex.debugMessages[i]);
		}

		buffy.append("\n\nStackTrace START\n");
		buffy.append(getStackTraceString(_ex));
		buffy.append("StatTrace END");

		//
		// Now then do the same think for the chained exception
		// I hope that we do not continuously chain exceptions
		// So I will impose a very crude limit.
		//
		Throwable chainThrowable = _ex.getCause();

		int i = 1;
		// Tracing stops after nine chained exceptions so that a cyclic or runaway chain cannot
		// loop forever.
		while (null != chainThrowable && i < 10) {

			buffy.append("\nCHAINED EXCEPTION [" + i + "]\n");
			buffy.append("Exception Class : " +
						 chainThrowable.getClass().getName());

			if (CIMException.class.isInstance(chainThrowable)) {
				buffy.append("\n" + ((CIMException)chainThrowable).toString());
			} else {
				buffy.append("\n" + chainThrowable.getMessage());
			}

			buffy.append("\nStackTrace START\n");
			buffy.append(getStackTraceString(chainThrowable));
			buffy.append("StatTrace END");

			i++;

			//
			// Crude check to preserver any unwraped CIMExceptions
			//
			if (null == chainThrowable.getCause() &&
				CIMException.class.isInstance(chainThrowable)) {
				chainThrowable = getCIMExceptionThrowable(
						(CIMException)chainThrowable);
			} else {
				chainThrowable = chainThrowable.getCause();
			}
		}
		buffy.append("\nEND Exception Trace\n");
		buffy.append("===================\n");
		return(buffy.toString());
	}
	/**
	 * This is a simple recursion utility method to
	 * remove all the ClassOrigin properties in the
	 * key field and is only used internally. The passed
	 * CIMObjectPath and the paths of its reference keys
	 * are modified in place.
	 *
	 * @param cop The CIMOP to be converted, and its key fields.
	 * The passed object becomes modified when returned.
	 */
	private static void removeClassOriginRec(
		final CIMObjectPath cop
	) {
		// Normalize the namespace before doing anything else.
		normalizeNameSpace(cop);

		Vector v = cop.getKeys();
		CIMProperty p = null;

	    for( int i = 0; i < v.size(); i++ ) {
	        p = (CIMProperty)v.elementAt(i);
	        // Class origins on every key are cleared, and reference keys are followed recursively;
	        // a cycle of references would recurse without end.
	        p.setOriginClass(EMPTY_STRING);
	        if( p.isReference() ) {
	            CIMObjectPath cop2 =
	                (CIMObjectPath)p.getValue().getValue();
	            removeClassOriginRec(cop2);
	        }
	    }
	}

	/**
	 * Find the first Throwable among the parameters of a CIMException.
	 *
	 * @param cimE The CIMException to search.
	 * @return The first Throwable parameter, or null if there is none.
	 */
	private static Throwable getCIMExceptionThrowable(
						final CIMException cimE) {
					Throwable cau = null;
					Object[] params = cimE.getParams();
					// Null parameters are treated as empty, so the result is null when no
					// Throwable is present.
					if (null == params) {
						params = new Object[0];
					}
					for (int i = 0; i < params.length; i++) {
						if (null != params[i] &&
							params[i] instanceof Throwable) {
							cau = (Throwable)params[i];
							break;
						}
					}
					return(cau);
				}
}

package com.sun.netstorage.mgmt.esm.model.cim.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * SLP attributes (a.k.a. service properties) for CIMOM's.
 * Just a bit more convenience is added for managing
 * 'string sets' of CIM profiles and its
 * interfaces to a CIMOM's RI and data model agent.
 * <P>The CIMOM URL is composed from the attributes
 * on first use and cached.
 * <P>Multi-valued attributes are comma-delimited lists.
 *
 * @version 1.6 03/12/03
 */
public class CimomProperties implements CimomConstants
	{
	/**
	 * Source code control primary version, release,
	 * date of check-in, and state.
	 */
	private static final String SCCS_ID =
		"@(#)CimomProperties.java 1.6   03/12/03 SMI";

	//////////////////////////////////////////////////////////////////
	// leverage raw functionality of java.util.Properties
	//////////////////////////////////////////////////////////////////
	/** The usual suspect name for a saved attributes file. */
	public static final String FILENAME_DEFAULT = "cimom.properties";

	/** The usual suspect comment for a saved attributes file. */
	public static final String FILE_HEADER = "CIMOM attributes as discovered via SLP";

	//////////////////////////////////////////////////////////////////
	/**
	 * Formats an SLP attribute string to a string array,
	 * to make life easier with the usual suspect java.util classes.
	 * Leading and trailing white space is ignored.
	 */
	public static String[] toStringArray(String attr)
		{
		Object[] result = null;

		// attr must not be null. Empty tokens are skipped by StringTokenizer, so "a,,b" gives two
		// elements.
		StringTokenizer tokens = new StringTokenizer(attr, ",");

		String[] merged = new String[ tokens.countTokens() ];
		int k = 0;
		String buf;

		while( tokens.hasMoreTokens() )
			{
			buf = tokens.nextToken();
			// Trimming makes " SNIA:Server , SNIA:Array" yield "SNIA:Server" and "SNIA:Array".
			buf = buf.trim();

			merged[k++] = buf;
			}

		result = merged;

		return( (String[]) result);
		}

	//////////////////////////////////////////////////////////////////
	/** The SLP attribute properties. */
	private final Properties myProperties;

	/**
	 * Fully qualified constructor for new or existing properties.
	 *
	 * @param p SLP attributes retrieved for a service;
	 * if <code>null</code>, the system properties are used
	 */
	public CimomProperties(Properties p)
		{
		// A null argument makes this object share and edit the live system properties.
		myProperties = (p != null) ? p : System.getProperties();
		}

	/** Null constructor. */
	public CimomProperties()
		{
		this( new Properties() );
		}
	//////////////////////////////////////////////////////////////////
	/**
	 * Returns the attributes in their bland format of string to string.
	 *
	 * @return the underlying properties, with no editing
	 */
	public final Properties toProperties()
		{
		return(myProperties);
		}
	// End of "mirror image" java.util.Properties
	//////////////////////////////////////////////////////////////////

	/**
	 * Accesses the SLP value for some text-based key.
	 *
	 * @param aname the SLP attribute name
	 * @return the value of the given SLP attribute, or <code>null</code>
	 */
	public final String getProperty(String aname)
		{
		return( myProperties.getProperty(aname) );
		}

	/**
	 * Adds knowledge of some attribute as text.
	 * Does nothing if either the key or the value is <code>null</code>.
	 *
	 * @param key identifier of this service property
	 * @param value its information content
	 */
	public final void setProperty(String key, String value)
		{
		if( (key != null) && (value != null) )
			{
			myProperties.setProperty(key, value);
			}
		}

	/** Sets the value of a typed SLP attribute, keyed by its string form. */
	public final void setProperty(SlpTypes.SlpAttribute name, String value)
		{
		if( name != null )
			{
			String key = name.toString();

			// Unlike the String overload, a null value is passed on, and Properties rejects it
			// with a NullPointerException.
			myProperties.setProperty(key, value);
			}
		}

	//////////////////////////////////////////////////////////////////
	/**
	 * Cached unique id of the CIMOM, made of its host and port.
	 */
	private String myCimomUID = null;

	/**
	 * Compute a UID from the CIMOM attributes.
	 * The value "host:port" should suffice for cache keys.
	 *
	 * @return the unique id of the current CIMOM
	 */
	public final String getCimomUID()
		{
		// Computed once; later property changes do not refresh the cached value, and a null URL is
		// retried on every call.
		if(myCimomUID == null)
			{
			CimomURL url = getCimomURL();
			if(url != null)
				{
				StringBuffer buf = new StringBuffer();
				buf.append( url.getCanonicalHost() );
				buf.append(':');
				// With host "localhost" and port 5988 this gives "localhost:5988".
				buf.append( url.getCanonicalPort() );

				myCimomUID = buf.toString();
				}
			}

		return(myCimomUID);
		}

	private CimomURL myCimomURL = null;

	/**
	 * Compose a well formed URL: "protocol://userInfo@hostname:port"
	 *
	 * @return a {@link CimomURL}
	 */
	public final CimomURL getCimomURL()
		{
		// Cached after the first success; until then every call rebuilds, and a failed build
		// leaves null.
		if(myCimomURL == null)
			{
			try
				{
				final StringBuffer buf = new StringBuffer();

				String cim_protocol = getServiceProtocol();
				URI cim_location = getServiceURI();

				final String TERMINATOR = ":";

				if(cim_protocol != null)
					{
					buf.append(cim_protocol);
					buf.append(TERMINATOR);
					}
				buf.append("//");

				// A null service URI throws NullPointerException here, which the catch below turns
				// into a null URL.
				if(cim_location.getUserInfo() != null)
					{
					buf.append( cim_location.getUserInfo() );
					buf.append("@");
					}

				buf.append( cim_location.getHost() );
				// getPort is -1 when no port is given, so the port part is left out.
				if(cim_location.getPort() > 0)
					{
					buf.append(TERMINATOR);
					buf.append( cim_location.getPort() );
					}

				myCimomURL = CimomURL.createCanonicalURL( buf.toString() );
				if(myCimomURL == null)
					{
					System.err.println("QRS: failed to build CimomURL: "
						+ buf.toString());
					}
				}
			catch(RuntimeException e)
				{
				// e.g. no service location: leave the URL unset
				}
			}

		return(myCimomURL);
		}

	/**
	 * Advertised functional profiles are cached,
	 * as a convenience only for respones to queries.
	 */
	private Set myFunctionalProfilesSupported = null;

	/**
	 * Fetches functional profiles that are advertised
	 * by this service.
	 * There is no guarantee that all these profiles are implemented.
	 *
	 * @return the cached set of functional profiles supported by the CIMOM
	 */
	public final Set getFunctionalProfilesSupported()
		{
		if(myFunctionalProfilesSupported == null)
			{
			// An absent attribute gives an empty set, so the contains checks below never see null.
			myFunctionalProfilesSupported =
				getValueSet("FunctionalProfilesSupported");
			}
		return(myFunctionalProfilesSupported);
		}

	/**
	 * Validates the presence of a single functional profile.
	 *
	 * @return <tt>true</tt> if the profile name is included,
	 * <tt>false</tt> for any other
	 */
	public final boolean isFunctionalProfileSupported(String profilename)
		{
		return( getFunctionalProfilesSupported().contains(profilename) );
		}

	/**
	 * Registered profiles are cached,
	 * as a convenience only for respones to queries.
	 */
	private Set myRegisteredProfilesSupported = null;

	/**
	 * Advertised registered profiles, such as "SNIA:Server".
	 *
	 * @return the cached set of registered profiles supported
	 * by the CIMOM
	 */
	public final Set getRegisteredProfilesSupported()
		{
		if(myRegisteredProfilesSupported == null)
			{
			myRegisteredProfilesSupported =
				getValueSet("RegisteredProfilesSupported");
			}

		return(myRegisteredProfilesSupported);
		}

	/**
	 * Shortcuts getRegisteredProfilesSupported.contains("SNIA:Server")
	 */
	public final boolean isServerProfileSupported()
		{
		return( getRegisteredProfilesSupported().contains("SNIA:Server") );
		}

	/**
	 * Shortcuts getRegisteredProfilesSupported.contains("SNIA:Array")
	 */
	public final boolean isArrayProfileSupported()
		{
		return( getRegisteredProfilesSupported().contains("SNIA:Array") );
		}

	/**
	 * Shortcuts getRegisteredProfilesSupported.contains("SNIA:Fabric")
	 */
	public final boolean isFabricProfileSupported()
		{
		return( getRegisteredProfilesSupported().contains("SNIA:Fabric") );
		}

	//////////////////////////////////////////////////////////////////
	/**
	 * The CIMOM listens for CIM-XML on this URL location.
	 * Taken from the service address if present;
	 * otherwise concocted from the locator key,
	 * starting at its "http" part.
	 */
	private URI getServiceURI()
		{
		URI result = null;
		String buf;

		try
			{
			buf = getServiceAddress();

			if(buf != null)
				{
				result = new URI(buf);
				}
			}
		catch(URISyntaxException use)
			{
			System.err.println("QRS: URI bug: " + use);
			}
		catch(RuntimeException e)
			{
			// ignored: fall back to the locator key
			}

		if(result == null)
			{
			try
				{
				buf = CimomLocator.getKey(this);
				if(buf != null)
					{
					// indexOf returns -1 when the key has no "http", which makes substring throw;
					// the catch below handles it.
					buf = buf.substring( buf.indexOf("http") );
					result = new URI(buf);
					}
				}
			catch(URISyntaxException use)
				{
				System.err.println("QRS: URI bug: " + use);
				}
			catch(RuntimeException e)
				{
				// ignored: no usable location
				}
			}

		return(result);
		}

	/**
	 * Convenient access to the locator key of this service.
	 *
	 * @return the <code>CimomLocator.key</code> attribute, or <code>null</code>
	 */
	public final String getServiceName()
		{
		return(myProperties.getProperty("CimomLocator.key"));
		}


	/**
	 * Returns the <code>service-id</code> attribute of the CIMOM.
	 */
	public final String getServiceId()
		{
		return( myProperties.getProperty("service-id") );
		}

	/**
	 * Returns the server address attribute.
	 * <ul>
	 * <li>example: http://127.0.0.1</li>
	 * </ul>
	 *
	 * @return the <code>service-location-tcp</code> SLP attribute,
	 * or <code>null</code>
	 */
	public final String getServiceAddress()
		{
		String result = myProperties.getProperty("service-location-tcp");
		return(result);
		}

	/**
	 * Returns the "CommunicationMechanism" SLP attribute,
	 * in lower case.
	 *
	 * @return the communication mechanism, or <code>null</code>
	 */
	public final String getServiceProtocol()
		{
		String result = myProperties.getProperty("CommunicationMechanism");

		if(result != null)
			{
			result = result.toLowerCase();
			}

		return(result);
		}

	/**
	 * Accesses the initial interop name space.
	 * It defaults to "<code>interop</code>".
	 */
	public final String getInteropNameSpace()
		{
		String result =
			myProperties.getProperty("CIM_InteropSchemaNamespace");

		if(result == null)
			{
			result = "interop";
			}

		return(result);
		}

	//////////////////////////////////////////////////////////////////
	// Support for scheme attributes with multi-value properties
	//////////////////////////////////////////////////////////////////
	/**
	 * Permits zero length.
	 *
	 * @param name the name of the property
	 * @return new set with the elements that
	 * are in the comma separated list from the attribute
	 */
	private Set getValueSet(String name)
		{
		Set result = new HashSet();

		String buf;

		buf = myProperties.getProperty(name);

		if(buf != null)
			{
			String[] mush = toStringArray(buf);
			// Duplicate entries collapse because the result is a set.
			result.addAll( Arrays.asList(mush) );
			}

		return(result);
		}

	//////////////////////////////////////////////////////////////////
	// I/O support
	//////////////////////////////////////////////////////////////////
	/**
	 * Loads the SLP attributes from a well known name. <BR>
	 *
	 * @param dir the directory on which the properties file resides
	 *
	 * @param filename the name of the properties file
	 *
	 * @return success: <tt>true</tt> if properties file exist, <tt>false</tt>
	 * if the file does not exist or there are any I/O errors
	 */
	public final boolean load(File dir, String filename)
		{
		boolean result = false;
		try
			{
			File df = new File(dir, filename);
			// A missing file returns false without touching the current properties.
			if  ( df.exists() )
				{
				FileInputStream fis = new FileInputStream(df);
				try
					{
					// Loaded entries are merged into the existing ones, and entries with the same key
					// are overwritten.
					myProperties.load(fis);
					}
				finally
					{
					// The stream is closed even when loading throws.
					fis.close();
					}
				result = true;
				}
			}
		catch(IOException ioe)
			{
			// reported as failure
			;
			}

		return(result);
		}

	/**
	 * Actually loads the "usual suspect" cimom properties file.
	 *
	 * @param dir system storage location for CIMOM definitions
	 *
	 * @return success: <tt>true</tt> if properties file exist, <tt>false</tt>
	 * if the file does not exist or there are any I/O errors
	 */
	public final boolean load(File dir)
		{
		boolean result = load(dir, FILENAME_DEFAULT);
		return(result);
		}

	/**
	 * Stores the SLP attributes to the given file,
	 * unless it exists and is not writable.
	 *
	 * @param dir existing directory
	 * @param filename provide a meaningful name
	 * @return <tt>true</tt> if the file was created or written to,
	 * <tt>false</tt> for any method failure
	 */
	public final boolean store(File dir, String filename)
		{
		boolean result = false;
		try
			{
			File df = new File(dir, filename);
			if( df.exists() )
				{
				;
				}

			// A new file is created; an existing file is overwritten only when it is writable.
			if( (!df.exists()) || (df.canWrite() == true) )
				{
				FileOutputStream fis = new FileOutputStream(df);
				try
					{
					myProperties.store(fis, FILE_HEADER);
					}
				finally
					{
					fis.close();
					}
				result = true;
				}
			}
		catch(IOException ioe)
			{
			// reported as failure
			;
			}

		return(result);
		}

	/**
	 * Stores the SLP attributes to the well known file.
	 *
	 * @param dir existing directory
	 * @return <tt>true</tt> if the file was created or written to,
	 * <tt>false</tt> for any method failure
	 */
	public final boolean store(File dir)
		{
		boolean result = store(dir, FILENAME_DEFAULT);
		return(result);
		}

	/**
	 * Lists the SLP attributes as text.
	 *
	 * @return the properties in {@link Properties#list} format
	 */
	public final String toString()
		{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);

		// Properties.list shortens long values, so this text is for display and cannot be loaded
		// back.
		myProperties.list(pw);

		return( sw.toString() );
		}
	}

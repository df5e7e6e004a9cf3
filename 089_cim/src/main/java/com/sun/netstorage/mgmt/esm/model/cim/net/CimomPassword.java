package com.sun.netstorage.mgmt.esm.model.cim.net;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Utilities and conventions for dealing with passwords<br>
 * in the context of using CIM-XML protocol<br>
 * to communcate with a CIMOM.
 *
 * Choose from one of four indirection schemes:
 * <UL>
 * <LI> password: you supply a literal password.
 * <LI> property: you supply some system property name, which value is returned.
 * <LI> file: you supply some file name, which first line is returned.
 * <LI> class: you supply some class name implementing CimomPasswordAccessor,
 *          and have it produce a password value in a <code>char[]</code>,
 *          which is converted into a <code>String</code>.
 * </UL>
 * <P>Note: This class supplies no encodings or encryptions.
 * <P>Design Note: Implementation flexibility exists in the form of schemes.
 * All existing implemenations are encapsulated as static (nested) classes.
 */
public final class CimomPassword
	{
	//////////////////////////////////////////////////////////////////
	// Class Section
	//////////////////////////////////////////////////////////////////
	/**
	 * Source code control system identifier:
	 * Version number, date checked out, and state.
	 */
	private static final String SCCS_ID =
		"@(#)CimomPassword.java 1.7   04/03/05 SMI";

	/**
	 * A literal password.
	 */
	public static final String CLEAR_SCHEME = "password";

	/**
	 * Indirection scheme based on a system property.
	 */
	public static final String PROPERTY_SCHEME = "property";

	/**
	 * Indirection scheme based on a file;
	 * the password is the first line of the file.
	 */
	public static final String FILE_SCHEME = "file";

	/**
	 * Indirection scheme specifies a java interface that
	 * supplies the user's password.
	 */
	public static final String CLASS_SCHEME = "class";

	/**
	 * If <tt>true</tt>, emits additional text messages to System.err.
	 */
	private static boolean ourDebug = false;

	/**
	 * The registry of currently known schemes.
	 * <P>Note: Not synchronized.
	 */
	private static HashMap ourIndirectionSchemes = new HashMap();

	/**
	 * <tt>true</tt> once the built-in schemes have been loaded.
	 */
	private static boolean ourBuiltinsLoaded = false;

	/**
	 * Adds the given scheme to the collection of known schemes,
	 * replacing any scheme registered under the same name.
	 *
	 * @param ascheme the new scheme to be added.
	 */
	public static void addIndirectionScheme(IndirectionScheme ascheme)
		{
		if(ascheme != null)
			{
			// Keys are lower-cased so that lookups by any case of the same name find this scheme;
			// a later scheme with the same name replaces the earlier one.
			String lowerScheme = ascheme.getName().toLowerCase();
			ourIndirectionSchemes.put(lowerScheme, ascheme);
			}
		}

	/**
	 * Fetches the known scheme for the given name.
	 * Built-in schemes are lazy loaded on the first invocation.
	 * Whatever schemes were added via {@link #addIndirectionScheme},
	 * they are hard coded for the duration of the VM session.
	 *
	 * @param aname the name of a scheme
	 * @return the existing scheme, or <code>null</code>
	 */
	public static IndirectionScheme getIndirectionScheme(String aname)
		{
		IndirectionScheme result = null;

		if(aname != null)
			{
			// Lower-cased to match the keys stored by addIndirectionScheme, so "FILE" and "file"
			// find the same scheme.
			String lowerScheme = aname.toLowerCase();
			// The built-ins load once, on the first lookup; a scheme added earlier under the
			// same name as a built-in keeps its place.
			if  ( !ourBuiltinsLoaded )
				{
				initIndirectionSchemes();
				}
			result = (IndirectionScheme)
				ourIndirectionSchemes.get(lowerScheme);
			}

		return(result);
		}

	/**
	 * Loads up the built-in suite of schemes.
	 */
	private static void initIndirectionSchemes()
		{
		ourBuiltinsLoaded = true;
		addBuiltinScheme( new NoIndirectionScheme() );
		addBuiltinScheme( new PropertyIndirectionScheme() );
		addBuiltinScheme( new FileIndirectionScheme() );
		addBuiltinScheme( new ClassIndirectionScheme() );
		}

	/**
	 * Adds a built-in scheme unless a scheme of that name is already known.
	 *
	 * @param ascheme the built-in scheme
	 */
	private static void addBuiltinScheme(IndirectionScheme ascheme)
		{
		if(!ourIndirectionSchemes.containsKey(ascheme.getName().toLowerCase()))
			{
			addIndirectionScheme(ascheme);
			}
		}

	/**
	 * Convenience wrapper for fetching some password information.
	 *
	 * @param url CIMOM request URL
	 * @param scheme name of a password indirection scheme
	 * @param info password indirection info
	 * @return the resolved password, or <code>null</code>
	 */
	public static String getPassword(CimomURL url, String scheme, String info)
		{
		String result = null;

		IndirectionScheme ascheme = getIndirectionScheme(scheme);
		if(ascheme == null)
			{
			debug("fallback to default indirection scheme");
			// An unknown or null scheme name falls back to treating info as the literal password.
			ascheme = new NoIndirectionScheme();
			}
		// May return null; each scheme reports its own failures as null rather than throwing.
		result = ascheme.getPassword(url, info);

		return(result);
		}

	/**
	 * Log the message, in key situations,
	 * if {@link #ourDebug} is <tt>true</tt>.
	 *
	 * @param msg the message to be logged
	 */
	private static void debug(String msg)
		{
		if(ourDebug)
			{
			System.err.println(msg);
			}
		}

	/**
	 * Interactive test cases.
	 *
	 * @param args see source code
	 */
	public static void main(String[] args)
		{
		// Debug output goes to System.err and stays on for the rest of the VM session once set
		// here.
		ourDebug = true;

		// show that cimom root account file-based api works
		testFile(null, "/var/adm/cimom/127.0.0.1/.root");

		CimomURL url = CimomURL
			.create("cim-xml://sampleuser@203.0.113.123?file=/var/adm/cimom/203.0.113.123/.sampleuser");
		// An empty file name makes the file scheme build the default path from the URL's user and
		// canonical host.
		testFile(url, "");
		}

	/**
	 * Test wrapper.
	 *
	 * @param url
	 * @param filename
	 */
	private static void testFile(CimomURL url, String filename)
		{
		String p = getPassword(url, FILE_SCHEME, filename);
		System.err.println("password = \"" + p + "\"");
		}

	/**
	 * Empty constructor supressing unintended construction.
	 */
	private CimomPassword()
		{
		super();
		}

	//////////////////////////////////////////////////////////////////
	//
	// Internal classes defining various password indirection schemes.
	//
	//////////////////////////////////////////////////////////////////

	/**
	 * Encapsulates a scheme for resolving passwords.
	 */
	public abstract static class IndirectionScheme
		{
		/**
		 * Encapsulates the scheme name.
		 */
		private final String myName;

		/**
		 * Fully qualified initializing constructor.
		 *
		 * @param name1
		 */
		public IndirectionScheme(String name1)
			{
			super();
			myName = name1;
			}

		/**
		 * Returns the immutable scheme name.
		 *
		 * @return the scheme name, such as "file" or "class"
		 */
		public final String getName()
			{
			return(myName);
			}

		/**
		 * Resolve some cryptic information, somehow, into
		 * something readable, hopefully a password!
		 *
		 * @param info Additional context for resolution
		 * @return the password or <code>null</code>
		 */
		public abstract String getPassword(CimomURL url, String info);

		/**
		 * Two schemes are equal when their names match.
		 */
		public final boolean equals(Object obj)
			{
			boolean result = false;

			if(obj instanceof IndirectionScheme)
				{
				IndirectionScheme that = (IndirectionScheme) obj;
				// Names are compared exactly here, while the registry keys are lower-cased;
				// hashCode uses the same name, so equals and hashCode agree.
				if(this.myName.equals(that.myName))
					{
					result = true;
					}
				}

			return(result);
			}

		/**
		 * Returns a hash based on the scheme name.
		 */
		public final int hashCode()
			{
			return( this.myName.hashCode());
			}
		}

	/**
	 * Simply depends on the password.
	 * For completeness.
	 */
	public static final class NoIndirectionScheme extends IndirectionScheme
		{
		/**
		 * Convenience constructor.
		 */
		public NoIndirectionScheme()
			{
			super(CLEAR_SCHEME);
			}

		/**
		 * Echos back the literal password.
		 */
		public final String getPassword(CimomURL url, String info)
			{
			return(info);
			}
		}

	/**
	 * Uses a system property to get the password.
	 * <P>Pattern: "property name" or "login@hostname"
	 */
	public static final class PropertyIndirectionScheme
		extends IndirectionScheme
		{
		/**
		 * A reasonablly forgiving public constructor.
		 */
		public PropertyIndirectionScheme()
			{
			super(PROPERTY_SCHEME);
			}

		/**
		 * The password is present in a conveniently named
		 * system property.
		 *
		 * @param url typically, login@hostname
		 * @param info name of the property in which the password is hidden
		 */
		public final String getPassword(CimomURL url, String info)
			{
			String propname = info;

			// no property named: default to login@hostname
			if(propname == null)
				{
				String locallogin = "root";
				String localhost = "localhost";
				if(url != null)
					{
					locallogin = url.getUser();
					localhost = url.getHost();
					}

				StringBuffer buf = new StringBuffer();
				buf.append(locallogin);
				buf.append('@');
				buf.append(localhost);

				propname = buf.toString();
				}

			// Returns null when the property is not set.
			return System.getProperty(propname, null);
			}
		}

	/**
	 * Maps user and cimom host to fill-in-the-blank filename.
	 */
	public static final class FileIndirectionScheme
		extends IndirectionScheme
		{
		/**
		 * A reasonably forgiving public constructor.
		 */
		public FileIndirectionScheme()
			{
			super(FILE_SCHEME);
			}

		/**
		 * Reads the password off the first line of some text file.
		 * A file is constructed based on the login and host
		 * if no file is specified.
		 *
		 * @param url basis for constructing a file name
		 * @param info name of the file holding the password
		 */
		public final String getPassword(CimomURL url, String info)
			{
			String result = null;

			String file = info;

			// no usable file named: build /var/adm/cimom/<host>/.<user>
			if( (file == null) || (file.length() == 0) ||
				"DEFAULT".equals(file) )
				{
				StringBuffer buf = new StringBuffer();

				String locallogin = "root";
				String localhost = "localhost";

				if(url != null)
					{
					locallogin = url.getUser();
					// The canonical host is used here, unlike the property and class schemes,
					// which use getHost.
					localhost = url.getCanonicalHost();
					}

				buf.append("/var/adm/cimom/");
				buf.append( localhost );
				buf.append("/.");
				buf.append( locallogin );

				// For user "root" on "localhost" this gives "/var/adm/cimom/localhost/.root".
				file = buf.toString();
				}

			BufferedReader bread = null;
			try
				{
				File f = new File(file);
				// A missing or unreadable file yields null instead of an exception.
				if( f.exists() && f.canRead() )
					{
					FileReader fread = new FileReader(f);
					bread = new BufferedReader(fread);
					// Only the first line is used; readLine returns null for an empty file.
					result = bread.readLine();
					bread.close();
					}
				else
					if(ourDebug)
						{
						debug("file=" + file + " not accessible");
						}
				}
			catch(IOException ioe)
				{
				if(ourDebug)
					{
					debug("file=" + file + " failed because:");
					ioe.printStackTrace(System.err);
					}
				}
			finally
				{
				if(bread != null)
					{
					try
						{
						bread.close();
						}
					catch(IOException ioe)
						{
						// nothing more to release
						}
					}
				}

			return(result);
			}
		}

	/**
	 * Implements a passworrd algorithm by way of a java interface.
	 */
	public static final class ClassIndirectionScheme
		extends IndirectionScheme
		{
		/**
		 * A role model public constructor.
		 */
		public ClassIndirectionScheme()
			{
			super(CLASS_SCHEME);
			}

		/**
		 * Instantiates the given class through its public
		 * no-argument constructor, if it has one.
		 *
		 * @param cls a class that implements
		 * {@link CimomPasswordAccessor}
		 * @return a new {@link CimomPasswordAccessor}, or <code>null</code>
		 */
		private CimomPasswordAccessor newAccessor(Class cls)
			{
			CimomPasswordAccessor result = null;
			try
				{
				// Only a public no-argument constructor is found by getConstructor.
				Constructor criteria = cls.getConstructor( new Class[0] );
				Object obj = criteria.newInstance( new Object[0] );
				// An object that does not implement the accessor interface is dropped, giving
				// null.
				if(obj instanceof CimomPasswordAccessor)
					{
					result = (CimomPasswordAccessor) obj;
					}
				}
			catch(NoSuchMethodException nge)
				{
				// caller falls back onto getInstance
				}
			catch( Throwable t )
				{
				// any failure just means no accessor
				}
			return(result);
			}

		/**
		 * Finds an existing <code>getInstance</code> method.
		 * That is, the class supports the singleton pattern.
		 *
		 * @param cls a class implementing {@link CimomPasswordAccessor}
		 * @return an already provided {@link CimomPasswordAccessor}
		 */
		private CimomPasswordAccessor getAccessor(Class cls)
			{
			CimomPasswordAccessor result = null;
			try
				{
				Method singlemethod = cls.getMethod( "getInstance",
					new Class[0] );
				// getInstance must be a public static method taking no arguments; it is invoked
				// with a null target.
				Object obj = singlemethod.invoke( null, new Object[0] );
				if(obj instanceof CimomPasswordAccessor)
					{
					result = (CimomPasswordAccessor) obj;
					}
				}
			catch(NoSuchMethodException nse)
				{
				// class doesn't implement getInstance
				}
			catch( Throwable t )
				{
				// any failure just means no accessor
				}
			return(result);
			}

		/**
		 * Reads the value off a password database
		 * using an interface class which implements
		 * a hard-coded password access behavior.
		 *
		 * @param url authentication (principal) context
		 * @param info class name
		 */
		public final String getPassword(CimomURL url, String info)
			{
			String result = null;

			String classname = info;

			// no class named: nothing to resolve
			if( (classname == null) || (classname.length() <= 0))
				{
				;
				}
			else
				{
				try
					{
					Class clixClass = Class.forName(classname);

					// A fresh instance is tried first; the getInstance singleton is used only when
					// no instance could be made.
					CimomPasswordAccessor accessor = newAccessor(clixClass);

					if(accessor == null)
						{
	     				// second stab using singleton pattern
						accessor = getAccessor(clixClass);
						}

					if(accessor != null)
						{
						String locallogin = "root";
						String localhost = "localhost";

						if(url != null)
							{
							locallogin = url.getUser();
							localhost = url.getHost();
							}

						char[] password = accessor.getPassword(locallogin,
							localhost);

						// A null password from the accessor throws here and is caught below, so
						// the result stays null.
						result = new String(password);
						}
					}
				catch(ClassNotFoundException cnfe)
					{
					// class implenting password access isn't in classpath
					}
				catch( Throwable t )
					{
					// any failure just means no password
					}
				}

			return(result);
			}
		}
	}

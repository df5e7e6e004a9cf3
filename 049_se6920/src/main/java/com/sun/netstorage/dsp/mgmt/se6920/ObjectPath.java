package com.sun.netstorage.dsp.mgmt.se6920;

import java.util.Hashtable;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 *
 * This is used to store a CIMObjectPath so that we can do a hash
 * on it.
 *
 */
public class ObjectPath 
{
	private CIMObjectPath	cimOP	= null;

	public ObjectPath(CIMObjectPath cimOP)
	{
		// Keep a copy of the CIMObjectPath without its namespace.
		this.cimOP = new CIMObjectPath(cimOP.getObjectName(), cimOP.getKeys());
		this.cimOP.setNameSpace("");
	}

	/**
	 *
	 * Returns the CIMObjectPath associated with this object
	 *
	 */
	public CIMObjectPath getCIMObjectPath ()
	{
		return cimOP;
	}

	/**
	 *
	 * Compares this object against another ObjectPath or a CIMObjectPath
	 * using objectPathsAreEqual. hashCode is overridden to go with it.
	 *
	 */
	public boolean equals(Object obj)
	{
		boolean retVal 				= false;
		CIMObjectPath cimOP1		= getCIMObjectPath();
		CIMObjectPath cimOP2;

		if (null != obj && obj instanceof ObjectPath)
		{
			ObjectPath lclOP 	= (ObjectPath)obj;
			cimOP2 		 		= lclOP.getCIMObjectPath();
			retVal = objectPathsAreEqual(cimOP1, cimOP2);
		}
		else if (null != obj && obj instanceof CIMObjectPath)
		{
			cimOP2 = (CIMObjectPath)obj;
			retVal = objectPathsAreEqual(cimOP1, cimOP2);
		}
		
		return retVal;
	}

	/**
	 *
	 * Compares the two CIMObjectPaths by object name and key values,
	 * ignoring host and namespace and the case of names.
	 *
	 */
	public static boolean objectPathsAreEqual(CIMObjectPath cimOP1, CIMObjectPath cimOP2)
	{
		final String	METHOD	= "objectPathsAreEqual";
		boolean			retVal	= false;

		// Both paths must be non-null; otherwise the method falls through and returns false, so a
		// null never equals anything.
		if (cimOP1 != null && cimOP2 != null)
		{

			// Work on copies built from name and keys only, so clearing host and namespace below
			// never alters the caller's paths.
			CIMObjectPath	tmpPath1	= new CIMObjectPath(cimOP1.getObjectName(), cimOP1.getKeys());
			CIMObjectPath	tmpPath2	= new CIMObjectPath(cimOP2.getObjectName(), cimOP2.getKeys());

			//
			// Namespace, host data isn't useful when doing an equals.
			//
			tmpPath1.setNameSpace("");
			tmpPath2.setNameSpace("");
				
			tmpPath1.setHost("");
			tmpPath2.setHost("");

			try
			{
				// Check host
				if (tmpPath2.getHost() == null)
				{
					if (tmpPath1.getHost() == null || tmpPath1.getHost().length() == 0)
						;
					else
						return false;
				}
				else if (tmpPath2.getHost().equalsIgnoreCase(tmpPath1.getHost()) == false)
					return false;

				// Check namespace
				if (tmpPath2.getNameSpace() == null)
				{
					if (tmpPath1.getNameSpace() == null || tmpPath1.getNameSpace().length() == 0)
						;
					else
						return false;
				}
				else if (tmpPath2.getNameSpace().equalsIgnoreCase(tmpPath1.getNameSpace()) == false)
					return false;

				// Check object names
				if (tmpPath2.getObjectName() == null)
				{
					if (tmpPath1.getObjectName() == null || tmpPath1.getObjectName().length() == 0)
						;
					else
						return false;
				}
				else if (tmpPath2.getObjectName().equalsIgnoreCase(tmpPath1.getObjectName()) == false)
					return false;

				// Null key lists match only each other; a null on one side and a list on the other
				// is unequal.
				if (tmpPath2.getKeys() == null)
				{
					if (tmpPath1.getKeys() == null)
						return true;
					else
						return false;
				}
				else
				{
					if (tmpPath1.getKeys() == null)
						return false;
				}

				// Equal sizes plus every key of the second path finding a mate by name make the
				// two key sets match, even when their order differs.
				if (tmpPath2.getKeys().size() != tmpPath1.getKeys().size())
					return false;

				Hashtable	ht = new Hashtable();

				// Stuff the properties of the first path into a hash table.
				for (int i=0; i<tmpPath1.getKeys().size(); i++)
				{
					CIMProperty pe = (CIMProperty)tmpPath1.getKeys().elementAt(i);
					// Key names are lowercased so that, for example, "Name" and "NAME" land on the
					// same entry.
					ht.put(pe.getName().toLowerCase(), pe);
				}

				// Check against the properties from the second path
				for (int i=0; i<tmpPath1.getKeys().size(); i++)
				{
					CIMProperty ipe = (CIMProperty)tmpPath2.getKeys().elementAt(i);
					CIMProperty pe = (CIMProperty)ht.get(ipe.getName().toLowerCase());

					// If there isn't a mate, return false
					if (pe == null)
						return false;

					// Found one, now compare values of the two...
					CIMValue	val  = pe.getValue();
					CIMValue	ival = ipe.getValue();
					Object		o;

					// A null value on the second path matches only a null value on the first.
					if (ival == null)
					{
						// If both are null we are all set, otherwise they must not match.
						if (val == null)
							;
						else
							return false;
					}
					else
					{
						o = ival.getValue();

						// A CIMValue wrapping null on the second path never matches, even if the
						// first is the same.
						if (o == null)
							return false;
						else if (o instanceof CIMObjectPath)
						{
							// If value is a CIMObjectPath, we will check it with recursive calls.
							boolean pathsEqual = objectPathsAreEqual((CIMObjectPath)ival.getValue(),
								(CIMObjectPath)val.getValue()
							);
							// Reference-valued keys are compared by the same rules, recursively,
							// so host and namespace differences inside them are ignored too.
							if (pathsEqual == false)
								return false;
						}
						else
						{
							// Else we check the two CIMValues
							if (ival.equals(val) == false)
								 return false;
						}
					}
				}

				return true;
			}
			catch (Exception ex)
			{
				retVal = false;
			}
		}

		return retVal;

	}
	
	/**
	 *
	 * Need to override hashCode so the hash table allows us to store our object as a key
	 *
	 */
	public int hashCode ()
	{
		// Uses only the object name, folded to one case the way equals compares it, so
		// paths that equals treats as the same always hash alike.
		String name = cimOP.getObjectName();
		int returnVal = 0;
		if (name != null)
		{
			for (int i=0; i<name.length(); i++)
				returnVal = 31 * returnVal + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
		}
		return returnVal;
	}
}

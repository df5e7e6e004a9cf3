/*
 * Wraps a CIM object path that can be built from a string, another path, or a bean, and looked up
 * by key name. Only the bean constructor records a class name, so createBean yields null for
 * references made any other way.
 */
package com.sun.jade.cim.util;

import com.sun.jade.util.unittest.UnitTest;

import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class CIMReference extends CIMObjectPath
{
	private String beanClassName;

	public CIMReference()
	{
		super();
	}

	public CIMReference(String op)
	{
		super(op);
	}

	public CIMReference(String op, String ns)
	{
		super(op, ns);
	}

	public CIMReference(String op, Vector keys)
	{
		super(op, keys);
	}

	/**
	 * A null path leaves the reference as the no-argument superclass constructor made it, like
	 * valueOf.
	 */
	public CIMReference(CIMObjectPath objectPath)
	{
		if(objectPath != null)
		{
			setObjectName(objectPath.getObjectName());
			setKeys(objectPath.getKeys());
		}
	}

	public CIMReference(CIMBean bean)
	{
		if(bean != null)
		{
			setObjectName(bean.getCIMObjectPath().getObjectName());
			setKeys(bean.getCIMObjectPath().getKeys());
			// Stores the bean's runtime class, so createBean re-creates the subclass rather than
			// plain CIMBean.
			this.beanClassName = bean.getClass().getName();
		}
	}

	/**
	 * Returns an empty reference; the string is not parsed.
	 */
	public static CIMReference valueOf(String str)
	{
		CIMReference outRef = new CIMReference();

		return(outRef);
	}

	public String toString()
	{
		return(super.toString());
	}

	/**
	 * Returns the value of the key property with the given name (case-insensitive), or null.
	 */
	public CIMValue getKeyValue(String name)
	{
		Vector keys = this.getKeys();
		// Scans keys in order, so with duplicate names the first match wins. Each element must be
		// a CIMProperty or the cast throws. Example: keys [Name=abba] and name "NAME" return the
		// value abba.
		for(int i=0; i<keys.size(); ++i)
		{
			CIMProperty property = (CIMProperty)keys.get(i);
			if(property.getName().equalsIgnoreCase(name))
			{
				return(property.getValue());
			}
		}

		return(null);
	}

	/**
	 * Instantiates the bean class this reference was created from, or null.
	 */
	public CIMBean createBean()
	{
		if(this.beanClassName == null)
			return(null);
		
		Class beanClass = null;
		try
		{
			// Resolves the name through the loader that loaded CIMReference; a class that loader
			// cannot find gives null.
			beanClass = 
					this.getClass().getClassLoader().loadClass(this.beanClassName);
		}
		catch(ClassNotFoundException ex)
		{
			return(null);
		}
		
		CIMBean bean = null;
		try
		{
			// Needs an accessible no-argument constructor. The new bean is freshly built and gets
			// none of this reference's keys.
			bean = (CIMBean)beanClass.newInstance();
		}
		catch(IllegalAccessException ex)
		{
			return(null);
		}
		catch(InstantiationException ex)
		{
			return(null);
		}
		
		return(bean);
	}

	public static CIMReference getRelativeObjectPath(CIMObjectPath objectPath)
	{
		if(objectPath == null) return(null);

		// Unlike the copying constructor, a null path here gives null rather than an empty
		// reference.
		CIMReference ref = new CIMReference();
		ref.setObjectName(objectPath.getObjectName());
		ref.setKeys(objectPath.getKeys());
		return(ref);
	}

	public static class Test extends UnitTest
		{
		public void test() throws Exception
			{
			CIMBean bean = null;
			Vector vector = null;
			String name = "abba";

			CIMReference ref1 = new CIMReference();
			CIMReference ref2 = new CIMReference("CIM_ManagedElement");
			CIMReference ref3 = new CIMReference("CIM_ManagedElement", "/root/namespace");
			CIMReference ref4 = new CIMReference("CIM_ManagedElement", vector);

			Vector keys = new Vector();
			keys.add(new CIMProperty("Name", new CIMValue(name)));
			CIMReference ref5 = new CIMReference("CIM_ManagedElement", keys);
			CIMReference ref6 = new CIMReference(ref5);
			String outName = (String)ref6.getKeyValue("Name").getValue();
			assertEquals(outName, name);
			
			// A null bean gives an empty reference whose createBean returns null.
			CIMReference ref7 = new CIMReference(bean);
			
			}
		}
}

package com.sun.netstorage.mgmt.esm.model.cim.net;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import javax.wbem.client.CIMOMHandle;

/**
 * Dynamic proxy standing in for a {@link CIMOMHandle}.
 * Also implements {@link CimContext} for convenient access to the CIMOM proxy.
 *
 * @version 1.5 03/12/03
 */
public class CimomProxy implements CimContext
	{
	/**
	 * Source code control primary version, release,
	 * date of check-in, and state.
	 */
	private static final String SCCS_ID =
		"@(#)CimomProxy.java 1.5   03/12/03 SMI";

	//////////////////////////////////////////////////////////////////
	/** Class loader that defines the dynamic proxy class. */
	public static final ClassLoader PROXY_CLASS_LOADER =
		CimomProxy.class.getClassLoader();

	/** Dynamic proxy interacts with JDK WBEM interface. */
	public static final Class[] PROXY_INTERFACES =
		{ CIMOMHandle.class };

	//////////////////////////////////////////////////////////////////
	/** Service location for this proxy. */
	private final CimomURL myURL;

	/** Lazy initialized dynamic proxy. */
	private CIMOMHandle myDynamicProxy = null;

	/**
	 * Fully qualified constructor.
	 *
	 * @param acol the location of a CIMOM with a specified access protocol,
	 * such as "cim-xml:https://localhost"
	 */
	public CimomProxy(CimomURL acol)
		{
		super();
		myURL = acol;
		}

	/**
	 * Conviently provides the location pointer to CIMOM.
	 *
	 * @return the CIMOM location
	 */
	public CimomURL getURL()
		{
		return(myURL);
		}

	/**
	 * Lazy initialize the dynamic proxy.
	 *
	 * @return {@link CIMOMHandle} backed by the invocation handler
	 */
	protected final CIMOMHandle getDynamicProxy()
		{
		if(myDynamicProxy == null)
			{
			// Built once per instance; every later call returns the same proxy and its single
			// handler.
			myDynamicProxy = (CIMOMHandle) Proxy.newProxyInstance(
				PROXY_CLASS_LOADER,
				PROXY_INTERFACES,
				getInvocationHandler());
			}

		return(myDynamicProxy);
		}

	/**
	 * Creates the handler that services calls on the proxy.
	 *
	 * @return an {@link InvocationHandler} for this CIMOM location
	 */
	protected InvocationHandler getInvocationHandler()
		{
		// Subclasses may override this to supply a different handler, but it must be done before
		// the first getDynamicProxy call, because the proxy is cached.
		return( new CimomInvocationHandler(myURL) );
		}

	/**
	 * Implements {@link CimContext},
	 * so that the dynamic proxy remains a kind of {@link CIMOMHandle}.
	 *
	 * @return the proxied CIM session
	 */
	public final CIMOMHandle getHandle()
		{
		return( getDynamicProxy() );
		}

	/**
	 * Returns the CIMOM location as text.
	 *
	 * @return the CIMOM location
	 */
	public final String toString()
		{
		// A null URL makes this throw NullPointerException.
		return( this.getURL().toString() );
		}
	}

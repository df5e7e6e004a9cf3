package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;

import java.util.List;
import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 *
 * a class that processes Host Group related activities
 */

public abstract class HostGroupProcessor extends CommandProcessorBase
{
	/**
	 * Host group manager
	 */
	protected ManageHostGroupsInterface _mhi = null;

	/**
	 * Get active Manager
	 * @return the manager
	 */
	protected ManagerInterface getManager()
	{
		return _mhi;
	}

	/**
	 * Create bean instance
	 * @param argCtx            SOAP Context
	 * @throws UnauthorizedException
	 *                          Establishes a incompatible security
	 *                          level
	 * @throws ConfigMgmtException
	 *                          error and it is already logged and
	 *                          provides a reference id
	 */
	protected void initializeManager (SOAPContext argCtx)
			throws UnauthorizedException, ConfigMgmtException,
			SEItemNotFoundException
	{

		// This must come after setScope, because the manager is created for the scope held in
		// _scope.
		_mhi = ManageHostGroupsFactory.getManager (
				getConfigContext(argCtx), _scope, null);

	}

	/**
	 * Check add permissions and perform the add
	 * @param locale locale
	 * @param pcl ParsedCommandLine
	 * @param argContext SOAPContext
	 * @return CommandResult
	 * @throws UnauthorizedException
	 * @throws ConfigMgmtException
	 * @throws SEItemNotFoundException
	 * @throws Exception
	 */
	protected CommandResult doAdd (Locale locale, ParsedCommandLine pcl,
			SOAPContext argContext)
			throws UnauthorizedException, ConfigMgmtException,
			SEItemNotFoundException, Exception
	{
		final String METHOD_NAME = "doAdd";

		// The permission is checked before the scope is set or the manager is created, so an
		// unauthorized call does no work.
		checkAddPermission(argContext);
		setScope (pcl);
			initializeManager (argContext);

		// Subclasses return the errors found during the add, and an empty list is treated as
		// success by processResults.
		List errors = add (pcl);

		CommandResult result = new CommandResult();
		processResults (locale, result, errors);

		return result;
	}
	protected abstract List add (ParsedCommandLine pcl)
			throws UnauthorizedException, ConfigMgmtException;

	protected CommandResult doRemove (Locale locale, ParsedCommandLine pcl,
			SOAPContext argContext)
			throws UnauthorizedException, ConfigMgmtException,
			SEItemNotFoundException, Exception
	{
		final String METHOD_NAME = "doRemove";

		// This follows the same order as doAdd: permission first, then scope, then the manager,
		// then the operation.
		checkRemovePermission(argContext);
		setScope (pcl);
			initializeManager (argContext);
		List errors = remove (pcl);

		CommandResult result = new CommandResult();
		processResults (locale, result, errors);

		return result;
	}
	protected abstract List remove (ParsedCommandLine pcl)
			throws UnauthorizedException, ConfigMgmtException;
}

package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;

/**
 * This is the main interface for all Action handlers. An action handler should
 * implements this.
 */
public interface FrameworkActionHandler {

	/**
	 * When this method is invoked, all action handling is done, and the
	 * action's result should be returned.
	 * 
	 * 
	 * @return message with result of action.
	 * @throws ModelBeanException
	 *             if there is any error or problem.
	 * 
	 */
	public FrameworkMessage executeAction() throws ModelBeanException;

}

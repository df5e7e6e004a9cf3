package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.AdminUsers;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.AdminCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.UserListForm;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for user list menu item.
 */
public class UserListAction extends AdminCoreAction {

	static String MENU_SUB_ITEM=".item1.m1m2";

	protected String getMenuSubItemId() {
		return MENU_SUB_ITEM;
	}

	/**
	 * Handle executing the action
	 */
	public ActionForward doAction (String argAction, ActionMapping mapping, ActionForm argForm,
						HttpServletRequest argReq, HttpServletResponse argRes)
						throws IOException, ServletException {
		String methodName = "doAction";
		Trace.methodBegin (this, methodName);
		argReq.getSession();
		getConfigContext(argReq);
		// An argAction of null defaults to show. Any action other than show or deleteUsers does no
		// work and is forwarded unchanged.
		String action = (argAction == null) ? "show" : argAction;
		UserListForm usersForm = (UserListForm) argForm;
		UserMessages messages =  new UserMessages();

		Trace.verbose (this, methodName, action);

		try {
			// Display user list
			AdminUsers busObj = (AdminUsers) getUIBusinessObj(argReq,
					"com.sun.netstorage.array.mgmt.cfg.ui.business.AdminUsers");

			// the action could be send from tree or breadcrumbs
			// in this case just populate the user List
			if ("show".equals(action)) {
				action = handleShowUserList(argReq, usersForm, action, messages, busObj);
			}

			// delete a user or users
			else if ("deleteUsers".equals(action)) {
				action = handleDeleteUser(argReq, usersForm, messages, busObj);
			}
		} catch (ConfigMgmtException cme) {
			String exceptionKey = cme.getExceptionKey();
			// Trying to delete the last admin is a user error, not a system error. The message is
			// shown and the list view is redisplayed without reloading.
			if ("admin.user.delete.lastadmin".equals(exceptionKey)) {
				messages.add ("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(1,
					"admin.user.delete.lastadmin"));
				saveUserMessages (argReq, messages);
				// set the current action and context for forwarding
				action = "show";
				// A null list context keeps whatever list is already stored in place of fetching a
				// new one.
				setListContext (argReq, "UserList", null);
			} else {
				cme.addExceptionContext (argForm);
				Trace.error(this, cme);
				handleSystemError (argReq, cme);
			}
		} catch (Exception e) {
			ConfigMgmtException cme = new ConfigMgmtException (e);
			cme.addExceptionContext(argForm);
			Trace.error(this, cme);
			handleSystemError (argReq, e);
		}
		return (doForward(argReq, action, mapping));
	}

	private String handleShowUserList (HttpServletRequest argReq, UserListForm usersForm,
		String action, UserMessages messages, AdminUsers adminUsers) throws ConfigMgmtException {

		String methodName = "handleShowUserList";
		Trace.methodBegin (this, methodName);

		// only reload the user list if it requires a refresh
		String filter = usersForm.getUserListFilter();
		// The filter is applied only when a refresh is needed. Otherwise the list already stored
		// is reused as is.
		if (listRequiresRefresh (argReq, "UserList")) {
			Trace.verbose (this, methodName, "Refresh user list");
			Trace.verbose (this, methodName, "filter is "+filter);
			List userList = adminUsers.getUserList (getConfigContext(argReq),filter);
			setListContext (argReq, "UserList", userList);
		} else {
			setListContext (argReq, "UserList", null);
		}

		return action;
	}

	private String handleDeleteUser (HttpServletRequest argReq, UserListForm usersForm,
		UserMessages messages, AdminUsers adminUsers) throws ConfigMgmtException {

		String methodName = "handleDeleteUser";
		Trace.methodBegin (this, methodName);
		String action = "deleteUsers";

		// look for HTTP parameters instead of in the ActionForm
		// because of non-static number of user list beans
		String usersToDelete[] = argReq.getParameterValues("user");

		// verify that something is selected
		if (null == usersToDelete || usersToDelete.length == 0) {
			Trace.verbose(this, methodName, "Nothing selected to delete");
			messages.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(1,
				"admin.user.delete.select"));
			saveUserMessages(argReq, messages);
			// The action stays deleteUsers here, so the forward uses the delete mapping with only
			// the error message.
			setListContext (argReq, "UserList", null);
		} else {
			
			Trace.verbose (this, methodName,
				"delete "+usersToDelete.length+" users");
			
			// remove the users
			adminUsers.deleteUsers (usersToDelete);

			messages.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(2,
			"admin.user.deleted"));

			saveUserMessages(argReq, messages);

			// refresh the user's list
			List filteredList = adminUsers.reload(getConfigContext(argReq));
			setListContext (argReq, "UserList", filteredList);
			action="show";
			
		}
		return action;
	}

	/**
	 * Return the name of the menu item bread crumb
	 * @param argReq current http request object
	 * @return name of bread crumb
	 */
	protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {
		// For example, the crumb is ROOT_MENU followed by the item id and then ".item1.m1m2".
		return (new StringBuffer()).append(
			MenuData.ROOT_MENU)
			.append(getMenuItemId())
			.append(getMenuSubItemId())
				.toString();
	}

} // end UserListAction

/*
 * Renders a navigation tree page as a JATO view bean, with a breadcrumb trail, a masthead, a close
 * button and an inline alert. setRequestContext must run first: it turns off caching, resolves the
 * navigation id, makes sure a FrameworkContext is stored in the session under that id, and reads
 * the model bean class name from a servlet init parameter. createChild then builds the tree once,
 * by reflection: it instantiates that class and copies its TreeNode hierarchy into CCNavNodes,
 * recording each node in nodeMap. The click handlers look up nodes by id, rebuild the breadcrumb
 * model and forward back to this page, with request attributes that tell the JSP whether to reload
 * or redirect.
 */
package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;
import com.sun.netstorage.mgmt.ui.DTTableHelper;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.TreeNode;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.modelbean.TreeModelProvider;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCTreeModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tree.CCDynamicTree;
import com.sun.web.ui.view.tree.CCTreeEventHandlerInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

@SuppressWarnings("serial")
public class TreeRendererViewBean
	extends ViewBeanBase
    implements CCTreeEventHandlerInterface, FrameworkConstants {

	/**
	 * Resource bundle attached to the ModelBeanException raised for a bad model bean, so that its
	 * bundle key can be resolved.
	 */
	private String bundleClass =
		"com.sun.netstorage.mgmt.ui.resources.Resources";
	private String navigationID = null;
	/**
	 * This default is replaced in setRequestContext by the servlet init parameter, and becomes
	 * null when that parameter is absent.
	 */
	private String modelBeanClass = "examples.beans.SampleTreeProvider";
	/**
	 * Maps each TreeNode's own node id to its attribute array; it is filled while the tree is
	 * built.
	 */
	private HashMap linkAttributeMap = new HashMap();
	/**
	 * Maps the integer id of each CCNavNode to the TreeNode it came from, so that nodeClicked can
	 * reach the node's Action.
	 */
	private HashMap nodeMap = new HashMap();

	private static DTTableHelper dthelper = null;
	/**
	 * Built lazily by createChild and then reused by every handler that looks nodes up by id.
	 */
	private CCTreeModel model = null;
	private CCBreadCrumbsModel bcModel = null;
	private static final String ROOT_NODE_IMAGE
		= "/tags/images/tree/sun-cluster_16_pad.gif";
	private static final String CONTAINER_NODE_IMAGE
		= "/tags/images/tree/folder_16_pad.gif";
	private static final String LEAF_NODE_IMAGE
		= "/tags/images/tree/node_16_pad.gif";
	private static final String PRODUCT_IMAGE = "/images/product.gif";
	/**
	 * Next CCNavNode id to assign. It is incremented before each child node is created, so ids
	 * follow a depth-first pre-order.
	 */
	private int counter = 0;
	public static final String PAGE_NAME = "TreeRenderer";
	public static final String DEFAULT_DISPLAY_URL = "/jsp/TreeRenderer.jsp";

	public static final String CHILD_TREE = "DynamicTree";
	public static final String CHILD_BREADCRUMB = "Breadcrumb";
	public static final String CHILD_BREADCRUMB_HREF = "BreadCrumbHref";
	public static final String CHILD_MASTHEAD = "Masthead";
	public static final String CHILD_CLOSE_BUTTON = "CloseButton";
	public static final String CHILD_ALERT = "Alert";

/**
 * Constructor function
 */
public TreeRendererViewBean() {
	super(PAGE_NAME);
	setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
}

	/**
	 * Runs on each request before any child is created, because the children and the tree model
	 * depend on navigationID and modelBeanClass set here.
	 */
	public void setRequestContext(RequestContext context) {
		super.setRequestContext(context);
		HttpServletResponse response = context.getResponse();
		response.setHeader ("Pragma", "No-cache");
		response.setDateHeader ("Expires", 0);
		response.setHeader ("Cache-Control", "no-cache");

		HttpServletRequest request = context.getRequest();

		// Get page attributes
		deserializePageAttributes();

		// IMPORTANT: we must have a navigationID
		String id = FrameworkUtils.getViewNavigationID(this, context);
		setNavigationID(id);
		// The id is published as a request attribute so the JSP and other components can find the
		// session context that belongs to this page.
		request.setAttribute("esm.page.navigation.key", id);

		// Get the session object. This must be present. We'll use
		// it to store the framework context.
		HttpSession session = context.getRequest().getSession();
		FrameworkContext context2 =
			(FrameworkContext)session.getAttribute(id);
		// One FrameworkContext is kept per navigation id. It is created only on the first request
		// and reused afterwards.
		if (context2 == null) {
			// create a context for this navigation id
			context2 = new FrameworkContext();
			context2.setSessionID(session.getId());
			session.setAttribute(id, context2);
		}

		// A tree parent passed as a request parameter is stored in the context, so it lasts beyond
		// this request.
		if (context.getRequest().getParameter(
			"esm.selection.tree.parent") != null) {
			context2.put(
				"esm.selection.tree.parent",
				context.getRequest().getParameter(
					"esm.selection.tree.parent"));
		}
		// The SSO token is renewed on every request. If none can be created, getSsotoken returns
		// null and null is stored.
		context2.setSsoToken(getSsotoken());

		modelBeanClass =
			context.getServletContext().getInitParameter(
				"esm.tree.model.bean.class");

		// Children are registered only after the state above is set, since creating them reads
		// modelBeanClass and navigationID.
		registerChildren();
	}

	/**
	 * Child classes are cached in static fields on first use, so each class name is resolved at
	 * most once per class loader instead of once per request.
	 */
	static Class ccDynamicTreeClass;
	static Class ccBreadCrumbsClass;
	static Class hrefClass;
	static Class mastheadClass;
	static Class ccButtonClass;
	static Class ccAlertInlineClass;
	static Class contextualModelBeanClass;
	static Class frameworkContextClass;
	static Class treeModelProviderClass;


    protected void registerChildren() {
        // Each ternary loads and caches the class only when its static field is still null.
        // loadClass turns a missing class into NoClassDefFoundError.
        registerChild(CHILD_TREE,
        	(ccDynamicTreeClass == null) ?
        		ccDynamicTreeClass =
        			loadClass(
        				"com.sun.web.ui.view.tree.CCDynamicTree") :
        		ccDynamicTreeClass);

        registerChild(CHILD_BREADCRUMB,
        	(ccBreadCrumbsClass == null) ?
        		ccBreadCrumbsClass =
        			loadClass(
        				"com.sun.web.ui.view.breadcrumb.CCBreadCrumbs") :
        		ccBreadCrumbsClass);

        registerChild(CHILD_BREADCRUMB_HREF,
        	(hrefClass == null) ?
        		hrefClass =
        			loadClass("com.iplanet.jato.view.html.HREF") :
        		hrefClass);

        registerChild(CHILD_MASTHEAD,
        	(mastheadClass == null) ?
        		mastheadClass =
        			loadClass(
        				"com.sun.web.ui.view.masthead.CCPrimaryMasthead") :
        	mastheadClass);

        registerChild(CHILD_CLOSE_BUTTON,
        	(ccButtonClass == null) ?
        		ccButtonClass =
        			loadClass("com.sun.web.ui.view.html.CCButton") :
        		ccButtonClass);

        registerChild(CHILD_ALERT,
        	(ccAlertInlineClass == null) ?
        		ccAlertInlineClass =
        			loadClass("com.sun.web.ui.view.alert.CCAlertInline") :
        		ccAlertInlineClass);
    }

    /**
     * Called by the framework for each registered child name. Any unknown name raises
     * IllegalArgumentException.
     */
    protected View createChild(String childName) {
		if (childName.equals(CHILD_TREE)) {
			// The tree model is built only once per bean instance, so the model bean is
			// instantiated only when the tree child is first created.
			if (model == null) {
				model = createTreeModel();
			}
			return new CCDynamicTree(this, CHILD_TREE, model);
 		} else if (childName.equals(CHILD_BREADCRUMB)) {
 			if (bcModel == null) {
 				bcModel = new CCBreadCrumbsModel("No Current Selection");
 			}
 			return new CCBreadCrumbs(this, bcModel, childName);
		} else if (childName.equals(CHILD_BREADCRUMB_HREF)) {
			return new HREF(this, childName, null);
 		} else if (childName.equals(CHILD_CLOSE_BUTTON)) {
			return new CCButton(this, childName, "Close");
 		} else if (childName.equals(CHILD_ALERT)) {
			CCAlertInline alert = new CCAlertInline(this, childName, null);
			// The placeholder message is shown only when no model bean class is configured.
			// Otherwise the alert stays empty unless createTreeModel records an error in it.
			if (modelBeanClass == null) {
				alert.setSummary(
					"Sorry. Group Selection not implemented");
				alert.setDetail(
					"Scope selection has not been implemented as" +
					"<br>of this drop. Press close button to dismiss " +
					"<br>this window");
			}
			return alert;
		} else if (childName.equals(CHILD_MASTHEAD)) {
			String contextPath =
				getRequestContext().getRequest().getContextPath();

			CCMastheadModel mmodel = new CCMastheadModel();
			mmodel.setProductNameAttributes(
				contextPath + PRODUCT_IMAGE,
				"esm.common.product.name", 0, 45, 274);
			return new CCPrimaryMasthead(this, mmodel, childName);
		} else {
			throw new IllegalArgumentException(
				"Invalid child name \"" + childName + "\"");
		}
	}

	/**
	 * Always returns a model. With no configured class it is empty. When a reflective step fails
	 * the error goes into the inline alert, and the model keeps whatever nodes were added before
	 * the failure.
	 */
	private CCTreeModel createTreeModel() {
		ArrayList msgs;
		boolean provide_nodes = false;
		TreeNode rootTreeNode;
		CCNavNode rootNode;

		CCAlertInline alert = getAlert();

		HttpSession session =
			getRequestContext().getRequest().getSession();
		FrameworkContext context =
			(FrameworkContext)session.getAttribute(getNavigationID());
		// Falls back to a context stored under a shared key when none is stored under this page's
		// navigation id.
		if (context == null) {
			// try another key
			context =
				(FrameworkContext)session.getAttribute(
					"esm.framework.ui.context");
		}
		// A new context is created and stored under the navigation id only when neither key holds
		// one.
		if (context == null) {
			// create a context for this navigation id
			context = new FrameworkContext();
			context.setSsoToken(getSsotoken());

			context.setSessionID(session.getId());
			session.setAttribute(getNavigationID(), context);
		}

		CCTreeModel model = new CCTreeModel();

		Object bean = null;

		// With no model bean class configured, the tree is left empty.
		if (modelBeanClass == null) {
			return model;
		}

		try {
			Class clazz = Class.forName(modelBeanClass);

			Class[] argclass = new Class[0];
			Object[] args = new Object[0];
			// ////////////////////////////////////////
			// If the class name of the model bean
			// is a subclass of ContextualModelBean
			// pass in the context we've been handed
			// ///////////////////////////////////////
			if (((contextualModelBeanClass == null) ?
					contextualModelBeanClass =
						loadClass(
						"com.sun.netstorage.mgmt.ui.framework.modelbean." +
						"ContextualModelBean") :
						contextualModelBeanClass)
			.isAssignableFrom(clazz)) {
				// A ContextualModelBean subclass must declare a constructor that takes exactly a
				// FrameworkContext, because getDeclaredConstructor matches exact parameter types.
				// Any other class needs a no-argument constructor.
				argclass = new Class[1];
				argclass[0] = (frameworkContextClass == null) ?
						frameworkContextClass = loadClass(
							"com.sun.netstorage.mgmt.ui." +
							"framework.modelbean.FrameworkContext") :
							frameworkContextClass;
				args = new Object[1];
				args[0] = context;
			}
			Constructor cons =
				clazz.getDeclaredConstructor(argclass);
			// The bean is built before its type is checked, so a class that is not a
			// TreeModelProvider is still constructed once before the error is reported.
			bean = cons.newInstance(args);

			provide_nodes =
				((treeModelProviderClass == null) ?
						treeModelProviderClass = loadClass(
							"com.sun.netstorage.mgmt.ui." +
							"framework.modelbean.TreeModelProvider") :
							treeModelProviderClass).isAssignableFrom(clazz);
			// //////////////////////////////////////////////////////////
			// If the bean implements TreeModelProvider - use it
			// to get every node in the tree. Otherwise report a
			// bad tree model bean.
			// //////////////////////////////////////////////////////////
			if (provide_nodes) {
				// get the whole thing
				rootTreeNode =
					((TreeModelProvider)bean).getTreeModel().getRootNode();
				// Create a root node to start off with
				rootNode =
					new CCNavNode(0, rootTreeNode.getLabel(), null, null);
				// The root always gets id 0; prepareBreadcrumbModel relies on this for the first
				// breadcrumb row.
				rootNode.setAsRoot();
				model.addNode(rootNode);
				constructTreeRecursive(rootTreeNode, rootNode);
			} else {
				// A class that is not a provider is reported by throwing a ModelBeanException,
				// which the first catch below turns into an alert message.
				SubstitutionStringInfo info = new SubstitutionStringInfo();
				info.setBundleKey("esm.bad.tree.model.bean");
				info.setArguments(new String[] { modelBeanClass });
				msgs = new ArrayList();
				msgs.add(info);
				ModelBeanException mbe = new ModelBeanException(
					ModelBeanException.Severity.SEVERE, msgs);
				mbe.setBundleClass(bundleClass);
				throw mbe;
			}
		} catch (ModelBeanException e3) {
			// didn't work
			alert.setValue("error"); // severity
			alert.setSummary(
				"Error extracting tree model from model bean.");
			alert.setDetail(
				"Error returned from model bean " + e3.getMessage());
		} catch (ClassNotFoundException e4) {
			// didn't work
			alert.setValue("error"); // severity
			alert.setSummary(
				"Model Bean class for tree control not found.");
			alert.setDetail(
				"The model bean class " + modelBeanClass +
				" could not be found");
		} catch (NoSuchMethodException e5) {
			// didn't work
			alert.setValue("error"); // severity
			alert.setSummary(
				"No appropriate constructor for tree control " +
				"Model Bean.");
			alert.setDetail(
				"A constructor with the appropriate signature" +
				" could not be found for the model bean class "
				+ modelBeanClass);
		} catch (InstantiationException e6) {
			// didn't work
			alert.setValue("error"); // severity
			alert.setSummary(
				"Could not instantiate tree control Model Bean.");
			alert.setDetail(
				"System threw an exception when Framework attempted " +
				"to create instance of class " + modelBeanClass
				+ ": " + e6.getMessage());
		} catch (IllegalAccessException e7) {
			// didn't work
			alert.setValue("error"); // severity
			alert.setSummary(
				"No access to definition of class " + modelBeanClass);
			alert.setDetail(
				"An IllegalAccessException is thrown when an " +
				"application tries to reflectively create an instance " +
				"(other than an array), set or get a field, or invoke a " +
				"method, but the currently executing method does " +
				"not have access to the definition of the specified " +
				"class, field, method or constructor.");
		} catch (InvocationTargetException e8) {
			// didn't work
			alert.setValue("error"); // severity
			alert.setSummary(
				"Error in constructor for tree control Model Bean.");
			alert.setDetail(
				"An exception was thrown by the constructor in " +
				"your model bean.  The exception type is: " +
				e8.getTargetException().getClass().getName());
		}
		return model;
	}

	/**
	 * Records tn in both maps, then creates a CCNavNode for each non-null child and recurses into
	 * it. For a fresh bean with root R having children A (with child A1) and B, the ids are R 0, A
	 * 1, A1 2 and B 3.
	 */
	private void constructTreeRecursive(
			TreeNode tn, CCNavNode parent) {

		ArrayList children;
		TreeNode child;
		CCNavNode childCcNode;

		linkAttributeMap.put(tn.getNodeID(), tn.getAttributeArray());
		// tn is stored under the current counter, which equals the id of the CCNavNode created for
		// it just before this call. For the root this holds while counter is still 0.
		nodeMap.put(new Integer(counter), tn);
		children = tn.getChildren();
		// A null child list marks the node as a leaf. An empty list leaves acceptsChildren
		// unchanged, because the loop below never runs.
		if (children == null) {
			parent.setAcceptsChildren(false);
			return;
		}

		for (int i = 0; i < children.size(); i++) {
			child = (TreeNode)children.get(i);
			if (child != null) {
				counter++;
				childCcNode =
					new CCNavNode(counter, child.getLabel(), null, null);
				parent.addChild(childCcNode);
				parent.setAcceptsChildren(true);
				// The child's value is copied as a string into the nav node. It is passed back to
				// nodeClicked and turnerClicked as nodeValue.
				childCcNode.setValue(child.getValue().toString());
				constructTreeRecursive(child, childCcNode);
			}
		}
	}

	/**
	 * Fetching the child creates the alert through createChild the first time it is needed.
	 */
	public CCAlertInline getAlert() {
		return (CCAlertInline) getChild("Alert");
	}
	/**
	 * Assigns the folder image to any child that has descendants and recurses into it. Childless
	 * nodes get the leaf image.
	 */
	private void initializeChildrenRecursive(CCNavNode node) {
		List<CCNavNode> children = node.getChildren();
		for (CCNavNode child : children) {
			if (child.getNumDescendants() > 0) {
				child.setImage(CONTAINER_NODE_IMAGE);
				initializeChildrenRecursive(child);
			} else {
			child.setImage(LEAF_NODE_IMAGE);
			}
		}
	}

	/**
 	* This method handles the bread crumb reloading.
 	* 
 	* @param event the request invocation event which contains the 
 	* request context information.
 	* 
 	*/
	public void handleBreadCrumbHrefRequest(
		RequestInvocationEvent event
	) {
		// Retrieve the node id that was stored in the display field
		String nodeId = getDisplayFieldStringValue(CHILD_BREADCRUMB_HREF);
		// The HREF holds the node id that prepareBreadcrumbModel wrote as the row value. A
		// non-numeric value throws NumberFormatException.
		int id = Integer.parseInt(nodeId);

		CCDynamicTree tree = (CCDynamicTree) getChild(CHILD_TREE);
		CCNavNodeInterface node = model.getNodeById(id);

		// Get the breadcrumb path for the node.
		node.getPath();

		// Set the selected node, thus highlighting it.
		getRequestContext().getRequest().getSession();
        getRequestContext().getServletContext();

		// Marking the node as selected highlights it when the tree is redrawn.
		CCTreeModel treeModel = (CCTreeModel) tree.getModel();
		if (treeModel != null) {
        	treeModel.setSelectedNode(node);
        }


        // Update the dynamic tree state data to reflect the parent tree
        // restorestateData
        tree.restoreStateData();
        // The tree's state data is restored, then its SelectedNode entry is overwritten and saved
        // in the page session under the tree's qualified name plus ".statedata". This makes the
        // selection survive the redisplay.
        Map stateData = tree.getStateData();
        stateData.put("SelectedNode", new Integer(nodeId).toString());
        String treeStateDataKey = tree.getQualifiedName() + ".statedata";
        tree.getParentViewBean().setPageSessionAttribute(treeStateDataKey,
            (HashMap) stateData);

		// The view bean repaints. Rebuild the breadcrumb model if
		// necessary.
		if (bcModel == null) {
			bcModel = new CCBreadCrumbsModel();
		}

		// Each click clears the breadcrumbs and rebuilds them from scratch. The current node is
		// the page label, and the root has no ancestor rows.
		bcModel.clear();
		bcModel.setCurrentPageLabel(node.getLabel());

		if (!node.isRoot()) {
			prepareBreadcrumbModel(node);
		}
		forwardTo(getRequestContext());
	}

	/**
	 * Invoked when a tree node is clicked, with the node's id and value. It rebuilds the
	 * breadcrumbs, copies the node's action attributes into the session context, and forwards with
	 * flags that choose between redirecting and reloading the main page.
	 */
	public void nodeClicked(
		RequestInvocationEvent event, int nodeId, String nodeValue) {
		// and drill down TreeNode
		CCNavNodeInterface node = model.getNodeById(nodeId);
		// Get the breadcrumb path for the node.
		node.getPath();
		// Rebuild the breadcrumb model if necessary
		// List == (current root)parent-child-child-child-node
		//
		if (bcModel == null) {
			bcModel = new CCBreadCrumbsModel();
		}

		bcModel.clear();
		bcModel.setCurrentPageLabel(node.getLabel());

		HttpSession session = getRequestContext()
			.getRequest().getSession();
        getRequestContext().getServletContext();

        // Get the TreeNode that is associated with the label
        TreeNode tn = (TreeNode) nodeMap.get(new Integer(nodeId));

        // Get the action from the node
        Action action = null;
        if (tn != null) {
        	action = tn.getAction();
        }

		if (!node.isRoot()) {
			prepareBreadcrumbModel(node);
		}
        // //////////////////////////////////////////////////////////////
        // If this selection does something - do it.
        // //////////////////////////////////////////////////////////////
        // Push actionAttibutes that are named in the ActionAttributeArray
        // into the session object
		FrameworkContext context2 =
			(FrameworkContext)session.getAttribute(navigationID);
		// Attributes are pushed only when both a session context for this navigation id and an
		// action exist.
		if ((context2 != null) && (action != null)) {
			// Push all the attributes into the context
			ActionAttributeArray aaa = action.getActionAttributeArray();
			if (aaa != null) {
				for (int i = 0; i < aaa.getActionAttributeCount(); i++) {
					ActionAttribute aa = aaa.getActionAttribute(i);
					// The alias is used as the key when present, otherwise the attribute name. A
					// later attribute with the same key overwrites an earlier one.
					String key = aa.getAttributeAlias();
					if (key == null) {
						key = aa.getAttributeName();
					}
					context2.put(key, aa.getAttributeValue());
				}
			}
		}

		HttpServletRequest request =
			event.getRequestContext().getRequest();

		// we have to make a decision here as to whether this is page
		// as host default.

		Target tg = (action != null) ? action.getTarget() : null;

		String targetContent = (tg != null) ? tg.getContent().trim() : "";

		// A PAGE target asks the JSP to redirect to the trimmed target content. Any other target,
		// or no action at all, asks it to reload the main page.
		if ((tg != null) && (tg.getType().equals(TargetTypeType.PAGE))) {
			request.setAttribute(
				"esm.reload.redirect", new Boolean(true));
			// this one we have to redirect to
			request.setAttribute(
				"esm.target.page", targetContent);

			forwardTo(event.getRequestContext());

		} else {
			//contract or default
			request.setAttribute(
				"esm.reload.main.page", new Boolean(true));
			forwardTo(event.getRequestContext());
		}
	}

	/**
	 * An expand or collapse click. Breadcrumbs are rebuilt from the currently selected node, not
	 * from the id that was clicked, and nothing changes when no node is selected.
	 */
	public void turnerClicked(
		RequestInvocationEvent event, int id, String nodeValue) {

		CCNavNodeInterface node = model.getSelectedNode();
		if (node != null) {
			// Get the breadcrumb path for the node.
			node.getPath();

			// Rebuild the breadcrumb model if necessary
			// List == (current root)parent-child-child-child-node
			//
			if (bcModel == null) {
				bcModel = new CCBreadCrumbsModel();
			}

			bcModel.clear();
			bcModel.setCurrentPageLabel(node.getLabel());

			if (!node.isRoot()) {
				prepareBreadcrumbModel(node);
			}
		}
	    // The explicit false tells the page not to reload the main frame for a turner click.
	    event.getRequestContext().getRequest().setAttribute(
            "esm.reload.main.page", new Boolean(false));
		forwardTo();

	}

	/**
	 * Appends one breadcrumb row per ancestor of node, starting with the root row (id 0). Each
	 * row's value is a node id, which handleBreadCrumbHrefRequest later parses.
	 */
	private void prepareBreadcrumbModel(CCNavNodeInterface node) {
		// Start with the root node.
		int id = 0;
		bcModel.appendRow();
		bcModel.setValue("commandField", CHILD_BREADCRUMB_HREF);
		bcModel.setValue("label", model.getNodeById(id).getLabel());
		bcModel.setValue("value", new Integer(id).toString());

		ArrayList nodes = new ArrayList();
		CCNavNodeInterface parent = node.getParent();
		while (parent != null) {
			nodes.add(parent);
			parent = parent.getParent();
		}
		// Ancestors were collected nearest-first, so walking the list backwards emits them
		// root-to-leaf. The root itself is the last ancestor and already has the id 0 row, so
		// it is skipped.
		for (int j = nodes.size() - 2; j >= 0; j--) {
			// For path R > A > B > D with node D, nodes is [B, A, R]. j runs from 1 to 0 and adds
			// A then B, so the rows read R, A, B, and D is the page label set by the caller.
			parent = (CCNavNodeInterface)nodes.get(j);
			bcModel.appendRow();
			bcModel.setValue("commandField", CHILD_BREADCRUMB_HREF);
			bcModel.setValue("label", parent.getLabel());
			bcModel.setValue("value", new Integer(parent.getId()).toString());
		}

	}

	/**
	 * Builds an SSO token from the current HTTP request. On SSOException it logs to standard error
	 * and returns null, so callers must accept a null token.
	 */
	protected SSOToken getSsotoken() {
		SSOToken ssoToken = null;

		try {
			SSOTokenManager manager = SSOTokenManager.getInstance();

			ssoToken = manager.createSSOToken(
				getRequestContext().getRequest());

		} catch (SSOException ssoe) {
			System.err.println(
				"PageRendererViewBean: Error getting SSOToken: " +
				ssoe.getMessage());
			ssoToken = null;
		}
		return ssoToken;
	}

	public String getNavigationID() {
		return navigationID;
	}

	public void setNavigationID(String id) {
		navigationID = id;
	}

	 /**
	  * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it
	  * can be used inside the caching ternaries without a try block.
	  */
	 static Class loadClass(String s) {
		 try {
			 return Class.forName(s);
		 } catch (ClassNotFoundException e) {
			 throw new NoClassDefFoundError(e.getMessage());
		 }
	 }
}

/*
 * Builds and serves a navigation tree of services for a reports page, using a JATO view bean with
 * a tree child and a script child. The constructor parses a services file into App, Task and
 * SubTask records. A tree model shared by every instance is rebuilt from those records, and for
 * context levels from device asset lookups, whenever it is missing, older than RELOAD_TIME, or the
 * root node is clicked. On display, request parameters select one node; its click script is then
 * written into the page so the advisor frame opens that node's target.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.Device;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetValue;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.Component;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.util.App;
import com.sun.netstorage.mgmt.fm.storade.ui.util.ApplicationsParser;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Debug;
import com.sun.netstorage.mgmt.fm.storade.ui.util.SubTask;
import com.sun.netstorage.mgmt.fm.storade.ui.util.SystemUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Task;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCTreeModel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.tree.CCDynamicTree;
import com.sun.web.ui.view.tree.CCTreeEventHandlerInterface;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ServiceTreeViewBean
	extends UIViewBeanBase
	implements CCTreeEventHandlerInterface {


	public static final String PAGE_NAME = "ServiceTree";

	public static final String DEFAULT_DISPLAY_URL =
			"/jsp/reports/ServiceTree.jsp";

	public static final String CHILD_TEXT				= "StaticText";
	public static final String CHILD_TREE				= "Tree";
	public static final String CHILD_SCRIPT_TEXT		= "ScriptText";
	public static final String CHILD_ALERT 				= "Alert";
	
	public static final String CHILD_PAGE_TITLE			= "PageTitle";
    public static final String CHILD_INDEX_HREF 		= "IndexHref";
	public static final String CHILD_LABEL				= "Label";
	public static final String CHILD_TESTCASE_HREF		= "TestCaseHref";
	public static final String CHILD_TESTCASE_MENU		= "TestCaseMenu";

	/**
	 * beginDisplay uses the length of this prefix to strip it from a node's onClick; every link
	 * built by buildLink starts with it.
	 */
	public static final String   JAVASCRIPT_HEADER = "javascript:";

	/**
	 * App records parsed by init, in file order; each App holds tasks and each Task holds
	 * subTasks, and populateModel walks all three levels.
	 */
	private ArrayList services;

	/**
	 * Base of the node id scheme: each level's index fills two decimal digits, so ids stay
	 * distinct only while each index stays below 100.
	 */
	public static final int MAX_SERVICE_NUMBER = 100;
	/**
	 * 3 * 60 * 1000 = 180000 ms, so a tree older than three minutes is rebuilt the next time a
	 * tree child is created.
	 */
	public static final long RELOAD_TIME	   = 3 * 60 * 1000;

	/**
	 * Shared by all instances and replaced whole by populateModel, so a reader sees either the old
	 * tree or the new one, never a half-built one.
	 */
	private static volatile CCTreeModel model				  = null;
	/**
	 * Zero means the model has never been built; createChild treats that as stale.
	 */
	private static volatile long		   lastUpdateTime		  = 0;

	/**
	 * Per-instance cache of asset report results keyed by deviceID, so a device queried for
	 * several context nodes is looked up only once per bean instance.
	 */
	private HashMap	 reportPool = new HashMap();

	/**
	 * init must run before any tree child is created, because populateModel iterates over the
	 * services it loads.
	 */
	public ServiceTreeViewBean() {
		super(PAGE_NAME, DEFAULT_DISPLAY_URL);
		init();
		registerChildren();
	}

	protected void registerChildren() {
		registerChild(CHILD_TREE, CCDynamicTree.class);
		registerChild(CHILD_SCRIPT_TEXT, CCStaticTextField.class);
	}

	protected View createChild(String name) {
		if (name.equals(CHILD_SCRIPT_TEXT)) {
			CCStaticTextField child = new CCStaticTextField(this, name, null);
			return child;
		} else if (name.equals(CHILD_TREE)) {
			// Reload the shared model when it is missing or stale.
			long currentTime = System.currentTimeMillis();
			// The class lock keeps two requests that create tree children at once from both
			// rebuilding the static model.
			synchronized (ServiceTreeViewBean.class) {
				if (lastUpdateTime == 0 ||
					currentTime - lastUpdateTime > RELOAD_TIME) {
					populateModel();
				}
			}
			CCDynamicTree child = new CCDynamicTree(this, name, model);
			return child;
		} else {
			// Only the two registered names are valid; any other name is rejected.
			throw new IllegalArgumentException("Invalid child name [" +
											   name + "]");
		}
	}

	/**
	 * Reads pageName, devName and fruName from the request, selects the matching tree node and
	 * emits a script that runs that node's link on load.
	 */
	public void beginDisplay(DisplayEvent event) {

		HttpServletRequest request =
			RequestManager.getRequestContext().getRequest();

		String pageName = request.getParameter("pageName");
		String devName	= request.getParameter("devName");
		String fruName	= request.getParameter("fruName");

		// The literal text "NULL" stands for an absent parameter, so it is turned into a real null
		// before matching.
		if ("NULL".equals(pageName)) {
			pageName = null;
		}
		if ("NULL".equals(devName)) {
			devName = null;
		}
		if ("NULL".equals(fruName)) {
			fruName = null;
		}

		// With no pageName, nothing is selected and the script text stays empty.
		if (pageName != null) {
			CCNavNodeInterface node = getNode(pageName, devName, fruName);
			if (node != null) {
				CCDynamicTree t = (CCDynamicTree)getChild(CHILD_TREE);
				t.yokeTo(node.getId());

				// Set up the default location: the first statement of the
				// node's javascript link is wrapped in a script tag.
				setDisplayFieldValue(CHILD_SCRIPT_TEXT,
					"<script language=\"JavaScript1.2\"> " +
					node.getOnClick().substring(JAVASCRIPT_HEADER.length(),
						node.getOnClick().indexOf(";") + 1) +
					"</script>");
			}
		}
	}

	/**
	 * Reloads the model when the root node is clicked.
	 */
	public void nodeClicked(RequestInvocationEvent event,
							int      nodeID,
							String   treeName) {
		// This is the root node.
		if (nodeID == 0) {
			populateModel();
		}
		// Both tree events re-render this same page, so the tree is redrawn with the new expanded
		// state or the reloaded model.
		forwardTo(getRequestContext());
	}

	public void turnerClicked(RequestInvocationEvent event,
							  int      nodeID,
							  String   treeName) {
		forwardTo(getRequestContext());
	}

	/**
	* Initialize the service array.
	*/
	private void init() {
		// Parsing happens only while services is unset, so each new instance parses the file once
		// in its constructor.
		if (services == null) {
			String fullPath = SystemUtil.getServiceFileName();
			String realPath =
				RequestManager.getRequestContext()
				.getServletContext().getRealPath(fullPath);
			// getRealPath may return null, for example when the file is not on the servlet's file
			// system; the configured path is then used as is.
			if (realPath != null) {
				fullPath = realPath;
			}
			try {
				ApplicationsParser parser = new ApplicationsParser();
				services = parser.parse(fullPath);
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any parse failure is printed and rethrown as IllegalStateException, so the bean
				// cannot be built without its services.
				throw new IllegalStateException(
							  "Problem occurs when reading " +
							  "applications.xml file at " +
							  fullPath + "/n");
			}
		}
	}

	/**
	 * Get node based on the parameters.
	 */
	private CCNavNodeInterface getNode(String pageName,
									   String devName,
									   String fruName) {

		// Builds the model on first use when no tree child has triggered a load yet.
		if (model == null) {
			populateModel();
		}

		// Replace all special character
		try {
			// Links carry "?location=" followed by the UTF-8 encoded target, so a page "a b.html"
			// becomes "=a+b.html" and is matched by substring against each onClick.
			pageName = "=" + URLEncoder.encode(pageName, "UTF-8");
		} catch (Exception ex) {
			ex.printStackTrace();
			// If encoding fails, the raw name is matched instead.
			pageName = "=" + pageName;
		}

		List nodes = model.getNodes();

		return findNode(nodes, pageName, devName, fruName);
	}

	/**
	 * Depth-first, pre-order search that returns the first node whose onClick contains pageName
	 * and whose labels fit devName and fruName.
	 */
	private CCNavNodeInterface findNode(List nodes,
										String pageName,
										String devName,
										String fruName) {
		// Reach the leaf.
		if (nodes == null || pageName == null) {
			return null;
		}

		// A node is tested before its children, and its children are searched before its later
		// siblings, so on several matches the earliest in tree order wins.
		for (int i = 0; i < nodes.size(); i++) {
			CCNavNodeInterface n = (CCNavNodeInterface)nodes.get(i);
			// The devName-only case matches a device node by its value; the devName-and-fruName
			// case matches a FRU node whose parent device node carries devName. A fruName without
			// a devName matches no node.
			if (n.getOnClick() != null &&
				n.getOnClick().indexOf(pageName) != -1 ) {
				// Find the link here.
				if (fruName == null && devName == null) {
					// We only consider the pageName
					return n;
				} else if (fruName == null && devName != null) {
					// Only check the devName and this is the child of the
					// Device node which has the same label as devName
					if (devName.equals(n.getValue())) {
						return n;
					}
				} else if (fruName != null && devName != null) {
					// We need to validate the parent node as well
					// need check if the parent node is the device node.
					if (fruName.equals(n.getValue()) &&
						n.getParent() != null &&
						devName.equals(n.getParent().getValue())) {

						return n;
					}
				}
			}
			// Continue to test its children.
			CCNavNodeInterface ret = findNode(n.getChildren(),
											  pageName,
											  devName,
											  fruName);
			if (ret != null) {
				// We find something.
				return ret;
			}
		}

		return null;
	}

	/**
	 * Rebuilds the whole tree into a new CCTreeModel and publishes it only at the end by assigning
	 * model.
	 */
	private void populateModel() {
		Debug.println("load tree model ...");

		// The timestamp is set before the asset lookups run. If a lookup throws, the previous
		// model is kept until RELOAD_TIME passes again.
		lastUpdateTime = System.currentTimeMillis();
		// Built separately so the published model is never seen partly filled.
		CCTreeModel newModel = new CCTreeModel();

		HttpServletRequest request =
			RequestManager.getRequestContext().getRequest();
		request.getLocale();

		// Get the devices.
		AssetsResultDocument.AssetsResult result =
			Getter.getSimpleAssets();
		Device[] devices =
			result.getDEVICES().getDEVICEArray();

		// Add root node for the advisor
		CCNavNode root = new CCNavNode(
			0, "serviceAdvisor", null, null);
		root.setAsRoot();

		newModel.addNode(root);

		// Always need to expand the root
		root.setExpanded(true);

		// First step to look at the services
		// Level 0 : Application Level.
		for (int i = 0; i < services.size(); i++) {

			App app = (App)services.get(i);
			// Application nodes get ids 1, 2, 3 and so on; the root uses 0, which nodeClicked
			// treats as the reload trigger.
			CCNavNode n = new CCNavNode(i + 1, app.name, null, null);
			if (app.navMap != null) {

				// Password checking is inherited downward: a node uses the password handler if its
				// own checkPassword or any ancestor's is "true".
				n.setOnClick(buildLink(
					app.navMap.defaultTarget,
					null, null, null,
					null, null, null, null,
					getBoolean(app.checkPassword)));

			} else {
				n.setNotClickable(true);
			}
			n.setExpanded(true);

			root.addChild(n);
			// Level 1 : Task Level.
			int j = 0;
			for (j = 0; j < app.tasks.size(); j++) {
				Task task = (Task)app.tasks.get(j);
				// Task id is (i + 1) * 100 + j; for the first app's third task (i = 0, j = 2) that
				// is 102.
				CCNavNode nn = new CCNavNode(
					(i + 1) * MAX_SERVICE_NUMBER + j,
					task.name, null, null);
				if (task.navMap != null) {
					nn.setOnClick(buildLink(
						task.navMap.defaultTarget,
						null, null, null,
						null, null, null, null,
						getBoolean(task.checkPassword)
							|| getBoolean(app.checkPassword)));
				} else {
					nn.setNotClickable(true);
				}

				nn.setExpanded(true);

				n.addChild(nn);

				// Level 2 : subTask level.
				int k = 0;
				for (k = 0; k < task.subTasks.size(); k++) {
					SubTask subTask = (SubTask)task.subTasks.get(k);
					// Subtask id is (i + 1) * 10000 + j * 100 + k; for i = 0, j = 2, k = 3 that is
					// 10203.
					CCNavNode nnn =
						new CCNavNode((i + 1) * MAX_SERVICE_NUMBER * MAX_SERVICE_NUMBER
								+ j * MAX_SERVICE_NUMBER + k,
									  subTask.name, null, null);
					if (subTask.navMap != null) {
						nnn.setOnClick(
							buildLink(
								subTask.navMap.defaultTarget,
								null, null, null,
								null, null, null, null, getBoolean(
									subTask.checkPassword)
								|| getBoolean(task.checkPassword)
								|| getBoolean(app.checkPassword))

							);
					} else {
						nnn.setNotClickable(true);
					}

					nnn.setExpanded(true);

					nn.addChild(nnn);

					// Level 3 : use context level.
					int numContextSubTask = 0;
					// A subtask with a context gets one child per matching device, numbered from
					// (i + 1) * 1000000 + j * 10000 + k * 100, or 1020300 in the example above.
					if (subTask.useContext != null && subTask.navMap != null) {
						numContextSubTask = addNodeForContext(
							nnn, subTask.useContext,
							subTask.navMap.defaultTarget,
							result,
							(i + 1) * MAX_SERVICE_NUMBER * MAX_SERVICE_NUMBER * MAX_SERVICE_NUMBER
								+ j * MAX_SERVICE_NUMBER * MAX_SERVICE_NUMBER + k * MAX_SERVICE_NUMBER,
							getBoolean(subTask.checkPassword)
								|| getBoolean(task.checkPassword)
								|| getBoolean(app.checkPassword));
						// A node with context children is a folder only: it is not clickable and
						// starts collapsed, since each device child carries its own link.
						nnn.setNotClickable(true);
						nnn.setExpanded(false);
					} else {
						// Next level is not necessary.
						nnn.setAcceptsChildren(false);
					}
				}

				// Add context nodes for the task if it uses a context.
				int numContextTask = 0;
				// Here k has left its loop equal to the task's subtask count, so with i = 0, j = 2
				// and three subtasks the context ids start at 10203.
				if (task.useContext != null && task.navMap != null) {
					numContextTask = addNodeForContext(
						nn, task.useContext,
						task.navMap.defaultTarget,
						result,
						(i + 1) * MAX_SERVICE_NUMBER * MAX_SERVICE_NUMBER
							+ j * MAX_SERVICE_NUMBER + k,
						getBoolean(task.checkPassword)
							|| getBoolean(app.checkPassword));
					nn.setNotClickable(true);
					nn.setExpanded(false);
				} else if (task.subTasks.size() == 0) {
					// Next level is not necessary.
					nn.setAcceptsChildren(false);
				}
			}

			// Add context nodes for the application if it uses a context.
			int numContextApp = 0;
			// j has left its loop equal to the app's task count, so for i = 0 with four tasks the
			// context ids start at 104.
			if (app.useContext != null && app.navMap != null) {
				numContextApp = addNodeForContext(
					n, app.useContext,
					app.navMap.defaultTarget,
					result,
					(i + 1) * MAX_SERVICE_NUMBER + j,
					getBoolean(app.checkPassword));
				n.setNotClickable(true);
				n.setExpanded(false);
			} else if (app.tasks.size() == 0) {
				// Next level is not necessary.
				n.setAcceptsChildren(false);
			}
		}
		// Publishing the finished tree replaces the shared model for all instances.
		model = newModel;
	}

	/**
	 * Adds device nodes, and optionally FRU, component or port nodes under them, for each device
	 * in result whose type matches useContext, and returns how many nodes it added.
	 */
	private int addNodeForContext(CCNavNode node,
								  String useContext,
								  String link,
								  AssetsResultDocument.AssetsResult result,
								  int startNum, boolean passwd) {

		// Any missing input means no context nodes can be built, so the count is 0.
		if (result == null ||
			useContext == null ||
			node == null ||
			link == null) {
			return 0;
		}

		// First check if we need to process the device
		// or fru.
		int ret = 0;
		String deviceType = null;
		String fruType	  = null;
		String fruType2   = null;

		// "array" gives deviceType "array" only; "array:disk" also sets fruType "disk" and builds
		// FRU children; "array:(disk)" sets fruType2 "disk", which builds device nodes only but
		// passes "disk" in their links.
		if (useContext.indexOf(":") != -1) {
			deviceType = useContext.substring(0, useContext.indexOf(":"));
			String remainder = useContext.substring(useContext.indexOf(":") + 1);
			// Check if we need to insert () surround fru Names.
			if (remainder.startsWith("(") && remainder.endsWith(")")) {
				fruType2 = remainder.substring(1, remainder.length() - 1);
			} else {
				fruType = remainder;
			}
		} else {
			deviceType = useContext;
		}

		// Devices come from the asset result fetched once in populateModel, so every context level
		// uses the same snapshot.
		Device[] devices = result.getDEVICES().getDEVICEArray();
		if (devices == null) {
			// No device could be found.
			return 0;
		}

		for (int i = 0; i < devices.length; i++) {
			// From device object to ID object.
			Value[] values = devices[i].getVALUEArray();
			// A device without a name value gets an empty label rather than null.
			String type = null;
			String name = "";
			String key  = null;
			if (values != null) {
				for (int j = 0; j < values.length; j ++) {
					String id = values[j].getID();
					if ("type".equals(id)) {
						type = values[j].getStringValue();
					} else if ("key".equals(id)) {
						key = values[j].getStringValue();
					} else if ("name".equals(id)) {
						name = values[j].getStringValue();
					}
				}
			}

			// Example: type "array" and key "k1" give "array:k1"; a device with no key value
			// yields "null" text after the colon.
			String deviceID = type + ":" + key;
			// Check if it is the same device.
			if (type != null && type.equals(deviceType)) {
				// Without a fruType each matching device becomes a clickable leaf with a device
				// link, and its id consumes one startNum.
				if (fruType == null) {
					// No fru context, so only a device node is created.
					CCNavNode n = null;
					n = new CCNavNode(startNum++, name, null, null, false);

					// Set up the link here.
					n.setOnClick(buildLink(link, name, deviceID,
						null, null, null, deviceType, fruType2, passwd));
					n.setValue(name);
					node.addChild(n);
					ret++;
				} else if (fruType != null) {
					// Get the report for this device, cached per device ID.
					AssetResultDocument.AssetResult assetResult;

					// Reports are fetched once per deviceID and reused from reportPool on later
					// context levels.
					assetResult = (AssetResultDocument.AssetResult)
							reportPool.get(deviceID);
					if (assetResult == null) {
						assetResult = Getter.getSimpleReportDetails(deviceID);
						reportPool.put(deviceID, assetResult);
					}

					AssetContent content = null;
					// A device with no report content adds no node at all.
					if (assetResult.getReport() != null) {
						content = assetResult.getReport().getContent();
					}

					if (content != null) {
						int startNum2 = 0;

						// The device node here is a non-clickable folder whose FRU children carry
						// the links; startNum advances only after all of its children are
						// numbered.
						CCNavNode n = new CCNavNode(startNum, name,
							null, null, true);
						node.addChild(n);
						n.setValue(name);
						n.setNotClickable(true);
						ret++;

						AssetComponent fru = content.getFRU();
						AssetComponent comp = content.getCOMPONENT();

						ArrayList subNodeArray = new ArrayList();

						// Components of the requested type.
						if (comp != null) {
							Component[] components = comp.getCOMPONENTArray();
							for (int jj = 0; jj < components.length; jj++) {
								String name2 = "";
								String key2 = null;
								String type2 = null;
								String hKey = "";

								key2 = components[jj].getID();
								name2 = key2;
								AssetValue[] assetValues = components[jj].getValueArray();
								if (assetValues != null) {
									for (int k = 0; k < assetValues.length; k ++) {
										String id2 = assetValues[k].getID();
										if ("type".equals(id2)) {
											type2 = assetValues[k].getStringValue();
										} else if ("name".equals(id2)) {
											name2 = assetValues[k].getStringValue();
										}  else if ("keyValue".equals(id2)) {
											hKey = assetValues[k].getStringValue();
										}
									}
								}
								// Only components whose type value equals fruType become children;
								// a component without a type value never matches.
								if (fruType.equals(type2)) {

									// Child ids are startNum * 100 + startNum2; with startNum 104
									// the first three children get 10400, 10401 and 10402.
									// Components and FRUs share one startNum2 counter.
									CCNavNode nn =
										new CCNavNode(startNum * MAX_SERVICE_NUMBER + startNum2,
													  name2, null, null, false);
									startNum2 ++;
									nn.setValue(name2);
									nn.setOnClick(
										buildLink(link, name, deviceID,
											name2, key2, hKey,
											deviceType, fruType, passwd));
									subNodeArray.add(nn);
									ret++;
								}
							}
						}

						// FRUs of the requested type.
						if (fru != null) {
							Component[] components = fru.getCOMPONENTArray();
							for (int jj = 0; jj < components.length; jj++) {
								String name2 = "";
								String key2 = null;
								String type2 = null;
								String hKey = "";

								key2 = components[jj].getID();
								name2 = key2;

								AssetValue[] assetValues = components[jj].getValueArray();
								if (assetValues != null) {
									for (int k = 0; k < assetValues.length; k ++) {
										String id2 = assetValues[k].getID();
										if ("type".equals(id2)) {
											type2 = assetValues[k].getStringValue();
										} else if ("name".equals(id2)) {
											name2 = assetValues[k].getStringValue();
										}  else if ("keyValue".equals(id2)) {
											hKey = assetValues[k].getStringValue();
										}
									}
								}
								if (fruType.equals(type2)) {
									CCNavNode nn =
										new CCNavNode(startNum * MAX_SERVICE_NUMBER + startNum2,
													  name2, null, null, false);
									startNum2 ++;
									nn.setOnClick(
										buildLink(link, name, deviceID,
											name2, key2, hKey,
											deviceType, fruType, passwd));
									nn.setValue(name2);
									subNodeArray.add(nn);
									ret++;
								}
							}

						}

						// For the "port" type, every port component is added without checking its
						// type value.
						if ("port".equals(fruType)) {
							AssetComponent port = content.getPORT();
							if (port != null) {
								Component[] components =
									port.getCOMPONENTArray();
								for (int m = 0; m < components.length; m++) {
									String key2 = components[m].getID();
									String name2 = key2;
									String type2 = "";
									String hKey = "";

									AssetValue[] assetValues = components[m].getValueArray();
									if (assetValues != null) {
										for (int k = 0; k < assetValues.length; k ++) {
											String id2 = assetValues[k].getID();
											if ("type".equals(id2)) {
												type2 = assetValues[k].getStringValue();
											} else if ("name".equals(id2)) {
												name2 = assetValues[k].getStringValue();
											}  else if ("keyValue".equals(id2)) {
												hKey = assetValues[k].getStringValue();
											}
										}
									}

									CCNavNode nn =
										new CCNavNode(startNum * MAX_SERVICE_NUMBER + startNum2,
													  name2, null, null, false);
									nn.setValue(name2);
									startNum2 ++;
									nn.setOnClick(
										buildLink(link, name, deviceID,
											name2, key2, hKey,
											deviceType, fruType, passwd));
									subNodeArray.add(nn);
									ret++;
								}
							}
						}

						// Moves to the next id block for the next matching device.
						startNum ++;

						// Now insert sub node array.
						if (subNodeArray.size() > 0) {
							// Sort alphabetically.
							MyComparator myComparator = new MyComparator("asc");
							// Children are attached in ascending label order, whichever of the
							// component, FRU or port lists they came from.
							Collections.sort(subNodeArray, myComparator);

							for (int t = 0; t < subNodeArray.size(); t++) {
								n.addChild((CCNavNode)subNodeArray.get(t));
							}
						}
					}
				}
			}
		}

		// Number of nodes added.
		return ret;
	}

	/**
	 * Only the exact lowercase "true" counts as true; null, "TRUE" and anything else are false.
	 */
	private boolean getBoolean(String booleanStr) {
		if ("true".equals(booleanStr)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the javascript onClick that points the advisor frame at the chosen handler with an
	 * encoded location and, when given, device and FRU parameters; a null location yields null,
	 * which leaves the node without a link.
	 */
	private String buildLink(String location, String deviceName,
		String deviceID,String fruName, String fruID, String fruKey,
		String deviceType, String fruType, boolean passwd) {

		if (location == null) {
			return null;
		}

		String link = null;
		String handler = "";

		// The password handler is chosen when the caller's inherited checkPassword flag is set.
		if (passwd) {
			handler = "/reports/ServicePassword";
		} else {
			handler = "/reports/ServiceFile";
		}

		try {
			// This plain form is the result unless deviceName and deviceID are both set; it
			// becomes a FRU link only when fruName and fruID are also set, and a device link
			// otherwise.
			link =
				"javascript:top.advisor.location='" + "/" +
				Connection.getAppName() +
				handler + "?location=" +
				URLEncoder.encode(location, "UTF-8") + "'; return false;";

			// Add the device infomration.
			if (deviceName != null && deviceID != null &&
				fruName != null && fruID != null) {
				// This is a fru link.
				link =
					"javascript:top.advisor.location='" + "/" +
					Connection.getAppName() +
					handler + "?location=" +
					URLEncoder.encode(location, "UTF-8") +
					"&deviceName=" + URLEncoder.encode(deviceName, "UTF-8") +
					"&deviceID="   + URLEncoder.encode(deviceID, "UTF-8") +
					"&fruName="		+ URLEncoder.encode(fruName, "UTF-8") +
					"&fruID="		+ URLEncoder.encode(fruID, "UTF-8") +
					"&fruKey="		+ URLEncoder.encode(fruKey, "UTF-8") ;
				// deviceType and fruType are appended only when present, so device links from
				// "array:(disk)" contexts carry fruType while plain device contexts do not.
				if (deviceType != null) {
					link = link +
						"&deviceType=" + URLEncoder.encode(deviceType, "UTF-8");
				}
				if (fruType != null) {
					link = link +
						"&fruType=" + URLEncoder.encode(fruType, "UTF-8");
				}

				link = link +
					"'; return false;";
			} else if (deviceName != null && deviceID != null) {
				// This is a device link.
				link =
					"javascript:top.advisor.location='" + "/" +
					Connection.getAppName() +
					handler + "?location=" +
					URLEncoder.encode(location, "UTF-8") +
					"&deviceName=" + URLEncoder.encode(deviceName, "UTF-8") +
					"&deviceID="   + URLEncoder.encode(deviceID, "UTF-8");

				if (deviceType != null) {
					link = link +
						"&deviceType=" + URLEncoder.encode(deviceType, "UTF-8");
				}
				if (fruType != null) {
					link = link +
						"&fruType=" + URLEncoder.encode(fruType, "UTF-8");
				}
				link = link +
					"'; return false;";
			}
		} catch (Exception ex) {
			// If encoding throws, the link is whatever was assigned before the failure, possibly
			// null.
			ex.printStackTrace();
		}

		return link;
	}

	/**
	 * Orders tree nodes by label: "desc" sorts in reverse with null labels last, and any other
	 * rule sorts ascending with null labels first.
	 */
	private class MyComparator implements Comparator  {
		private String sortRule;
		public MyComparator(String sortRule) {
			this.sortRule = sortRule;
		}
		public int compare(Object o1, Object o2) {
			try {
				String prop1 = ((CCNavNode)o1).getLabel();
				String prop2 = ((CCNavNode)o2).getLabel();
				if (sortRule.equals("desc")) {
					if (prop1 == null) {
						return 1;
					} else if (prop2 == null) {
						return -1;
					}
					return prop1.compareTo(prop2) * -1;
				} else {
					if (prop1 == null) {
						return -1;
					} else if (prop2 == null) {
						return 1;
					}
					return prop1.compareTo(prop2);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Reached only when a comparison throws, for example on a non-CCNavNode argument; the
			// first object then sorts first.
			return -1;
		}

		public boolean equals(Object obj) {
			// An instance never reports itself equal to any object, including itself.
			return false;
		}

	}
}

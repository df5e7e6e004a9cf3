/*
 * Backs the page that creates, edits, tests and deletes custom views of an asset class. The
 * constructor reads the bean's "editview" value to choose edit or create mode. On a new
 * navigation, getConfigSectionLayout seeds the bean and the presentation context with the selected
 * columns, three sort slots and the available columns, then builds the form; getProperty and
 * getTableModel feed that form's fields and preview table. executeAction dispatches on the action
 * name: save and test turn the posted name, type, default flag, column display names (mapped to
 * aliases) and sorts into a job or a query, delete goes through a confirmation pop-up whose
 * okAction runs the delete job, and filter actions go to the inherited filter control. The "cvd.*"
 * context entries are state shared between the layout and the actions, so getAttributes and the
 * sort handling need the layout to have seeded them first.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.iplanet.jato.model.ModelControlException;
import com.sun.netstorage.mgmt.data.databean.QueryEngine;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Column;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Sort;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIColumn;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.Cc;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.Column;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.Table;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.UIPacker;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Model bean for the custom view details page: creates, edits, tests
 * and deletes custom views.
 */
public class ESMCustomViewDetailsModelBean
		extends ESMFilterControl
		implements ModelReferencePropertyProvider,
		FrameworkActionHandler,
		UIActionConstants {

	//
	// delete an existing object.
	//
	private static final String deleteWarning =
			"esm.warning.delete.customview";

	/**
	 * Message key for the label of the confirmation pop-up's delete button, which posts
	 * "okAction".
	 */
	private static final String deleteButton = "esm.button.delete";

	/**
	 * Message key for the label of the pop-up's cancel button, whose target closes the window.
	 */
	private static final String cancelButton = "esm.button.cancel";

	// -----------------------------------------------------
	// Constants
	// -----------------------------------------------------

	/**
	 * Data Model Translations key for the "Test Query Results" Window
	 */

	final static String WINDOW_TARGET = "esm.popup.testquery";

	/**
	 * Inserted by getLayoutXML just before the marshalled "<table>" element, so the table XML
	 * declares its DTD.
	 */
	private static final String DOC_TYPE =
			"<!DOCTYPE table SYSTEM " + "\"tags/dtd/table.dtd\">";

	// -----------------------------------------------------
	// Member variables
	// -----------------------------------------------------


	String editViewName;

	/**
	 * Model Bean Name
	 */
	String mb = "customViewDetailMB.";

	/**
	 * Fixed at construction. It decides whether the type is a read-only field or a menu, and which
	 * selection table is drawn.
	 */
	boolean isEdit;	// set if editing an existing object.

	// -----------------------------------------------------
	// Constructor(s)
	// -----------------------------------------------------

	/**
	 * Creates the bean, in edit mode if a view to edit is set.
	 * @param ctx FrameworkContext
	 * @throws ModelBeanException
	 */

	public ESMCustomViewDetailsModelBean(final FrameworkContext ctx)
			throws ModelBeanException {
		// The super constructor must run first, because bGet reads the bean's state through the
		// context it sets up.
		super(ctx);

		// The name of the view being edited, stored by the "esm.button.edit" action and removed by
		// "esm.button.new"; null means a new view is being created.
		this.editViewName = (String) this.bGet("editview");
		if (this.editViewName != null) {
			this.isEdit = true;
		}
	}

	/**
	 * Builds the form top to bottom: buttons, name, description, type, default checkbox, layout
	 * wizard button, table, sort summary, filters, then buttons again. On a new navigation it
	 * first seeds the bean and the "cvd.*" context entries, either empty or from the stored query.
	 */
	public Layout getConfigSectionLayout() throws ModelBeanException {
		if (isNewNav()) {
			// the fields start from the bean's values below, not from a post of another view
			this.ctx.getConfigSectionComponentMap().remove("filter");

			// Create mode: an empty column design with three empty sort slots (order "a"), empty
			// text fields, default off, and the first asset type chosen.
			if (this.editViewName == null) {
				// creating new

				// initializeTable column sources
				this.ctx.put("cvd.selectedColumns", new ArrayList());
				// selectedColumnsVal is what getAttributes reads for save, test and validation;
				// selectedColumns is what the preview table headers read.
				this.ctx.put("cvd.selectedColumnsVal", new ArrayList());
				this.ctx.put("cvd.sortColumns", new String[] {"", "", ""});
				this.ctx.put("cvd.sortOrder", new String[] {"a", "a", "a"});

				// initialize the wizard.
				this.bPut("viewName", "");
				this.bPut("viewDescription", "");
				this.bPut("default", "False");

				// The filter control's state is reset for the type chosen here, so the filter
				// fields match the menu's initial choice.
				this.fcNewState((String) this.bPut("type", this.fcGetAssetTypeNames()[0]));
			} else {
				//
				// editing existing. get the job and initialize the ui
				//
				new HandleDelphiVoid() {
					public void run() throws Exception {
						// Loads the stored query by the edit name; its attributes then fill the
						// bean and the context.
						final RM_UIQuery q = new RM_UIQuery(delphi);
						q.setName(ESMCustomViewDetailsModelBean.this.editViewName);
						q.getInstance();

						// The filter state is rebuilt from the stored query, so the filters it
						// already has show up on the page.
						ESMCustomViewDetailsModelBean.this.fcNewState(delphi, q);

						// initialize props
						ESMCustomViewDetailsModelBean.this.bPut(
								"viewName", q.getDisplayName());
						ESMCustomViewDetailsModelBean.this.bPut(
								"viewDescription", q.getDescription());

						QueryManager manager = new QueryManager(delphi);
						// The type is derived from the object name of the query's first source,
						// mapped to the UI action constant the type menu and filters use.
						String typename = manager.getUIActionConstantFromQuery(
								q.getSources()[0].getObjectName());

						ESMCustomViewDetailsModelBean.this.bPut("type", typename);

						// Only an explicit FALSE gives "False"; a null default flag shows the view
						// as a default.
						if (Boolean.FALSE.equals(q.getDefaultQuery())) {
							ESMCustomViewDetailsModelBean.this.bPut(
									"default", "False");
						} else {
							ESMCustomViewDetailsModelBean.this.bPut(
									"default", "True");
						}
						// these columns are potentially "virtual", so they
						// cannot be original columns of the target, thus
						// we compute an expanded set
						RM_UIColumn colArray[] = q.getExpandedUIColumns();

						// Columns with an empty display name are skipped, so this list can be
						// shorter than the expanded column array.
						ArrayList columns = new ArrayList();

						for (int i = 0; i < colArray.length; i++) {

							// this is getting the display name from q, which
							//      may not match the name displayed in the
							//      "all attributes" list

							if (!ESMUIHelper.isEmpty(colArray[i].getDisplayName())) {
								columns.add(colArray[i].getDisplayName());
							}
						}


						ESMCustomViewDetailsModelBean.this.ctx.put(
								"cvd.selectedColumns", columns);
						// The same list object is stored under both keys, so a change made through
						// one key is seen through the other.
						ESMCustomViewDetailsModelBean.this.ctx.put(
								"cvd.selectedColumnsVal", columns);

						// The page always has exactly three sort slots; stored sorts beyond the
						// third are dropped and unused slots stay empty with order "a".
						String[] sortC = new String[3];
						String[] sortO = new String[3];

						RM_Sort[] sorts = q.getSorts();
						for (int i = 0; i < 3; i++) {
							if (i >= sorts.length) {
								sortC[i] = "";
								sortO[i] = "a";
							} else {
								String s = sorts[i].getFQAttributeName();
								// Only the part after the first dot is kept, e.g. "Disk.capacity"
								// becomes "capacity", which is then looked up among the aliases
								// for its display name.
								int n = s.indexOf(".");
								if (n != -1) {
									s = s.substring(n + 1);
								}
								// An alias with no available column gives "", and addSorts then
								// shows that slot as "----".
								sortC[i] = ESMCustomViewDetailsModelBean.this.getDisplayNameFor(s);
								// the column wizard's letters: A ascending, Z descending
								sortO[i] = "a".equalsIgnoreCase(sorts[i].getDirection().toString()) ? "A" : "Z";
							}
						}

						ESMCustomViewDetailsModelBean.this.ctx.put("cvd.sortColumns", sortC);
						ESMCustomViewDetailsModelBean.this.ctx.put("cvd.sortOrder", sortO);
					}
				}.doIt();
			}

			// Reloaded on every new navigation, in both modes, from the asset type the filter
			// state was just set to.
			this.ctx.put("cvd.availableColumns",
					this.newArrayList(this.fcGetAvailableColumns()));

		} else if (this.ctx.getConfigSectionComponentMap().get("filter") != null) {
			// The name, description and default posted last (by a filter's Enter Value or the column
			// wizard's button) are kept in the bean, as the type is, which the fields show when the page
			// is drawn again without a post (after the pop-up or the wizard reloads it).
			this.bPut("viewName", this.getS("viewName"));
			// getS reads the posted "filter" map, so this branch runs only when that map exists.
			this.bPut("viewDescription", this.getS("viewDescription"));
			this.bPut("default", this.getS("default"));
		}

		final String prefix = "esm.page.customviewdetails.properties.";

		// Reset before any component is added, so the counter the component helpers keep starts
		// from zero for this layout; fcAdd receives its value after every other field.
		this.nameCount = 0;

		final Layout layout = new Layout();

		// The buttons are added at both the top and the bottom of the form.
		this.addButtons(layout);

		Row row = this.newRow(layout);
		this.newStaticTextField(row, prefix + "name");
		this.newTextFieldMB(row,
				this.mb + "viewName");

		row = this.newRow(layout);
		this.newStaticTextField(row, prefix + "description");
		this.newTextAreaMB(row,
				this.mb + "viewDescription");

		row = this.newRow(layout);
		this.newStaticTextField(row, prefix + "type");
		// When editing, the type is shown but cannot be changed, because the stored query's
		// columns and filters depend on it.
		if (this.isEdit) {
			this.newStaticTextFieldMB(row,
					this.mb + "type");
		} else {

			Component menu = this.newDropDownMenuMB(row,
					this.mb + "type");

			ComponentAttribute a = new ComponentAttribute();
			a.setName("onClick");
			// The script walks the form's elements to the first filter value field, whose name
			// ends with the bean's textFieldChangeCount. It puts a colon in front of that field's
			// value and clicks the element right after it, so the type change is posted as a
			// filter action.
			a.setValue(
					"for( i=0;i<document.PageRenderer.elements.length;i++ ) "
					+ "{   if ( document.PageRenderer.elements[i].name "
					+ "== 'PageRenderer.filter_userValue0"
					+ this.bGetI("textFieldChangeCount") + "' ){ "
					+ "break; }; };"
					+ "var e = document.PageRenderer.elements[i];"
					+ "e.value=':'+e.value; document.PageRenderer.elements[i+1].click();");

			menu.setComponentAttribute(new ComponentAttribute[] {a});
		}

		row = this.newRow(layout);
		this.newCheckboxMB(row, prefix + "default",
				this.mb + "default");

		// separator
		this.newSeparator(this.newRow(layout), 3);

		row = this.newRow(layout);

		// The wizard button reads "New" until at least one column is chosen, and "Edit" after
		// that.
		if (this.getAttributes().length == 0) {
			this.newButtonWizard(row, "esm.button.new",
					"esm.wizard.customLayout.new");
		} else {
			this.newButtonWizard(row, "esm.button.edit",
					"esm.wizard.customLayout.edit");
		}

		// this is a preview (ro) or the "select" view, depending on
		//    whether this is an edit or not.
		if (! this.isEdit) {
			// When creating, the table is drawn only once columns exist; in edit mode it is always
			// drawn.
			String[] a = this.getAttributes();
			if ((a != null) && (a.length != 0)) {
				this.newSelectionTableMB(this.newRow(layout),
					this.mb + "tableModel", 99);
			}
		} else {
			this.newSelectionTableMB(this.newRow(layout),
					this.mb + "tableModel", 3);
		}

		// The sort summary reads "cvd.sortColumns" and "cvd.sortOrder", so it needs the seeding
		// above or an earlier request to have put them in the context.
		this.addSorts(layout);

		// separator
		this.newSeparator(this.newRow(layout), 3);

		// add all the filter ccs
		this.fcAdd(layout, this.nameCount);

		this.addButtons(layout);

		return layout;
	}



	/**
	 * Three rows: the warning message, an empty second line, and a row with the delete and cancel
	 * buttons. Delete posts "okAction" to a SERVICE target named by this class, with the runtime
	 * class as handler; cancel uses a CLOSE target.
	 */
	public Layout getDeletePopupPageLayout() {

		final Layout layout = new Layout();

		Component c;

		// message
		Row row = new Row();

		c = new Component();
		c.setType(ComponentType.STATICTEXTFIELD);
		c.setName("deleteComfirmationLine1");
		c.setValue(ESMCustomViewDetailsModelBean.deleteWarning);
		row.addComponent(c);

		layout.addRow(0, row);

		row = new Row();

		c = new Component();
		c.setType(ComponentType.STATICTEXTFIELD);
		c.setName("deleteComfirmationLine2");
		c.setValue("");
		row.addComponent(c);

		layout.addRow(1, row);

		// ok button
		row = new Row();

		// The SERVICE target names this class, so executeAction here receives "okAction".
		Target target = new Target();
		target.setType(TargetTypeType.SERVICE);
		target.setContent(
				ESMCustomViewDetailsModelBean.class.getName()
		);

		Action action = new Action();
		action.setName("okAction");
		action.setTarget(target);

		Handler h = new Handler();
		h.setContent(this.getClass().getName());

		action.setHandler(h);

		c = new Component();
		c.setType(ComponentType.BUTTON);
		c.setName("okButton");
		c.setValue(ESMCustomViewDetailsModelBean.deleteButton);
		c.setAction(action);

		row.addComponent(c);

		target = new Target();
		target.setType(TargetTypeType.CLOSE);
		target.setContent(
				ESMCustomViewDetailsModelBean.class.getName()
		);

		h = new Handler();
		h.setContent(this.getClass().getName());

		action = new Action();
		action.setName("buttonCancel");
		action.setTarget(target);
		action.setHandler(h);

		c = new Component();
		c.setType(ComponentType.BUTTON);
		c.setName("buttonCancel");
		c.setValue(ESMCustomViewDetailsModelBean.cancelButton);
		c.setAction(action);

		row.addComponent(c);

		layout.addRow(2, row);

		return layout;
	}

	/**
	 * Builds table layout XML with one column for each selected column, or five placeholder
	 * columns when none is selected. Columns are named MyTableCol0, MyTableCol1 and so on, each
	 * with a static text cc named like "MyTableCol0Text"; two selected columns give MyTableCol0
	 * and MyTableCol1. getTableModel relies on these names.
	 */
	public String getLayoutXML() {
		String xml = null;

		ArrayList columns =
				(ArrayList)getPresentationTierContext().get("cvd.selectedColumns");

		int repct = 0;
		String[] colNames = null;
		Table t = new Table();
		Column c = null;
		String prefix = "MyTableCol";
		String colSuffix = null;

		// With no columns, five placeholder columns keep the preview table from being empty.
		if (columns.size() == 0) {
			colNames = new String[5];
		} else {
			colNames = new String[columns.size()];
		}

		for (int i = 0; i < colNames.length; i ++) {
			colSuffix = prefix + i;
			colNames[i] = colSuffix;

			c = new Column();
			c.setName(colSuffix);
			c.setExtrahtml("nowrap");

			Cc xcc = new Cc();
			xcc.setName(colSuffix.replace(' ', '_') + "Text");
			xcc.setTagclass(
					"com.sun.web.ui.taglib.html.CCStaticTextFieldTag");
			c.addCc(xcc);
			t.addColumn(c);
		}

		StringWriter sw = new StringWriter();

		try {
			t.marshal(sw);

			xml = sw.toString();
		} catch (Exception e) {
			System.out.println(
					"ESMCustomViewDetailsModelBean: "
					+ "getLayoutXML(): Exception in catch.");
		} finally {
			if (sw != null) {
				try {
					sw.close();
				} catch (Exception e1) {
					System.out.println(
							"ESMCustomViewDetailsModelBean: "
							+ "getLayoutXML(): Exception in finally");
				}
			}
		}



		// The DOCTYPE goes directly before the first "<table>", so anything marshalled ahead of
		// that element stays in front of it.
		int mapxmlbegin = xml.indexOf("<table>");
		xml = new String(xml.substring(0, mapxmlbegin) +
				DOC_TYPE + xml.substring(mapxmlbegin, xml.length()));

		return xml;
	}

	public void setProperty(String propertyName, Object newValue)
			throws ModelBeanException {
		// Posted values are not stored through this method; the action code reads them straight
		// from the "filter" map through getS and getB.
		return;
	}

	public Object getProperty(String key) throws ModelBeanException {
		// When creating, "type" returns the asset types as menu options, the bean's type (the one
		// the filters were built for) chosen; otherwise values come from the bean, with null read
		// as the empty string.
		if ("type".equals(key) && (! this.isEdit)) {

			ArrayList result = new ArrayList();
			for (int i = 0; i < this.fcGetAssetTypeNames().length; i++) {
				Option option = this._createOption(this.fcGetAssetTypeNames()[i]);
				option.setSelected(option.getValue().equals(this.bGet("type")));
				result.add(option);
			}

			return result;
		}

		if ("tableModel".equals(key)) {
			// A model is always returned: an empty one when the layout XML is null.
			CCActionTableModelInterface model = getTableModel();
			if (model == null) {
				model = new CCActionTableModel();
			}
			return model;
		}

		// Any other key is read from the bean as a String.
		String s = (String)this.bGet(key);

		if (s == null) {
			return "";
		}

		return s;
	}

	// ------------------------------------------
	// Table Handling Methods
	// ------------------------------------------
	public void setTableModel(CCActionTableModelInterface t) {
		// A null model is logged and ignored.
		if (t == null) {
			System.out.println(
					"ESMCustomViewDetailsModelBean: Received "
					+ "unexpected null model instance");
			return;
		}

		try {
			// The posted model is not stored; only the indexes of its selected rows are printed.
			Integer[] selectedRows = t.getSelectedRows();
			for (int i = 0; i < selectedRows.length; i++) {
				System.out.println(
						"Selected index: " + selectedRows[i].intValue());
			}
		} catch (ModelControlException mce) {
			System.out.println(
					"ESMCustomViewDetailsModelBean: Unexpected error trying "
					+ "to retrieve selected rows " + mce.getMessage());
			return;
		}

		return;
	}

	/**
	 * Builds the preview table model from getLayoutXML and labels each MyTableColN column with the
	 * Nth selected column's display name, or "Column0" to "Column4" when nothing is selected.
	 * Returns null only when the layout XML is null.
	 */
	public CCActionTableModelInterface getTableModel() {
		CCActionTableModelInterface model = null;
		int repct = 0;
		String value = null;
		String colSuffix = null;
		String xml = getLayoutXML();

		if (xml == null) {
			return null;
		}

		// The subclass only delegates sort and setPage to the superclass, so it behaves like a
		// plain CCActionTableModel.
		final CCActionTableModel x = new CCActionTableModel(xml) {
			public void sort() {
				super.sort();
			}

			public void setPage(int n) {
				super.setPage(n);
			}
		};

		model = x;

		ArrayList columns =
				(ArrayList)getPresentationTierContext().get("cvd.selectedColumns");

		// This branch matches the five placeholder columns getLayoutXML makes for an empty
		// selection, so every column name set here exists in the layout.
		if (columns.size() == 0) {
			String[] colNames = new String[5];
			String prefix = "Column";

			for (int i = 0; i < colNames.length; i ++) {
				colSuffix = prefix + i;
				value = prefix + repct++;
				model.setActionValue("MyTableCol" + i, colSuffix);
			}
		} else {
			String[] colNames = new String[columns.size()];
			columns.toArray(colNames);
			for (int i = 0; i < colNames.length; i ++) {
				colSuffix = colNames[i];
				value = colNames[i];
				model.setActionValue("MyTableCol" + i, value);
			}
		}

		model.setTitle("esm.page.customviewdetails.table.label");
		// The preview is paged ten rows at a time.
		model.setMaxRows(10);

		return model;
	}

	/**
	 * Dispatches on the action name; the first matching branch returns. Message type 1 is read as
	 * success and type 0 as an error (see okAction). An unmatched name gives an "unknown action"
	 * error that carries that name.
	 */
	public FrameworkMessage executeAction()
			throws ModelBeanException {

		if ("esm.button.new".equals(this.ctx.getActionName())) {
			// Removing the edit name before newNav means the rebuilt page starts in create mode
			// with empty fields.
			this.bRemove("editview");
			this.newNav();
			return sendToPage(this.ctx, "esm.page.customviewdetails");
		}

		if ("esm.button.edit".equals(this.ctx.getActionName())) {
			Vector list = this.ctx.getSelectedRowIdList();
			if ((list == null) || (list.size() == 0)) {
				return new FrameworkMessage("delete error",
						"Please select a view to delete",
						0);
			} else {
				// Only the first selected row's id is used when several rows are selected.
				this.bPut("editview", list.elementAt(0).toString());
				this.newNav();
				return sendToPage(this.ctx, "esm.page.customviewdetails");
			}
		}


		if ("esm.button.delete".equals(this.ctx.getActionName())) {

			// This only checks that a row is selected. The delete itself happens in "okAction"
			// after the pop-up confirms it, and that step reads the selection again.
			Vector list = this.getPresentationTierContext().getSelectedRowIdList();
			if ((list == null) || (list.size() == 0)) {
				return new FrameworkMessage("delete error",
						"Please select a view to delete",
						0);
			}

			//
			// display the confirmation box
			//

			FrameworkMessage response = new FrameworkMessage();

			Action action = new Action();
			action.setName("test2");

			Target target = new Target();
			target.setType(TargetTypeType.POPUP);
			target.setContent("esm.popup.customview.confirm");
			action.setWindowName("deletecustomviewwindow");
			action.setWindowGeometry(
					"'width=500," + "height=450, resizable=" + "yes'");
			action.setTarget(target);

			response.setAction(action);

			return response;
		}

		if ("okAction".equals(this.ctx.getActionName())) {

			System.out.println ("*******'m here.");
			// The delete job runs on the first selected row's id. Success (type 1) turns into a
			// reload of the current page; any other message is passed on unchanged.
			FrameworkMessage m = (FrameworkMessage) new HandleDelphi() {
				public Object run() throws Exception {
					FrameworkContext ctx = getPresentationTierContext();

					Vector list = ctx.getSelectedRowIdList();
					if ((list == null) || (list.size() == 0)) {
						return new FrameworkMessage("delete error",
								"Please select a view to delete",
								0);
					}

					final String param = list.elementAt(0).toString();

					FrameworkMessage rc = callJob(ctx,
							UIPacker.deleteCustomView(param));

					if (rc.getMessageType() == 1) {
						return reloadCurrentPage(ctx);
					} else {
						return rc;
					}
				}
			}.doIt();

			Action action = new Action();
			action.setName("CloseWindow");

			Target target = new Target();
			// Type 0 leaves the pop-up open on its page to show the error; any other type closes
			// it and reloads the page that opened it.
			if (m.getMessageType() == 0) {
				// it was an error, so we do not refresh, display is good
				target.setType(TargetTypeType.PAGE);
			} else {
				target.setType(TargetTypeType.CLOSEANDRELOAD);
			}

			action.setTarget(target);

			m.setAction(action);

			System.out.println ("*****end of method.");
			return m;
		}

		if ("esm.button.save".equals(this.ctx.getActionName())) {

			return (FrameworkMessage)  new HandleDelphi() {
				public Object run() throws Exception {
					// Name and columns are checked before any job is built, so an invalid form
					// never reaches the job.
					FrameworkMessage rc = validate(
							ESMCustomViewDetailsModelBean.this.getS("viewName"),
							ESMCustomViewDetailsModelBean.this.getAttributes());
					if (rc != null) {
						return rc;
					}

					// this is the same job structure, unfortunately there
					//   is a little difference in naming 
					HashMap h = UIPacker.changeCustomViewJob(
							ESMCustomViewDetailsModelBean.this.editViewName,
							ESMCustomViewDetailsModelBean.this.getS("viewName"),
							ESMCustomViewDetailsModelBean.this.getS("viewDescription"),
							ESMCustomViewDetailsModelBean.this.getS("type"),
							ESMCustomViewDetailsModelBean.this.getB("default"),
							ESMCustomViewDetailsModelBean.this.getColumnAliases(
									ESMCustomViewDetailsModelBean.this.getAttributes())
					);

					// add the filter settings to the job
					ESMCustomViewDetailsModelBean.this.fcAdd(h);

					String[] sc =
							ESMCustomViewDetailsModelBean.this.getColumnAliases(
									(String[])ESMCustomViewDetailsModelBean.this.ctx.get("cvd.sortColumns")
							);
					String[] so =
							(String[])ESMCustomViewDetailsModelBean.this.ctx.get("cvd.sortOrder");

					String[] shown =
							ESMCustomViewDetailsModelBean.this.getColumnAliases(
									ESMCustomViewDetailsModelBean.this.getAttributes());

					// Sort slots are matched to orders by index. Empty slots are skipped, as are
					// sorts on columns no longer shown, so removing a column from the layout
					// silently drops its sort.
					for (int i = 0; i < sc.length; i++) {

						if (ESMUIHelper.isEmpty(sc[i])) {
							continue;
						}

						// we need to ignore sort requests on columns that
						//   were removed
						boolean found = false;

						for (int j = 0; j < shown.length; j++) {
							if (shown[j].equals(sc[i])) {
								found = true;
								break;
							}
						}

						if (! found) {
							continue;
						}

						// The order strings are upper or lower case ("a" or "A" from the page), so
						// they are lower-cased before being compared with "a".
						UIPacker.addSort(h, sc[i], "a".equals(so[i].toLowerCase()));
					}


					FrameworkMessage m2 = ESMCustomViewDetailsModelBean.this.callJob(
							ESMCustomViewDetailsModelBean.this.getPresentationTierContext(),
							h);
					if (m2.getMessageType() != 1) {
						return m2;
					}

					// success

					if (ESMCustomViewDetailsModelBean.this.editViewName != null) {
						UID id = new UID(
								ESMCustomViewDetailsModelBean.this.ctx.getSessionID(),
								"esm.page.reportsummary",
								ESMCustomViewDetailsModelBean.this.getS("type"),
								4, ESMCustomViewDetailsModelBean.this.editViewName);

						DataHelper.getDataHelper().closeSession(id);
					}

					return ESMCustomViewDetailsModelBean.this.sendToPage(
							ESMCustomViewDetailsModelBean.this.ctx,
							"esm.page.othersummary");
				}
			}.doIt();
		}

		if ("esm.button.test".equals(this.ctx.getActionName())) {

			// Same validation as save, done before the query is built, so an invalid form gets a
			// message and no pop-up.
			FrameworkMessage rc = validate(
					this.getS("viewName"),
					this.getAttributes());
			if (rc != null) {
				return rc;
			}

			new HandleDelphiVoid() {

				public void run() throws Exception {

					String name = ESMCustomViewDetailsModelBean.this.getS("viewName");
					String description = ESMCustomViewDetailsModelBean.this.getS("viewDescritpion");
					String clazz = ESMCustomViewDetailsModelBean.this.getS("type");
					Boolean defaultView = ESMCustomViewDetailsModelBean.this.getB("default");

					String[] cols = ESMCustomViewDetailsModelBean.this.getColumnAliases(
							ESMCustomViewDetailsModelBean.this.getAttributes());

					// really want this to be an interface in the bean..
					QueryManager y = new QueryManager(delphi);
					// The test query is built in memory from the class, the name and the column
					// aliases; nothing is saved.
					RM_UIQuery q = y.makeViewLike(clazz, name, cols);

					q.setName(name);

					ESMCustomViewDetailsModelBean.this.fcAdd(q);

					String[] sc = ESMCustomViewDetailsModelBean.this.getColumnAliases(
							(String[])ESMCustomViewDetailsModelBean.this.ctx.get("cvd.sortColumns")
					);
					String[] so = (String[])ESMCustomViewDetailsModelBean.this.ctx.get("cvd.sortOrder");

					for (int i = 0; i < sc.length; i++) {

						if (ESMUIHelper.isEmpty(sc[i])) {
							continue;
						}

						// we need to ignore sort requests on columns that
						//   were removed
						RM_Column columns[] = q.getColumns();
						boolean found = false;

						for (int j = 0; j < columns.length; j++) {
							if (columns[j].getColumnAlias().equals(sc[i])) {
								found = true;
								break;
							}
						}

						if (! found) {
							continue;
						}

						// The sort's position is the slot index i, so gaps left by skipped slots
						// stay in the numbering; the direction is the first letter of the
						// lower-cased order.
						q.addSort(sc[i], i,
								so[i].toLowerCase().charAt(0));
					}

					QueryEngine.executeQuery(q,
							3,
							"", false, 10, 0);

					// keep a copy for the purposes of the form..
					ESMCustomViewDetailsModelBean.this.ctx.put("searchQueryBean", q);
				}
			}.doIt();

			// Type 1 marks success; the message only carries the action that opens the results
			// pop-up.
			FrameworkMessage m = new FrameworkMessage("unseen", "unseen", 1);
			Action action = new Action();
			action.setSyncOnDisplay(false);
			action.setName("TestPopUp");
			action.setWindowName("TestPopUp");
			action.setWindowGeometry(
					"'width=700, height=500, menubar=no,toolbar=no, "
					+ "resizable=yes, scrollbars=yes'");

			Target target = new Target();
			action.setTarget(target);
			action.setWindowName ("Test");
			target.setType(TargetTypeType.POPUP);
			target.setContent(WINDOW_TARGET);

			m.setAction(action);

			return m;
		}

		// the next phase of the wizard..
		if (this.fcIsFilterAction()) {

			//
			// process,
			//   then check if the design has to be cleared because the
			//   class changed..
			//
			boolean clearDesign = this.fcIsAssetChange();

			FrameworkMessage rc = this.fcExecuteAction();

			// A new asset class is kept as the bean's type, which the menu shows when the page is
			// drawn again without a post (after the column wizard or a pop-up reloads it); it makes
			// the chosen columns and sorts meaningless, so they are cleared and the available
			// columns reloaded for the new class.
			if (clearDesign) {
				// The posted type is copied into the bean, so the menu shows it when the page is
				// drawn again.
				this.bPut("type", this.getS("type"));
				// clear the rest of the design
				this.ctx.put("cvd.selectedColumns", new ArrayList());
				this.ctx.put("cvd.selectedColumnsVal", new ArrayList());
				this.ctx.put("cvd.sortColumns", new String[] {"", "", ""});
				this.ctx.put("cvd.sortOrder", new String[] {"a", "a", "a"});
				this.ctx.put("cvd.availableColumns",
						this.newArrayList(this.fcGetAvailableColumns()));
			}

			return rc;
		}


		return new FrameworkMessage(
				"unknown action", this.ctx.getActionName(),
				0);
	}

	/**
	 * Collects every error at once, so a missing name and an empty layout are both reported;
	 * returns null when the form is valid.
	 */
	public FrameworkMessage validate(String name, String[] cols) {


		ValidationException ve = new ValidationException("");

		if (ESMUIHelper.isEmpty(name)) {
			ve.addValidationError("name", "A name is required");
		}

		if (cols.length == 0) {
			ve.addValidationError("Layout", "A layout is required");
		}

		if (! ve.getValidationErrors().isEmpty()) {
			return validation2UIMsg(ve);
		}

		return null;
	}



	// -----------------------------------------------------
	// Convinience Methods
	// -----------------------------------------------------

	String[] getAttributes() {

		// Reads the list seeded by getConfigSectionLayout or the filter branch of executeAction;
		// the values are column display names, in chosen order.
		ArrayList a = (ArrayList)this.ctx.get("cvd.selectedColumnsVal");

		String[] r = new String[a.size()];

		a.toArray(r);

		return r;
	}

	/**
	 * Only the exact string "True" counts as true. A missing key or any other value gives FALSE,
	 * as an unticked checkbox does.
	 */
	Boolean getB(String x) {
		Map a = this.ctx.getConfigSectionComponentMap();
		Map b = (Map) a.get("filter");		// this should be a constant
		Object c = b.get(x);

		if ("True".equals(c)) {
			return Boolean.TRUE;
		}

		return Boolean.FALSE;
	}

	/**
	 * Reads a posted value from the "filter" component map; a missing key gives null.
	 */
	String getS(String x) {
		return (String)((HashMap)this.getPresentationTierContext().getConfigSectionComponentMap()
				.get("filter")).get(x);
	}

	/**
	 * One row: a separator, then test and save, both sent to this bean as service actions, with
	 * cancel between them going to the summary page.
	 */
	void addButtons(final Layout l) {
		Row r;
		r = this.newRow(l);

		this.newSeparator(r,4);

		// the "test" button, should show the results
		this.newButtonService(r, "esm.button.test");
		this.newButtonPage(r, "esm.button.cancel",
				"esm.page.othersummary");
		this.newButtonService(r, "esm.button.save");
	}

	/**
	 * One row for each of the three slots: the prompt, then "----" for an empty slot, or the
	 * column name and an ascending or descending label. For example, columns {"Name", "", ""} with
	 * orders {"A", "a", "a"} give "Name" ascending in the first row and "----" in the other two.
	 */
	void addSorts(final Layout l) {

		final String[] prompts =
				{"esm.wizard.customLayout.selectSort.firstSortLabel",
						"esm.wizard.customLayout.selectSort.secondSortLabel",
						"esm.wizard.customLayout.selectSort.thirdSortLabel"};

		Row r;

		String[] sc = (String[])this.ctx.get("cvd.sortColumns");
		String[] so = (String[])this.ctx.get("cvd.sortOrder");

		for (int i = 0; i < 3; i++) {
			r = this.newRow(l);
			this.newTmpLabel(r, prompts[i]);

			if (ESMUIHelper.isEmpty(sc[i])) {
				this.newTmpLabel(r, "----");
			} else {
				this.newTmpLabel(r, sc[i]);
				if ("a".equalsIgnoreCase(so[i])) {
					this.newTmpLabel(r, "esm.common.sortDirection.ascending");
				} else {
					this.newTmpLabel(r, "esm.common.sortDirection.descending");
				}

			}
		}
	}

	/**
	 * Relies on the available columns and fs.getColumnLabels() being parallel by index: the label
	 * at the index of the matching display name is returned, or "" when none matches.
	 */
	private String getColumnAliasFor(String display)
			throws ModelBeanException {

		String[] a = this.fcGetAvailableColumns();

		for (int i = 0; i < a.length; i++) {
			if (display.equals(a[i])) {
				return this.fs.getColumnLabels()[i];
			}
		}

		return "";
	}

	/**
	 * Maps each display name to the alias at the same index as its label. Names with no matching
	 * label are dropped, so the result can be shorter than the input: {"Name", "Bogus"} gives one
	 * alias, and empty sort slots usually give none.
	 */
	private String[] getColumnAliases(String[] columns) {
		ArrayList a = new ArrayList();

		for (int i = 0; i < columns.length; i++) {
			// scan the list of columns..

			String[] aliases = this.getColumnAliases();
			String[] labels = this.getColumnLabels();

			for (int j = 0; j < aliases.length; j++) {
				// scan the labels
				if (columns[i].equals(labels[j])) {
					// i'm the 'j'th label. give the 'j'th alias back
					a.add(aliases[j]);
					break;
				}
			}
		}
		return (String[])a.toArray(new String[0]);
	}

	/**
	 * The display name of a column alias; the empty string when no available column has the alias.
	 */
	private String getDisplayNameFor(String c) throws ModelBeanException {
		// The alias list and fs.getColumnLabels() are read as parallel arrays: a match at index i
		// returns label i.
		String a[] = this.getColumnAliases();

		// lookup columns to get displays..
		for (int i = 0; i < a.length; i++) {
			if (c.equals(a[i])) {
				return this.fs.getColumnLabels()[i];
			}
		}

		return "";
	}

	/**
	 * The asset type name is both the option's value and its label, so the selection check in
	 * getProperty compares it directly with the bean's "type".
	 */
	private Option _createOption(String value) {
		Option option = new Option();
		option.setValue(value);
		option.setLabel(value);
		return option;
	}


	/**
	 * Copies the array into a new list in the same order, so "cvd.availableColumns" holds its own
	 * list rather than the array the filter control returned.
	 */
	private ArrayList newArrayList(String[] src) {
		ArrayList t = new ArrayList();
		for (int i = 0; i < src.length; i++) {
			t.add(src[i]);
		}
		return t;
	}

}

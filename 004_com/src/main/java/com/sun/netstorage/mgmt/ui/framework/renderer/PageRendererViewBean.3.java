package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.ui.framework.ModelProperty;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.MappingFactory;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.TableModelCreationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.types.TableCategory;
import com.sun.netstorage.mgmt.ui.model.ActionTableModel;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import java.lang.reflect.Method;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import javax.servlet.http.HttpSession;

public class PageRendererViewBean
    extends ViewBeanBase
    implements CCNodeEventHandlerInterface, FrameworkConstants {

  private HashMap tableErrors = new HashMap();
  private String baseResourceBundleName = null;
  private Hashtable tableMappings = new Hashtable();
  private Hashtable modelMappings = new Hashtable();

  private Hashtable propertyModels = new Hashtable();
  private Hashtable errorModels = new Hashtable();

  private Hashtable tableModelBeans = new Hashtable();  // model beans for tables


  private String navigationID = null;

  static Class class$java$lang$String;

  /**
   * Builds the table model for the named table, binding its model bean
   * and recording any errors for the table
   */

  private CCActionTableModel createTableModelForName(String
      tableName, PresentationPage page) {

    String sessionId = getRequestContext().getRequest().
        getSession().getId();
    HttpSession session = getRequestContext().getRequest().
        getSession();

    CCActionTableModel tableModel = null;
    Object modelBean = null;

    // Selected asset id
    String assetID = (String) getPageSessionAttribute("esm.selected.asset.id");

    FrameworkContext frameworkContext = (FrameworkContext) session.
        getAttribute(navigationID);

    // Assumes a Table is registered under tableName; otherwise the getModelReference or getType
    // call below throws NullPointerException.
    Table table = (Table) tableMappings.get(tableName);

    // A bean already cached for this table skips bean lookup and property setting altogether, so
    // model properties are applied only when the bean is first resolved.
    modelBean = tableModelBeans.get(tableName);

    if (modelBean == null) {

      // Get the bean name
      String modelReference = table.getModelReference();

      // No beans used for this table?
      if ((modelReference == null) ||
          (modelReference.equals(""))) {

        // Nothing to bind

      } else {

        // The reference is read as "<beanId>.<method>..."; a reference without a dot makes the
        // second nextToken throw NoSuchElementException, which nothing here catches.
        StringTokenizer st = new StringTokenizer(modelReference, ".");

        // Get the model bean id
        String modelBeanID = st.nextToken();

        // Skip the bean method part of the reference
        st.nextToken();

        // Get the bean instance
        modelBean = getScopedBeanInstanceFromModelReference(
            modelReference, page);

        // No bean found?
        if (modelBean == null) {

          SubstitutionStringInfo substitutionInfo =
              new SubstitutionStringInfo();

          substitutionInfo.setBundleKey("esm.framework.unknown.error.detail");

          String[] arguments = new String[3];

          arguments[0] = modelBeanID;
          arguments[1] = tableName;
          arguments[2] = modelReference;

          substitutionInfo.setArguments(arguments);

          appendTableError(tableName,
              FrameworkUtils.translate(substitutionInfo,
                  baseResourceBundleName,
                  getRequestContext().
                  getRequest().getLocale()));

          CCActionTableModel errorTableModel =
              MappingFactory.createErrorTableModel(tableName,
                  "No bean instance found for table " + tableName);

          errorTableModel.registerChildren(this);

          // The marker value is never read here; only the presence of tableName as a key is
          // recorded.
          errorModels.put(tableName, new Object());

          modelMappings.put(tableName, errorTableModel);

          return errorTableModel;

        } else { // Set the model properties

          // Any properties ?
          ModelProperty mps[] = table.getModelProperty();

          String setterMethodName = null;

          for (int ii = 0; ii < mps.length; ii++) {

            // Set the property through its setter

            String propName = mps[ii].getName();
            String propValue = mps[ii].getValue();

            // Builds a JavaBean-style setter name, e.g. property "rowCount" gives "setRowCount".
            // An empty property name makes substring(0, 1) throw.
            setterMethodName = "set" +
                propName.substring(0, 1).toUpperCase() +
                propName.substring(1, propName.length());

            try {

              // Only a public setter taking exactly one String parameter is found; a setter
              // declared with any other parameter type ends up in the catch below.
              Method setMethod = modelBean.getClass().
                  getMethod(setterMethodName,
                      new Class[] {
                      class$java$lang$String == null ?
                      (class$java$lang$String =
                      class$ ("java.lang.String")) : class$java$lang$String
                      }
                      );

              setMethod.invoke(modelBean,
                  new String[] {
                  propValue
              });

            } catch (Exception e) {

              // The setter could not be called or failed

              String errString = null;

              // Method.invoke wraps an exception thrown by the setter itself in
              // InvocationTargetException, so the setter's own exception is reached through
              // getCause.
              Throwable cause = e.getCause();

              // Special handling for model bean exception
              if (cause != null) {

                if (cause instanceof ModelBeanException) {

                  errString = FrameworkUtils.handleModelBeanError((
                      ModelBeanException) cause, this, modelBean);

                  // A SEVERE model bean error stops all further setters and returns null without
                  // recording a mapping in modelMappings; the caller treats the null as a failed
                  // table.
                  if (((ModelBeanException) cause).getSeverity() ==
                      ModelBeanException.Severity.SEVERE) {

                    // Return a null table which will cause the model for
                    // this table to be processed as a failure
                    return null;

                  }

                }

              }

              // Otherwise use a localized bean error

              if (errString == null) {

                errString = FrameworkUtils.
                    getLocalizedBeanError(e, baseResourceBundleName,
                    this, setterMethodName, modelBeanID);

              }

              // Non-severe setter failures are collected and the loop goes on with the remaining
              // properties, so one table can gather several errors.
              appendTableError(tableName, errString);

            }

          }

        }


      }

    }

    // Get sorting - pagination - multiple selection of table from view

    TableCategory[] tableCategories = table.getType();

    boolean isPropertyTable = false;

    boolean isMultipleSelect = false;
    boolean isSelect = false;

    // Set sort
    boolean showAdvancedSortingIcon = true;

    // Later categories override earlier ones, so when both 4 and 5 are listed the last one decides
    // the sorting icon. Categories 0 and 1 both mark a property table.
    for (int ii = 0; ii < tableCategories.length; ii++) {

      switch (tableCategories[ii].getType()) {

        // Property table
        case 0:
        case 1: {

          isPropertyTable = true;
          break;

        }
        // Table without sorting
        case 5: {

          showAdvancedSortingIcon = false;

          break;

        }
        // Table with the sort heading
        case 4: {

          showAdvancedSortingIcon = true;

          break;

        }

        // Single select table
        case 3: {

          isSelect = true;

          break;

        }

        // Multiple select table
        case 6: {

          isMultipleSelect = true;
          isSelect = true;

          break;

        }

      }

    }

    boolean isFirstEntry = false;

    try {

      // A missing or non-numeric "page" attribute marks the first entry to the page; null also
      // raises NumberFormatException from parseInt.
      Integer.parseInt((String) getPageSessionAttribute("page"));

    } catch (NumberFormatException nfe) {

      isFirstEntry = true;

    }

    // Get the unique page session attribute for this table
    String pgSessionName = page.getPageName() + "." + tableName;

    try {

      // Distinguish between property table and multi table
      if (isPropertyTable) {

        tableModel = ActionTableModel.
            getPropertyTableModel(modelBean, table);

        // A property table shows all of its rows on one page, so its page size equals its row
        // count and pagination and sorting controls are hidden.
        tableModel.setMaxRows(tableModel.getNumRows());

        tableModel.setShowPaginationControls(false);
        tableModel.setShowPaginationIcon(false);
        tableModel.setShowAdvancedSortingIcon(false);

        // Track property table models
        propertyModels.put(tableName, new Object());

      } else {

        // Obtain the unique id for this table, creating one if needed

        UID uid = (UID) getPageSessionAttribute(pgSessionName);

        if (uid == null) {

          uid = new UID();
          setPageSessionAttribute(pgSessionName, uid);

        }

        // Get previous table layout if it exists

        Object tableLayoutObj =
            session.getAttribute(uid.toString() + "tableLayout");

        TableLayout tableLayout = null;

        if (tableLayoutObj != null) {

          tableLayout = (TableLayout) tableLayoutObj;

        }

        ActionTableModel actionTableModel = null;

        tableModel = ActionTableModel.getActionTableModel(page,
            modelBean, table, getRequestContext().getRequest());

        // Store the button action map for this table
        session.setAttribute(table.getName() + "." + getNavigationID(),
            ((ActionTableModel) tableModel).getButtonActionMap());

        // Any stored layout is removed once the model is built, so it is consumed a single time.
        session.removeAttribute(uid.toString() + "tableLayout");

        // Set the model and bean name and session
        actionTableModel = (ActionTableModel) tableModel;

        actionTableModel.setBeanInstance(modelBean);

        actionTableModel.setTableName(tableName);

        actionTableModel.setSessionID(sessionId);

        actionTableModel.setFrameworkContext(
            getCurrentFrameworkContext());

        // Non-property tables page at 25 rows.
        tableModel.setMaxRows(25);

        if (isSelect) {

          tableModel.setSelectionType(isMultipleSelect ? "multiple" : "single");

        }

        // Set the selectable for table

        tableModel.setShowSelectionIcons(isSelect);

        // Set the sort icon

        tableModel.setShowAdvancedSortingIcon(showAdvancedSortingIcon);

        actionTableModel.setUid(uid);

        if (session != null) {

          // Row ids stored under "<uid>rowIds" are reattached so the rebuilt model sees the
          // previous request's rows.
          ArrayList rowIdList = (ArrayList) session.getAttribute(uid.toString() + "rowIds");

          if (rowIdList != null) {

            actionTableModel.setRowIdList(rowIdList);

          }

        }

      }

      // Register the CCActionModel children

      tableModel.registerChildren(this);

      // If first entry and not a property table
      if ((isFirstEntry) && (!isPropertyTable)) {

        // Processing first entry
        tableModel.setPage(1);

      }

    } catch (TableModelCreationException e) {

      // On creation failure an error table model replaces the normal one and is still stored and
      // returned, so the caller always receives a model here.
      tableModel = MappingFactory.createErrorTableModel(tableName,
          e.getMessage());

      tableModel.registerChildren(this);

      errorModels.put(tableName, new Object());

      // A detailed error is appended only when the exception has a cause; otherwise only the error
      // model's message is shown.
      if (e.getCause() != null) {

        String errorMessage = null;

        if (e.getCause() instanceof ModelBeanException) {

          errorMessage = FrameworkUtils.
              handleModelBeanError((ModelBeanException) e.getCause(),
              this, e.getModelBean());

        } else {

          errorMessage =
              FrameworkUtils.getLocalizedBeanError((Exception) e.getCause(),
              baseResourceBundleName, this, e.getBeanMethodName(),
              e.getModelBeanID());

        }

        appendTableError(tableName, errorMessage);

      }

    }

    modelMappings.put(tableName, tableModel);

    return tableModel;

  }

  /**
   * Append the error message to the current table's list
   * of table errors
   */

   private void appendTableError(String tableName, String errorMessage) {

    // Errors accumulate per table in insertion order; the list is created on the first error for
    // that table.
    ArrayList list = (ArrayList)
        tableErrors.get(tableName);

    if (list == null) {

      list = new ArrayList();

      tableErrors.put(tableName, list);

    }

    list.add(errorMessage);

  }

}

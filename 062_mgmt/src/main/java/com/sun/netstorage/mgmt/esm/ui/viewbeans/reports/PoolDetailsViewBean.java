/*
 * Builds the storage pool details page with two action tables. Each table model is loaded from an
 * XML table descriptor when the page is built, and initModel then writes its column headings.
 * subRegisterChildren declares the alert, action combo box, both tables and a static text, with
 * each model registering its own children, and subCreateChild creates views by name, passing
 * unknown names to the report model and then the details model. On each display populateModel
 * fills both tables with fixed rows, taking only the pool name from the context action, and the
 * alert summary shows the context and parsed action.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.ComboBox;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 *	"Pool Details" page.
 */
public final class PoolDetailsViewBean extends UIMastHeadViewBeanBase {
    //--------------------------------------------------------------------------
    // Page/Pane Instance Constants
    //--------------------------------------------------------------------------

    /**
     *   The name of this page/pane.
     *   This value is used for navigational purposes.
     */
    public static final String PAGE_NAME = "PoolDetails";

    /**
     *   The URL of the display JSP for this page/pane.
     *   This value is used for navigational purposes.
     */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/PoolDetails.jsp";


    //--------------------------------------------------------------------------
    // Page/Pane Child Constants
    //--------------------------------------------------------------------------

    /**
     * Child: Alert.
     */
    public static final String CHILD_ALERT = "Alert";

    /**
     * Child: Static Text Field.
     */
    public static final String CHILD_STATIC_TEXT = "StaticText";

    /**
     * Child: Static Text Field.
     */
    public static final String CHILD_DETAILS_TEXT = "DetailsText";

    /**
     * Child: Static Text Field.
     */
    public static final String CHILD_SUBREPORTS_TEXT = "SubreportsText";

    /**
     * Child: Details Table
     */
    public static final String CHILD_DETAILS_TABLE = "PoolDetailsTable";

    /**
     * Child: Report Table
     */
    public static final String CHILD_REPORT_TABLE = "ReportTable";

    /**
     * Child: PageAction ComboBox.
     */
    public static final String CHILD_PAGE_ACTION_COMBO = "PageActionCombo";


    //--------------------------------------------------------------------------
    // Table models
    //--------------------------------------------------------------------------

    /**
     * Model for details table
     */
    private CCActionTableModel detailsModel =
        new CCActionTableModel(RequestManager.getRequestContext().getServletContext(),
                "/xml/table/PoolDetailsTable.xml"
            );


    /**
     * Model for sub-report table
     */
    private CCActionTableModel reportModel =
        new CCActionTableModel(RequestManager.getRequestContext().getServletContext(),
                "/xml/table/PoolDetailsReportTable.xml"
            );

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    /**
     *	Constructor.
     */
    public PoolDetailsViewBean() {

        // The two models are field initializers, so they are built after this super call returns
        // and before initModel uses them; both read the servlet context through RequestManager's
        // current request context.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        initModel();
    }



    //--------------------------------------------------------------------------
    // Initialization methods
    //--------------------------------------------------------------------------

    /**
     * Fills the column headings of both table models.
     */
    private void initModel() {
        //----------------------------------------------------------------------
        // Fill "Subreports on Pool" table with headings
        //----------------------------------------------------------------------
        final String[] reportHeadings = {
            "Type (LUNs)",
            "Alarm (Icon,severity, (#)",
            "Quantity"
        };

        // Heading keys come from the index, so the three report headings go to Col0, Col1 and
        // Col2, and a fourth heading would add Col3.
        for (int i = 0; i < reportHeadings.length; i++) {
            reportModel.setActionValue
                (new StringBuffer().append("Col").append(i).toString(),
                 reportHeadings[i]);
        }


        //----------------------------------------------------------------------
        // Fill "Storage Pool Details" table with headings
        //----------------------------------------------------------------------

        final String[] detailsHeadings = {
            "Property",
            "Value"
        };

        // Same scheme with a Details- prefix, giving Details-Col0 and Details-Col1, so the two
        // models use separate key names.
        for (int i = 0; i < detailsHeadings.length; i++) {
            detailsModel.setActionValue
                (new StringBuffer().append("Details-Col").append(i).toString(),
                 detailsHeadings[i]);
        }
    }


    /**
     * Register expectation for child views.
     * @see com.iplanet.jato.view.ViewBeanBase#registerChildren
     */
    protected final void subRegisterChildren() {
        // ---- standard, stable children ----
        registerChild(CHILD_ALERT, alertInlineClass == null
                ?
                alertInlineClass = lookupClass("com.sun.web.ui.view.alert.CCAlertInline")
                :
                alertInlineClass);
        // Each Class is looked up once, kept in a static field shared by all instances and reused
        // by later registrations.
        registerChild(CHILD_PAGE_ACTION_COMBO, comboBoxClass == null
                ?
                comboBoxClass = lookupClass("com.iplanet.jato.view.html.ComboBox")
                :
                comboBoxClass);
                
        // Registering the DetailsTable
        registerChild(CHILD_DETAILS_TABLE, actionTableClass == null
                ?
                actionTableClass = lookupClass("com.sun.web.ui.view.table.CCActionTable")
                :
                actionTableClass); 
        // After declaring the table child, the model registers its own children on this view,
        // which lets subCreateChild hand those names to detailsModel.createChild.
        detailsModel.registerChildren(this);
                
                
        // actionTableClass was already set by the details-table registration just above, so this
        // ternary reuses it.
        registerChild(CHILD_REPORT_TABLE, actionTableClass == null
                ?
                actionTableClass = lookupClass("com.sun.web.ui.view.table.CCActionTable")
                :
                actionTableClass); 
        reportModel.registerChildren(this);
                

        // ---- static text fields, etc. up to end of page ----
        registerChild(CHILD_STATIC_TEXT, staticTextFieldClass == null
                ?
                staticTextFieldClass = lookupClass("com.iplanet.jato.view.html.StaticTextField")
                :
                staticTextFieldClass);
    }

    /**
     * Child creation entry point.
     * @return the child view reference, or <code>null</code> for unknown children
     */
    protected final View subCreateChild(String name) {
        // The assert runs only with assertions enabled; otherwise a null name fails at the first
        // equals call and the NullPointerException handler turns it into an
        // IllegalArgumentException.
        assert name != null : "name supplied to subCreateChild is null";
        try {
            //----------------------------------------------------------------------
            // Child creator methods
            //----------------------------------------------------------------------


            // ---- alerts are created should always be created; only type is set here ----
            if (name.equals(CHILD_ALERT)) {
                final CCAlertInline child = new CCAlertInline(this, name, null);
                child.setValue("info");
                return child;
            }


            // ---- simple, stable children ----
            if (name.equals(CHILD_STATIC_TEXT)) {
                // Because CHILD_STATIC_TEXT is matched here with an empty-string value, the
                // combined check further down only ever creates SubreportsText and DetailsText,
                // each with a null value.
                final StaticTextField child = new StaticTextField(this, name, "");
                return child;
            }


            // ---- page-level ComboBox in upper-right corner ----
            if (name.equals(CHILD_PAGE_ACTION_COMBO)) {
                final ComboBox child = new ComboBox(this, name, null);

                // Options are inserted at fixed positions 0, 1 and 2, so the placeholder entry is
                // first in the list.
                final OptionList pageComboOptions = new OptionList();
                final Option option1 = new Option("-- Select Action --", 
                                                 "actions.placeholder");
                pageComboOptions.add(0, option1);
                final Option option2 = new Option("Create LUN", 
                                                 "CreatePoolsWizard");
                pageComboOptions.add(1, option2);
                final Option option3 = new Option("Delete", 
                                                 "Delete LUN");
                pageComboOptions.add(2, option3);
                        
                child.setOptions(pageComboOptions);
                return child;
            }

            // ---- tables ----
            if (name.equals(CHILD_REPORT_TABLE)) {
                // Each table view is bound to the model built at construction, so the rows
                // populateModel writes are the ones this table shows.
                final CCActionTable child = 
                new com.sun.web.ui.view.table.CCActionTable(this, 
                     reportModel, name);
                return child;
            }
            
            
            if (name.equals(CHILD_DETAILS_TABLE)) {
                final CCActionTable child = 
                new com.sun.web.ui.view.table.CCActionTable(this, 
                     detailsModel, name);
                return child;
            }                                                                        

            if (name.equals(CHILD_STATIC_TEXT) ||
                name.equals(CHILD_SUBREPORTS_TEXT) ||
                name.equals(CHILD_DETAILS_TEXT)) {
                final StaticTextField child = new StaticTextField(this, name, null);
                return child;
            }


            // Any other name is offered to the report model first and then to the details model,
            // so a name both support is built by the report model; names neither supports give
            // null.
            if ( reportModel.isChildSupported(name)) {
                return reportModel.createChild(this, name);
            } 
            
            if ( detailsModel.isChildSupported(name)) {
                return detailsModel.createChild(this, name);
            }
            

            // Must return null for unknown children
            return null;


            // ---- exception catching ----
        } catch (NullPointerException npe) {
            // Only a NullPointerException is translated: a null name becomes an
            // IllegalArgumentException, and any other null met while building a child is rethrown
            // as a new NullPointerException carrying the first one's text.
            if (name == null) throw new IllegalArgumentException
                ("WARNING: name supplied to subCreateChild is null");
            throw new NullPointerException
                ("WARNING: unexpected null in subCreateChild...possibly some problem " +
                 "creating a child view: " + npe);
        }
    }



    //--------------------------------------------------------------------------
    // Display methods
    //--------------------------------------------------------------------------

    /**
     *   beginDisplay
     *   Fills the tables and sets the alert summary.
     */
    public final void beginDisplay(DisplayEvent event) {

        // The base display runs first; then, on every display, both tables are filled and the
        // alert child fetched by name gets a summary made from the context string and the action
        // parsed with the selected rows.
        super.beginDisplay(event);

        populateModel();


        ((CCAlertInline) getChild(CHILD_ALERT)).setSummary("PoolDetails.alertPreface",
                new String[] {
                    getUIContextString() + "   " +
                    ActionDescriptor.getInstance(getUIContextAction(), getUIContextSelectedRows()).toString()
                }
            );
    }

    /**
     * prepareModelInSourceView
     */
    protected final void prepareModelInSourceView() {
    }


    //--------------------------------------------------------------------------
    // Action-handling methods
    //--------------------------------------------------------------------------

    /**
     * performAction
     */
    protected final void performAction(String action) {
        // This check also runs only with assertions enabled; a null action otherwise reaches the
        // log line and ActionDescriptor.getInstance unchanged.
        assert action != null : "Action supplied to performAction is null";
        System.out.println("      PoolDetailsView performs action '" + 
                            action + "'" + 
                            "\n          ...selected rows are " +
                            StringUtil.toCsv(getUIContextSelectedRows()) +
                            "\n          ...scope is " + getUIContextScope() +
                            "\n          ...overall context is: \n" + 
                            getUIContextString()
                          );

        // The descriptor is built from the action and the selected rows and used only for the log
        // line below; the method changes no page state.
        final ActionDescriptor ad =
            ActionDescriptor.getInstance(action, getUIContextSelectedRows());

        System.out.println("       Action components: " +
                           "\n          command: " + ad.getCommand() +
                           "\n          asset type: " + ad.getAssetType() +
                           "\n          asset ID: " + StringUtil.toCsv(ad.getAssetIdList())
                           );
    }


    //--------------------------------------------------------------------------
    // Utility methods
    //--------------------------------------------------------------------------


    /**
     * Populate the table models with sample values
     */
    private void populateModel() {


        // fill the sub-reports table
        final ArrayList list = new ArrayList();

        // Each record holds three cells in heading order: type, alarm text and quantity.
        list.add (new Object[] {
            new String ("Type-01"),
            new String ("ICON, Severity-1, 12367"),
            new String ("Quantity 10")
        });
        
        list.add (new Object[] {
            new String ("Type-02"),
            new String ("ICON, Severity-3, 12367"),
            new String ("Quantity 12")
        });
        
        list.add (new Object[] {
            new String ("Type-01"),
            new String ("ICON, Severity-5, 123243267"),
            new String ("Quantity 33")
        });
        
        list.add (new Object[] {
            new String ("Type-04"),
            new String ("ICON, Severity-1, 57677"),
            new String ("Quantity 10")
        });
        
        list.add (new Object[] {
            new String ("Type-03"),
            new String ("ICON, Severity-4, 13432367"),
            new String ("Quantity 15")
        });
        
        list.add (new Object[] {
            new String ("Type-02"),
            new String ("ICON, Severity-2, 14332367"),
            new String ("Quantity 1320")
        });
        
        // The first record is written without appendRow into the row the model is on, and each
        // later record first appends a row, so six records give five appendRow calls; setValue
        // writes Text0 to Text2 of the current row.
        for (int i = 0; i < list.size(); i++) {

            if (i != 0) {
                reportModel.appendRow();
            }

            final Object[] record = (Object[]) list.get(i);

            for (int k = 0; k < record.length; k++) {
                reportModel.setValue("Text" + k,
                                     record[k]);
            }
        }

        // the storage pool name is the last dot-separated token of the context action
        String selectedRow = getUIContextAction();
        
        // Only the last token survives the loop: for "reports.pools.Pool-07" poolName is Pool-07,
        // an action with no tokens leaves it empty, and a null action makes the StringTokenizer
        // constructor throw NullPointerException.
        StringTokenizer st = new StringTokenizer (selectedRow, ".");
        String poolName = "";
        while ( st.hasMoreTokens() ) {
            poolName = st.nextToken();
        }

        // fill the pool details table
        final ArrayList list1 = new ArrayList();        

        // Only this Name row depends on the request; the six property rows after it hold fixed
        // values.
        list1.add (new Object[] {
            new String ("Name"),
            poolName
        });
                
        list1.add (new Object[] {
            new String ("Type"),
            new String ("Type-01")
        });
        
        list1.add (new Object[] {
            new String ("Operational Status"),
            new String ("OS-01")
        });
        
        list1.add (new Object[] {
            new String ("Pool Status"),
            new String ("PS-01")
        });
        
        list1.add (new Object[] {
            new String ("Available Capacity"),
            new String ("500 GB")
        });
        
        list1.add (new Object[] {
            new String ("Pool ID"),
            new String ("1234798")
        });
                
        list1.add (new Object[] {
            new String ("Service Level"),
            new String ("level-01")
        });
                
        // Same append scheme as the report table, with Details-Text0 for the property and
        // Details-Text1 for its value; seven records give six appendRow calls.
        for (int i = 0; i < list1.size(); i++) {

            if (i != 0) {
                detailsModel.appendRow();
            }

            final Object[] record = (Object[]) list1.get(i);

            for (int k = 0; k < record.length; k++) {
                detailsModel.setValue("Details-Text" + k,
                                     record[k]);
            }
        }
    }

    /**
     * Get method parameter
     */
    private String getParameter(HttpServletRequest theReq, String theParam) {
        // Returns the first value given for the parameter, trimmed, or null when the request has
        // no such parameter; any further values are ignored.
        String localValue = null;
        String[] localValues = theReq.getParameterValues(theParam);
        if (localValues != null) {
            localValue = localValues[0];
            if (localValue != null) {
                localValue = localValue.trim();
            }
        }
        return localValue;
    }


    /**
     * Loads a class by name for child view registration.
     */
    static Class lookupClass(String className) {
        // The checked ClassNotFoundException becomes a NoClassDefFoundError carrying its message,
        // so the registration ternaries can call this without a throws clause and a missing view
        // class surfaces as an Error.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    //--------------------------------------------------------------------------
    // Cached classes for child view registration
    //--------------------------------------------------------------------------
    
    
    static Class alertInlineClass;
    /**
     * These fields start null and are filled by the registration ternaries; being static, a lookup
     * done for one page instance serves every later one.
     */
    static Class comboBoxClass;
    static Class actionTableClass;
    static Class staticTextFieldClass;
    static Class poolDetailsViewBeanClass;

}

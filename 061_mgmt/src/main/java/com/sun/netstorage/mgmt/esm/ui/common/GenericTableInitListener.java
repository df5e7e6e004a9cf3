package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;

/**
 * Table init listener that builds an RKActionTable from a parsed table XML
 * file and the values supplied by a TableDataHelperInterface.
 */

public class GenericTableInitListener extends AbstractTableInitListener
{
    /**
     * Parses the table XML file found under the servlet context and registers
     * the given TableListenerClient.
     */
    public GenericTableInitListener (
        ServletContext servletContext,
        String tableXmlFile,
        TableDataHelperInterface dataHelper,
        TableListenerClient tableListenerClient)
    {
        // The client is set before init so it is in place before any model is populated; init
        // itself only parses and does not call the client.
        super (servletContext);
        this.tableXmlFile = tableXmlFile;
        setTableListenerClient (tableListenerClient);
        // getRealPath may return null when the context cannot map the path to a file, in which
        // case init throws.
        init (servletContext.getRealPath (tableXmlFile), dataHelper);
    }

    /**
     * Convenience Constructor.  This constructor builds a TableXmlObject prior to
     * initializing the View by parsing the file identified by the tableXmlFile
     * parameter, resolved against the servlet context.
     *
     * @param servletContext servletContext
     */
    public GenericTableInitListener (
        ServletContext servletContext,
        String tableXmlFile,
        TableDataHelperInterface dataHelper)
    {
        super (servletContext);
        this.tableXmlFile = tableXmlFile;
        init (servletContext.getRealPath (tableXmlFile), dataHelper);
    }
    
    /**
     * Parses the table XML file at the given path.
     * @param pathname
     * @param dataHelper
     */
    public GenericTableInitListener (String pathname,
        TableDataHelperInterface dataHelper)
    {
        // This constructor skips the servletContext superclass constructor, so tableXmlFile stays
        // null for any model built later by initTableModel.
        init (pathname, dataHelper);
    }

    public void setTableListenerClient (TableListenerClient tableListenerClient)
    {
        this.tableListenerClient = tableListenerClient;
        isTableListenerClient = true;
    }
    
    /**
     * Only pathname is checked; a null dataHelper is accepted here, and populateModel then returns
     * false with an empty key array.
     */
    public void init (String pathname, TableDataHelperInterface dataHelper)
    {
        if (pathname == null)
        {
            throw new ApplicationErrorException (new IllegalArgumentException
                (new StringBuffer().append("Input args must be non-null: \n")
                    .append("    pathname=").append(pathname).append("\n")
                    .append("    dataHelper=").append(dataHelper).toString()));
        }

        this.dataHelper = dataHelper;

        TableXmlParser txp = new TableXmlParser ();
        // Replaces the empty TableXmlObject from the field initializer, so the lists read later
        // come from the parsed file.
        txo = txp.parse (pathname);
    }

    /**
     * Sets the TableDataHelper and populates the model again.
     */
    public void setTableDataHelper (TableDataHelperInterface dataHelper)
    {
        this.dataHelper = dataHelper;
        // Rebuilds the rows from the new helper rather than waiting for the next view creation.
        populateModel ();
    }

    // The view class is looked up by name once and then cached.
    protected final Class getViewClass ()
    {
        // The lookup result is cached in a static field shared by all instances; two threads may
        // both perform the lookup, which only repeats the same work.
        return rkActionTableClass == null ?
                (rkActionTableClass = classForName (
                "com.sun.netstorage.mgmt.esm.ui.view.RKActionTable")) :
                    rkActionTableClass;
    }

    // Creates the RKActionTable view for the given view bean.
    protected final View getViewInstance (RequestHandlingViewBase viewBean)
    {
        if (viewBean == null)
        {
            throw new ApplicationErrorException (new IllegalArgumentException
                (new StringBuffer().append("Input args must be non-null: \n")
                    .append("viewBean=").append(viewBean).toString()));
        }

        // The cast requires tableModel to be an RKActionTableModel, which initTableModel always
        // creates.
        return new RKActionTable (viewBean, (RKActionTableModel) tableModel, name);
    }

    public final String getTableModelValue (String ccName)
    {
        if (ccName == null)
        {
            throw new ApplicationErrorException (new IllegalArgumentException
                (new StringBuffer().append("Input args must be non-null: \n")
                    .append("ccName=").append(ccName).toString()));
        }

        // The model value is cast to String, so a non-String value for this name raises
        // ClassCastException.
        return (String) tableModel.getValue (ccName);
    }

    /**
     * Populate the assigned tableModel using the assigned tableXmlObject and
     * the assigned tableDataHelper.
     *
     * <p>This method will (iteratively) set values for all viewBean table rows
     * in the model.
     */
    protected final boolean populateModel (CCActionTableModel thisTableModel)
    {
            if (thisTableModel == null)
            {
                throw new ApplicationErrorException (new IllegalArgumentException
                    (new StringBuffer().append("Input args must be non-null: \n")
                        .append("thisTableModel=").append(thisTableModel).toString()));
            }

            String[] keys = null;
            int numRows = 0;
            try
            {
            // A null dataHelper shows up here as NullPointerException from size(); the finally
            // block still runs and sets an empty key array.
            try
            {
                numRows = dataHelper.size ();
            }
            catch (NullPointerException npe)
            {
                keys = new String[0];
                return false;
            }

            // Sized from size(), so the iterator must yield no more than size() rows or the keys
            // store overflows.
            keys = new String[numRows];

            boolean pastFirstRow = false;


            // List used to keep track of alarm images to show for row.
            List showAlarmsList = new ArrayList ();

            // Flag indicating whether or not the most severe alarm is
            // marked and transmitted by the data helper.
            boolean maxSeverityOnly = false;

            int rowNum = 0;
            if (isTableListenerClient)
            {
                tableListenerClient.beginModel (thisTableModel);
            }
            // Need to iterate over rows to set row values.
            for (Iterator i = dataHelper.iterator (); i.hasNext (); /*noop*/)
            {
                // The model starts with one row, so a new row is appended only from the second
                // rowId onward.
                if (pastFirstRow)
                {
                    thisTableModel.appendRow ();
                }

                String rowId = (String) i.next ();
                showAlarmsList.clear ();

                // Goal is to display the single alarm (of any severity) that
                // has the largest count.
                int maxAlarmCount = 0; // Track max count so far.
                String maxAlarmSeverity = ""; // Track severity for this max.
                boolean showZeroCountAlarm = false;
                // Set per column: only a "hide:" column's alarm count is stored with a null value.
                boolean hideThisField = false;
                String zeroCountAlarmSeverity = "";
                String maxAlarmCountValue = "";

                // Iterate over each element in the TextField list, one at a time.
                for (Iterator j = txo.getTextFieldsList().iterator(); j.hasNext(); /*noop*/)
                {
                    TableXmlObject cc = (TableXmlObject) j.next();
                    String ccName = cc.getName();

                    // A "hide:" prefix is removed before the lookup, so the data helper always
                    // sees the bare column name.
                    hideThisField = false;
                    if (ccName.startsWith("hide:"))
                    {
                        ccName = ccName.substring ("hide:".length());
                        hideThisField = true;
                    }
                    String ccValue = dataHelper.getDataValue (rowId, ccName);

                    // Take special care with alarm sums.
                    if (isAlarmsCountTag (ccName))
                    {
                        // Alarm count values must be integers; a non-numeric value throws
                        // NumberFormatException out of populateModel.
                        int thisAlarmCount = Integer.parseInt (ccValue);
                        if (thisAlarmCount > maxAlarmCount)
                        {
                            maxAlarmCount = thisAlarmCount;
                            maxAlarmCountValue = hideThisField ? null : ""+thisAlarmCount;
                            maxAlarmSeverity = ccName;
                        }
                        else if ("-2".equals (ccValue))
                        {
                            showZeroCountAlarm = true;
                            zeroCountAlarmSeverity = ccName;
                        }

                        // Count columns are cleared here and only the winning severity is filled
                        // in after the column loop.
                        thisTableModel.setValue (ccName, null);
                    }
                    else
                    {
                        thisTableModel.setValue (ccName, ccValue);
                    }
                } // for-each compatible table column

                // Set the values for the alarm images in this row.
                if (maxAlarmCount > 0)
                {
                    // Ties keep the first severity reached, because the comparison is strictly
                    // greater than.
                    thisTableModel.setValue (maxAlarmSeverity, maxAlarmCountValue);

                    if (!maxSeverityOnly)
                    {
                        // Again, only want the individual count when the
                        // severity is not passed on in the dataHelper.
                        showAlarmsList.add (getAlarmImageName (maxAlarmSeverity));
                    }
                }
                else if (showZeroCountAlarm)
                {
                    thisTableModel.setValue (zeroCountAlarmSeverity, "0");

                    if (!maxSeverityOnly)
                    {
                        // Add the incomplete client-side alarm.
                        showAlarmsList.add (getAlarmImageName (zeroCountAlarmSeverity));
                    }

                } // else this name/severity is fine (i.e. don't show it)

                
                // The following iterator will apply highest priority to
                // the "alarms.maxseverity" value.
                // Iterate over each element in the HREF column list, one at
                // a time, placing any retrieved values into the model using
                // ccName as key.
                for (Iterator j = txo.getHrefsList().iterator(); j.hasNext(); /*noop*/)
                {
                    TableXmlObject cc = (TableXmlObject) j.next();
                    String ccName = cc.getName();
                    String ccValue = dataHelper.getDataValue (rowId, ccName);

                    if ("alarms.maxseverity".equals(ccName))
                    {
                        // The maxSeverity value is converted to an alarm count
                        // name prior to retrieving the image name.
                        showAlarmsList.clear(); // Clear any count-based images.
                        maxSeverityOnly = true; // Flag later, no latter count processsing.
                        // Default used if parsing fails; after a NumberFormatException no image is
                        // added for this row.
                        long maxSeverity = 4L;
                        try
                        {
                            maxSeverity = Long.parseLong(ccValue);
                            if (AbstractTableInitListener.isValidAlarmSeverity(maxSeverity))
                            {
                                String alarmCountName = AbstractViewInitListener.getAlarmCountNameFromSeverity(maxSeverity);
                                String alarmImageName = getAlarmImageName (alarmCountName);
                                showAlarmsList.add (alarmImageName);
                            }
                        }
                        catch (NumberFormatException nfe)
                        {
                        }
                    }


                    // Runtime values are replaced by the link value for this row.
                    if (UIContextConstants.useRuntimeValue (ccName))
                    {
                        // Retrieve value that should be used to fill out the link.
                        ccValue = getLinkValue (ccName, rowId, dataHelper);

                        // Handle the alarms count usage
                        String linkChild = cc.getLinkChild();
                        String linkChildValue = dataHelper.getDataValue(rowId, linkChild);
                        if (isAlarmsCountTag (linkChild))
                        {
                            // A "0" child count blanks the link so no link is shown for an empty
                            // alarm count.
                            if ("0".equals(linkChildValue))
                            {
                                thisTableModel.setValue (ccName, null);
                            }
                            else
                            {
                                thisTableModel.setValue (ccName, ccValue);
                            }
                        }
                        else
                        {
                            thisTableModel.setValue (ccName, ccValue);
                        }
                    }
                    else
                    {
                        // Easy... just set the value as passed.
                        thisTableModel.setValue (ccName, ccValue);
                    }
                }

                // Now set the actual image locations depending upon whether this
                // image is in the showAlarmsList.
                for (Iterator j = txo.getAlarmsList().iterator(); j.hasNext(); /*noop*/)
                {
                    TableXmlObject cc = (TableXmlObject) j.next();
                    String ccName = cc.getName();
                    // Every alarm column gets a value each row, either its image or null, so
                    // nothing leaks from the previous row.
                    if (showAlarmsList.contains (ccName))
                    {
                        String alarmImageLocation = (String) AbstractTableInitListener.alarmImages.get (ccName);
                        thisTableModel.setValue (ccName, alarmImageLocation);
                    }
                    else
                    {
                        thisTableModel.setValue (ccName, null);
                    }
                }
                if (isTableListenerClient)
                {
                    tableListenerClient.setCurrentRowAttributes (thisTableModel);
                }
                // Keys line up with rows in iteration order, so key index k matches model row k.
                keys[rowNum++] = rowId;
                pastFirstRow = true;
            } // for each row

        return true;
            }
            finally
            {
                ((RKActionTableModel) thisTableModel).setKeys (keys);
                if (isTableListenerClient)
                {
                    tableListenerClient.endModel (thisTableModel);
                }
            }
    }

    // Protected override of AbstractTableInitListener.
    protected final CCActionTableModel initTableModel ()
    {
        CCActionTableModel thisTableModel = new RKActionTableModel (servletContext, 
                                                                    tableXmlFile);

        Iterator j = txo.getButtonsList().iterator();
        while (j.hasNext())
        {
            TableXmlObject cc = (TableXmlObject) j.next();
            String ccName = cc.getName();
            // "*" is replaced for action items; other buttons use their own name as the action
            // value.
            String command = "*";

            String ccValue = null;

            if (UIContextConstants.isTableActionItem(ccName))
            {
                command = UIContextConstants.getActionComponents (ccName);
                ccValue = command;
            }
            else
            {
                ccValue = ccName;
            }

            if (ccValue != null)
            {
                thisTableModel.setActionValue (ccName, ccValue);
            }
        }

        // Set column actionValues using the columns list.
        List columns = txo.getColumnsList ();

        for (int k = 0; k < columns.size (); k++)
        {
            String columnName = ((TableXmlObject) columns.get (k)).getName ();
            thisTableModel.setActionValue (columnName, columnName);
        }
        return thisTableModel;
    }

    static Class classForName (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing view class is turned into an Error, so callers do not need to catch a
            // checked exception.
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }


    private String tableXmlFile;

    private TableXmlObject txo = new TableXmlObject ();

    private TableDataHelperInterface dataHelper;

    private TableListenerClient tableListenerClient;

    private boolean isTableListenerClient;

    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

    // Caches the view class after the first lookup.
    static Class rkActionTableClass;



}

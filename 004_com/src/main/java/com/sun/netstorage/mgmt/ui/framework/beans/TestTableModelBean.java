package com.sun.netstorage.mgmt.ui.framework.beans;

import com.iplanet.jato.model.ModelControlException;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.view.alarm.CCAlarmObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * This class represents a UI bean implementation based on the CCActionTable
 * UI component. This component is a read/write component, so the methods
 * of this object are modified appropriately.
 *
 */
public class TestTableModelBean extends ContextualModelBean
        implements Serializable,
        PersistentModelBean {

    /**
     * Model for the test table
     */
    private CCActionTableModelInterface testTableModel;

    // LOCALIZATION
    // This is used to keep the names of the resource bundles being used
    // together
    /**
     * Resource bundle base name
     */
    private static final String BUNDLE_BASE =
            "com.sun.netstorage.mgmt.ui.framework.beans.resources." +
            "ExampleTableResources";

    /**
     * Headings
     */
    public static final String[] headings = new String[] {
        "mybean.heading1",
        "mybean.heading2",
        "mybean.heading3",
        "mybean.heading4",
        "mybean.heading5",
        "mybean.heading6",
        "mybean.heading7"
    };

    /**
     * Buttons
     */
    public static final String[] buttons = new String[] {
        "mybean.button1",
        "mybean.button2",
        "mybean.button3",
        "mybean.button4"
    };

    /**
     * Options
     */
    public static final String[] options = new String[] {
        "mybean.option1",
        "mybean.option2",
        "mybean.option3",
        "mybean.option4",
        "mybean.option5",
        "mybean.option6"
    };

    /**
     * Embedded action 1
     */
    private static final String eAction1 = "mybean.embeddedAction1";

    /**
     * Embedded action 2
     */
    private static final String eAction2 = "mybean.embeddedAction2";

    /**
     * Constructor.
     *
     * @param fc the FrameworkContext
     */
    public TestTableModelBean(FrameworkContext fc) {

        super(fc);

    } // TestTableModelBean

    /**
     * Get the layout XML for this table
     * @return the layout XML for this table
     */
    public String getTestTableLayoutXML() {

        InputStream in = getClass().getResourceAsStream("xml/table.xml");

        if (in == null) return null;

        BufferedReader reader = null;

        String xml = null;
        try {

            InputStreamReader fr = new InputStreamReader(in);

            reader = new BufferedReader(fr);

            StringBuffer buf = new StringBuffer();

            String line = null;

            while ((line = reader.readLine()) != null) {

                buf.append(line + "\n");

            }

            xml = buf.toString();

        } catch (IOException ioe) {

            System.err.println("TestTableModelBean: Error getting XML layout " +
                    ioe.getMessage());

            xml = null;

        } finally {

            if (reader != null) try {
                reader.close();

            } catch (IOException ioe) { // do nothing
            }

        }

        return xml;

    }

    /**
     * Get the resource bundle base name
     * @return the resource bundle base name
     */
    public String getResourceBundleBaseName() {

        return BUNDLE_BASE;

    }

    /**
     * Builds a new table model from the layout XML and fills it with
     * test rows.
     *
     * @return the table model, or null if the layout XML couldn't be read
     */
    public CCActionTableModelInterface getTestTableModel() {

        String xml = getTestTableLayoutXML();

        // XML will be null if there was a problem getting the layout
        if (xml == null) return null;

        // In this test case we create a new model object every time.
        CCActionTableModel model = new CCActionTableModel(xml) {

            public void sort() {

                System.out.println("Table bean: sorting");

                System.out.println("Primary Sort Name: " + getPrimarySortName());

                System.out.println("Primary sort order: " + getPrimarySortOrder());

                super.sort();

            }

            public void setPage(int pageNo) {

                System.out.println("Table bean: setting page to " + pageNo);

                super.setPage(pageNo);

            }

        };

        // For the tests we'll go through setting all of the values
        // in each row of the table
        Random r = new Random(13245l);
        String[] alarms = new String[] {
            "mybean.alarm1", "mybean.alarm2", "mybean.alarm3", "mybean.alarm4"
        };

        ArrayList availOptions = new ArrayList();

        // calendars for setting / incrementing dates in the table
        Calendar[] calendars = new Calendar[12];

        for (int j = 0; j < calendars.length; j++) {

            calendars[j] = Calendar.getInstance();

            calendars[j].set(Calendar.YEAR, 2002);

            calendars[j].set(Calendar.MONTH, j);

            calendars[j].set(Calendar.DAY_OF_MONTH, 1);

        } // for

        DecimalFormat df =
                (DecimalFormat) NumberFormat.getInstance();
        df.applyPattern("00");

        for (int i = 0; i < 72; i++) {

            if (i > 0) model.appendRow();

            model.setValue("MyTableText0", "s" +
                    df.format(i));

            int j = r.nextInt(alarms.length);
            model.setValue("MyTableText1", alarms[j]);

            // severity of the alarm depends on the chosen alarm key
            CCAlarmObject alarmObj =
                    new CCAlarmObject(5);
            if (alarms[j].indexOf("alarm1") != -1) {

                alarmObj = new CCAlarmObject(2);

            } else if (alarms[j].indexOf("alarm2") != -1) {

                alarmObj = new CCAlarmObject(3);

            } else if (alarms[j].indexOf("alarm3") != -1) {

                alarmObj = new CCAlarmObject(4);

            } // if

            model.setValue("MyTableText2", eAction1);
            model.setValue("MyTableText3", eAction2);
            model.setValue("MyTableText4", "mybean.string" +
                    df.format(i));
            model.setValue("MyTableText5",
                    Integer.valueOf(i % 6));
            model.setValue("MyTableText6",
                    Character.valueOf('a'));
            model.setValue("MyTableText7", calendars[i % 12].getTime());

            // for alarm flyovers
            model.setValue("MyTableAlarm", alarmObj);

            // embedded links, etc.
            model.setValue("MyTableHref", Integer.toString(i));

            model.setValue("MyTableEmbeddedAction1",
                    Integer.toString(i));

            model.setValue("MyTableEmbeddedAction2",
                    Integer.toString(i));

            model.setValue("MyTableEmbeddedAction3",
                    Integer.toString(i));

        } // for

        for (int i = 0; i < buttons.length; i++) {

            model.setActionValue("MyTableButton" + i, buttons[i]);

        } // for

        model.setActionValue("MyTableMenu", options[0]);

        for (int i = 0; i < headings.length; i++) {

            model.setActionValue("MyTableCol" + i, headings[i]);

        } // for

        model.setShowPaginationControls(true);

        model.setShowSelectionIcons(true);
        model.setSelectionType("multiple");

        // test setting viewbean properties programatically
        model.setMaxRows(10);

        return model;

    } // getTestTableModel

    /**
     * Test setting the model back into the bean; prints the selected rows.
     *
     * @param model the model passed back from the view
     */
    public void setTestTableModel(CCActionTableModelInterface model) {

        if (model == null) {

            System.out.println("TestTableModelBean: Received unexpected null" +
                    " model instance");

            return;

        } // if null

        try {

            Integer[] selectedRows = model.getSelectedRows();

            for (int i = 0; i < selectedRows.length; i++) {

                System.out.println("Selected index: " + selectedRows[i].intValue());

            } // for

        } catch (ModelControlException e) {

            System.out.println("TestTableModelBean: Unexpected error " +
                    "trying to retrieve selected rows " + e.getMessage());

        } // try-catch

    } // setTestTableModel

    /**
     * Persist the contents of this bean. Nothing is persisted for this
     * test bean.
     *
     * @return always null
     *
     * @exception ValidationException if a bean validation failure occurs
     * @exception PersistenceException if a persistence failure occurs
     */
    public FrameworkMessage persistModel()
            throws ValidationException, PersistenceException {

        return null;

    } // persistModel

} // TestTableModelBean

package com.sun.netstorage.mgmt.ui.framework.beans;

import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCModelBeanInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;
import com.sun.web.ui.model.CCDateTimeModel;
import com.sun.web.ui.model.CCDateTimeModelInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This class represents the model bean object which feeds the model for
 * the TestWizard object.
 *
 */
public class WizardTestModelBean
    implements CCModelBeanInterface {

    /**
     * Reference to the CCWizardContext object
     */
    private CCWizardContext context = null;

    /**
     * This method will be called automatically by the view bean
     * during the population process of the model bean for a wizard step.
     *
     *
     * @param context the context of this request
     */
    public void setWizardContext(CCWizardContext context) {

        this.context = context;

    } // setWizardContext

    /**
     * This method sets an add/remove model for a specific
     * wizard step.
     *
     * @param model the model associated with the add/remove component
     * @param pageID the identifier for the wizard step where the component
     *               will be rendered.
     */
    public void setAddRemoveModel(
        CCAddRemoveModelInterface model,
        String pageID) { // do nothing

    } // setAddRemoveModel

    /**
     * This method gets an add/remove model for a specific
     * wizard step.
     *
     * @param pageID the identifier for the specific wizard step
     *               where the add/remove component is shown
     * @return the CCAddRemoveModelInterface object
     */
    public CCAddRemoveModelInterface getAddRemoveModel(
        String pageID) {

        String[] names = new String[] {
            "Gor Mahia FC",
            "Mathare United FC",
            "AFC Leopards",
            "Shabana FC",
            "Tusker"
        };

        String[] values = names.clone();

        CCAddRemoveModelInterface defModel = new CCAddRemoveModel();

        defModel.setAvailableOptionList(new OptionList(names, values));

        return defModel;


    } // getAddRemoveModel

    /**
     * This method sets a date/time model for a specific
     * wizard step.
     *
     * @param model the model associated with the date/time
     *              component on the wizard step
     * @param pageID the identifier for the specific wizard step
     *               where the date/time component will be rendered
     */
    public void setDateTimeModel(
        CCDateTimeModelInterface model,
        String pageID) { // do nothing

    } // setDateTimeModel

    /**
     * This method gets a date/time model for a specific
     * wizard step.
     *
     * @param pageID the identifier for the wizard step on which
     *               the date/time component is rendered.
     * @return the CCDateTimeModelInterface object
     */
    public CCDateTimeModelInterface getDateTimeModel(
        String pageID) {

        CCDateTimeModelInterface model = new CCDateTimeModel();
        Date now = new Date();

        long oneDay = 24l * 3600 * 1000;
        Date future = new Date(now.getTime() + 35l * oneDay);

        // Set starting time as 35 days in the future
        model.setStartDateTime(future);

        // Set end time. Just set to 1 day later
        Date endDate = new Date(future.getTime() + oneDay);
        model.setEndTime(endDate);
        model.setSelectedRepeatIntervalName("monthly");
        model.setRepeatLimitPeriod(10);
        model.setRepeatLimitUnit(1);

        return model;

    } // getDateTimeModel

    /**
     * This method sets an action table model for a specific
     * wizard step.
     *
     * @param model the model associated with the action table component
     * @param pageID the identifier for the wizard step where the component
     *               will be rendered.
     */
    public void setActionTableModel(
        CCActionTableModelInterface model,
        String pageID) { // do nothing

    } // setActionTableModel

    /**
     * This method gets an action table model for a specific
     * wizard step.
     *
     * @param pageID the identifier for the wizard step where the component
     *               will be rendered.
     * @return the requested CCActionTableModelInterface instance
     */
    public CCActionTableModelInterface getActionTableModel(
        String pageID) {

        if (context == null) {

            System.err.println("WizardTestModelBean: " +
                "No Wizard context initialized");

        } else { // extract some information from the

            // presentation tier context
            HttpServletRequest req = context.getRequestContext().getRequest();

            req.getSession();

            FrameworkContext frameworkContext = (FrameworkContext)
                req.getAttribute("esm.framework.ui.context");

            if (frameworkContext == null) {

                System.err.println("WizardTestModelBean: " +
                    "No Framework context available");

            } else {

                Vector selectedRows = frameworkContext.getSelectedRowIdList();

                if (selectedRows != null) {

                    System.out.println("WizardTestModelBean: " +
                        "printing Framework Context info");

                    for (int i = 0; i < selectedRows.size(); i++) {

                        System.out.println("ID " + i + ": " +
                            (String) selectedRows.get(i));

                    } // for

                } // if

            } // extract the framework context

        }

        int[] DEPTNO = {
            10, 20, 30, 40
        };

        String[] DEPTNAME = {
            "Accounting", "Research", "Sales", "Operations"
        };

        String[] LOCATION = {
            "New York", "Dallas", "Chicago", "Boston"
        };

        InputStream xmlStream = getClass().getResourceAsStream("xml/table.xml");

        BufferedReader reader = null;

        StringBuffer buf = new StringBuffer();

        try {

            InputStreamReader fr = new InputStreamReader(xmlStream);

            reader = new BufferedReader(fr);

            String line = null;

            while ((line = reader.readLine()) != null) {

                buf.append(line + "\n");

            }

        } catch (IOException ioe) {

            System.err.println("TestTableModelBean: Error getting XML layout " +
                ioe.getMessage());

        } finally {

            if (reader != null) try {
                reader.close();

            } catch (IOException ioe) { // do nothing
            }

        }


        CCActionTableModelInterface model = new CCActionTableModel(buf.toString());

        model.setActionValue("depthocol", "Head Office");

        model.setActionValue("deptnamecol", "Name");

        model.setActionValue("deptnocol", "Number");

        for (int i = 0; i < DEPTNO.length; i++) {

            if (i > 0) model.appendRow();

            model.setValue("deptno", Integer.valueOf(DEPTNO[i]));

            model.setValue("deptname", DEPTNAME[i]);

            model.setValue("deptho", LOCATION[i]);

        } // for

        return model;

    } // getActionTableModel

}

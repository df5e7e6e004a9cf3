package com.sun.netstorage.mgmt.esm.ui.viewbeans;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.ui.common.AbstractWizardSkeleton;
import com.sun.netstorage.mgmt.esm.ui.common.AppServletBase;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.Localizable;
import com.sun.netstorage.mgmt.esm.ui.common.TableListenerClient;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextManager;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanNavManager;
import com.sun.netstorage.mgmt.esm.ui.common.ViewInitManager;
import com.sun.netstorage.mgmt.esm.ui.common.WizardHelper;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.util.Printer;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.ArrayServiceDataHelper;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The objective of this abstract class is to provide common functions
 * for Wizard Page viewBeans.
 */
public abstract class WizardPagelet extends RequestHandlingViewBase
        implements CCWizardPage, Localizable, TableListenerClient {

                private UIViewBeanNavManager vbNavMgr = new UIViewBeanNavManager();

        private ViewInitManager viewInitManager = new ViewInitManager();

        private boolean NeedAlert;
        private String AlertPageletUrl =
                "/jsp/common/ShowWizardAlert.jsp?sessionID=";
        private String AlertMessage;
        /**
         * The literal holds backslash-n escape sequences, not newline characters, so the alert
         * text carries "\n\n" as four plain characters.
         */
        protected static final String LINE_BREAK = "\\n\\n";

        private String DETAILS_TRINKET = "details.trinket";
        protected ArrayServiceDataHelper DataHelper;
        static final String sccs_id =
                "@(#)WizardPagelet.java 1.18     04/04/26 SMI";

        /**
         * constructor required by JATO
         * @param   parent  parent view bean
         * @param   model   model responsible for this view bean
         * @param   name    name of this view bean
         * @see com.iplanet.jato.view.ViewBeanBase
         */
        protected WizardPagelet(View parent, Model model, String name) {
                // The constructor catches every exception and only reports it, so a failure here
                // still yields an object. That object may lack its DataHelper or its view-init
                // listeners.
                super(parent, name);

                try {
                        // This must run before anything calls getSessionID(), which reads the
                        // wizard instance from the default model.
                        setDefaultModel(model);

                        // The data helper is shared per wizard session under the key "dataHelper".
                        // It is looked up by the session ID of the wizard held in the model.
                        DataHelper = (ArrayServiceDataHelper)WizardHelper.get(
                                getSessionID(), "dataHelper");
                        // getListeners() and getTableListenerForAutoSelection() are called here,
                        // during the superclass constructor. Subclass overrides therefore run
                        // before the subclass's own field initializers and must not depend on its
                        // instance fields.
                        initializeListeners();
                } catch (Exception ex) {
                        Printer.printErrorInfo(
                                ex,
                                "Failed to construct wizard pagelet '"
                                        + name + "'",
                                ex.getMessage(), System.err, true);
                        Printer.printStackTraceToPage(
                                ex, RequestManager.getResponse(), true);
                }
        }


        /** 
         * This method is called by the viewbean before iterating over a model.
         *
         * Override this method to set additional model attributes 
         */
        public void beginModel(CCActionTableModel model) {

        }

    /** 
     * This method is called by the viewbean after iterating over a model.
     * If the model has exactly one row, that row is selected.
     *
     * Override this method to add additional model attributes. 
     */
    public void endModel(CCActionTableModel model) { 
        // A table with a single row gets that row pre-selected, so the user does not have to pick
        // the only choice.
        if (model.getNumRows() == 1)
                model.setRowSelected(true);
    }

    /** 
     * This method is called by the viewbean for every row. 
     *
     * Override this method to add additional model attributes. 
     * In most cases, overriding beginModel() and endModel() only
     * should be adequate, and this method can be left unchanged.
     */
    public void setCurrentRowAttributes(CCActionTableModel model)  {
    }

    /**
     * There is only one instance of TableInitListener that automatically
     * launches inside initializeListeners. But if there are multiple tables,
     * it will register itself only to one of the views.
     * In this method, the derived classes must return the appropriate
     * instance of TableInitListener.
     */
    protected GenericTableInitListener getTableListenerForAutoSelection() {
        // Returning null means no table is registered for auto selection.
        return null;
    }

        /*
         *  Returns the URL of the page lets associated for this wizard page.
         *  This is used by page navigation tiles to load up content.
         */
        protected abstract String getDefaultPageletUrl();

        /**
         * Gets the page ID of implemented pagelet.
         *
         * @return  Page ID of pagelet.
         */
        protected abstract String getPageID();

        /**
         * While an alert message is pending, the page shows the alert JSP instead of the normal
         * pagelet. Once getAlertMessage() has consumed the message, the default URL is returned
         * again.
         */
        public String getPageletUrl() {
                  // Check if we have an alert to show
                if (NeedAlert && AlertMessage != null &&
                        AlertMessage.length() > 0) {
                        // For example, session "s1" gives
                        // "/jsp/common/ShowWizardAlert.jsp?sessionID=s1".
                        return AlertPageletUrl + getSessionID();
                } else {
                        return getDefaultPageletUrl();
                }
        }

        private void setAlertMessage(String msg) {
                NeedAlert = true;
                AlertMessage = msg;
        }

        private void setAlertMessage(
                String preface, String msg, String advice) {
                // The result is "preface\n\nmsg\n\nadvice", where each \n is the two-character
                // escape held in LINE_BREAK.
                NeedAlert = true;

                // Format message
                AlertMessage = preface + LINE_BREAK
                        + msg + LINE_BREAK
                        + advice;
        }

        private void setAlertMessage(Throwable t) {
                NeedAlert = true;
                String preface = getLocalizedMessage(t.getLocalizedMessage());
                String message = t.getMessage();

                // Try to output message from other aspects of the throwable
                if (message == null) {
                        // Throwable.toString() includes the class name, so some text is available
                        // even when there is no detail message.
                        message = t.toString();

                        if (message == null) {
                                message = "no.details.available";
                        }
                }

                // "details trinket" equates to string "Details"
                message = getLocalizedMessage(DETAILS_TRINKET)
                        + ": "
                        + getLocalizedMessage(message);

                // This gives subclasses a say through getAdviceOnErrorMessage().
                String advice = getLocalizedMessage(getAdviceOnErrorMessage());

                setAlertMessage(preface, message, advice);
        }

        /**
         * The message can be read only once. A second call returns null until a new error sets
         * one.
         */
        public final String getAlertMessage() {
                String msg = AlertMessage;
                AlertMessage = null;
                return msg;
        }

        /**
         * Gets the locale used for this transaction.
         *
         * @return  Locale Object
         */
        protected Locale getLocale() {
                // The locale comes from the current request, so it can differ from one request to
                // the next.
                return RequestManager.getRequest().getLocale();
        }

        private void initializeListeners() {
            // Order matters: listeners are created first, then their models are initialized, and
            // only then are they bound to this view.
            createListeners(getListeners());
            initViewInitListeners();
            registerViewInitListeners();

            /*
             * The following is used by non-JATO tables only. Subclasses
             * that return no table listener skip the auto selection.
             */
            GenericTableInitListener tableListener =
                getTableListenerForAutoSelection();
            // Auto selection applies only to non-JATO tables, and only when a subclass supplies a
            // listener.
            if (tableListener != null) {
                tableListener.setTableListenerClient(
                    this);
            }
        }

        /** 
         * Called by beginDisplay(DisplayEvent event) when
         * the user clicks NEXT or BACK before populating the models.
         * This method is called after setting the pageletInstance in the
         * WizardHelper session.
         *
         * @param action action used by the view bean for navigation.
         */
        protected void beginUIDisplay(String action) {

        }

        /**
         * Populate the MODEL only if this is a BACK operation.
         * Otherwise rely on View Init Listeners.
         */
        private void populateModels() {
                AbstractWizardSkeleton theWizard = getWizardInstance();
                // On BACK the wizard refills the page's model from its own stored state by page
                // ID. On NEXT the view-init listeners alone supply the data.
                if (theWizard.isPreviousOperation())
                        theWizard.populateModel(getPageID());
        }

        protected final String getLocalizedMessage(String msg) {
                return LocalizeUtil.getLocalizedMessage(msg, getLocale());
        }

        /**
         * Called before starting the page rendering process.
         *
         * @param event The display event.
         *
         * @throws  ModelControlException   If thrown by parent.
         */
        public void beginDisplay(DisplayEvent event)
                throws ModelControlException {
                 // Any failure other than ThreadDeath is turned into an alert shown through
                 // getPageletUrl(), rather than aborting rendering.
                 try {
                        super.beginDisplay(event);

                        AbstractWizardSkeleton theWizard = getWizardInstance();

                        // Only do this stuff on next/back/previous ops
                        if (theWizard.isNextOperation()
                                || theWizard.isPreviousOperation()) {
                                // The page is stored as "pageletInstance" before the hook and
                                // model population run. That way getPageletInstance() already
                                // returns this page during them.
                                String sessionID = getSessionID();

                                // Initialize Wizard Helper settings
                                WizardHelper.set(sessionID,
                                                 "pageletInstance",
                                                 this);

                                String action =
                                        UIContextManager.getAction(
                                                getHttpRequest());

                                 // Subclass hook before the models are populated
                                beginUIDisplay(action);

                                 // Modify models depending on operation type
                                 populateModels();

                                 // Remember to populate models after we create
                                 // listeners
                                 populateViewInitListeners();
                        }
        } catch (ApplicationErrorException aee) {
                        setAlertMessage(aee);
                        if (AppServletBase.getDebug())
                                aee.printStackTrace();
                } catch (ThreadDeath td) {  // Must pass this along
                        // ThreadDeath is rethrown so that a stopped thread is not swallowed by the
                        // catch-all below.
                        throw td;
                } catch (Throwable t) {
                        setAlertMessage(t);
                        if (AppServletBase.getDebug())
                                t.printStackTrace();
                }
        }

        /**
         * The result is the mandatory-step advice, a space, and then the default advice text.
         */
        protected String getAdviceOnErrorMessage() {
                return
                        getLocalizedMessage("wizard.step.mandatory.advice")
                        + " "
                        + getDefaultAdviceOnErrorMessage();
        }

        protected final String getDefaultAdviceOnErrorMessage() {
                return getLocalizedMessage("alert.detail.msg");
        }

        /**
         * Override this method to create any view init lsiteners
         *
         * @return null if not needed.
         */
        protected Map getListeners() {
                // Returning null means this page creates no view-init listeners.
                return null;
        }

    private void createListeners(Map listeners) {
        viewInitManager.createListeners(listeners);
    }

    private void registerViewInitListeners() {
            viewInitManager.registerAllViews(this);
    }

    private void initViewInitListeners() {
            viewInitManager.initAllModels();
    }

    private void populateViewInitListeners() {
            viewInitManager.populateAllModels();
    }

        /**
         * method to map the viewBean names
         * @param sourceviewBeanName source viewBean name.
         * @param sourceTable source action table.
         * @param destionationviewBeanName destination view bean name.
         */
        public final void mapActionTableName(String sourceviewBeanName,
            String sourceTable, String destionationviewBeanName) {
            // invoke the method from UIViewBeanNavManager
            vbNavMgr.normalizeInvokedViewName(sourceviewBeanName,
                    sourceTable, destionationviewBeanName);
        }

        /** set the value of the radiobutton
         * @param radioButtonName name of the radio button
         * @param radioButtonValue radiobutton value
         */
        protected final void setSelectedRadioButtonChoice(
                String radioButtonName, String radioButtonValue) {
                CCRadioButton radioButtonSelector =
                (CCRadioButton)this.getChild(radioButtonName);
                // Previously held state is cleared first, so the stored state cannot override the
                // new choice. If the named child is not a CCRadioButton, the cast fails.
                radioButtonSelector.resetStateData();

                radioButtonSelector.setValue(radioButtonValue);
        }

        /**
         * Returns HttpServletObject.
         * @return HttpServletRequest
         */
        protected final HttpServletRequest getHttpRequest() {
                return RequestManager.getRequest();
    }

    /**
     * Overide the createChild method to support the wizard pagelets.
     * The name of the child can be the same as the name of the JSP.
     * @param name viewBean name
     * @return View child
     */
    protected final View createChild(String name) {
        if (name == null) {
            // A null name is rejected up front instead of being passed to the view manager.
            throw new ApplicationErrorException(
                    new IllegalArgumentException(
                            "name supplied to createChild is null"));
        }
        // Views known to the view-init manager take precedence. Only unknown names fall through to
        // the JATO-registered children.
        View view = viewInitManager.createView(this, name);
        if (view != null) {
            return view;
        }

        return super.createChild(name);
    }


        /**
         * Returns a pagelet instance.
         *
         * @return Pagelet pagelet instance - instance of the wizard pagelet
         */
        public final WizardPagelet getPageletInstance() {
                // This returns whichever page was last stored by beginDisplay on a next or back
                // step in this session. That may be another page, or null if none has been stored
                // yet.
                WizardPagelet pagelet = (WizardPagelet)WizardHelper.get(
                        getSessionID(), "pageletInstance");

                return pagelet;
        }

    /**
     * Method getWizardInstance.
     * @return AbstractWizardSkeleton
     */
    public final AbstractWizardSkeleton getWizardInstance() {
        // This requires the default model to be set and to hold the wizard under "wizardInstance".
        // Otherwise a later dereference fails.
        AbstractWizardSkeleton theWizard = (AbstractWizardSkeleton)
                getDefaultModel().getValue("wizardInstance");

        return theWizard;
    }

        /**
         * Returns the session ID of the current user.
         *
         * @return  String  Returns the session ID of the current user
         */
        public final String getSessionID() {

                return getWizardInstance().getSessionID();
        }
}

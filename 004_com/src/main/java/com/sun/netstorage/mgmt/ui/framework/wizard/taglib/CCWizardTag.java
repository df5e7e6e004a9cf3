/*
 * Renders one whole wizard screen as a single HTML string for a JSP tag: the masthead, the wizard
 * title, a steps or help pane, the current page's content and the Previous, Next or Finish, and
 * Cancel buttons. getHTMLString drives everything. It binds the CCWizard view to the XML file,
 * begins display, takes the wizard model, registers its resource bundle, and then calls
 * getStepsHTML or getHelpHTML and getContentHTML to fill the panes. Page content comes either from
 * a layout, whose components are rendered by tag classes chosen by type code and set up by
 * reflection, or from a summary map returned by a model bean. The wizardView and model fields are
 * set at the start of getHTMLString and read by the helpers afterwards, so the helpers depend on
 * that call having run first.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.JspDisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.SelectableGroup;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCModelBeanInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModel;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModelInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.ComplexComponent;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Layout;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.OnFinish;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Option;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Page;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Row;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.SimpleComponent;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.StepInstruction;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Title;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.UIComponentType;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Wizard;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.web.ui.common.CCBodyContentImpl;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.common.CCJspWriterImpl;
import com.sun.web.ui.taglib.addremove.CCAddRemoveTag;
import com.sun.web.ui.taglib.alarm.CCAlarmTag;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.datetime.CCDateTimeTag;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCCheckBoxTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.html.CCImageTag;
import com.sun.web.ui.taglib.html.CCLabelTag;
import com.sun.web.ui.taglib.html.CCPasswordTag;
import com.sun.web.ui.taglib.html.CCRadioButtonTag;
import com.sun.web.ui.taglib.html.CCSelectableListTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
import com.sun.web.ui.taglib.html.CCTextAreaTag;
import com.sun.web.ui.taglib.html.CCTextFieldTag;
import com.sun.web.ui.taglib.masthead.CCSecondaryMastheadTag;
import com.sun.web.ui.taglib.spacer.CCSpacerTag;
import com.sun.web.ui.taglib.table.CCActionTableTag;
import com.sun.web.ui.taglib.tabs.CCTabsTag;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCImageField;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.tabs.CCTabs;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

import org.exolab.castor.xml.ValidationException;

/**
 *  <B>CCWizardTag</B> is wizard taglib for component component library.
 */
public class CCWizardTag extends CCTagBase {
    
    /**
     * The wizard view being rendered. getHTMLString assigns it, and the helpers use it to create
     * children, look up children and read saved component values.
     */
    private CCWizard wizardView = null;

    /**
     * The wizard model taken from wizardView. The helpers read the current page, visited pages,
     * active tab, current command and field error state from it.
     */
    private CCWizardModelInterface model = null;

    /**
     * Tag attribute naming the wizard XML definition. getHTMLString hands it to the view before
     * display begins.
     */
    private String XMLFile = null;

    /**
     * Maps a SimpleComponent type code, held as an Integer key, to the tag class that renders it.
     * getComponentHTML looks the code up and builds the tag through its no-argument constructor.
     */
    private static Hashtable simpleTypes = new Hashtable();

    /**
     * Maps a ComplexComponent type code to its tag class. Codes 0 to 2 also appear in simpleTypes,
     * so the component's own class, not the code, decides which table is searched.
     */
    private static Hashtable complexTypes = new Hashtable();

    /**
     * initialize simpleTypes and complexTypes
     */
    static {
        // Fills both tables once, when the class loads. Lookups build a new Integer for the code
        // and still find the entry, because Hashtable compares keys with equals.
        simpleTypes.put(new Integer(8),
            CCStaticTextFieldTag.class);
        simpleTypes.put(new Integer(10),
            CCTextFieldTag.class);
        simpleTypes.put(new Integer(9),
            CCTextAreaTag.class);
        simpleTypes.put(new Integer(2),
            CCDropDownMenuTag.class);
        simpleTypes.put(new Integer(3),
            CCImageTag.class);
        simpleTypes.put(new Integer(0),CCAlarmTag.class);
        simpleTypes.put(new Integer(6),
            CCRadioButtonTag.class);
        simpleTypes.put(new Integer(1),
            CCCheckBoxTag.class);
        simpleTypes.put(new Integer(5),
            CCPasswordTag.class);
        simpleTypes.put(new Integer(7),
            CCSelectableListTag.class);
        simpleTypes.put(new Integer(4),
            CCLabelTag.class);
        // The complex table holds three entries, for codes 0, 1 and 2.
        complexTypes.put(new Integer(0),
            CCAddRemoveTag.class);
        complexTypes.put(new Integer(1),
            CCDateTimeTag.class);
        complexTypes.put(new Integer(2),
            CCActionTableTag.class);
    }

    /**
     * This method is called from doEndTag
     */
    public String getHTMLString(Tag parentTag, PageContext pageContext,
            View view) throws JspException {

        // Each of the three null checks logs a trace and returns null instead of throwing, so no
        // markup is produced for that call.
        if (parentTag == null) {
            CCDebug.trace1("Tag parameter is null");
            return null;
        }

        if (pageContext == null) {
            CCDebug.trace1("PageContext parameter is null");
            return null;
        }

        if (view == null) {
            CCDebug.trace1("View parameter is null");
            return null;
        }
        // reset tag property
        reset();

        // get wizard view
        checkChildType(view, CCWizard.class);
        // The cast matches the class that was passed to checkChildType just above.
        wizardView = (CCWizard) view;
        // The XML file is set before beginDisplay, so the view already has the file name when
        // display begins.
        wizardView.setXMLFile(XMLFile);
        try {
            // A ModelControlException from beginDisplay is rethrown as a JspException that carries
            // only its message.
            wizardView.beginDisplay(new JspDisplayEvent(this, pageContext));
        } catch (ModelControlException mce) {
            // Only the message text is kept; the original exception is not attached as a cause.
            throw new JspException(mce.getMessage());
        }

        // get wizard model
        model = (CCWizardModelInterface) wizardView.getModel();
        // The bundle name comes from the parsed wizard definition and is registered under the ID
        // "wizard.bundle" for the request's locale.
        String resourceBundle = 
            model.getParsedWizardInstance().getResourceBundle();
        model.getParsedWizardInstance().getResourceBundle();
        
        // The request is cast to HttpServletRequest only to read the browser locale for the
        // bundle.
        HttpServletRequest request = (HttpServletRequest)
            pageContext.getRequest();
        // The new CCI18N object is not kept. Later message lookups go through getI18N() and the
        // bundle ID set on the next line.
        new CCI18N(pageContext, resourceBundle, 
            "wizard.bundle", request.getLocale());
        // Child tags created below copy this ID through getBundleID(), so they resolve their keys
        // against the wizard bundle.
        setBundleID("wizard.bundle");
        
        if (model == null) {
            CCDebug.trace1("Model is null.");
            return null;
        }

        model.getCurrentPage();

        // Collects the whole screen, from masthead to closing scripts, in one buffer.
        NonSyncStringBuffer sb = new NonSyncStringBuffer();

        // parse XML to get wizard object
        Wizard wizardObj = model.getParsedWizardInstance();

        // The masthead image value is trimmed and used as a message key, so the bundle can give a
        // different image path for each locale.
        String imgSrc = wizardObj.getMastheadImage();
        imgSrc = getI18N().getMessage(imgSrc.trim());
        // A new masthead child named "masthead" is created on each rendering and drawn at once by
        // a fresh masthead tag.
        CCSecondaryMasthead mhImg = new CCSecondaryMasthead(wizardView,
                "masthead");
        mhImg.setSrc(imgSrc);
        sb.append(new CCSecondaryMastheadTag().getHTMLString(parentTag, pageContext,
                mhImg));
        // On IE 5 and later, ie_resize sizes WizBdy to the window's client height minus 167, and
        // the help or steps pane, if present, to the height minus 110. For a 600-pixel client
        // height that gives 433 and 490. Other browsers get an empty ie_resize, so any call to it
        // still finds a function.
        if (isIe5up()) {
            // IE 5.5+
            sb.append("<script type=\"text/javascript\"> \n")
                    .append("function ie_resize() { \n")
                    .append(
                            "\t document.getElementById(\"" + "WizBdy"
                                    + "\").style.height = "
                                    + "document.body.clientHeight - 167; \n")
                    .append(
                            "\t if (document.getElementById(\"" + "help"
                                    + "\")) { \n").append(
                            "\t\t document.getElementById(\"" + "help"
                                    + "\").style.height = "
                                    + "document.body.clientHeight - 110 \n")
                    .append("\t } \n").append(
                            "\t if (document.getElementById(\"" + "steps"
                                    + "\")) {\n").append(
                            "\t\t document.getElementById(\"" + "steps"
                                    + "\").style.height = "
                                    + "document.body.clientHeight - 110 \n")
                    .append("\t }\n").append("} \n").append("</script>");
        } else {
            sb.append("<script type=\"text/javascript\"> "
                    + "function ie_resize(){;}</script>");
        }

        // Display Wizard Title
        CCStaticTextField wizardTitle = new CCStaticTextField(wizardView,
                "wizardTitle", getWizardTitle(wizardObj.getTitle()));
        // The title passes through a static text tag that carries the wizard bundle ID, like the
        // other child tags on this screen.
        CCStaticTextFieldTag sTag = new CCStaticTextFieldTag();
        sTag.setBundleID(this.getBundleID());
        // Title block: a WizTtl div holding a one-row table, with the rendered title inside a
        // TtlTxt span. The div stays open until the divider table below closes it.
        sb.append("<div class=\"").append("WizTtl")
                .append("\">").append(
                        "<table title=\"\" border=\"0\" cellspacing=\"0\"")
                .append(" cellpadding=\"0\" width=\"100%\">")
                .append("<tbody>").append("\n").append("<tr valign=\"bottom\">")
                .append("<td valign=\"bottom\">").append("<div class=\"").append(
                        "TtlTxtDiv").append("\">").append(
                        "<span class=\"").append("TtlTxt")
                .append("\">").append(
                        sTag.getHTMLString(parentTag, pageContext, wizardTitle))
                .append("</span></div>").append("</td></tr>").append("\n")
                .append("</tbody></table>").append("\n");
        // Display Title Divider
        sb.append(
                "<table title=\"\" border=\"0\" cellspacing=\"0\"").append(
                " cellpadding=\"0\"  width=\"100%\">").append("<tbody>")
                .append("\n").append(
                        "<tr>").append(
                        "<td><img src=\"").append(
                        "/com_sun_web_ui/images/other/dot.gif")
                .append("\" width=\"10\"")
                .append(
                        " height=\"2\" alt=\"\"/>")
                .append("</td>").append("\n").append("<td class=\"").append(
                        "TtlLin").append("\" width=\"100%\">")
                .append("<img src=\"").append(
                        "/com_sun_web_ui/images/other/dot.gif").append(
                        "\" width=\"1\" alt=\"\"")
                .append(" height=\"2\"/>").append("</td>").append("</tr>")
                .append("\n").append("</tbody></table>").append("</div>")
                .append("\n");

        // Now go and display the pages
        sb.append("<div class=\"").append("WizPg")
                .append("\">").append("\n");

        // Display tabs (Steps/Help) and Step table / Help <div>
        // Create and set up the Tabs container object
        CCTabsTag ccTabsTag = new CCTabsTag();
        // The tabs tag switches between the Steps and Help panes and is drawn in its "mini" style.
        ccTabsTag.setBundleID(this.getBundleID());
        ccTabsTag.setType("mini");
        // The tabs child is looked up by the name "tabs", and its state data is reset before
        // drawing.
        CCTabs ccTabsChild = (CCTabs) wizardView.getChild("tabs");
        ccTabsChild.resetStateData();

        // The pane div gets the id "steps" when tab 0 is active and "help" otherwise. These are
        // the ids that ie_resize looks up.
        String divName = "steps";
        if (model.getActiveTab() == 0) {
            divName = "steps";
        } else {
            divName = "help";
        }

        // For Netscape 4 the same panes are laid out in a table: the steps or help pane sits in a
        // 30% left column and the body in a 70% right column.
        if (isNav4()) {
            sb
                    .append(
                            "<TABLE width=\"100%\" border=\"0\" cellpadding=\"0\"")
                    .append(" cellspacing=\"0\" title=\"\"> \n").append(
                            "<TR>\n<TD width=\"30%\" valign=\"top\">\n");
        }
        // The pane div holds the tab bar first and then the selected pane's content. The branches
        // below close it.
        sb
                .append("<div id=\"").append(divName)
                .append("\" class=\"").append(
                        "WizStp")
                .append("\" ").append("style=\"overflow: auto; display: block;").append(
                        "\">")
                .append("\n").append(
                        ccTabsTag.getHTMLString(parentTag, pageContext, ccTabsChild)).append(
                        "\n");
        // Tab 0 shows the step list and tab 1 shows the help text. Each branch closes the pane div
        // it opened.
        if (model.getActiveTab() == 0) {
            sb.append(getStepsHTML());
            sb.append("</div>");
        } else if (model.getActiveTab() == 1) {
            sb.append(getHelpHTML());
            sb.append("</div>");
        }

        // Netscape 4 only: ends the left cell and opens the right cell that receives the body div.
        if (isNav4()) {
            sb.append("</TD>\n").append(
                    "<TD width=\"70%\" valign=\"top\">\n");
        }

        // Display pane and Body div
        sb
                .append("<div id=\"")
                .append("WizBdy").append("\" ").append("class=\"").append(
                        "WizBdy").append("\" ").append(
                        "style=\"overflow: auto;\">").append(
                        "<table title=\"\" border=\"0\" cellspacing=\"0\"")
                .append(" cellpadding=\"0\" width=\"99%\">");
        // Display layout content
        sb.append(getContentHTML());
        // EndDiv
        sb.append("</div>");

        // Netscape 4 only: ends the first row and starts a second row whose empty left cell keeps
        // the buttons under the body column.
        if (isNav4()) {
            sb.append("</TD>\n").append("</TR>\n").append(
                    "<TR>\n<TD width=\"30%\" valign=\"top\"></TD>\n").append(
                    "<TD width=\"70%\" valign=\"top\">\n");
        }

        // Wizard Buttons Display
        sb.append("<div class=\"").append("WizBtn").append(
                "\">").append("\n").append(
                "<div id=\"").append("WizNavBtnDiv").append(
                "\" class=\"").append("WizNavBtnDiv").append(
                "\">").append(
                        "<table title=\"\" border=\"0\" cellspacing=\"0\"")
                            .append(" width=\"100%\">").append("\n").append(
                                        "<tr valign=\"bottom\">").append("\n")
                                                .append(
                        "<td valign=\"bottom\" width=\"1%\" nowrap=\"nowrap\">").append("\n").append(
                                                "<div class=\"").append(
                        "WizBtnDiv").append("\">");

        // Previous is drawn in the secondary style and is disabled on the first page. The check
        // uses equals on the current page name, so that name must not be null.
        CCButtonTag prevButton = new CCButtonTag();
        CCButton prevButtonChild = wizardView.getPreviousButton();
        prevButtonChild.setType("secondary");
        prevButton.setBundleID(this.getBundleID());
        if (model.getCurrentPage().equals(model.getFirstPage())) {
            prevButton.setDisabled("true");
        }

        // Previous is rendered through a fresh button tag with the wizard bundle ID.
        sb
                .append(prevButton.getHTMLString(parentTag, pageContext,
                        prevButtonChild));

        sb.append("</div>").append("\n").append("</td>").append("\n");
        sb.append("<td valign=\"bottom\">").append("\n").append("<div class=\"")
                .append("WizBtnDiv").append(
                        "\">");

        // Only one of Next and Finish is rendered: Finish replaces Next when the model says the
        // current page is a finish page.
        if (!model.isFinishPage(model.getCurrentPage())) {
            CCButtonTag nextButton = new CCButtonTag();
            CCButton nextChild = wizardView.getNextButton();
            nextButton.setBundleID(this.getBundleID());

            sb.append(nextButton.getHTMLString(parentTag, pageContext,
                    nextChild));
        } else {
            // The Finish button child comes from the wizard view, just as Next and Previous do.
            CCButtonTag finishButton = new CCButtonTag();
            CCButton finishChild = wizardView.getFinishButton();
            finishButton.setBundleID(this.getBundleID());
            sb.append(finishButton.getHTMLString(parentTag, pageContext,
                    finishChild));
        }
        sb.append("</div>").append("\n").append("</td>").append("\n");

        sb.append(
                "<td valign=\"bottom\" align=\"right\">")
                .append("\n").append(
                        "<div  class=\"").append(
                        "WizBtnDiv").append("\">");

        // Cancel is right-aligned in its own cell and drawn in the secondary style.
        CCButtonTag cancelButton = new CCButtonTag();
        CCButton cancelButtonChild = wizardView.getCancelButton();
        cancelButtonChild.setType("secondary");
        cancelButton.setBundleID(this.getBundleID());
        // The confirmation text is escaped for JavaScript and then HTML-escaped before it goes
        // inside a single-quoted JavaScript string in onClick. If the text returns false from
        // confirm, the cancel submit is stopped.
        String message = HtmlUtil.escape(getI18N().getMessage(
                "wizard.cancel.confirm").replace("\\", "\\\\").replace("'", "\\'"));
        cancelButton.setOnClick(new StringBuffer()
                .append("javascript: if(!confirm('").append(message).append(
                        "'))return false").toString());
        sb.append(cancelButton.getHTMLString(parentTag, pageContext,
                cancelButtonChild));
        // Closes the cancel cell, the button row and the button table.
        sb.append("</div>").append("\n").append("</td>").append("\n").append(
                "</tr>").append("\n").append("</table>").append("\n");

        // Closes the WizNavBtnDiv div opened before the buttons.
        sb.append("</div>").append("\n");

        // end Button div
        sb.append("</div>").append("\n");

        // Netscape 4 only: closes the layout table opened before the panes.
        if (isNav4()) {
            sb.append("</TD>\n").append("</TR>\n").append("</TABLE>\n");
        }
        // End <div> class = WizPg
        sb.append("</div>").append("\n");

        // When the current command is 8, every non-empty error key in the model is translated, and
        // the texts are joined with a backslash-n escape that JavaScript reads as a line break.
        // For example, keys for "Size too big" and "Name missing" become one alert showing two
        // lines. A null list, or a list with only empty entries, gives an empty alert.
        if (model.getCurrentCommand() == 8) {
            List errorList = model.getErrorMessages();
            String errorMessage = "";
            if (errorList != null) {
                Iterator errorIterator = errorList.iterator();
                String errorText = null;
                errorMessage = "";
                // Null or empty entries are skipped, so they add no blank lines to the alert.
                while (errorIterator != null && errorIterator.hasNext()) {           
                    errorText = (String)errorIterator.next();
                    if (errorText != null && errorText.length() > 0) {
                        errorText = getI18N().getMessage(errorText.trim());
                        // The escape sequence goes after each message, the last one included, so
                        // the alert text ends with a line break.
                        errorMessage = "" + errorMessage + errorText + "\\n";
                    }
                }
            }       
            // The joined text is passed through HtmlUtil.escape before it is placed inside the
            // double-quoted alert string.
            sb.append("<script type=\"text/javascript\">").append("\n").append(
                    "alert(\"").append(HtmlUtil.escape(errorMessage)).append(
                    "\");").append("\n").append("</script>").append("\n");
        }

        // For commands 9 and 10 the page calls close() on the window. The command is then set back
        // to 0, so the close script is not produced again for this model unless the command is set
        // once more.
        if (model.getCurrentCommand() == 9
                || model.getCurrentCommand() == 10) {
            // close the wizard window
            sb.append("<script type=\"text/javascript\">").append("\n").append(
                    "close();").append("\n").append("</script>").append("\n");
            // reset the current command
            model.setCurrentCommand(0);
        }

        // Returns the assembled markup; doEndTag writes it out after the end display event.
        return sb.toString();
    }

    /**
     * endTag implementation of the tag handler
     * 
     * @throws JspException
     * @return value of IntefaceConstants.EVAL_PAGE
     */
    public int doEndTag() throws JspException {
        // Runs the wizard rendering inside the framework's display events.
        try {

            // If the begin display event returns false, nothing is written, but EVAL_PAGE is still
            // returned so the rest of the JSP is processed.
            if (fireBeginDisplayEvent()) {
                // The wizard view is found in the parent container under this tag's name, and the
                // end display event may alter the HTML before it is written.
                View view = getParentContainerView().getChild(getName());
                writeOutput(fireEndDisplayEvent(getHTMLString(getParent(),
                        pageContext, view)));
            }

            // Processing of the rest of the JSP page continues.
            return EVAL_PAGE;
        } catch (CompleteRequestException cre) {
            // A CompleteRequestException is stored as a request attribute, and SKIP_PAGE stops the
            // rest of the JSP from being evaluated.
            getRequestContext().getRequest().setAttribute(
                    ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME,
                    cre);
            return SKIP_PAGE;
        }
    }

    /**
     * Set the options and the selected values of a selectable group child
     * 
     * @param component
     *            the self defined component containing information to get child
     *            options
     * @param child
     *            the selectable group view to populate
     */
    protected void setSelectableGroupOptions(UIComponentType component, 
            View child) {
        // The component is cast to SimpleComponent without a check, so this method requires a
        // simple component.
        String modelRef =
            ((SimpleComponent) component).getModelReference();
        Option[] vals = null;
        com.iplanet.jato.view.html.Option[] option = null;

        // With a model reference of the form "Class.method", options come from a model bean
        // getter; without one, they come from the Option elements in the XML.
        if (modelRef != null) {
            ArrayList listVal = null;

            try {
                // The reference is split on dots. The first token names the model bean and the
                // second names the getter; further tokens are ignored. A reference without a dot
                // makes the second nextToken throw NoSuchElementException.
                StringTokenizer tokenizer =
                    new StringTokenizer(modelRef, ".", false);
                String modelClassName = tokenizer.nextToken();
                String modelMethod = tokenizer.nextToken();

                // The bean is fetched through the model instance's getModelBean with the request
                // context, not through the static CCWizardModel variant used for layouts and
                // summaries.
                CCModelBeanInterface modelBean = model.getModelBean(
                    getRequestContext(), modelClassName);
                // Set the wizard context
                CCWizardContext ctx = new CCWizardContext();
                // The bean receives the wizard model and request context before its getter runs,
                // so the getter can read the wizard's state.
                ctx.setWizardModel(model);
                ctx.setRequestContext(getRequestContext());
                modelBean.setWizardContext(ctx);

                // The getter name is "get" plus the method token with its first letter in upper
                // case; for example, "Disks.sizes" calls getSizes.
                String methodName = "get" + 
                    modelMethod.substring(0,1).toUpperCase() +
                    modelMethod.substring(1, modelMethod.length());

                // The getter must take a single String, which is given the component's name, and
                // must return an ArrayList.
                Class[] noArgs = { String.class };
                Class c = modelBean.getClass();
                // getMethod finds only public methods, including inherited ones.
                Method m = c.getMethod(methodName, noArgs);
                listVal = ( java.util.ArrayList ) m.invoke(modelBean, 
                    new Object[] {component.getName()});
                
            } catch (NoSuchMethodException e) {
                // The three reflection failures are turned into IllegalArgumentException, and only
                // the original message is kept.
                throw new IllegalArgumentException(e.getMessage());
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(e.getMessage());
            } catch (InvocationTargetException e) {
                throw new IllegalArgumentException(e.getMessage());
            }

            // The list's elements must be the wizard model's Option class, otherwise toArray
            // throws ArrayStoreException.
            listVal.trimToSize();
            // The sized array lets toArray fill it and return it as Option[].
            vals = new Option[listVal.size()];
            vals = (Option[]) listVal.toArray(vals);
        } else { // if model reference is not specified, get the options 
            // from the xml
            vals = component.getOption();
        }

        // Builds one framework option for each model option, in the same order, keeping label and
        // value.
        option = new com.iplanet.jato.view.html.Option[vals.length];
        Object[] values = null;

        // Collects the values of options flagged selected, to be used as the default selection.
        ArrayList initedValues = new ArrayList();
        for (int i = 0; i < vals.length; i++) {
            String label = vals[i].getLabel();
            String value = vals[i].getValue();

            // Several options may be flagged selected; each flagged value is added.
            if (vals[i].getSelected()) {
                initedValues.add(value);
            }

            option[i] = new com.iplanet.jato.view.html.Option(label, value);
        }

        initedValues.trimToSize();

        // Chooses the selected values in three steps. First come values saved in the view's
        // component values for this page under the component's name. Next, if the current command
        // is 8 and the request has a parameter for the child, the child's posted values replace
        // them. Last, if still null, the XML or bean selected flags are used. For example, a menu
        // with no saved values, whose option "b" is flagged selected, shows "b" selected.
        HashMap pageLevel = wizardView.getComponentValues();

        // The component values are a two-level map: page name, then component name, then an
        // Object[] of values.
        if (pageLevel != null) {
            HashMap objectValue = ( HashMap ) 
                pageLevel.get(model.getCurrentPage());
            if (objectValue != null) {
                // The saved entry must be an Object[], otherwise this cast fails.
                values = (Object[]) objectValue.get(component.getName());
            }
        }
        // a Next that the page refused (command 8) shows the page again with the choice posted
        if (model.getCurrentCommand() == 8 && getRequestContext().getRequest()
                .getParameter(child.getQualifiedName()) != null) {
            // The posted values come from the child itself; the request parameter is only tested
            // for presence.
            values = ((SelectableGroup) child).getValues();
        }

        // initedValues is never null at this point, so this fallback always produces an array,
        // which is empty when no option is flagged selected.
        if (values == null) {
            if (initedValues != null) {
                values = new Object[initedValues.size()];
                values = initedValues.toArray();
            }
        }

        ( ( SelectableGroup ) child ).setOptions(new OptionList(option));
        ( ( SelectableGroup ) child ).setValues(values);
    }

    /**
     * Returns the content html string
     */
    protected String getContentHTML() throws JspException {
        // Builds the body pane for the current page. It writes the numbered page title, then the
        // step instructions, then either the summary map or the rows of the page layout.
        NonSyncStringBuffer sb = new NonSyncStringBuffer();

        model.getParsedWizardInstance();

        // The page object is looked up by the current page name; the code that follows requires it
        // to exist.
        String currentPage = model.getCurrentPage();
        Page targetPage = model.getPage(currentPage);

        // Opens the subtitle row inside the table that getHTMLString opened just before calling
        // this method.
        sb.append("<tr valign=\"bottom\">").append("\n")
                .append("<td valign=\"bottom\">").append("\n").append(
                        "<div class=\"").append(
                        "WizSubTtlDiv").append("\">")
                .append("<span class=\"").append("WizSubTtlTxt")
                .append("\">");

        // display page step text
        int step = 1;
        // The step number is the number of visited pages plus 1. With two visited pages the
        // subtitle reads as the translated "wizard.step.text" followed by " 3: " and the
        // translated page title.
        ArrayList alVisitedPage = model.getVisitedPages();
        if (alVisitedPage != null) {
            alVisitedPage.trimToSize();
            step = alVisitedPage.size() + 1;
        }
        // Both the step label and the page title are message keys translated through getI18N.
        String mes = new StringBuffer().append(
                getI18N().getMessage("wizard.step.text")).append(
                " ").append(step).append(
                ":").append(
                " ").append(
                getI18N().getMessage(getPageTitle(targetPage))).toString();

        // display page title
        CCStaticTextField pageTitleChild = new CCStaticTextField(wizardView,
                "reusable", mes);

        CCStaticTextFieldTag sTag = new CCStaticTextFieldTag();
        sTag.setBundleID(this.getBundleID());

        // The closing table tag here ends the table that getHTMLString opened before calling this
        // method.
        sb.append(sTag.getHTMLString(this.getParent(), pageContext,
                pageTitleChild)).append("</span>").append("</div>")
                .append("</td>").append("\n").append("</tr>").append("\n")
                .append("</table>").append("\n");

        // display substitle div class=WizCntHlpTxt
        sb.append("<div class=\"").append("WizCntHlpTxt")
                .append("\">");

        // A null instruction becomes empty, so the instruction div is still written but stays
        // empty.
        String stepInstruction = getStepInstruction(targetPage);
        if (stepInstruction == null) {
            stepInstruction = "";
        }
        
        // Instructions are split on semicolons; each trimmed piece goes on its own line. For
        // example, "Pick a pool; Enter a size" gives two lines.
        StringTokenizer tokenizer =
            new StringTokenizer(stepInstruction, ";", false);

        // The page title child is reused for every instruction line by changing its value before
        // each render.
        while (tokenizer.hasMoreElements()) {
            pageTitleChild.setValue(tokenizer.nextToken().trim());
            sb.append(
                    sTag.getHTMLString(this
                            .getParent(), pageContext, pageTitleChild));
            sb.append("<br/>");      
        }

        // display div end here
        sb.append("</div>").append("\n");

        // Now check whether the page we want to go to is a summary page
        // OnFinish element defined in xml / have a model reference
        OnFinish onFinish = targetPage.getOnFinish();
        // A page whose OnFinish has a model reference is treated as a summary page: the summary
        // table is returned at once, and the layout and its WizCntPnDiv are not written.
        if (onFinish != null) {
            String onFinishModelReference =
                onFinish.getModelReference();
            // An OnFinish without a model reference falls through to normal layout rendering.
            if (onFinishModelReference != null) {
                sb.append(getSummaryPage(onFinishModelReference));
                // Return out from here
                return sb.toString();
            }
        }

        // Not a summary page, then we have to display from XML
        // Now get layout object from the page
        Layout layout = targetPage.getLayout();
        Layout useThisLayout = null;
        // A layout with a model reference is built at request time: its bean getter takes no
        // arguments and returns a Layout, which is validated before use.
        if (layout.getModelReference() != null) {
            // this looks like a dynamically created layout, we need to get
            // this object
            String getLayoutModelReference =
                layout.getModelReference();
            // Same "Class.method" split as the other references; for example, "Vols.form" calls
            // getForm.
            StringTokenizer layoutTokenizer =
                new StringTokenizer(getLayoutModelReference, 
                    ".", false);
            String modelClassName = layoutTokenizer.nextToken();
            String methodName = layoutTokenizer.nextToken();

            String getLayoutMethodName = "get" + 
                methodName.substring(0,1).toUpperCase() +
                methodName.substring(1, methodName.length());

            // The static getModelBean is given the parsed wizard instance along with the request
            // context.
            CCModelBeanInterface modelBean = CCWizardModel.getModelBean(
                getRequestContext(),
                model.getParsedWizardInstance(), modelClassName);

            // Set wizard context here
            CCWizardContext ctx = new CCWizardContext();
            // The bean gets the wizard context before its layout getter is called.
            ctx.setWizardModel(model);
            ctx.setRequestContext(getRequestContext());
            modelBean.setWizardContext(ctx);

            try {

                // A null parameter array makes getMethod look up the method with no parameters.
                Class noArgs[] = null;
                Class c = modelBean.getClass();
                // Castor's validate checks the returned layout before it is used.
                Method m = c.getMethod(getLayoutMethodName, noArgs);
                // we now got the getLayout<Method>() .. call it to get the 
                // layout object
                Layout dynamicLayout =
                    (Layout)m.invoke(modelBean, (Object[])null);

                // validate the layout
                dynamicLayout.validate();
                // Only a layout that passes validation is used for rendering.
                useThisLayout = dynamicLayout;

            } catch (NoSuchMethodException e) {
                // Each reflection or validation failure becomes an IllegalArgumentException naming
                // the getter or the validation error.
                throw new IllegalArgumentException(new StringBuffer().append(
                    "method ").append(getLayoutMethodName).append(
                    " not found." ).toString() );

            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(new StringBuffer().append(
                    "Error accessing method ").
                        append(getLayoutMethodName).append(": ").append(
                    e.getMessage()).toString() );

            } catch (InvocationTargetException e) {
                throw new IllegalArgumentException( new StringBuffer().append(
                    "Error invoking method ").append(
                    getLayoutMethodName).append(" : ").append(
                    e.getMessage()).toString() );
            } catch (ValidationException e) {
                throw new IllegalArgumentException(new StringBuffer().append(
                    "Error Validating Layout : ").append(
                    e.getMessage()).toString());
            }

        } else {
            // A layout without a model reference is used exactly as parsed from the XML.
            useThisLayout = layout;
        }

        // start a new div displaying layout elements
        sb.append("<div id=\"").append("WizCntPnDiv")
                .append("\" class=\"").append(
                        "WizCntPnDiv").append("\">")
                .append(
                        "<table title=\"\" border=\"0\" cellspacing=\"10\"")
                .append(" cellpadding=\"0\">");
        // Each layout row becomes one table row. All simple components are written first and then
        // all complex ones, so complex cells always follow simple cells within a row, whatever
        // their order in the XML.
        int rowCount = useThisLayout.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            Row row = useThisLayout.getRow(i);
            sb.append("<tr>");
            // Each simple component renders as its own table cell, or two cells when the field is
            // in error.
            int simpleCompCount = row.getSimpleComponentCount();
            for (int j = 0; j < simpleCompCount; j++) {
                sb.append(getComponentHTML(row.getSimpleComponent(j)));
            }
            // Complex components are appended after the simple ones in the same row.
            int complexCompCount = row.getComplexComponentCount();
            for (int j = 0; j < complexCompCount; j++) {
                sb.append(getComponentHTML(row.getComplexComponent(j)));
            }
            sb.append("</tr>").append("\n");
        }
        sb.append("</table>").append("</div>").append("\n");

        return sb.toString();
    }

    /**
     * Returns the summary page defined by model on finish
     */
    protected String getSummaryPage(String onFinishModelReference)
            throws JspException {

        // Reads the summary map from a bean getter named by the "Class.method" reference, taking
        // no arguments and returning a Map of String keys to String[] values.
        StringTokenizer tokenizer =
            new StringTokenizer(onFinishModelReference, ".", 
                false);
        String modelClassName = tokenizer.nextToken();
        String modelMethod = tokenizer.nextToken();

        // Uses the static bean lookup together with the parsed wizard instance, as the dynamic
        // layout code does.
        CCModelBeanInterface modelBean = CCWizardModel.getModelBean(
                getRequestContext(), model.getParsedWizardInstance(),
                modelClassName);

        // set the wizard context
        CCWizardContext ctx = new CCWizardContext(model, getRequestContext());
        // The bean gets the wizard context before the summary getter runs.
        modelBean.setWizardContext(ctx);

        // For example, "Order.summary" calls getSummary on the Order bean.
        String methodName = "get" + 
            modelMethod.substring(0,1).toUpperCase() +
            modelMethod.substring(1, modelMethod.length());
        Map summaryValues = null;

        // A null parameter array selects the no-argument getter.
        try {
            Class[] noArgs = null;
            Class c = modelBean.getClass();
            Method m = c.getMethod(methodName, noArgs);
            // we now got the get<Value>() .. call it to get the value
            summaryValues = (Map)m.invoke(modelBean, (Object[])null);
        } catch (NoSuchMethodException e) {
            // All three reflection failures report the same "not found" message, whatever the
            // actual cause.
            throw new IllegalArgumentException(new StringBuffer().append(
                    "method '").append(methodName).append("' not found").
                    toString());
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(new StringBuffer().append(
                    "method '").append(methodName).append("' not found").
                    toString());
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException(new StringBuffer().append(
                    "method '").append(methodName).append("' not found").
                    toString());
        }

        // One static text tag renders every label and value in the summary.
        CCStaticTextFieldTag stf = new CCStaticTextFieldTag();
        CCStaticTextField summaryOnFinish = null;
        stf.setBundleID(getBundleID());

        NonSyncStringBuffer sb = new NonSyncStringBuffer();
        // Each entry's first row holds the key and its first value. Each further value gets a row
        // of its own with an empty label cell. Entry order follows the map's key iteration.
        sb.append("<table title=\"\" border=\"0\" cellspacing=\"10\"").
                append(" cellpadding=\"0\">");
        String align =
                "<td valign=\"middle\" align=\"left\" rowspan=\"1\" colspan=\"1\">";
        // The counter i increases once per entry and is used to build the child names.
        Iterator it = summaryValues.keySet().iterator();
        String k2 = null;
        String k3 = null;
        String[] value = null;
        int i = 0;
        while (it.hasNext()) {
            sb.append("<tr>").append(align);
            // Display this key
            String key = (String)it.next();
            // Values must be String[]; a null array is shown as the text "null".
            value = (String[])summaryValues.get(key);
            // The ids are label<i> for the key and value.<i>.<j> for the values, where the first
            // value has j = 0. For example, the second value of entry 1 is value.1.1.
            k2 = new StringBuffer().append("label").append(i).toString();
            // The key is shown as a label child whose name has the form label<i>.
            summaryOnFinish = new CCStaticTextField(
                    wizardView, k2, key);
            sb.append(stf.getHTMLString(this, pageContext, 
                summaryOnFinish)).append("</td>");
            // Now display the (field) value
            k3 = new StringBuffer().append("value.")
                    .append(i).append(".").append(0)
                    .toString();
            // A null array shows the text "null" as its value; otherwise the first element is
            // shown.
            String fieldValue = (value == null ? "null" :
                value[0]);
            summaryOnFinish = new CCStaticTextField(wizardView, k3, fieldValue);
            sb.append(align).append(stf.getHTMLString(this, pageContext, 
                summaryOnFinish)).append("</td></tr>");

            // Further values start at index 1, because index 0 was shown in the key's row.
            for (int j = 1; value != null && j < value.length; j++) {
                k3 = new StringBuffer().append("value.").append(i).append(".").
                        append(j).toString();
                summaryOnFinish = new CCStaticTextField(
                        wizardView, k3, value[j]);
                sb.append("<tr>").append(align).append("</td>").
                        append(align).append(
                        stf.getHTMLString(this, pageContext, summaryOnFinish)).
                        append("</td></tr>");
            }
            // Moves on to the next entry's child names.
            i++;
        }

        sb.append("</table>");

        return sb.toString();
    }

    /**
     * Returns the dynamic component's html string
     * 
     * @param component
     *            the self defined component containing information to get child
     * 
     */
    protected String getComponentHTML(UIComponentType component)
            throws JspException {

        // Writes one table cell for a layout component. The component's tag class is picked by
        // type code, built and set up by reflection, and then asked to render the matching child
        // of the wizard view.
        NonSyncStringBuffer sb = new NonSyncStringBuffer();

        // Missing cell attributes fall back to defaults, so a bare component opens the cell <td
        // valign="middle" align="left" rowspan="1" colspan="1">.
        String valign = component.getValign();
        valign = (valign != null ? valign : "middle");
        String align = component.getAlign();
        align = (align != null ? align : "left");
        String rowspan = component.getRowspan();
        rowspan = (rowspan != null ? rowspan : "1");
        String colspan = component.getColspan();
        colspan = (colspan != null ? colspan : "1");

        // The attribute values are copied into the cell tag as given, without escaping.
        sb.append("<td ").append("valign=\"").append(valign)
                .append("\"" + " ").append(
                        "align=\"").append(align)
                .append("\"" + " ").append(
                        "rowspan=\"").append(rowspan)
                .append("\"" + " ").append(
                        "colspan=\"").append(colspan)
                .append("\"" + ">").append("\n");

        // A cellpadding value adds a spacer of that width before the component, inside the same
        // cell.
        String cellpadding = component.getCellpadding();
        if (cellpadding != null) {
            // The spacer is rendered with a null view.
            CCSpacerTag sTag = new CCSpacerTag();
            sTag.setWidth(cellpadding);
            sb.append(sTag.getHTMLString(getParent(), pageContext, null));
        }

        // The child name is the current page name and the component name, with dots replaced by
        // hyphens, joined by "__". For example, page "p.1" and component "disk.size" give
        // "p-1__disk-size".
        String currentPage = model.getCurrentPage().replace('.',
                '-');
        String compName = component.getName();
        compName = compName.replace('.', '-');
        // The same name is later used to ask the model whether this field is in error.
        String childId = currentPage + "__" + compName;
        // The child is taken from the wizard view by that name and passed to the component's tag
        // for rendering.
        View child = wizardView.getChild(childId);
        Class c = null;
        // A simple component's type code is looked up in simpleTypes, and a complex component's in
        // complexTypes.
        if (component instanceof SimpleComponent) {
            int type = ((SimpleComponent) component).getType().getType();

            // The int code is boxed into an Integer to match the table keys.
            c = ( Class ) simpleTypes.get(new Integer(type));
        } else {
            int type = ((ComplexComponent) component).getType().getType();

            c = ( Class ) complexTypes.get(new Integer(type));
        }

        // Reflection errors in this block are rethrown as JspException with their message.
        try {
            // The tag is built with its declared no-argument constructor.
            Constructor withoutArgs = c.getDeclaredConstructor();
            Object o = withoutArgs.newInstance();
            Class[] setBundleArgs = { String.class };
            // setBundleID is called through reflection because the tag's type is only known as a
            // Class.
            Method m1 = c.getMethod("setBundleID", setBundleArgs);
            String bundleID = getBundleID();
            Object[] args = { bundleID };
            m1.invoke(o, args);
            // check is need to initialize the options from the model
            if (child instanceof SelectableGroup) {
                // populate the options of the child if above is true
                setSelectableGroupOptions(component, child);
            }

            // Text fields get an onkeypress handler that, on key code 13, records the field name
            // in currentComponent and sets signore.
            if (child instanceof CCTextField) {
                ((CCTextField) child).setExtraHtml(
                        "onkeypress=\"javascript: if ((event.which == 13) || "
                        + "(event.keyCode == 13))"
                                + "{currentComponent=this.name; signore=true}\"");
            }

            // The rendering method is looked up with the same (Tag, PageContext, View) signature
            // this class uses for its own child tags.
            Class[] getHtmlArgs = { Tag.class, PageContext.class, View.class };
            Method m2 = c.getMethod("getHTMLString", getHtmlArgs);

            // The child is passed as the view, with this tag's parent and page context.
            Object[] passValue = { getParent(), pageContext, child };

            // Attributes from the XML are applied after setBundleID, so an attribute named
            // bundleID would replace the wizard bundle.
            setAttributes(component, ( CCTagBase ) o);

            // narrower policy description text area on Windows
            if (isWin() && "policyDescription".equals(component.getName())) {
                // For the component named policyDescription on Windows, a text area tag gets 47
                // columns on IE 5 and later and 42 otherwise. This runs after setAttributes, so it
                // overrides any cols attribute from the XML.
                if (o instanceof CCTextAreaTag) {
                    if (isIe5up()) {
                        ((CCTextAreaTag) o).setCols("47");
                    } else {
                        ((CCTextAreaTag) o).setCols("42");
                    }
                }
            }

            // The returned markup is cast to String and closed with the cell's end tag.
            sb.append( (String) m2.invoke(o, passValue));
            sb.append("</td>").append("\n");
        } catch (NoSuchMethodException nsme) {
            // A missing constructor or method and the other reflection failures all surface as
            // JspException with a short prefix.
            throw new JspException(new StringBuffer()
                    .append("Could not find tag constructor:").append(
                            nsme.getMessage()).toString());
        } catch (InstantiationException ie) {
            throw new JspException("Could not create new tag: "
                    + ie.getMessage());
        } catch (InvocationTargetException ite) {
            throw new JspException("Invocation target error:"
                    + ite.getMessage());
        } catch (IllegalAccessException iae) {
            throw new JspException("Illegal Access exception :"
                    + iae.getMessage());
        }

        // A field the model marks as in error on the current page gets an extra cell holding the
        // view's error token, right after its own cell.
        if (model.isFieldInError(model.getCurrentPage(), childId)) {
            sb.append("<td>");
            CCStaticTextFieldTag sTag = new CCStaticTextFieldTag();
            // The error token child is shared by the view and rendered once for each field in
            // error.
            CCStaticTextField errTokenChild = wizardView.getErrorToken();
            sb.append(sTag.getHTMLString(getParent(), pageContext,
                    errTokenChild));
            sb.append("</td>");
        }

        return sb.toString();
    }

    /**
     * Set Component Attributes
     * 
     * @param uiComponent
     *            the specified component object that the user creates either
     *            simple or complex
     * @param o
     *            the tag whose attributes are set
     */
    protected void setAttributes(UIComponentType uiComponent, CCTagBase o) {
        // get attributes of a component and set
        ComponentAttribute[] componentAttributes = uiComponent
                .getComponentAttribute();

        // Each attribute is handled in its own try block, so a failing attribute is traced and the
        // remaining ones are still applied.
        for (int i = 0; i < componentAttributes.length; i++) {
            try {
                ComponentAttribute attribute = componentAttributes[i];

                // The attribute name becomes a setter taking one String. For example, "maxLength"
                // calls setMaxLength.
                String methodName = attribute.getName();
                // Only the first letter is upper-cased; the rest of the name is kept as written.
                final String methodName1 = "set"
                        + methodName.substring(0, 1).toUpperCase()
                        + methodName.substring(1, methodName.length());

                // A tag without that setter throws NoSuchMethodException, which is traced below.
                Method method = o.getClass().getMethod(methodName1,
                        new Class[] { String.class });

                if (method != null) {
                    String attributeValue = attribute.getValue();
                    // A field attribute names a static field as "package.Class.FIELD". The text is
                    // split at the last dot, the field is read and its toString is used. For
                    // example, "a.b.C.D" reads field D of class a.b.C.
                    if (attribute.getIsField()) {
                        // Splitting at the last dot keeps a dotted package name with the class.
                        int last = attributeValue.lastIndexOf(".");
                        String foo = attributeValue.substring(0, last);
                        String bar = attributeValue.substring(last + 1);
                        try {
                            // get(null) reads the field statically. If the class or field cannot
                            // be found, the failure is traced and the original text is passed to
                            // the setter.
                            attributeValue = Class.forName(foo)
                                    .getDeclaredField(bar).get(null).toString();
                        } catch (ClassNotFoundException cnf) {
                            CCDebug.trace1("Class Not Found Exception : "
                                    + cnf.getMessage());
                        } catch (NoSuchFieldException nfe) {
                            CCDebug.trace1("No Such Field Exception : "
                                    + nfe.getMessage());
                        }
                    }

                    // The setter receives either the literal value or the resolved field text.
                    method.invoke(o, new Object[] { attributeValue });
                }
            } catch (NoSuchMethodException nsme) {
                // Failed setter lookups and calls are only traced; the tag renders without that
                // attribute.
                CCDebug.trace1("No Such Method Exception : " + nsme.getMessage());
            } catch (IllegalAccessException ie) {
                CCDebug
                        .trace1("Illegal Access Exception : " + ie.getMessage());
            } catch (InvocationTargetException ite) {
                CCDebug.trace1("Iinvocation Target Exception : "
                        + ite.getMessage());
            }
        }
    }

    /**
     * <B>getStepsHTML</B> handles internal operations of the tag.
     * 
     * @return string contain step information <div class=WizStpTab>
     *         </div>.
     * @throws JspException
     */
    private String getStepsHTML() throws JspException {
        // Builds the step list in three groups that share one step counter: visited pages as
        // numbered links, the current page with an arrow, and future pages as plain text. For
        // example, two visited pages, the current page and one future page give 1. and 2. as
        // links, 3. marked current, and 4. plain.
        NonSyncStringBuffer sb = new NonSyncStringBuffer();
        // The wizardImage child is reused for the current-step arrow, and its value is set to the
        // arrow image path.
        CCImageField wizardImage = (CCImageField) wizardView
                .getChild("wizardImage");
        CCImageTag iTag = new CCImageTag();

        // The path is given relative to the server root.
        wizardImage.setValue("/com_sun_web_ui/images/wizard/wiz-arrow.gif");
        CCStaticTextField stepText = new CCStaticTextField(wizardView,
                "resuable", null);
        CCStaticTextFieldTag sTag = new CCStaticTextFieldTag();
        sTag.setBundleID(this.getBundleID());
        // One paging link child serves every visited page; its value is set to the target page
        // before each render, so each link points to its own page.
        CCHref hrefPaging = wizardView.getPagingHREF();
        CCHrefTag hTag = new CCHrefTag();
        hTag.setBundleID(this.getBundleID());

        // display all visited pages
        int step = 1;

        // Opens the step table inside a WizStpTab div; both are closed at the end of the method.
        sb.append("<div class=\"").append("WizStpTab")
                .append("\">").append(
                        "<table title=\"\" border=\"0\" cellspacing=\"0\"")
                .append(" cellpadding=\"0\"").append("class=\"").append(
                        "WizStpTbl").append("\" width=\"90%\">")
                .append("\n");

        // A null visited list simply writes no visited rows, and numbering then starts at 1 for
        // the current page.
        ArrayList alVisitedPages = model.getVisitedPages();
        if (alVisitedPages != null) {
            alVisitedPages.trimToSize();
            String[] pages = new String[alVisitedPages.size()];
            pages = (String[]) alVisitedPages.toArray(pages);
            // Each visited page gets two link cells, one with its number and one with its step
            // text, both styled WizStpLnk.
            for (int i = 0; i < pages.length; i++) {
                // start a new <tr>
                String targetPage = pages[i];
                Page page = null;
                page = model.getPage(targetPage);
                sb.append("<tr>").append("\n");
                // -Begin class = WizStpNumDiv
                sb.append("<td valign=\"top\">").append("\n").append(
                        "<div class=\"").append("WizStpNumDiv")
                        .append("\">");
                // -Display Step number
                hrefPaging.setValue(targetPage);
                // The link text is printed into a separate BodyContent, which the link tag uses as
                // its body.
                BodyContent pageBody =
                    new CCBodyContentImpl(new CCJspWriterImpl(null, 50, false));
                try {
                    // step++ uses the current number for this link and then moves the counter on
                    // for the next row.
                    pageBody.print(new StringBuffer().append(step++).append(
                    ".").toString());
                } catch (IOException ioe) {
                    throw new JspException(ioe);
                }
                // The style class and body are set again before each render, since the same link
                // tag is reused for every cell.
                hTag.setStyleClass("WizStpLnk");
                hTag.setBodyContent(pageBody);
                sb.append(hTag.getHTMLString(getParent(), pageContext, 
                    hrefPaging));
                // -end WizStpNumDiv
                sb.append("</div>").append("\n").append("</td>");

                // -Begin class = WizStpTxtDiv
                sb.append("<td valign=\"top\">").append("\n").append(
                        "<div class=\"")
                        .append("WizStpTxtDiv").append(
                                "\">").append("\n");
                // -Display page step text
                hrefPaging.setValue(targetPage);
                // A second body holds the step text for the text link.
                BodyContent pageStepBody =
                    new CCBodyContentImpl(new CCJspWriterImpl(null, 100, false));
                // The step text is translated here before it is printed as link text; the current
                // and future rows pass their text to the static text tag instead.
                String m = getStepText(page);
                m = getI18N().getMessage(m);
                try {
                    pageStepBody.print(m.toString());
                } catch (IOException ioe) {
                    throw new JspException(ioe);
                }
                // The text link reuses the same tag and child; only its body differs from the
                // number link.
                hTag.setStyleClass("WizStpLnk");
                hTag.setBodyContent(pageStepBody);
                sb.append(hTag.getHTMLString(getParent(), pageContext, 
                    hrefPaging));
                // -end WizStpTxtDiv
                sb.append("</div>").append("\n").append("</td>").append(
                        "\n").append("</tr>").append("\n");
            }
        }

        // display the current page
        String currentPage = model.getCurrentPage();
        // Without a current page the steps pane cannot be built, so a JspException is thrown.
        if (currentPage == null) {
            throw new JspException("Error : Current page not defined");
        }
        Page page = null;
        page = model.getPage(currentPage);

        // The arrow image is drawn 13 by 11 with a horizontal space of 4.
        iTag.setWidth("13");
        iTag.setHeight("11");
        iTag.setHspace("4");

        // -start a new <tr>
        sb.append("<tr>").append("\n").append(
                "<td valign=\"top\" nowrap=\"nowrap\">")
                .append("\n").append("<div class=\"").append(
                        "WizStpArwDiv").append("\">")
                .append("\n").append(
                        iTag.getHTMLString(getParent(), pageContext,
                                wizardImage));

        // -Display Step number
        sb
                .append("<span class=\"")
                .append("WizStpCurTxt").append("\">")
                .append(
                        new StringBuffer().append(step).append(
                                ".").toString())
                .append("</span>").append("\n").append("</div>").append("\n")
                .append("</td>").append("\n");

        // -Begin class = WizStpTxtDiv
        sb.append("<td valign=\"top\">").append("\n").append("<div class=\"")
                .append("WizStpTxtDiv").append("\">").append(
                        "<span class=\"").append("WizStpCurTxt")
                .append("\">");

        // -Display page step text
        stepText.setValue(getStepText(page));
        // The current step text is drawn in the WizStpCurTxt style.
        sb.append(sTag.getHTMLString(getParent(), pageContext, stepText));
        // -end WizStpTxtDiv
        sb.append("</span>").append("</div>").append("\n").append("</td>")
                .append("\n").append("</tr>").append("\n");
        // The counter moves past the current page so future pages continue the numbering.
        step++;

        // display all future pages
        String[] futurePages = getFuturePages(currentPage);
        // Null future pages, which occur when the parent view bean does not implement
        // CCWizardNavInterface, add no rows.
        if (futurePages != null) {
            // start a new <tr>
            for (int i = 0; i < futurePages.length; i++) {
                String targetPage = futurePages[i];

                page = model.getPage(targetPage);

                // Future pages get a plain number and step text in the WizStpTxt style, without
                // links.
                sb.append("<tr>").append("\n").append("<td valign=\"top\">")
                        .append(
                                "<div class=\"").append(
                                "WizStpNumDiv").append(
                                "\">").append("<span class=\"").append(
                                "WizStpTxt").append("\">").append(
                                new StringBuffer().append(step++).append(
                                        ".").toString()).append(
                                "</span>").append("</div>").append("\n")
                        .append("</td>");

                // -Display page step title
                stepText.setValue(getStepText(page));
                sb.append("<td valign=\"top\">").append("<div class=\"")
                        .append("WizStpTxtDiv").append(
                                "\">").append("<span class=\"").append(
                                "WizStpTxt").append("\">")
                        .append(
                                sTag
                                        .getHTMLString(getParent(),
                                                pageContext, stepText));
                // -end WizStpTxtDiv
                sb.append("</span>").append("</div>").append("\n").append(
                        "</td>").append("\n").append("</tr>").append("\n");
            }
        }

        // end the steps table and div
        sb.append("</table>").append("\n");
        sb.append("</div>");

        return sb.toString();
    }

    /**
     * <B>getHelpHTML</B> handles internal operations of the tag.
     * 
     * @return html string of the help text.
     * @throws JspException
     */
    private String getHelpHTML() throws JspException {

        // Builds the help pane from the current page's step help. Each semicolon-separated piece
        // becomes its own WizHlpTxt paragraph.
        NonSyncStringBuffer sb = new NonSyncStringBuffer();
        CCStaticTextField helpText = new CCStaticTextField(wizardView, "help",
                null);
        CCStaticTextFieldTag sTag = new CCStaticTextFieldTag();
        sTag.setBundleID(this.getBundleID());

        // The page must exist and have a step help element, since getStepHelp reads it without a
        // null check.
        Page page = model.getPage(model.getCurrentPage());

        // -Begin class = WizHlpDiv
        sb.append("<div class=\"").append("WizHlpDiv")
                .append("\">").append("\n");

        // -Display help text
        String stepHelp = getStepHelp(page);
        // For example, "Choose a host; Then a port" gives two paragraphs.
        StringTokenizer tokenizer =
            new StringTokenizer(stepHelp, ";", false);
        String token = null;
        String helpString = null;
        // A help text with no semicolon gives one paragraph; an empty help text gives none.
        while (tokenizer.hasMoreTokens()) {
            token = tokenizer.nextToken().trim();
            helpText.setValue(token);

            helpString = sTag.getHTMLString(getParent(), pageContext, helpText);

            sb.append("<p class=\"").append("WizHlpTxt").append(
                    "\">").append("\n").append(helpString).append("\n").append(
                    "</p>").append("\n");
        }

        // end div class = WizHlpDiv
        sb.append("</div>");

        return sb.toString();
    }

    /**
     * <B>getXMLFile</B> gets the attribute XMLFile.
     * 
     * @return java.lang.String value of XMLFile attribute.
     */
    public String getXMLFile() {
        // Returns the value last set through setXMLFile.
        return XMLFile;
    }

    /**
     * <B>setXMLFile</B> sets the attribute XMLFile.
     * 
     * @param value
     *            specifies the value of XMLFile attribute.
     */
    public void setXMLFile(String value) {
        // The value is handed to the wizard view at the start of every getHTMLString call.
        XMLFile = value;
    }
    
    /**
     * this method returns the future pages of the currentWizardPage cast to a 
     * String[].
     * returns null if the wizard parent view bean is not a
     * CCWizardNavInterface.
     *
     * @return a String[] with all the possible future pages from the current 
     *     step
     * @param currentPage the current page
     * @throws JspException
     */
    protected String[] getFuturePages(String currentPage) throws JspException {
        // Asks the wizard's parent view bean for the pages after the current one. Returns null
        // when there is no parent or the parent does not implement CCWizardNavInterface.
        String futurePages[] = null;

        // The parent view bean comes from the wizard view.
        ViewBeanBase pVB = wizardView.getWizardParentViewBean();

        // The currentPage argument is not passed on; the parent receives a new context holding the
        // model and request context.
        if (pVB != null && pVB instanceof CCWizardNavInterface) {

            futurePages = (( ( CCWizardNavInterface ) pVB )
                .getFuturePages(new 
                CCWizardContext(model, getRequestContext())));
        }

        return futurePages;
    }
    
    /**
     * returns title of a page object
     * @param page Page object
     * @return String
     */
    private String getPageTitle(Page page) {
        // A title model reference takes priority over the title's literal content. The result is
        // trimmed before getContentHTML translates it.
        String mres = page.getTitle().getModelReference();
        String pageTitle = null;
        if (mres != null) {
            pageTitle = retrieveModelBoundText(mres);
        } else {
            pageTitle = page.getTitle().getContent();
        }
        // The title must not be null here, because trim is called on it.
        return pageTitle.trim();
    }
    
    /**
     * returns steptext of a page object
     * @param page Page object
     * @return String
     */
    private String getStepText(Page page) {
        // Used for all three step groups; a model reference wins over the literal step text, and
        // the result is trimmed.
        String mres = page.getStepText().getModelReference();
        String stepText = null;
        if (mres != null) {
            stepText = retrieveModelBoundText(mres);
        } else {
            stepText = page.getStepText().getContent();
        }
        return stepText.trim();
    }
    
    /**
     * returns Step Instruction of a page object
     * @param page page object
     * @return String
     */
    private String getStepInstruction(Page page) {
        // Unlike the other text getters, this returns null when the page has no instruction
        // element, and it does not trim.
        StepInstruction stepInstruction = page.getStepInstruction();
        String result = null;

        if (stepInstruction != null) {

            // A model reference is used only when it is non-empty.
            String mres = stepInstruction.getModelReference();

            // An empty reference falls back to the instruction's literal content.
            if (mres != null && mres.length() > 0) {
                result = retrieveModelBoundText(mres);
            } else {
                result = stepInstruction.getContent();
            }
        }
        return result;
    }
    
    /**
     * returns Step help of a page object
     * @param page Page object
     * @return String
     */
    private String getStepHelp(Page page) {
        // A model reference takes priority over the literal step help, and the result is trimmed.
        String mres = page.getStepHelp().getModelReference();
        String stepHelp = null;
        if (mres != null) {
            stepHelp = retrieveModelBoundText(mres);
        } else {
            stepHelp = page.getStepHelp().getContent();
        }
        return stepHelp.trim();
    }
    
    /**
     * returns wizard title
     * @param title Title object
     * @return String
     */
    private String getWizardTitle(Title title) {
        // The wizard title follows the same rule: model reference first, otherwise content, then
        // trimmed.
        String mres = title.getModelReference();
        String titleContent = null;
        if (mres != null) {
            titleContent = retrieveModelBoundText(mres);
        } else {
            titleContent = title.getContent();
        }
        return titleContent.trim();
    }
    
    /**
     * Internal method to retrieve the text content.  This method will try to
     * get the content based on the specified modelReference.
     * 
     * @param modelRefer The model reference to use when retrieving the
     * data.
     * @throws IllegalArgumentException When specified modelMethod is invalid
     *
     */
    private String retrieveModelBoundText(String modelRefer) {
      
        // Resolves "Class.method" to a no-argument getter on the named model bean and returns its
        // String result, or null when no bean is found.
        StringTokenizer tokenizer =
            new StringTokenizer(modelRefer, ".", false);
        String modelClassName = tokenizer.nextToken();
        String modelMethod = tokenizer.nextToken();
        // This uses the model instance's getModelBean, as setSelectableGroupOptions does.
        CCModelBeanInterface modelBean =
            model.getModelBean(this.getRequestContext(), modelClassName);
        String returnValue = null;
        // With no bean the getter is never called, and null is returned.
        if (modelBean != null) {
        	
            CCWizardContext ctx = new CCWizardContext(model, 
                    this.getRequestContext());
            modelBean.setWizardContext(ctx);
      
            // For example, "Wiz.pageTitle" calls getPageTitle.
            String methodName = "get" +
                modelMethod.substring(0,1).toUpperCase() +
                modelMethod.substring(1, modelMethod.length());
      
            try {
                // A null parameter array selects the no-argument getter.
                Class[] noArgs = null;
                Class c = modelBean.getClass();
                Method m = c.getMethod(methodName, noArgs);
                returnValue = (String)m.invoke(modelBean, (Object[])null);
            } catch (NoSuchMethodException e) {
                // Each reflection failure becomes an IllegalArgumentException naming the getter.
                throw new IllegalArgumentException(
                        new StringBuffer().append(
                                "Error : method '").append(
                                        methodName).append("' not found.")
                                                .toString());
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(
                        new StringBuffer().append(
                                "Error : error accessing method '").append(
                                        methodName).append("'").
                                                toString());
            } catch (InvocationTargetException e) {
                throw new IllegalArgumentException(
                        new StringBuffer().append(
                                "Error : error invoking  method '").append(
                                        methodName).append("'").
                                                toString());
            }
      
        }
        // The getter's result is returned as is, which may be null.
        return returnValue;
    }
}

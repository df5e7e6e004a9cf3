package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.CheckBox;
import com.iplanet.jato.view.html.ImageField;
import com.iplanet.jato.view.html.SelectableGroupImpl;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.model.ConfigSectionModel;
import com.sun.netstorage.mgmt.ui.framework.renderer.PageRendererViewBean;
import com.sun.netstorage.mgmt.ui.framework.types.AlignType;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ValignType;
import com.sun.netstorage.mgmt.ui.framework.view.ConfigSectionView;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCDateTimeModel;
import com.sun.web.ui.taglib.addremove.CCAddRemoveTag;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.datetime.CCDateTimeTag;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCCheckBoxTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCImageTag;
import com.sun.web.ui.taglib.html.CCLabelTag;
import com.sun.web.ui.taglib.html.CCPasswordTag;
import com.sun.web.ui.taglib.html.CCRadioButtonTag;
import com.sun.web.ui.taglib.html.CCSelectableListTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
import com.sun.web.ui.taglib.html.CCTextAreaTag;
import com.sun.web.ui.taglib.html.CCTextFieldTag;
import com.sun.web.ui.taglib.table.CCActionTableTag;
import com.sun.web.ui.view.addremove.CCAddRemove;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The Custom tag is the tag associated with the Scriptlet class provding
 * the display.
 *
 */

public class ConfigSectionTag extends CCTagBase implements FrameworkConstants {

    /**
     * Empty String used as default value for many atributes
     */
    private static final String _BLANK_STRING = "";

    /**
     * The configsection viewbean associated with this tag.
     */
    private ConfigSectionView _view = null;


    /**
     * The model.
     */
    private ConfigSectionModel _model = null;

    // Reference to PageRenderer Page
    private PageRendererViewBean pageRendererBean = null;

    /**
     * Mapping of component types with tag types.
     */
    private static Hashtable _componentMapping = new Hashtable();

    // error image data
    private static final String _ERROR_BADGE =
        "/com_sun_web_ui/images/alerts/error_large.gif";

    // dot image
    private static final String _DOT_IMAGE =
        "/com_sun_web_ui/images/other/dot.gif";

    // Populate the static mapping
    static {
        _componentMapping.put(ComponentType.STATICTEXTFIELD,
            CCStaticTextFieldTag.class);
        _componentMapping.put(ComponentType.TEXTFIELD,
            CCTextFieldTag.class);
        _componentMapping.put(ComponentType.IMAGE,
            CCImageTag.class);
        _componentMapping.put(ComponentType.LABEL,
            CCLabelTag.class);
        _componentMapping.put(ComponentType.RADIOGROUP,
            CCRadioButtonTag.class);
        _componentMapping.put(ComponentType.CHECKBOXGROUP,
            CCCheckBoxTag.class);
        _componentMapping.put(ComponentType.DROPDOWNMENU,
            CCDropDownMenuTag.class);
        _componentMapping.put(ComponentType.SELECTIONLIST,
            CCSelectableListTag.class);
        _componentMapping.put(ComponentType.SELECTIONTABLE,
            CCActionTableTag.class);
        _componentMapping.put(ComponentType.BUTTON,
            CCButtonTag.class);
        _componentMapping.put(ComponentType.ADDREMOVE,
            CCAddRemoveTag.class);
        _componentMapping.put(ComponentType.DATETIME,
            CCDateTimeTag.class);
        _componentMapping.put(ComponentType.PASSWORDFIELD,
            CCPasswordTag.class);
        _componentMapping.put(ComponentType.TEXTAREA,
            CCTextAreaTag.class);
    }


    /**
     * Generate the HTML representation of the <code>View</code> to be rendered
     * in the custom tag.
     */
    public String getHTMLString(Tag parent, PageContext pageContext, View view)
        throws JspException {
        if (parent == null) {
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

        // ensure that only a ConfigSection is set as the View for this tag
        checkChildType(view, ConfigSectionView.class);

        // get the model from the associated ConfigSection
        // Variable Definition
        _view = (ConfigSectionView)view;

        // Retrieve page renderer
        pageRendererBean = (PageRendererViewBean)view.getParent();

        // Retrieve Model
        _model = _view.getModel();

        // get a reference to the view bean
        // this is currently unused
        ViewBeanBase vbb = (com.iplanet.jato.view.ViewBeanBase)view.getParent();

        Hashtable h = null;
        h = (Hashtable)pageContext.getSession().
            getAttribute("esm.validation.errors");

        // associate the tag with its parent and page context
        setParent(parent);
        setPageContext(pageContext);

        ConfigSection myConfigSection = _model.getConfigSection();

        // Retrieve page renderer
        PageRendererViewBean vb = (PageRendererViewBean)view.getParent();

        // Show an inline alert when the model reported errors
        CCAlertInlineTag ccAlertInlineTag = new CCAlertInlineTag();
        CCAlertInline genericAlert = (CCAlertInline)vb.getChild(
            "GenericAlert");
        if (_model.getValidationException() != null) {
            genericAlert.setValue("error");
            genericAlert.setSummary(
                "Config Section had validation errors");
            genericAlert.setDetail("The config section " +
                myConfigSection.getName() +
                " produced validation errors.<br />" +
                "This usually " +
                "means that a required element in the layout is " +
                "missing (e.g. a component has no name).<br />" +
                "Message from validation error: " +
                _model.getValidationException().getMessage());

            return ccAlertInlineTag.getHTMLString(parent, pageContext,
                genericAlert);
        } else if (_model.getLayoutException() != null) {
            genericAlert.setValue("error");
            genericAlert.setSummary(
                "Encountered error retrieving layout for config " +
                "section");
            genericAlert.setDetail("The config section " +
                myConfigSection.getName() +
                " produced errors during layout retrieval.<br />" +
                "This usually " +
                "means that the Framework could not find or invoke " +
                "a method on the bean instance providing the layout." +
                "<br />The error returned was: " +
                _model.getLayoutException().getMessage());

            return ccAlertInlineTag.getHTMLString(parent, pageContext,
                genericAlert);

        }

        // Extract current presentation page
        PresentationPage pp = null;
        try {
            pp = vb.getCurrentPresentationPage();
        } catch (IOException ioe) {}

        // To store bundle details.
        String resourceBundleID = null;
        String resourceBundleClass = null;
        Object genericTextBean = null;

        // If there is a model reference
        if (myConfigSection.getModelReference() != null) {

            String _modelReference = myConfigSection.getModelReference();
            String _scopedModel = _modelReference.substring(0,
                _modelReference.indexOf('.'));

            // Retrieve request.
            HttpServletRequest req =
                vbb.getRequestContext().getRequest();

            // Retrieve Scoped Bean instance.
            genericTextBean = vb.
                getScopedBeanInstanceFromModelReference(_modelReference, pp);

            if ((genericTextBean != null)) {
                try {
                    Class c = genericTextBean.getClass();
                    Method m = c.getMethod("getResourceBundleBaseName", new
                        Class[] {});
                    resourceBundleClass = (String)m.invoke(genericTextBean, new Object[] {});
                    resourceBundleID = myConfigSection.getName();
                } catch (Exception ex) {
                    // Failsafe to bundle at PR level
                    resourceBundleID = null;
                    resourceBundleClass = null;
                }
            }
        }

        // Failsafe.
        if (resourceBundleClass == null) {
            if (myConfigSection.getBundleClass() != null) {
                resourceBundleID = myConfigSection.getName();
                resourceBundleClass = myConfigSection.getBundleClass();
            } else {
                if (pp != null) {
                    if (pp.getBundleClass() != null) {
                        resourceBundleID = pp.getPageName();
                        resourceBundleClass = pp.getBundleClass();
                    }
                }
            }
        }

        // Check for valid bundle.
        if (resourceBundleID != null) {
            // Retrieve Locale
            Locale l = pageContext.getRequest().getLocale();
            // Prepare CCi18n
            CCI18N ccI18N = new CCI18N(pageContext, resourceBundleClass,
                resourceBundleID, l);
            setBundleID(resourceBundleID);
        } else {
            // This is important later on while
            // rendering CCComponents.
            setBundleID(((CCTagBase)getParent()).getBundleID());
        }

        // get the layout from the model
        Layout layout = null;

        if (_model.isDynamic()) {
            try {
                // reinvoke the layout method dynamically in case
                // herefs have changed etc. This may fail was someone
                // checked a "dynamic" flag but the methods don't
                // actually exist.
                if ((myConfigSection.getSyncLayoutOnDisplay()) &&
                    (genericTextBean != null)) {
                    layout = ConfigSectionModel.getDynamicConfigSectionLayout(
                        myConfigSection, genericTextBean);
                } else {
                    layout = _model.getLayout();
                }
                // processing of the layout may throw an exception due
                // to missing hrefs (e.g. missing modelReference for
                // static text fields). Currently this exception
                // cannot be displayed within the tag itself outside
                // of genericText but will result in no layout and
                // thereby no data needing to be displayed.
                _model.processLayout(layout);
            } catch (Exception ex) {
                // reset layout to null
                layout = null;
            }
        } else {
            layout = myConfigSection.getLayout();
        }

        // check for empty layout
        if (layout == null) {
            return _BLANK_STRING;
        }

        // get the rows from the layout.
        Row[] rows = layout.getRow();

        NonSyncStringBuffer strBuffer = new NonSyncStringBuffer();

        // Variable definition
        String modelReference;
        String _tmpChildKey;
        ComponentType type = null;
        CCTagBase tag = null;
        View child = null;

        // Display GenericText
        View gTView = vb.getChild("GenericText");
        String title = myConfigSection.getTitle();
        vb.setDisplayFieldValue("GenericText",
            myConfigSection.getTitle());
        CCStaticTextFieldTag genericText = new CCStaticTextFieldTag();
        genericText.setBundleID(getBundleID());

        Component component = null;

        // Container HTML Strings for Legend.
        String htmlLegendBegin = null;
        String htmlLegendClose = null;
        String htmlFieldSetClose = null;

        // Check for IE
        boolean isIE = isIe5up();
        if (isIE) {
            htmlLegendBegin =
                "<fieldset name='sectionName'" +
                " class='ConFldSet'>" +
                "<legend class='ConFldSetLgd" +
                "'>";
            htmlLegendClose = "</legend>";
            htmlFieldSetClose = "</fieldset>";
        } else {
            htmlLegendBegin =
                "<div class='ConFldSetDiv" +
                "'>" +
                "<div class='ConFldSetLgdDiv" +
                "'>";
            htmlLegendClose =
                "</div>";
            htmlFieldSetClose =
                "</div>";
        }

        strBuffer.append("\r\n").
            append(htmlLegendBegin).
            append(genericText.getHTMLString(parent, pageContext, gTView)).
            append(htmlLegendClose).
            append("\r\n<table cellpadding='").
            append(myConfigSection.getPadding()).append("' title=''>");

        Map componentMap = new HashMap();

        for (int rc1 = 0; rc1 < rows.length; rc1++) {

            // row start
            strBuffer.append("\r\n<tr>");

            //get a reference to the columns

            int columns = rows[rc1].getComponentCount();
            for (int cc = 0; cc < columns; cc++) {

                component = rows[rc1].getComponent(cc);

                if ((component.getType() != ComponentType.SPACER) &&
                    (component.getType() != ComponentType.SEPARATOR)) {

                    modelReference = component.getModelReference();

                    Class cmClass = null;
                    type = component.getType();

                    cmClass = (Class)_componentMapping.get(type);

                    tag = null;
                    try {
                        tag = (CCTagBase)cmClass.newInstance();
                        if (tag instanceof CCDropDownMenuTag) {
                            ((CCDropDownMenuTag)tag).setType(
                                "standard");
                            ((CCDropDownMenuTag)tag).setDynamic("true");
                        }

                        ComponentAttribute[] attributes =
                            component.getComponentAttribute();
                        //set the attributes
                        for (int ats = 0; ats < attributes.length; ats++) {
                            String attrName =
                                attributes[ats].getName();
                            String attrValue =
                                attributes[ats].getValue();

                            try {

                                // Convert first letter to Upper Case.
                                attrName =
                                    "set" +
                                    attrName.substring(0, 1).toUpperCase() +
                                    attrName.substring(1,
                                        attrName.length());

                                Class tagClass = tag.getClass();
                                Method setMethod = tagClass.getMethod(attrName,
                                new Class[] {String.class});
                                if (setMethod != null) {
                                    setMethod.invoke(tag, new Object[]
                                        {attrValue});
                                }
                            } catch (Exception ex) {
                                pageContext.getServletContext().log(
                                    "Error setting  component attributes " +
                                    "on " + component.getName() +
                                    ": " +
                                    ex.getMessage());
                            }
                        }


                        // Update Bundle.
                        tag.setBundleID(getBundleID());

                        // Check for MR
                        String mrBundle =
                            ConfigSectionModel.getResourceBundleBaseName(
                                component.getName());

                        // Check for Model Reference.
                        if (mrBundle != null) {
                            String _newBundle =
                                myConfigSection.getName() + "." +
                                component.getName();
                            // Prepare CCi18n
                            CCI18N ccI18N = new CCI18N(pageContext, mrBundle,
                                _newBundle, pageContext.getRequest().
                                getLocale());
                            tag.setBundleID(_newBundle);
                        }
                    } catch (Exception ex) {
                        throw new JspException(
                            "Error instantiating tag for component " +
                            component.getName() +
                            " Error: " + ex.getMessage());
                    }

                    child = null;

                    _tmpChildKey = _model.getChildKeyPrefix() +
                        component.getName().replaceAll("\\.", "_");
                    Object objValue = _model.getComponentValueMap().get(_tmpChildKey);

                    // Button check
                    if (!(CCButtonTag.class.isAssignableFrom(cmClass))) {
                        // -------------------------------------------
                        // NOT A BUTTON
                        // -------------------------------------------

                        // look up the child view by its key

                        ContainerView parentContainer =
                            (ContainerView)(_view.getParent());

                        child = parentContainer.getChild(_tmpChildKey);

                        // password field
                        if (CCPasswordTag.class.isAssignableFrom(cmClass)) {
                            ContainerView parentContainer2 =
                                (ContainerView)(_view.getParent());

                            String str = (String)
                                parentContainer2.getDisplayFieldValue(_tmpChildKey);
                            if ((!_BLANK_STRING.equals(str)) &&
                                (str != null)) {
                                int len = new Random(
                                    System.currentTimeMillis()).nextInt(10);
                                if (len < 5) {
                                    len = 5;
                                }
                                StringBuffer retBff = new StringBuffer();
                                for (int mp = 0; mp < len; mp++) {
                                    retBff.append("*");
                                }
                                DisplayFieldImpl df = (DisplayFieldImpl)child;
                                df.setValue(retBff.toString());
                            }
                        }

                    } else {
                        // -------------------------------------------
                        // BUTTON
                        // -------------------------------------------
                        child = (CCButton)(
                            (ContainerView)(
                            _view.getParent())).getChild(
                            "ConfigSectionButton");

                        // Set value
                        ((CCButton)child).setValue((objValue != null) ?
                            objValue : component.getValue());

                        // Retrieve Hidden field
                        CCHiddenField bbHidden =
                            (CCHiddenField)
                            pageRendererBean.getChild(
                            "ConfigSectionButtonHidden");

                        // Retrieve hidden field name
                        String hiddenFieldName = bbHidden.getQualifiedName();

                        // Retrieve onClick
                        String onClick = ((CCButtonTag)tag).getOnClick();

                        // Process onClick
                        if ((onClick != null) && (!_BLANK_STRING.equals(onClick)) &&
                            (onClick.indexOf("javascript:") != -1)) {
                            onClick = onClick.substring(
                                "javascript:".length());
                        }

                        onClick =
                            // store the button name in the hidden field
                            "javascript:document.PageRenderer.elements['" +
                            hiddenFieldName + "'].value='" +
                            component.getName() + "'" +

                            //Retrieve original onClick (if assigned)
                            ((onClick != null) ? (";" + onClick) : _BLANK_STRING);

                        // Update Tag onClick
                        ((CCButtonTag)tag).setOnClick(onClick);
                    }

                    String compStyleClass = component.getStyleClass();
                    String compStyle = component.getStyle();

                    // did we include any classes/style elements on this text
                    // if so, put a span around it

                    String outerClassSpanString = _BLANK_STRING;
                    String outerStyleSpanString = _BLANK_STRING;

                    // check if this is a static text field, which defaults to
                    // a LEV2 text label
                    if ((null == compStyleClass) &&
                        CCStaticTextFieldTag.class.isAssignableFrom(
                        tag.getClass())) {
                        compStyleClass = "LblLev2Txt";
                    }

                    // if the string of the class is not blank or null
                    if ((null != compStyleClass) && (!_BLANK_STRING.equals(
                        compStyleClass))) {
                        outerClassSpanString = " class='" + compStyleClass +
                            "'";
                    }

                    // if the string of the style is not null
                    if (null != compStyle) {
                        outerStyleSpanString =
                            " style='" + compStyle + "'";
                    }

                    // if either string is not empty, compose them together
                    // and include a start and end span tag around the value of
                    // the text set in comp
                    String outerSpanPre = _BLANK_STRING;
                    String outerSpanPost = _BLANK_STRING;

                    if ((outerClassSpanString != _BLANK_STRING) ||
                        (outerStyleSpanString != _BLANK_STRING)) {
                        outerSpanPre = "<span" + outerClassSpanString +
                            outerStyleSpanString + ">";
                        outerSpanPost = "</span>";
                    }

                    String rowSpanAtt = _BLANK_STRING;
                    String colSpanAtt = _BLANK_STRING;
                    String widthAtt = _BLANK_STRING;
                    String alignAtt = _BLANK_STRING;
                    String vAlignAtt = _BLANK_STRING;

                    if (component.hasRowspan()) {
                        Integer iRowSpan = new Integer(component.getRowspan());
                        rowSpanAtt = " rowspan=\"" + iRowSpan.toString() + "\"";
                    }

                    if (component.hasColspan()) {
                        Integer iColSpan = new Integer(component.getColspan());
                        colSpanAtt = " colspan=\"" + iColSpan.toString() + "\"";
                    }

                    String width = component.getWidth();
                    if (null != width) {
                        widthAtt = " width=\"" + width + "\"";
                    }

                    AlignType alignment = component.getAlign();
                    if (null != alignment) {
                        alignAtt = " align=\"" + alignment.toString() + "\"";
                    }

                    ValignType vAlign = component.getValign();
                    if (null != vAlign) {
                        vAlignAtt = " valign=\"" + vAlign.toString() + "\"";
                    }

                    String topCell = rowSpanAtt + colSpanAtt + widthAtt +
                        alignAtt + vAlignAtt;

                    // table cell start
                    strBuffer.append("\r\n<td").
                        append(topCell).
                        append(">").
                        append(outerSpanPre);

                    // check if this is a checkbox since we need to extract
                    // the label from the component and set it in the tag.
                    if (CCCheckBoxTag.class.isAssignableFrom(tag.getClass())) {
                        // get the label from the component option list.
                        // This assumes that the only checkbox in a group
                        // is located at the first position in the group.
                        String label = component.getOption(0).getLabel();
                        ((CCCheckBoxTag)tag).setLabel(label);
                    }

                    Boolean reload = (Boolean)pageContext.getRequest().
                        getAttribute("esm.reload.from.beans");

                    // add the default value for the child to the view
                    if (((reload == null) || reload.booleanValue()) &&
                        (objValue != null)) {
                        Class viewClass = child.getClass();
                        ArrayList list = null;

                        // check first to see if this is a selectable list of
                        // some sort, because then we need to add a set of
                        // options
                        if (SelectableGroupImpl.
                            class.isAssignableFrom(viewClass)) {
                            list = (ArrayList)objValue;
                            FrameworkUtils.populateSelectableGroupFromOptionArray(child,
                            list, component);
                        } else if (CCAddRemove.
                            class.isAssignableFrom(viewClass)) {
                            ((CCAddRemove)child).setModel((CCAddRemoveModel)objValue);
                        } else if (CCActionTable.
                            class.isAssignableFrom(viewClass)) {
                            ((CCActionTable)child).setModel((CCActionTableModel)objValue);
                        } else if (CCDateTime.class.isAssignableFrom(
                            viewClass)) {
                            ((CCDateTime)child).resetStateData();
                            ((CCDateTime)child).setModel((CCDateTimeModel)objValue);
                        } else if (CheckBox.
                            class.isAssignableFrom(viewClass)) {
                            // If the view is a CheckBox, then the objValue object
                            // is expected to be a String holding a boolean
                            boolean theBooleanValue;
                            theBooleanValue = Boolean.
                                valueOf(((String)objValue)).booleanValue();
                            ((CheckBox)
                                child).setValue(
                                theBooleanValue ? "True" : "False");
                        } else {
                            ((DisplayFieldImpl)
                                child).setValue(objValue);
                        }
                    }

                    // render the field on the screen
                    strBuffer.append(tag.getHTMLString(parent, pageContext,
                        child));

                    // close spans & tds
                    strBuffer.append(outerSpanPost + "</td>");

                    // Check for Validation error
                    String errMessage = null;
                    if ((h != null) &&
                        (modelReference != null && !modelReference.equals(
                        _BLANK_STRING))) {
                        errMessage = (String)h.get(modelReference);
                    }
                    if (errMessage != null) {
                        renderValidationError(strBuffer, errMessage);
                        // Check for Annotation error
                    } else if (_model.getComponentErrors() != null) {
                        // Get Error Map
                        HashMap errMap = _model.getComponentErrors();
                        if (!((errMap.size() <= 0) ||
                            (errMap.get(component.getName()) == null))) {
                            // Render Validation Error
                            String mapErrString =
                                (String)errMap.get(component.getName());
                            renderValidationError(strBuffer, mapErrString);
                        }
                    }

                } else {
                    renderSpecialComponent(strBuffer, component);
                }
            }

            // row end
            strBuffer.append("\r\n</tr>");
        }

        // close the field set and set of tables.
        String htmlTableFieldSetClose = "" +
            "\r\n</table>" +
            htmlFieldSetClose +
            "\r\n";
        strBuffer.append(
            htmlTableFieldSetClose);

        // return the buffer
        return strBuffer.toString();

    }

    /**
     * Renders the tds for the specialized components, such as separators and
     * spacers.  This helper function is called from the main rendering
     * routines.
     *
     * @param  strBuffer  the buffer to put the table td cells in
     * @param  component  the component to be rendered
     *
     * @exception  JspException  if an error occurs
     */
    private void renderSpecialComponent(
        NonSyncStringBuffer strBuffer,
        Component component)
        throws JspException {
        if (component.getType() == ComponentType.SEPARATOR) {

            int colspan = component.getColspan();
            // separator
            String hardCodeString = "" +
                "<td colspan='" +
                ((colspan > 0) ? colspan : 1) + // fall back to 1 without a colspan
                "'>" +
                "<table cellpadding='0' cellspacing='0' border='0' " +
                "width='100%'>" +
                "<tr><td bgcolor='#cccccc'>" +
                "<img border='0' src='" +
                _DOT_IMAGE +
                "' height='3' width='100%' alt='' /></td></tr>" +
                "</table>" +
                "</td>";
            strBuffer.append(hardCodeString);

        } else if (component.getType() == ComponentType.SPACER) {

            int colspan1 = component.getColspan();
            // spacer
            String hardCodeString = "" +
                "<td colspan='" +
                ((colspan1 > 0) ? colspan1 : 1) + // fall back to 1 without a colspan
                "'>" +
                "<img border='0' src='" +
                _DOT_IMAGE +
                "' height='5' width='100%'" +
                " alt='' /></td>";
            strBuffer.append(hardCodeString);
        }
    }




    /**
     * renders an error image and message for a specific validation error,
     * only called for Added validation errors.
     *
     * @param  validationMessage  the message to be rendered
     * @param  strBuffer          the buffer to put the image and message in
     *
     * @exception  JspException  if an error occurs
     */
    private void renderValidationError(
        NonSyncStringBuffer strBuffer,
        String validationMessage)
        throws JspException {
        ImageField errorImgField = (ImageField)_view.getChild("image");

        errorImgField.setValue(_ERROR_BADGE);

        StaticTextField humptyDumpy = (StaticTextField)_view.getChild(
            "message");
        humptyDumpy.setValue(validationMessage);

        CCImageTag errorImg = new CCImageTag();
        CCStaticTextFieldTag errorValue = new CCStaticTextFieldTag();
        errorValue.setEscape("false");

        strBuffer.append("\r\n<td>").
            append(errorImg.getHTMLString(getParent(), pageContext,
            errorImgField)).
            append("</td>");
        strBuffer.append("\r\n<td>").
            append(errorValue.getHTMLString(getParent(), pageContext,
            humptyDumpy)).
            append("</td>");
    }


    /**
     * <code>doEndTag</code> provides the entry point for the
     * <code>WebControlTag</code>.
     * Output is written to the current <code>jspWriter</code> using the
     * <code>write</code> method.
     * If this method throws a <code>CompleteRequestException</code> this is
     * as a direct indication that the tag has redirected the request.
     * Abort any remaining processing associated with the lifecycle. If tags
     * within the view hierarchy are well behaved they should invoke the
     * <code>terminateServletExecution()</code> method on the
     * <code>CompleteRequestException</code>. This will ensure that the
     * display invocation is terminated if another tag follows this one.
     *
     * @return int the appropriate return value, according to the servlet
     * API.
     *
     * @exception JspException raised whenever an Exception occurs. This
     *            allows the container to deal with exceptions in a standard
     *            java servlet manner.
     */
    public int doEndTag() throws JspException {

        try {
            // We must defer this until the end of the tag, so that nested
            // tags can access variables that are hidden variables of this
            // tag.
            View child = getParentContainerView().getChild(getName());
            writeOutput(getHTMLString(getParent(), pageContext, child));
        } catch (CompleteRequestException cre) {
            getRequestContext().
                getRequest().
                setAttribute(ViewBeanBase.
                DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME,
                cre);
            return SKIP_PAGE;
        }
        return EVAL_PAGE;
    }
}

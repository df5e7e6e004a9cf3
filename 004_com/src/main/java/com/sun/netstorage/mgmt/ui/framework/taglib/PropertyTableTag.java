/*
 * Renders the rows of an action table model as an indented two-column HTML property table, with a
 * label cell and a value cell per row. Each row's label comes from Text2 and its value from Text1.
 * The value is drawn by its type: an alarm icon with a count, a default value with a "see more"
 * button, a translated link, or plain text. Actions behind links and buttons are stored in the
 * HTTP session under a fresh UID string. That string travels in the href value, or is written by
 * the button's onclick into the PropTableButtonHidden field, which is rendered after the table. A
 * few child views of the parent view bean are shared by all rows, so each is given its value right
 * before it is rendered.
 */
package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.AlarmInfo;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.MultiValuedCellInfo;
import com.sun.netstorage.mgmt.ui.framework.PropertyLinkInfo;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.web.ui.common.CCBodyContentImpl;
import com.sun.web.ui.common.CCJspWriterImpl;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.taglib.alarm.CCAlarmTag;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCHiddenTag;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
import com.sun.web.ui.view.alarm.CCAlarm;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.server.UID;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

public class PropertyTableTag extends CCTagBase {
    /**
     * Returned instead of partial markup when the model fails while its rows are being walked.
     */
    private static final String BLANK = "";

    public String getHTMLString(Tag parent, PageContext pageContext, View view)
                throws JspException {
        NonSyncStringBuffer buf = new NonSyncStringBuffer();

        setParent(parent);

        // Check the object type
        checkChildType(view, actionTableClass == null ? actionTableClass = loadClass("com.sun.web.ui.view.table.CCActionTable") : actionTableClass);

        CCActionTableModelInterface m = ((CCActionTable) view).getModel();

        // All child views used below (text, alarms, href, button, hidden field) are looked up by
        // name on this parent view bean.
        ViewBean renderer = ((CCActionTable) view).getParentViewBean();

        String bundleOffset = null;
        // The request locale and the bundle name below are used only to translate PropertyLinkInfo
        // link text.
        Locale locale = renderer.getRequestContext().getRequest().getLocale();

        Object resObj =
                renderer.getRequestContext().getServletContext().getInitParameter(
                "esm.framework.application.resource.bundle");
        // When the init parameter is not set, bundleOffset stays null and is passed to
        // FrameworkUtils.translate that way.
        if (resObj != null) {
            bundleOffset = resObj.toString();
        }

        StaticTextField childText = null;
        // This one GenericText child renders every label, every plain value and every alarm count,
        // so its value must be set right before each tf.getHTMLString call.
        childText = (StaticTextField) renderer.getChild("GenericText");
        CCStaticTextFieldTag tf = new CCStaticTextFieldTag();
        tf.setBundleID(getBundleID());
        String actionDispatch = null;

        CCHiddenField hiddenField = (CCHiddenField)
          renderer.getChild("PropTableButtonHidden");
        // The qualified name is what the button's onclick script uses to find the hidden field in
        // the submitted form.
        String hiddenFieldName = hiddenField.getQualifiedName();

        // @todo: don't want to use a table here--find better way to do it.
        try {
            buf.append("\r\n" + "<div style='position:relative;left:20px'>" +
              "<table title=''>");
            // Create label text in data cell order

            m.beforeFirst();

            // The cursor starts before the first row because of beforeFirst, so every row is
            // visited. A row whose Text0 key is null produces no markup at all.
            while (m.next()) {
                String labelKey = (String) m.getValue("Text0");
                String labelValue = (String) m.getValue("Text2");
                Object valueObj = m.getValue("Text1");

                if (labelKey != null) {
                    childText.setValue(labelValue);

                    buf.append("\r\n" + "<tr>" +
                    "\r\n" + "<td scope='row'><span class='LblLev2Txt'>" +
                      tf.getHTMLString(parent, pageContext, childText) +
                      ":" + "</span>" + "</td>");

                    // Each branch below ends the row's tr itself, so every branch must append its
                    // own closing tag.
                    if (valueObj instanceof AlarmInfo) {
                        int alarmLevel = ((AlarmInfo) valueObj).getSeverity();
                        int alarmValue = ((AlarmInfo) valueObj).getAlarmCount();
                            // A count of zero closes the row with no value cell.
                            if (alarmValue != 0) {
                                // there are some alarms
                                Action alarmAction =
                                        ((AlarmInfo) valueObj).getAlarmAction();
                                UID alarmActionUID = null;
                                if (alarmAction != null) {
                                    // The action is kept in the session under the UID string, so
                                    // that only the string goes into the page's link.
                                    alarmActionUID = new UID();
                                    pageContext.getSession().setAttribute(
                                      alarmActionUID.toString(),
                                      alarmAction);
                                }

                                CCAlarm alarm = null;

                                // severity 2 = critical, 3 = major, 4 = minor
                                switch (alarmLevel) {
                                    case 2: {
                                        alarm = (CCAlarm)
                                          renderer.getChild("AlarmCritical");
                                        break;
                                    }
                                    case 3: {
                                        alarm = (CCAlarm)
                                          renderer.getChild("AlarmMajor");
                                        break;
                                    }
                                    case 4: {
                                        alarm = (CCAlarm)
                                          renderer.getChild("AlarmMinor");
                                        break;
                                    }
                                }

                                // Severities other than 2, 3 and 4 leave alarm null, so the icon
                                // cell is rendered empty and only the count is shown.
                                String alarmVal = null;
                                CCHref alarmHref = null;
                                CCAlarmTag alarmImage = new CCAlarmTag();
                                // The count is first rendered as static text; when an action
                                // exists it is replaced below by a link built from the same count.
                                childText.setValue(Integer.toString(alarmValue));
                                alarmVal = tf.getHTMLString(parent, pageContext, childText);

                                try {
                                    if (alarmAction != null) {

                                        // The count is printed into a detached body content
                                        // buffer, which the href tag then uses as its link body.
                                        BodyContent b =
                                          new CCBodyContentImpl(
                                          new CCJspWriterImpl(
                                          null, 100, false));

                                        b.print(alarmValue);
                                        // The shared PropTableHref child carries the UID string as
                                        // its value, so the link refers to the stored session
                                        // attribute.
                                        alarmHref = (CCHref)
                                          renderer.getChild("PropTableHref");
                                        alarmHref.setValue(
                                                alarmActionUID.toString());
                                        CCHrefTag hreflTag = new CCHrefTag();
                                        hreflTag.setBundleID(getBundleID());
                                        hreflTag.setBodyContent(b);
                                        alarmVal =
                                            hreflTag.getHTMLString(parent,
                                              pageContext, alarmHref);
                                    }
                                } catch (IOException ex) {
                                // If writing the link body fails, the plain count is shown instead
                                // of a link; without an action the count is shown as plain text.
                                alarmVal = Integer.toString(alarmValue);

                                }

                                // A nested one-row table holds the icon cell and the count cell.
                                buf.append("\r\n"
                                  + "<td>"
                                  + "<table title=''>" + "\r\n"
                                  + "<tr>" + "\r\n"
                                  + "<td>"
                                  + (alarm != null ? alarmImage.getHTMLString(
                                     parent,
                                     pageContext, alarm) : "") + "</td>"
                                  + "\r\n"
                                  + "<td>"
                                  +
                                    "<span class='ConDefTxt'>" + ((alarmVal
                                      != null) ? alarmVal
                                      : "") +
                                    "</span>" + "</td>"
                                  + "</tr>" + "</table>"
                                  + "</td>"
                                  + "</tr>");

                            }
                            else {
                                buf.append("\r\n" + "</tr>");
                            }
                    }
                    else if (valueObj instanceof MultiValuedCellInfo) {
                        MultiValuedCellInfo multiInfo = null;
                        multiInfo = (MultiValuedCellInfo) valueObj;
                        CCButton childButton = null;
                        CCButtonTag bt = null;
                        // The shared PropTableButton child is given the value esm.see.more, and
                        // the button tag is given this tag's bundle ID.
                        childButton = (CCButton)renderer.getChild("PropTableButton");
                        childButton.setValue("esm.see.more");
                        bt = new CCButtonTag();
                        bt.setBundleID(getBundleID());
                        // need to set tooltip here
                        bt.setTitle(multiInfo.getTooltip());
                        // Each ComponentAttribute becomes a setter call on the button tag by
                        // reflection. For example, a name of "title" with value "Details" builds
                        // "setTitle" and calls bt.setTitle("Details"). Entries of other types are
                        // ignored.
                        List attributes = multiInfo.getButtonComponentAttributes();

                        if (attributes != null) {

                            CCButtonTag curTag = null;
                            Class cArray[] = null;
                            Object attributeArray[] = null;

                            Iterator i = attributes.iterator();

                            while (i.hasNext()) {
                                Object o = i.next();

                                if (o instanceof ComponentAttribute) {
                                    // look up a setter on the tag
                                    // matching the attribute name.
                                    curTag = bt;
                                    Method curMethod = null;
                                    String methodName = null;
                                    ComponentAttribute ca =
                                      (ComponentAttribute)o;
                                    String attributeName = ca.getName();
                                    String attributeValue = ca.getValue();

                                    methodName = "set" +
                                      attributeName.substring(0, 1).toUpperCase() +
                                      attributeName.substring(1);

                                    attributeArray = new Object[1];
                                    attributeArray[0] = attributeValue;
                                    cArray = new Class[1];
                                    // String.class is loaded once and cached; getMethod needs the
                                    // exact parameter type, so only setters taking one String
                                    // match.
                                    cArray[0] = stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass;
                                    try {
                                        curMethod =
                                          curTag.getClass().getMethod(
                                          methodName, cArray);

                                        // getMethod throws NoSuchMethodException when no setter
                                        // matches, so a missing setter ends up in the handler
                                        // below.
                                        if (curMethod != null) {
                                            curMethod.invoke(curTag,
                                              attributeArray);
                                        }
                                    }
                                    catch (Exception ex) {
                                        // A failed attribute is reported on standard output and
                                        // skipped; the button is still rendered with the other
                                        // attributes.
                                        System.out.println(
                                          "Error setting attribute on multivalued field button "
                                          + ex.getMessage());
                                    }
                                }
                            }
                        }

                        // With a cell action, clicking the button writes the action's UID string
                        // into the hidden field of the PageRenderer form, so the submit carries
                        // that key. Without one, no onclick is set.
                        if (multiInfo.getCellAction() != null) {
                            UID actAttr = new UID();
                            pageContext.getSession().setAttribute(
                              actAttr.toString(),
                              multiInfo.getCellAction());
                              String curId = actAttr.toString();
                              bt.setOnClick(
                "javascript:document.PageRenderer.elements['"
                + hiddenFieldName + "'].value='"
                + curId + "'");
                        }


                        String valueToDisplay = null;
                        // The default value is shown as text beside the button.
                        valueToDisplay = multiInfo.getDefaultValue().toString();
                        childText.setValue(valueToDisplay);
                        // The extra HTML style removes the button's border.
                        bt.setExtraHtml("style='border:0px;'");
                        buf.append("\r\n" + "<td>" +
                        "<table title=''>" + "\r\n" + "<tr>" + "\r\n" + "<td>" +
                          "<span class='ConDefTxt'>" +
                          tf.getHTMLString(parent, pageContext, childText) +
                          "</span>" + "</td>" + "\r\n" + "<td>" +
                          bt.getHTMLString(parent, pageContext, childButton) +
                          "</td>" + "</tr>" + "</table>" + "</td>" + "</tr>"
                          );
                    }
                    else if (valueObj instanceof PropertyLinkInfo) {

                        // The link text is treated as a key and translated with the bundle from
                        // the servlet init parameter and the request locale.
                        String overrideVal = FrameworkUtils.translate(((PropertyLinkInfo)
                          valueObj).getLinkText(), bundleOffset, locale);

                        Action a = ((PropertyLinkInfo)
                          valueObj).getAction();
                        UID actionUID = null;
                        if (a != null) {
                            actionUID = new UID();
                            pageContext.getSession().setAttribute(
                              actionUID.toString(), a);
                            // actionDispatch is declared outside the loop and is only set when
                            // there is an action; a row without an action clears the shared href
                            // value below.
                            actionDispatch = actionUID.toString();
                        }

                        String actionStr = null;
                        try {
                            BodyContent b =
                              new CCBodyContentImpl(
                              new CCJspWriterImpl(null, 100, false));
                            b.print(overrideVal);
                            // This is the same shared href child the alarm links use, so its value
                            // has to be set again on every row.
                            CCHref curHref =
                              (CCHref)renderer.getChild("PropTableHref");
                            if (a != null) {
                                curHref.setValue(actionDispatch);
                            } else {
                                curHref.setValue(null);
                            }
                            CCHrefTag hreflTag = new CCHrefTag();
                            hreflTag.setBundleID(getBundleID());
                            hreflTag.setBodyContent(b);
                            actionStr =
                              hreflTag.getHTMLString(parent, pageContext,
                              curHref);
                        }
                        catch (IOException ex) {
                            // When the link body cannot be written, the translated text is shown
                            // without a link.
                            actionStr = overrideVal;
                        }

                        buf.append("\r\n" + "<td>" +
                        "<table title=''>" + "\r\n" + "<tr>" + "\r\n" + "<td>" +
                          "<span class='ConDefTxt'>" + actionStr +
                          "</span>" + "</td>" + "</tr>" + "</table>" + "</td>" +
                          "</tr>");
                    }
                    else {
                        // Any other value, including null, is shown as its toString text or as an
                        // empty string.
                        childText.setValue(valueObj != null ?
                          valueObj.toString() : "");

                        buf.append("\r\n" + "<td>" +
                          "<span class='ConDefTxt'>" +
                          tf.getHTMLString(parent, pageContext, childText) +
                          "</span>" + "</td>" +
                          "</tr>");

                    }

                }
            }

            //now terminate table element
            buf.append("</table>" + "</div>");

            // The hidden field is rendered once, after the table, so there is a single field that
            // any button's onclick can fill.
            CCHiddenTag ht = new CCHiddenTag();
            buf.append(ht.getHTMLString(parent, pageContext, hiddenField));


         } catch (ModelControlException ex) {
             return BLANK;
         }

        return buf.toString();
        }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * callers can use it inline in expressions.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


    /**
     * Filled lazily the first time each class is needed, then shared by all instances.
     */
    static Class actionTableClass;
    static Class stringClass;
}

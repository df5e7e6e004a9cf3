/*
 * Builds the content of a filter pagelet with four drop-down menus (severity, topic, device type
 * and state), plus text fields that hold qualified names, a label, static text and a page title.
 * beginDisplay fills four Vectors with items from EventsDataHelper, using the request's locale.
 * createChild turns each Vector into the options of its menu, so menus built before beginDisplay
 * has filled their Vector get no options. Some text children hold the qualified names of the
 * parent's "severity", "state", "deviceType", "topic" and "AlarmFilterCommand" children, and
 * others hold the qualified names of this view's own menus, which exposes both sets of names to
 * the page.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.jade.util.ItemImpl;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventsDataHelper;
import com.sun.web.ui.common.CCPagelet;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class SanElementFilterViewBean extends ContainerViewBase
    implements CCPagelet {

    /**
     * Child names shared by registerChildren and createChild. A name registered in one needs a
     * matching branch in the other, or createChild throws for it.
     */
    public static final String CHILD_SEVERITY_MENU =
        "SeverityMenu";
    public static final String CHILD_TOPIC_MENU =
        "TopicMenu";
    public static final String CHILD_DEVICETYPE_MENU =
        "DeviceTypeMenu";
    public static final String CHILD_STATE_MENU =
        "StateMenu";
    /**
     * The cancel and submit names are not registered as children here; createPageTitleModel uses
     * them only as keys for values on the page title model.
     */
    public static final String CHILD_CANCEL_BUTTON =
        "CancelButton";
    public static final String CHILD_LABEL =
        "Label";
    public static final String CHILD_PAGE_TITLE =
        "PageTitle";
    public static final String CHILD_SUBMIT_BUTTON =
        "SubmitButton";
    public static final String CHILD_STATIC_TEXT =
        "Text";
    public static final String CHILD_TOPIC_HF_NAME_TEXT =
        "TopicHiddenFieldNameText";
    public static final String CHILD_STATE_HF_NAME_TEXT =
        "StateHiddenFieldNameText";
    public static final String CHILD_SEVERITY_HF_NAME_TEXT =
        "SeverityHiddenFieldNameText";
    public static final String CHILD_DEVICETYPE_HF_NAME_TEXT =
        "DeviceTypeHiddenFieldNameText";
    public static final String CHILD_TOPIC_MENU_NAME_TEXT =
        "TopicMenuNameText";
    public static final String CHILD_STATE_MENU_NAME_TEXT =
        "StateMenuNameText";
    public static final String CHILD_SEVERITY_MENU_NAME_TEXT =
        "SeverityMenuNameText";
    public static final String CHILD_DEVICETYPE_MENU_NAME_TEXT =
        "DeviceTypeMenuNameText";
    public static final String CHILD_FILTERCOMMAND_NAME_TEXT =
        "FilterCommandNameText";

    /** Cached Page Title Model */
    private CCPageTitleModel pageTitleModel = null;

    /**
     * Display keys and submitted values are paired by position, so "severity.major" goes with
     * "major". Both arrays must stay the same length and in the same order.
     */
    OptionList severityOptions = new OptionList (
        new String[] {"severity.all",
                      "severity.minor",
                      "severity.major",
                      "severity.critical",
                      "severity.down"},
        new String[] {"all", "minor", "major", "critical", "down"});

    OptionList stateOptions = new OptionList (
        new String[] {"state.all", "state.open",
                      "state.acknowledged", "state.cleared"},
        new String[] {"all", "open", "acknowledged", "cleared"});

    /**
     * Filled in beginDisplay and read in createChild. Every element is cast to ItemImpl: its name
     * becomes a menu label and its value, cast to String, becomes the option value.
     */
    private Vector alarmTopics = new Vector();
    private Vector deviceTypes = new Vector();
    private Vector alarmStates = new Vector();
    private Vector alarmSeverities = new Vector();
    private EventsDataHelper dataHelper = new EventsDataHelper();

    static final String sccs_id =
    "@(#)SanElementFilterViewBean.java 1.3     03/09/22 SMI";

    /**
    * Constructs the view bean
    * @param parent Parent view
    * @param name Name of this view
    */
    public SanElementFilterViewBean (View parent, String name) {
        super(parent, name);
        // The page title model must exist before registerChildren runs, because registerChildren
        // ends by asking it to register its own children. It is an instance field, so each
        // instance builds and uses its own model.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }

    /**
     * Each step that can throw a checked exception is caught and printed on its own, so a failure
     * in the superclass or in one list still lets the remaining lists load. Only setDeviceTypes
     * runs outside a try, so an unchecked exception from it leaves this method.
     */
    public void beginDisplay (DisplayEvent event) {
      try {
        super.beginDisplay(event);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      HttpServletRequest request =
          RequestManager.getRequestContext().getRequest();
      // The locale of the browser request is passed to every helper call, so that the item names
      // used as menu labels can follow it.
      Locale locale = request.getLocale();

      try {
        dataHelper.setAlarmTopics(alarmTopics, locale);
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      try {
        dataHelper.setAlarmStates(alarmStates, locale);
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      try {
        dataHelper.setAlarmSeverities(alarmSeverities, locale);
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      dataHelper.setDeviceTypes(deviceTypes, locale);
    }

    // Methods for JATO Model.
    // These methods are typically not called from outside the JATO framework.

    /**
    * Registers children in the container
    */
    protected void registerChildren() {
        // createChild must handle every name registered here; a name it does not recognise ends in
        // ApplicationErrorException.
        registerChild(CHILD_STATE_HF_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_SEVERITY_HF_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_TOPIC_HF_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_DEVICETYPE_HF_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_SEVERITY_MENU, CCDropDownMenu.class);
        registerChild(CHILD_TOPIC_MENU, CCDropDownMenu.class);
        registerChild(CHILD_DEVICETYPE_MENU, CCDropDownMenu.class);
        registerChild(CHILD_STATE_MENU, CCDropDownMenu.class);
        registerChild(CHILD_STATE_MENU_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_SEVERITY_MENU_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_TOPIC_MENU_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_DEVICETYPE_MENU_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_FILTERCOMMAND_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_PAGE_TITLE, CCPageTitle.class);
        registerChild(CHILD_STATIC_TEXT, CCStaticTextField.class);
        // Lets the page title model add its own child names. createChild reaches these through its
        // isChildSupported fallback, so this call must stay after the model is built.
        pageTitleModel.registerChildren(this);
    }

    /**
     * Builds a child by comparing its name against each constant in turn. Menus copy the matching
     * Vector as it is at that moment, and text fields take a qualified name as their value.
     */
    protected View createChild(String name) {

        if (name.equals(CHILD_SEVERITY_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // An empty Vector leaves the menu with no options set. Otherwise item i supplies label
            // i and key i; for example, an item named "Minor" with value "minor" gives
            // severities[0] = "Minor" and keys[0] = "minor".
            if (alarmSeverities.size() > 0) {
                String[] severities = new String[alarmSeverities.size()];
                String[] keys = new String[alarmSeverities.size()];
                ItemImpl item;
                for (int i = 0; i < alarmSeverities.size(); i++) {
                    item = (ItemImpl)alarmSeverities.get(i);
                    severities[i] = item.getName();
                    keys[i] = (String)item.getValue();
                }
                // This local list shadows the severityOptions field, so the menu shows the
                // helper's items and not the field's fixed list.
                OptionList severityOptions =
                    new OptionList(severities, keys);
                child.setOptions(severityOptions);
            return child;
            }
            return child;

        } else if (name.equals(CHILD_STATE_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // Same copy as for severities: names become labels and String values become keys, in
            // Vector order.
            if (alarmStates.size() > 0) {
                String[] states = new String[alarmStates.size()];
                String[] keys = new String[alarmStates.size()];
                ItemImpl item;
                for (int i = 0; i < alarmStates.size(); i++) {
                    item = (ItemImpl)alarmStates.get(i);
                    states[i] = item.getName();
                    keys[i] = (String)item.getValue();
                }
                OptionList stateOptions =
                    new OptionList(states, keys);
                child.setOptions(stateOptions);
                return child;
            }
            return child;
        } else if (name.equals(CHILD_TOPIC_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // Same copy again for topics. A value that is not a String fails the cast with
            // ClassCastException.
            if (alarmTopics.size() > 0) {
                String[] topics = new String[alarmTopics.size()];
                String[] keys = new String[alarmTopics.size()];
                ItemImpl item;
                for (int i = 0; i < alarmTopics.size(); i++) {
                    item = (ItemImpl)alarmTopics.get(i);
                    topics[i] = item.getName();
                    keys[i] = (String)item.getValue();
                }
                OptionList topicOptions =
                    new OptionList(topics, keys);
                child.setOptions(topicOptions);
                return child;
            }
            return child;

        } else if (name.equals(CHILD_DEVICETYPE_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // Device types are copied the same way, from the one Vector whose fill in beginDisplay
            // is not guarded by a try.
            if (deviceTypes.size() > 0) {
                String[] types = new String[deviceTypes.size()];
                String[] keys = new String[deviceTypes.size()];
                ItemImpl item;
                for (int i = 0; i < deviceTypes.size(); i++) {
                    item = (ItemImpl)deviceTypes.get(i);
                    types[i] = item.getName();
                    keys[i] = (String)item.getValue();
                }
                OptionList topicOptions =
                    new OptionList(types, keys);
                child.setOptions(topicOptions);
                return child;
            }
            return child;

        } else if (name.equals(CHILD_SEVERITY_HF_NAME_TEXT)) {
           // The parent must be a ContainerView that has a child named "severity". The text holds
           // that child's qualified name, not its value.
           CCStaticTextField child = new CCStaticTextField(this, name,
             ((ContainerView)getParent()).
                 getChild("severity").getQualifiedName());
            return child;

        } else if (name.equals(CHILD_STATE_HF_NAME_TEXT)) {
            // Same pattern for the parent's "state" child; a parent that is not a ContainerView
            // fails the cast here.
            CCStaticTextField child = new CCStaticTextField(this, name,
             ((ContainerView)getParent()).
                 getChild("state").getQualifiedName());
            return child;

        } else if (name.equals(CHILD_DEVICETYPE_HF_NAME_TEXT)) {
            // Same pattern for the parent's "deviceType" child.
            CCStaticTextField child = new CCStaticTextField(this, name,
             ((ContainerView)getParent()).
                 getChild("deviceType").getQualifiedName());
            return child;

        } else if (name.equals(CHILD_TOPIC_HF_NAME_TEXT)) {
           // Same pattern for the parent's "topic" child.
           CCStaticTextField child = new CCStaticTextField(this, name,
             ((ContainerView)getParent()).
                 getChild("topic").getQualifiedName());
            return child;

        } else if (name.equals(CHILD_SEVERITY_MENU_NAME_TEXT)) {
            // getChild on this view's own menu may create it through the menu branch above. If the
            // Vector is still empty at that point, the menu ends up with no options.
            CCStaticTextField child = new CCStaticTextField(this, name,
                getChild(CHILD_SEVERITY_MENU).getQualifiedName());
            return child;

        } else if (name.equals(CHILD_STATE_MENU_NAME_TEXT)) {
            CCStaticTextField child = new CCStaticTextField(this, name,
                getChild(CHILD_STATE_MENU).getQualifiedName());
            return child;

        } else if (name.equals(CHILD_TOPIC_MENU_NAME_TEXT)) {
            CCStaticTextField child = new CCStaticTextField(this, name,
                getChild(CHILD_TOPIC_MENU).getQualifiedName());
            return child;

        } else if (name.equals(CHILD_DEVICETYPE_MENU_NAME_TEXT)) {
            CCStaticTextField child = new CCStaticTextField(this, name,
                getChild(CHILD_DEVICETYPE_MENU).getQualifiedName());
            return child;

        } else if (name.equals(CHILD_FILTERCOMMAND_NAME_TEXT)) {
            // Exposes the qualified name of the parent's "AlarmFilterCommand" child, which follows
            // the same parent-lookup pattern as the other hidden-name fields.
            CCStaticTextField child = new CCStaticTextField(this, name,
             ((ContainerView)getParent()).
                 getChild("AlarmFilterCommand").getQualifiedName());
            return child;

        } else if (name.equals(CHILD_STATIC_TEXT)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            return child;

        }  else if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            return child;

        } else if (name.equals(CHILD_PAGE_TITLE)) {
            // The title component is given the model built in the constructor, so it shares the
            // button values set in createPageTitleModel.
            CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);
            return child;

        } else if (pageTitleModel.isChildSupported(name)) {
            return pageTitleModel.createChild(this, name);

        } else {
            // The IllegalArgumentException is wrapped in ApplicationErrorException, and the
            // message includes the rejected name.
            throw new ApplicationErrorException(
                  new IllegalArgumentException("Invalid child name [" + name
                                                          + "]"));
        }
    }

    /**
     * Loads the title layout from an XML resource through the servlet context, which needs a
     * request context at construction time. The two button values are message keys, not literal
     * labels.
     */
    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel model =
            new CCPageTitleModel(
                RequestManager.getRequestContext().getServletContext(),
            "/jsp/reports/SanElementFilterPageTitle.xml");

        model.setValue(CHILD_SUBMIT_BUTTON, "button.filter");
        model.setValue(CHILD_CANCEL_BUTTON, "button.cancel");

        return model;
    }

    /**
     * The JSP page that renders this pagelet's children.
     */
    public String getPageletUrl() {
        return "/jsp/reports/SanElementFilter.jsp";
    }
}

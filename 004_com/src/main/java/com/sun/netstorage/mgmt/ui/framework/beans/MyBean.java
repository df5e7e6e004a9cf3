/*
 * Serves framework callbacks for a sample page. executeAction branches on the action selected in
 * the presentation tier context. Save copies the text area value, gathered earlier through
 * setComponentValue, into the static textAreaText. Reset returns an action that targets the
 * current page, and any other action returns a popup action. Two action names also store text in
 * the context under CTX_KEY_BASE, which getMyBeanMessage later reads back. getDynamicConfigLayout
 * builds the text area and buttons whose names match the strings executeAction compares, and
 * getProperty supplies the text area's value.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Example model bean that handles actions, builds dynamic layouts and
 * provides model reference properties.
 */
public class MyBean extends ContextualModelBean implements PersistentModelBean,
                                                           ConfigSectionActionHandler,
                                                           ModelReferencePropertyProvider {
    /**
     * getMyBeanMessage matches any context key that contains this string anywhere, not only keys
     * equal to it.
     */
    private static final String CTX_KEY_BASE = "my.model.bean.key.base";

    /**
     * Message text put into the context when the selected action is "my.action.1".
     */
    private static final String ACTION1_TEXT =
        "Premium products have premium prices." +
        "That?s the way the world works: If something is worth having, then " +
        "it?s worth spending money on. Even so, the Mini Cooper S pushes the " +
        "edges of the pay-vs.-get equation: so small, so expensive. " +
        "?Worth every penny!? scream legions of fans. Perhaps, but how " +
        "about an even faster?and more expensive?Cooper?";
    /**
     * Message text put into the context when the selected action is "my.action.2".
     */
    private static final String ACTION2_TEXT =
        "WHAT?S A HORSEPOWER WORTH to you? Buy a $70,000 BMW " +
        "M5 and you?ll pay $178 for each of its 394 ponies. Of course " +
        "that sum also happens to include a very sophisticated four-door, " +
        "five-seat sports sedan for no extra charge. Buy a $110,000 " +
        "S2-M5 from Jordan Hale and you?ll pay $234 per horsepower " +
        "for 470 of them.";

    /**
     * Used both as the text area's component name in the layout and as the componentValues key
     * that the save branch reads.
     */
    private String COMPONENT_TEXT_AREA = "text.area";
    /**
     * Each entry serves as a button's name, value, action name and service target, and matches a
     * string executeAction tests for.
     */
    private String[] buttonComponents = {"button.reset","button.save"};
    /**
     * Filled by setComponentValue and keyed by component name; a later value for the same name
     * replaces the earlier one.
     */
    private HashMap componentValues = new HashMap();

    /**
     * Static, so one value is shared by every MyBean instance. A save replaces it, and both
     * getProperty("textArea") and the reset message read it.
     */
    private static String textAreaText =
"Returns the current value of the specified property. " +
"The Framework will invoke this method when it needs to retreive a value " +
"to be rendered in the UI.  The type of object instance returned will " +
"depend on the UI component whose value is returned for most simple HTML " +
"input form types a <code>String</code> instance suffices.  For more complex " +
"types, other data structures are required.  See examples.";

    public MyBean(FrameworkContext context) {
        super(context);
    }

    /**
     * Appends the values of all matching keys in the key set's iteration order, skipping null
     * keys; returns an empty string when no key matches.
     */
    public String getMyBeanMessage () {
        StringBuffer buf = new StringBuffer();
        Set keySet = getPresentationTierContext().keySet();
        Iterator keySetIter = keySet.iterator();
        String key;
        while (keySetIter.hasNext()) {
            key = (String) keySetIter.next();
            if (key != null && key.indexOf(CTX_KEY_BASE) != -1) {
                buf.append((String)getPresentationTierContext().get(key));
            }
        }

        return buf.toString();
    }

    /**
     * Builds a fresh list on every call: Option0 to Option4, with indexes 0, 2 and 4 marked
     * selected.
     */
    public ArrayList getSelectionList () {
        ArrayList optList = new ArrayList();

        for (int i=0; i<5; i++) {
            Option option = new Option();
            option.setLabel("Option "+i);
            option.setValue("Option"+i);
            option.setSelected((i%2 == 0));
            optList.add(option);
        }

        return optList;
    }

    /**
     * The submitted selection is discarded, so the list above never reflects what the user chose.
     */
    public void setSelectionList (String sel) {}


    /**
     * Always succeeds with a null message and never throws.
     */
    public FrameworkMessage persistModel() throws ValidationException, PersistenceException {
        // no-op; we don't do any persistence
        return null;
    }


    /**
     * Checks save, then reset, then falls through to the popup case; only the first matching
     * branch runs.
     */
    public FrameworkMessage executeAction() {
        String action = getPresentationTierContext().getSelectedAction();
        FrameworkMessage thisMessage = new FrameworkMessage();
        Action resetAction;
        Target target;


        // Check for button.save
        if ("button.save".equals(action)) {
          // If no value was recorded for the text area, HashMap.get yields null and the shared
          // text becomes null.
          textAreaText = (String)componentValues.get(COMPONENT_TEXT_AREA);
          thisMessage.setMessageType(1);
          thisMessage.setSummary("Saving the text area");
          thisMessage.setDetail("Saving text area input: "+textAreaText);
          return (thisMessage);
        }

        // Check for button.reset
        if ("button.reset".equals(action)) {
          thisMessage.setMessageType(1);
          thisMessage.setSummary("Resetting value of the text area");
          // Reset leaves textAreaText unchanged; the page redraw below shows the last saved text
          // again.
          thisMessage.setDetail("Resetting text area input to: "+textAreaText);

          // Construct the reset action, set target to the current page.
          // This will cause our page to redraw.
          resetAction = new Action();
          // A PAGE target naming the current page, so the same page is drawn again.
          target = new Target();
          target.setType(TargetTypeType.PAGE);
          target.setContent(getPresentationTierContext().getCurrentPageName());
          resetAction.setTarget(target);
          resetAction.setSyncOnDisplay(true);
          thisMessage.setAction(resetAction);
          return (thisMessage);
        }

        // Any other action renders a pop up with another JSP page as content.
        thisMessage.setMessageType(1);
        // A null action also reaches this branch and is shown as "null" in the detail text.
        thisMessage.setSummary("Welcome to my bean");
        thisMessage.setDetail("The selected action was: "+action);

        // create the Action object to pass to the Framework in the message.
        Action displayAction = new Action();

        // Ask the Framework to render the "my.sample.popup.page" page in a
        // popup window.
        Target displayTarget = new Target();
        displayAction.setName("My Action");
        // POPUP target whose content names the page to open in the window set up below.
        displayTarget.setType(TargetTypeType.POPUP);
        displayTarget.setContent("my.sample.popup.page");
        displayAction.setTarget(displayTarget);
        displayAction.setWindowName("MyBeanWin");
        displayAction.setWindowGeometry ("'width=350,height=300,toolbar=no,resizable=yes'");

        thisMessage.setAction(displayAction);

        // Only these two names put text under CTX_KEY_BASE. Any other action leaves text stored
        // earlier in place, so getMyBeanMessage keeps showing it.
        if (action != null &&
                action.equals("my.action.1")) {
            getPresentationTierContext().put(MyBean.CTX_KEY_BASE, ACTION1_TEXT);
        } else if (action != null &&
                action.equals("my.action.2")) {
            getPresentationTierContext().put(MyBean.CTX_KEY_BASE, ACTION2_TEXT);
        }

        return thisMessage;
    }


    /**
     * Row one holds a 40-column, 10-row text area spanning two columns. Row two holds one button
     * per buttonComponents entry, each carrying a SERVICE action with this class's name as its
     * handler.
     */
    public Layout getDynamicConfigLayout() {
        Layout layout = new Layout();
        Row r = new Row();
        Component comp = new Component();
        comp.setName(COMPONENT_TEXT_AREA);
        comp.setType(ComponentType.TEXTAREA);
        ComponentAttribute ca = new ComponentAttribute();
        ca.setName("cols");
        ca.setValue("40");
        comp.addComponentAttribute(ca);
        ca = new ComponentAttribute();
        ca.setName("rows");
        ca.setValue("10");
        comp.addComponentAttribute(ca);
        comp.setColspan(2);
        // getProperty returns the text only for the id "textArea".
        comp.setModelReference("myBean.textArea");
        r.addComponent(comp);
        layout.addRow(r);

        Row r2 = new Row();
        for (int n=0; n<buttonComponents.length; n++) {
          comp = new Component();
          comp.setType(ComponentType.BUTTON);
          comp.setName(buttonComponents[n]);
          comp.setValue(buttonComponents[n]);
          r2.addComponent(comp);
          Action act = new Action();
          Handler handler = new Handler();
          handler.setContent(this.getClass().getName());
          act.setHandler(handler);
          act.setName(buttonComponents[n]);
          Target t = new Target();
          t.setType(TargetTypeType.SERVICE);
          t.setContent(buttonComponents[n]);
          act.setTarget(t);
          comp.setAction(act);
        }

        layout.addRow(r2);
        return layout;
    }

    /**
     * Throws NullPointerException for a null id; every id other than "textArea" yields null.
     */
    public Object getProperty(String propertyId) {
      if (propertyId.equals("textArea")) {
        return textAreaText;
      }

      return null;
    }

    /**
     * Records values for any component name, though only COMPONENT_TEXT_AREA is ever read back.
     */
    public void setComponentValue(String component, Object value) {
      componentValues.put(component, value);
    }

    /**
     * Ignores the value, so incoming property writes have no effect on this bean.
     */
    public void setProperty(String propertyId, Object propertyValue) {
    }

    /**
     * Returns null unless the selected action is "my.sample.popup.page". In that case it returns
     * three rows, each pairing a static text "Label n" with an empty text field named
     * "TextFieldn", n from 0 to 2.
     */
    public Layout getTestNullBehaviorLayout() {
        Layout layout = null;

        // assemble the layout
        String actionName = getPresentationTierContext().getSelectedAction();
        if ("my.sample.popup.page".equals(actionName)) {

            layout = new Layout();
            for (int n=0; n<3; n++) {
                Row row = new Row();
                layout.addRow(row);

                Component cmp1 = new Component();
                cmp1.setType(ComponentType.STATICTEXTFIELD);
                cmp1.setName("StaticText"+n);
                cmp1.setValue("Label "+n);
                row.addComponent(cmp1);

                Component cmp2 = new Component();
                cmp2.setType(ComponentType.TEXTFIELD);
                cmp2.setName("TextField"+n);
                row.addComponent(cmp2);
            }
        }

        return layout;
    }

    /**
     * The component name is not stored.
     */
    public void setCurrentComponentName(String compName) {
    }
}

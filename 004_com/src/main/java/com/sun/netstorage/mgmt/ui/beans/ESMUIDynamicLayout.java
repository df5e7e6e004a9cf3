/*
 * Helpers that assemble framework layouts in code. Each component method creates one Component of
 * a given type, names and configures it, appends it to the given Row and returns it for further
 * changes. Generated names increment the inherited counter nameCount, so successive separators,
 * spacers, static texts and unnamed model-bound fields get different suffixes. Button helpers
 * attach an Action whose Target is a page, a wizard or a service. The b* methods keep per-class
 * state in the FrameworkContext under keys prefixed with the simple class name; the one-shot
 * newNav flag relies on them, and they need the context passed to the constructor.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

/**
  * All layout creates new names for components using count nameCount
  */
public class ESMUIDynamicLayout extends ESMUIHelper{

    /**
     * Set only by the context constructor. The no-argument constructor leaves it null, and every
     * b* accessor dereferences it.
     */
    FrameworkContext ctx;

    public ESMUIDynamicLayout() {
        super();
    }

    public ESMUIDynamicLayout(FrameworkContext ctx) throws ModelBeanException {
        super(ctx);
        this.ctx=ctx;

    }

    //service based helpers
    public void newButtonService(Row r, int page, String serviceName,
        ESMUIDynamicLayout ob) {
        Component b;
        b=newButton(r, page, serviceName);
        // The service is identified by the class of ob rather than by this object. The page
        // variant names the button value plus page, so Save and 2 give Save2.
        actionToService(b, ob.getClass(), false);
    }

    public void newButtonService(Row r, String serviceName,
        ESMUIDynamicLayout ob) {
        Component b;
        b=newButton(r, serviceName);
        actionToService(b, ob.getClass(), false);
    }

    /**
     * Same as the variants above but passing this object's runtime class, so a subclass passes its
     * own class.
     */
    public void newButtonService(Row r, int page, String serviceName) {
        Component b;
        b=newButton(r, page, serviceName);
        actionToService(b, this.getClass(), false);
    }

    public void newButtonService(Row r, String serviceName) {
        Component b;
        b=newButton(r, serviceName);
        actionToService(b, this.getClass(), false);
    }


    /**
      * 1. Creates a new button in the given row with the given label
      * 2. Sets button's target to be a wizard with the given name
      * @param r        - row
      * @param label    - button label
      * @param target   - wizard name
     */
    public void newButtonWizard(Row r, String label, String target) {
        Component b;
        Action a;
        Target t;

        b=newButton(r, label);

        a = new Action();
        // The name newButton gave is replaced. With nameCount at 3 the button becomes wizBut3 and
        // the counter goes to 4, and the action takes the same name.
        b.setName("wizBut"+(nameCount++));

        a.setName(b.getName());

        //set target
        t = new Target();
        t.setType(TargetTypeType.WIZARD);
        t.setContent(target);
        a.setTarget(t);

        b.setAction(a);
    }

    /**
      * Creates a new row at a given layout
      */
    public Row newRow(Layout l) {
        Row r = new Row();
        l.addRow(r);
        return r;
    }

    /**
      * Strips anything that contains '.' example: value.required will return
      * required
      */
    String getPropertyName(String mr) {
        // The fallback is built and the counter bumped before the dot check, so nameCount grows
        // even when a dot is found. Example: value.required gives required, a.b.c gives b.c (text
        // after the first dot), and a name with no dot gives none plus the counter.
        String pn = "none" + (nameCount++);
        int i = mr.indexOf('.');
        if (i != -1) {
            pn = mr.substring(i+1);
        }

        return pn;
    }

    /**
     * Prints the layout's marshalled XML to standard output as an indented tree, for inspection
     * while debugging.
     */
    void dumpLayout(Layout l) {
        try {
            System.out.println("\n-------------------\n\n\n\n\n");
            ByteArrayOutputStream outb = new ByteArrayOutputStream();
            l.marshal(new PrintWriter(outb));
            String out = outb.toString();
            int level = 0;
            for (int i = 0; i < out.length(); i++) {

                // A closing tag lowers the level first, then starts a line at the reduced indent.
                // An opening tag starts a line at the current indent and raises the level. A
                // self-closing /> lowers it again, undoing its own <. Example: <a><b/></a> prints
                // a at 0, b at 1 and /a at 0.
                if (out.charAt(i)=='<' && out.charAt(i+1) == '/') {
                    level--;
                    System.out.print("\n");
                    for (int x = 0; x < level; x++)
                        System.out.print(" ");
                } else if (out.charAt(i) == '<') {
                    System.out.print("\n");
                    for (int x = 0; x < level; x++)
                        System.out.print(" ");
                    level++;
                } else if (out.charAt(i) == '/' && out.charAt(i+1) == '>') {
                    level--;
                }

                System.out.print(out.charAt(i));
            }

        } catch (Exception e) { e.printStackTrace();}
    }

    /**
      * Create new button with value
      */
    Component newButton(Row r, int page, String value) {
        Component b = new Component();
        r.addComponent(b);                  // connect to the row
        // The name becomes value plus page, so one label on different pages yields different names
        // while the value stays the plain label.
        b.setName(value + page);            // set the initial name
        b.setValue(value);                  // set the initial value
        b.setType(ComponentType.BUTTON);    // set type button
        return b;
    }

    /**
      * Create new button with value
      */
    Component newButton(Row r, String value) {
        Component b = new Component();
        r.addComponent(b);
        // Name and value both equal the label, so two buttons with one label in a layout share a
        // name.
        b.setName(value);
        b.setValue(value);
        b.setType(ComponentType.BUTTON);
        return b;
    }

    void newButtonClosePopup(Row r, String value) {
        Component b;
        ComponentAttribute a = new ComponentAttribute();

        b=newButton(r, value);

        // The onClick script closes the browser window on the client. The attached action is a
        // SERVICE target whose name and content are fixed strings, not a service name taken from
        // the caller.
        a.setName("onClick");
        a.setValue("window.close();");
        b.addComponentAttribute(a);
        Action action = new Action();
        b.setAction(action);
        action.setName("ignored");
        Target target = new Target();
        action.setTarget(target);
        target.setType(TargetTypeType.SERVICE);
        target.setContent("ingnored");
    }

    /**
      * Create new button with value that navigates to the given page
      */
    Component newButtonPage(Row r, String value, String page) {
        Component b;
        b=newButton(r, value);

        Action a = new Action();
        b.setAction(a);
        // The action name is action plus the label, for example actionNext, and the target is the
        // given page name.
        a.setName("action"+value);
        Target t = new Target();
        a.setTarget(t);
        t.setType(TargetTypeType.PAGE);
        t.setContent(page);
        return b;
    }

    /**
      * Create new checkboxMB where label is obtained from label.label
      * the value is set to true
      */
    Component newCheckboxMB(Row r, String label, String modelReference) {
        Component c = new Component();
        c.setName(getPropertyName(modelReference));
        c.setType(ComponentType.CHECKBOXGROUP);
        c.setModelReference(modelReference);

        Option o = new Option();
        // Single option: its label is the bundle key label.label, its value the string True, and
        // it starts unchecked.
        o.setLabel(label+".label");
        o.setValue("True");
        o.setSelected(false);
        c.addOption(o);
        r.addComponent(c);
        return c;
    }

    Component newDropDownMenuMB(Row r, String modelReference) {
        Component c = new Component();
        c.setName(getPropertyName(modelReference));
        c.setType(ComponentType.DROPDOWNMENU);
        c.setModelReference(modelReference);
        r.addComponent(c);
        return c;
    }

    Component newDropDownMenu(Row r, String name,
        String [] labels, String selected) {
        Component c = new Component();
        c.setName(name);
        c.setType(ComponentType.DROPDOWNMENU);

        r.addComponent(c);
        for (int i = 0; i < labels.length; i++) {
            Option o = new Option();
            o.setLabel(labels[i]);
            o.setValue(labels[i]);
            // Each label doubles as its value. selected is compared with labels, so null or an
            // unmatched string leaves nothing selected, and duplicate labels matching it are all
            // selected.
            if (o.getLabel().equals(selected)) {
                o.setSelected(true);
            } else
                o.setSelected(false);
            c.addOption(o);

        }

        return c;
    }

    Component newDropDownMenu(Row r, String name,
        String [] labels, String [] values, String selected) {
        Component c = new Component();
        c.setName(name);
        c.setType(ComponentType.DROPDOWNMENU);

        r.addComponent(c);
        // values needs at least as many entries as labels, and here selected is matched against
        // values, not labels.
        for (int i = 0; i < labels.length; i++) {
            Option o = new Option();
            o.setLabel(labels[i]);
            o.setValue(values[i]);
            if (o.getValue().equals(selected)) {
                o.setSelected(true);
            } else
                o.setSelected(false);
            c.addOption(o);

        }

        return c;
    }

    /**
      * Create new date and time component bound to the model reference
      */
    Component newDateTimeMB(Row r, String modelReference) {
        Component c = new Component();
        c.setName(getPropertyName(modelReference));
        c.setType(ComponentType.DATETIME);
        c.setModelReference(modelReference);
        r.addComponent(c);
        return c;
    }

    Component newSelectionTableMB(Row r, String modelReference) {
        Component c = new Component();
        c.setName(getPropertyName(modelReference));
        c.setType(ComponentType.SELECTIONTABLE);
        c.setModelReference(modelReference);
        r.addComponent(c);
        return c;
    }

    Component newSelectionTableMB(Row r, String modelReference, int colspan) {
        Component c = new Component();
        c.setName(getPropertyName(modelReference));
        c.setType(ComponentType.SELECTIONTABLE);
        c.setModelReference(modelReference);
        c.setColspan(colspan);
        r.addComponent(c);
        return c;
    }

    /**
      * Creates a separator
      */
    Component newSeparator(Row r, int colspan) {
        Component c = new Component();
        c.setName("separator" + (nameCount++)); // set the initial name
        c.setType(ComponentType.SEPARATOR);
        c.setColspan(colspan);
        r.addComponent(c);
        return c;
    }

    /**
      * Creates a spacer
      */
    Component newSpacer(Row r, int colspan) {
        Component c = new Component();
        c.setName("spacer" + (nameCount++)); // set the initial name
        c.setType(ComponentType.SPACER);
        c.setColspan(colspan);
        r.addComponent(c);
        return c;
    }

    /**
      * Creates a staticTextField, without looking for a label
      */
    Component newTmpLabel(Row r, String label) {
        Component c = new Component();
        c.setName("statictext" + (nameCount++)); // set the initial name
        c.setType(ComponentType.STATICTEXTFIELD);
        // Unlike newStaticTextField, the text is shown as given, with no .label suffix added for a
        // bundle lookup.
        c.setValue(label);
        r.addComponent(c);
        return c;
    }


    /**
      * Creates a staticTextField
      * @param label used to lookup a label, e.g., fname is converted to fname.label
      */
    Component newStaticTextField(Row r, String label) {
        Component c = new Component();
        c.setName("statictext" + (nameCount++)); // set the initial name
        c.setType(ComponentType.STATICTEXTFIELD);
        // Example: fname becomes the bundle key fname.label.
        c.setValue(label + ".label");
        r.addComponent(c);
        return c;
    }

    Component newStaticTextFieldMB(Row r, String modelReference) {
        Component c = new Component();
        c.setName(getPropertyName(modelReference));
        c.setType(ComponentType.STATICTEXTFIELD);
        c.setModelReference(modelReference);
        r.addComponent(c);
        return c;
    }

    Component newTextAreaMB(Row r, String modelReference) {
        Component c = new Component();
        c.setName(getPropertyName(modelReference));
        c.setType(ComponentType.TEXTAREA);
        c.setModelReference(modelReference);
        r.addComponent(c);
        return c;
    }

    Component newTextFieldMB(Row r, String modelReference) {
        Component c = new Component();
        c.setName(getPropertyName(modelReference));
        c.setType(ComponentType.TEXTFIELD);
        c.setModelReference(modelReference);
        r.addComponent(c);
        return c;
    }

    Component newTextField(Row r, String name, String value) {
        Component c = new Component();
        c.setName(name);
        c.setType(ComponentType.TEXTFIELD);
        c.setValue(value);
        r.addComponent(c);
        return c;
    }

    public boolean isNewNav() {
        boolean newNav = false;
        // One-shot flag: true only on the first call after newNav, because the key is removed on
        // every call; a second call returns false.
        if (bGet("newNav") != null) {
                newNav = true;
        }
        bRemove("newNav");
        return newNav;
    }

    public void newNav() {
        bPut("newNav", "occured");
    }

    protected Object bGet(String key) {
        // Keys are prefixed with the simple class name, for example ESMUIDynamicLayout.newNav, so
        // subclasses keep separate entries while instances of one class share them in the same
        // context.
        return ctx.get(bGetName() + "." +
            key);
    }

    protected Object bPut(String key, Object value) {
        ctx.put(bGetName() + "." +
            key, value);

        // Returns the value passed in, not any entry it replaced.
        return value;
    }

    protected void bPutI(String key, int value) {
        ctx.put(bGetName() + "." +
            key, new Integer(value));
    }

    protected void bRemove(String key) {
        ctx.remove(bGetName() + "." +
            key);
    }

    protected String bGetName() {
        // lastIndexOf gives -1 for a class with no package, so substring(0) keeps the whole name;
        // nested class names keep their $ part.
        int i = getClass().getName().lastIndexOf('.');
        return getClass().getName().substring(i+1);
    }

    protected int bGetI(String key) {
        int val = 0;
        // The stored value must be an Integer, as bPutI writes it; a missing key gives 0.
        Integer valI = (Integer) ctx.get(bGetName() + "." +
            key);
        if (valI != null)
            val = valI.intValue();
        return val;
    }

    protected String bGetS(String key) {
        String val;
        // A missing key gives the empty string rather than null, and a non-String value fails the
        // cast.
        val = (String) ctx.get(bGetName() + "." +
            key);
        if (val == null)
            val = "";
        return val;
    }

}

package com.sun.netstorage.array.mgmt.cfg.bui.wizards.common;

import com.iplanet.jato.model.DefaultModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The model of a wizard. It keeps two sets of values: the default context, which the
 * page that opens the wizard fills (handles of the objects it works on, the transaction),
 * and the wizard context, which holds what the wizard pages gather and is cleared when a
 * wizard starts. getValue and setValue (getValues and setValues, for a field of several values
 * or a chosen option) work on the selected context.
 */
public class SEWizardModel extends DefaultModel {

    private final Map defaultContext = new HashMap();
    private final Map wizardContext = new HashMap();
    private Map context = defaultContext;

    public SEWizardModel() {
    }

    public Object getValue(String name) {
        return context.get(name);
    }

    public void setValue(String name, Object value) {
        context.put(name, value);
    }

    /** The values of the selected context (a menu's or list's choices). */
    public Object[] getValues(String name) {
        Object value = context.get(name);
        return value == null ? new Object[0] : value instanceof Object[] ? (Object[]) value : new Object[] {value};
    }

    public void setValues(String name, Object[] values) {
        context.put(name, values);
    }

    public void selectDefaultContext() {
        context = defaultContext;
    }

    public void selectWizardContext() {
        context = wizardContext;
    }

    public Object getDefaultContextValue(String name) {
        return defaultContext.get(name);
    }

    public void setDefaultContextValue(String name, Object value) {
        defaultContext.put(name, value);
    }

    public Object getWizardContextValue(String name) {
        return wizardContext.get(name);
    }

    public void setWizardContextValue(String name, Object value) {
        wizardContext.put(name, value);
    }

    public void clearWizardData() {
        wizardContext.clear();
    }
}

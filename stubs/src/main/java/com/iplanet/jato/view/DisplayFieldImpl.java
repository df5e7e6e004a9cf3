/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A display field: its value is the value of its bound name in its model (by default the
 * parent container's default model), so a value the model sets is what the field shows; the value
 * given to its constructor shows while the model holds none, until the field is set (to null too).
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.Model;

public class DisplayFieldImpl extends ViewBase implements DisplayField {

    private Model model;
    private String boundName;
    private Object localValue;
    private Object defaultValue;
    private boolean set;

    public DisplayFieldImpl(View parent, String name) {
        this(parent, null, name, null);
    }

    public DisplayFieldImpl(View parent, String name, Object value) {
        this(parent, null, name, value);
    }

    public DisplayFieldImpl(View parent, Model model, String name) {
        this(parent, model, name, null);
    }

    public DisplayFieldImpl(View parent, Model model, String name, Object value) {
        this(parent, model, name, null, value);
    }

    public DisplayFieldImpl(View parent, Model model, String name, String boundName, Object value) {
        super(parent, name);
        this.model = model != null ? model
            : parent instanceof ContainerView ? ((ContainerView) parent).getDefaultModel() : null;
        this.boundName = boundName != null ? boundName : name;
        this.defaultValue = value;
    }

    /** The value shown while the model holds none for the field and nothing set it. */
    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object value) {
        defaultValue = value;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public String getBoundName() {
        return boundName;
    }

    public Object getValue() {
        Object value = model != null ? model.getValue(boundName) : localValue;
        return value != null || set ? value : defaultValue;
    }

    public void setValue(Object value) {
        set = true;
        if (model != null) {
            model.setValue(boundName, value);
        } else {
            localValue = value;
        }
    }

    /** The field's values, or its default value while it holds none and nothing set it. */
    public Object[] getValues() {
        Object[] values = model != null ? model.getValues(boundName)
            : localValue == null ? null
            : localValue instanceof Object[] ? (Object[]) localValue : new Object[] {localValue};
        if (values != null && values.length > 0 || set) {
            return values != null ? values : new Object[0];
        }
        return defaultValue == null ? new Object[0]
            : defaultValue instanceof Object[] ? (Object[]) defaultValue : new Object[] {defaultValue};
    }

    public void setValues(Object[] values) {
        set = true;
        if (model != null) {
            model.setValues(boundName, values);
        } else {
            localValue = values;
        }
    }

    public String stringValue() {
        Object value = getValue();
        return value == null ? "" : value.toString();
    }
}

/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. The ordered choices of a selectable field.
 */
package com.iplanet.jato.view.html;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OptionList implements Serializable {

    private final List options = new ArrayList();

    public OptionList() {
    }

    public OptionList(Option[] options) {
        setOptions(options);
    }

    public OptionList(String[] labels, String[] values) {
        setOptions(labels, values);
    }

    public void setOptions(Option[] options) {
        this.options.clear();
        for (int i = 0; options != null && i < options.length; i++) {
            add(options[i]);
        }
    }

    public void setOptions(String[] labels, String[] values) {
        options.clear();
        for (int i = 0; labels != null && i < labels.length; i++) {
            add(labels[i], values[i]);
        }
    }

    public void add(Option option) {
        options.add(option);
    }

    public void add(int index, Option option) {
        options.add(index, option);
    }

    public void add(String label, String value) {
        options.add(new Option(label, value));
    }

    public void add(int index, String label, String value) {
        options.add(index, new Option(label, value));
    }

    public Option get(int index) {
        return (Option) options.get(index);
    }

    public String getValue(int index) {
        return get(index).getValue();
    }

    public String getLabel(int index) {
        return get(index).getLabel();
    }

    public String getValueLabel(String value) {
        for (int i = 0; i < size(); i++) {
            if (value != null && value.equals(getValue(i))) {
                return getLabel(i);
            }
        }
        return null;
    }

    public boolean hasValue(String value) {
        return getValueLabel(value) != null;
    }

    public void remove(int index) {
        options.remove(index);
    }

    public void clear() {
        options.clear();
    }

    public int size() {
        return options.size();
    }

    public Iterator iterator() {
        return options.iterator();
    }
}

package com.sun.netstorage.array.mgmt.cfg.cli.server;

import java.util.ArrayList;
import java.util.List;

/**
 *  One option of a parsed command line: its name as typed (dashes kept, for
 *  example "-a" or "--array") and its values (a comma separated argument
 *  gives one value per item).
 */
public class Option implements Specified {

    private String name;

    private List values = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getValues() {
        return values;
    }

    public void setValues(List values) {
        this.values = values;
    }

    public void addValue(String value) {
        values.add(value);
    }

    /**
     *  @return The first value, or null if the option has no value.
     */
    public String getFirstValue() {
        if (values == null || values.isEmpty()) {
            return null;
        }
        return (String) values.get(0);
    }

    public String toString() {
        return "\toption: " + name + " " + values;
    }
}

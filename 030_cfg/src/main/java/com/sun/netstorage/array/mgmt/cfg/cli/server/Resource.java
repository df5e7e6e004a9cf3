package com.sun.netstorage.array.mgmt.cfg.cli.server;

import java.util.ArrayList;
import java.util.List;

/**
 *  The resource of a parsed command line: its type (for example "volume", or
 *  "none" when the line names none) and its values (for example the volume
 *  names of "volume vol1,vol2").
 */
public class Resource implements Specified {

    private String type;

    private List values = new ArrayList();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List getValues() {
        return values;
    }

    public void setValues(List values) {
        this.values = values;
    }

    /**
     *  @return The first value, or null if the resource has no value.
     */
    public String getFirstValue() {
        if (values == null || values.isEmpty()) {
            return null;
        }
        return (String) values.get(0);
    }

    public String toString() {
        return "resource: " + type + " " + values;
    }
}

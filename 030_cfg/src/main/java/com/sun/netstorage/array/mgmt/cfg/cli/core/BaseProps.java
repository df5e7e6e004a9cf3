package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.LocaleAware;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.Size;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Base class for all *Props classes.
 *
 */
public class BaseProps implements LocaleAware {

    // Instance Variables
    protected String _name;
    protected String _contents;
    protected boolean _showDetails;

    /**
     * Return string containing formatted property information in the locale provided.
     *
     * @param loc - Locale object
     * @return String - Formatted string containing property information
     */
    public String toString(Locale loc) {
        StringBuffer sb = new StringBuffer();
        // Default behavior is to simply output contents
        sb.append(_contents + "\n");
        return sb.toString();
    }

    // Use the default locale
    public String toString() {
        return toString(Locale.getDefault());
    }

    // Setters
    public void setShowDetails(boolean sd) {
        _showDetails = sd;
    }

    public void setName(String name) {
        _name = name;
    }

    public void setContents(String contents) {
        _contents = contents;
    }

    // Utility methods

    public void getKeyValuePairs(ListFormatter lf, List values, String key) {
        // Adds one line per value, each under the same key; every element must be a String or the
        // cast fails.
        for (int i = 0; i < values.size(); i++) {
            String value = (String)values.get(i);
            lf.addLine(key, value);
        }
    }

    public String getSize(BigInteger bytes, ResourceBundle resource, Locale loc) {

        Size size = Convert.sizeInBytesToLocalizableSize(bytes, loc);
        // The unit name from Size selects a resource key, for example "cli.size." plus the unit; a
        // missing key makes ResourceBundle throw MissingResourceException.
        String units = resource.getString("cli.size." + size.getUnit());
        return size.getConvertedSizeStr() + " " + units;
    }
}

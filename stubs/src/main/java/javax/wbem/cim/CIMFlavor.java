/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMFlavor: how a qualifier propagates (override, to subclass, translatable).
 */
package javax.wbem.cim;

import java.io.Serializable;

public class CIMFlavor implements Serializable {

    public static final int ENABLEOVERRIDE = 0;
    public static final int DISABLEOVERRIDE = 1;
    public static final int RESTRICTED = 2;
    public static final int TOSUBCLASS = 3;
    public static final int TRANSLATE = 4;

    private static final String[] NAMES = {
        "EnableOverride", "DisableOverride", "Restricted", "ToSubclass", "Translatable"
    };

    private final int flavor;

    public CIMFlavor(int flavor) {
        if (flavor < ENABLEOVERRIDE || flavor > TRANSLATE) {
            throw new IllegalArgumentException("no such flavor: " + flavor);
        }
        this.flavor = flavor;
    }

    public int getFlavor() {
        return flavor;
    }

    public boolean equals(Object o) {
        return o instanceof CIMFlavor && ((CIMFlavor) o).flavor == flavor;
    }

    public int hashCode() {
        return flavor;
    }

    public String toString() {
        return NAMES[flavor];
    }
}

/*
 * Replacement for the javax.wbem.query API: a small working stand-in, written from its callers.
 * SelectList: the property names a WQL query selects (empty for *).
 */
package javax.wbem.query;

import java.util.Vector;

import javax.wbem.cim.CIMInstance;

public class SelectList extends Vector {

    /** The instance with only the selected properties (a copy of all for *). */
    public Object apply(CIMInstance ci) {
        String[] names = isEmpty() ? null : (String[]) toArray(new String[size()]);
        return ci.filterProperties(names, true, true);
    }
}

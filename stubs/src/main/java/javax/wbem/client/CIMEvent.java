/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * CIMEvent: one indication delivered to a CIMListener.
 */
package javax.wbem.client;

import java.util.EventObject;

import javax.wbem.cim.CIMInstance;

public class CIMEvent extends EventObject {

    private final CIMInstance indication;

    public CIMEvent(Object source, CIMInstance indication) {
        super(source);
        this.indication = indication;
    }

    public CIMEvent(CIMInstance indication) {
        this(indication, indication);
    }

    public CIMInstance getIndication() {
        return indication;
    }
}

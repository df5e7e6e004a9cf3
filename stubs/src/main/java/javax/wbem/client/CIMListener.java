/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * CIMListener: receives the indications delivered to a client.
 */
package javax.wbem.client;

import java.util.EventListener;

public interface CIMListener extends EventListener {

    void indicationOccured(CIMEvent e);
}

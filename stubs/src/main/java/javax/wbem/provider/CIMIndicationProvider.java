/*
 * Replacement for the javax.wbem.provider API: a small working stand-in, written from its callers.
 * CIMIndicationProvider: told by the object manager when subscriptions to its indications
 * start and end.
 */
package javax.wbem.provider;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMOMHandle;

public interface CIMIndicationProvider {

    /** Called once by the object manager before the first request, with its handle. */
    void initialize(CIMOMHandle ch) throws CIMException;

    /** Called when the object manager shuts down. */
    void cleanup() throws CIMException;

    boolean[] mustPoll(CIMInstance filter, CIMInstance handler, CIMInstance subscription,
        String[] nameSpaces, CIMObjectPath[] classPaths, String[] queryLanguages)
        throws CIMException;

    void activateFilter(CIMInstance filter, CIMInstance handler, CIMInstance subscription,
        String[] nameSpaces, CIMObjectPath[] classPaths, String[] queryLanguages)
        throws CIMException;

    void deActivateFilter(CIMInstance filter, CIMInstance handler, CIMInstance subscription,
        String[] nameSpaces, CIMObjectPath[] classPaths, String[] queryLanguages)
        throws CIMException;
}

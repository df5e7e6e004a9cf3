package com.sun.netstorage.mgmt.service.rdpjm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.service.rdpjm.modules.ProcessingModule;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * ReportProcessingInfo this class has the retrieval information for
 * the target agent processing modules.
 */
public class ReportProcessingInfo {

    /**
     * Our tracer
     */
    static ESMTracer m_tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.service.rdpjm");

    /**
     * No argument constructor.
     */
    public ReportProcessingInfo() {
        m_tracer.entering(this);
    }

    /**
     * getProcessingModules returns instances of the processing modules
     * configured for the job's scanner class and version.
     * @param job the report job
     * @param in_delphi a live delphi object, can be null if not known
     * @return an array of instances of processing classes
     */
    public ProcessingModule[] getProcessingModules(RM_ReportJob job, Delphi in_delphi) {
        return getProcessingModules(job.getScannerClass(), job.getScannerVersion(), in_delphi);
    }

    /**
     * getProcessingModules returns instances of the processing modules
     * configured for the given agent type and version.
     * @param agent_type a string used to describe the type of
     * agent being used
     * @param agent_version a string used to describe the type of
     * agent version being used
     * @param in_delphi a live delphi object, can be null if not known
     * @return an array of instances of processing classes
     */
    public ProcessingModule[] getProcessingModules(String agent_type,
            String agent_version, Delphi in_delphi) {
        // Stays null if any step fails, so callers must treat null as "no modules" as distinct
        // from an empty array.
        ProcessingModule[] procMods = null;

        // Records whether this method created the Delphi, and so whether it must drop its
        // reference afterwards.
        boolean delphiOwner = false;
        try {
            m_tracer.entering(this);

            // open the database if not already opened
            if (in_delphi == null) {
                in_delphi = new Delphi();
                delphiOwner = true;
            }
            // A caller-supplied Delphi that is not connected is connected here and left connected
            // on return.
            if (in_delphi.isConnected() == false) {
                in_delphi.connectToDatabase();
            }

            RM_Configuration config = new RM_Configuration(in_delphi);

            StringBuffer buf = new StringBuffer();
            // The configuration key is built as rdp.modules.<type>.<version>, for example
            // "rdp.modules.T3.1.0" for type "T3" and version "1.0".
            buf.append("rdp").append(".").append("modules").append(".").
                    append(agent_type).append(".").append(agent_version);

            config.setKey(buf.toString());
            config.getInstance();

            String[] modArray = config.getValue();

            if (delphiOwner) {
                // When the Delphi was created here, it is disconnected and the reference dropped
                // before the modules are built, so they receive null instead of a connection.
                in_delphi.disconnectFromDatabase();
                in_delphi = null;
            }

            if (modArray != null) {
                // get the number of elements into an int
                int numMods = modArray.length;

                // create the array of processing modules
                procMods = new ProcessingModule[numMods];

                if (numMods > 0) {
                    for (int i = 0; i < numMods; i++) {
                        // Each configured value is a simple class name within the modules package,
                        // and that class must have a public constructor taking one Delphi.
                        procMods[i] = (ProcessingModule)
                                Class.forName("com.sun.netstorage.mgmt.service.rdpjm.modules." +
                                modArray[i]).getConstructor(
                                Class.forName("com.sun.netstorage.mgmt.data.databean.Delphi")).
                                newInstance(new Object[] {in_delphi});
                    }
                }
            }
        }
        catch (DelphiException de) {
            // Every failure is logged only at fine level and otherwise swallowed; a single bad
            // module name causes the whole result to be null.
            if (m_tracer.isFine()) {
                m_tracer.fineESM(this, de.getMessage());
            }
        }
        catch (ClassNotFoundException cnfe) {
            if (m_tracer.isFine()) {
                m_tracer.fineESM(this, cnfe.getMessage());
            }
        }
        catch (InstantiationException ie) {
            if (m_tracer.isFine()) {
                m_tracer.fineESM(this, ie.getMessage());
            }
        }
        catch (IllegalAccessException iae) {
            if (m_tracer.isFine()) {
                m_tracer.fineESM(this, iae.getMessage());
            }
        }
        catch (Exception e) {
            if (m_tracer.isFine()) {
                m_tracer.fineESM(this, e.getMessage());
            }
        }
        m_tracer.exiting(this);
        return procMods;
    }
}

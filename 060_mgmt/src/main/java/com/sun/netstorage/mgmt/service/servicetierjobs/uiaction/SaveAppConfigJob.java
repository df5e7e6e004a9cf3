/*
 * Writes application configuration settings, one per entry in the job's inherited arguments map.
 * For each key, execute loads the RM_Configuration with that key, requires the value to be a
 * non-null String, stores it as a one-element array (encrypted for the e-mail password key) and
 * updates the instance. All entries are committed together at the end.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

public class SaveAppConfigJob extends UIDbJob
    implements UIActionConstants {
    /**
     * Constructor SaveAppConfigJob maps param into fields
     *
     * @param jobId
     * @param jobType
     * @param jobPriority
     * @param source
     * @param targets
     * @param userLoc
     * @param sessionId
     * @param param HashMap
     */
    public SaveAppConfigJob(String jobId, String jobType,
                            int jobPriority,
                            MiddleTierJobService source,
                            String[] targets, String userLoc,
                            String sessionId,
                            Map param)
        throws ESMException {
        super(jobId, jobType, jobPriority, source,
              targets, userLoc, sessionId,
              param);

        // The constructor keeps no fields of its own; execute reads the settings from the
        // inherited arguments map.
        ServiceJob.dumpFields(this);
    }

    protected ESMResult execute(Delphi delphi)
        throws
        ESMException {

        RM_Configuration config;
        String[] tmp = new String[1];
        String key;
        Object val;
        Object[] objects = arguments.keySet().toArray();
        for (int i = 0; i < objects.length; i++) {
            key = (String) objects[i];
            val = arguments.get(key);

            //get config by key
            config = new RM_Configuration(delphi);
            config.setKey(key);
            config.getInstance();
            // A null or non-String value aborts the whole job with InvalidInput before the commit,
            // so entries updated earlier in the loop are not committed by this job.
            if (val == null) {
                throw new ServiceException.InvalidInput(key, "null", null);
            }
            //update value
            if (!(val instanceof String)) {
                throw new ServiceException.InvalidInput(key, val.toString(),
                    null);
            }
            tmp[0] = (String) val;
            // Only this key goes through setEncryptedValue; every other key is stored with
            // setValue.
            if ("esm.action.email.userpassword".equals(key)) {
                config.setEncryptedValue(tmp);
            }
            else {
                config.setValue(tmp);
            }
            //write config
            config.updateInstance();

        }

        delphi.commitTransaction();
        return ESMResult.SUCCESS;
    }
}

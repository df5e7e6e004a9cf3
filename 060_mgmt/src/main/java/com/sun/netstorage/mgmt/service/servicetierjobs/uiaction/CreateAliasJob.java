/*
 * Merges the identities of several assets into one target asset and commits.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

public class CreateAliasJob extends UIDbJob implements UIActionConstants {

    String aliasedFromAssetIds[];
    String aliasedToAssetId;

    public CreateAliasJob(String jobIDREf, String jobTypeKey,
                       int jobPriority, MiddleTierJobService serv,
                       String [] extraArgs, String ticket,
                       String jobDescription, Map <String,Object> args)
        throws ESMException
    {
        super(jobIDREf, jobTypeKey, jobPriority, serv, extraArgs, ticket,
              jobDescription, args);

        // Copies element by element because casting an array whose runtime type is Object[]
        // straight to String[] would throw ClassCastException, while each element cast succeeds
        // for String or null entries.
        Object tmpAliasedFromArr[] = (Object[])args.get("aliasedFromAssetId");
        aliasedFromAssetIds = new String[tmpAliasedFromArr.length];
        for (int i=0; i<tmpAliasedFromArr.length; i++) {
            aliasedFromAssetIds[i] = (String)tmpAliasedFromArr[i];
        }
        aliasedToAssetId = (String)args.get("aliasedToAssetId");
    }

    /**
     *
     * @param delphi Delphi
     * @return ESMResult
     * @throws ESMException
     */
    public ESMResult execute(Delphi delphi) throws ESMException {

        // delphi merges the source asset ids into aliasedToAssetId, and the single commit that
        // follows makes the merge permanent.
        delphi.mergeIdentities(aliasedFromAssetIds, aliasedToAssetId);
        delphi.commitTransaction();

        return ESMResult.SUCCESS;
    }
}

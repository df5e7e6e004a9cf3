package com.sun.netstorage.array.mgmt.cfg.cli.core.oz;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageVolumes;
import com.sun.netstorage.array.mgmt.cfg.util.Comparators;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * The volume commands for an array of the device protocol (array type 0):
 * <code>list [-a array] volume [names]</code>, <code>create -a array -p pool -s size volume name</code>,
 * <code>delete -a array volume names</code>. Listing and deleting are the base class's; a new volume
 * is made in the pool named by -p, of the size given by -s (for example 2GB).
 */
public class VolumeProcessor extends com.sun.netstorage.array.mgmt.cfg.cli.core.VolumeProcessor {

    protected Properties getCreateProperties(ParsedCommandLine pcl) throws Exception {
        Properties props = new Properties();
        props.setProperty(ManageVolumes.CreateProps.VOLUME_NAME, pcl.getResource().getFirstValue());
        props.setProperty(ManageVolumes.CreateProps.VOLUME_SIZE,
            pcl.getOptionByName("-s", "--size").getFirstValue());

        String pool = pcl.getOptionByName("-p", "--pool").getFirstValue();
        List pools = ManagePoolsFactory.getManager(getConfigContext(getSOAPContext()), _scope, null)
            .getItemList();
        FilteringResult found = FilterUtil.filterNamedObjects(Collections.singletonList(pool), pools,
            Comparators.CORE_MANAGED_OBJECT_COMPARATOR);
        if (found.getFoundItems().isEmpty()) {
            throw new SEItemNotFoundException(pool);
        }
        props.setProperty(ManageVolumes.CreateProps.POOL_KEY,
            ((CoreManagedObjectInterface) found.getFoundItems().get(0)).getKeyAsString());
        return props;
    }
}

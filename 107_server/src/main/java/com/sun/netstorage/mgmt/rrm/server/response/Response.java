/*
 * Declares a singly linked chain of responses, each pairing a Request with a Serializable result.
 * In ServerResponse, add appends at the tail, iteration and size run from this response to the
 * end, and the typed getters cast the result. A Throwable stored as the result marks that response
 * as an error.
 */
package com.sun.netstorage.mgmt.rrm.server.response;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceDetailsVO;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceVO;
import com.sun.netstorage.mgmt.rrm.data.views.GroupVO;
import com.sun.netstorage.mgmt.rrm.data.views.SetVO;
import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.shared.util.IAppend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public interface Response extends Serializable, IAppend {
    String getName();
    Serializable getResult();
    void setResult(Serializable result);
    ArrayList getArrayList();

    Request getRequest();

    /**
     * True when another response follows this one in the chain.
     */
    boolean hasNext();
    Iterator iterator();

    /**
     * ServerResponse walks to the last link and attaches the given response there.
     */
    void add(Response response);
    int size();
    int getId();

    /**
     * In ServerResponse each typed getter returns null unless the result is an instance of that
     * type.
     */
    Bitmap getBitmap();
    ConsistencyGroup getConsistencyGroup();
    Device getDevice();
    FibreChannel getFibreChannel();
    GigabitEthernet getGigabitEthernet();
    Port getPort();
    ReplicationConfiguration getReplicationConfiguration();
    ReplicationQueue getReplicationQueue();
    ReplicationSet getReplicationSet();
    StoragePool getStoragePool();
    Volume getVolume();

    Throwable getThrowable();

    GroupVO getGroupVO();
    DeviceVO getDeviceVO();
    DeviceDetailsVO getDeviceDetailsVO();
    SetVO getSetVO();

    boolean hasError();
    /**
     * Counts erroring responses from this one to the end of the chain.
     */
    int getErrorCount();
    Iterator errorIterator();

    /**
     * Returns the first response, from this one onward, whose request key equals the given key, or
     * null if none does.
     */
    Response findFirst(String key);
}

/*
 * Base for requests that act on a local object paired with a remote object. It holds the remote
 * key next to the inherited local key, plus a flag saying whether the operation also applies to
 * the remote side. validate adds to the inherited checks a parameter check on the remote key and a
 * ModelMeta key check against the same request class.
 */
package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.data.utils.ModelMeta;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

public abstract class LocalRemoteRequest extends LocalRequest {

    protected String remoteKey;
    protected boolean applyToRemote;

    public LocalRemoteRequest(String key, String remoteKey, Class reqClass, boolean localRemote) {
        super(key, reqClass);
        this.remoteKey = remoteKey;
        this.applyToRemote = localRemote;
    }

    public LocalRemoteRequest(String key, String remoteKey, Class reqClass) {
        // Without an explicit flag, applyToRemote defaults to true.
        this(key, remoteKey, reqClass, true);
    }

    public String getRemoteKey() {
        return remoteKey;
    }

    public void validate() throws RRMException {
        super.validate();
        Validate.parameter(remoteKey, "rrm.key", getClass());
        ModelMeta.validateKey(remoteKey, requestClass);
    }

    public boolean applyToRemote() {
        return applyToRemote;
    }

    public StringBuffer append(StringBuffer buf, String indent) {
        buf.append(indent).append("LocalRemoteRequest ").append("remoteKey=\"").append(remoteKey).append("\" ")
            .append("applyToRemote=\"").append(applyToRemote).append("\"").append('\n');
        // The parent's details follow this header line, indented two more spaces.
        super.append(buf, indent + "  ");
        return buf;
    }

}

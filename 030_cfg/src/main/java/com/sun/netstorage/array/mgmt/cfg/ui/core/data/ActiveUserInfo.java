/*
 * Holds per-session details of a logged-in user in public fields, with getters for some of them.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.core.data;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

import java.util.List;

public class ActiveUserInfo
        extends CoreManagedObject {

    public String username;
    public String ipaddress;
    public String sessionId;
    /**
     * A message key for an unknown client type, kept until something assigns the field.
     */
    public String clientType = "admin.users.list.clienttype.unknown";
    public String defaultMenu;
    public String role;
    public boolean isLoggedOff = false;
    public ConfigContext configContext;
    public List visibleMenus = null;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        // Also sets the inherited managed-object name, so assigning the public username field
        // directly leaves that name unchanged.
        setName(username);
    }

    public String getClientType() {
        return clientType;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public String getRole() {
        return role;
    }

    public String getSessionId() {
        return sessionId;
    }
}

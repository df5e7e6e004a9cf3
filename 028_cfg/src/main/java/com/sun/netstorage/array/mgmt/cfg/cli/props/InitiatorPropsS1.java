/*
 * Holds one initiator's identity, state and volume mappings, and renders them as CLI text in the
 * given locale. toString(Locale) returns a one-line summary of name, domain, WWN and status when
 * showDetails is false. Otherwise it builds a labelled list whose last row comes from
 * getMappingString, which walks the mapping list given to setAssociations. Any exception while
 * building the detailed list is traced, and the rows added before it are still returned.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.Locale;

public class InitiatorPropsS1 extends BaseProps {
    
    private boolean byWWN;
    private String name;
    private String desc;
    private String wwn;
    private int status;
    /**
     * State, status and OS type are numeric codes; each is passed to getString with its own key to
     * get display text.
     */
    private int state;
    private String mapState;
    private int osType;
    private String sdomain;
    /**
     * Entries must be InitiatorVolumeMappingInterface objects whose getObject returns a
     * StorageVolumeInterface, because getMappingString casts to both. It also calls size()
     * directly, so a null list makes the associations row fail and be left out.
     */
    private java.util.List volMap = null;

    private boolean showDetails;

    public boolean isByWWN() {
        return byWWN;
    }

    public void setByWWN(boolean newByWWN) {
        this.byWWN = newByWWN;
    }
    
    public void setName(String newName) {
        this.name = newName;
    }

    public void setDescription(String newDesc) {
        this.desc = newDesc;
    }

    public void setWWN(String newWWN) {
        this.wwn = newWWN;
    }

    public void setStatus(int newStatus) {
        this.status = newStatus;
    }

    public void setState(int newState) {
        this.state = newState;
    }

    public void setMapState(String newMapState) {
        this.mapState = newMapState;
    }
    
    public void setOsType(int newOsType) {
        this.osType = newOsType;
    }

    public void setSdomain(String newSdomain) {
        this.sdomain = newSdomain;
    }

    public void setAssociations(java.util.List newVolMap) {
        this.volMap = newVolMap;
    }

    public void setShowDetails(boolean newShowDetails) {
        this.showDetails = newShowDetails;
    }

    public String toString(Locale locale) {
        setLocale(locale);

        // The summary arguments are passed in the order name, domain, WWN, then status text.
        if (!showDetails) {
            // String values
            String[] arguments = {
                name,
                sdomain,
                wwn,
                getString("initiator.status", status)
            };

            return getString("initiator.summary", arguments);
        }

        // details of the Initiator
        ListFormatter lf = new ListFormatter();
        
        // A failure in any lookup or in getMappingString stops adding rows. The catch traces it,
        // and the partial list is still returned.
        try {
            lf.addLine(getString("initiator.title"), name);
            lf.addLine(getString("initiator.description"), desc);
            lf.addLine(getString("initiator.storageDomain"), sdomain);
            lf.addLine(getString("initiator.wwn"), wwn);

            lf.addLine(getString("initiator.osType"),
                       getString("initiator.ostype", osType)); 
            
            lf.addLine(getString("initiator.state"), 
                       getString("initiator.state", state));
            
            lf.addLine(getString("initiator.status"), 
                       getString("initiator.status", status));

            lf.addLine(getString("initiator.associations"),
                       getMappingString());
            
        } catch (Exception e) {
            Trace.verbose(this, "toString", e);
        }

        return lf.getList();
    }
    
    /**
     * Builds one newline-terminated line per mapping, in list order, with the volume name, LUN,
     * permissions and map state, each after its localized label. An empty list gives an empty
     * string.
     */
    private String getMappingString() {
        
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<volMap.size(); i++) {
            InitiatorVolumeMappingInterface ivmi =
                (InitiatorVolumeMappingInterface)volMap.get(i);
            StorageVolumeInterface svi = (StorageVolumeInterface)ivmi.getObject();
            java.util.Iterator it=(ivmi.getPermissions()).iterator();
            StringBuffer perms = new StringBuffer();
            boolean first = true;
            while (it.hasNext()) {
                // Each permission element is cast to Integer and unboxed, so a null element or a
                // non-Integer element throws. Permissions are joined with "/"; for example, two
                // codes give "text1/text2".
                Integer temp = (Integer)(it.next());
                if (first) {
                    first = false;
                } else {
                    perms.append("/");
                }
                perms.append(getString("initiator.permission", temp.intValue()));
            }
            // Every line after the first is prefixed with two spaces.
            if (i > 0) {
                sb.append("  ");
            }
            sb.append(new StringBuffer().append(getString("initiator.volume")).append(" ").
             append(svi.getName()).append("  ").toString()).
            append(new StringBuffer().append(getString("initiator.lun")).append(" ").
             append(ivmi.getLun()).append("  ").toString()).
            append(new StringBuffer().append(getString("initiator.permission")).append(" ").
             append(perms.toString()).append("  ").toString()).
            append(new StringBuffer().append(getString("initiator.mapState")).append(" ").
             append(ivmi.getState()).toString()).
            append("\n");
        }

        return sb.toString();
    }
}

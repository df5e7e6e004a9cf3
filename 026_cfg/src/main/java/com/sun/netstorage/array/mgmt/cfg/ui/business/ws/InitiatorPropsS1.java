/*
 * Holds one initiator's display properties and renders them as localized text for the command
 * line. Callers fill the fields through the setters. toString(Locale) then chooses one of three
 * forms: an error line, a one-line summary, or a full listing built with ListFormatter. The full
 * listing includes the volume mappings that getMappingString formats from the list passed to
 * setAssociations. Labels and coded values such as OS type, state, status and permissions are
 * looked up in the CLIResource bundle.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Initiator information WS object.
 */
public class InitiatorPropsS1 implements LocaleAware {

    // scalar properties
    boolean byWWN;
    String m_name;
    String m_desc;
    String m_wwn;
    /**
     * Appended to the key "initiator.status." in the detailed form, so each value used needs a
     * matching resource entry.
     */
    int m_status;
    /**
     * Appended to the key "initiator.state." in the detailed form.
     */
    int m_state;
    String mapState;
    /**
     * Appended to the key "initiator.ostype." in the detailed form; for example 3 looks up
     * "initiator.ostype.3".
     */
    int m_osType;
    String m_sdomain;

    public boolean isByWWN() {
        return byWWN;
    }

    public void setByWWN(boolean newByWWN) {
        byWWN = newByWWN;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String newName) {
        m_name = newName;
    }

    public String getDescription() {
        return m_desc;
    }

    public void setDescription(String newDesc) {
        m_desc = newDesc;
    }

    public String getWWN() {
        return m_wwn;
    }

    public void setWWN(String newWWN) {
        m_wwn = newWWN;
    }

    public int getStatus() {
        return m_status;
    }

    public void setStatus(int newStatus) {
        m_status = newStatus;
    }

    public int getState() {
        return m_state;
    }

    public void setState(int newState) {
        m_state = newState;
    }

    public String getMapState() {
        return mapState;
    }

    public void setMapState(String newMapState) {
        mapState = newMapState;
    }

    public int getOsType() {
        return m_osType;
    }

    public void setOsType(int newOsType) {
        m_osType = newOsType;
    }

    public String getSdomain() {
        return m_sdomain;
    }

    public void setSdomain(String newSdomain) {
        m_sdomain = newSdomain;
    }

    // list properties
    List m_volMap= null;
    /**
     * Elements must be InitiatorVolumeMappingInterface objects, because getMappingString casts
     * each one. The list is stored as given and read only when the detailed form is rendered.
     */
    public void setAssociations(List volMap) {
	m_volMap = volMap;
    }
	
	

    /**
     * Chooses between the one-line summary and the full listing in toString; the error form takes
     * precedence over both.
     */
    private boolean m_showDetails;

    /* error handling */
    boolean m_error;
    /**
     * Holds a resource key rather than message text, because toString looks it up in the bundle.
     */
    String m_errorString;
    /* end error handling */

    public boolean isShowDetails() {
        return m_showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        m_showDetails = showDetails;
    }

    public boolean isError() {
        return m_error;
    }

    public void setError(boolean newError) {
        m_error = newError;
    }

    public String getError() {
        return m_errorString;
    }

    /**
     * Sets the error key, while the boolean overload sets the flag. Both must be set for the error
     * form to render a message.
     */
    public void setError(String newError) {
        m_errorString = newError;
    }

    public String toString() {
        // Uses the JVM default locale for the bundle and formatter.
        return toString(Locale.getDefault());
    }

    public String toString(Locale locale) {

        // Get the resource bundle for this locale
        ResourceBundle resource = ResourceBundle.getBundle(
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);

        // The error form is the name followed directly by the localized message, with no
        // separator, and skips all other fields.
        if (true == isError()) {
            return getName() + resource.getString(getError());
        }

        // not an error
        // if show details is false return one line summary
        if (!isShowDetails()) {
            StringBuffer sb = new StringBuffer();
            sb.append(resource.getString("initiator.title")).append("  ");
            // The WWN replaces the name in the summary when byWWN is set.
            sb.append(isByWWN() ?getWWN() :getName());
            sb.append(resource.getString("initiator.storageDomain")).append("  ");
            sb.append(getSdomain());
            return sb.toString();
        }

        // construct full representation of the object
        ListFormatter lf =
            new ListFormatter("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
                locale,
                2);

        // A missing resource key or a failure while building the mappings ends the listing at that
        // line. Lines added before the failure are still returned and the exception is only
        // traced.
        try {
                lf.addLine(resource.getString("initiator.title"), m_name);
                lf.addLine(resource.getString("initiator.description"), m_desc);
                lf.addLine(resource.getString("initiator.storageDomain"), m_sdomain);
                lf.addLine(resource.getString("initiator.wwn"), m_wwn);
                lf.addLine(resource.getString("initiator.osType"),
                        resource.getString("initiator.ostype." + m_osType));
                lf.addLine(resource.getString("initiator.state"),
                        resource.getString("initiator.state." + m_state));
                lf.addLine(resource.getString("initiator.status"),
                        resource.getString("initiator.status." + m_status));
                lf.addLine(resource.getString("initiator.associations"),
                        getMappingString(resource));
        } catch (Exception e) {
            Trace.verbose(this, "toString", e);
        }
        return lf.getList();
    }

    /**
     * Builds one entry per mapping with the volume name, LUN, permissions, map state and
     * primary-path flag. Each entry ends with a newline, and every entry after the first is
     * indented by two spaces so it lines up under the ListFormatter value column.
     */
    private String getMappingString(ResourceBundle resource) {
	StringBuffer sb = new StringBuffer();
        for (int i=0; i< m_volMap.size(); i++) {
            InitiatorVolumeMappingInterface ivmi = 
                (InitiatorVolumeMappingInterface)m_volMap.get(i);
            StorageVolumeInterface svi = (StorageVolumeInterface)ivmi.getObject();
            // Each permission is an Integer turned into the key "initiator.permission.N". For
            // example, permissions [1, 2] render as the two localized texts joined by "/", with no
            // leading slash because of the first flag.
            Iterator it = ivmi.getPermissions().iterator();
            StringBuffer perms = new StringBuffer();
            boolean first = true;
            while (it.hasNext()) {
                Integer temp = (Integer)it.next();
                if (first) {
                    first=false;
                } else {
                    perms.append("/");
                }
                perms.append(resource.getString("initiator.permission."+temp.intValue()));
            }
            // These literals are not localized, unlike the other values in the entry.
            String isPrimary = "Disabled";
            if (ivmi.isPreferredPath()) {
                isPrimary = "Enabled";
            }
            if (i > 0) {
                sb.append("  ");
            }
            sb.append(resource.getString("initiator.volume") + " " + svi.getName() + "  ")
                        .append(resource.getString("initiator.lun") + " " + ivmi.getLun() + "  ")
                        .append(resource.getString("initiator.permission") + " " 
				+perms.toString())
                        .append(resource.getString("initiator.mapState") + " " + ivmi.getState())
                        .append(resource.getString("initiator.primary") + " " + isPrimary ).append("\n");
        }
	return sb.toString();
    }
    
}

package com.sun.management.services.registration;

/**
 * Represents the Masthead subelement of the ManagementApp element in the
 * application descriptor.
 */
public class Masthead
    implements AppDescriptorElement {

    /**
     * bundle is public, so it can be changed without going through setBundle.
     */
    public String bundle = null;
    private String bundleJar = null;
    private String logo = null;
    private String logoAltText = null;
    private String logoBorder = null;
    /**
     * Sizes and border are stored as strings and are not checked for being numeric.
     */
    private String logoHeight = null;
    private String logoWidth = null;
    /**
     * All four visibility flags default to true, both with the no-argument constructor and as
     * field defaults.
     */
    private boolean showUserRole = true;
    private boolean showServer = true;
    private boolean showClose = true;
    private boolean showHelp = true;
    private String versionLogo = null;
    private String versionLogoHeight = null;
    private String versionLogoWidth = null;

    public Masthead()
    {}

    /**
     * The version logo fields are not set by this constructor and stay null until their setters
     * are called.
     */
    public Masthead(String bundle,
                    String bundleJar,
                    String logo,
                    String logoAltText,
                    String logoBorder,
                    String logoHeight,
                    String logoWidth,
                    boolean showUserRole,
                    boolean showServer,
                    boolean showClose,
                    boolean showHelp) {
        this.bundle = bundle;
        this.bundleJar = bundleJar;
        this.logo = logo;
        this.logoAltText = logoAltText;
        this.logoBorder = logoBorder;
        this.logoHeight = logoHeight;
        this.logoWidth = logoWidth;
        this.showUserRole = showUserRole;
        this.showServer = showServer;
        this.showClose = showClose;
        this.showHelp = showHelp;
    }

    /**
     * Get the resource bundle to load for localized strings
     *
     * @return resource bundle to load for localized strings
     */
    public String getBundle() {
        return bundle;
    }

    /**
     * Set the resource bundle to load for localized strings
     *
     * @param bundle resource bundle to load for localized strings
     */
    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    /**
     * Get the bundleJar for the jar file that serves the localization Bundle
     *
     * @return bundleJar for the jar file that serves the localization Bundle
     */
    public String getBundleJar() {
        return bundleJar;
    }

    /**
     * Set the bundleJar for the jar file that serves the localization Bundle
     *
     * @param bundleJar for the jar file that serves the localization Bundle
     */
    public void setBundleJar(String bundleJar) {
        this.bundleJar = bundleJar;
    }

    /**
     * Get the Java Resource Bundle-compatible description of the file backing this image
     *
     * @return Java Resource Bundle-compatible description of the file backing this image
     */
    public String getLogo() {
        return logo;
    }

    /**
     * Set the Java Resource Bundle-compatible description of the file backing this image
     *
     * @param logo Java Resource Bundle-compatible description of the file backing this image
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Get the alternative textual description of this logo
     *
     * @return alternative textual description of this logo
     */
    public String getLogoAltText() {
        return logoAltText;
    }

    /**
     * Set the alternative textual description of this logo
     *
     * @param logoAltText alternative textual description of this logo
     */
    public void setLogoAltText(String logoAltText) {
        this.logoAltText = logoAltText;
    }

    /**
     * Get the border value (in pixels) around the included logo
     *
     * @return border value (in pixels) around the included logo
     */
    public String getLogoBorder() {
        return logoBorder;
    }

    /**
     * Set the border value (in pixels) around the included logo
     *
     * @param logoBorder border value (in pixels) around the included logo
     */
    public void setLogoBorder(String logoBorder) {
        this.logoBorder = logoBorder;
    }

    /**
     * Get the height value (in pixels) of the masthead logo
     *
     * @return height value (in pixels) of the masthead logo
     */
    public String getLogoHeight() {
        return logoHeight;
    }

    /**
     * Set the height value (in pixels) of the masthead logo
     *
     * @param logoHeight height value (in pixels) of the masthead logo
     */
    public void setLogoHeight(String logoHeight) {
        this.logoHeight = logoHeight;
    }

    /**
     * Get the width value (in pixels) of the masthead logo
     *
     * @return width value (in pixels) of the masthead logo
     */
    public String getLogoWidth() {
        return logoWidth;
    }

    /**
     * Set the width value (in pixels) of the masthead logo
     *
     * @param logoWidth width value (in pixels) of the masthead logo
     */
    public void setLogoWidth(String logoWidth) {
        this.logoWidth = logoWidth;
    }

    /**
     * Get the Java Resource Bundle-compatible description of the file backing this image
     *
     * @return Java Resource Bundle-compatible description of the file backing this image
     */
    public String getVersionLogo() {
        return versionLogo;
    }

    /**
     * Set the Java Resource Bundle-compatible description of the file backing this image
     *
     * @param versionLogo Java Resource Bundle-compatible description of the file backing this image
     */
    public void setVersionLogo(String versionLogo) {
        this.versionLogo = versionLogo;
    }

    /**
     * Get the height value (in pixels) of the image to be used for the version image in the Masthead
     *
     * @return height value (in pixels) of the image to be used for the version image in the Masthead
     */
    public String getVersionLogoHeight() {
        return versionLogoHeight;
    }

    /**
     * Set the height value (in pixels) of the image to be used for the version image in the Masthead
     *
     * @param versionLogoHeight height value (in pixels) of the image to be used for the version image in the Masthead
     */
    public void setVersionLogoHeight(String versionLogoHeight) {
        this.versionLogoHeight = versionLogoHeight;
    }

    /**
     * Get the width value (in pixels) of the image to be used for the version image in the Masthead
     *
     * @return width value (in pixels) of the image to be used for the version image in the Masthead
     */
    public String getVersionLogoWidth() {
        return versionLogoWidth;
    }

    /**
     * Set the width value (in pixels) of the image to be used for the version image in the Masthead
     *
     * @param versionLogoWidth width value (in pixels) of the image to be used for the version image in the Masthead
     */
    public void setVersionLogoWidth(String versionLogoWidth) {
        this.versionLogoWidth = versionLogoWidth;
    }

    /**
     * Get the boolean representation of whether to show the role of the current user
     *
     * @return boolean representation of whether to show the role of the current user
     */
    public boolean getShowUserRole() {
        return showUserRole;
    }

    /**
     * Set the boolean representation of whether to show the role of the current user
     *
     * @param showUserRole boolean representation of whether to show the role of the current user
     */
    public void setShowUserRole(boolean showUserRole) {
        this.showUserRole = showUserRole;
    }

    /**
     * Get the boolean representation of whether to show the masthead server
     *
     * @return boolean representation of whether to show the masthead server
     */
    public boolean getShowServer() {
        return showServer;
    }

    /**
     * Set the boolean representation of whether to show the masthead server
     *
     * @param showServer boolean representation of whether to show the masthead server
     */
    public void setShowServer(boolean showServer) {
        this.showServer = showServer;
    }

    /**
     * Get the boolean representation of whether to show a close button in the masthead
     *
     * @return boolean representation of whether to show a close button in the masthead
     */
    public boolean getShowClose() {
        return showClose;
    }

    /**
     * Set the boolean representation of whether to show a close button in the masthead
     *
     * @param showClose boolean representation of whether to show a close button in the masthead
     */
    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * Get the boolean representation of whether to show the help button in the masthead
     *
     * @return boolean representation of whether to show the help button in the masthead
     */
    public boolean getShowHelp() {
        return showHelp;
    }

    /**
     * Set the boolean representation of whether to show the help button in the masthead
     *
     * @param showHelp boolean representation of whether to show the help button in the masthead
     */
    public void setShowHelp(boolean showHelp) {
        this.showHelp = showHelp;
    }

    /**
     * Checks for any required elements in this Masthead element or its subelements.
     *
     * @exception RegistrationException thrown if required elements are not present
     */
    public void validate()
        throws RegistrationException {
    }

    /**
     * Returns a String representation of this Masthead element.
     *
     * @return a String representation of this Masthead element
     */
    public String toString() {
        // The version logo fields are left out of this output, and null strings print as "null".
        StringBuffer buff = new StringBuffer();

        buff.append("\tMasthead:")
            .append("\n\t    bundle:\t")
            .append(bundle)
            .append("\n\t    bundleJar:\t")
            .append(bundleJar)
            .append("\n\t    logo:\t")
            .append(logo)
            .append("\n\t    logoAltText:\t")
            .append(logoAltText)
            .append("\n\t    logoBorder:\t")
            .append(logoBorder)
            .append("\n\t    logoHeight:\t")
            .append(logoHeight)
            .append("\n\t    logoWidth:\t")
            .append(logoWidth);
        buff.append("\n\t    showUserRole:\t")
            .append((showUserRole ? "true" : "false"));
        buff.append("\n\t    showServer:\t")
            .append((showServer ? "true" : "false"));
        buff.append("\n\t    showClose:\t")
            .append((showClose ? "true" : "false"));
        buff.append("\n\t    showHelp:\t")
            .append((showHelp ? "true" : "false"));
        return buff.toString();
    }
}

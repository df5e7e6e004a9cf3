package com.sun.management.services.registration;

/**
 * Represents the Help subelement of the ManagementApp element in the
 * application descriptor.
 */
public class Help
    implements AppDescriptorElement {

    /**
     * bundle is public, so it can be changed without going through setBundle.
     */
    public String bundle = null;
    private String bundleJar = null;
    private String anchor = null;
    private String pathPrefix = null;
    private String helpFileName = null;
    private String versionFileName = null;
    private String status = null;
    private String helpTooltip = null;
    private String versionTooltip = null;
    private String mastheadTitle = null;
    private String windowTitle = null;
    /**
     * Window and logo sizes are kept as strings and are not checked for being numeric.
     */
    private String height = null;
    private String width = null;
    /**
     * The close button is shown unless explicitly turned off.
     */
    private boolean showCloseButton = true;
    private String helpLogoWidth = null;
    private String helpLogoHeight = null;

    /**
     * Returns the bundle attribute of this help element.
     *
     * @return bundle attribute of this help element
     */
    public String getBundle() {
        return bundle;
    }

    /**
     * Sets the bundle attribute of this help element.
     *
     * @param bundle bundle attribute of this help element
     */
    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns the bundleJar attribute of this help element.
     *
     * @return bundleJar attribute of this help element
     */
    public String getBundleJar() {
        return bundleJar;
    }

    /**
     * Sets the bundleJar attribute of this help element.
     *
     * @param bundleJar bundleJar attribute of this help element
     */
    public void setBundleJar(String bundleJar) {
        this.bundleJar = bundleJar;
    }

    /**
     * Returns the anchor attribute of this help element.
     *
     * @return anchor attribute of this help element
     */
    public String getAnchor() {
        return anchor;
    }

    /**
     * Sets the anchor attribute of this help element.
     *
     * @param anchor anchor attribute of this help element
     */
    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    /**
     * Returns the pathPrefix attribute of this help element.
     *
     * @return pathPrefix attribute of this help element
     */
    public String getPathPrefix() {
        return pathPrefix;
    }

    /**
     * Sets the pathPrefix attribute of this help element.
     *
     * @param pathPrefix pathPrefix attribute of this help element
     */
    public void setPathPrefix(String pathPrefix) {
        this.pathPrefix = pathPrefix;
    }

    /**
     * Returns the helpFileName attribute of this help element.
     *
     * @return helpFileName attribute of this help element
     */
    public String getHelpFileName() {
        return helpFileName;
    }

    /**
     * Sets the helpFileName attribute of this help element.
     *
     * @param helpFileName helpFileName attribute of this help element
     */
    public void setHelpFileName(String helpFileName) {
        this.helpFileName = helpFileName;
    }

    /**
     * Returns the versionFileName attribute of this help element.
     *
     * @return versionFileName attribute of this help element
     */
    public String getVersionFileName() {
        return versionFileName;
    }

    /**
     * Sets the versionFileName attribute of this help element.
     *
     * @param versionFileName versionFileName attribute of this help element
     */
    public void setVersionFileName(String versionFileName) {
        this.versionFileName = versionFileName;
    }

    /**
     * Returns the status of this Help element.
     *
     * @return status of this Help element
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the status of this Help element.
     *
     * @param status status of this Help element
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the tooltip for the help icon in the masthead.
     *
     * @return tooltip for the help icon in the masthead
     */
    public String getHelpTooltip() {
        return helpTooltip;
    }

    /**
     * Sets the tooltip for the help icon in the masthead.
     *
     * @param helpTooltip tooltip for the help icon in the masthead
     */
    public void setHelpTooltip(String helpTooltip) {
        this.helpTooltip = helpTooltip;
    }

    /**
     * Returns the tooltip for the version icon in the masthead.
     *
     * @return tooltip for the version icon in the masthead
     */
    public String getVersionTooltip() {
        return versionTooltip;
    }

    /**
     * Sets the tooltip for the version icon in the masthead.
     *
     * @param versionTooltip tooltip for the version icon in the masthead
     */
    public void setVersionTooltip(String versionTooltip) {
        this.versionTooltip = versionTooltip;
    }

    /**
     * Returns the title of the online help masthead
     *
     * @return title of the online help masthead
     */
    public String getMastheadTitle() {
        return mastheadTitle;
    }

    /**
     * Sets the title of the online help masthead
     *
     * @param mastheadTitle title of the online help masthead
     */
    public void setMastheadTitle(String mastheadTitle) {
        this.mastheadTitle = mastheadTitle;
    }

    /**
     * Returns the title of online help window
     *
     * @return title of online help window
     */
    public String getWindowTitle() {
        return windowTitle;
    }

    /**
     * Sets the title of online help window
     *
     * @param windowTitle title of online help window
     */
    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    /**
     * Returns the height of the online help window.
     *
     * @return height of the online help window
     */
    public String getHeight() {
        return height;
    }

    /**
     * Sets the height of the online help window.
     *
     * @param height height of the online help window
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Returns the width of the online help window.
     *
     * @return width of the online help window
     */
    public String getWidth() {
        return width;
    }

    /**
     * Sets the width of the online help window.
     *
     * @param width width of the online help window
     */
    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Returns the value to control the availability of the close button.
     *
     * @return value to control the availability of the close button
     */
    public boolean getShowCloseButton() {
        return showCloseButton;
    }

    /**
     * Sets the value to control the availability of the close button.
     *
     * @param showCloseButton value to control the availability of the close button
     */
    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    /**
     * Returns the width of the online help window masthead's logo graphic.
     *
     * @return width of the online help window masthead's logo graphic
     */
    public String getHelpLogoWidth() {
        return helpLogoWidth;
    }

    /**
     * Sets the width of the online help window masthead's logo graphic.
     *
     * @param helpLogoWidth width of the online help window masthead's logo graphic
     */
    public void setHelpLogoWidth(String helpLogoWidth) {
        this.helpLogoWidth = helpLogoWidth;
    }

    /**
     * Returns the height of the online help window masthead's logo graphic.
     *
     * @return height of the online help window masthead's logo graphic
     */
    public String getHelpLogoHeight() {
        return helpLogoHeight;
    }

    /**
     * Sets the height of the online help window masthead's logo graphic.
     *
     * @param helpLogoHeight height of the online help window masthead's logo graphic
     */
    public void setHelpLogoHeight(String helpLogoHeight) {
        this.helpLogoHeight = helpLogoHeight;
    }

    /**
     * Checks for any required elements in this help element or its subelements.
     *
     * @exception RegistrationException thrown if required elements are not present
     */
    public void validate()
        throws RegistrationException {
    }

    /**
     * Returns a String representation of this Help element.
     *
     * @return a String representation of this Help element
     */
    public String toString() {
        // Unlike Description and Icon, null attributes print as the text "null" here.
        return new StringBuffer()
	    .append("\thelp:")
	    .append("\n\t    bundle:\t\t")
	    .append(bundle)
	    .append("\n\t    bundleJar:\t\t")
	    .append(bundleJar)
	    .append("\n\t    anchor:\t\t")
	    .append(anchor)
	    .append("\n\t    pathPrefix:\t\t")
	    .append(pathPrefix)
	    .append("\n\t    helpFileName:\t")
	    .append(helpFileName)
	    .append("\n\t    versionFileName:\t")
	    .append(versionFileName)
	    .append("\n\t    status:\t\t")
	    .append(status)
	    .append("\n\t    helpTooltip:\t")
	    .append(helpTooltip)
	    .append("\n\t    versionTooltip:\t")
	    .append(versionTooltip)
	    .append("\n\t    mastheadTitle:\t")
	    .append(mastheadTitle)
	    .append("\n\t    windowTitle:\t")
	    .append(windowTitle)
	    .append("\n\t    height:\t\t")
	    .append(height)
	    .append("\n\t    width:\t\t")
	    .append(width)
	    .append("\n\t    showCloseButton:\t")
	    .append((showCloseButton ? "true" : "false"))
	    .append("\n\t    helpLogoWidth:\t\t")
	    .append(helpLogoWidth)
	    .append("\n\t    helpLogoHeight:\t\t")
	    .append(helpLogoHeight)
	    .toString();
    }
}

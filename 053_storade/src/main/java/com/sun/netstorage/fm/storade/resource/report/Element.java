package com.sun.netstorage.fm.storade.resource.report;

/**
 * Describes an element.
 */
public class Element extends ReportClass {
	/**
	 * Element() sets no key, while the other constructors pass one, possibly null.
	 */
	public Element() {
        	super("element");
	}

	public Element(String key) {
        	super("element", key);
	}

	protected Element(String classname, String key) {
        	super(classname, key);
	}
	/*
	 * Remote system distinct identifier
	 * NOTE, Container
	 * Length should be less than 256 bytes
	 */
	public static final String CAPTION = "_Caption";

	/*
	 * Describe this element
	 */
	public static final String DESCRIPTION = "_Description";

	/*
	 * For this class - e.g. root user
	 * Instances of this class: Local system
	 * Length should be less than 256 bytes
	 * Component: Symbol on Sparc Turbo CPU
	 * Length should be less than 256 bytes
	 */
	public static final String ELEMENT_NAME = "_ElementName";

	/*
	 * Name used to access this object
	 */
	public static final String NAME = "_Name";

	/*
     	 * For identifier
     	 */
	public static final String KEY = "_Key";

	public String getCaption() {
		return getProperty(CAPTION);
	}

	public void setCaption(String pn) {
		setProperty(CAPTION, pn);
	}

	public String getDescription() {
		return getProperty(DESCRIPTION);
	}

	public void setDescription(String pn) {
		setProperty(DESCRIPTION, pn);
	}

	public String getElementName() {
		return getProperty(ELEMENT_NAME);
	}

	public void setElementName(String pn) {
		setProperty(ELEMENT_NAME, pn);
	}

	public String getName() {
		return getProperty(NAME);
	}

	public void setName(String pn) {
		setProperty(NAME, pn);
	}

    	/**
    	 * True only for the five keys declared here; subclasses add their own and defer to this.
    	 */
    	public boolean isStdProperty(String pn) {
        	if (CAPTION.equals(pn)) {
            		return true;
        	}
        	if (DESCRIPTION.equals(pn)) {
            		return true;
        	}
        	if (ELEMENT_NAME.equals(pn)) {
            		return true;
        	}
        	if (NAME.equals(pn)) {
            		return true;
        	}
        	if (KEY.equals(pn)) {
            		return true;
        	}
           	return false;
    	}
}

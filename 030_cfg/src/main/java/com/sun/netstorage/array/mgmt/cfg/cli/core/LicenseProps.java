package com.sun.netstorage.array.mgmt.cfg.cli.core;

/**
 * Plain holder of license fields for display; numeric fields default to 0 and the status to false.
 */
public class LicenseProps extends BaseProps {
        
        protected String _arrayName = null;
	protected String _arrayWWN = null;
        protected String _licenseNameKey = null;
        protected String _description = null;
        protected boolean _status = false;
	/**
	 * The licensed and used counts are stored without any check, so used may exceed licensed.
	 */
	protected int _quantityLicensed = 0;
	protected int _quantityUsed = 0;
    
        /**
         * Setter for Array Name.
         *
         * @param arrayName value to set
         */
        public void setArrayName(String arrayName) {
    
            _arrayName = arrayName;
        }
        
	/** Setter for array wwn */
	public void setArrayWwn (String WWN) {

	    _arrayWWN = WWN;
	}

        /** Setter for LicenseName */
        public void setLicenseName(String nameKey) {
            
            _licenseNameKey = nameKey;    
        }
        
        /** Setter for the Description */
        public void setDescription(String description) {
        
            _description = description; 
        }
        
        /** Setter for the status */
        public void setStatus(boolean status) {
        
            _status = status;
        }
        
        /** Setter for the quantity of license */
        public void setQuantityLicensed(int val) {
        
            _quantityLicensed = val;
        }
        
        /** Setter for the quantity used */
        public void setQuantityUsed(int val) {
        
            _quantityUsed = val;
        }

}

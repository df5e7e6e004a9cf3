package com.sun.netstorage.array.mgmt.cfg.cli.core;

/**
 * DateProps base class.  The class defines setters for date properties.
 *
 */
public abstract class DateProps extends BaseProps {

    /**
     * -1 marks an unset date.
     */
    protected long _date = -1;

    /**
     * Set the date
     *
     * @param date date value
     */
    public void setDate(long date) {
        this._date = date;
    }
}

package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** This class represents an enclosure. An enclosure contains the component information of an enclosure, for example,
 *  fan information, power supply information, VPD information like, vendor ID, product Id etc.
 */
public class EnclInfo extends XDR
{
    /**
     * These caps size the component arrays no matter what counts the server reports.
     */
    static final int MAX_FANS=4;
    static final int MAX_PWRSUPPS=4;
    static final int MAX_TEMPSENS=15;
    static final int MAX_ALARMS=4;
    static final int MAX_UPSES=4;
    static final int MAX_FW_REV=16;

    /** The number of fans in this device.
     */
    public int n_fan;

    /** An array of fan information.
     */
    public fanInfo[] fans;

    /** The number of power supplies in this device.
     */
    public int n_pwrsupply;

    /** An array of power supply information.    
     */
    public pwrInfo[] pwrsupplies;

    /** The number of temperature sensors in the enclosure.
     */
    public int n_tempsensor;

    /** An array of temperature sensor information
     */
    public tsInfo[] tempsensors;

    /** The number of alarms in the enclosure.
     */
    public int n_alarm;

    /** An array of alarm information.
     */
    public alrmInfo[] alarms;
    public int n_ups;

    /** The array of UPS information   
     */
    public upsInfo[] upses;

    /** The number of slots in the enclosure.
     */
    public int n_slot;
    public int n_row;
    public int n_col;
    public int type;

    /** The version of the firmware
     */
    public String fwrev;

    /** The enclosure number.
     */
    public int enclosure_no;
    /** The vendor for this enclosure
     */
    public String vendor_id;
	
    /** The product id for the enclosure
     */
    public String product_id;

/* XDR_Args     */
    int enclosureIndex, channel, ctlr_no;
/* XDR_Resp     */
    public int Result;

    public EnclInfo( int id1, int id2, int index )
    {
		ctlr_no = id1;
		channel = id2;
		enclosureIndex = index;
    }

    /**
     * The order is controller, channel, then enclosure index.
     */
    public int XDR_Args()
    {
		if( xdr_int( xf, ctlr_no ) < 0 ) return( -1 );
		if( xdr_int( xf, channel ) < 0 ) return( -1 );
		if( xdr_int( xf, enclosureIndex ) < 0 ) return( -1 );
		return( 0 );
    }

    public int XDR_Resp()
    {
		Result = xdr_int( xf, 0 );
		// A non-zero Result means no enclosure data follows, so the fields keep their earlier
		// values and 0 is returned.
		if( Result != 0 ) return( 0 );
		vendor_id = xdr_string(16);
		product_id = xdr_string(16);
		n_fan = xdr_char( xf, (char)0 );
		if( m_error ) return( -1 );
		// A count above the cap is rejected. A count at or below it still reads all MAX_FANS
		// entries, so n_fan does not drive how much is decoded.
		if( n_fan > MAX_FANS ) return( -1 );
		/* prevent unbounded array sizes
	 	*/
		fans = new fanInfo[ MAX_FANS + 1 ];
		// The array has MAX_FANS + 1 slots. Entries 0 to 3 are decoded and slot 4 stays null, for
		// example with MAX_FANS = 4.
		int i = 0;
		for( ; i < MAX_FANS; ++i ) fans[i] = new fanInfo();
	
		for( i = 0; i < MAX_FANS; ++i )
		{
		    if ( fans[i].fanInfo_xdr(this) == -1 )
		    {
		    	// On a failed decode this entry is nulled and the method returns. Entries after it
		    	// stay as blank objects.
		    	fans[i] = null;
		        return( -1 );
		    }
		}
		// i equals MAX_FANS here, so this clears the extra slot that stays null.
		fans[i] = null;

		n_pwrsupply = xdr_char( xf, (char)0 );
		if( m_error ) return( -1 );
		if( n_pwrsupply > MAX_PWRSUPPS ) return( -1 );
		/* prevent unbounded array sizes
	 	*/
		pwrsupplies = new pwrInfo[ MAX_PWRSUPPS + 1 ];
		for (i = 0; i < MAX_PWRSUPPS; ++i)
			pwrsupplies[i] = new pwrInfo();

		for( i = 0; i < MAX_PWRSUPPS; ++i )
		{
		    if( pwrsupplies[i].pwrInfo_xdr(this) == -1 )
		    {
				pwrsupplies[i] = null;
				return( -1 );
		    }
		}
		pwrsupplies[i] = null;

		n_tempsensor = xdr_char( xf, (char)0 );
		if( m_error ) return( -1 );
		// The temperature sensors follow the same rule: 15 entries are always decoded from the
		// stream, whatever n_tempsensor holds.
		if( n_tempsensor > MAX_TEMPSENS ) return( -1 );
		/* prevent unbounded array sizes
	 	*/
		tempsensors = new tsInfo[ MAX_TEMPSENS + 1 ];
		for ( i = 0; i < MAX_TEMPSENS; ++i )
			tempsensors[i] = new tsInfo();

		for( i = 0; i < MAX_TEMPSENS; ++i )
		{
		    if( tempsensors[i].tsInfo_xdr(this) == -1 )
		    {
		        tempsensors[i] = null;
		        return( -1 );
		    }
		}
		tempsensors[i] = null;

		n_alarm = xdr_char( xf, (char)0 );
		if( m_error ) return( -1 );
		if( n_alarm > MAX_ALARMS ) return( -1 );
		/* prevent unbounded array sizes
	 	*/
		alarms = new alrmInfo[ MAX_ALARMS + 1 ];
		for( i = 0; i < MAX_ALARMS; ++i )
			alarms[i] = new alrmInfo();
		for( i = 0; i < MAX_ALARMS; ++i )
		{
		    if( alarms[i].alrmInfo_xdr(this) == -1 )
		    {
		        alarms[i] = null;
		        return( -1 );
		    }
		}
		alarms[i] = null;

		n_ups = xdr_char( xf, (char)0 );
		if( m_error ) return( -1 );
		if( n_ups > MAX_UPSES ) return( -1 );
		/* prevent unbounded array sizes
	 	*/
		upses = new upsInfo[ MAX_UPSES + 1 ];
		for ( i = 0; i < MAX_UPSES; ++i )
			upses[i] = new upsInfo();
		for( i = 0; i < MAX_UPSES; ++i )
		{
		    if( upses[i].upsInfo_xdr(this) == -1 )
		    {
		        upses[i] = null;
		        return( -1 );
		    }
		}
		upses[i] = null;

		// The slot, row, column and type fields are each one char on the wire.
		n_slot = xdr_char( xf, (char)0 );
		if( m_error ) return( -1 );
		n_row = xdr_char( xf, (char)0 );
		if( m_error ) return( -1 );
		n_col = xdr_char( xf, (char)0 );
		if( m_error ) return( -1 );
		type = xdr_char( xf, (char)0 );
		if( m_error ) return( -1 );

		// The firmware revision is a fixed 16-byte string, like vendor_id and product_id. Those
		// three reads are not followed by an m_error check.
		fwrev = xdr_string(MAX_FW_REV);
		// The enclosure number is the last field, and any error in the stream ends up here as -1.
		enclosure_no = xdr_int( xf, 0 );
		if( m_error ) return( -1 );
		return( 0 );
    }
}

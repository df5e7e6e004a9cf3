package com.sun.netstorage.nasmgmt.api;

/**
 * This class represents an Nas Storage configuration server's enclosure object.
 * 
 */
 
public class NFEnclsr {
  //Public constants.
  public static final int SUCC = 0;
  /**
   * Encoding of success and failure used by init() and getEnclosureInfo.
   */
  public static final int FAIL = -1;
  
  //Encoding of the enclosure's type
  public static final int ENCL_TYPE_Head = -1;
  public static final int ENCL_TYPE_Unknown = 0;
  public static final int ENCL_TYPE_StorEdge = 1;
  public static final int ENCL_TYPE_Salient = 5;
  public static final int ENCL_TYPE_Ospery = 6;
  
  //Class Data members.
  private N_stubs c_s;
  private String serName;

  //Public members.
  public	int ctrl_no;	//controller number
  public	int channel;	//chain number
  public	int enclosure_no;//the position it is on the chain
 
  public 	String vendor_id;	//vendor id
  public 	String product_id;	//product id
  public 	int n_fan;		//number of fans
  public 	EnclFan fans[];		//fan array
  public 	int n_pwrsupply;	//number of power supplies
  public 	EnclPwSp pwrsupplies[];	//power supply array
  public 	int n_tempsensor;	//number of temperature sensors
  public 	EnclTmSn tempsensors[];	//temperature sensors array
  public 	int n_alarm;		//number of alarms
  public 	EnclAlrm alarms[];	//alarm array
  public 	int n_ups;		//number of ups
  public 	EnclUps upses[];	//ups array
  public 	int n_slot;		//number of slots (for disks)
  public	int n_row;		//number of rows
  public	int n_col;		//number of cols
  public	int type;		//Enclosure's type
  public	int enclosureIndex;	//the index it was asked for
  public	String fwrev;	//firmware revision

  /**
   * Class Initialize.
   * 
   * @return returns SUCCESSFUL(0) or FAIL(-1).
   */
  public int init() {
    // Only valid after constructor #1; with constructor #2 serName is null, so this returns FAIL
    // without touching the stub already given.
    return(initialize(serName));
  }  
  /**
   * Class constructor #1.
   * 
   * @param hostName Name(netmgt) of the Storage appliance. 
   */ 
  public NFEnclsr(String hostName) {
    this.serName = hostName;
  }
                    
  /**
   * Class constructor #2.
   * 
   * @param handle to c_s already initialized...
   * @param controller number,
   * @param channel number, 
   * @param enclosure number.
   * 
   */ 
  public NFEnclsr(N_stubs c_s, int ctrl_no, int channel, int enclosure_no) {
    // The stub is expected to be initialized already; init() must not be called on an object built
    // this way.
    this.c_s = c_s;
    this.ctrl_no = ctrl_no;
    this.channel = channel;
    this.enclosure_no = enclosure_no;
  }
                    
  /**
   * Class member function initialize.
   * 
   * @return returns SUCCESSFUL(success) or FAIL(failed) for error conditions.
   */
  private int initialize(String SerName) {
    
    //Create a N_stubs class instance...
    if(SerName == null) {
      return(FAIL);
    }
    // A constructor never yields null, so the test below cannot trigger; connection failure is
    // detected through init().
    c_s = new N_stubs(SerName);
    if(c_s == null) {
      return(FAIL);
    }

    //Call the intialize method of N_stubs class here...
    if(c_s.init() == false) {
      return(FAIL);
    }
    return(SUCC);
  }
  
  /**
   * Fetches the enclosure information and stores it in the member data.
   *
   * @param controller number,
   * @param channel number, 
   * @param enclosure number.
   * @return 0 on success, a negative error code on failure.
   */

  public int getEnclosureInfo(int ctrlNo, int Channel, int Enclosure_no){
    EnclInfo enclInfo = c_s.getEnclosureInfo(ctrlNo, Channel, Enclosure_no);
    // A missing reply gives FAIL; a negative Result is the server's error code, returned unchanged
    // with the members left as they were.
    if(enclInfo == null)
      return FAIL;
    
    if(enclInfo.Result < 0)
      return	enclInfo.Result;
  
    // A missing id becomes an empty string so callers can use vendor_id and product_id without a
    // null check.
    if(null == enclInfo.vendor_id)
      vendor_id = "";
    else vendor_id = new String(enclInfo.vendor_id);
	
    if(null == enclInfo.product_id)
      product_id = "";
    else product_id = new String(enclInfo.product_id);
	
    
    n_fan = enclInfo.n_fan;
    // Arrays are rebuilt only for a positive count; with a count of 0 the array from an earlier
    // call is kept, so read n_fan rather than fans.length.
    if(n_fan > 0) {
      fans = new EnclFan[n_fan];
      for(int i = 0; i < n_fan; i++) {
      	fans[i] = new EnclFan();
      	// Each element is copied field by field into a new object, so the results do not share
      	// objects with the reply.
      	fans[i].status = 	enclInfo.fans[i].status;
      	fans[i].speed = 	enclInfo.fans[i].speed;
	}
    }

    n_pwrsupply = enclInfo.n_pwrsupply;
    if(n_pwrsupply > 0) {
      pwrsupplies = new EnclPwSp[n_pwrsupply];
      for(int i = 0; i < n_pwrsupply; i++) {
      	pwrsupplies[i] = new EnclPwSp();
      	pwrsupplies[i].status = 	enclInfo.pwrsupplies[i].status;
	pwrsupplies[i].redundant_pwr = 	enclInfo.pwrsupplies[i].redundant_pwr;
      }
    }
    
    n_tempsensor = enclInfo.n_tempsensor;
    if(n_tempsensor > 0) {
      tempsensors = new EnclTmSn[n_tempsensor];
      for(int i = 0; i < n_tempsensor; i++) {
      	tempsensors[i] = new EnclTmSn();
      	tempsensors[i].status = 	enclInfo.tempsensors[i].status;
      	tempsensors[i].otwarn = 	enclInfo.tempsensors[i].otwarn;
      	tempsensors[i].temperature = 	enclInfo.tempsensors[i].temperature;
      }
    }
    
    n_alarm = enclInfo.n_alarm;
    if(n_alarm > 0) {
      alarms = new EnclAlrm[n_alarm];
      for(int i = 0; i < n_alarm; i++) {
      	alarms[i] = new EnclAlrm();
      	alarms[i].status = 	enclInfo.alarms[i].status;
      	alarms[i].on = 		enclInfo.alarms[i].on;
      }
    }
    n_ups = enclInfo.n_ups;
    if(n_ups > 0) {
      upses = new EnclUps[n_ups];
      for(int i = 0; i < n_ups; i++) {
      	upses[i] = new EnclUps();
      	upses[i].status = 	enclInfo.upses[i].status;
      	upses[i].low_batt = 	enclInfo.upses[i].low_batt;
      	upses[i].dc_power = 	enclInfo.upses[i].dc_power;
      	upses[i].ac_power = 	enclInfo.upses[i].ac_power;
      }
    }
    n_slot = enclInfo.n_slot;
    n_row = enclInfo.n_row;
    n_col = enclInfo.n_col;
    
    type = enclInfo.type;
    enclosureIndex = Enclosure_no;
    fwrev = enclInfo.fwrev;
    return(SUCC);
  }

  
    public String getRPCErrorString() {
	return c_s.getRPCErrorString();
    }
    
    public int getRPCErrorID() {
	return c_s.getRPCErrorVal();
    }

}

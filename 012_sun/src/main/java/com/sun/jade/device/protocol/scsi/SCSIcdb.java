package com.sun.jade.device.protocol.scsi;

public class SCSIcdb implements OperationCodes {
    private byte[] cdb;
    private int cdbsize;

    //CONSTRUCTORS

    //default constructor
    public SCSIcdb(){
        cdb = new byte[10];
        cdbsize = 10;
        //set group code to 1. Everything else is set to 0.
        cdb[0] = 1;
        cdb[0] = (byte)(cdb[0] << 5);

        for (int j = 1; j< this.cdbsize; j++){
            cdb[j] = 0;
        }
    }

    //cdbSize constructor. cdbSize must be 6, 10, or 12.
    public SCSIcdb(int cdbSize){
        this.cdb = new byte[cdbSize];
        this.cdbsize = cdbSize;

        //SET THE GROUP CODE BASED ON cdbSIZE
        int group = 1;
        if (cdbSize==6){
            group = 0;
        }
        if (cdbSize==12){
            group = 5;
        }
        cdb[0] = (byte) group;
        cdb[0] = (byte)(cdb[0] << 5);

        //ALL THE OTHER VALUES INITIALIZED TO 0
        for (int j = 1; j< this.cdbsize; j++){
            this.cdb[j] = 0;
        }
    }

    //constructor to set the group code and the op code
    public SCSIcdb(int opCode, int cdbSize){
        this.cdb = new byte[cdbSize];
        this.cdbsize = cdbSize;

        //SET THE GROUP CODE
        int group = 1;
        if (cdbSize==6){
            group = 0;
        }
        if (cdbSize==12){
            group = 5;
        }
        cdb[0] = (byte)group;
        cdb[0] = (byte)(cdb[0] << 5);

        //SET THE OP CODE
        if (opCode < 32){
            cdb[0] = (byte)(cdb[0] | (byte)opCode);
        }
        //ALL THE OTHER VALUES INITIALIZED TO 0
        for (int j = 1; j< this.cdbsize; j++){
            cdb[j] = 0;
        }
    }

    //GETTERS

    //get the operation code
    public int getOperationCode(){
        int gc = ( (cdb[0] << 27 )>>>27 );
        return gc;
    }


    //SETTERS

    //set the operation code
    public byte setOperationCode(int op_code){
        if (op_code < 32){
            cdb[0] = (byte)( (cdb[0] & 0xE0) | (byte)op_code);
        }
        return cdb[0];
    }

    //set the lun
    public int setLUN(int logical_unit_number){
        if (logical_unit_number < 8){
            cdb[1] = (byte)( cdb[1] | (byte)((byte)logical_unit_number << 5));
            return (cdb[1] & 0xff) >>> 5;
        }
        else{
            return -1;
        }
    }

    //get the lun
    public int getLUN(){
        int i=0;
        i = ((cdb[1] << 24) >>>29);
        return i;
    }

    //get control
    public byte getControl(int size){
        return cdb[cdbsize-1];
    }

    //set control
    public byte setControl(byte size){
        cdb[cdbsize-1] = size;
        return cdb[cdbsize-1];
    }

    //set control
    public int setControl(int s){
        cdb[cdbsize-1] = (byte)s;
        return cdb[cdbsize-1];
    }

    //set cdb_byte
    public boolean setcdb_byte(byte x, int y){
        if (y<cdbsize){
            cdb[y] = x;
            return true;
        }
        else{
            return false;
        }
    }

    //get cdb_byte
    public byte getcdb_byte(int x){
        if (x<cdbsize){
            return cdb[x];
        }
        else{
            return 0;
        }
    }

    //get the byte array
    public byte[] getByteArray(){
        return cdb;
    }

    //get the number of bytes in the cdb
    public int getnumbytes(){
        return cdbsize;
    }

    //print the low 8 bits of a value in binary
    private static void printbin(int a){
        for (int j=7; j>=0; j--){
            if (( a &(1<<j)) !=0){
                System.out.print("1");
            }
            else{
                System.out.print("0");
            }
        }
        System.out.print("\n");
    }
}

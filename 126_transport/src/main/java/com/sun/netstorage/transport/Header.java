package com.sun.netstorage.transport;

import java.util.Date;

/**
 * Holds the message header fields and builds the header block that is sent in front of each
 * message body.
 */
public class Header {

    public static final String StoradeAlarm = "StoradeAlarm";
    public static final String GetRMDeviceTypes = "GetRMDeviceTypes";
    public static final String Activation = "Activation";

    public static final String START_HEADER = "<rm_message_header>";
    public static final String END_HEADER = "</rm_message_header>";

    private static final String ServerVersion = "1.0";
    private String _type;
    private long _size;
    private long _generatedOn;
    private String _version;

    /**
     * The text argument is not read, so any value, including null, yields a header with the
     * defaults set by parseHeader.
     */
    public Header(String text) throws Exception
    {
        parseHeader(text);
    }

    private void parseHeader(String
                             text) throws Exception
    {
        // the header text is not parsed; default values are used instead
        _version = ServerVersion;
        _type = Header.StoradeAlarm;
        _size = 0;
        _generatedOn = System.currentTimeMillis();
        return;
    }

    public String getType()
    {
        return _type;
    }

    public long getSize()
    {
        return _size;
    }

    /**
     * Writes one field per line, each ending with a newline.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Version: "+_version+"\n");
        buffer.append("Size: "+_size+"\n");
        buffer.append("Time: "+_generatedOn+"\n");
        buffer.append("Type : "+_type+"\n");
        return buffer.toString();
    }

    /**
     * Size and type are written exactly as given. For example, genHeader("StoradeAlarm",45445)
     * contains <size>45445</size>. The time is epoch milliseconds taken when the call is made.
     */
    public static String genHeader(String msgType,
                                   long msgSize)
    {
        StringBuffer header = new StringBuffer();
        header.append(Header.START_HEADER + "\n");
        header.append("<version>"+ServerVersion+"</version>\n");
        header.append("<type>"+msgType+"</type>\n");
        header.append("<size>"+msgSize+"</size>\n");
        header.append("<time>"+(new Date()).getTime()+"</time>\n");
        header.append(Header.END_HEADER+"\n");
        return header.toString();
    }

    public static boolean validateHeader(String header)
    {
        return true;
    }

    public static void main(String[] args)
    {
        try
        {
            String txt = Header.genHeader("StoradeAlarm",45445);
            Header h = new Header(txt);
            System.out.println("msg type = "+h.getType());

        } catch(Exception e) {e.printStackTrace();}
    }
}

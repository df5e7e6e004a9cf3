/*
 * Sends local files to a server over a plain TCP socket on port 2000 using a line-based text
 * protocol. dispatch opens the connection, sends each file as a "put" header followed by its raw
 * bytes and waits for an ack, then sends one "move" command listing all the base names and returns
 * that command's ack result. Each exchange ends with a zero-terminated reply that must read "OK";
 * any other text is kept in errStr.
 */
package com.sun.netstorage.nasmgmt.api;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;

public class sendFile
{
    String fileNames[];
    public static final int SUCC = 0;
    public static final int FAIL = -1;
    public static final int RESPTOOLARGE = -10;
    public static final int CANNOTOPENFILE = -11;
    public static final int SERVERNACK = -12;

    private static final int PORTNO = 2000;
    private static final int BUFFSIZE = 1024 * 4;
    /**
     * Size of the ack buffer; getAck accepts at most 99 reply bytes before the zero terminator.
     */
    private static final int MAXPAKSIZE = 100;

    private Socket s;
    private DataInputStream dataInput;
    private DataOutputStream dataOutput;
    private String serName;
    public String errStr;


    /**
    * sendFile.
    * @param  serName    the server address
    * @param  fileNames  the file pathnames to send
    */

    public sendFile(String serName, String fileNames[])
    {
        this.fileNames = fileNames;
        this.serName = serName;
    }


    // dispatch() connects to the server, sends the files and moves them to the right places.

    public int dispatch()
    {
        int i = 0;
        int j;

	i=j=0;
        if(start() < 0)
            return(-1);

        if(fileNames == null)
            return(-1);

        // The array must hold a null entry after the last name; the loop stops there, or at the
        // first send that returns a negative code.
        while(fileNames[i] != null)
        {
            if( (j=send(fileNames[i++])) <0 )
                break;
        }
        // move runs only if every send succeeded, and i is then the number of names sent.
        if(j>=0)
        {
            j = move(fileNames, i);
        }

        close();

        return(j);
    }


    // close() closes the connection.

    private void close()
    {
        try
        {
            dataOutput.close();
            dataInput.close();
            s.close();
        }catch(Exception e)
        {
            return;
        }
    }

    // start() connects to the server, allocates the socket, and gets input/output streams.

    private int start()
    {
        try
        {
            s = new Socket(serName, PORTNO);

            dataInput = new DataInputStream(s.getInputStream());
            dataOutput = new DataOutputStream(s.getOutputStream());
        }catch(Exception e)
        {
            errStr = new String("error:"+e);
            return(FAIL);
        }
        return(SUCC);
    }


    // getAck() reads out an ack msg from the server.

    private int getAck()
    {
        byte buff[];
        byte bt[];
        int  i=0;
        int  j=0;

        try
        {
            buff = new byte[MAXPAKSIZE];
            bt = new byte[1];

            while(true)
            {
                // The size check comes before each read: after 99 non-zero bytes a zero still ends
                // the reply normally, but a 100th non-zero byte makes the next pass return
                // RESPTOOLARGE.
                if(i >= MAXPAKSIZE) return(RESPTOOLARGE);

                dataInput.readFully(bt, 0, 1);

                if(bt[0]==0) break;
                buff[i++]=bt[0];
            }
            buff[i]=0;

            String response = new String(buff,0,i);


            // Only the exact text "OK" counts as success; any other reply becomes SERVERNACK, with
            // the text saved in errStr.
            if(response.compareTo("OK")==0) return(SUCC);
            else
            {
                errStr = new String(response);
                return(SERVERNACK);
            }

        }catch(Exception e)
        {
            errStr = new String("error:"+e);
        }

        return(FAIL);
    }


    /**
    * send.
    * @param  fileName  is the pathname of the file to be sent.
    */

    private int send( String fileName )
    {
        int i;
        byte buff[];
        FileInputStream fis = null;

        try
        {
            fis = new FileInputStream(fileName);
            if(fis == null) return(CANNOTOPENFILE);

            // The announced length is whatever available() reports when the file is opened; the
            // loop below then streams bytes until read returns -1.
            Long len = new Long(fis.available());
            String strLen = len.toString();

            // The header is three newline-terminated lines: "put", the length in decimal, and the
            // base name without directories.
            dataOutput.writeBytes("put\n");
            dataOutput.writeBytes(strLen);
            dataOutput.writeBytes("\n");
            dataOutput.writeBytes(getName(fileName));
            dataOutput.writeBytes("\n");

            buff = new byte[BUFFSIZE];

            while(true)
            {
                i = fis.read(buff,0,BUFFSIZE);
                if(i<0) break;
                dataOutput.write(buff,0,i);
            }

            fis.close();


            return(getAck());


        }catch(Exception e)
        {
            errStr = new String("error:"+e);
            if(fis != null)
            {
                try { fis.close(); } catch(Exception e2) { }
            }
        }

        return(FAIL);
    }

    private int move(String nms[], int len)
    {
        int i;

        try
        {
            i=0;
            // The move command sends the count and then one base name per line, in the order the
            // files were sent.
            dataOutput.writeBytes("move\n");
            dataOutput.writeBytes(new Integer(len).toString());
            dataOutput.writeBytes("\n");

            for(i=0; i<len; i++)
            {
                dataOutput.writeBytes(getName(nms[i]));
                dataOutput.writeBytes("\n");
            }
            return(getAck());
        }catch(Exception e)
        {
            errStr = new String("error:"+e);
        }
        return(FAIL);
    }


    // getName() cuts the file name out of the file pathname.
    private String getName( String name)
    {
        int i;
        int j;

        j=0;
        while(true)
        {
            // Example with '/' as the separator: for "a/b/c.txt", j moves to 2 and then 4, the
            // next search fails, and "c.txt" is returned; a name with no separator comes back
            // whole.
            if( (i=name.indexOf(File.separatorChar,j)) < 0) return(name.substring(j,name.length()));
            j=i+1;
        }
    }
}

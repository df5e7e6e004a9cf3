/*
 * Probes one URL on its own thread to check whether a SOAP service answers there. It opens a
 * stream, reads one block of up to 256 bytes and reports its server type to the shared
 * ProxyServerThread only if that text contains "SOAP". An exception or a missing marker only
 * traces and returns.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.client;

import javax.net.ssl.HostnameVerifier;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.InputStream;
import java.net.URL;

public class ConnectionThread extends Thread{

    private String _url = null;
    private int _type = -1;
    private ProxyServerThread _pst = null;
    
    public ConnectionThread(String url, int type, ProxyServerThread pst){
        _url = url;
        _type = type;
        _pst = pst;
	Trace.verbose(this, "constructor", _url);
    }
    
    public void run(){
        Trace.verbose(this, "run", _url);
        InputStream is = null;
        try{
            URL theUrl = new URL(_url);
            is = theUrl.openStream();
            byte[] readArray = new byte[256];
            // A single read may fill fewer than 256 bytes, and the unfilled tail stays zero.
            is.read(readArray);
            String readString = new String(readArray);
            if(readString.indexOf("SOAP") == -1){
                Trace.verbose(this, "connect", "connected, but no SOAP");
		// Setting is to null after closing keeps the finally block from closing it a second time.
		is.close();
		is = null;
                return;
            }
        }catch (Exception e){
            Trace.verbose(this, _url, e.toString());
            return;
        }finally{
            if(is != null){
                try{
                    is.close();
                }catch (Exception e){
                    Trace.verbose(this, _url, e.toString());
                }
            }
        }
        // Reached only when the stream opened without error and the marker was found.
        _pst.setServerType(_type);
    }
    
    class DoNotVerifyHost implements HostnameVerifier {
        public boolean verify(String urlHostName, javax.net.ssl.SSLSession session) {
            return true;
        }
    }
}

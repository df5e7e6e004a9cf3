package com.sun.netstorage.mgmt.util.esmproperties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Properties;

/**
 * Purpose : Load an instance of properties that contains terminal enviroment
 *  variables.  Note that the set of variables is OS dependent as described in
 *  the envCmd variable.
 *
 */

public class Env{
  private Properties m_Prop;
  private String osName;
  /**
   * Create an instance of an Env class by reading terminal enviroment
   *  variables, then create and instance of Properties with these values.
   */
  public Env() throws IOException {
    String envCmd=null;
    Process p=null;
    Runtime rt=Runtime.getRuntime();
    InputStream in=null;
    Properties sysProp=System.getProperties();
    osName=sysProp.getProperty("os.name"); //NOI18N
    

    m_Prop=new Properties();
    for(Iterator iter = sysProp.keySet().iterator(); iter.hasNext(); ) {
      String str = (String) iter.next();
      if(str==null)
        continue;
      String val=sysProp.getProperty(str);
      if(val==null)
        continue;
      m_Prop.put(str,val);
    }

    try{
      if(osName.equals("Windows 95")){ //NOI18N
        envCmd = new String("command.com /a /c set"); //NOI18N
      }else if(osName.equals("Windows NT")){ //NOI18N
        envCmd = new String("cmd.exe /a /c set"); //NOI18N
      }else if(osName.equals("Windows 2000")){ //NOI18N
        envCmd = new String("cmd.exe /A /C set"); //NOI18N
      }else if(osName.equals("SunOS")){ //NOI18N
        envCmd = new String("env"); //NOI18N
      }else if(osName.equals("Linux")){ //NOI18N
        envCmd = new String("env"); //NOI18N
      }else{
        System.out.println("Env.java: Unable to resolve ENV command for OS:"+osName); //NOI18N
        throw new IOException("Env.java: Unable to resolve ENV command for OS:"+osName); //NOI18N
      }
      p=rt.exec(envCmd);
      in=p.getInputStream();
      LoadProps(in);
      return;
    }catch (IOException e){
      System.out.println(e.getMessage());
      throw e;
    }finally{
      if(p!=null){
        p.getInputStream().close();
        p.getErrorStream().close();
        p.getOutputStream().close();
        p.destroy();
      }
    }
  }

  // LoadProps() is used to actually load
  //the Properties instance from the input stream
  // of the shell command
  // Error checking should be supplied by
  // a FilterReader 

  private void LoadProps(InputStream is) throws IOException {
    BufferedReader in =
      new BufferedReader(new InputStreamReader(is));
    String line;
    
    m_Prop=new Properties();
    try{
      while((line=in.readLine()) != null){
        //note that the parsing below can be problematic
        // It assumes that there will only be one "="
        // per line...i.e. that in NT there are no
        // environ var names which could contain ambiguous
        // "=" like "PATH=c:\"..
        int offset=line.indexOf('=', 0); //NOI18N
        if(offset<0)
          continue;
        String key=new String(line.substring(0,offset));
        String value=new String(line.substring(offset+1));
        if(osName.equals("Windows 95") || osName.equals("Windows NT") || osName.equals("Windows 2000")){ // We toupper the key for Microsoft platforms //NOI18N
	    	String uppercaseKey = key.toUpperCase();
            m_Prop.setProperty(uppercaseKey, value);
        } else {
            m_Prop.setProperty(key, value);
        }
      }
    }catch(IOException e){
      System.err.println(e.getMessage());
      throw e;
    }
    return;
  }

   // Printdebug() is soley for debug purpose
   // It simply prints all records output by
   // the enviroment command using System.out.println()
   private void printdebug(InputStream is)
     throws IOException {
       BufferedReader in =
	       new BufferedReader(new InputStreamReader(is));
       String line;

       try{
	 while((line=in.readLine()) != null){
	   System.out.println(line);
         }
       }catch(IOException e){
	 System.err.println(e.getMessage());
         throw e;
       }
       return;
   }
   /**
    * Return the properties object for terminal environment variables.  It
    *  returns a new copy each time.
    * @return Properties .
    */
   public Properties getProperties(){
     return new Properties(m_Prop);
   }
}

/*
 * Writes lists of edges to a text file under the output directory's service/topology folder and
 * reads them back as SimpleEdgeUserObject instances. The file starts with an updateTime line,
 * followed by two lines per edge, edgeN.1 and edgeN.2, one for each end, with fields joined by
 * "{}". When the deletedEdge flag is set, each line begins with the user and the date, so a file
 * must be read with the same flag it was written with. Reading stops at the first line that breaks
 * the edgeN numbering.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class EdgePersistence{
    private static final String discoveryPersisDirName = "topology";
    private static final String servicePersisDirName = "service";
    /**
     * This string is also the StringTokenizer delimiter set. There, '{' and '}' each count as a
     * delimiter and runs of them collapse, so reading relies on no written value being empty or
     * containing a brace.
     */
    private static final String delim = "{}";
    
    
    public static final String sccs_id = "@(#)EdgePersistence.java	1.9 07/12/03 SMI";

    
    /**
     * Replaces any earlier contents of the file, since FileWriter is opened without append.
     * Elements must be DeletedEdge when deletedEdge is true and EdgeUserObject otherwise. Any
     * exception is printed and not rethrown, so lines written before a failure stay in the file
     * and the caller is not told.
     */
    public static void saveEdges(Vector list, String fileName, boolean deletedEdge){
        String dirName = StoradeEnvironment.getOutputDirName();
        String absoluteDirName = dirName+File.separator+servicePersisDirName+
                                 File.separator+discoveryPersisDirName;
        
        File dir = new File(absoluteDirName);
        if(!dir.exists()){
            // The result of mkdirs is not checked. If it fails, the file calls below throw, and
            // the catch further down handles that.
            dir.mkdirs();
        }                         

        FileWriter fw = null;
        try{
            File file = new File(absoluteDirName+File.separator+fileName);
            if(!file.exists()){
                file.createNewFile();
            }
            fw = new FileWriter(file);
            PrintWriter out = new PrintWriter(fw);
            // count advances only for edges actually written, so skipped edges leave no gap in the
            // edgeN numbers that fetchEdges walks through in order.
            int count = 0;
            
            //info time
            Long currentTime = new Long(System.currentTimeMillis());
            String l = "updateTime"+":"+currentTime;
            out.println(l);


            for(int s=0; s < list.size(); s++){    
                EdgeUserObject obj = null;
                String line1 = null;
                String line2 = null;

                String user = null;
                long date = 0;
                if(deletedEdge){
                    DeletedEdge de = (DeletedEdge)list.get(s);
                    user = de.getUser();
                    date = de.getDate();
                    obj = de.getEdge();

                    // Example: user "u" and date 1000 for the first written edge give the prefix
                    // "edge0.1:u{}1000{}", and the ten edge fields follow.
                    line1 = "edge"+count+".1"+":"+user+
                            delim+date+delim;
                    line2 = "edge"+count+".2"+":"+user+
                            delim+date+delim;

                }else {
                    obj = (EdgeUserObject)list.get(s);
                    line1 = "edge"+count+".1"+":";
                    line2 = "edge"+count+".2"+":";
                }               
            
                // An edge needs both MFs and both MSE references; otherwise it is logged and
                // skipped.
                if(obj.mf1 != null && obj.mf2 != null && obj.mse1 != null && obj.mse2 != null){
                    // These are the ten fixed fields buildIt expects. A null identity, like any
                    // null String field joined here, is written as the text "null", which
                    // nullFilter turns back into null on read.
                    line1 += obj.status+delim+obj.type+delim+
                                obj.mf1.getName()+delim+obj.mse1.getKeyValue()+delim+
                                obj.mse1.getSystemClassName()+delim+
                                obj.mse1.getCreationClassName()+delim+
                                obj.id1+delim+
                                obj.c1OutId+delim+obj.c1InId+delim+
                                (obj.mse1.getIdentity()==null?"null":obj.mse1.getIdentity().toCondensedString());

                    // Zone names go after the fixed fields, and buildIt treats every extra token
                    // as a zone.
                    String[] zones1 = obj.zones1;
                    if(zones1 != null){
                        for(int i=0; i<zones1.length; i++){
                            line1 += delim+zones1[i];
                        }
                    }
                    out.println(line1);


                    // The second line repeats status and type so that both lines have the same
                    // layout; buildIt reads them from the first line only.
                    line2 += obj.status+delim+obj.type+delim+
                                obj.mf2.getName()+delim+obj.mse2.getKeyValue()+delim+
                                obj.mse2.getSystemClassName()+delim+
                                obj.mse2.getCreationClassName()+delim+
                                obj.id2+delim+
                                obj.c2OutId+delim+obj.c2InId+delim+
                                (obj.mse2.getIdentity()==null?"null":obj.mse2.getIdentity().toCondensedString());

                    String[] zones2 = obj.zones2;
                    if(zones2 != null){
                        for(int i=0; i<zones2.length; i++){
                            line2 += delim+zones2[i];
                        }
                    }

                    out.println(line2);

                    count++;
                }else{
                    Report.error.log("get bad edge to persist: "+
                                    "mf1="+obj.mf1+" mf2="+obj.mf2+
                                    " mse1="+obj.mse1+" mse2="+obj.mse2);

                }                
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try{
                if(fw != null){
                    fw.flush();
                    fw.close();
                }
            }catch(IOException e){
                Report.error.log(e, "Unable to close file.");
            }
        }
    }        
                
    /**
     * Returns an empty list if the directory or file is missing or the first line is not an
     * updateTime header. On a format error or exception, it returns the edges parsed so far. The
     * list holds SimpleEdgeUserObject instances, whatever the flag.
     */
    public static Vector fetchEdges(String fileName, boolean deletedEdge){
        Vector list = new Vector();
        
        String dirName = StoradeEnvironment.getOutputDirName();
        String absoluteDirName = dirName+File.separator+servicePersisDirName+
                                 File.separator+discoveryPersisDirName;
        
        File dir = new File(absoluteDirName);
        if(!dir.exists()){
            return list;
        }
        FileInputStream inputStream = null;
        
        int count = 0;

        
        try{
            File file = new File(absoluteDirName+File.separator+fileName);
            if(!file.exists()){
                return list;
            }
            inputStream = new FileInputStream(file);
            InputStreamReader in = new InputStreamReader(inputStream);
            BufferedReader br = new BufferedReader(in);
            String start = br.readLine();
            // The saved time is not used, only the presence of the header.
            if(start != null && start.startsWith("updateTime")){
                //ignore this time
            }else{
                Report.warning.log("wrong format 1");
                return list;
            }
           
            
            String l1 = br.readLine();
            String l2 = null;
            
            // Each pair must carry the next expected number. For example, after edge0 and edge1
            // the loop looks for a line starting with "edge2.1".
            while(l1 != null && l1.startsWith("edge"+count+".1")){
                l2 = br.readLine();
                // The first colon follows the "edgeN.1" label, so a colon inside a value stays in
                // the text.
                l1 = l1.substring(l1.indexOf(":")+1);
                
                if(l2 != null && l2.startsWith("edge"+count+".2")){
                    l2 = l2.substring(l2.indexOf(":")+1);
                }else{
                    Report.warning.log("wrong format 4");
                    return list;
                }

                // An edge with too few tokens is dropped, but count still advances, because its
                // lines were present in the file.
                SimpleEdgeUserObject edge = buildIt(l1, l2, deletedEdge);
                if(edge != null){
                    list.add(edge);
                }
                count ++;
                l1 = br.readLine();
            }

            // A leftover line means the sequence broke early. It is logged, and the edges already
            // read are kept.
            if(l1 != null){
                Report.warning.log("wrong format 3");
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try{
                if(inputStream != null){
                    inputStream.close();
                }
            }catch(IOException e){
                Report.error.log(e, "Unable to close file.");
            }
        }

        return list;
    }     
    
    // Parses the two persisted lines of one edge; deleted edges carry user and date first.
    private static SimpleEdgeUserObject buildIt(String l1, String l2, boolean deleted){
        
        StringTokenizer t1 = new StringTokenizer(l1, delim);
        StringTokenizer t2 = new StringTokenizer(l2, delim);

        int lenOfT1 = t1.countTokens();
        int lenOfT2 = t2.countTokens();

        
        // Ten fixed fields per line, or twelve with user and date. Example: a deleted-edge line
        // with two zones has 14 tokens, so 14 > 12 and zones1 gets length 2.
        int baseLen = 10;
        if(deleted) baseLen += 2;

        if(lenOfT1 < baseLen || lenOfT2 < baseLen){
            Report.warning.log("wrong format in buildIt");
            return null;
        }

        SimpleEdgeUserObject edge = new SimpleEdgeUserObject();
        
        if(deleted){
            edge.user = nullFilter(t1.nextToken());
            // new Long and new Integer throw NumberFormatException on a non-numeric token. That
            // ends the fetchEdges loop through its catch, and fetchEdges returns the edges
            // gathered so far.
            edge.date = new Long(t1.nextToken());
        }
        edge.status = new Integer(t1.nextToken());
        edge.type = nullFilter(t1.nextToken());
        edge.mfName1 = nullFilter(t1.nextToken());
        edge.mseName1 = nullFilter(t1.nextToken());
        edge.systemCreationClassName1 = nullFilter(t1.nextToken());
        edge.creationClassName1 = nullFilter(t1.nextToken());
        edge.id1 = nullFilter(t1.nextToken());
        edge.c1OutId = nullFilter(t1.nextToken());
        edge.c1InId = nullFilter(t1.nextToken());
        edge.mseIdentity1 = nullFilter(t1.nextToken());
        if(lenOfT1 > baseLen){
            int len = lenOfT1-baseLen;
            String[] zones = new String[len];
            int count = 0;
            while(t1.hasMoreTokens()){
                zones[count++] = nullFilter(t1.nextToken());
            }
            edge.zones1 = zones;
        }

        // Skips user, date, status and type on the second line; those values come from the first
        // line.
        if(deleted){
            t2.nextToken();
            t2.nextToken();
        } 
        t2.nextToken();
        t2.nextToken();
        edge.mfName2 = nullFilter(t2.nextToken());
        edge.mseName2 = nullFilter(t2.nextToken());
        edge.systemCreationClassName2 = nullFilter(t2.nextToken());
        edge.creationClassName2 = nullFilter(t2.nextToken());
        edge.id2 = nullFilter(t2.nextToken());
        edge.c2OutId = nullFilter(t2.nextToken());
        edge.c2InId = nullFilter(t2.nextToken());
        edge.mseIdentity2 = nullFilter(t2.nextToken());
        if(lenOfT2 > baseLen){
            int len = lenOfT2-baseLen;
            String[] zones = new String[len];
            int count = 0;
            while(t2.hasMoreTokens()){
                zones[count++] = nullFilter(t2.nextToken());
            }
            edge.zones2 = zones;
        }

      return edge;
    }

    /**
     * Reverses the "null" text that saveEdges writes for null values, so a value that really is
     * the string "null" also comes back as null.
     */
    private static String nullFilter(String ori){
        if("null".equals(ori)) return null;
        return ori;
    }
    
}

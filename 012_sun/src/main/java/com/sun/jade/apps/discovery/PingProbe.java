/*
 * Probes a run of consecutive IPv4 addresses with the system ping command and returns one
 * Properties per host that resolves and answers. probe splits the target into a start address and
 * a count, then steps the address bytes with nextIpAddr, formatting each with getIpAddr and
 * checking it with getBaseProperties. Each result holds ip (the canonical host name), ipno (the
 * dotted address) and alive, which is always Y because hosts that do not answer are dropped.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.apps.command.CommandExec;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * Ping probe class
 */
public class PingProbe implements Probe {

    /**
     * probe method
     * @param target ipno, name, number
     * @return Iterator Properties iterator
     */
    public Iterator probe(String target)  {
        int i = target.indexOf('/');

        String base = target;
        int count = 1;

        if (i > 0) {
            base = target.substring(0, i);
            count = Integer.parseInt(target.substring(i+1));
        }

        InetAddress ia = null;
        try {
            ia = InetAddress.getByName(base);
        } catch(UnknownHostException e) {
            // An unresolvable start address gives null rather than an empty iterator.
            return(null);
        }
        byte[] addr = ia.getAddress();
        ArrayList l = new ArrayList();
        for (i = 0; i < count; i++) {
            Properties p=null;
            p = getBaseProperties(getIpAddr(addr));
            if (p != null)
			 l.add(p);
            nextIpAddr(addr);
        }
        return l.iterator();
    }

    private String getIpAddr(byte[] ip) {
        // Masks each signed byte with 0xff so values above 127 print as 128 to 255 instead of
        // negatives.
        return(new StringBuffer().append("").append(
                   ip[0]&0xff).append(".").append(
                   ip[1]&0xff).append(".").append(
                   ip[2]&0xff).append(".").append(
                   ip[3]&0xff).toString());
    }

    private void nextIpAddr(byte[] ip) {
        int v = ip[3]&0xff;

        // Carries from the fourth octet through the third, second and first.
        if (v == 255) {
            ip[3] = 0;
            v = ip[2]&0xff;
            if (v == 255) {
                ip[2] = 0;
                // A byte incremented from 255 wraps to 0, which triggers the carry into the first
                // octet.
                if (++ip[1] == 0) {
                    ip[0] += 1;
                }
            } else {
                ip[2] += 1;
            }
        } else {
            ip[3] += 1;
        }
    }

    public String getProbeType() {
        return("ping");
    }

    /**
     * get probe properties ip, ipno, alive
     * @return String array of ip, ipno, alive
     */
    public String[] getProbeProperties() {
        return(probeProps);
    }

    static private String[] probeProps = { "ip",
                                           "ipno",
                                           "alive" };
    /**
     * get the base properties
     * @param ip, ip address
     * @return Properties base properties, ip, ipno, alive
     */
    public Properties getBaseProperties(String ip) {
        Properties p = new Properties();
        InetAddress ia = null;
		String cmd = null;

        p.setProperty("ipno", ip);
        try {
            // If the reverse lookup fails the whole host is dropped, even though ipno was already
            // set.
            ia = InetAddress.getByName(ip);
            p.setProperty("ip", ia.getCanonicalHostName());
        } catch(Exception e) {
            return(null);
        }

		cmd 	= "/usr/sbin/ping "+ip+" 2";

        try {
			CommandExec c = new CommandExec (cmd);
			c.exec();
			// The host counts as alive only when the command exits with 0; any other exit code or
			// an exception drops it.
			int ret = c.getReturnValue();
			if (ret == 0) {
				p.setProperty("alive", "Y");
			} else {
				return null;
			}
        } catch (Exception ce) {
			return null;
        }
        return(p);
    }

    /**
     * unit test
     */
    static public void main(String hostname[]){
        // Probes the first argument and prints each result as ip=..., ipno=..., alive=... on one
        // line, then exits.
        PingProbe p = new PingProbe();

        String props[] = p.getProbeProperties();

        Iterator it = p.probe(hostname[0]);
        while(it != null && it.hasNext()){
            Properties pp = (Properties)it.next();
            for(int i =0; i < props.length; i++){
                System.out.print(props[i]+"="+pp.getProperty(props[i]));
                String comma = (i==props.length-1)?"":", ";
                System.out.print(comma);
            }
            System.out.println();
        }
        System.exit(0);
    }
}

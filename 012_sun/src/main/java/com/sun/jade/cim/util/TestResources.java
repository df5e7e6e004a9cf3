package com.sun.jade.cim.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is a type-safe enumerator for test resources.
 * You can convert from Integer to TestResources for any of the
 * valid values.
 */

public class TestResources extends ValueMap implements Serializable
{	
    private static final String sccs_id =
	"@(#)TestResources.java\t1.2 09/07/00 SMI";
	
    /**
     * Shared by all instances through getMap; the base constructor fills it, so it must be
     * initialised before the constants below, as its position here ensures.
     */
    private static Map intMap = new HashMap();
    
    protected Map getMap() {
		return intMap;
    }
    
    /**
     * Return the TestResources for an Integer
     * @param  num The Integer value
     * @return The TestResources value
     */
    public static TestResources toTestResources(Integer num) {
		// Returns null for a number with no constant; unlike TestState, no UNKNOWN fallback.
		return ((TestResources)intMap.get(num));
    }
    
    
    /**
     * CPU
     */
    public static final TestResources CPU =
	new TestResources("CPU", 0); 
    
    /**
     * Memory
     */
    public static final TestResources MEMORY =
	new TestResources("Memory", 1);

    /**
     * Hard Disk
     */
    public static final TestResources HARD_DISK =
	new TestResources("Hard Disk", 2);
    
    /**
     * CDROM
     */
    public static final TestResources CDROM =
	new TestResources("CDROM", 3);
    
    /**
     * Floppy
     */
    public static final TestResources FLOPPY =
	new TestResources("Floppy", 4);

    
    /**
     * PCI Bus
     */
    public static final TestResources PCI_BUS =
	new TestResources("PCI Bus", 5);
    
    /**
     * USB Bus
     */
    public static final TestResources USB_BUS =
	new TestResources("USB Bus", 6);
    
    /**
     * 1394 Bus
     */
    public static final TestResources BUS_1394 =
	new TestResources("1394 Bus", 7);

    /**
     * SCSI Bus
     */
    public static final TestResources SCSI_BUS =
	new TestResources("SCSI Bus", 8);
    
    /**
     * IDE Bus
     */
    public static final TestResources IDE_BUS =
	new TestResources("IDE Bus", 9);
    
    /**
     * Network
     */
    public static final TestResources NETWORK =
	new TestResources("Network", 10);
    
    /**
     * ISA Bus
     */
    public static final TestResources ISA_BUS =
	new TestResources("ISA Bus", 11);
    
    /**
     * EISA Bus
     */
    public static final TestResources EISA_BUS =
	new TestResources("EISA Bus", 12);
    
    /**
     * VESA Bus
     */
    public static final TestResources VESA_BUS =
	new TestResources("VESA Bus", 13);
    
    /**
     * PCMCIA Bus
     */
    public static final TestResources PCMCIA_BUS =
	new TestResources("PCMCIA Bus", 14);
    
    /**
     * CardBus
     */
    public static final TestResources CARD_BUS =
	new TestResources("CardBus", 15);
    
    /**
     * Access.bus
     */
    public static final TestResources ACCESS_BUS =
	new TestResources("Access.bus", 16);
    
    /**
     * NuBus
     */
    public static final TestResources NU_BUS =
	new TestResources("NuBus", 17);

    /**
     * AGP
     */
    public static final TestResources AGP =
	new TestResources("AGP", 18);

    /**
     * VME Bus
     */
    public static final TestResources VME_BUS =
	new TestResources("VME Bus", 19);
    
    /**
     * Sbus IEEE 1396-1993
     */
    public static final TestResources SBUS =
	new TestResources("Sbus IEEE 1396-1993", 20);
    
    /**
     * MCA Bus
     */
    public static final TestResources MCA_BUS =
	new TestResources("MCA Bus", 21);
    
    /**
     * GIO Bus
     */
    public static final TestResources GIO_BUS =
	new TestResources("GIO Bus", 22);
    
    /**
     * XIO Bus
     */
    public static final TestResources XIO_BUS =
	new TestResources("XIO Bus", 23);
    
    /**
     * HIO Bus
     */
    public static final TestResources HIO_BUS =
	new TestResources("HIO Bus", 24);
    
    /**
     * PMC Bus
     */
    public static final TestResources PMC_BUS =
	new TestResources("PMC Bus", 25);
    
    /**
     * SIO Bus
     */
    public static final TestResources SIO_BUS =
	new TestResources("SIO Bus", 26);

    /**
     * Fibre Bus
     */
    public static final TestResources FIBRE_BUS =
	new TestResources("Fibre Bus", 27);


    /**
     * Protected so only the constants above, and subclasses, create and register values.
     */
    protected TestResources(String s, int n) {
		super(s, n);
    }
    
}

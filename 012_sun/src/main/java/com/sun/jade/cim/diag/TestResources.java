package com.sun.jade.cim.diag;

/**
 * TestResources represents the system resources that may be employed in
 * running a test.
 */
public interface TestResources {

    // Predominate system busses

    /** The resource is a central processing unit */
    public static final int USES_CPU = 0;

    /** The resource is memory */
    public static final int USES_MEMORY = 1;

    /** The resources is a hard disk */
    public static final int USES_HARD_DISK = 2;

    /** The resources is a CD-ROM drive */
    public static final int USES_CDROM = 3;

    /** The resources is a Floppy drive */
    public static final int USES_FLOPPY = 4;

    /** The resources is a PCI bus */
    public static final int USES_PCI_BUS = 5;

    /** The resources is a USB bus */
    public static final int USES_USB_BUS = 6;

    /** The resources is a 1394 bus */
    public static final int USES_1394_BUS = 7;

    /** The resources is a SCSI bus */
    public static final int USES_SCSI_BUS = 8;

    /** The resources is a IDE bus */
    public static final int USES_IDE_BUS = 9;

    /** The resources is a network */
    public static final int USES_NETWORK = 10;

    /** The resource is an ISA bus */
    public static final int USES_ISA_BUS = 11;

    /** The resource is an EISA bus */
    public static final int USES_EISA_BUS = 12;

    /** The resource is a VESA local bus */
    public static final int USES_VESA_BUS = 13;

    /** The resource is a PCMCIA bus */
    public static final int USES_PCMCIA_BUS = 14;

    /** The resource is a Card bus */
    public static final int USES_CARD_BUS = 15;

    /** The resource is an Accessbus */
    public static final int USES_ACCESS_BUS = 16;

    /** The resource is a NuBus */
    public static final int USES_NU_BUS = 17;

    /** The resource is an AGP */
    public static final int USES_AGP = 18;

    /** The resource is a VME Bus */
    public static final int USES_VME_BUS = 19;

    /** The resource is an SBUS */
    public static final int USES_SBUS = 20;

    /** The resource is an MCA bus */
    public static final int USES_MCA_BUS = 21;

    /** The resource is an GIO bus */
    public static final int USES_GIO_BUS = 22;

    /** The resource is an XIO bus */
    public static final int USES_XIO_BUS = 23;

    /** The resource is an HIO bus */
    public static final int USES_HIO_BUS = 24;

    /** The resource is an PMC bus */
    public static final int USES_PMC_BUS = 25;

    /** The resource is an SIO bus */
    public static final int USES_SIO_BUS = 26;

    // Misc enviorment
    /** The resource is CIMOM enviorment(WBEM) */
    public static final int USES_CIMOM  = 100;

    /** The resource is MSE. */
    public static final int USES_MSE = 101;

    /** The resource is a Fibre Channel environment */
    public static final int USES_FIBRE = 27;

}

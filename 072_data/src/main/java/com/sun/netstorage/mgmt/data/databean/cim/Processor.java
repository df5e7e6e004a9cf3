package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

/**
 * <P>The Processor class represents the characteristics of a Processor device
 * that can execute programs.
 * Derived from: CIM_Processor
 *
 */
public class Processor extends LogicalDevice {

    // Map object with keys for CPUStatus
    /**
     * Maps CPUStatus codes to their descriptions.
     */
    protected static java.util.HashMap CPUStatusMap = new java.util.HashMap();
    /**
     * Value: Unknown 
     */
    public static final int CPUSTATUS_Unknown = 0;
    /**
     * Value: CPU Enabled 
     */
    public static final int CPUSTATUS_CPUEnabled = 1;
    /**
     * Value: CPU Disabled by User via BIOS Setup 
     */
    public static final int CPUSTATUS_CPUDisabledbyUserviaBIOSSetup = 2;
    /**
     * Value: CPU Disabled By BIOS (POST Error) 
     */
    public static final int CPUSTATUS_CPUDisabledByBIOSPOSTError = 3;
    /**
     * Value: CPU Is Idle 
     */
    public static final int CPUSTATUS_CPUIsIdle = 4;
    /**
     * Value: Other 
     */
    public static final int CPUSTATUS_Other = 7;

    // Map object with keys for Family
    /**
     * Maps Family codes to their descriptions.
     */
    protected static java.util.HashMap FamilyMap = new java.util.HashMap();
    /**
     * Value: Other 
     */
    public static final int FAMILY_Other = 1;
    /**
     * Value: 80487 
     */
    public static final int FAMILY_80487 = 10;
    /**
     * Value: 68020 
     */
    public static final int FAMILY_68020 = 100;
    /**
     * Value: 68030 
     */
    public static final int FAMILY_68030 = 101;
    /**
     * Value: Pentium(R) brand 
     */
    public static final int FAMILY_PentiumRbrand = 11;
    /**
     * Value: Hobbit Family 
     */
    public static final int FAMILY_HobbitFamily = 112;
    /**
     * Value: Pentium(R) Pro 
     */
    public static final int FAMILY_PentiumRPro = 12;
    /**
     * Value: Crusoe(TM) TM5000 Family 
     */
    public static final int FAMILY_CrusoeTMTM5000Family = 120;
    /**
     * Value: Crusoe(TM) TM3000 Family 
     */
    public static final int FAMILY_CrusoeTMTM3000Family = 121;
    /**
     * Value: Weitek 
     */
    public static final int FAMILY_Weitek = 128;
    /**
     * Value: Pentium(R) II 
     */
    public static final int FAMILY_PentiumRII = 13;
    /**
     * Value: Itanium(TM) Processor 
     */
    public static final int FAMILY_ItaniumTMProcessor = 130;
    /**
     * Value: Pentium(R) processor with MMX(TM) technology 
     */
    public static final int FAMILY_PentiumRprocessorwithMMXTMtechnology = 14;
    /**
     * Value: PA-RISC Family 
     */
    public static final int FAMILY_PA_RISCFamily = 144;
    /**
     * Value: PA-RISC 8500 
     */
    public static final int FAMILY_PA_RISC8500 = 145;
    /**
     * Value: PA-RISC 8000 
     */
    public static final int FAMILY_PA_RISC8000 = 146;
    /**
     * Value: PA-RISC 7300LC 
     */
    public static final int FAMILY_PA_RISC7300LC = 147;
    /**
     * Value: PA-RISC 7200 
     */
    public static final int FAMILY_PA_RISC7200 = 148;
    /**
     * Value: PA-RISC 7100LC 
     */
    public static final int FAMILY_PA_RISC7100LC = 149;
    /**
     * Value: Celeron(TM) 
     */
    public static final int FAMILY_CeleronTM = 15;
    /**
     * Value: PA-RISC 7100 
     */
    public static final int FAMILY_PA_RISC7100 = 150;
    /**
     * Value: Pentium(R) II Xeon(TM) 
     */
    public static final int FAMILY_PentiumRIIXeonTM = 16;
    /**
     * Value: V30 Family 
     */
    public static final int FAMILY_V30Family = 160;
    /**
     * Value: Pentium(R) III 
     */
    public static final int FAMILY_PentiumRIII = 17;
    /**
     * Value: Pentium(R) III Xeon(TM) 
     */
    public static final int FAMILY_PentiumRIIIXeonTM = 176;
    /**
     * Value: Pentium(R) III Processor with Intel(R) SpeedStep(TM) Technology 
     */
    public static final int FAMILY_PentiumRIIIProcessorwithIntelRSpeedStepTMTechnology = 177;
    /**
     * Value: Pentium(R) 4 
     */
    public static final int FAMILY_PentiumR4 = 178;
    /**
     * Value: Intel(R) Xeon(TM) 
     */
    public static final int FAMILY_IntelRXeonTM = 179;
    /**
     * Value: M1 Family 
     */
    public static final int FAMILY_M1Family = 18;
    /**
     * Value: AS400 Family 
     */
    public static final int FAMILY_AS400Family = 180;
    /**
     * Value: Intel(R) Xeon(TM) processor MP 
     */
    public static final int FAMILY_IntelRXeonTMprocessorMP = 181;
    /**
     * Value: AMD AthlonXP(TM) Family 
     */
    public static final int FAMILY_AMDAthlonXPTMFamily = 182;
    /**
     * Value: AMD AthlonMP(TM) Family 
     */
    public static final int FAMILY_AMDAthlonMPTMFamily = 183;
    /**
     * Value: Intel(R) Itanium(R) 2 
     */
    public static final int FAMILY_IntelRItaniumR2 = 184;
    /**
     * Value: Intel(R) Pentium(R) 4 processor with HT Technology 
     */
    public static final int FAMILY_IntelRPentiumR4processorwithHTTechnology = 185;
    /**
     * Value: M2 Family 
     */
    public static final int FAMILY_M2Family = 19;
    /**
     * Value: K7 
     */
    public static final int FAMILY_K7 = 190;
    /**
     * Value: Unknown 
     */
    public static final int FAMILY_Unknown = 2;
    /**
     * Value: IBM390 Family 
     */
    public static final int FAMILY_IBM390Family = 200;
    /**
     * Value: G4 
     */
    public static final int FAMILY_G4 = 201;
    /**
     * Value: G5 
     */
    public static final int FAMILY_G5 = 202;
    /**
     * Value: K5 Family 
     */
    public static final int FAMILY_K5Family = 24;
    /**
     * Value: K6 Family 
     */
    public static final int FAMILY_K6Family = 25;
    /**
     * Value: i860 
     */
    public static final int FAMILY_i860 = 250;
    /**
     * Value: i960 
     */
    public static final int FAMILY_i960 = 251;
    /**
     * Value: K6-2 
     */
    public static final int FAMILY_K6_2 = 26;
    /**
     * Value: SH-3 
     */
    public static final int FAMILY_SH_3 = 260;
    /**
     * Value: SH-4 
     */
    public static final int FAMILY_SH_4 = 261;
    /**
     * Value: K6-3 
     */
    public static final int FAMILY_K6_3 = 27;
    /**
     * Value: AMD Athlon(TM) Processor Family 
     */
    public static final int FAMILY_AMDAthlonTMProcessorFamily = 28;
    /**
     * Value: ARM 
     */
    public static final int FAMILY_ARM = 280;
    /**
     * Value: StrongARM 
     */
    public static final int FAMILY_StrongARM = 281;
    /**
     * Value: AMD(R) Duron(TM) Processor 
     */
    public static final int FAMILY_AMDRDuronTMProcessor = 29;
    /**
     * Value: 8086 
     */
    public static final int FAMILY_8086 = 3;
    /**
     * Value: AMD29000 Family 
     */
    public static final int FAMILY_AMD29000Family = 30;
    /**
     * Value: 6x86 
     */
    public static final int FAMILY_6x86 = 300;
    /**
     * Value: MediaGX 
     */
    public static final int FAMILY_MediaGX = 301;
    /**
     * Value: MII 
     */
    public static final int FAMILY_MII = 302;
    /**
     * Value: K6-2+ 
     */
    public static final int FAMILY_K6_2_ = 31;
    /**
     * Value: Power PC Family 
     */
    public static final int FAMILY_PowerPCFamily = 32;
    /**
     * Value: WinChip 
     */
    public static final int FAMILY_WinChip = 320;
    /**
     * Value: Power PC 601 
     */
    public static final int FAMILY_PowerPC601 = 33;
    /**
     * Value: Power PC 603 
     */
    public static final int FAMILY_PowerPC603 = 34;
    /**
     * Value: Power PC 603+ 
     */
    public static final int FAMILY_PowerPC603_ = 35;
    /**
     * Value: DSP 
     */
    public static final int FAMILY_DSP = 350;
    /**
     * Value: Power PC 604 
     */
    public static final int FAMILY_PowerPC604 = 36;
    /**
     * Value: Power PC 620 
     */
    public static final int FAMILY_PowerPC620 = 37;
    /**
     * Value: Power PC X704 
     */
    public static final int FAMILY_PowerPCX704 = 38;
    /**
     * Value: Power PC 750 
     */
    public static final int FAMILY_PowerPC750 = 39;
    /**
     * Value: 80286 
     */
    public static final int FAMILY_80286 = 4;
    /**
     * Value: Alpha Family 
     */
    public static final int FAMILY_AlphaFamily = 48;
    /**
     * Value: Alpha 21064 
     */
    public static final int FAMILY_Alpha21064 = 49;
    /**
     * Value: 80386 
     */
    public static final int FAMILY_80386 = 5;
    /**
     * Value: Alpha 21066 
     */
    public static final int FAMILY_Alpha21066 = 50;
    /**
     * Value: Video Processor 
     */
    public static final int FAMILY_VideoProcessor = 500;
    /**
     * Value: Alpha 21164 
     */
    public static final int FAMILY_Alpha21164 = 51;
    /**
     * Value: Alpha 21164PC 
     */
    public static final int FAMILY_Alpha21164PC = 52;
    /**
     * Value: Alpha 21164a 
     */
    public static final int FAMILY_Alpha21164a = 53;
    /**
     * Value: Alpha 21264 
     */
    public static final int FAMILY_Alpha21264 = 54;
    /**
     * Value: Alpha 21364 
     */
    public static final int FAMILY_Alpha21364 = 55;
    /**
     * Value: 80486 
     */
    public static final int FAMILY_80486 = 6;
    /**
     * Value: MIPS Family 
     */
    public static final int FAMILY_MIPSFamily = 64;
    /**
     * Value: MIPS R4000 
     */
    public static final int FAMILY_MIPSR4000 = 65;
    /**
     * Value: MIPS R4200 
     */
    public static final int FAMILY_MIPSR4200 = 66;
    /**
     * Value: MIPS R4400 
     */
    public static final int FAMILY_MIPSR4400 = 67;
    /**
     * Value: MIPS R4600 
     */
    public static final int FAMILY_MIPSR4600 = 68;
    /**
     * Value: MIPS R10000 
     */
    public static final int FAMILY_MIPSR10000 = 69;
    /**
     * Value: 8087 
     */
    public static final int FAMILY_8087 = 7;
    /**
     * Value: 80287 
     */
    public static final int FAMILY_80287 = 8;
    /**
     * Value: SPARC Family 
     */
    public static final int FAMILY_SPARCFamily = 80;
    /**
     * Value: SuperSPARC 
     */
    public static final int FAMILY_SuperSPARC = 81;
    /**
     * Value: microSPARC II 
     */
    public static final int FAMILY_microSPARCII = 82;
    /**
     * Value: microSPARC IIep 
     */
    public static final int FAMILY_microSPARCIIep = 83;
    /**
     * Value: UltraSPARC 
     */
    public static final int FAMILY_UltraSPARC = 84;
    /**
     * Value: UltraSPARC II 
     */
    public static final int FAMILY_UltraSPARCII = 85;
    /**
     * Value: UltraSPARC IIi 
     */
    public static final int FAMILY_UltraSPARCIIi = 86;
    /**
     * Value: UltraSPARC III 
     */
    public static final int FAMILY_UltraSPARCIII = 87;
    /**
     * Value: UltraSPARC IIIi 
     */
    public static final int FAMILY_UltraSPARCIIIi = 88;
    /**
     * Value: 80387 
     */
    public static final int FAMILY_80387 = 9;
    /**
     * Value: 68040 
     */
    public static final int FAMILY_68040 = 96;
    /**
     * Value: 68xxx Family 
     */
    public static final int FAMILY_68xxxFamily = 97;
    /**
     * Value: 68000 
     */
    public static final int FAMILY_68000 = 98;
    /**
     * Value: 68010 
     */
    public static final int FAMILY_68010 = 99;

    // Map object with keys for UpgradeMethod
    /**
     * Maps UpgradeMethod codes to their descriptions.
     */
    protected static java.util.HashMap UpgradeMethodMap = new java.util.HashMap();
    /**
     * Value: Other 
     */
    public static final int UPGRADEMETHOD_Other = 1;
    /**
     * Value: 370 Pin Socket 
     */
    public static final int UPGRADEMETHOD_370PinSocket = 10;
    /**
     * Value: Slot A 
     */
    public static final int UPGRADEMETHOD_SlotA = 11;
    /**
     * Value: Slot M 
     */
    public static final int UPGRADEMETHOD_SlotM = 12;
    /**
     * Value: Socket 423 
     */
    public static final int UPGRADEMETHOD_Socket423 = 13;
    /**
     * Value: Socket A (Socket 462) 
     */
    public static final int UPGRADEMETHOD_SocketASocket462 = 14;
    /**
     * Value: Socket 478 
     */
    public static final int UPGRADEMETHOD_Socket478 = 15;
    /**
     * Value: Unknown 
     */
    public static final int UPGRADEMETHOD_Unknown = 2;
    /**
     * Value: Daughter Board 
     */
    public static final int UPGRADEMETHOD_DaughterBoard = 3;
    /**
     * Value: ZIF Socket 
     */
    public static final int UPGRADEMETHOD_ZIFSocket = 4;
    /**
     * Value: Replacement/Piggy Back 
     */
    public static final int UPGRADEMETHOD_ReplacementPiggyBack = 5;
    /**
     * Value: None 
     */
    public static final int UPGRADEMETHOD_None = 6;
    /**
     * Value: LIF Socket 
     */
    public static final int UPGRADEMETHOD_LIFSocket = 7;
    /**
     * Value: Slot 1 
     */
    public static final int UPGRADEMETHOD_Slot1 = 8;
    /**
     * Value: Slot 2 
     */
    public static final int UPGRADEMETHOD_Slot2 = 9;
    
    /**
     * Fills the value maps.
     */
    static {

        // Map entries for CPUStatus
        CPUStatusMap.put("0", "Unknown");
        // Codes are stored as decimal strings with no padding, because the setters and value
        // getters look them up with Integer.toString. For example, the Integer 4 becomes "4",
        // which finds "CPU Is Idle". A key written as "04" would never match. Codes 5 and 6 have
        // no entry, so setCPUStatus rejects them.
        CPUStatusMap.put("1", "CPU Enabled");
        CPUStatusMap.put("2", "CPU Disabled by User via BIOS Setup");
        CPUStatusMap.put("3", "CPU Disabled By BIOS (POST Error)");
        CPUStatusMap.put("4", "CPU Is Idle");
        CPUStatusMap.put("7", "Other");

        // Map entries for Family
        FamilyMap.put("1", "Other");
        // Entries are listed in string order ("1", "10", "100", ...), not numeric order. HashMap
        // keeps no order, so the listing order has no effect on lookups. Each key must match the
        // value of its FAMILY_ constant, or a code named by a constant would be rejected by
        // setFamily.
        FamilyMap.put("10", "80487");
        FamilyMap.put("100", "68020");
        FamilyMap.put("101", "68030");
        FamilyMap.put("11", "Pentium(R) brand");
        FamilyMap.put("112", "Hobbit Family");
        FamilyMap.put("12", "Pentium(R) Pro");
        FamilyMap.put("120", "Crusoe(TM) TM5000 Family");
        FamilyMap.put("121", "Crusoe(TM) TM3000 Family");
        FamilyMap.put("128", "Weitek");
        FamilyMap.put("13", "Pentium(R) II");
        FamilyMap.put("130", "Itanium(TM) Processor");
        FamilyMap.put("14", "Pentium(R) processor with MMX(TM) technology");
        FamilyMap.put("144", "PA-RISC Family");
        FamilyMap.put("145", "PA-RISC 8500");
        FamilyMap.put("146", "PA-RISC 8000");
        FamilyMap.put("147", "PA-RISC 7300LC");
        FamilyMap.put("148", "PA-RISC 7200");
        FamilyMap.put("149", "PA-RISC 7100LC");
        FamilyMap.put("15", "Celeron(TM)");
        FamilyMap.put("150", "PA-RISC 7100");
        FamilyMap.put("16", "Pentium(R) II Xeon(TM)");
        FamilyMap.put("160", "V30 Family");
        FamilyMap.put("17", "Pentium(R) III");
        FamilyMap.put("176", "Pentium(R) III Xeon(TM)");
        FamilyMap.put("177", "Pentium(R) III Processor with Intel(R) SpeedStep(TM) Technology");
        FamilyMap.put("178", "Pentium(R) 4");
        FamilyMap.put("179", "Intel(R) Xeon(TM)");
        FamilyMap.put("18", "M1 Family");
        FamilyMap.put("180", "AS400 Family");
        FamilyMap.put("181", "Intel(R) Xeon(TM) processor MP");
        FamilyMap.put("182", "AMD AthlonXP(TM) Family");
        FamilyMap.put("183", "AMD AthlonMP(TM) Family");
        FamilyMap.put("184", "Intel(R) Itanium(R) 2");
        FamilyMap.put("185", "Intel(R) Pentium(R) 4 processor with HT Technology");
        FamilyMap.put("19", "M2 Family");
        FamilyMap.put("190", "K7");
        FamilyMap.put("2", "Unknown");
        FamilyMap.put("200", "IBM390 Family");
        FamilyMap.put("201", "G4");
        FamilyMap.put("202", "G5");
        FamilyMap.put("24", "K5 Family");
        FamilyMap.put("25", "K6 Family");
        FamilyMap.put("250", "i860");
        FamilyMap.put("251", "i960");
        FamilyMap.put("26", "K6-2");
        FamilyMap.put("260", "SH-3");
        FamilyMap.put("261", "SH-4");
        FamilyMap.put("27", "K6-3");
        FamilyMap.put("28", "AMD Athlon(TM) Processor Family");
        FamilyMap.put("280", "ARM");
        FamilyMap.put("281", "StrongARM");
        FamilyMap.put("29", "AMD(R) Duron(TM) Processor");
        FamilyMap.put("3", "8086");
        FamilyMap.put("30", "AMD29000 Family");
        FamilyMap.put("300", "6x86");
        FamilyMap.put("301", "MediaGX");
        FamilyMap.put("302", "MII");
        FamilyMap.put("31", "K6-2+");
        FamilyMap.put("32", "Power PC Family");
        FamilyMap.put("320", "WinChip");
        FamilyMap.put("33", "Power PC 601");
        FamilyMap.put("34", "Power PC 603");
        FamilyMap.put("35", "Power PC 603+");
        FamilyMap.put("350", "DSP");
        FamilyMap.put("36", "Power PC 604");
        FamilyMap.put("37", "Power PC 620");
        FamilyMap.put("38", "Power PC X704");
        FamilyMap.put("39", "Power PC 750");
        FamilyMap.put("4", "80286");
        FamilyMap.put("48", "Alpha Family");
        FamilyMap.put("49", "Alpha 21064");
        FamilyMap.put("5", "80386");
        FamilyMap.put("50", "Alpha 21066");
        FamilyMap.put("500", "Video Processor");
        FamilyMap.put("51", "Alpha 21164");
        FamilyMap.put("52", "Alpha 21164PC");
        FamilyMap.put("53", "Alpha 21164a");
        FamilyMap.put("54", "Alpha 21264");
        FamilyMap.put("55", "Alpha 21364");
        FamilyMap.put("6", "80486");
        FamilyMap.put("64", "MIPS Family");
        FamilyMap.put("65", "MIPS R4000");
        FamilyMap.put("66", "MIPS R4200");
        FamilyMap.put("67", "MIPS R4400");
        FamilyMap.put("68", "MIPS R4600");
        FamilyMap.put("69", "MIPS R10000");
        FamilyMap.put("7", "8087");
        FamilyMap.put("8", "80287");
        FamilyMap.put("80", "SPARC Family");
        FamilyMap.put("81", "SuperSPARC");
        FamilyMap.put("82", "microSPARC II");
        FamilyMap.put("83", "microSPARC IIep");
        FamilyMap.put("84", "UltraSPARC");
        FamilyMap.put("85", "UltraSPARC II");
        FamilyMap.put("86", "UltraSPARC IIi");
        FamilyMap.put("87", "UltraSPARC III");
        FamilyMap.put("88", "UltraSPARC IIIi");
        FamilyMap.put("9", "80387");
        FamilyMap.put("96", "68040");
        FamilyMap.put("97", "68xxx Family");
        FamilyMap.put("98", "68000");
        FamilyMap.put("99", "68010");

        // Map entries for UpgradeMethod
        UpgradeMethodMap.put("1", "Other");
        // Keys "1" through "15" cover every UPGRADEMETHOD_ constant. Any code outside that set,
        // such as 0 or 16, makes setUpgradeMethod throw InvalidValueException.
        UpgradeMethodMap.put("10", "370 Pin Socket");
        UpgradeMethodMap.put("11", "Slot A");
        UpgradeMethodMap.put("12", "Slot M");
        UpgradeMethodMap.put("13", "Socket 423");
        UpgradeMethodMap.put("14", "Socket A (Socket 462)");
        UpgradeMethodMap.put("15", "Socket 478");
        UpgradeMethodMap.put("2", "Unknown");
        UpgradeMethodMap.put("3", "Daughter Board");
        UpgradeMethodMap.put("4", "ZIF Socket");
        UpgradeMethodMap.put("5", "Replacement/Piggy Back");
        UpgradeMethodMap.put("6", "None");
        UpgradeMethodMap.put("7", "LIF Socket");
        UpgradeMethodMap.put("8", "Slot 1");
        UpgradeMethodMap.put("9", "Slot 2");
    }
    
    /**
     * <P>Constructor method.</P>
     * @param  upcast [Delphi] 
     */
    public Processor (Delphi upcast) {
        // The CIM class name is fixed here. The protected constructor exists so a subclass can
        // pass its own CIM class name to the same initialisation.
        this("CIM_Processor", upcast);
    }
    
    /**
     * <P>Constructor method without a Delphi instance.</P>
     */
    public Processor () {
        // Passes a null Delphi, so the bean is created without one.
        this("CIM_Processor", null);
    }
    
    /**
     * <P>Constructor method.</P>
     * @param  className [String] 
     * @param  upcast [Delphi] 
     */
    protected Processor(String className, Delphi upcast) {
        // The superclass constructor runs first. The flag and version below are assigned after it,
        // so they replace whatever values it left. This class adds no key names of its own.
        super(className, upcast);
        
        // Set initialization complete flag
        keyNamesInitialized = true;
        
        // Set bean version
        m_BeanVersion = "0.49";
    }
    /**
     * <P>Property[AddressWidth]: Obtain the value of the "AddressWidth" 
     * attribute of the "Processor" object.</P>
     * <P> Specifies the number of address bits used to access the processor.
     * Example: 64 bits</P>
     * @return java.lang.Integer
     */
    public Integer getAddressWidth() {
        Integer propertyValue = (Integer)getProperty("AddressWidth");
        return propertyValue;
    }
    
    /**
     * <P>Property[AddressWidth]: Assign the value to the "AddressWidth" 
     * attribute of the "Processor" object.</P>
     * <P> Specifies the number of address bits used to access the processor.
     * Example: 64 bits</P>
     * @param  addressWidth [java.lang.Integer]
     * @exception DelphiException
     */
    public void setAddressWidth(Integer addressWidth) throws DelphiException {
        setProperty("AddressWidth", addressWidth);
    }
    
    /**
     * <P>Property[CPUStatus]: Obtain the value of the "CPUStatus" 
     * attribute of the "Processor" object.</P>
     * <P> Processor status. Valid codes are the keys of CPUStatusMap.</P>
     * @return java.lang.Integer
     */
    public Integer getCPUStatus() {
        Integer propertyValue = (Integer)getProperty("CPUStatus");
        return propertyValue;
    }
    
    /**
     * <P>Property[CPUStatus]: Obtain the line value for the "CPUStatus" 
     * attribute of the "Processor" object.</P>
     * <P> Returns the description of the current code from CPUStatusMap.</P>
     * @return java.lang.String
     */
    public String getCPUStatusValue() {
        // Call this only when CPUStatus is set: a null code makes toString throw
        // NullPointerException. A stored code that has no map entry yields null rather than a
        // description.
        String propertyLineValue = (String)CPUStatusMap.get(getCPUStatus().toString());
        return propertyLineValue;
    }
    
    /**
     * <P>Property[CPUStatus]: Assign the value to the "CPUStatus" 
     * attribute of the "Processor" object.</P>
     * <P> Processor status. A non-null value must be a key of CPUStatusMap.</P>
     * @param  cPUStatus [java.lang.Integer]
     * @exception DelphiException
     */
    public void setCPUStatus(Integer cPUStatus) throws DelphiException {
        // Null skips the check and is passed to setProperty unchanged. Any other value must match
        // a map key exactly as Integer.toString prints it. Validation happens before setProperty,
        // so a rejected code leaves the stored value untouched.
        if (cPUStatus != null && !CPUStatusMap.containsKey(cPUStatus.toString()))
            throw new InvalidValueException();
        setProperty("CPUStatus", cPUStatus);
    }
    
    /**
     * <P>Property[CurrentClockSpeed]: Obtain the value of the "CurrentClockSpeed" 
     * attribute of the "Processor" object.</P>
     * <P> Current processor speed.</P>
     * @return java.lang.Long
     */
    public Long getCurrentClockSpeed() {
        Long propertyValue = (Long)getProperty("CurrentClockSpeed");
        return propertyValue;
    }
    
    /**
     * <P>Property[CurrentClockSpeed]: Assign the value to the "CurrentClockSpeed" 
     * attribute of the "Processor" object.</P>
     * <P> Current processor speed.</P>
     * @param  currentClockSpeed [java.lang.Long]
     * @exception DelphiException
     */
    public void setCurrentClockSpeed(Long currentClockSpeed) throws DelphiException {
        setProperty("CurrentClockSpeed", currentClockSpeed);
    }
    
    /**
     * <P>Property[DataWidth]: Obtain the value of the "DataWidth" 
     * attribute of the "Processor" object.</P>
     * <P> Specifies the number of data bits processed by the processor.
     * Example: 64 bits</P>
     * @return java.lang.Integer
     */
    public Integer getDataWidth() {
        Integer propertyValue = (Integer)getProperty("DataWidth");
        return propertyValue;
    }
    
    /**
     * <P>Property[DataWidth]: Assign the value to the "DataWidth" 
     * attribute of the "Processor" object.</P>
     * <P> Specifies the number of data bits processed by the processor.
     * Example: 64 bits</P>
     * @param  dataWidth [java.lang.Integer]
     * @exception DelphiException
     */
    public void setDataWidth(Integer dataWidth) throws DelphiException {
        setProperty("DataWidth", dataWidth);
    }
    
    /**
     * <P>Property[ESMClassName]: Obtain the value of the "ESMClassName" 
     * attribute of the "Processor" object.</P>
     * @return java.lang.String
     */
    public String getESMClassName() {
        String propertyValue = (String)getProperty("ESMClassName");
        return propertyValue;
    }
    
    /**
     * <P>Property[ESMClassName]: Assign the value to the "ESMClassName" 
     * attribute of the "Processor" object.</P>
     * @param  eSMClassName [java.lang.String]
     * @exception DelphiException
     */
    public void setESMClassName(String eSMClassName) throws DelphiException {
        setProperty("ESMClassName", eSMClassName);
    }
    
    /**
     * <P>Property[ESMObjectPath]: Obtain the value of the "ESMObjectPath" 
     * attribute of the "Processor" object.</P>
     * @return java.lang.String
     */
    public String getESMObjectPath() {
        String propertyValue = (String)getProperty("ESMObjectPath");
        return propertyValue;
    }
    
    /**
     * <P>Property[ESMObjectPath]: Assign the value to the "ESMObjectPath" 
     * attribute of the "Processor" object.</P>
     * @param  eSMObjectPath [java.lang.String]
     * @exception DelphiException
     */
    public void setESMObjectPath(String eSMObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", eSMObjectPath);
    }
    
    /**
     * <P>Property[Family]: Obtain the value of the "Family" 
     * attribute of the "Processor" object.</P>
     * <P> Processor family type. 1 means Other (see OtherFamilyDescription),
     * 2 means Unknown. Valid codes are the keys of FamilyMap.</P>
     * @return java.lang.Integer
     */
    public Integer getFamily() {
        Integer propertyValue = (Integer)getProperty("Family");
        return propertyValue;
    }
    
    /**
     * <P>Property[Family]: Obtain the line value for the "Family" 
     * attribute of the "Processor" object.</P>
     * <P> Returns the description of the current code from FamilyMap.</P>
     * @return java.lang.String
     */
    public String getFamilyValue() {
        // Call this only when Family is set: a null code makes toString throw
        // NullPointerException. A code missing from FamilyMap yields null.
        String propertyLineValue = (String)FamilyMap.get(getFamily().toString());
        return propertyLineValue;
    }
    
    /**
     * <P>Property[Family]: Assign the value to the "Family" 
     * attribute of the "Processor" object.</P>
     * <P> Processor family type. A non-null value must be a key of
     * FamilyMap.</P>
     * @param  family [java.lang.Integer]
     * @exception DelphiException
     */
    public void setFamily(Integer family) throws DelphiException {
        // Null bypasses validation. For example, the Integer 300 passes because "300" is a key,
        // while 113 throws because "113" is not. The exception is raised before setProperty, so
        // the old value stays.
        if (family != null && !FamilyMap.containsKey(family.toString()))
            throw new InvalidValueException();
        setProperty("Family", family);
    }
    
    /**
     * <P>Property[LoadPercentage]: Obtain the value of the "LoadPercentage" 
     * attribute of the "Processor" object.</P>
     * <P> Processor percentage load.</P>
     * @return java.lang.Integer
     */
    public Integer getLoadPercentage() {
        Integer propertyValue = (Integer)getProperty("LoadPercentage");
        return propertyValue;
    }
    
    /**
     * <P>Property[LoadPercentage]: Assign the value to the "LoadPercentage" 
     * attribute of the "Processor" object.</P>
     * <P> Processor percentage load.</P>
     * @param  loadPercentage [java.lang.Integer]
     * @exception DelphiException
     */
    public void setLoadPercentage(Integer loadPercentage) throws DelphiException {
        setProperty("LoadPercentage", loadPercentage);
    }
    
    /**
     * <P>Property[MaxClockSpeed]: Obtain the value of the "MaxClockSpeed" 
     * attribute of the "Processor" object.</P>
     * <P> Maximum speed that this CPU can run.</P>
     * @return java.lang.Long
     */
    public Long getMaxClockSpeed() {
        Long propertyValue = (Long)getProperty("MaxClockSpeed");
        return propertyValue;
    }
    
    /**
     * <P>Property[MaxClockSpeed]: Assign the value to the "MaxClockSpeed" 
     * attribute of the "Processor" object.</P>
     * <P> Maximum speed that this CPU can run.</P>
     * @param  maxClockSpeed [java.lang.Long]
     * @exception DelphiException
     */
    public void setMaxClockSpeed(Long maxClockSpeed) throws DelphiException {
        setProperty("MaxClockSpeed", maxClockSpeed);
    }
    
    /**
     * <P>Property[OtherFamilyDescription]: Obtain the value of the "OtherFamilyDescription" 
     * attribute of the "Processor" object.</P>
     * <P> A string describing the processor's family type.</P>
     * @return java.lang.String
     */
    public String getOtherFamilyDescription() {
        String propertyValue = (String)getProperty("OtherFamilyDescription");
        return propertyValue;
    }
    
    /**
     * <P>Property[OtherFamilyDescription]: Assign the value to the "OtherFamilyDescription" 
     * attribute of the "Processor" object.</P>
     * <P> A string describing the processor's family type.</P>
     * @param  otherFamilyDescription [java.lang.String]
     * @exception DelphiException
     */
    public void setOtherFamilyDescription(String otherFamilyDescription) throws DelphiException {
        setProperty("OtherFamilyDescription", otherFamilyDescription);
    }
    
    /**
     * <P>Property[Role]: Obtain the value of the "Role" 
     * attribute of the "Processor" object.</P>
     * <P> Role of the Processor.</P>
     * @return java.lang.String
     */
    public String getRole() {
        String propertyValue = (String)getProperty("Role");
        return propertyValue;
    }
    
    /**
     * <P>Property[Role]: Assign the value to the "Role" 
     * attribute of the "Processor" object.</P>
     * <P> Role of the Processor.</P>
     * @param  role [java.lang.String]
     * @exception DelphiException
     */
    public void setRole(String role) throws DelphiException {
        setProperty("Role", role);
    }
    
    /**
     * <P>Property[Stepping]: Obtain the value of the "Stepping" 
     * attribute of the "Processor" object.</P>
     * <P> Revision level of the CPU.</P>
     * @return java.lang.String
     */
    public String getStepping() {
        String propertyValue = (String)getProperty("Stepping");
        return propertyValue;
    }
    
    /**
     * <P>Property[Stepping]: Assign the value to the "Stepping" 
     * attribute of the "Processor" object.</P>
     * <P> Revision level of the CPU.</P>
     * @param  stepping [java.lang.String]
     * @exception DelphiException
     */
    public void setStepping(String stepping) throws DelphiException {
        setProperty("Stepping", stepping);
    }
    
    /**
     * <P>Property[UniqueID]: Obtain the value of the "UniqueID" 
     * attribute of the "Processor" object.</P>
     * <P> UniqueID is a free-form string used to identify the processor.</P>
     * @return java.lang.String
     */
    public String getUniqueID() {
        String propertyValue = (String)getProperty("UniqueID");
        return propertyValue;
    }
    
    /**
     * <P>Property[UniqueID]: Assign the value to the "UniqueID" 
     * attribute of the "Processor" object.</P>
     * <P> UniqueID is a free-form string used to identify the processor.</P>
     * @param  uniqueID [java.lang.String]
     * @exception DelphiException
     */
    public void setUniqueID(String uniqueID) throws DelphiException {
        setProperty("UniqueID", uniqueID);
    }
    
    /**
     * <P>Property[UpdateTime]: Obtain the value of the "UpdateTime" 
     * attribute of the "Processor" object.</P>
     * <P> UpdateTime is the Date and Time this object was last updated.</P>
     * @return java.util.Date
     */
    public java.util.Date getUpdateTime() {
        java.util.Date propertyValue = (java.util.Date)getProperty("UpdateTime");
        return propertyValue;
    }
    
    /**
     * <P>Property[UpdateTime]: Assign the value to the "UpdateTime" 
     * attribute of the "Processor" object.</P>
     * <P> UpdateTime is the Date and Time this object was last updated.</P>
     * @param  updateTime [java.util.Date]
     * @exception DelphiException
     */
    public void setUpdateTime(java.util.Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }
    
    /**
     * <P>Property[UpgradeMethod]: Obtain the value of the "UpgradeMethod" 
     * attribute of the "Processor" object.</P>
     * <P> Processor upgrade method. Valid codes are the keys of
     * UpgradeMethodMap.</P>
     * @return java.lang.Integer
     */
    public Integer getUpgradeMethod() {
        Integer propertyValue = (Integer)getProperty("UpgradeMethod");
        return propertyValue;
    }
    
    /**
     * <P>Property[UpgradeMethod]: Obtain the line value for the "UpgradeMethod" 
     * attribute of the "Processor" object.</P>
     * <P> Returns the description of the current code from
     * UpgradeMethodMap.</P>
     * @return java.lang.String
     */
    public String getUpgradeMethodValue() {
        // Call this only when UpgradeMethod is set: a null code makes toString throw
        // NullPointerException. A code missing from UpgradeMethodMap yields null.
        String propertyLineValue = (String)UpgradeMethodMap.get(getUpgradeMethod().toString());
        return propertyLineValue;
    }
    
    /**
     * <P>Property[UpgradeMethod]: Assign the value to the "UpgradeMethod" 
     * attribute of the "Processor" object.</P>
     * <P> Processor upgrade method. A non-null value must be a key of
     * UpgradeMethodMap.</P>
     * @param  upgradeMethod [java.lang.Integer]
     * @exception DelphiException
     */
    public void setUpgradeMethod(Integer upgradeMethod) throws DelphiException {
        // Null is stored without a check. Any other value must be one of the keys "1" to "15", or
        // InvalidValueException is thrown before anything is stored.
        if (upgradeMethod != null && !UpgradeMethodMap.containsKey(upgradeMethod.toString()))
            throw new InvalidValueException();
        setProperty("UpgradeMethod", upgradeMethod);
    }    
}

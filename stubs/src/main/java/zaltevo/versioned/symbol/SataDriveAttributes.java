/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SataDriveAttributes implements XDRType {
    private ScsiToAtaTranslatorData translatorData;
    public ScsiToAtaTranslatorData getTranslatorData() { return translatorData; }
    public void setTranslatorData(ScsiToAtaTranslatorData translatorData) { this.translatorData = translatorData; }
}

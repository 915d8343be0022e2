/*
 * Decodes a licensing confirmation signal that carries capacity keys into an array of
 * LicenseCapacityData. The constructor tags the signal with the LIC9 capacity confirmation number,
 * and initReceive must run on the received signal before the getters return anything but null or
 * zero. initReceive reads a more-keys flag and a key count, then one fixed-width record per key,
 * turning flag words into display text. Nothing is ever written, as initSend is empty.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.MaoFroFormatConvert;
import se.elnolia.cello.productinventory.LicenseCapacityData;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * For details check LicensingIF services doc.
 * Uses signal number OSA_LIC9_CAPACITY_KEY_LIST_CFM.
 */
public class OsaLic5CapacityKeyListCfm extends UnlinkedSignal {
    
    /**
     * Resolves to OSA_LIC9_KEY_LIST_REQ + 2, and the constructor and getSignalNumber both use this
     * value.
     */
    private static int SIGNO = LicensingSigNo.OSA_LIC9_CAPACITY_KEY_LIST_CFM;
    
    private LicenseCapacityData[] licData;
    
    private int nrOfKey;
    
    private int moreKeysAvail;
    
    /**
     * Return the signal number of the signal.
     * 
     * @return The signal number.
     */
    public int getSignalNumber() {
        return SIGNO;
    }

    /**
     * The OsaLic5CapacityKeyListCfm constructor.
     */
    public OsaLic5CapacityKeyListCfm() {
        super(SIGNO);
    }

    /**
     * The OsaLic5CapacityKeyListCfm get method.
     * 
     * @return int number of keys in the signal
     */
    public int getNrOfKeys() {
        return nrOfKey;
    }
    
    /**
     * The OsaLic5CapacityKeyListCfm get method.
     * 
     * @return int more keys available flag
     */
    public int getMoreKeysAvail() {
        return moreKeysAvail;
    }

    /**
     * The OsaLic5CapacityKeyListCfm get method.
     * 
     * @return LicenseCapacityData[] the capacity keys
     */
    public LicenseCapacityData[] getCapacityKeyList() {
        return licData;
    }

    /**
     * The OsaLic5CapacityKeyListCfm receive method.
     */
    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // Fields are read strictly in wire order, so the flag must come before the count.
            moreKeysAvail = (int) in.readU32();
            nrOfKey = (int) in.readU32();
            // A count of zero gives an empty array and skips the loop.
            licData = new LicenseCapacityData[nrOfKey];
            for (int i = 0; i < nrOfKey; i++) {
                // Each text field takes its full maximum width (24, 251, 9, 9 bytes) whatever its
                // content, so the five 32-bit words that follow stay aligned.
                String keyId = MaoFroFormatConvert.intArray2String(in
                    .readU8Array(LicensingConst.LIC_MAX_KEY_ID_LENGTH));
                String description = MaoFroFormatConvert.intArray2String(in
                    .readU8Array(LicensingConst.LIC5_MAX_DESCRIPTION_LENGTH));
                String startDate = MaoFroFormatConvert.intArray2String(in
                    .readU8Array(LicensingConst.LIC_MAX_DATE_LENGHT));
                String endDate = MaoFroFormatConvert.intArray2String(in
                    .readU8Array(LicensingConst.LIC_MAX_DATE_LENGHT));
                int keyExpiry = (int) in.readU32();
                int noCapacityLimit = (int) in.readU32();
                // Read as signed so that -1 survives as "-1" for the check in the no-limit branch.
                String capacity = new Integer(in.readS32()).toString();
                
                int noHardLimit = (int) in.readU32();
                String hardLimit = new Integer((int) in.readU32()).toString();
                
                if (keyExpiry == 1) {
                	endDate = "";
                }
                if (noHardLimit == 1) {
                	hardLimit = "No Hard Limit";
                }
                // With the no-limit flag at 1, a capacity of -1 becomes "Non Contractually
                // Limited" and any other value "No Capacity Limit". With the flag at 0, the number
                // text such as "500" is kept.
                if (noCapacityLimit == 1) {
                	if(capacity.equals("-1")){
                		capacity = "Non Contractually Limited";
                	}else{
                		capacity = "No Capacity Limit";
                	}
                }
                licData[i] = new LicenseCapacityData(keyId, description, startDate, endDate, capacity, hardLimit);
            }

        } catch (IOException e) {
            // The array stays allocated, so entries after the failing record remain null.
            MessageLog.traceError(this.getClass(),
                "Receive failed for OsaLic5CapacityKeyListCfm", e);
        }

    }

    /**
     * The OsaLic5CapacityKeyListCfm send method.
     */
    public void initSend() {
        // out signal not used 
    }

}

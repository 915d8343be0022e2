package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.MaoFroFormatConvert;
import se.elnolia.cello.productinventory.LicenseFeatureData;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * For details check LicensingIF services doc.
 * Uses signal number OSA_LIC9_FEATURE_KEY_LIST_CFM.
 */
public class OsaLic5FeatureKeyListCfm extends UnlinkedSignal {
    
    private static int SIGNO = LicensingSigNo.OSA_LIC9_FEATURE_KEY_LIST_CFM;
    
    private LicenseFeatureData[] licData;
    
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
     * The OsaLic5FeatureKeyListCfm constructor.
     */
    public OsaLic5FeatureKeyListCfm() {
        super(SIGNO);
    }

    /**
     * The OsaLic5FeatureKeyListCfm get method.
     * 
     * @return int number of keys in the signal
     */
    public int getNrOfKeys() {
        return nrOfKey;
    }
    
    /**
     * The OsaLic5FeatureKeyListCfm get method.
     * 
     * @return int more keys available flag
     */
    public int getMoreKeysAvail() {
        return moreKeysAvail;
    }

    /**
     * The OsaLic5FeatureKeyListCfm get method.
     * 
     * @return LicenseFeatureData[] the feature keys
     */
    public LicenseFeatureData[] getFeatureKeyList() {
        return licData;
    }

    /**
     * The OsaLic5FeatureKeyListCfm receive method.
     */
    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            moreKeysAvail = (int) in.readU32();
            nrOfKey = (int) in.readU32();
            licData = new LicenseFeatureData[nrOfKey];
            for (int i = 0; i < nrOfKey; i++) {
                String keyId = MaoFroFormatConvert.intArray2String(in
                    .readU8Array(LicensingConst.LIC_MAX_KEY_ID_LENGTH));
                String description = MaoFroFormatConvert.intArray2String(in
                    .readU8Array(LicensingConst.LIC5_MAX_DESCRIPTION_LENGTH));
                String startDate = MaoFroFormatConvert.intArray2String(in
                    .readU8Array(LicensingConst.LIC_MAX_DATE_LENGHT));
                String endDate = MaoFroFormatConvert.intArray2String(in
                    .readU8Array(LicensingConst.LIC_MAX_DATE_LENGHT));
                int keyExpiry = (int) in.readU32();            
                
                if (keyExpiry == 1) {
                	endDate = "";
                }
                licData[i] = new LicenseFeatureData(keyId, description, startDate, endDate);
            }

        } catch (IOException e) {
            MessageLog.traceError(this.getClass(),
                "Receive failed for OsaLic5FeatureKeyListCfm", e);
        }

    }

    /**
     * The OsaLic5FeatureKeyListCfm send method.
     */
    public void initSend() {
        // out signal not used 
    }

}

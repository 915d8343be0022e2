/*
 * Works like the other bundles here, mapping keys to fixed strings through ListResourceBundle,
 * with a CM group of six numbered entries after the VCM and DH entries.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_etip_bh_pgm extends ListResourceBundle {

    /**
     * All values are strings, so a caller that needs a number must parse it; getString on a key
     * not listed here throws MissingResourceException.
     */
    static final Object[][] CONTENTS = {
        {"serviceName", "IPCP_ETIP_BH_PGM_SERVICE_NAME"},
        {"pvFirstWanted", "R2A"},
        {"pvSecondWanted", "R2A"},
        {"pvThirdWanted", "R2A"},

        //VCM
        {"froType", "A08"},

        //DH
        {"bhFroId", "20"},

        //CM

        {"productNumber", "21"},
        {"productRevision", "22"}, 
        {"loadClass", "23"},
        {"loaderType", "24"}, 
        {"loadModuleFilePath", "25"}, 
        {"startState", "26"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}

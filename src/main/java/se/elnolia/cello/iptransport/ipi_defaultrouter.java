/*
 * Resolves a shortened type name to "DefaultRouter" and supplies, through ListResourceBundle, its
 * service details, one PM code (0) and the userLabel CM code.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipi_defaultrouter extends ListResourceBundle {

    public static String getExtendedMoType(String moType) {
        // Accepts only case-sensitive prefixes of "DefaultRouter", such as "Default"; any other
        // value throws RuntimeException that names the rejected value.
        if ("DefaultRouter".startsWith(moType)) {
            return "DefaultRouter";
        } else {
            throw new RuntimeException("Proxy ipi_defaultrouter does not support mo type=" + moType);
        }
    }
    
    static final Object[][] CONTENTS = {
        {"serviceName", "IPI_DEFAULTROUTER_PM_SERVICE"},
        {"pvFirstWanted", "R1A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},

        //VCM
        {"froType", "10E06"},
        {"moType", "DefaultRouter"},
        
        //PM
        {"pmNoOfFailedPingsDefaultRouter", "0"},

        //CM
        {"userLabel", "10000"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}

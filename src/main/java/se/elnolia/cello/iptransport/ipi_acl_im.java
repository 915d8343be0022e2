/*
 * Fixed ListResourceBundle table for an access-list service, mapping the service name, wanted
 * versions, a FRO type and fourteen numbered codes, 21 to 35, for the list and its entry fields.
 * Two int constants sit outside the table.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipi_acl_im extends ListResourceBundle {

    static final Object[][] CONTENTS = {
        {"serviceName", "IPI_ACLMI_SERVICE_NAME"},
        {"pvFirstWanted", "R2A"},
        {"pvSecondWanted", "R2A"},
        {"pvThirdWanted", "R2A"},
        {"froType", "E01"},

        //VCM
        {"aclEntries", "21"},

        //DH
        {"aclEntry", "22"},
        {"aclAction","23"},
        {"icmpType","24"},
        {"localIpAddress","25"},
        {"localIpAddressMask","26"},
        {"localPort","27"},
        {"localPortFiltering","28"},
        {"protocol","29"},
        {"remoteIpAddress","30"},
        {"remoteIpAddressMask","31"},
        {"remotePort","32"},
        {"remotePortFiltering","33"},
        {"aclIndex","34"},
        {"bypassNdpAndMld","35"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
    
    /**
     * These are plain int fields, not bundle entries, so they are read as constants and cannot be
     * found through getString.
     */
    public static final int ACL_ADD_ENTRY = 101;
    public static final int ACL_REMOVE_ENTRY = 102;

}

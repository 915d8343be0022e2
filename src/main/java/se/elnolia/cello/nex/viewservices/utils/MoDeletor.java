package se.elnolia.cello.nex.viewservices.utils;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;

/**
 * Deletes a list of MOs, with their children, through the node's CM service.
 */
public class MoDeletor {

    private final CmService myCmService;
    private final String[] myLdns;

    /**
     * @param ldns The LDNs of the MOs, separated by ";".
     */
    public MoDeletor(NodeServices nodeServices, String ldns) {
        myCmService = nodeServices.getNode().getCmService();
        myLdns = ldns.split(";");
    }

    /**
     * Checks that every MO exists.
     * 
     * @throws MoDeleteException for the first MO that does not.
     */
    public void preConditionCheck() throws MoDeleteException {
        for (String ldn : myLdns) {
            if (!myCmService.getMo(ldn.trim()).exists()) {
                throw new MoDeleteException("The MO does not exist", ldn.trim());
            }
        }
    }

    /**
     * @return The MOs that a deletion removes, each with its children indented below it, one a line.
     */
    public String getDeletedMosList() {
        StringBuilder list = new StringBuilder();
        for (String ldn : myLdns) {
            Mo mo = myCmService.getMo(ldn.trim());
            list.append(mo.getLdn()).append("\n");
            for (Mo child : mo.getChildren(null, "", -1, null)) {
                list.append("    ").append(child.getLdn()).append("\n");
            }
        }
        return list.toString();
    }

    /**
     * Deletes the MOs; an MO already deleted with its parent is passed over.
     */
    public void delete() {
        for (String ldn : myLdns) {
            Mo mo = myCmService.getMo(ldn.trim());
            if (mo.exists()) {
                mo.delete();
            }
        }
    }
}

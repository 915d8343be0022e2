// Stand-in for the element manager's node services (outside code): the NEAL node with its CM service, and a MIM
// made of the classes and attributes of the MOs in the CM service's tree.
package se.elnolia.cello.emt.nodeservices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;

public class NodeServices {

    private final Node node;

    public NodeServices(CmService cmService) {
        node = new Node(cmService);
    }

    public Node getNode() {
        return node;
    }

    public MimModel getMimModel() {
        Mo root = node.getCmService().getMo("ManagedElement=1");
        List<Mo> mos = new ArrayList<Mo>(Arrays.asList(root.getChildren(null, "", -1, null)));
        mos.add(root);
        Map<String, Set<String>> classes = new TreeMap<String, Set<String>>();
        for (Mo mo : mos) {
            String rdn = mo.getLdn().substring(mo.getLdn().lastIndexOf(',') + 1);
            classes.computeIfAbsent(rdn.substring(0, rdn.indexOf('=')), k -> new TreeSet<String>())
                    .addAll(mo.getAttributes().keySet());
        }
        return new MimModel(classes);
    }

    /** The node as NEAL gives it. */
    public static class Node {

        private final CmService cmService;

        Node(CmService cmService) {
            this.cmService = cmService;
        }

        public CmService getCmService() {
            return cmService;
        }
    }
}

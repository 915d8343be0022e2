// Stand-in for the element manager's view list model (outside code): one view jar file of the node's view list.
package se.elnolia.cello.nex.viewservices.viewlist.model;

public class ViewLoadModuleData {

    public final String filePathOnNode;
    public final String productName;
    public final String productNumber;
    public final String productRevision;

    public ViewLoadModuleData(String filePathOnNode, String productName, String productNumber,
            String productRevision) {
        this.filePathOnNode = filePathOnNode;
        this.productName = productName;
        this.productNumber = productNumber;
        this.productRevision = productRevision;
    }
}

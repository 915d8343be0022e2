// Stand-in for the upgrade engine's (AUE framework's) reader of a managed area's revision in the old
// database (outside code): the MaRevision MoData record named by the product number
// ("MaRevision=CXC1723333", string attribute "revision"); the default revision when there is none.
package se.elnolia.cello.aueframework.common;

import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.aueframework.converter.WriteableConverterContext;
import se.elnolia.cello.moframework.StringAttribute;

public class MaDatabaseRevisionReader {

    /** The MO class of the records holding managed-area revisions. */
    public static final String MA_REVISION_TYPE = "MaRevision";

    public static final String REVISION_ATTRIBUTE = "revision";

    private final WriteableConverterContext context;

    private final ProductNumber productNumber;

    private final String defaultRevision;

    public MaDatabaseRevisionReader(WriteableConverterContext context, ProductNumber productNumber, String defaultRevision) {
        this.context = context;
        this.productNumber = productNumber;
        this.defaultRevision = defaultRevision;
    }

    public String getRevision() throws AueException {
        for (MoDataWrapper data : context.getMoDataAccessor().getByType(MA_REVISION_TYPE)) {
            if (data.getLocalDistinguishedName().equals(MA_REVISION_TYPE + "=" + productNumber)) {
                return ((StringAttribute) data.getAttribute(REVISION_ATTRIBUTE)).getValue(null);
            }
        }
        return defaultRevision;
    }
}

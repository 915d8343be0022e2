// Stand-in for the upgrade engine's (AUE framework's) MoData wrapper (outside code): one MoData record
// of the collected old database (LDN, MO class, MO-data revision, attributes) as converters change it.
package se.elnolia.cello.aueframework.converter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

public class MoDataWrapper {

    private final String ldn;

    private final ConverterContext context;

    private final Map<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();

    private int revision;

    /** A record of the collected data; one made by a converter joins it when its transaction commits. */
    MoDataWrapper(String ldn, int revision, ConverterContext context) {
        this.ldn = ldn;
        this.revision = revision;
        this.context = context;
    }

    public String getLocalDistinguishedName() {
        return ldn;
    }

    /** The MO class: the type of the last RDN. */
    public String getType() {
        String rdn = ldn.substring(ldn.lastIndexOf(',') + 1);
        return rdn.substring(0, rdn.indexOf('='));
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public void registerPersistentAttr(Attribute attribute) {
        attributes.put(attribute.getName(), attribute);
    }

    public Attribute getAttribute(String name) {
        return attributes.get(name);
    }

    public List<Attribute> getAttributes() {
        return new ArrayList<Attribute>(attributes.values());
    }

    public Attribute removeAttribute(String name) {
        return attributes.remove(name);
    }

    /** Gives the attribute another name and notification flag, keeping its value. */
    public void replaceAttribute(String name, String newName, boolean notify) throws AueException {
        Attribute old = attributes.remove(name);
        Attribute copy;
        if (old instanceof StringAttribute) {
            copy = new StringAttribute(newName, notify, ((StringAttribute) old).getValue(null));
        } else if (old instanceof IntegerAttribute) {
            copy = new IntegerAttribute(newName, notify, ((IntegerAttribute) old).getValue(null));
        } else if (old instanceof BooleanAttribute) {
            copy = new BooleanAttribute(newName, notify, ((BooleanAttribute) old).getValue(null));
        } else if (old instanceof ReferenceAttribute) {
            copy = new ReferenceAttribute(newName, notify, ((ReferenceAttribute) old).getValue(null));
        } else if (old instanceof SequenceAttribute) {
            copy = new SequenceAttribute(newName, notify);
            ((SequenceAttribute) copy).setValue(((SequenceAttribute) old).getValue(null));
        } else {
            throw new AueException(ldn + " has no attribute " + name + " to convert");
        }
        registerPersistentAttr(copy);
    }

    /** With WRITE_ACCESS, a record made by a converter joins the collected data when the transaction commits. */
    public void handleTransaction(Coordinator coordinator, int access) throws AueException {
        if (access != MoData.WRITE_ACCESS || context.records.contains(this)) {
            return;
        }
        try {
            coordinator.registerResource(new Resource() {
                public boolean prepare() {
                    return true;
                }

                public void commit() {
                    context.records.add(MoDataWrapper.this);
                    context.log("  " + ldn + " created at revision " + revision);
                }

                public void rollback() {
                }
            });
        } catch (InactiveTransactionException e) {
            throw new AueException("No transaction for " + ldn, e);
        }
    }
}

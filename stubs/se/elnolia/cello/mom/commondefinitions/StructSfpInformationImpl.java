// Stand-in for the node's common MOM definitions (outside code): the SfpInformation struct made from the
// FRO's struct parameter (element names without the "sfpInformation_" prefix, integers and strings as sent).
package se.elnolia.cello.mom.commondefinitions;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public class StructSfpInformationImpl {

    public static Struct toStruct(StructParameter structParameter) {
        String[] names = new String[structParameter.size()];
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            Parameter element = structParameter.get(i);
            names[i] = element.getName().substring(structParameter.getName().length() + 1);
            values[i] = element instanceof SignedIntParameter ? (Object) ((SignedIntParameter) element).getValue()
                    : element instanceof StringParameter ? ((StringParameter) element).getValue()
                    : element.getValueAsString();
        }
        return new StructImpl(names, values);
    }
}

// The start's `upgrade MOPPLET FILE` command, a stand-in for the node's upgrade engine (outside code):
// hands the data converter mopplet (class name) a WriteableConverterContext holding the old database's
// collected data read from FILE, runs the UpgradeHandler that the mopplet returns, and prints the steps
// run, what they changed, and then every record after the conversion.
//
// FILE, one item a line (blank lines and lines starting with # are skipped):
//   package PRODUCTNUMBER REVISION     the new upgrade package holds the mopplet's managed area at that
//                                      product number and revision (e.g. package CXC1723333 "CPP14 NTP")
//   data NAME VALUE                    a value of the old database that is not MoData (data NTP1 "10.0.0.1")
//   mo LDN REVISION [NAME=VALUE ...]   a MoData record (MO class: the last RDN's type) at that MO-data
//                                      revision; NAME*=VALUE for an attribute whose changes are notified
// The managed area's stored revision is the record MaRevision=PRODUCTNUMBER with revision="...", as
// MaRevisionWriter stores it; with none the conversion starts from the mopplet's default revision.
// Values as the start's (12, true, "text", [a,b], the LDN of an existing MO); null is a reference to no MO.
// The records printed are `mo` lines again, so that they can be converted once more.
package se.elnolia.cello.node;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.elnolia.cello.aueframework.common.MaPackageRevisionReader;
import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.DataConverterMopplet;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.aueframework.converter.WriteableConverterContext;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;

public class UpgradeCommand implements Command {

    /** A word of a line: quoted strings and bracketed sequences kept together. */
    static final Pattern WORD = Pattern.compile("([^\\s\"\\[]|\"[^\"]*\"|\\[[^\\]]*\\])+");

    public String run(Node node, Coordinator coordinator, String[] args) throws Exception {
        DataConverterMopplet mopplet = (DataConverterMopplet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        WriteableConverterContext context = new WriteableConverterContext();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            List<String> words = words(line);
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            if (words.get(0).equals("package")) {
                MaPackageRevisionReader.install(args[0], new ProductNumber(words.get(1)), (String) node.parseValue(words.get(2)));
            } else if (words.get(0).equals("data")) {
                context.putData(attribute(words.get(1), false, node.parseValue(words.get(2))));
            } else if (words.get(0).equals("mo")) {
                MoDataWrapper data = context.addMoData(words.get(1), Integer.parseInt(words.get(2)));
                for (String word : words.subList(3, words.size())) {
                    String name = word.substring(0, word.indexOf('='));
                    Object value = node.parseValue(word.substring(name.length() + 1));
                    data.registerPersistentAttr(attribute(name.replace("*", ""), name.endsWith("*"), value));
                }
            } else {
                throw new IllegalArgumentException("Unknown line in " + args[1] + ": " + line);
            }
        }
        mopplet.getUpgradeHandler(context).upgrade(context);
        StringBuilder output = new StringBuilder(String.join("\n", context.getLog()));
        for (MoDataWrapper data : context.getRecords()) {
            output.append(output.length() > 0 ? "\n" : "").append("mo ").append(data.getLocalDistinguishedName())
                    .append(' ').append(data.getRevision());
            for (Attribute attribute : data.getAttributes()) {
                output.append(' ').append(attribute.getName()).append(attribute.isNotify() ? "*=" : "=").append(text(attribute));
            }
        }
        return output.toString();
    }

    static List<String> words(String line) {
        List<String> words = new ArrayList<String>();
        for (Matcher matcher = WORD.matcher(line); matcher.find();) {
            words.add(matcher.group());
        }
        return words;
    }

    private static Attribute attribute(String name, boolean notify, Object value) {
        if (value instanceof Integer) {
            return new IntegerAttribute(name, notify, (Integer) value);
        } else if (value instanceof Boolean) {
            return new BooleanAttribute(name, notify, (Boolean) value);
        } else if (value instanceof ManagedObject || "null".equals(value)) {
            return new ReferenceAttribute(name, notify, value instanceof ManagedObject ? (ManagedObject) value : null);
        } else if (value instanceof Object[]) {
            SequenceAttribute sequence = new SequenceAttribute(name, notify);
            for (Object element : (Object[]) value) {
                sequence.addElement(attribute(name, false, element));
            }
            return sequence;
        }
        return new StringAttribute(name, notify, (String) value);
    }

    private static String text(Attribute attribute) {
        if (attribute instanceof StringAttribute) {
            return "\"" + ((StringAttribute) attribute).getValue(null) + "\"";
        } else if (attribute instanceof ReferenceAttribute) {
            ManagedObject mo = ((ReferenceAttribute) attribute).getValue(null);
            return mo == null ? "null" : mo.getLocalDistinguishedName();
        } else if (attribute instanceof SequenceAttribute) {
            List<String> elements = new ArrayList<String>();
            for (Attribute element : ((SequenceAttribute) attribute).getValue(null)) {
                elements.add(text(element));
            }
            return "[" + String.join(",", elements) + "]";
        }
        return attribute.toString().substring(attribute.getName().length() + 1);
    }
}

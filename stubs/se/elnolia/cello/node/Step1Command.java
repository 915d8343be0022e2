// The start's `step1 ACTION FILE` command, a stand-in for the RBS upgrade framework's step-1 engine
// (outside code): reads the upgrade tables from FILE, runs the action's convert with them as the
// context's CURRENT_TABLE_HANDLER, and prints each table that the action changed (or that none changed).
// ACTION is a class name, or a simple name in se.elnolia.crbs.supsys.omf.aue.step1.actions.
//
// FILE, one item a line (blank lines and lines starting with # are skipped):
//   table MOTYPE                a table of that MO type; the rows that follow are its records
//   row NAME=VALUE ...          a record; values are strings ("..." for one with spaces), e.g.
//                               row ldn="ManagedElement=1,Equipment=1,EcBus=1" froId=3
package se.elnolia.cello.node;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.crbs.omf.aue.step1.actions.AbstractConversionAction;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableData;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableHandler;
import se.elnolia.cello.transaction.Coordinator;

public class Step1Command implements Command {

    public String run(Node node, Coordinator coordinator, String[] args) throws Exception {
        String name = args[0].contains(".") ? args[0] : "se.elnolia.crbs.supsys.omf.aue.step1.actions." + args[0];
        AbstractConversionAction action = (AbstractConversionAction) Class.forName(name).getDeclaredConstructor().newInstance();
        TableHandler tables = new TableHandler();
        TableData table = null;
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            List<String> words = UpgradeCommand.words(line);
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            if (words.get(0).equals("table")) {
                table = tables.createTableData(words.get(1));
            } else if (words.get(0).equals("row") && table != null) {
                Map<String, String> record = new LinkedHashMap<String, String>();
                for (String word : words.subList(1, words.size())) {
                    String value = word.substring(word.indexOf('=') + 1);
                    record.put(word.substring(0, word.indexOf('=')), value.startsWith("\"") ? value.substring(1, value.length() - 1) : value);
                }
                table.addRecord(record);
            } else {
                throw new IllegalArgumentException("Unknown line in " + args[1] + ": " + line);
            }
        }
        List<String> before = new ArrayList<String>();
        for (TableData data : tables.getTables()) {
            before.add(data.toString());
        }
        CollectorContext context = new CollectorContext();
        context.setAttribute("CURRENT_TABLE_HANDLER", tables);
        action.convert(context);
        StringBuilder output = new StringBuilder();
        int i = 0;
        for (TableData data : tables.getTables()) {
            if (!before.get(i++).equals(data.toString())) {
                output.append(output.length() > 0 ? "\n" : "").append(data);
            }
        }
        return output.length() > 0 ? output.toString() : "no table changed";
    }
}

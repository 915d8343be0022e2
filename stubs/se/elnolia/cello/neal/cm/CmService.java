// Stand-in for NEAL's CM service (outside code): the node's MO tree, read from a text file with one MO a line,
// "LDN [attribute=value ...]" ("#" starts a comment line); MOs are searched and deleted in memory.
package se.elnolia.cello.neal.cm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class CmService {

    /** The attributes of each MO, by LDN, parents before children. */
    final Map<String, Map<String, String>> mos = new LinkedHashMap<String, Map<String, String>>();

    public CmService(File moTree) throws IOException {
        for (String line : Files.readAllLines(moTree.toPath())) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            Map<String, String> attributes = new LinkedHashMap<String, String>();
            for (int i = 1; i < words.length; i++) {
                int eq = words[i].indexOf('=');
                attributes.put(words[i].substring(0, eq), words[i].substring(eq + 1));
            }
            mos.put(words[0], attributes);
        }
    }

    /**
     * @return The MO of the LDN; it need not exist.
     */
    public Mo getMo(String ldn) {
        return new Mo(this, ldn);
    }
}

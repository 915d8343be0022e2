package se.elnolia.cello.nex.viewservices.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MomClass;

/**
 * Finds MO classes from LDNs and from regular expressions over the classes of the MIM.
 */
public final class MoClassResolver {

    private static final String REGEXP_CHARACTERS = ".*+?[]()|^$\\{}";

    private MoClassResolver() {
    }

    /**
     * @return The class of the last RDN of an LDN, or "" if it has none.
     */
    public static String resolveMoClassFromLdn(String ldn) {
        String rdn = ldn.substring(ldn.lastIndexOf(',') + 1);
        int end = rdn.indexOf('=');
        return end > 0 ? rdn.substring(0, end).trim() : "";
    }

    /**
     * @return true if the MO class given in a view is a regular expression rather than a class name.
     */
    public static boolean isRegExp(String moClassExpression) {
        for (char c : moClassExpression.toCharArray()) {
            if (REGEXP_CHARACTERS.indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return The names of the MIM's classes that the whole regular expression matches.
     */
    public static ArrayList<String> resolveMoClass(MimModel mim, String regexp) {
        Pattern pattern = Pattern.compile(regexp);
        ArrayList<String> classes = new ArrayList<String>();
        Iterator<?> classIter = mim.getClasses();
        while (classIter.hasNext()) {
            String name = ((MomClass) classIter.next()).getName();
            if (pattern.matcher(name).matches()) {
                classes.add(name);
            }
        }
        return classes;
    }
}

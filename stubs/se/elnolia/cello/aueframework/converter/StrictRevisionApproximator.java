// Stand-in for the upgrade engine's (AUE framework's) strict revision approximator (outside code):
// a revision is taken only if the conversion graph holds exactly that revision.
package se.elnolia.cello.aueframework.converter;

import java.util.Set;

import se.elnolia.cello.aueframework.common.AueException;

public class StrictRevisionApproximator {

    public String approximate(String revision, Set<String> knownRevisions) throws AueException {
        if (!knownRevisions.contains(revision)) {
            throw new AueException("Revision " + revision + " is not in the conversion graph " + knownRevisions);
        }
        return revision;
    }
}

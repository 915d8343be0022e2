// Stand-in for the upgrade engine's (AUE framework's) conversion graph (outside code): the revisions
// joined by conversion steps, and the chain of steps from one revision to another.
package se.elnolia.cello.aueframework.converter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.aueframework.common.AueException;

public class ConversionGraph {

    private final ConversionStep[] steps;

    private final StrictRevisionApproximator approximator;

    public ConversionGraph(ConversionStep[] steps, StrictRevisionApproximator approximator) {
        this.steps = steps;
        this.approximator = approximator;
    }

    /** The steps, in order, that lead from one revision to another (breadth first, so the shortest). */
    public List<ConversionStep> getPath(String fromRevision, String toRevision) throws AueException {
        Set<String> revisions = new LinkedHashSet<String>();
        for (ConversionStep step : steps) {
            revisions.add(step.getFromRevision());
            revisions.add(step.getToRevision());
        }
        String from = approximator.approximate(fromRevision, revisions);
        String to = approximator.approximate(toRevision, revisions);
        Map<String, ConversionStep> reachedBy = new HashMap<String, ConversionStep>();
        ArrayDeque<String> queue = new ArrayDeque<String>();
        reachedBy.put(from, null);
        queue.add(from);
        while (!queue.isEmpty() && !reachedBy.containsKey(to)) {
            String revision = queue.remove();
            for (ConversionStep step : steps) {
                if (step.getFromRevision().equals(revision) && !reachedBy.containsKey(step.getToRevision())) {
                    reachedBy.put(step.getToRevision(), step);
                    queue.add(step.getToRevision());
                }
            }
        }
        if (!reachedBy.containsKey(to)) {
            throw new AueException("No conversion path from revision " + from + " to " + to);
        }
        List<ConversionStep> path = new ArrayList<ConversionStep>();
        for (String revision = to; !revision.equals(from); revision = reachedBy.get(revision).getFromRevision()) {
            path.add(0, reachedBy.get(revision));
        }
        return path;
    }
}

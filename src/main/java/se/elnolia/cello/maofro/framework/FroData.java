package se.elnolia.cello.maofro.framework;

import java.util.Map;

/**
 * Encapsulates result of create operation. Client should
 * retain the data and use it when identifying resources
 * as needed in future requests.
 *
 */
public class FroData {
    private int froId;
    private Map parameters;

    /**
     * Constructs object.
     *
     * @param froId FRO identifier, assigned by CPP node
     * @param parameters mapping of name to Parameter
     */
    public FroData(int froId, Map parameters) {
		this.froId = froId;
		this.parameters = parameters;
    }

    /**
     * Returns the FRO id.
     *
     * @return froId
     */
    public int getFroId() {
		return froId;
    }

    /**
     * Returns map of parameters, keyed on name.
     *
     * @return map of name to Parameter
     */
    public Map getParameters() {
		return parameters;
    }

}

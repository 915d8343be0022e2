package se.elnolia.cello.maofro.framework;

import java.util.Collection;
import java.util.Map;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Provides client proxy for one MO class.
 *
 */
public interface FroProxy {

    /**
     * Creates a new FRO.
     *
     * @param txContext transaction context
     * @param userParams parameters for the create
     * @return create result
     * @throws MoAccessException
     */
    public FroData create(Coordinator txContext,
			  Collection userParams)
		throws MoAccessException;

    /**
     * Deletes an existing FRO.
     *
     * @param txContext transaction context
     * @param froId FRO identifier
     * @param userParams parameters for the delete
     * @throws MoAccessException
     */
    public void delete(Coordinator txContext,
		       int froId,
		       Collection userParams)
		throws MoAccessException;


    /**
     * Gets all attributes from the specified FRO.
     *
     * @param txContext transaction context
     * @param froId FRO identifier
     * @return mapping of name to Parameter
     * @throws MoAccessException
     */
    public Map getAttributes(Coordinator txContext,
			     int froId)
		throws MoAccessException;


    /**
     * Gets a set of attributes from the specified FRO.
     *
     * @param txContext transaction context
     * @param froId FRO identifier
     * @param attributeNames names of the attributes to get
     * @return mapping of name to Parameter
     * @throws MoAccessException
     */
    public Map getAttributes(Coordinator txContext,
			     int froId,
			     Collection attributeNames)
		throws MoAccessException;


    /**
     * Gets a single attribute from the specified FRO.
     *
     * @param txContext transaction context
     * @param froId FRO identifier
     * @param attributeName name of the attribute to get
     * @return the attribute as a Parameter
     * @throws MoAccessException
     */
    public Parameter getAttribute(Coordinator txContext,
				   int froId,
				   String attributeName)
		throws MoAccessException;


    /**
     * Gets a set of PM attributes from the specified FRO.
     *
     * @param txContext transaction context
     * @param froId FRO identifier
     * @return PM data holding the result code and the attributes
     * @throws MoAccessException
     */
    public PmData getPmAttributes(Coordinator txContext,
				  int froId)
		throws MoAccessException;


    /**
     * Sets a set of attributes in the specified FRO.
     *
     * @param txContext transaction context
     * @param froId FRO identifier
     * @param attributes Parameters describing the attributes to set
     * @throws MoAccessException
     */
    public void setAttributes(Coordinator txContext,
			      int froId,
			      Collection attributes)
		throws MoAccessException;


    /**
     * Sets a single attribute in the specified FRO.
     *
     * @param txContext transaction context
     * @param froId FRO identifier
     * @param attribute a Parameter describing the attribute to set
     * @throws MoAccessException
     */
    public void setAttribute(Coordinator txContext,
			     int froId,
			     Parameter attribute)
		throws MoAccessException;


    /**
     * Performs an action that has a CFM.
     *
     * @param txContext transaction context
     * @param froId FRO identifier
     * @param actionId id of the action
     * @param actionIn Parameters describing the action parameters
     * @return mapping of name to Parameter describing any result parameters returned from the action
     * @throws MoAccessException
     */
    public Map actionWithCfm(Coordinator txContext,
					   int froId,
					   int actionId,
					   Collection actionIn)
			throws MoAccessException;

    /**
     * Performs an action.
     *
     * @param txContext transaction context
     * @param froId FRO identifier
     * @param actionId id of the action
     * @param actionIn Parameters describing the action parameters
     * @throws MoAccessException
     */
    public void actionWithoutCfm(Coordinator txContext,
															int froId,
															int actionId,
															Collection actionIn)
		throws MoAccessException;

    /**
     * Subscribes to node events which this FroProxy needs to be aware of.
     */
    public void subscribeService();
}

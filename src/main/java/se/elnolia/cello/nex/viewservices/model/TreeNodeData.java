/*
 * Holds the data of one XML view model element as final fields set once in the constructor and
 * read through the ViewElementDataI getters. Only part of the constructor's arguments are kept.
 * The collections are stored by reference, so later changes the caller makes to those lists show
 * through the getters.
 */
package se.elnolia.cello.nex.viewservices.model;

import java.util.Collection;
import java.util.LinkedList;

import org.w3c.dom.Node;

/**
 * The data of one element of an XML view model.
 */
public class TreeNodeData implements ViewElementDataI {

    private final Node node;
    private final String moClass;
    private final String referencingAttribute;
    private final String shortName;
    private final String description;
    private final Collection<Query> queries;
    private final Collection<Task> tasks;
    private final Collection<ChPaAttrData> childParentAttributes;

    /**
     * The tree-drawing data (hasChildren, isFolder, scope, hideEmptyFolder) and the table attributes are for the
     * window and not kept here.
     */
    public TreeNodeData(Node node, boolean hasChildren, String moClass, String referencingAttribute,
            String shortName, boolean isFolder, String description, LinkedList<Query> queries, int scope,
            LinkedList<Task> tasks, Collection<String> tableAttributes, LinkedList<ChPaAttrData> childParentAttributes,
            String hideEmptyFolder) {
        this.node = node;
        this.moClass = moClass;
        this.referencingAttribute = referencingAttribute;
        this.shortName = shortName;
        this.description = description;
        // A null query list becomes an empty list, which keeps the interface's promise that
        // getQueries never returns null.
        this.queries = null == queries ? new LinkedList<Query>() : queries;
        // Unlike queries, the tasks and the child-parent attributes are stored as given and may be
        // null.
        this.tasks = tasks;
        this.childParentAttributes = childParentAttributes;
    }

    public Node getNode() {
        return node;
    }

    public Collection<Query> getQueries() {
        return queries;
    }

    public String getMoClass() {
        return moClass;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }

    public String getReferencingAttribute() {
        return referencingAttribute;
    }

    public Collection<Task> getTasks() {
        return tasks;
    }

    public Collection<ChPaAttrData> getChildParentAttributes() {
        return childParentAttributes;
    }
}

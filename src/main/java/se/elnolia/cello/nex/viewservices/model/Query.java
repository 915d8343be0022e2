package se.elnolia.cello.nex.viewservices.model;

import java.util.ArrayList;

/**
 * A search for MOs: a class, a filter expression, a scope and a search root.
 */
public class Query {

    private final String moClass;
    private final String searchExpression;
    private final int searchScope;
    private String searchRoot = null;

    /**
     * @param searchScope The number of levels to search below the search root; -1 for all.
     * @param attributes The attributes the filter expression tests.
     */
    public Query(String moClass, String searchExpression, int searchScope, ArrayList<String> attributes) {
        this.moClass = moClass;
        this.searchExpression = searchExpression;
        this.searchScope = searchScope;
    }

    public String getMoClass() {
        return moClass;
    }

    public String getSearchExpression() {
        return searchExpression;
    }

    public int getSearchScope() {
        return searchScope;
    }

    /**
     * @return The LDN to search below, or null for ManagedElement=1.
     */
    public String getSearchRoot() {
        return searchRoot;
    }

    public void setSearchRoot(String searchRoot) {
        this.searchRoot = searchRoot;
    }
}

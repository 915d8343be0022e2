/*
 * Stores an ordered list of attribute name/value pairs in two parallel vectors, where one
 * attribute's name and value share an index. Adding and removing always change both vectors
 * together, so the indexes stay aligned.
 */
package se.elnolia.cello.mao;

import java.util.Vector;

import se.elnolia.cello.moframework.AttrList;

public class AttrListImpl implements AttrList {

	private Vector attrNames;

	private Vector attrValues;

	private static final int DEFAULT_INITIAL_CAPACITY = 16;

	public AttrListImpl() {
		this.attrNames = new Vector(DEFAULT_INITIAL_CAPACITY);
		this.attrValues = new Vector(DEFAULT_INITIAL_CAPACITY);
	}

	public AttrListImpl(int initialCapacity) {
		this.attrNames = new Vector(initialCapacity);
		this.attrValues = new Vector(initialCapacity);
	}

	public int size() {
		return this.attrNames.size();
	}

	public void addElement(String name, Object value) {
		this.attrNames.addElement(name);
		this.attrValues.addElement(value);
	}

	public String getName(int index) {
		return (String) this.attrNames.elementAt(index);
	}

	public Object getValue(int index) {
		return this.attrValues.elementAt(index);
	}

	public void removeElementAt(int index) {
		this.attrNames.removeElementAt(index);
		this.attrValues.removeElementAt(index);
	}

	/**
	 * Does a linear, case-insensitive scan and returns the first match, so a later duplicate name
	 * is never found; returns -1 when the name is absent.
	 */
	public int indexOf(String attrName) {
		for (int i = 0; i < this.size(); i++) {
			if (this.getName(i).equalsIgnoreCase(attrName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * True only when every given name is present; an empty array yields true.
	 */
	public boolean contains(String[] attrNames) {
		for (int i = 0; i < attrNames.length; i++) {
			if (this.indexOf(attrNames[i]) == -1) {
				return false;
			}
		}
		return true;
	}

}

package se.elnolia.cello.mao;

/**
 * An attribute list made of the names and values of a set request.
 */
public class AttrListMoGenImpl extends AttrListImpl {

	public AttrListMoGenImpl(String[] names, Object[] values) {
		super(names.length);
		for (int i = 0; i < names.length; i++) {
			addElement(names[i], values[i]);
		}
	}
}

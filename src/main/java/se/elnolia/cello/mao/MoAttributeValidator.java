package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Checks of the attributes of an MO's create and set requests. The checkAndGet methods remove the
 * attribute they read from the list, so that checkOtherAttributes can refuse what is left.
 */
public class MoAttributeValidator {

	private MoAttributeValidator() {
	}

	public static void checkTransaction(Coordinator coordinator) throws MoAccessException {
		MoGenUtil.checkTransaction(coordinator);
	}

	public static void checkIdentity(String moType, String identity) throws MoAccessException {
		MoGenUtil.checkIdentity(moType, identity);
	}

	public static void checkParent(ManagedObject parent, String parentType) throws MoAccessException {
		MoGenUtil.checkParent(parent, parentType);
	}

	public static void checkParents(ManagedObject parent, String[] parentTypes) throws MoAccessException {
		MoGenUtil.checkParents(parent, parentTypes);
	}

	public static void checkNoOfSiblings(ManagedObject parent, String moType, int max) throws MoAccessException {
		MoGenUtil.checkNoOfSiblings(parent, moType, max);
	}

	/**
	 * Refuses one more MO of the type when the node already holds max of them.
	 */
	public static void checkCardinality(String moType, int max) throws MoAccessException {
		MoIterator mos = MoRepository.instance().lookupType(moType);
		if (mos != null && mos.size() >= max) {
			throw new MaxNumberExceededException(moType, "Max number of this MO is exceeded. Max number=" + max);
		}
	}

	/**
	 * Refuses a create request that holds attributes nobody read.
	 */
	public static void checkOtherAttributes(AttrList attrList, String moType) throws MoAccessException {
		if (attrList.size() > 0) {
			throw new NoSuchAttributeException(attrList.getName(0), moType);
		}
	}

	public static void checkIntegerAttribute(String attr, int value, int min, int max, String moType)
			throws MoAccessException {
		MoGenUtil.checkIntegerAttribute(attr, value, min, max, moType);
	}

	public static void checkIntegerAttribute(String attr, int value, int[] min, int[] max, String moType)
			throws MoAccessException {
		MoGenUtil.checkIntegerAttribute(attr, value, min, max, moType);
	}

	public static void checkEnumAttribute(String attr, int value, int[] values, String moType) throws MoAccessException {
		MoGenUtil.checkEnumAttribute(attr, value, values, moType);
	}

	/**
	 * Checks the length of a string and that it holds no control characters.
	 */
	public static void checkStringWithLength(String value, String attr, String moType, int max, int min)
			throws MoAccessException {
		MoGenUtil.checkStringWithLength(value, attr, max, min, moType);
		validateForIllegalCharacters(value, attr, moType);
	}

	/**
	 * Refuses a string that holds control characters.
	 */
	public static void validateForIllegalCharacters(String value, String attr, String moType) throws MoAccessException {
		for (int i = 0; i < value.length(); i++) {
			if (Character.isISOControl(value.charAt(i))) {
				throw new IllegalAttributeValueException("Illegal character at position " + i, moType, attr);
			}
		}
	}

	/**
	 * Reads and removes an attribute of the given type.
	 *
	 * @return the value, null if the attribute is not mandatory and not in the list
	 * @throws AttrMissingAtCreateException if the attribute is mandatory and not in the list
	 * @throws WrongAttributeTypeException if the value is not of the type
	 */
	private static Object get(String attr, AttrList attrList, boolean mandatory, Class type, String moType)
			throws MoAccessException {
		if (mandatory && attrList.indexOf(attr) == -1) {
			throw new AttrMissingAtCreateException(attr, moType);
		}
		return MoGenUtil.checkAndGetAttributeType(attr, attrList, type, moType);
	}

	public static Object checkAndGetMandatoryAttribute(String attr, AttrList attrList, String moType, Class type)
			throws MoAccessException {
		return get(attr, attrList, true, type, moType);
	}

	public static int checkAndGetIntegerType(String attr, AttrList attrList, String moType) throws MoAccessException {
		Integer value = (Integer) get(attr, attrList, true, Integer.class, moType);
		if (value == null) {
			throw new WrongAttributeTypeException(attr, moType);
		}
		return value.intValue();
	}

	public static int checkAndGetIntegerAttribute(String attr, AttrList attrList, boolean mandatory, int defaultValue,
			int min, int max, String moType) throws MoAccessException {
		return checkAndGetIntegerAttribute(attr, attrList, mandatory, defaultValue, new int[] {min}, new int[] {max},
				moType);
	}

	public static int checkAndGetIntegerAttribute(String attr, AttrList attrList, boolean mandatory, int defaultValue,
			int[] min, int[] max, String moType) throws MoAccessException {
		Integer value = (Integer) get(attr, attrList, mandatory, Integer.class, moType);
		if (value == null) {
			return defaultValue;
		}
		checkIntegerAttribute(attr, value.intValue(), min, max, moType);
		return value.intValue();
	}

	public static int checkAndGetEnumAttribute(String attr, AttrList attrList, boolean mandatory, int defaultValue,
			int[] values, String moType) throws MoAccessException {
		Integer value = (Integer) get(attr, attrList, mandatory, Integer.class, moType);
		if (value == null) {
			return defaultValue;
		}
		checkEnumAttribute(attr, value.intValue(), values, moType);
		return value.intValue();
	}

	public static boolean checkAndGetBooleanAttribute(String attr, AttrList attrList, boolean mandatory,
			boolean defaultValue, String moType) throws MoAccessException {
		Boolean value = (Boolean) get(attr, attrList, mandatory, Boolean.class, moType);
		return value == null ? defaultValue : value.booleanValue();
	}

	public static String checkAndGetStringAttribute(String attr, AttrList attrList, boolean mandatory,
			String defaultValue, String moType) throws MoAccessException {
		String value = (String) get(attr, attrList, mandatory, String.class, moType);
		return value == null ? defaultValue : value;
	}

	public static String checkAndGetStringAttributeWithLength(String attr, AttrList attrList, boolean mandatory,
			String defaultValue, String moType, int max, int min) throws MoAccessException {
		String value = checkAndGetStringAttribute(attr, attrList, mandatory, defaultValue, moType);
		checkStringWithLength(value, attr, moType, max, min);
		return value;
	}

	public static Struct checkAndGetStructAttribute(String attr, AttrList attrList, boolean mandatory, String moType)
			throws MoAccessException {
		return (Struct) get(attr, attrList, mandatory, Struct.class, moType);
	}

	/**
	 * @return the structs, none if the attribute is not in the list
	 * @throws ValueOutOfRangeException if their number is outside [min,max]
	 */
	public static Struct[] checkAndGetArrayOfStructs(String attr, AttrList attrList, boolean mandatory, int min, int max,
			String moType) throws MoAccessException {
		Object[] value = (Object[]) get(attr, attrList, mandatory, Object[].class, moType);
		Struct[] structs = new Struct[value == null ? 0 : value.length];
		for (int i = 0; i < structs.length; i++) {
			if (!(value[i] instanceof Struct)) {
				throw new WrongAttributeTypeException(attr, moType);
			}
			structs[i] = (Struct) value[i];
		}
		if (structs.length < min || structs.length > max) {
			throw new ValueOutOfRangeException(attr, moType);
		}
		return structs;
	}

	public static ManagedObject checkAndGetReferenceAttribute(String attr, AttrList attrList, boolean mandatory,
			String moType) throws MoAccessException {
		return checkAndGetReferenceAttribute(attr, attrList, mandatory, new Class[] {ManagedObject.class}, moType);
	}

	public static ManagedObject checkAndGetReferenceAttribute(String attr, AttrList attrList, boolean mandatory,
			Class type, String moType) throws MoAccessException {
		return checkAndGetReferenceAttribute(attr, attrList, mandatory, new Class[] {type}, moType);
	}

	/**
	 * @param classNames full names of the classes or interfaces of which the MO must be one
	 */
	public static ManagedObject checkAndGetReferenceAttribute(String attr, AttrList attrList, boolean mandatory,
			String[] classNames, String moType) throws MoAccessException {
		Class[] types = new Class[classNames.length];
		for (int i = 0; i < types.length; i++) {
			try {
				types[i] = Class.forName(classNames[i]);
			} catch (ClassNotFoundException e) {
				types[i] = Void.class;
			}
		}
		return checkAndGetReferenceAttribute(attr, attrList, mandatory, types, moType);
	}

	/**
	 * @param types classes or interfaces of which the MO must be one
	 * @return the referred MO, null if the attribute is not mandatory and not in the list
	 * @throws InvalidReferenceException if the reference is null or to an MO of none of the types
	 */
	public static ManagedObject checkAndGetReferenceAttribute(String attr, AttrList attrList, boolean mandatory,
			Class[] types, String moType) throws MoAccessException {
		boolean present = attrList.indexOf(attr) != -1;
		ManagedObject mo = (ManagedObject) get(attr, attrList, mandatory, ManagedObject.class, moType);
		if (!present) {
			return null;
		}
		for (int i = 0; mo != null && i < types.length; i++) {
			if (types[i].isInstance(mo)) {
				return mo;
			}
		}
		throw new InvalidReferenceException(moType, attr, mo);
	}
}

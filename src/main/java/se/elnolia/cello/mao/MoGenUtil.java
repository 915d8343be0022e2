package se.elnolia.cello.mao;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Static validation helpers for MO attributes. Each check returns normally when the value is
 * accepted and throws a MoAccessException subtype when it is not.
 */
public class MoGenUtil {
    public static final Class THIS_CLASS = MoGenUtil.class;

    public MoGenUtil() {
    }

    /** Checks all attributes in list belongs to MO.
     **/
  public static void checkAttributesDuringSet(String managedAttrs[],
                                              AttrList attrs,
                                              String moId)
      throws NoSuchAttributeException {

    // Keeps one flag per managed name so that a name sent twice in the same list can be detected.
    boolean attrFound[] = new boolean[managedAttrs.length];
    for (int i = 0; i < attrFound.length; i++) {
      attrFound[i] = false;
    }

    // Each name in attrs must be a managed name and may appear only once. Unknown and repeated
    // names both raise NoSuchAttributeException, so callers cannot tell them apart. An empty list
    // passes.
    for (int i = 0; i < attrs.size(); i++)  {
      int attrIndex = nameInList(attrs.getName(i), managedAttrs);
      if(attrIndex == -1){
        throw new NoSuchAttributeException(attrs.getName(i), moId);
      }
      else if(attrFound[attrIndex]) { // Duplicate Attribute
        throw new NoSuchAttributeException(attrs.getName(i), moId);
      }
      attrFound[attrIndex] = true;
    }
  }

  /*
   * Checks all attribute presents while creating the MO according to the
   * attribute rules and no other attribute present unmanaged by MO.
   */
  public static void checkAttributesDuringCreate(String managedAttrs[],
                                                 boolean mandatory[],
                                                 AttrList attrs,
                                                 String moId)
      throws MoAccessException, NoSuchAttributeException {

    // managedAttrs and mandatory are parallel arrays. A length mismatch is reported through
    // NoSuchAttributeException, with the method name in the attribute slot.
    if (managedAttrs.length != mandatory.length) {
      throw new NoSuchAttributeException("checkAttributesDuringCreate",
                                         "attrNames.length<>mandatory.length");
    }
    // Mandatory attributes are checked first, so a missing mandatory attribute is reported before
    // any unknown or duplicate name.
    for (int i = 0; i < managedAttrs.length; i++)  {
      if (mandatory[i] && attrs.indexOf(managedAttrs[i]) < 0) {
        throw new AttrMissingAtCreateException(managedAttrs[i], moId);
      }
    }
    // Creating an MO also has to obey the set rules: no unknown names and no duplicates.
    checkAttributesDuringSet(managedAttrs, attrs, moId);
  }

  /*
   * Private internal helper method to checkAttributes
   */ private static int nameInList(String name, String[] managedAttrs) {
    // Case-sensitive linear search that returns the first match. A null name throws
    // NullPointerException.
    for (int i = 0; i < managedAttrs.length; i++) {
      if (name.equals(managedAttrs[i])) {
        return i;
      }
    }
    return -1;
  }

  /*
   * Check the length of an String attribute
   */
  public static void checkStringWithLength(String value, String attributeName,
                                           int maxLength,
                                           int minLength, String mo) throws
      MoAccessException {
    // Both bounds are inclusive. With min 1 and max 3, "" and "abcd" are rejected and "abc" is
    // accepted. A null value throws NullPointerException.
    if (value.length() > maxLength || value.length() < minLength) {
      throw new ValueOutOfRangeException(attributeName, mo);
    }
  }

  /**
   * Length check for arrays of the six element types listed below. Any other value, including
   * null, is returned without a check.
   */
  public static void checkArrayWithLength(Object value,
                                          String attributeName, int maxLength,
                                          int minLength,
                                          String mo) throws MoAccessException {
    int valueLength = 0;
    if (value instanceof Integer[]) {
      Integer[] tmpVal = (Integer[]) value;
      valueLength = tmpVal.length;
    }
    else if (value instanceof Long[]) {
      Long[] tmpVal = (Long[]) value;
      valueLength = tmpVal.length;
    }
    else if (value instanceof String[]) {
      String[] tmpVal = (String[]) value;
      valueLength = tmpVal.length;
    }
    else if (value instanceof int[]) {
      int[] tmpVal = (int[]) value;
      valueLength = tmpVal.length;
    }
    else if (value instanceof long[]) {
      long[] tmpVal = (long[]) value;
      valueLength = tmpVal.length;
    }
    else if (value instanceof ManagedObject[]) {
      ManagedObject[] tmpVal = (ManagedObject[]) value;
      valueLength = tmpVal.length;
    }
    else {
      // Other array types, such as boolean[] or Short[], are never length-checked.
      return; // unsupported data type of the array element
    }

    if (valueLength > maxLength || valueLength < minLength) {
      throw new ValueOutOfRangeException(attributeName, mo);
    }
  }

  /**
   * Checks that every element of an array of references is a non-null MO
   * of the accepted type.
   */
  public static boolean isAcceptedArrayType(ManagedObject mos[],
                                            String acceptedType) {
    // An empty array is accepted. The scan stops at the first null element or the first element
    // whose type does not match.
    boolean ok = true;
    for (int i = 0; i < mos.length; i++) {
      ManagedObject checkMo = mos[i];
      if ( (checkMo == null) ||
          !checkMo.getType().equals(acceptedType)) {
        ok = false;
        break;
      }

    }
    return ok;
  }

  /**
   * checks an enum attribute for valid range
   */
  public static void checkEnumAttribute(String attributeName, int value,
                                        int[] attrRange, String mo) throws
      MoAccessException {
    // Valid values are listed one by one, not given as a range. An empty attrRange rejects every
    // value.
    if (!isWithinEnum(value, attrRange)) {
      throw new ValueOutOfRangeException(attributeName, mo);
    }
  }

  /*
   * checks an enum attribute for valid range
   */
  public static void checkEnumAttributeAsArray(String attributeName,
                                               int[] values, int[] attrRange,
                                               String mo) throws
      MoAccessException {
    // An empty values array is accepted, because there is no element to fail.
    for (int i = 0; i < values.length; i++) {
      if (!isWithinEnum(values[i], attrRange)) {
        throw new ValueOutOfRangeException(attributeName, mo);
      }
    }
  }

  /*
   * Private to the checkEnumAttribute method..
   */
  private static boolean isWithinEnum(int value, int[] attrRange) throws
      MoAccessException {
    boolean found = false;
    for (int i = 0; i < attrRange.length; i++) {
      if (attrRange[i] == value) {
        found = true;
        break;
      }
    }
    return found;
  }

  /*
   * This Method checkes if  the MO have correct parent.
   */
  public static void checkParent(ManagedObject parent, String parentType) throws
      MoAccessException {
    // The exception carries the expected parent type. A null parent throws NullPointerException.
    if (!parent.getType().equals(parentType)) {
      throw new IllegalParentException(parentType);
    }
  }

  /**
   * checks for any valid parent instance.
   */

  public static void checkParents(ManagedObject parent, String[] parentTypes) throws MoAccessException {
    boolean correct_type = false;

    // Accepts the parent if its type equals any entry. An empty parentTypes array rejects every
    // parent.
    for (int j=0; j < parentTypes.length; j++){
      if (parent.getType().equals(parentTypes[j]))
       correct_type = true;
    }

    if(!correct_type) {
      // Unlike checkParent, this exception carries the actual parent type, not an expected one.
      throw new IllegalParentException(parent.getType());
    }
  }

  /*
   * check if the MOs is part of a transaction.
   */
  public static void checkTransaction(Coordinator tx) throws
      TransactionRequiredException {
    if (tx == null) {
      throw new TransactionRequiredException();
    }
  }

  /**
   * Makes it easier for implementations that don't use coordinator, by letting then use a local int in stead of a null pointer.
   * In case of no coordinator, it returns 0 as transactionID.
   */
  public static int getTransactionId(Coordinator coord) {
    // A null coordinator yields 0, so callers without a transaction still get an int.
    int transactionId = 0;
    if (coord != null) {
      transactionId = coord.getTransactionID();
    }
    return transactionId;
  }

  /**
   * Checks the identity attribute; mo is passed on in the exception.
   */
  public static void checkIdentity(String mo, String id) throws
      IdentityNotAllowedException {
    // Null and "" are rejected. A whitespace-only id such as " " is accepted.
    if (id == null || id.equals("")) {
      throw new IdentityNotAllowedException(mo);
    }
  }

  /**
   * Checks that max number of siblings has not been reached.
   */
  public static void checkNoOfSiblings(ManagedObject parent, String
                                       siblingType, int max) throws
      MaxNumberExceededException {
    // A max of -1 means there is no limit on siblings.
    if(max == -1){
      return;
    }
    MoIterator siblings = parent.getChildren();
    int count = 0;
    // Walks size() children with nextMo(), so the iterator must start at the first child.
    for (int i = 0; i < siblings.size(); i++) {
      if (siblings.nextMo().getType().equals(siblingType)) {
        count++;
        // Existing siblings are counted before a new one is added. With max 2, two existing
        // siblings of the type already throw. With max 0, it throws only if one such sibling
        // exists.
        if (count >= max) {
          throw new MaxNumberExceededException(siblingType,
              "Max number of this MO is exceeded. Max number=" +
                                               max +
              ", parent=" + parent.getType());
        }
      }
    }
  }

  /**
   * Checks type of the value of the AttrList at the index of fieldName against
   * the given class, removes it from the list and returns it.
   * Returns null if the field is not present in the list.
   * @throws MoAccessException
   */
  public static Object checkAndGetAttributeType(String fieldName, AttrList values,
                                                Class aclass, String attrName) throws
      MoAccessException {

    // An absent field returns null and leaves the list unchanged.
    int index = values.indexOf(fieldName);
    if (index == -1) {
      // Don't bother with values not sent in by user at this point.
      return null;
    }
    //Check type
    Object attr = values.getValue(index);
    // isAssignableFrom also accepts subclasses of aclass. A present null value skips the type
    // check, so null is also returned for a field sent with a null value.
    if ( (attr != null) && !aclass.isAssignableFrom(attr.getClass())) {
      throw new WrongAttributeTypeException(fieldName, attrName);
    }

    // The entry is removed after being read, which changes the caller's list. A second call for
    // the same field therefore returns null.
    Object value = values.getValue(index); // Get the actual value, no matter its intrepretation

    //Remove the attribute from attribute list.
    values.removeElementAt(index);
    return value;
  }

  /**
   * Pads on the right with spaces and never truncates. For example, ("ab", 5) gives "ab   ", and
   * ("abcdef", 3) returns "abcdef" unchanged.
   */
  public static String padString(String oldString, int desiredLength) {
    StringBuffer str = new StringBuffer();
    int len = oldString.length();
    for (int i = 0; i < len; i++) {
      str.append(oldString.charAt(i));
    }
    for (int i = len; i < desiredLength; i++) {
      str.append(" ");
    }
    return str.toString();
  }

  /**
   * Converts an array of wrapped Integers to an int array.
   *
   * @param   ints  the Integer array
   * @return  localInts
   */
  public static int[] getIntArrayFromIntegerArray(Integer[] ints) {
    int[] localInts = new int[ints.length];
    for (int i = 0; i < localInts.length; i++) {
      // A null element throws NullPointerException.
      localInts[i] = ints[i].intValue();
    }
    return localInts;
  }

  /**
   * Converts an int array to an array of wrapped Integers.
   *
   * @param   ints  the int array
   * @return  localInts
   */
  public static Integer[] getIntegerArrayFromIntArray(int[] ints) {
    Integer[] localInts = new Integer[ints.length];
    for (int i = 0; i < localInts.length; i++) {
      // Boxing lets checkUniquenessOfArray compare int values through equals and hashCode.
      localInts[i] = new java.lang.Integer(ints[i]);
    }
    return localInts;
  }

  public static long[] getPrimLongArrayFromLongArray(Long[] longs) {
    long[] localLongs = new long[longs.length];
    for (int i = 0; i < localLongs.length; i++) {
      // A null element throws NullPointerException.
      localLongs[i] = longs[i].longValue();
    }
    return localLongs;
  }

  public static Long[] getLongArrayFromPrimLongArray(long[] longs) {
    Long[] localLongs = new Long[longs.length];
    for (int i = 0; i < localLongs.length; i++) {
      localLongs[i] = new java.lang.Long(longs[i]);
    }
    return localLongs;
  }

  /**
   * Checks if the attribute to be checked is within the minimum and maximum values
   *
   * @param value The value to be checked. NOTE: must be of integer type
   * @param attributeName Name of the attribute codes specified in the MAO interface
   * @param minimum The smallest accepted value
   * @param maximum The largest accepted value
   * @param attrName The name of the MO, which is used in the exception
   * @throws ValueOutOfRangeException Indicates that the value is outside the
   *   allowed range.
   */
  public static void checkIntegerAttribute(String attributeName, int value,
                                           int minimum, int maximum,
                                           String attrName) throws
      MoAccessException {

    // Single inclusive range. With min 0 and max 10, both 0 and 10 are accepted.
    if (!isWithinRange(value, minimum, maximum)) {
      throw new ValueOutOfRangeException(attributeName, attrName);
    }
  }

  /**
   * Checks if the attribute to be checked is within the minimum and maximum values.
   *
   * @param   value       The value to be checked
   * @param   attributeName    Name of the attribute codes specified in the MAO interface
   * @param   minimum[]   The smallest accepted values (not contiguous)
   * @param   maximum[]   The largest accepted values (not contiguous)
   * @param   attrName    The name of the MO, which is used in the exception
   * @throws  ValueOutOfRangeException  Indicates that the value is outside the  allowed range.
   */
  public static void checkIntegerAttribute(String attributeName, int value,
                                       int[] minimum, int[] maximum, String attrName)
      throws MoAccessException {

    // The assert only runs with -ea. Without it, the loop walks minimum.length, so a shorter
    // maximum throws ArrayIndexOutOfBoundsException.
    assert (minimum.length == maximum.length);
    //Loop in accepted values and check if the value is any of them.
    for (int i = 0; i < minimum.length; i++) {
      // The ranges may be disjoint and any one match accepts. With min {0,10} and max {5,20}, 12
      // passes, 7 fails, and empty arrays reject every value.
      if (isWithinRange(value, minimum[i], maximum[i])) {
        return;
      }
    }
    throw new ValueOutOfRangeException(attributeName, attrName);
  }

  /**
   *  Checks if each element of the attribute array to be checked has value within the  minimum and maximum values.
   *
   *  Besides the above rules, an overall length is checked also!
   *
   * @param value The array to be checked
   * @param attributeName Name of the attribute codes specified in the MAO interface
   * @param minElementValue The smallest accepted value for each element of the array
   * @param maxElementValue The largest accepted value for each element of the array
   * @param minElements The minimum length of the array
   * @param maxElements The maximum length of the array
   * @param attrName The name of the MO, which is used in the exception
   *
   * @return Returns the validated parameter in case the vaidation was successfull
   * @throws ValueOutOfRangeException Indicates that the value is outside the allowed range.
   */
  public static int[] checkIntegerArrayAttribute(String attributeName, int[] value,
                                                 int minElementValue, int maxElementValue,
                                                 int minElements, int maxElements, String attrName) throws
      MoAccessException {

    // First, check the length of an array
    int[] checkedValue = checkIntegerArrayAttribute(attributeName,value,minElements, maxElements,attrName);

    // Then check actual values
    checkValueOfArrayElement(attributeName, checkedValue, minElementValue, maxElementValue,attrName);

    // Returns the same array it was given. The length is checked before the elements, so an array
    // that is too long and has bad elements is reported by its length message.
    return checkedValue;
  }

  /**
   * Checks if each element of the attribute array to be checked has value
   * within the minimum and maximum values.
   *
   * @param value The array to be checked
   * @param attributeName Name of the attribute codes specified in the MAO interface
   * @param minValue The smallest accepted value for each element of the array
   * @param maxValue The largest accepted value for each element of the array
   * @param attrName  The name of the MO, which is used in the exception
   * @throws ValueOutOfRangeException Indicates that the value is outside
   *             the allowed range.
   */
    public static void checkValueOfArrayElement(String attributeName, int[] value,
                                                int minValue, int maxValue,
                                                String attrName) throws
        MoAccessException {

      // An empty array is accepted.
      for (int i = 0; i < value.length; i++) {

        if (!isWithinRange(value[i], minValue, maxValue)) {
          throw new ValueOutOfRangeException(attributeName, attrName);
        }

      }
    }

  /**
   *
   *  Checks if each element of the attribute array to be checked has value within minimum and maximum values.
   *
   *  Besides the above rules, an overall length is checked also!
   *
   * @param   value       Array to be checked
   * @param   attributeName    Name of the attribute codes specified in the MAO interface
   * @param   minElementValue[]   The smallest accepted values for each element of the array
   * @param   maxElementValue[]   The largest accepted values for each element of the array
   * @param   minElements    Minimum length of the array
   * @param   maxElements   Maximum length of the array
   * @param   attrName    Name of the MO, which is used in the exception
   * @throws  ValueOutOfRangeException  Indicates that the value is outside the  allowed range.
   */
  public static int[] checkIntegerArrayAttribute(String attributeName, int[] value,
                                                 int[] minElementValue, int[] maxElementValue,
                                                 int minElements, int maxElements, String attrName)
      throws MoAccessException {

    // First, check the length of an array
    int[] checkedValue = checkIntegerArrayAttribute(attributeName,value,minElements, maxElements,attrName);

    // Then check actual values
    checkValueOfArrayElement(attributeName, checkedValue, minElementValue, maxElementValue,attrName);

      // Same reference as value. The length is checked before the elements.
      return checkedValue;
    }

  /**
   * Checks if each element of the attribute array to be checked has value
   * within the minimum and maximum values.
   *
   * @param   value       Array to be checked
   * @param   attributeName    Name of the attribute codes specified in the MAO interface
   * @param   minValue[]   The smallest accepted values for each element of the array
   * @param   maxValue[]   The largest accepted values for each element of the array
   * @param   attrName    Name of the MO, which is used in the exception
   * @throws  ValueOutOfRangeException  Indicates that the value is outside the allowed range.
   */
  public static void checkValueOfArrayElement(String attributeName, int[] value,
                                  int[] minValue, int[] maxValue, String attrName)throws MoAccessException {

    // The inner loop walks maxValue.length, so with assertions off a shorter minValue throws
    // ArrayIndexOutOfBoundsException.
    assert (minValue.length == maxValue.length);

    //Loop in the array and check if every value of the array is any of the accepted ranges.
    for (int i = 0; i < value.length; i++) {

      // Each element is matched on its own, so different elements may fall in different ranges.
      boolean foundInRange = false;
      //Loop in accepted values and check if the value is any of them.
      for(int j = 0; j < maxValue.length; j++) {

        if (isWithinRange(value[i], minValue[j], maxValue[j])) {
          foundInRange = true;
          break;
        }
      }
      if(!foundInRange) {
         throw new ValueOutOfRangeException(attributeName, attrName);
      }
    }
  }

  /*
   * Private to the checkIntegerXXX methods..
   */
  private static boolean isWithinRange(int value, int min, int max) {
    // Both ends are inclusive. If min is greater than max, every value is rejected.
    return (value >= min && value <= max) ? true : false;
  }

  /**
   * Checks the total length of the array
   *
   * @param   value       Array of integers to be checked
   * @param   attributeName    Name of the attribute codes specified in the MAO interface
   * @param   minElements Minimum length of the array
   * @param   maxElements Maximum length of the array
   * @param   attrName    Name of the MO, which is used in the exception
   * @throws  ValueOutOfRangeException  Indicates that the value is outside the allowed range.
   */
 public static int[] checkIntegerArrayAttribute(String attributeName, int[] value,
                                    	  		   int minElements, int maxElements, String attrName) throws
      			MoAccessException {

     // Unlike the element checks, these messages put descriptive text in the attribute-name slot.
     // With min 2, a length of 1 gives "... less than 2 elements".
     if (value.length < minElements) {
       throw new ValueOutOfRangeException (attributeName +" array is not allowed to contain less than " +minElements +" elements",attrName);
     }

     if (value.length > maxElements) {
        throw new ValueOutOfRangeException (attributeName +" array is not allowed to contain more than " +maxElements +" elements",attrName);
     }

     // Returns the caller's array unchanged, not a copy made here.
     return value;
    }

   /**
    * Checks if the attribute to be checked is within the minimum and maximum values
    *
    * @param value The value to be checked. NOTE: must be of integer type
    * @param attributeName Name of the attribute codes specified in the MAO interface
    * @param minimum The smallest accepted value
    * @param maximum The largest accepted value
    * @param attrName The name of the MO, which is used in the exception
    * @throws ValueOutOfRangeException Indicates that the value is outside the
    *   allowed range.
    */
   public static void checkLongAttribute(String attributeName, long value,
                                     long minimum, long maximum, String attrName) throws
      MoAccessException {

    // int arguments widen to long, so any int range check can also be made here.
    if (!isWithinRange(value, minimum, maximum)) {
     throw new ValueOutOfRangeException(attributeName, attrName);
    }
  }

  /**
 * Checks if the attribute to be checked is within the minimum and maximum values.
 *
 * Situations like 0_0xa001, 0xa010, etc would be possible.
 *
 * @param   value       The value to be checked
 * @param   attributeName    Name of the attribute codes specified in the MAO interface
 * @param   minValue[]   The smallest accepted values (not contiguous)
 * @param   maxValue[]   The largest accepted values (not contiguous)
 * @param   attrName    The name of the MO, which is used in the exception
 * @throws  ValueOutOfRangeException  Indicates that the value is outside the  allowed range.
 */
public static void checkLongAttribute(String attributeName, long value,
                                      long[] minValue, long[] maxValue, String attrName)
    throws MoAccessException {

  // The assert only runs with -ea. Without it, a shorter maxValue throws
  // ArrayIndexOutOfBoundsException inside the loop.
  assert (minValue.length == maxValue.length);
  //Loop in accepted values and check if the value is any of them.
  for (int i = 0; i < minValue.length; i++) {
    // Any matching range accepts the value. Empty range arrays reject every value.
    if (isWithinRange(value, minValue[i], maxValue[i])) {
      return;
    }
  }
  throw new ValueOutOfRangeException(attributeName, attrName);
}
  /**
    *
    *  Checks if each element of the attribute array to be checked has value within the
    *  minimum and maximum values.
    *
    *  Besides the above rules, an overall length is checked also!
    * @param array The value to be checked
    * @param attributeName Name of the attribute codes specified in the MAO interface
    * @param minElementValue The smallest accepted value for each element of the array
    * @param maxElementValue The largest accepted value for each element of the array
    * @param minElements The minimum length of the array
    * @param maxElements The maximum length of the array
    * @param attrName The name of the MO, which is used in the exception
    * @throws ValueOutOfRangeException Indicates that the value is outside the allowed range.
    * @return The validated array in case the validation was successful
    */
public static long[] checkLongArrayAttribute
      (String attributeName, long[] array, long minElementValue, long maxElementValue,
       int minElements, int maxElements, String attrName)
      throws MoAccessException {
  // First, check the length of an array
  long[] checkedValue = checkLongArrayAttribute(attributeName, array,                                  minElements, maxElements,attrName);

  // Then check actual values
  checkValueOfArrayElement(attributeName, checkedValue, minElementValue,                                maxElementValue,attrName);

  // Same reference as array. The length is checked before the elements.
  return checkedValue;
}

/**
  * Checks if each element of the attribute array to be checked has value
  * within the minimum and maximum values.
  *
  * @param value The value to be checked
  * @param attributeName Name of the attribute codes specified in the MAO interface
  * @param minValue The smallest accepted value for each element of the array
  * @param maxValue The largest accepted value for each element of the array
  * @param attrName The name of the MO, which is used in the exception
  * @throws ValueOutOfRangeException Indicates that the value is outside
  *             the allowed range.
  */
  public static void checkValueOfArrayElement(String attributeName, long[] value,
                                              long minValue, long maxValue,
                                              String attrName) throws
      MoAccessException {
    // An empty array is accepted.
    for (int i = 0; i < value.length; i++) {
      if (!isWithinRange(value[i], minValue, maxValue)) {
        throw new ValueOutOfRangeException(attributeName, attrName);
      }
    }
  }

 /**
  * Checks the total length of the array
  *
  * @param   value       Array of longs to be checked
  * @param   attributeName    Name of the attribute codes specified in the MAO interface
  * @param   minElements Minimum length of the array
  * @param   maxElements Maximum length of the array
  * @param   attrName    Name of the MO, which is used in the exception
  * @throws  ValueOutOfRangeException  Indicates that the value is outside the allowed range.
  * @return Returns the validated array in case the validation was successful
  */
 public static long[] checkLongArrayAttribute(String attributeName, long[] value,
                                    	  		   int minElements, int maxElements, String attrName) throws
      			MoAccessException {

     if (value.length < minElements) {
       throw new ValueOutOfRangeException (attributeName +" array is not allowed to contain less than " +minElements +" elements",attrName);
     }

     if (value.length > maxElements) {
        throw new ValueOutOfRangeException (attributeName +" array is not allowed to contain more than " +maxElements +" elements",attrName);
     }

     // Returns the caller's array unchanged.
     return value;
    }

  /**
  *  Checks if each element of the attribute array to be checked has value within non contiguous minimum and maximum values.
  *
  *  Besides the above rules, an overall length is checked also!
 * @param attributeName Name of the attribute codes specified in the MAO interface
 * @param array The value to be checked
 * @param minElementValue The smallest accepted value for each element of the array
 * @param maxElementValue The largest accepted value for each element of the array
 * @param minElements The minimum length of the array
 * @param maxElements The maximum length of the array
 * @param attrName The name of the MO, which is used in the exception
 * @return The validated array in case the validation was successful
 * @throws ValueOutOfRangeException Indicates that the value is outside the allowed range.
 */
  public static long[] checkLongArrayAttribute
  (String attributeName, long[] array, long[] minElementValue, long[] maxElementValue,
   int minElements, int maxElements, String attrName)
  throws MoAccessException {
// First, check the length of an array
long[] checkedValue = checkLongArrayAttribute(attributeName, array,                                  minElements, maxElements,attrName);

// Then check actual values
checkValueOfArrayElement(attributeName, checkedValue, minElementValue,                                maxElementValue,attrName);

// Same reference as array. The length is checked before the elements.
return checkedValue;
}

 /**
  * Checks if each element of the attribute array to be checked has value
  * within the minimum and maximum values.
  *
  * @param   value       Array of longs to be checked
  * @param   attributeName    Name of the attribute codes specified in the MAO interface
  * @param   minValue[]   The smallest accepted values for each element of the array
  * @param   maxValue[]   The largest accepted values for each element of the array
  * @param   attrName    Name of the MO, which is used in the exception
  * @throws  ValueOutOfRangeException  Indicates that the value is outside the allowed range.
  */
 public static void checkValueOfArrayElement(String attributeName, long[] value, long[] minValue, long[] maxValue, String attrName)
     throws MoAccessException {

   // The inner loop walks maxValue.length, so with assertions off a shorter minValue throws
   // ArrayIndexOutOfBoundsException.
   assert (minValue.length == maxValue.length);

   //Loop in the array and check if every value of the array is any of the accepted ranges.
   for (int i = 0; i < value.length; i++) {

     // Each element may satisfy a different range. An empty range list rejects any non-empty
     // array.
     boolean foundInRange = false;

     //Loop in accepted ranges and check if the value is within any of them.
     for(int j = 0; j < maxValue.length; j++) {

       if (isWithinRange(value[i], minValue[j], maxValue[j])) {
         foundInRange = true;
         break;
       }
     }
     if(!foundInRange) {
        throw new ValueOutOfRangeException(attributeName, attrName);
     }
   }
 }
 /**
  * Checks if elements in the array values are unique.
  *
  * @param arrayAttributeName the name of the Array attribute.
  * @param value The value to be checked of type Integer[], Long[], String[], int[],
  *         long[], or MO[]
  * @param attrName The name of the MO (only used if the test fails)
  * @throws AttrValueNotUniqueException Indicates that not all elements are different
  */
 @SuppressWarnings("unchecked")
public static void checkUniquenessOfArray(String arrayAttributeName, Object value,
                                   String attrName) throws AttrValueNotUniqueException {
   // Each supported array is turned into a List of objects so a HashSet can count distinct
   // elements.
   List valueList = null;

   if (value instanceof Integer[]) {
     Integer[] tmpVal = (Integer[]) value;
     valueList = Arrays.asList(tmpVal);
   }
 else if (value instanceof Long[]) {
   Long[] tmpVal = (Long[]) value;
   valueList = Arrays.asList(tmpVal);
 }
 else if (value instanceof String[]) {
   String[] tmpVal = (String[]) value;
   valueList = Arrays.asList(tmpVal);
 }
 else if (value instanceof int[]) {
   // Primitive arrays are boxed first. Arrays.asList on an int[] would give a one-element list
   // holding the array itself, which always looks unique.
   int[] tmpVal = (int[]) value;
   valueList = Arrays.asList(getIntegerArrayFromIntArray(tmpVal));
 }
 else if (value instanceof long[]) {
   long[] tmpVal = (long[]) value;
   valueList = Arrays.asList(getLongArrayFromPrimLongArray(tmpVal));
 }
 else if (value instanceof ManagedObject[]) {
   ManagedObject[] tmpVal = (ManagedObject[]) value;
   valueList = Arrays.asList(tmpVal);
 }
 else {
   // Any other type, including null, is accepted without a check.
   return; // unsupported data type of the array element
 }

   // Duplicates are decided by the elements' equals and hashCode. Two null elements count as
   // duplicates, and an empty array passes.
   HashSet uniqueResult = new HashSet(valueList);
   if (uniqueResult.size() < valueList.size()) {
     throw new AttrValueNotUniqueException("Values uniqueness in the Sequence attribute: " + arrayAttributeName +" failed." , attrName);
   }
 }

 /*
  * Private to the checkLongXXX methods..
  */
 private static boolean isWithinRange(long value, long min, long max) {
   // The long overload. int arguments resolve to the int version.
   return (value >= min && value <= max) ? true : false;
 }

}

package se.elnolia.cello.mao;

import java.util.Collection;
import java.util.Enumeration;
import java.util.StringTokenizer;

import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Static helpers that convert IP addresses and strings to and from the fixed-size int and byte
 * arrays of the POSIX side, plus lookups of MAO instances in MoRepository.
 */
public class MaoFroTypeConverter {

	// POSIX type converter methods

	/**
	 * <P>
	 * converts the input String to an "int array" with a given max length. This
	 * is a "POSIX" type conversion.
	 * </P>
	 * 
	 * @param inputString
	 *            the Strings to be converted
	 * @param maxLength
	 *            the max permitted array size for the converted array
	 * @return an "int array" with elements as per inputString
	 */
	public static int[] string2intArray(String inputString, int maxLength) {
		// Longer input is cut to maxLength and shorter input is padded with 0; e.g. "ab" with 4
		// gives {97, 98, 0, 0}.
		int[] resArray = new int[maxLength];
		for (int i = 0; i < maxLength; i++)
			resArray[i] = 0;
		char[] tmp = new char[maxLength];
		int nOfChars = (inputString.length() <= maxLength) ? inputString.length() : maxLength;
		inputString.getChars(0, nOfChars, tmp, 0);

		for (int i = 0; i < nOfChars; i++) {
			resArray[i] = (int) tmp[i];
		}

		return resArray;
	}

	public static String intArray2String(int inputArray[]) {
		char charArray[] = new char[inputArray.length];
		for (int i = 0; i < inputArray.length; i++)
			charArray[i] = 0;
		for (int i = 0; i < inputArray.length; i++) {
			// Stops at the first 0, as a C string ends. The untouched tail stays NUL, which trim()
			// removes along with any leading or trailing spaces.
			if (inputArray[i] != 0)
				charArray[i] = (char) inputArray[i];
			else
				break;
		}
		return (new String(charArray)).trim();
	}

	/**
	 * <P>
	 * maps the string to an "int array" of 40 elements. This is a
	 * "POSIX" type mapping, done for the IP address
	 * </P>
	 * 
	 * @param address
	 *            the Strings to be converted
	 * @return an "int array" with elements as per inputString
	 */
	public static int[] ipacIpAddrString2IntArray(String address) {
		// Uses the platform default charset and copies each byte as a signed value. An address
		// longer than 40 characters overruns the array.
		byte[] bytes = address.getBytes();
		int maxLength = 40; // 8(ipv6) * 5
		int resArray[] = new int[maxLength];
		for (int i = 0; i < maxLength; i++)
			resArray[i] = 0;
		int nOfChars = address.length();
		for (int i = 0; i < nOfChars; i++) {
			resArray[i] = (int) bytes[i];
		}

		return resArray;
	}

	/**
	 * <P>
	 * converts the input String to something that can be assigned to a "char *".
	 * This is a "POSIX" type conversion.
	 * </P>
	 * 
	 * @param inputString
	 *            the Strings to be converted
	 * @param maxLength
	 *            the max permitted array size for the converted array
	 * @return a "byte array" with elements as per inputString
	 */
	public static byte[] string2byteArray(String inputString, int maxLength) {
		byte[] resArray = new byte[maxLength];
		char[] tmp = new char[maxLength];
		int nOfChars = (inputString.length() <= maxLength) ? inputString.length() : maxLength;
		inputString.getChars(0, nOfChars, tmp, 0);

		for (int i = 0; i < nOfChars; i++) {
			// Keeps only the low 8 bits of each char. Unused slots stay 0, but an input of
			// maxLength or more chars leaves no 0 terminator.
			resArray[i] = (byte) tmp[i];
		}

		return resArray;
	}

	public static String byteArray2String(byte inputArray[]) {
		char charArray[] = new char[inputArray.length];
		for (int i = 0; i < inputArray.length; i++) {
			// Unlike intArray2String, this does not stop at a 0 byte. The cast sign-extends, so
			// the byte -23 becomes the char 0xFFE9, not 0xE9. trim() drops the NUL padding.
			charArray[i] = (char) inputArray[i];
		}

		return (new String(charArray)).trim();
	}

	/**
	 * Converts a boolean value to an integer value
	 * 
	 * @param b
	 *            boolean value to be converted
	 * @return 1 if b==true, 0 otherwise
	 */
	public static int boolean2int(boolean b) {
		return (b) ? 1 : 0;
	}

	/**
	 * Converts an integer value to boolean value
	 * 
	 * @param i
	 *            integer value to be converted
	 * @return true if i==1, false otherwise. UNPREDICTABLE VALUES MAPPED TO FALSE!
	 */
	public static boolean int2boolean(int i) {
		return (i == 1) ? true : false;
	}

	/**
	 * Equivalent to C-Socket inet_ntoa(). Returns the IP address in dot notation from a signed int value
	 * 
	 * @param adr
	 *            IP address as signed int value
	 * @return Equivalent IP address in dot notation
	 */
	public static String inet_ntoa(int adr) {
		long laddr;
		if (adr < 0)
			laddr = adr + 4294967296L; // 2^32
		else
			laddr = adr;
		StringBuffer b = new StringBuffer();
		b.append(Long.toString(laddr >>> 24)).append(".");
		b.append(Long.toString((laddr >>> 16) & 0xFF)).append(".");
		b.append(Long.toString((laddr >>> 8) & 0xFF)).append(".");
		b.append(Long.toString(laddr & 0xFF));
		return b.toString();
	}

	/**
	 * Equivalent to C-Socket inet_ntoa(). Returns a IP address dot notation string representation from 4 int array
	 * values.
	 * 
	 * @param addr
	 *            4 element int array
	 * @return IP address in dot notation
	 * @throws IpFormatException
	 *             If the array has more than 4 elements
	 */
	public static String ipAddrIntArray2String(int[] addr) throws IpFormatException {
		if (addr.length > 4) {
			formatException();
		}
		StringBuffer buf = new StringBuffer();
		long l = 0;
		// Each element is masked to its low 8 bits, so 256 prints as "0". The 2^32 adjustment does
		// not change those bits.
		for (int i = 0; i < addr.length; i++) {
			if (addr[i] < 0) {
				l = 4294967296L + addr[i]; // 2^32
			} else {
				l = addr[i];
			}
			if (i == 3) {
				buf.append(Long.toString(l & 0xFF));
			} else {
				buf.append(Long.toString(l & 0xFF));
				buf.append(".");
			}
		}
		return buf.toString();
	}

	/**
	 * Equivalent to C-Socket inet_ntoa(). Returns a IP address dot notation string representation from 4 long array
	 * values.
	 * 
	 * @param addr
	 *            4 element long array
	 * @return IP address in dot notation
	 * @throws IpFormatException
	 *             If the array has more than 4 elements
	 */
	public static String ipAddrLongArray2String(long[] addr) throws IpFormatException {
		if (addr.length > 4) {
			formatException();
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < addr.length; i++) {
			if (i == 3) {
				buf.append(Long.toString(addr[i] & 0xFF));
			} else {
				buf.append(Long.toString(addr[i] & 0xFF));
				buf.append(".");
			}
		}
		return buf.toString();
	}

	/**
	 * Returns a IP address dot notation string representation from long value.
	 * 
	 * @param addr
	 *            long value to be converted
	 * @return IP address in dot notation
	 */
	public static String ipAddressLong2String(long addr) {
		long laddr;
		laddr = addr;

		StringBuffer b = new StringBuffer();
		b.append(Long.toString(laddr >>> 24)).append(".");
		b.append(Long.toString((laddr >>> 16) & 0xFF)).append(".");
		b.append(Long.toString((laddr >>> 8) & 0xFF)).append(".");
		b.append(Long.toString(laddr & 0xFF));
		return b.toString();
	}

	/**
	 * Checks if the last part of the IP address dot notation string representation of the given signed int address
	 * is 0.
	 * 
	 * @param adr
	 *            IP address as signed int value
	 * @return true if the last part is 0, false otherwise
	 */
	public static boolean lastPartOfIpAddrIsZero(int adr) {
		long laddr;
		if (adr < 0)
			laddr = adr + 4294967296L; // 2^32
		else
			laddr = adr;
		if ((laddr & 0xFF) == 0)
			return true;
		return false;
	}

	/**
	 * Equivalent to C-Socket inet_addr(). Returns the IP address as signed int value from string dot Notation adresss
	 * 
	 * @param address
	 *            IP address in dot notation
	 * @return Equivalent IP address as singed int value
	 * @throws IpFormatException
	 *             If the input String is invalid
	 */
	public static int inet_addr(String address) throws IpFormatException {
		StringTokenizer st = new StringTokenizer(address, ".");
		int value = 0;
		int count = 0;
		StringBuffer buf = new StringBuffer();

		while (st.hasMoreTokens()) {
			try {
				value = Integer.parseInt(st.nextToken());
			} catch (NumberFormatException e) {
				formatException();
			}
			if (value < 0 || value > 255) {
				formatException();
			}
			String temp = Integer.toHexString(value);
			if (temp.length() == 1) {
				buf.append("0");
				buf.append(temp);
			} else {
				buf.append(temp);
			}
			count++;
		}
		// Exactly four parts are required here, unlike ipAddrString2IntArray.
		if (count != 4) {
			formatException();
		}
		return (int) Long.parseLong(buf.toString(), 16);
	}

	/**
	 * Returns the IP address as a long value
	 * 
	 * @param address
	 *            IP address as a string
	 * @return Equivalent IP address as a long value
	 * @throws IpFormatException
	 *             If the input String is invalid
	 */
	public static long ipAddrString2Long(String address) throws IpFormatException {
		StringTokenizer st = new StringTokenizer(address, ".");
		int value = 0;
		int count = 0;
		StringBuffer buf = new StringBuffer();

		while (st.hasMoreTokens()) {
			try {
				value = Integer.parseInt(st.nextToken());
			} catch (NumberFormatException e) {
				formatException();
			}
			if (value < 0 || value > 255) {
				formatException();
			}
			// Same encoding as inet_addr, but the result stays an unsigned long from 0 to
			// 4294967295.
			String temp = Integer.toHexString(value);
			if (temp.length() == 1) {
				buf.append("0");
				buf.append(temp);
			} else {
				buf.append(temp);
			}
			count++;
		}
		if (count != 4) {
			formatException();
		}
		return Long.parseLong(buf.toString(), 16);
	}

	/**
	 * Equivalent to C-Socket inet_addr(). Returns the IP address as int value array from string dot Notation adress.
	 * Max 4 values in the array
	 * 
	 * @param address
	 *            IP address in dot notation
	 * @return Equivalent IP address as int value array (0 element is the most significant)
	 * @throws IpFormatException
	 *             If the input String is invalid
	 */
	public static int[] ipAddrString2IntArray(String address) throws IpFormatException {
		StringTokenizer st = new StringTokenizer(address, ".");
		int value = 0;
		int count = 0;
		int[] ret = new int[4];
		for (int i = 0; i < 4; i++)
			ret[i] = 0;

		while (st.hasMoreTokens()) {
			try {
				value = Integer.parseInt(st.nextToken());
			} catch (NumberFormatException e) {
				formatException();
			}
			if (value < 0 || value > 255) {
				formatException();
			}
			// More than four parts are rejected, but fewer are not: "10.1" gives {10, 1, 0, 0}.
			if (count >= 4) {
				formatException();
			}
			ret[count] = value;
			count++;
		}
		return ret;
	}

	/**
	 * Returns the IP address as long array value
	 * 
	 * @param address
	 *            IP address in dot notation
	 * @return Equivalent IP address as long array value (0 element is the most significant)
	 * @throws IpFormatException
	 *             If the input String is invalid
	 */
	public static long[] ipAddrString2LongArray(String address) throws IpFormatException {
		StringTokenizer st = new StringTokenizer(address, ".");
		long value = 0;
		int count = 0;
		long[] ret = new long[4];
		for (int i = 0; i < 4; i++)
			ret[i] = 0;

		while (st.hasMoreTokens()) {
			try {
				value = Long.parseLong(st.nextToken());
			} catch (NumberFormatException e) {
				formatException();
			}
			if (value < 0 || value > 255) {
				formatException();
			}
			// Same rule as the int version; parts are parsed as long but are still limited to 0 to
			// 255.
			if (count >= 4) {
				formatException();
			}
			ret[count] = value;
			count++;
		}
		return ret;
	}

	/**
	 * Equivalent to C-Socket inet_addr(). Returns the IP address as byte array from String array of IP addresses dot
	 * Notation.
	 * 
	 * @param addrStringArr
	 *            IP addresses in dot notation StringArray
	 * @param numOfAddresses
	 *            number of IP addresses in addrStringArr
	 * @return Equivalent IP addresses as signed byte array
	 * @throws IpFormatException
	 *             if the input string is invalid
	 */
	public static byte[] ipAddrStringArray2ByteArray(String[] addrStringArr, int numOfAddresses)
			throws IpFormatException {
		byte[] byteArr = new byte[numOfAddresses * 8]; // 4 address bytes, 3 '.' separators and one '\0' => 8.
		int value = 0;
		int posInByteArr = 0;
		for (int i = 0; i < numOfAddresses * 8; i++) {
			byteArr[i] = 0;
			byteArr[i++] = (byte) '.';
		}

		for (int z = 0; z < numOfAddresses; z++) {
			String address = addrStringArr[z];
			StringTokenizer st = new StringTokenizer(address, ".");
			int ip3to0counter = 0;
			while (st.hasMoreTokens()) {
				try {
					value = Integer.parseInt(st.nextToken());
				} catch (NumberFormatException e) {
					formatException();
				}
				if (value < 0 || value > 255) {
					formatException();
				}
				if (ip3to0counter >= 4) {
					formatException();
				}
				ip3to0counter++;
				byteArr[posInByteArr++] = (byte) value;
				if (ip3to0counter == 4) {
					byteArr[posInByteArr++] = (byte) 0; // add String '\0'
				} else {
					byteArr[posInByteArr++] = (byte) '.'; // separator between the address parts
				}
			}
		}

		return byteArr;
	}

	/**
	 * Equivalent to C-Socket inet_ntoa(). Returns the IP address as byte array from String array of IP addresses dot
	 * Notation.
	 * 
	 * @param addrIntArr
	 *            IP addresses in dot notation array
	 * @param arrLen
	 *            number of IP addresses in addrIntArr
	 * @return Equivalent IP addresses as signed Strings
	 * @throws IpFormatException
	 *             If the input String is invalid
	 */
	public static String[] intArray2IpAddrStringArray(int[] addrIntArr, int arrLen) throws IpFormatException {
		String[] ret = new String[arrLen / 8];

		for (int i = 0; i < arrLen; i += 8) {
			StringBuffer buf = new StringBuffer();
			for (int j = 0; j < 7; j++) {
				if (j % 2 == 1) {
					buf.append(".");
				} else {
					buf.append(Integer.toString(addrIntArr[i + j]));
				}
			}
			ret[i / 8] = buf.toString();
		}

		return ret;
	}

	/**
	 * Convert long array to Attribute array
	 * 
	 * @param fros
	 *            long array
	 * @see Attribute
	 */
	public static Attribute[] longArr2AttrArr(long[] fros) {
		int arrLen = fros.length;
		long[] ids = new long[arrLen];
		System.arraycopy(fros, 0, ids, 0, arrLen);
		Attribute[] attr = new Attribute[arrLen];

		for (int i = 0; i < ids.length; i++) {
			// Every attribute gets the name "froId", and its value comes from the copy of fros.
			LongAttribute temp = new LongAttribute("froId", false);
			temp.setValue(ids[i]);
			attr[i] = temp;
		}
		return attr;
	}

	/**
	 * Convert collection to MO array
	 * 
	 * @param collection
	 *            Collection to be converted
	 * @return MO array
	 * @see Attribute
	 */
	public static ManagedObject[] convertCollToMOArr(Collection collection) {
		ManagedObject[] array = new ManagedObject[collection.size()];
		// Fills an array of exactly the collection's size; an element that is not a ManagedObject
		// throws ArrayStoreException.
		collection.toArray(array);
		return array;
	}

	/**
	 * Convert Attribute array to long array
	 * 
	 * @param fro
	 *            Attribute array
	 * @return long array
	 * @see Attribute
	 */
	public static long[] attrArr2LongArr(Attribute[] fro, Coordinator coordinator) {
		long[] ids = new long[fro.length];
		for (int i = 0; i < fro.length; i++) {
			// Every element must be a LongAttribute, and values are read under the given
			// coordinator.
			ids[i] = ((LongAttribute) fro[i]).getValue(coordinator);
		}
		return ids;
	}

	private static void formatException() throws IpFormatException {
		throw new IpFormatException("Not a valid IP address");
	}

	/**
	 * <p>
	 * Masks the int presentation of the IP address with the subnet mask of the given prefix length.
	 * </p>
	 */
	public static int calculateSubnetMask(int prefixLength, String IpAddress) throws MoAccessException {
		int mask32 = 0xFFFFFFFF;
		// Keeps the leading prefixLength bits; a shift by 32 would keep none
		int subnetMask = (prefixLength == 32) ? mask32 : ~(mask32 >>> prefixLength);
		int ip = inet_addr(IpAddress);
		subnetMask = ip & subnetMask;

		return subnetMask;
	}

	/**
	 * For a given type name and froId finds the corresponding mao instance from the mappings. Return proper MAO
	 * instance or null
	 * 
	 * @param type
	 *            MAO type
	 * @param froId
	 *            froId value
	 * @return MAO instance correspond to the froId value
	 */
	public static ManagedObject froId2MaoInstance(String type, int froId, Coordinator coordinator)
			throws MoAccessException {

		FroInfo mao = null;
		ManagedObject maoInstance = null;
		MoIterator iterator = MoRepository.instance().lookupType(type);

		// A null iterator is treated as no instances. Objects that are not FroInfo are skipped,
		// and the first matching froId in iterator order wins.
		while (iterator != null && iterator.hasMoreElements()) {
			maoInstance = iterator.nextMo();

			if (maoInstance instanceof FroInfo) {
				mao = (FroInfo) maoInstance;
			} else {
				mao = null;
			}
			if (mao == null)
				continue;
			int maoFroId = mao.getFroId(coordinator);
			if (froId == maoFroId) {
				return maoInstance;
			}
		}

		return null;
	}

	/**
	 * For a given type name and froId finds the corresponding mao instance from the mappings. Return proper MAO
	 * instance or null
	 * 
	 * @param types
	 *            MAO types
	 * @param froId
	 *            froId value
	 * @return MAO instance correspond to the froId value
	 */
	public static ManagedObject froId2MaoInstance(String[] types, int froId, Coordinator coordinator)
			throws MoAccessException {

		FroInfo mao = null;
		ManagedObject maoInstance = null;
		// Types are searched in array order, so a match under an earlier type wins.
		for (int count = 0; count < types.length; count++) {
			MoIterator iterator = MoRepository.instance().lookupType(types[count]);
			while (iterator != null && iterator.hasMoreElements()) {
				maoInstance = iterator.nextMo();

				if (maoInstance instanceof FroInfo) {
					mao = (FroInfo) maoInstance;
				} else {
					mao = null;
				}
				if (mao == null)
					continue;
				int maoFroId = mao.getFroId(coordinator);
				if (froId == maoFroId) {
					return maoInstance;
				}
			}
		}

		return null;
	}

	/**
	 * For a given MAO instance from the reference sequence attribute, find the corresponding reference attribute
	 * 
	 * @param mao
	 *            MAO instance to look for
	 * @param attribute
	 *            sequence attribute of references
	 * @return Reference Attribute
	 * @throws MoAccessException
	 */
	public static ReferenceAttribute retrieveReferenceFromSequence(ManagedObject mao, SequenceAttribute attribute,
			Coordinator coordinator) throws MoAccessException {
		ReferenceAttribute refAttr = null;
		ManagedObject maoInstance = null;
		Enumeration enumeration = attribute.elements();

		// Every element must be a ReferenceAttribute. Returns the first one whose value equals
		// mao, or null if none does; mao must not be null.
		while (enumeration.hasMoreElements()) {
			refAttr = (ReferenceAttribute) enumeration.nextElement();
			maoInstance = refAttr.getValue(coordinator);
			if (mao.equals(maoInstance)) {
				return refAttr;
			}
		}

		return null;

	}

	/**
	 * 
	 * <p>
	 * Class method to to get the sequence attribute from the Reference Attribute array and attribute name. This method
	 * will return an empty sequence attribute if the passed-in array is null.
	 * </p>
	 * 
	 */
	public static SequenceAttribute getSequenceAttrFromRefArray(ManagedObject[] maoArray, String attrName,
			Coordinator coordinator) {
		SequenceAttribute attribute = new SequenceAttribute(attrName, true);

		ReferenceAttribute refAttr = null;

		if (maoArray != null) {
			for (int count = 0; count < maoArray.length; count++) {
				// Each element is wrapped in an unnamed reference, and null entries are passed to
				// setValue as they are.
				refAttr = new ReferenceAttribute("", false);
				refAttr.setValue(maoArray[count]);
				attribute.addElement(refAttr);
			}
		}

		return attribute;
	}

	/**
	 * 
	 * <p>
	 * Class method to to get the ReferenceAttribute array from the mao array.
	 * </p>
	 */
	public static ReferenceAttribute[] getReferenceAttrArray(ManagedObject[] maoArray, Coordinator coordinator) {
		// Returns null for a null array, whereas getSequenceAttrFromRefArray returns an empty
		// sequence.
		ReferenceAttribute[] refAttrs = null;
		ReferenceAttribute attr = null;

		if (maoArray != null) {
			refAttrs = new ReferenceAttribute[maoArray.length];

			for (int count = 0; count < maoArray.length; count++) {
				attr = new ReferenceAttribute("", false);
				attr.setValue(maoArray[count]);
				refAttrs[count] = attr;
			}
		}

		return refAttrs;
	}
}

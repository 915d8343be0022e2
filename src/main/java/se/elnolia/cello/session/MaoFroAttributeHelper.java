/*
 * Static helpers that read values out of an array of MaoFroAttributeStruct by attribute tag and
 * build new structs with state 0; both lookups scan the whole array, so the last matching entry
 * wins.
 */
package se.elnolia.cello.session;

public class MaoFroAttributeHelper {
	public static int getIntAttrValue(
			MaoFroAttributeStruct [] atgAttr,
			int attributeTag) {
		int value = 0;
		boolean found = false;
		for (int i = 0; i < atgAttr.length; i++) {
			if (atgAttr[i].attribute == attributeTag) {
                value = atgAttr[i].value;
                found = true;
			}
		}
		// Gives 0 when no entry matches, and does not check the entry's type.
		return value;
	}

	public static String getStringAttrValue(
			MaoFroAttributeStruct [] atgAttr,
			int attributeTag) {
		int index = -1;
		for (int i = 0; i < atgAttr.length; i++) {
			if (atgAttr[i].attribute == attributeTag
					&&  atgAttr[i].type == MaoFroAttributeStruct.MAOFRO_STRING) {
                index = i;
			}
		}
		// Nothing is returned unless the matching entry is string-typed; a non-string entry with
		// the tag counts as no match.
		if (index == -1) {
			return null;
		}
		return atgAttr[index].stringValue;
	}

	public static MaoFroAttributeStruct makeIntAttr(int attributeTag, int type, int value) {
		MaoFroAttributeStruct result = new MaoFroAttributeStruct();
		result.attribute = attributeTag;
		result.state = 0;
		result.type = type;
		result.value = value;
		return result;
	}

	public static MaoFroAttributeStruct makeStringAttr(int attributeTag, String value) {
		int length = value.length();
		// buffer length padded up past the string to a multiple of 4
		int nLength = (length + 4 - (length%4));
		MaoFroAttributeStruct result = new MaoFroAttributeStruct();
		result.attribute = attributeTag;
		result.state = 0;
		result.type = MaoFroAttributeStruct.MAOFRO_STRING;
		result.value = nLength;
		result.stringValue = value;
		return result;
	}
}

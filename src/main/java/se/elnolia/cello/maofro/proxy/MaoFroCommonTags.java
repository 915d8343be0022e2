/*
 * Supplies a resource bundle that maps each common MAOFRO tag name to a numeric string. The public
 * constants give callers the keys. getContents returns the table through which ListResourceBundle
 * resolves them, so looking up eventId yields "5".
 */
package se.elnolia.cello.maofro.proxy;

import java.util.ListResourceBundle;

/**
 * A class containing the names used in the TagName dictionary for all the tags
 * and structs commonly defined for the MAOFRO interface. All FROs will get
 * these tags in their dictionary.
 */
public class MaoFroCommonTags extends ListResourceBundle
{
  public static final String MAOFRO_ADMINISTRATIVE_STATE = "administrativeState";
  public static final String MAOFRO_OPERATIONAL_STATE = "operationalState";
  public static final String MAOFRO_AVAILABILITY_STATUS = "availabilityStatus";
  public static final String MAOFRO_EVENTIDS = "eventIds";
  public static final String MAOFRO_EVENTID = "eventId";
  public static final String MAOFRO_ADDITIONAL_TEXT = "additionalText";
  public static final String MAOFRO_EVENT_TIME = "eventTime";
  public static final String MAOFRO_PV_ATTRIBUTE = "pvAttribute";
  public static final String MAOFRO_ERROR_TEXT = "errorText";
  public static final String MAOFRO_ADDITIONAL_INFO_ARRAY = "additionalInfoArray";
  public static final String MAOFRO_ADDITIONAL_INFO_STRUCT = "additionalInfoStruct";
  public static final String MAOFRO_ADDITIONAL_INFO_NAME = "additionalInfoName";
  public static final String MAOFRO_ADDITIONAL_INFO_VALUE = "additionalInfoValue";
  public static final String MAOFRO_FRAGMENTED_SIGNAL_INDICATOR = "fragmentedSignalIndicator";
  public static final String MAOFRO_REQUEST_ID = "maoFroRequestId";

  /**
   * Each row pairs a tag name with its number, running from 1 to 15 in declaration order. Keys
   * must stay unique, and a new tag needs both a constant and a row here.
   */
  private static final Object[][] DICTIONARY_ENTRIES = { {
      MAOFRO_ADMINISTRATIVE_STATE, "1" }, {
      MAOFRO_OPERATIONAL_STATE, "2" }, {
      MAOFRO_AVAILABILITY_STATUS, "3" }, {
      MAOFRO_EVENTIDS, "4" }, {
      MAOFRO_EVENTID, "5" }, {
      MAOFRO_ADDITIONAL_TEXT, "6" }, {
      MAOFRO_EVENT_TIME, "7" }, {
      MAOFRO_PV_ATTRIBUTE, "8" }, {
      MAOFRO_ERROR_TEXT, "9" }, {
      MAOFRO_ADDITIONAL_INFO_ARRAY, "10" }, {
      MAOFRO_ADDITIONAL_INFO_STRUCT, "11" }, {
      MAOFRO_ADDITIONAL_INFO_NAME, "12" }, {
      MAOFRO_ADDITIONAL_INFO_VALUE, "13" }, {
      MAOFRO_FRAGMENTED_SIGNAL_INDICATOR, "14" }, {
      MAOFRO_REQUEST_ID, "15" } };

  public Object[][] getContents()
  {
    // Returns the same static array on every call rather than a copy, so all instances share one
    // table.
    return DICTIONARY_ENTRIES;
  }

}

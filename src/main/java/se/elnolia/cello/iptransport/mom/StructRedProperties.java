package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructRedProperties{
		/**
	 * structElem: redMaxThreshold
	 * multiValued: false
	 * type: int
	 * minValue: 1
	 * maxValue: 100
	 * default: 30
	 * value: Values from 1 to 100
	 */	
	public static final String RED_MAX_THRESHOLD="redMaxThreshold";
	public static final int RED_MAX_THRESHOLD_MIN=1;
	public static final int RED_MAX_THRESHOLD_MAX=100;
	public static final int RED_MAX_THRESHOLD_DEFAULT=30;
	
	/**
	 * structElem: redMinThreshold
	 * multiValued: false
	 * type: int
	 * minValue: 1
	 * maxValue: 100
	 * default: 10
	 * value: Values from 1 to 100
	 */	
	public static final String RED_MIN_THRESHOLD="redMinThreshold";
	public static final int RED_MIN_THRESHOLD_MIN=1;
	public static final int RED_MIN_THRESHOLD_MAX=100;
	public static final int RED_MIN_THRESHOLD_DEFAULT=10;
	
	/**
	 * structElem: redAveragingWeightFactor
	 * multiValued: false
	 * type: int
	 * minValue: 1
	 * maxValue: 8
	 * default: 8
	 * value: Values from 1 to 8
	 */	
	public static final String RED_AVERAGING_WEIGHT_FACTOR="redAveragingWeightFactor";
	public static final int RED_AVERAGING_WEIGHT_FACTOR_MIN=1;
	public static final int RED_AVERAGING_WEIGHT_FACTOR_MAX=8;
	public static final int RED_AVERAGING_WEIGHT_FACTOR_DEFAULT=8;
	/**
	 * struct type name: RedProperties
	 */
	public static final String TYPE_NAME="RedProperties";

	public static String[] ELEMENT_NAMES={"redMaxThreshold", "redMinThreshold", "redAveragingWeightFactor"};
	public static Object[] ELEMENT_DEFAULTVALUES={new Integer(30), new Integer(10), new Integer(8)};
	public static Struct createStruct(int redMaxThreshold, int redMinThreshold, int redAveragingWeightFactor){
		Object[] os={new Integer(redMaxThreshold), new Integer(redMinThreshold), new Integer(redAveragingWeightFactor)};
		return new StructImpl(ELEMENT_NAMES,os);
	}
}

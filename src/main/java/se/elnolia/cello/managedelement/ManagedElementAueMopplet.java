/*
 * Defines the ManagedElement converter: a fixed list of revision-to-revision steps, each tied to a
 * change set, plus the prefix and product number that the base class uses when it builds the
 * upgrade handler.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;

public class ManagedElementAueMopplet extends ManagedAreaConverterMopplet implements ManagedElementAueConstants {

	public static final ConversionStep[] steps = { new ModularStep(SPLIT_AUE_REVISION, CPP6_LSV18, new FirstChanges()),
			new ModularStep(CPP6_LSV18, CPP6_LSV20, new CPP6_LSV20_Changes()),
			new ModularStep(CPP6_LSV20, CPP6_LSV32, new UABtr58404Changes()),
			new ModularStep(CPP6_LSV32, CPP61_0_14, new HealthCheckChanges()),
			new ModularStep(CPP61_0_14, CPP7_LSV32, new UABtr58615Changes()),
			new ModularStep(CPP7_LSV13, CPP7_LSV13_1, new UABtr58404Changes()),
			new ModularStep(CPP7_LSV13_1, CPP7_LSV26_13, new HealthCheckChanges()),
			new ModularStep(CPP7_LSV26_13, CPP7_LSV32, new UABtr58615Changes()),
			new ModularStep(CPP7_LSV32, CPP14_NTP, new NtpServerChanges())
			};
 
	@Override
	public String getConverterNamePrefix() {
		return MA_NAME;
	}

	@Override
	public ConversionStep[] getConversionSteps() {
		return steps;
	}

	/**
	 * Return the Product Number of this Managed Area.
	 * 
	 * @return the ProductNumber object for this Managed Area.
	 */
	@Override
	public ProductNumber getMaProductNumber() {
		return new ProductNumber("CXC1723333");
	}

}

/*
 * Supplies the converter for the external Ethernet switch area: a name prefix, a product number
 * and a chain of conversion steps that carries data from a default starting revision through five
 * revision labels. Each hop after the first runs one change set, and the first is an empty step.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.EmptyConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;
import se.elnolia.cello.managedelement.ManagedAreaConverterMopplet;

/**
 * MO converter for EthSwitch class.
 */
public class ExtEthSwitchAueMopplet extends ManagedAreaConverterMopplet implements ExtEthSwitchAueConstants {
	
	/**
	 * Built on the first request and reused afterwards; null means not built yet.
	 */
	private ConversionStep[] steps = null;

	@Override
	public String getConverterNamePrefix() {
		return "ExtEthSwitch";
	}

	@Override
	public ConversionStep[] getConversionSteps() {
		// Steps chain in order: each step's to-revision is the next step's from-revision.
		if (steps == null) {
			steps = new ConversionStep[] {
					
					/**
					 * Step #1
					 */
					new EmptyConversionStep(getDefaultFromRevision(), CPP7_LSV16),
					
		            /**
					 * Step #2
					 */
				    new ModularStep(CPP7_LSV16,CPP8_LSV42,new ChangeSet[] {
		            new CPP8_LinkAggregationChanges()}),
				    
				    /**
					 * Step #3
					 */
				    new ModularStep(CPP8_LSV42,CPP8_LSV49,new ChangeSet[] {new CPP8_1_LinkAggregationChanges()}),
					
				    /**
					 * Step #4
					 */
					new ModularStep(CPP8_LSV49,CPP8_LSV57,new ChangeSet[] {new CPP8_WP71Changes()}),
					
					/**
					 * Step #5
					 */
					new ModularStep(CPP8_LSV57,C13_LSV105,new ChangeSet[] {new CAXChanges()})
	
			}; 
		}

		return steps;
	}


	@Override
	public ProductNumber getMaProductNumber() {
		return new ProductNumber("CXC1725907");
	}

}

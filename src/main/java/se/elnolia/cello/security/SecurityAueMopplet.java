/*
 * Plugs the Security area into the managed-area converter framework by overriding its hooks to
 * supply a converter name prefix, a product number and one conversion step.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;
import se.elnolia.cello.managedelement.ManagedAreaConverterMopplet;

/**
 * The Mopplet for the Security AUE
 *
 */
public class SecurityAueMopplet extends ManagedAreaConverterMopplet implements SecurityAueConstants {

    /**
     * The single step covers revisions SPLIT_AUE_REVISION to CPP6_LSV18 and applies FirstChanges;
     * getConversionSteps returns this shared array itself.
     */
    public static final ConversionStep[] steps = new ConversionStep[] {
        new ModularStep(SPLIT_AUE_REVISION, CPP6_LSV18, new FirstChanges()),
             };

    @Override
    public String getConverterNamePrefix() {
        return SECURITY_AUECONVERTER;
    }

    @Override
    public ConversionStep[] getConversionSteps() {
        return steps;
    }

    @Override
    public ProductNumber getMaProductNumber() {
        // A new ProductNumber is built on each call.
        return new ProductNumber("CXC1721212");
    }

}

/*
 * Supplies the upgrade handler for a managed area's data conversion. It points the writable
 * context at collected MO data, builds a conversion graph from the subclass's steps, and pairs
 * that graph with one reader for the stored revision and one for the packaged revision. Subclasses
 * provide the steps and the product number, and they may override the default starting revision.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.aueframework.common.MaDatabaseRevisionReader;
import se.elnolia.cello.aueframework.common.MaPackageRevisionReader;
import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ConversionGraph;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.ConversionStepUpgradeHandler;
import se.elnolia.cello.aueframework.converter.DataConverterMopplet;
import se.elnolia.cello.aueframework.converter.MoCollectedDataSource;
import se.elnolia.cello.aueframework.converter.StrictRevisionApproximator;
import se.elnolia.cello.aueframework.converter.UpgradeHandler;
import se.elnolia.cello.aueframework.converter.WriteableConverterContext;

public abstract class ManagedAreaConverterMopplet extends DataConverterMopplet {

	@Override
	public UpgradeHandler getUpgradeHandler(WriteableConverterContext writableContext) {
		// The data source is set before the handler is built, so the database revision reader
		// created below receives a context that already carries it.
		writableContext.setCollectedDataSource(new MoCollectedDataSource(ManagedElementAueConstants.CMA_COLLECTOR_MO_IDENTITY));
		ConversionGraph conversionGraph = new ConversionGraph(getConversionSteps(), new StrictRevisionApproximator());
		UpgradeHandler upgradeHandler = new ConversionStepUpgradeHandler(conversionGraph, new MaDatabaseRevisionReader(writableContext, getMaProductNumber(), getDefaultFromRevision()),
				new MaPackageRevisionReader(this));

		return upgradeHandler;
	}

	public String getDefaultFromRevision() {
		return ManagedElementAueConstants.SPLIT_AUE_REVISION;
	}

	public abstract ConversionStep[] getConversionSteps();

	public abstract ProductNumber getMaProductNumber();
}

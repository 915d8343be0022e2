package se.elnolia.crbs.supsys.omf.aue.step1.actions;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.aueframework.common.AueContext;
import se.elnolia.crbs.omf.aue.common.CrbsAueException;
import se.elnolia.crbs.omf.aue.common.actions.NoSuchTableException;
import se.elnolia.crbs.omf.aue.common.actions.TableAlreadyExistsException;
import se.elnolia.crbs.omf.aue.common.logging.AbstractLogger;
import se.elnolia.crbs.omf.aue.common.logging.LoggingService;
import se.elnolia.crbs.omf.aue.common.util.LdnUtil;
import se.elnolia.crbs.omf.aue.step1.actions.AbstractConversionAction;
import se.elnolia.crbs.omf.aue.step1.actions.ChangeAttributeValueAction;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableData;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableDataException;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableHandler;
import se.elnolia.crbs.omf.aue.step1.actions.util.TableDataUtil;

/**
 * This class is responsible for updating equipmentSupportFunctionRef
 * attribute with proper froId on External Node MOs.
 * 
 */

public class SetEquipmentSupportFunctionRefOnExternalNodesAction extends
		AbstractConversionAction {
	private static final Class THIS_CLASS = SetEquipmentSupportFunctionRefOnExternalNodesAction.class;
	private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS
			.getName());
	
	/** The name of the Table definition for the MO type - ExternalNode. */
	private static final String EXTERNALNODE_MO_TYPE = "ExternalNode";
	
	/** The name of the Table definition for the MO type - EquipmentSupportFunction. */
	private static final String ESF_MO_TYPE = "EquipmentSupportFunction";
	
	/** The attribute ldn. */
	private static final String LDN_ATTRIBUTE_NAME = "ldn";
	
	/** The attribute equipmentSupportFunctionRef. */
	private static final String ESFREF_ATTRIBUTE_NAME = "equipmentSupportFunctionRef";
	
	/** The CRBS fro type base. */
	private static final int CRBS_FRO_TYPE_BASE = 117702656;
	
	/** The CRBS sup sys ctrl fro type base. */
	private static final int CRBS_SUP_SYS_CTRL_FRO_TYPE_BASE = CRBS_FRO_TYPE_BASE;
	
	/** The equipment support function fro type. */
	private static final int EQUIPMENT_SUPPORT_FUNCTION_FRO_TYPE = CRBS_SUP_SYS_CTRL_FRO_TYPE_BASE
			+ 10;
	
	/** The table handler. */
	private TableHandler m_tableHandler;
	
	/* (non-Javadoc)
	 * @see se.elnolia.crbs.omf.aue.step1.actions.AbstractConversionAction#convert(se.elnolia.cello.aueframework.common.AueContext)
	 */
	public void convert(AueContext aueContext) throws CrbsAueException {
		logger.traceEnter(THIS_CLASS, "convert()");
		// The handler is read from the context on every call and kept in the field, so each
		// conversion works on the tables of the current context.
		m_tableHandler = (TableHandler) aueContext.getAttribute("CURRENT_TABLE_HANDLER");
		try {
			/* Step 0: Get ExternalNode and EquipmentSupportFunction tabledata */
			TableData externalNodeTableData = null;
			// A missing or unreadable ExternalNode table is treated as absent rather than as an
			// error, so the action falls through to the "nothing to upgrade" branch.
			try {
				externalNodeTableData = m_tableHandler.getTableData(EXTERNALNODE_MO_TYPE);
			} catch (TableDataException te) {
				externalNodeTableData = null;
			}
			TableData equipmentSupportFunctionTableData = null;
			// The same rule applies to the EquipmentSupportFunction table. The update below runs
			// only with exactly one EquipmentSupportFunction record and at least one ExternalNode
			// record; with zero or several it changes nothing.
			try {
				equipmentSupportFunctionTableData = m_tableHandler
						.getTableData(ESF_MO_TYPE);
			} catch (TableDataException te) {
				equipmentSupportFunctionTableData = null;
			}
			/* Step 1: If both tabledata exist, update ExternalNode */
			if (equipmentSupportFunctionTableData != null && equipmentSupportFunctionTableData.getNumberOfRecords() == 1
					&& externalNodeTableData != null && externalNodeTableData.getNumberOfRecords() > 0) {
				/* Get Ldn of ESF and get froId from it. */
				String equipmentSupportFunctionLdn = (String) equipmentSupportFunctionTableData
				.getRecordMap(0).get(LDN_ATTRIBUTE_NAME);
				// The ldn of the single record (index 0) is the target that every ExternalNode
				// will reference.
				String froId = TableDataUtil.getFroid(equipmentSupportFunctionLdn,
						equipmentSupportFunctionTableData);
				logger.traceDebug(THIS_CLASS, "EquipmentSupportFunction Ldn: "
						+ equipmentSupportFunctionLdn + " FroId: " + froId);
				/* Update the ExternalNode equipmentSupportFunctionRef */
				setEquipmentSupportFunctionRef(equipmentSupportFunctionLdn, froId,
						externalNodeTableData, aueContext);
			} else {
				logger
						.traceDebug(THIS_CLASS,
								"No EcBus MOs or no EquipmentSupportFunction MO. Nothing to upgrade.");
			}
		} catch (TableDataException e) {
			// Only exceptions from reading records or resolving the froId reach here, since
			// missing tables were already absorbed above.
			throw new CrbsAueException(
					"Failed to find read EquipmentSupportFunction or EcBus tabledata.", e);
		}
		logger.traceReturn(THIS_CLASS, "convert()");
	}
	
	/**
	 * Sets equipmentSupportFunctionRef for all External Node MOs.
	 * 
	 * @param equipmentSupportFunctionLdn The Ldn of EquipmentSupportFunction MO.
	 * @param froId The froId.
	 * @param externalNodeTableData The ExternalNode tabledata.
	 * @param aueContext The AueContext
	 * @throws CrbsAueException
	 */
	private void setEquipmentSupportFunctionRef(final String equipmentSupportFunctionLdn,
			final String froId, final TableData externalNodeTableData, AueContext aueContext)
			throws CrbsAueException {
		logger.traceEnter(THIS_CLASS, "updateEquipmentSupportFunctionRef()");
		try {
			Object[] externalNodeLdns = TableDataUtil.getLdns(externalNodeTableData);
			// The reference is built once and shared by every ExternalNode. Its fro type is
			// 117702656 + 10 = 117702666.
			String newAttributeValue = TableDataUtil.createMoRefXmlString(
					ESF_MO_TYPE, equipmentSupportFunctionLdn, Integer
							.toString(EQUIPMENT_SUPPORT_FUNCTION_FRO_TYPE), froId);
			// The loop indexes the ldn array by record count, so getLdns must return at least that
			// many entries.
			int length = externalNodeTableData.getNumberOfRecords();
			for (int loop = 0; loop < length; loop++) {
				try {
					String externalNodeLdn = externalNodeLdns[loop].toString();
					// Only the RDN value is handed on; the change action receives the MO type and
					// RDN value, not the full ldn.
					String rdn = LdnUtil.getRdnValue(externalNodeLdn);
					logger.traceDebug(THIS_CLASS, "ExternalNode ldn: " + externalNodeLdn
							+ ", rdn: " + rdn);
					// Each MO gets a fresh action and argument map, so no arguments carry over
					// between iterations.
					ChangeAttributeValueAction action = new ChangeAttributeValueAction();
					Map args = new HashMap();
					args.put("Mo", EXTERNALNODE_MO_TYPE);
					args.put("rdnValue", rdn);
					args.put("attribute", ESFREF_ATTRIBUTE_NAME);
					args.put("newAttributeValue", newAttributeValue);
					action.setMoActionArgs(args);
					action.convert(aueContext);
				} catch (NoSuchTableException e) {
					// A failure on one ExternalNode stops the loop. MOs handled before it are not
					// revisited here.
					throw new CrbsAueException(e.getMessage(), e);
				} catch (TableAlreadyExistsException e) {
					throw new CrbsAueException(e.getMessage(), e);
				}
			}
		} catch (TableDataException te) {
			throw new CrbsAueException(te.getMessage(), te);
		}

		logger.traceReturn(THIS_CLASS, "updateEquipmentSupportFunctionRef()");
	}
}

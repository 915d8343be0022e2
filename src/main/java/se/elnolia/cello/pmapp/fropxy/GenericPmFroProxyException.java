package se.elnolia.cello.pmapp.fropxy;

/**
 * The PM counters could not be read from the FRO.
 */
public class GenericPmFroProxyException extends RuntimeException {

	private int errorCode;
	private int froId;

	/**
	 * @param errorCode the error code
	 * @param froId the FRO id concerned
	 * @param message the reason
	 */
	public GenericPmFroProxyException(int errorCode, int froId, String message) {
		super(message);
		this.errorCode = errorCode;
		this.froId = froId;
	}

	public String getMessage() {
		return super.getMessage() + " (error " + errorCode + ", froId " + froId + ")";
	}
}

package se.elnolia.cello.maofro.framework;

/**
 * Base interface supporting parameter traversal as a
 * visitor pattern.
 *
 * The associated Parameter accept()
 * method would look something like:
 *
 * visitFoo(this);
 */
public interface ParameterVisitor {

    public void visitStringParameter(StringParameter param) throws Exception;

    public void visitSignedIntParameter(SignedIntParameter param) throws Exception;

	public void visitUnsignedIntParameter(UnsignedIntParameter param) throws Exception;

    public void visitArrayParameter(ArrayParameter param) throws Exception;

    public void visitStructParameter(StructParameter param) throws Exception;

    public void visitSignedIntArrayParameter(SignedIntArrayParameter param) throws Exception;

}

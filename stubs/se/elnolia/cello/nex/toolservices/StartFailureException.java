// Stand-in for the element manager's tool services (outside code): a service that could not be started.
package se.elnolia.cello.nex.toolservices;

public class StartFailureException extends Exception {
}

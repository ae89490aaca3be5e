/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.engine;

/**
 * An action that a Schedule runs.
 */
public abstract class BasicAction {

	public abstract void execute();

}

/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.analysis;

/**
 * A value that an OpenSequenceGraph records each step.
 */
public interface Sequence {

	double getSValue();

}

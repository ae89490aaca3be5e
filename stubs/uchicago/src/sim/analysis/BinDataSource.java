/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.analysis;

/**
 * The value by which an OpenHistogram bins an object.
 */
public interface BinDataSource {

	double getBinValue(Object o);

}

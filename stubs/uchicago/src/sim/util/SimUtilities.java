/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.util;

import java.util.Collections;
import java.util.List;

public class SimUtilities {

	public static void shuffle(List<?> list) {
		Collections.shuffle(list);
	}

}

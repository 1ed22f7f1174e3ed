/*
 * Stand-in for the drag-sort list library's drop listener (obfuscated name kept; the library is not
 * served). a_(from, to) is told where a dragged row was dropped.
 */
package com.Ph.G6.G6;

public interface LO {
	void a_(int from, int to);
}

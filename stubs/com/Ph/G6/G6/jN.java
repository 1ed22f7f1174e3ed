/*
 * Stand-in for the drag-sort list library's remove listener (obfuscated name kept; the library is
 * not served). a(which) is told which row was swiped away.
 */
package com.Ph.G6.G6;

public interface jN {
	void a(int which);
}

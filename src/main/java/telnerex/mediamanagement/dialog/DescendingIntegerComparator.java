/*
 * Orders Integers from largest to smallest by reversing their natural comparison.
 */
package telnerex.mediamanagement.dialog;

import java.util.Comparator;

class DescendingIntegerComparator implements Comparator<Integer>{

	@Override
	public int compare(Integer first, Integer second) {
		return second.compareTo(first);
	}

}

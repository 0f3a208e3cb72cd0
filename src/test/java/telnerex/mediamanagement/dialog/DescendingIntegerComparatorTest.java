/*
 * Checks that DescendingIntegerComparator puts the largest integers first and keeps duplicates, so
 * [2, 5, 3, 5] becomes [5, 5, 3, 2].
 */
package telnerex.mediamanagement.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DescendingIntegerComparatorTest {

    @Test
    void sortsLargestFirst() {
        List<Integer> ids = new ArrayList<>(List.of(2, 5, 3, 5));
        ids.sort(new DescendingIntegerComparator());
        assertEquals(List.of(5, 5, 3, 2), ids);
    }
}

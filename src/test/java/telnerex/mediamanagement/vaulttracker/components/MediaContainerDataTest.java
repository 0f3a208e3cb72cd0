/*
 * Checks MediaContainerData's empty defaults, then getCopy and replaceContainerData. The copy
 * holds a new name object and new location data, carries the totals from IdIdItem(3, 120) as 3
 * media and 120 used capacity, and keeps contents of its own. A null replacement leaves the
 * contents as they were.
 */
package telnerex.mediamanagement.vaulttracker.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

import telnerex.net.IdIdItem;
import telnerex.net.IdNameItem;

class MediaContainerDataTest {

    @Test
    void copiesTotalsAndReplacesContents() {
        MediaContainerData data = new MediaContainerData();
        assertEquals(0, data.getTotalMediaInContainer());
        assertEquals("", data.toString());
        data.setContainerName(new IdNameItem(7, "Box7"));
        data.setTotalMediaAndSize(new IdIdItem(3, 120));
        Object medium = new Object();
        data.addMediaToContainer(medium);

        MediaContainerData copy = data.getCopy();
        assertEquals("Box7", copy.toString());
        assertNotSame(data.getContainerName(), copy.getContainerName());
        assertEquals(3, copy.getTotalMediaInContainer());
        assertEquals(120, copy.getUsedCapacity());
        assertNotSame(data.getLocationData(), copy.getLocationData());

        // Replacing the copy's contents leaves the original's medium in place, and the null call
        // after it changes nothing.
        copy.replaceContainerData(new Vector<>(List.of("a", "b")));
        copy.replaceContainerData(null);
        assertEquals(List.of("a", "b"), copy.m_containerContents);
        assertSame(medium, data.m_containerContents.get(0));
    }
}

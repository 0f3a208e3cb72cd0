/*
 * Checks which MediaAgents Util offers for deduplication partitions. Each test starts the
 * CommServeStub with the eight clients of MEDIA_AGENTS plus any config lines, then reloads the
 * MediaAgents node. forNewPool asks for a new pool's candidates, given a version, the anyWidth
 * flag and the MediaAgents already holding partitions. forEdit asks which MediaAgents may take
 * over from a given one. Results are compared as MediaAgent ids in the order returned.
 */
package telnerex.mediamanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.cte.component.dock.IContext;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.msgs.EVGui.MAInfo;
import telnerex.stub.CommServeStub;

/** Which MediaAgents Util offers for deduplication partitions (OS ids as in GUIMessage). */
class UtilTest {

    private static final IContext CTX = CommCellAware.DEFAULT;
    /**
     * Eight MediaAgent clients that differ by OS id, version, byte order and, for id 7, cpu; ids 8
     * and 9 give no byte order.
     */
    private static final String[] MEDIA_AGENTS = {
        "client: id=2; name=win64; os=13; version=11; mediaAgent=1; byteOrder=Little",
        "client: id=3; name=linux64; os=40; version=11; mediaAgent=1; byteOrder=Little",
        "client: id=4; name=win32; os=12; version=11; mediaAgent=1; byteOrder=Little",
        "client: id=5; name=aix; os=30; version=11; mediaAgent=1; byteOrder=Big",
        "client: id=6; name=oldwin64; os=13; version=10; mediaAgent=1; byteOrder=Little",
        "client: id=7; name=genericlinux64; os=41; cpu=64; version=11; mediaAgent=1; byteOrder=Little",
        "client: id=8; name=netware; os=80; version=11; mediaAgent=1",
        "client: id=9; name=hpux; os=50; version=11; mediaAgent=1"};

    private CommServeStub stub;

    @AfterEach
    void stop() {
        stub.stop();
    }

    private void start(String... config) throws Exception {
        // The test's config lines follow the shared clients in one stub. The node is reloaded
        // after start so Util reads this stub's MediaAgents.
        stub = StandInCommServe.start(Stream.concat(Stream.of(MEDIA_AGENTS), Stream.of(config)).toArray(String[]::new));
        MediaAgentsNode.instance(CTX).reloadChildren();
    }

    private static List<Integer> ids(List<MAInfo> list) {
        return list.stream().map(MAInfo::getMaId).collect(Collectors.toList());
    }

    private static List<Integer> forNewPool(int version, boolean anyWidth, Integer... group) {
        return ids(Util.getWinAndUnixMAInfoForParallelDedupCreation(CTX, version, anyWidth, List.of(group)));
    }

    private static List<Integer> forEdit(int currentMediaAgent) {
        // The version argument 0 is passed as it stands; the current MediaAgent is looked up by id
        // in the reloaded node.
        return ids(Util.filterMediaAgentsBasedOnCurrentMediaAgentOS(CTX, 0,
                MediaAgentsNode.instance(CTX).getMediaAgentForId(currentMediaAgent)));
    }

    @Test
    void aNewPoolGetsWindowsAndLinuxOfItsVersion64BitUnlessOnePartition() throws Exception {
        start();
        // For version 11 without anyWidth the result is 2, 3 and 7. Id 4 joins only with anyWidth,
        // while 5, 8 and 9, and id 6 of version 10, are never offered.
        assertEquals(List.of(2, 3, 7), forNewPool(11, false));
        assertEquals(List.of(2, 3, 4, 7), forNewPool(11, true));
        // Once a partition is placed, the others follow the OS of its MediaAgent.
        assertEquals(List.of(3), forNewPool(11, false, 3));
        // With one partition placed, only the MediaAgent of that partition's OS is left: 3 gives
        // [3], 2 gives [2].
        assertEquals(List.of(2), forNewPool(11, false, 2));
    }

    @Test
    void editingAPathKeepsTheOSFamilyOfItsMediaAgentAndNotOlderVersions() throws Exception {
        start();
        // Each current MediaAgent is offered with its own family: 2 with 4, and 3 with 7. Id 6, of
        // version 10, never appears.
        assertEquals(List.of(2, 4), forEdit(2));
        assertEquals(List.of(3, 7), forEdit(3));
        // NetWare pairs with NetWare, not with HP-UX.
        assertEquals(List.of(8), forEdit(8));
        assertEquals(List.of(9), forEdit(9));
    }

    @Test
    void crossOSMoveAllowsEveryMediaAgentOfTheSameByteOrder() throws Exception {
        // Cross-OS move widens both calls to every little-endian MediaAgent of version 11,
        // whatever the placed partition's OS.
        start("config: name=MMS2_CONFIG_ALLOW_CROSS_OS_MOVE_PARTITION; value=1");
        assertEquals(List.of(2, 3, 4, 7), forNewPool(11, false, 2));
        assertEquals(List.of(2, 3, 4, 7), forEdit(2));
        // Big-endian AIX first: AIX by its byte order, 64-bit Linux as the other Unix family.
        assertEquals(List.of(3, 5), forNewPool(11, false, 5));
    }

    @Test
    void theServerConfigOffersEveryMediaAgentOfTheVersion() throws Exception {
        start("config: name=DDB_ANY_OS_MEDIAAGENT; value=1");
        // This config offers every version-11 MediaAgent, 2, 3, 4, 5, 7, 8 and 9, even with id 3
        // placed; only id 6, of version 10, is left out.
        assertEquals(List.of(2, 3, 4, 5, 7, 8, 9), forNewPool(11, false, 3));
    }

    @Test
    void noMediaAgentLeftShowsTheMessageAndGivesAnEmptyList() throws Exception {
        start();
        // No client has version 12, so Util shows a message box. The call runs on another thread
        // so this thread is free to answer the box before the empty list is checked.
        CompletableFuture<List<Integer>> found = CompletableFuture.supplyAsync(() -> forNewPool(12, true));
        MessageBoxes.answer();
        assertEquals(new ArrayList<Integer>(), found.get());
    }
}

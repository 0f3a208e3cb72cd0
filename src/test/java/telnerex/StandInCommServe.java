package telnerex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import telnerex.stub.CommCellData;
import telnerex.stub.CommServeStub;

/** Starts the stand-in CommServe in-process on data a test writes, and points the console at it. */
public final class StandInCommServe {

    private StandInCommServe() {
    }

    public static CommServeStub start(String... records) throws IOException {
        Path file = Files.createTempFile("commcell", ".data");
        Files.write(file, java.util.List.of(records));
        CommServeStub stub = new CommServeStub(CommCellData.load(file));
        System.setProperty("commserve", "localhost:" + stub.start(0));
        return stub;
    }
}

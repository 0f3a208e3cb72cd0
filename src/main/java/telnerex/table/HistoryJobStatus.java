package telnerex.table;

/** The column class of a job status column, whose cells are IdNameItems of a status id and its name. */
public class HistoryJobStatus {
}

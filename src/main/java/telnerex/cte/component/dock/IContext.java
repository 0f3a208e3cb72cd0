package telnerex.cte.component.dock;

/**
 * The CommCell a console part works against. The console knows one, CommCellAware.DEFAULT.
 */
public interface IContext {
}

/*
 * Factory that returns a SimpleDataSource for history entry lists built by HistoryEntry.Builder.
 */
package analytics.core;

import java.util.List;

public final class ListProviderFactory implements DataSourceFactory<List<HistoryEntry>> {
    @Override
    public final DataSource<List<HistoryEntry>> create(int optimalObjectSize) {
        return new SimpleDataSource<>(new HistoryEntry.Builder());
    }
}

/*
 * A prepared SQLite statement: index-based parameter binding, stepping through rows, typed column
 * reads, reset for reuse, and closing.
 */
package app.sqlite;

public interface SqliteStatement extends AutoCloseable {
    void bindLong(int index, long value);

    void bindNull(int index);

    void bindText(int index, String value);

    /**
     * Because close is declared without a throws clause, try-with-resources can use it without
     * catching Exception.
     */
    @Override
    void close();

    int getColumnCount();

    String getColumnName(int index);

    long getLong(int index);

    String getText(int index);

    boolean isIntegerColumn(int index);

    boolean isNull(int index);

    void reset();

    boolean step();
}

/*
 * Static helpers over androidx.sqlite that run a single SQL statement on a connection and raise an
 * Android SQLException from an error code and an optional message.
 */
package app.sqlite;

import android.database.SQLException;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public abstract class SqliteStatements {
    /**
     * Steps the statement once, so any rows a query yields are ignored; try-with-resources closes
     * the statement even if step throws.
     */
    public static final void executeSql(SQLiteConnection connection, String sql) {
        try (SQLiteStatement statement = connection.prepare(sql)) {
            statement.step();
        }
    }

    /**
     * Never returns normally and always throws. A null message leaves only the code, so code 5
     * with no message gives "Error code: 5".
     */
    public static final Void throwSqlError(int errorCode, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("Error code: " + errorCode);
        if (str != null) {
            sb.append(", message: " + str);
        }
        String sb2 = sb.toString();
        throw new SQLException(sb2);
    }
}

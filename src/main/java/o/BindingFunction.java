/*
 * Prepares a statement for the query's SQL on the given connection and binds each query argument
 * by its runtime type. It then hands the statement to the next mapper and returns that mapper's
 * result.
 */
package o;

public final class BindingFunction implements Mapper {
    public final SqlQueries.Query data;
    public final Mapper transform;

    public BindingFunction(SqlQueries.Query query, Mapper next) {
        this.data = query;
        this.transform = next;
    }

    @Override
    public final Object apply(Object obj) {
        SqlQueries.Query query = this.data;
        Mapper next = this.transform;
        SqlStatement statement = ((SqlConnection) obj).prepare(query.sql);
        int i = 0;
        while (i < query.args.size()) {
            // statement parameters are 1-based
            i++;
            // Argument i-1 goes to parameter i; for example, the first argument, at index 0, binds
            // to parameter 1.
            Object obj2 = query.args.get(i - 1);
            // A null binds SQL NULL, and Long, Double, String and byte[] each use their matching
            // binder; a value of any other type, such as Integer, matches no branch and its
            // parameter is not bound here.
            if (obj2 == null) {
                statement.bindNull(i);
            } else if (obj2 instanceof Long) {
                statement.bindLong(i, ((Long) obj2).longValue());
            } else if (obj2 instanceof Double) {
                statement.bindDouble(i, ((Double) obj2).doubleValue());
            } else if (obj2 instanceof String) {
                statement.bindString(i, (String) obj2);
            } else if (obj2 instanceof byte[]) {
                statement.bindBlob(i, (byte[]) obj2);
            }
        }
        return next.apply(statement);
    }
}

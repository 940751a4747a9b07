/*
 * Declares the bind and execute calls of a closable SQL statement. QueryLogTask reports a
 * statement's SQL and bound arguments to its query callback when it runs, and inserts and updates
 * or deletes share that one task type.
 */
package o

/** A compiled SQL statement as Room's query-logging statement wraps it: bindings, close, insert and update/delete. */
interface SqliteStatement : java.io.Closeable {
    fun bindBlob(i: Int, value: ByteArray)
    fun bindDouble(i: Int, value: Double)
    fun bindLong(i: Int, value: Long)
    fun bindNull(i: Int)
    fun bindString(i: Int, value: String)
    fun executeInsert(): Long
    fun executeUpdateDelete(): Int
}

/** The query callback's report of a statement's SQL and the arguments bound to it, as its executor runs it. */
class QueryLogTask(private val statement: LoggingSqliteStatement) : Runnable {
    /**
     * With no query callback set the run does nothing; sql and bindArgs are read when the task
     * runs, not when it is made.
     */
    override fun run() = statement.queryCallback?.onQuery(statement.sql, statement.bindArgs) ?: Unit
}

// An insert and an update/delete report alike
object QueryLogTasks {
    @Suppress("FunctionName")
    fun InsertTask(statement: LoggingSqliteStatement) = QueryLogTask(statement)
}

/**
 * An update or delete uses the same task class as an insert.
 */
typealias UpdateDeleteTask = QueryLogTask

/*
 * Error holder state whose error is an invalid-configuration exception.
 */
package o

internal class ConfigErrorState(override val error: InvalidConfigException): ErrorHolder()

/*
 * Declares the CameraX config option keyed "camerax.core.thread.backgroundExecutor", with value
 * type Executor, on top of ConfigReader.
 */
package o;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends ConfigReader {
    public static final Config.Option<Executor> BACKGROUND_EXECUTOR = new ConfigOption<>("camerax.core.thread.backgroundExecutor", Executor.class, null);
}

/*
 * Lazily creates one shared ViewHandler under a class-wide lock.
 */
package o;

public class ViewHandlerFactory {
    private static ViewHandler instance;

    private ViewHandlerFactory() {
    }

    public static ViewHandler getInstance(DataSource2 dataSource) {
        ViewHandler DefaultViewHandler;
        synchronized (ViewHandlerFactory.class) {
            // The data source is used only on the first call; later arguments are ignored.
            if (instance == null) {
                instance = new DefaultViewHandler(dataSource);
            }
            DefaultViewHandler = instance;
        }
        return DefaultViewHandler;
    }
}

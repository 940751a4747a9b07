/*
 * Injectable closeable exposing a layout controller and a resource store; close delegates to the
 * store, and a nested factory creates holders.
 */
package o;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

@Injectable
public abstract class ResourceHolder implements Closeable
{
    ResourceHolder() {
    }
    
    public abstract LayoutController getLayout();
    
    abstract ResourceStore getResource();
    
    @Override
    public void close() throws IOException {
        this.getResource().close();
    }
    
    interface Factory
    {
        ResourceHolder create();
        
        Factory createFor(final Context context);
    }
}

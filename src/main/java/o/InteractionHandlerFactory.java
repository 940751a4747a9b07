/*
 * Injection factory that builds a new InteractionHandler on every get() call. It reads the Context
 * and InteractionSettings.Config from their providers at call time, not at construction, so later
 * provider changes show up in new handlers.
 */
package o;

import android.content.Context;

public final class InteractionHandlerFactory implements InjectionFactories.Factory<InteractionHandler> {
   private final ValueProvider<Context> contextProvider;
   private final ValueProvider<InteractionSettings.Config> interactionProvider;

   public InteractionHandlerFactory(ValueProvider<Context> contextProvider, ValueProvider<InteractionSettings.Config> interactionProvider) {
      this.contextProvider = contextProvider;
      this.interactionProvider = interactionProvider;
   }

   @Override
   public final Object get() {
      Context context = this.contextProvider.get();
      Object config = this.interactionProvider.get();
      return new InteractionHandler(context, (InteractionSettings.Config)config);
   }
}

/*
 * Supplies one shared CameraSettings whose answers all come from ConfigProvider.defaultConfig().
 * Typed getters read their option through retrieveOption with a fallback, and every Config method
 * forwards to that config, which is requested from ConfigProvider again on each call.
 */
package o;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.Set;

public final class CameraSettingsDefaults {
   /**
    * Created once at class load; getInstance hands this same object to every caller.
    */
   private static final CameraSettings INSTANCE = new CameraSettingsDefaults.ConfigDelegate();

   public static CameraSettings getInstance() {
      return INSTANCE;
   }

   static final class ConfigDelegate implements CameraSettings {
      /**
       * Wraps a new Object made for this delegate; it is created once and getIdentifier returns it
       * unchanged.
       */
      private final ConfigIdentifier holder = ConfigIdentifier.create(new Object());

      @Override
      public final ConfigIdentifier getIdentifier() {
         return this.holder;
      }

      @Override
      public final Config getConfig() {
         // Nothing is cached, so each forwarding method below reflects whatever
         // ConfigProvider.defaultConfig() returns at the moment of the call.
         return ConfigProvider.defaultConfig();
      }

      @Override
      public final boolean containsOption(Config.Option option) {
         return this.getConfig().containsOption(option);
      }

      @Override
      public final void findOptions(String idSearchString, Config.OptionMatcher matcher) {
         this.getConfig().findOptions(idSearchString, matcher);
      }

      @Override
      public final Config.OptionPriority getOptionPriority(Config.Option option) {
         return this.getConfig().getOptionPriority(option);
      }

      @Override
      public final Set getPriorities(Config.Option option) {
         return this.getConfig().getPriorities(option);
      }

      @Override
      public final ConfigValue getConfigValue(ConfigValue defaultValue) {
         return this.retrieveOption(CameraSettings.OPTION_CONFIG_VALUE, defaultValue);
      }

      @Override
      public final int getMode() {
         // Falls back to 0 when the default config has no OPTION_MODE entry.
         return this.retrieveOption(CameraSettings.OPTION_MODE, 0);
      }

      @Override
      public final UseCaseConfigFactory getUseCaseConfigFactory() {
         // A missing factory falls back to UseCaseConfigFactory.EMPTY_INSTANCE.
         return this.retrieveOption(CameraSettings.OPTION_USE_CASE_CONFIG_FACTORY, UseCaseConfigFactory.EMPTY_INSTANCE);
      }

      @Override
      public final Boolean isEnabled() {
         // A missing OPTION_ENABLED yields false, autoboxed to Boolean, so that case never returns
         // null.
         return this.retrieveOption(CameraSettings.OPTION_ENABLED, false);
      }

      @Override
      public final Set listOptions() {
         return this.getConfig().listOptions();
      }

      @Override
      public final <ValueT> ValueT retrieveOption(Config.Option<ValueT> option) {
         return this.getConfig().retrieveOption(option);
      }

      @Override
      public final <ValueT> ValueT retrieveOption(Config.Option<ValueT> option, ValueT valueIfMissing) {
         return this.getConfig().retrieveOption(option, valueIfMissing);
      }

      @Override
      public final <ValueT> ValueT retrieveOptionWithPriority(Config.Option<ValueT> option, Config.OptionPriority priority) {
         return this.getConfig().retrieveOptionWithPriority(option, priority);
      }
   }
}

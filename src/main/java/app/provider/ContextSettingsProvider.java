/*
 * Builds ContextSettings objects for the injection framework from three providers: one Context and
 * two settings.Settings sources. create() and the constructor only store the providers, and
 * nothing is fetched until get() runs.
 */
package app.provider;

import android.content.Context;

public final class ContextSettingsProvider implements internal.Factory<ContextSettings> {
    private final inject.Provider<Context> contextProvider;

    private final inject.Provider<settings.Settings> dataProvider;

    private final inject.Provider<settings.Settings> configProvider;

    public ContextSettingsProvider(
            inject.Provider<Context> contextProvider,
            inject.Provider<settings.Settings> dataProvider,
            inject.Provider<settings.Settings> configProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.configProvider = configProvider;
    }

    public static ContextSettingsProvider create(
            inject.Provider<Context> contextProvider,
            inject.Provider<settings.Settings> dataProvider,
            inject.Provider<settings.Settings> configProvider) {
        return new ContextSettingsProvider(contextProvider, dataProvider, configProvider);
    }

    public static ContextSettings newInstance(
            Context context, settings.Settings dataProvider, settings.Settings configProvider) {
        return new ContextSettings(context, dataProvider, configProvider);
    }

    @Override
    public ContextSettings get() {
        // All three providers are read on every call, so each ContextSettings gets fresh values.
        // The two settings providers share a type, so their order in the constructor alone decides
        // which becomes the second argument and which the third.
        return newInstance(contextProvider.get(), dataProvider.get(), configProvider.get());
    }
}

/*
 * Builds BankAccountInfo objects for the injection framework. get() pulls a fresh Context and data
 * object from the two stored providers on every call and passes them to newInstance, which callers
 * can also use directly.
 */
package app.provider;

import android.content.Context;

public final class ContextDataProvider implements internal.Factory<BankAccountInfo> {
    private final inject.Provider<Context> contextProvider;

    private final inject.Provider<Object> dataProvider;

    public ContextDataProvider(inject.Provider<Context> contextProvider, inject.Provider<Object> dataProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    public static ContextDataProvider create(
            inject.Provider<Context> contextProvider, inject.Provider<Object> dataProvider) {
        return new ContextDataProvider(contextProvider, dataProvider);
    }

    public static BankAccountInfo newInstance(Context context, Object dataProvider) {
        // The data object is cast to ContextSettings, so a provider that yields any other type
        // throws ClassCastException here.
        return new BankAccountInfo(context, (ContextSettings) dataProvider);
    }

    @Override
    public BankAccountInfo get() {
        return newInstance(contextProvider.get(), dataProvider.get());
    }
}

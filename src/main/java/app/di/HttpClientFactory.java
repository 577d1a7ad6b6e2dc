package app.di;

import app.di.core.HttpClient;
import app.di.internal.Provider;

public final class HttpClientFactory implements Provider {
    @Override
    public Object get() {
        // Returns a new client on every call. DataComponent's scoping makes it run once.
        return new HttpClient();
    }
}

/*
 * Application base that gets its dependency component from a ComponentManager and returns it from
 * component(). onCreate runs its injection block once, guarded by injected, before calling
 * super.onCreate().
 */
package app.di;

import android.app.Application;

import app.di.api.ComponentOwner;
import app.di.retained.ComponentManager;
import app.support.IndexedSupplier;

import pe.gartarex.driver.GartarexDriverApp;

public abstract class BaseApplication extends Application implements ComponentOwner {
    /**
     * Set to true on the first onCreate, so the block runs at most once per instance.
     */
    public boolean injected = false;
    public final ComponentManager componentProvider;

    public BaseApplication() {
        this.componentProvider = new ComponentManager(new IndexedSupplier(1, this));
    }

    @Override
    public final Object component() {
        return this.componentProvider.component();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The casts check the component and application types.
            ApplicationInjector injector = (ApplicationInjector)this.component();
            GartarexDriverApp application = (GartarexDriverApp)this;
        }
        // Called after the injection block, so the component has already been obtained when the
        // platform's onCreate runs.
        super.onCreate();
    }
}

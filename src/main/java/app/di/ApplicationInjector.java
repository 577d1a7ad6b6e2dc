package app.di;

/**
 * The app component's injector for GartarexDriverApp. The application has no injected fields, so
 * BaseApplication only checks that its component is one.
 */
public interface ApplicationInjector {
}

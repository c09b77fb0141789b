package view.transition;

import div.Div2View;
import div.DivBinder;

import internal.Factory;

import inject.Provider;

/**
 * Each get() builds a new DivStateUpdater from the current view and binder. Nothing is cached
 * here.
 */
public final class DivStateUpdaterFactory implements Factory {
    private final Provider divBinderProvider;
    private final Provider divViewProvider;

    /**
     * The argument order matters: the first provider supplies the view, the second the binder.
     */
    public DivStateUpdaterFactory(Provider provider, Provider provider2) {
        this.divViewProvider = provider;
        this.divBinderProvider = provider2;
    }

    public static DivStateUpdaterFactory create(Provider provider, Provider provider2) {
        return new DivStateUpdaterFactory(provider, provider2);
    }

    public static DivStateUpdater newInstance(Div2View div2View, DivBinder divBinder) {
        return new DivStateUpdater(div2View, divBinder);
    }

    @Override // Provider
    public DivStateUpdater get() {
        return newInstance((Div2View) this.divViewProvider.get(), (DivBinder) this.divBinderProvider.get());
    }
}

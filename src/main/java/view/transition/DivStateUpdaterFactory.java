/*
 * Dagger factory whose get call builds a new DivStateApplier, the same type DivStateApplierFactory
 * returns, from a Div2View and a DivBinder taken from its two providers and cast. Both create and
 * the constructor take the view provider first, then the binder provider.
 */
package view.transition;

import div.Div2View;
import div.DivBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivStateUpdaterFactory implements Factory {
    private final Provider divBinderProvider;
    private final Provider divViewProvider;

    public DivStateUpdaterFactory(Provider divViewProvider, Provider divBinderProvider) {
        this.divViewProvider = divViewProvider;
        this.divBinderProvider = divBinderProvider;
    }

    public static DivStateUpdaterFactory create(Provider divViewProvider, Provider divBinderProvider) {
        return new DivStateUpdaterFactory(divViewProvider, divBinderProvider);
    }

    public static DivStateApplier newInstance(Div2View div2View, DivBinder divBinder) {
        return new DivStateApplier(div2View, divBinder);
    }

    @Override // Provider
    public DivStateApplier get() {
        return newInstance((Div2View) this.divViewProvider.get(), (DivBinder) this.divBinderProvider.get());
    }
}

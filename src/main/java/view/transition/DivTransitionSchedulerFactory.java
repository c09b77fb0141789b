/*
 * Dagger factory whose get call builds a new TransitionScheduler around the Div2View taken from
 * its single provider and cast. The static create and newInstance methods build the factory or the
 * scheduler directly.
 */
package view.transition;

import div.Div2View;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivTransitionSchedulerFactory implements Factory {
    private final Provider divViewProvider;

    public DivTransitionSchedulerFactory(Provider divViewProvider) {
        this.divViewProvider = divViewProvider;
    }

    public static DivTransitionSchedulerFactory create(Provider divViewProvider) {
        return new DivTransitionSchedulerFactory(divViewProvider);
    }

    public static TransitionScheduler newInstance(Div2View div2View) {
        return new TransitionScheduler(div2View);
    }

    @Override // Provider
    public TransitionScheduler get() {
        return newInstance((Div2View) this.divViewProvider.get());
    }
}

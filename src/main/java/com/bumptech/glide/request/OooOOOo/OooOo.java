/*
 * Supplies a transition that does nothing. transition returns false, which in Glide's contract
 * tells the target to set the resource itself without animation. One raw instance and one factory
 * are cast to whatever type a caller asks for, which works because neither holds any state of that
 * type.
 */
package com.bumptech.glide.request.OooOOOo;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

//无动画
public class OooOo<R> implements Transition<R> {

    @SuppressWarnings("rawtypes")
    static final OooOo<?> NO_ANIMATION = new OooOo();

    @SuppressWarnings("rawtypes")
    private static final TransitionFactory<?> NO_ANIMATION_FACTORY = new OooOo.NoAnimationFactory();

    @SuppressWarnings("unchecked")
    public static <R> Transition<R> get() {
        return (Transition<R>) NO_ANIMATION;
    }

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) NO_ANIMATION_FACTORY;
    }

    @Override
    public boolean transition(R current, Transition.ViewAdapter adapter) {
        return false;
    }

    public static class NoAnimationFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // Returns the same shared instance whatever the data source.
            return OooOo.get();
        }
    }
}

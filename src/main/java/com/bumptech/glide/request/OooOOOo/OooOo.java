package com.bumptech.glide.request.OooOOOo;

import com.bumptech.glide.load.DataSource;

//无动画
public class OooOo<R> implements Oooo000<R> {

    /**
     * One shared instance. It keeps no state, so a single object serves every type R.
     */
    @SuppressWarnings("rawtypes")
    static final OooOo<?> OooO00o = new OooOo();

    @SuppressWarnings("rawtypes")
    private static final Oooo0<?> OooO0O0 = new OooOo.OooO00o_2();

    /**
     * The unchecked cast works because the instance never reads or produces an R.
     */
    @SuppressWarnings("unchecked")
    public static <R> Oooo000<R> OooO0O0() {
        return (Oooo000<R>) OooO00o;
    }

    @SuppressWarnings("unchecked")
    public static <R> Oooo0<R> OooO0OO() {
        return (Oooo0<R>) OooO0O0;
    }

    /**
     * Returns false and leaves the adapter untouched, so no transition is applied.
     */
    @Override
    public boolean OooO00o(R current, Oooo000.OooO00o_2 adapter) {
        return false;
    }

    /**
     * Factory that returns the no-animation instance whatever the data source.
     */
    public static class OooO00o_2<R> implements Oooo0<R> {
        @Override
        public Oooo000<R> OooO00o(DataSource dataSource, boolean isFirstResource) {
            return OooOo.OooO0O0();
        }
    }
}

/*
 * Zero-argument function object that always returns the fragment it was built with.
 * ChampionRoleFragment passes it to ViewModelStoreProvider as the owner of the view model's store.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
        this.fragment = fragment;
    }
}

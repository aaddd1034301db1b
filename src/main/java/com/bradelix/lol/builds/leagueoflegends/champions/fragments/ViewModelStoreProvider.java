/*
 * Zero-argument function that supplies a ViewModelStore. On every invoke it calls the owner
 * function, casts the result to ViewModelStoreOwner and returns that owner's store. With
 * FragmentProvider it yields the fragment's own store.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 owner;

    @Override
    public final ViewModelStore invoke() {
        // The owner is asked again on every invoke rather than cached, and the cast assumes it
        // returns a ViewModelStoreOwner, which a Fragment is.
        ViewModelStore store = ((ViewModelStoreOwner) owner.invoke()).getViewModelStore();
        return store;
    }

    public ViewModelStoreProvider(Function0 owner) {
        super(0);
        this.owner = owner;
    }
}

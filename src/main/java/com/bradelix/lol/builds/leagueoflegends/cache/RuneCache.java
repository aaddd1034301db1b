/*
 * Keeps League rune trees in Realm and rebuilds a rune page from a list of rune ids. fetchRunes
 * requests the trees for a version and language, and RunesCallback hands a non-empty reply to
 * RuneSaveTransaction. That transaction walks tree, slot and rune, cleans each short description
 * to plain text, links each rune back to its tree and starts a Glide icon preload before writing
 * the trees. findRuneSetup reads the shared, lazily built live query of all Rune rows, picks the
 * runes named by the ids in their given order, and returns both trees with that list, or null on
 * any problem.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import android.content.Context;

import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveData;
import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveDataKt;
import com.bradelix.lol.builds.leagueoflegends.RetryCallback;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.Rune;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneSlot;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneTree;
import com.bradelix.lol.builds.leagueoflegends.utils.Logger;
import com.bradelix.lol.builds.leagueoflegends.network.RetrofitClients;
import com.bradelix.lol.builds.leagueoflegends.network.StaticDataService;

import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Response;

public final class RuneCache {
    public static final Companion Companion = new Companion(null);

    /**
     * Built once when the class loads and shared by every fetch.
     */
    private static final StaticDataService api = RetrofitClients.getDdragonClient().create(StaticDataService.class);
    /**
     * Not run until the first getRunes call; every later call gets the same object.
     */
    private static final Lazy runesLazy = LazyKt.lazy(RunesResultsInitializer.INSTANCE);

    static final class RunesResultsInitializer extends Lambda<RealmResultsLiveData<Rune>> implements Function0<RealmResultsLiveData<Rune>> {
        public static final RunesResultsInitializer INSTANCE = new RunesResultsInitializer();

        RunesResultsInitializer() {
            super(0);
        }

        @Override
        public final RealmResultsLiveData<Rune> invoke() {
            // findAllAsync loads the results off the calling thread, so readers see them through
            // the live data wrapper.
            RealmResults results = Realm.getDefaultInstance().where(Rune.class).findAllAsync();
            return RealmResultsLiveDataKt.asLiveData(results);
        }
    }

    public static final StaticDataService getApi() {
        return api;
    }

    public static final Lazy getRunesLazy() {
        return runesLazy;
    }

    /**
     * Receives the list of rune trees; the context is what the Glide loads are tied to during the
     * save.
     */
    public static final class RunesCallback extends RetryCallback<ArrayList<RuneTree>> {
        final Context context;
        final String version;

        /**
         * Transaction that prepares every rune in place before the whole tree list is written in
         * one insertOrUpdate.
         */
        static final class RuneSaveTransaction implements Realm.Transaction {
            final RunesCallback callback;
            final ArrayList trees;

            RuneSaveTransaction(ArrayList trees, RunesCallback callback) {
                this.trees = trees;
                this.callback = callback;
            }

            @Override
            public final void execute(Realm realm) {
                // Three nested loops cover tree, slot and rune, so each rune is visited once per
                // reply with its own tree at hand.
                Iterator treeIterator = this.trees.iterator();
                while (treeIterator.hasNext()) {
                    RuneTree runeTree = (RuneTree) treeIterator.next();
                    Iterable slots = runeTree.getSlots();
                    Iterator slotIterator = slots.iterator();
                    while (slotIterator.hasNext()) {
                        RuneSlot runeSlot = (RuneSlot) slotIterator.next();
                        Iterable runes = runeSlot.getRunes();
                        Iterator runeIterator = runes.iterator();
                        while (runeIterator.hasNext()) {
                            Rune rune = (Rune) runeIterator.next();
                            // The description is cleaned in two passes: line breaks and bold tags
                            // are dropped first, then tooltip wrappers and non-breaking spaces.
                            String shortDesc = rune.getShortDesc();
                            // Strip the markup of the description down to plain text.
                            String stripped = StringsKt.replace(StringsKt.replace(StringsKt.replace(shortDesc, "<br>", "", false), "<b>", "", false), "</b>", "", false);
                            // The tooltip keyword pattern is lazy, so each opening tag is removed
                            // on its own instead of swallowing the text between two tags. &nbsp;
                            // becomes a plain space, so "<b>Heal</b>&nbsp;allies" ends as "Heal
                            // allies".
                            rune.setShortDesc(StringsKt.replace(StringsKt.replace(new Regex("<lol-uikit-tooltipped-keyword key='LinkTooltip_Description_.+?'>").replace(stripped, ""), "</lol-uikit-tooltipped-keyword>", "", false), "&nbsp;", " ", false));
                            // Setting the tree on each rune is what lets findRuneSetup read the
                            // primary and secondary trees straight from the runes.
                            rune.setRuneTree(runeTree);
                            // submit() starts the icon download into Glide's cache with no target
                            // attached.
                            Glide.with(this.callback.context).load(rune.getIcon()).submit();
                        }
                    }
                }
                // Written only after every rune is changed, so the stored descriptions are already
                // plain text.
                realm.insertOrUpdate(this.trees);
            }
        }

        RunesCallback(String version, Context context) {
            this.version = version;
            this.context = context;
        }

        @Override
        public void onFailure(Call<ArrayList<RuneTree>> call, Throwable t) {
            // Failures go to Crashlytics, and the stored runes are left as they were.
            FirebaseCrashlytics.getInstance().recordException(t);
        }

        @Override
        public void onResponse(Call<ArrayList<RuneTree>> call, Response<ArrayList<RuneTree>> response) {
            ArrayList<RuneTree> trees;
            // An error status, a null body and an empty list all end the same way: nothing is
            // written and nothing is reported.
            if (!response.isSuccessful()) {
                response = null;
            }
            if (response != null && (trees = response.body()) != null && !trees.isEmpty()) {
                // executeTransactionAsync runs the transaction on a background thread with that
                // thread's Realm, so this instance only schedules the write before it is closed.
                Realm realmInstance = Realm.getDefaultInstance();
                realmInstance.executeTransactionAsync(new RuneSaveTransaction(trees, this));
                realmInstance.close();
            }
        }

        @Override
        public void onRetriesExhausted(Throwable t) {
            // A null cause is skipped.
            if (t != null) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }

    /**
     * Sorts runes by the position of their numeric id in ids, parsing each string id first; a
     * non-numeric id throws NumberFormatException out of the sort. With ids [8005, 9111], rune
     * "9111" gets index 1 and rune "8005" gets index 0, so "8005" sorts first. An id not in the
     * list gets -1 and comes before every listed one.
     */
    public static final class RuneIdComparator<T> implements Comparator<T> {
        final List ids;

        public RuneIdComparator(List ids) {
            this.ids = ids;
        }

        @Override
        public final int compare(T first, T second) {
            Rune rune = (Rune) first;
            List list = this.ids;
            String id = rune.getId();
            Integer firstIndex = list.indexOf(Integer.parseInt(id));
            Rune rune2 = (Rune) second;
            List list2 = this.ids;
            String id2 = rune2.getId();
            return ComparisonsKt.compareValues(firstIndex, list2.indexOf(Integer.parseInt(id2)));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every caller shares the one lazy live data object.
         */
        public final RealmResultsLiveData<Rune> getRunes() {
            return (RealmResultsLiveData) getRunesLazy().getValue();
        }

        public final Triple<RuneTree, RuneTree, List<Rune>> findRuneSetup(List<Integer> ids) {
            // A null value from the live data skips all work and returns null without logging.
            RealmResults results = RuneCache.Companion.getRunes().getValue();
            Triple<RuneTree, RuneTree, List<Rune>> setup = null;
            Object value = null;
            if (results != null) {
                Object result;
                try {
                    Result.Companion companion = Result.Companion;
                    Collection matching = new ArrayList();
                    for (Object element : results) {
                        Rune rune = (Rune) element;
                        String id = rune.getId();
                        // Parsing here means a single rune with a non-numeric id fails the whole
                        // lookup through the catch below, not just that rune.
                        if (ids.contains(Integer.parseInt(id))) {
                            matching.add(element);
                        }
                    }
                    // Order follows ids, not storage, so the index positions below refer to the
                    // caller's own sequence.
                    List sortedRunes = CollectionsKt.sortedWith(matching, new RuneIdComparator(ids));
                    // Primary tree from the first rune, secondary tree from the sixth.
                    Rune rune2 = (Rune) sortedRunes.get(0);
                    RuneTree runeTree = rune2.getRuneTree();
                    // Fewer than six matching runes makes get(5) throw IndexOutOfBoundsException;
                    // the catch records it, and the method returns null. For example, ids naming
                    // four stored runes give a four-item list and no setup.
                    Rune rune3 = (Rune) sortedRunes.get(5);
                    result = new Triple(runeTree, rune3.getRuneTree(), sortedRunes);
                } catch (Throwable th) {
                    Result.Companion companion = Result.Companion;
                    result = ResultKt.createFailure(th);
                }
                // On failure the ids are logged joined by commas with no limit, so [8005, 9111] is
                // logged as "8005,9111", followed by the exception itself.
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    Logger logger = Logger.crashReporter;
                    // Logging is wrapped on its own, so an error while reporting cannot escape,
                    // and the method still returns null.
                    try {
                        Result.Companion companion = Result.Companion;
                        logger.log(CollectionsKt.joinToString(ids, ",", "", "", -1, "...", null));
                        logger.logException(error);
                    } catch (Throwable th2) {
                        Result.Companion companion = Result.Companion;
                        ResultKt.createFailure(th2);
                    }
                }
                // On success the Triple is kept; on failure value stays null.
                if (!(result instanceof Result.Failure)) {
                    value = result;
                }
                setup = (Triple) value;
            }
            return setup;
        }

        public final void fetchRunes(String version, Context context) {
            // The language comes from the "language" preference with "en_US" as the fallback; the
            // call is queued, and the method returns at once.
            RuneCache.getApi().getRunesTree(version, PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en_US")).enqueue(new RunesCallback(version, context));
        }
    }
}

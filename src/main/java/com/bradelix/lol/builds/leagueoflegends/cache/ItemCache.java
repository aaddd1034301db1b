/*
 * Keeps the League item catalogue in a Realm store and answers lookups from it. fetchItems
 * requests item data for a game version in the user's chosen language, and ItemsCallback hands a
 * non-empty reply to ItemSaveTransaction. That transaction turns each item's image name into a
 * full URL, starts a Glide preload and then writes the whole batch to Realm. Reads go through one
 * lazily built live query over all stored Item rows, shared by every lookup, so a lookup made
 * while that query holds no value returns null rather than waiting.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import android.content.Context;

import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveData;
import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveDataKt;
import com.bradelix.lol.builds.leagueoflegends.RetryCallback;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.Item;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.ItemsHolder;
import com.bradelix.lol.builds.leagueoflegends.utils.Logger;
import com.bradelix.lol.builds.leagueoflegends.network.RetrofitClients;
import com.bradelix.lol.builds.leagueoflegends.network.ServerSetting;
import com.bradelix.lol.builds.leagueoflegends.network.StaticDataService;

import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Response;

public final class ItemCache {
    public static final Companion Companion = new Companion(null);

    /**
     * One Retrofit service, built from the ddragon client when the class loads and reused for
     * every fetch.
     */
    private static final StaticDataService api = RetrofitClients.getDdragonClient().create(StaticDataService.class);
    /**
     * The live query is created on the first getItems call, not at class load, and the same object
     * is returned on every later call.
     */
    private static final Lazy itemsLazy = LazyKt.lazy(ItemResultsInitializer.INSTANCE);

    /**
     * Supplier for the lazy value; it holds no state, so one shared instance serves.
     */
    static final class ItemResultsInitializer extends Lambda<RealmResultsLiveData<Item>> implements Function0<RealmResultsLiveData<Item>> {
        public static final ItemResultsInitializer INSTANCE = new ItemResultsInitializer();

        ItemResultsInitializer() {
            super(0);
        }

        @Override
        public final RealmResultsLiveData<Item> invoke() {
            // findAllAsync loads the results off the calling thread, so readers see them through
            // the live data wrapper rather than at once.
            RealmResults results = Realm.getDefaultInstance().where(Item.class).findAllAsync();
            return RealmResultsLiveDataKt.asLiveData(results);
        }
    }

    public static final StaticDataService getApi() {
        return api;
    }

    public static final Lazy getItemsLazy() {
        return itemsLazy;
    }

    /**
     * Handles the reply to an item fetch; version and context are kept so the save step can build
     * image URLs and start Glide loads.
     */
    public static final class ItemsCallback extends RetryCallback<ItemsHolder> {
        final Context context;
        final String version;

        /**
         * Realm transaction that completes each downloaded item before storing the whole list in
         * one write.
         */
        static final class ItemSaveTransaction implements Realm.Transaction {
            final ItemsCallback callback;
            final ArrayList items;

            ItemSaveTransaction(ArrayList items, ItemsCallback callback) {
                this.items = items;
                this.callback = callback;
            }

            @Override
            public final void execute(Realm realm) {
                for (Item item : (ArrayList<Item>) this.items) {
                    Image image = item.getImage();
                    StringBuilder sb = new StringBuilder();
                    // The URL is the rewritten base, then the version, then "/img/item/", then the
                    // original file name, so an item whose image name is "1001.png" ends with
                    // "<version>/img/item/1001.png".
                    sb.append(ServerSetting.rewrite("https://ddragon.leagueoflegends.com/cdn/"));
                    sb.append(this.callback.version);
                    sb.append("/img/item/");
                    Image image2 = item.getImage();
                    sb.append(image2.getFull());
                    image.setFull(sb.toString());
                    RequestManager requestManager = Glide.with(this.callback.context);
                    Image image3 = item.getImage();
                    // submit() starts the image download into Glide's cache with no target
                    // attached, so the image is already fetched when the item is first shown.
                    requestManager.load(image3.getFull()).submit();
                }
                // Written only after every item has its full URL, so stored rows never hold the
                // bare file name.
                realm.insertOrUpdate(this.items);
            }
        }

        ItemsCallback(String version, Context context) {
            this.version = version;
            this.context = context;
        }

        @Override
        public void onFailure(Call<ItemsHolder> call, Throwable t) {
            // Failures are sent to Crashlytics, and the stored items stay as they were.
            FirebaseCrashlytics.getInstance().recordException(t);
        }

        @Override
        public void onResponse(Call<ItemsHolder> call, Response<ItemsHolder> response) {
            ItemsHolder holder;
            // An error status is treated exactly like a missing or empty body: nothing is saved
            // and nothing is reported.
            if (!response.isSuccessful()) {
                response = null;
            }
            ArrayList<Item> items = (response == null || (holder = response.body()) == null) ? null : holder.getItems();
            if (items == null || items.isEmpty()) {
                items = null;
            }
            if (items != null) {
                // executeTransactionAsync runs the transaction on a background thread and passes
                // it that thread's Realm, so this instance is only needed to schedule the write
                // before it is closed.
                Realm realmInstance = Realm.getDefaultInstance();
                realmInstance.executeTransactionAsync(new ItemSaveTransaction(items, this));
                realmInstance.close();
            }
        }

        @Override
        public void onRetriesExhausted(Throwable t) {
            // A null cause is skipped because there is nothing to record.
            if (t != null) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }

    /**
     * Orders items by where their id first appears in ids. With ids [3001, 1001], item 1001 gets
     * index 1 and item 3001 gets index 0, so 3001 comes first. An id not in the list gets -1 and
     * sorts ahead of every listed one.
     */
    public static final class ItemIdComparator<T> implements Comparator<T> {
        final List ids;

        public ItemIdComparator(List ids) {
            this.ids = ids;
        }

        @Override
        public final int compare(T first, T second) {
            Item item = (Item) first;
            List list = this.ids;
            Integer firstIndex = list.indexOf(item.getId());
            Item item2 = (Item) second;
            List list2 = this.ids;
            return ComparisonsKt.compareValues(firstIndex, list2.indexOf(item2.getId()));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Casts the shared lazy value, so every caller gets the same live data object.
         */
        public final RealmResultsLiveData<Item> getItems() {
            return (RealmResultsLiveData) getItemsLazy().getValue();
        }

        // Any failure, including a missing item, is logged and yields null.
        public final Item findItemById(int id) {
            Object found;
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                // A null value from the live data skips the search and returns null without any
                // log entry.
                RealmResults results = ItemCache.Companion.getItems().getValue();
                if (results != null) {
                    Iterator it = results.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        Object next = it.next();
                        Item item = (Item) next;
                        // The first item with a matching id wins, and any later duplicate is never
                        // reached.
                        if (item.getId() == id) {
                            found = next;
                            break;
                        }
                    }
                } else {
                    found = null;
                }
                result = found;
            } catch (Throwable th) {
                Result.Companion companion = Result.Companion;
                result = ResultKt.createFailure(th);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                Logger logger = Logger.crashReporter;
                // The requested id is logged before the exception, so the report shows which
                // lookup failed.
                logger.log(String.valueOf(id));
                logger.logException(error);
            }
            return (Item) (!(result instanceof Result.Failure) ? result : null);
        }

        /**
         * Returns the cached items whose ids are in ids, ordered as in ids, or null when the live
         * data holds no value. Ids with no stored item are dropped, so the list can be shorter
         * than ids, and an id listed twice still yields its item once.
         */
        public final List<Item> findItemsByIds(List<Integer> ids) {
            RealmResults results = ItemCache.Companion.getItems().getValue();
            if (results != null) {
                Collection matching = new ArrayList();
                for (Object element : results) {
                    Item item = (Item) element;
                    // contains on a List is a linear scan, so each stored item costs one pass over
                    // ids.
                    if (ids.contains(item.getId())) {
                        matching.add(element);
                    }
                }
                // sortedWith is stable, so items that share an index keep their stored order.
                List sorted = CollectionsKt.sortedWith(matching, new ItemIdComparator(ids));
                if (sorted != null) {
                    return sorted;
                }
            }
            return null;
        }

        public final void fetchItems(String version, Context context) {
            // The language comes from the "language" preference and falls back to "en_US" when it
            // is unset; the request is queued, and the method returns at once.
            ItemCache.getApi().getItems(version, PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en_US")).enqueue(new ItemsCallback(version, context));
        }
    }
}

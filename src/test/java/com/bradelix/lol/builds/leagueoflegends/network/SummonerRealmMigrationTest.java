package com.bradelix.lol.builds.leagueoflegends.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.Summoner;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's configuration (installed by MyApplication) migrates an older store on first open. */
@RunWith(RobolectricTestRunner.class)
public class SummonerRealmMigrationTest {

    /** The store outlives the test in this process: leave it empty for the next one. */
    @After
    public void emptyStore() {
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @Test
    public void versionZeroStoreReachesVersionThree() {
        final DynamicRealmObject[] spell = new DynamicRealmObject[1];
        DynamicRealm old = oldStore(0);
        old.executeTransaction(realm -> {
            RealmSchema schema = realm.getSchema();
            schema.create("ChampionRole").addField("hash", String.class, FieldAttribute.PRIMARY_KEY).addField("championId", String.class);
            schema.create("ChampionSpell").addField("id", String.class).addField("cooldownburn", String.class);
            spell[0] = realm.createObject("ChampionSpell");
            spell[0].set("cooldownburn", "8");
        });

        Realm.getDefaultInstance();

        RealmSchema schema = DynamicRealm.getInstance(Realm.getDefaultConfiguration()).getSchema();
        RealmObjectSchema summoner = schema.get("Summoner");
        assertEquals(RealmFieldType.STRING, summoner.getFieldType("id"));
        assertEquals(RealmFieldType.STRING, summoner.getFieldType("accountId"));
        assertEquals("puuid", summoner.getPrimaryKey());
        assertFalse(schema.get("ChampionSpell").hasField("cooldownburn"));
        assertEquals("8", spell[0].get("cooldownBurn"));
    }

    @Test
    public void versionOneSummonersGetStringIdsAndPuuids() {
        oldStore(1).executeTransaction(realm -> {
            RealmSchema schema = realm.getSchema();
            schema.create("Summoner").addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class).addField("profileIconId", int.class)
                    .addField("accountId", long.class).addField("revisionDate", long.class)
                    .addField("summonerLevel", long.class).addField("regionCode", String.class)
                    .addField("regionName", String.class).addField("iconUrl", String.class)
                    .addRealmListField("summonerRanks", schema.create("SummonerRank"));
            schema.create("ChampionSpell").addField("cooldownburn", String.class);
            realm.createObject("Summoner", 41L).set("name", "Blue Sentinel");
            realm.createObject("Summoner", 42L).set("name", "Kite Runner");
        });

        RealmResults<Summoner> summoners = Realm.getDefaultInstance().where(Summoner.class).findAll();

        assertEquals(2, summoners.size());
        assertEquals("Blue Sentinel", summoners.get(0).getName());
        assertEquals("0", summoners.get(0).getId());
        assertEquals("1", summoners.get(1).getId());
        assertEquals("2", summoners.get(0).getPuuid());
        assertEquals("3", summoners.get(1).getPuuid());
        assertEquals("", summoners.get(1).getAccountId());
    }

    @Test
    public void aStepThatFailsStopsTheOpening() {
        // A version 0 store without the ChampionRole table, which the first step indexes.
        oldStore(0).executeTransaction(realm -> realm.getSchema().create("ChampionSpell").addField("cooldownburn", String.class));
        try {
            Realm.getDefaultInstance();
            fail("the store opened half migrated");
        } catch (NullPointerException expected) {
            // The step's own failure, as the migration met it.
        }
    }

    /** An empty store under the app's file name, at the given schema version. */
    private static DynamicRealm oldStore(long version) {
        RealmConfiguration app = Realm.getDefaultConfiguration();
        Realm.deleteRealm(app);
        return DynamicRealm.getInstance(new RealmConfiguration.Builder()
                .name(app.getRealmFileName()).schemaVersion(version).build());
    }
}

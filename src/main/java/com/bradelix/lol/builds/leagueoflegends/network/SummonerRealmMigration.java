/*
 * Realm migration that upgrades the schema one version at a time. Each block handles one starting
 * version and bumps oldVersion, so a database at version 0 runs every block in order. Any failure
 * is reported and rethrown.
 */
package com.bradelix.lol.builds.leagueoflegends.network;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class SummonerRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        try {
            RealmSchema schema = realm.getSchema();
            if (oldVersion == 0) {
                // Version 0 gains SummonerRank, a Summoner table holding a list of those ranks,
                // and Version, plus an index on ChampionRole.championId. If ChampionRole is
                // absent, schema.get returns null and the failure is rethrown by the catch.
                RealmObjectSchema summonerRankSchema = schema.create("SummonerRank")
                        .addField("queueType", String.class)
                        .addField("playerOrTeamId", String.class)
                        .addField("playerOrTeamName", String.class)
                        .addField("rank", String.class)
                        .addField("leagueId", String.class)
                        .addField("tier", String.class)
                        .addField("leaguePoints", Integer.TYPE)
                        .addField("hotStreak", Boolean.TYPE)
                        .addField("veteran", Boolean.TYPE)
                        .addField("inactive", Boolean.TYPE)
                        .addField("freshBlood", Boolean.TYPE);

                schema.create("Summoner")
                        .addField("id", Long.TYPE, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("profileIconId", Integer.TYPE)
                        .addField("accountId", Long.TYPE)
                        .addField("revisionDate", Long.TYPE)
                        .addField("summonerLevel", Long.TYPE)
                        .addField("regionCode", String.class)
                        .addField("regionName", String.class)
                        .addField("iconUrl", String.class)
                        .addRealmListField("summonerRanks", summonerRankSchema);

                schema.create("Version")
                        .addField("latestVersion", String.class);

                RealmObjectSchema roleSchema = schema.get("ChampionRole");
                roleSchema.addIndex("championId");

                oldVersion += 1;
            }
            if (oldVersion == 1) {
                // Summoner ids and account ids become strings; existing rows get numbered placeholder ids
                RealmObjectSchema summonerSchema = schema.get("Summoner");
                // A one-element array lets the anonymous functions update a shared count. Both
                // transforms use it, so ids and puuids never collide: with two rows, new ids are
                // "0" and "1" and puuids are "2" and "3". That keeps puuid unique when it becomes
                // the primary key.
                final int[] counter = {0};

                // The primary key is removed before the old id field, and the new_id values are
                // filled before the rename, so every row keeps a string id.
                summonerSchema.addField("new_id", String.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject summoner) {
                                summoner.set("new_id", String.valueOf(counter[0]));
                                counter[0]++;
                            }
                        })
                        .removePrimaryKey()
                        .removeField("id")
                        .addField("puuid", String.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject summoner) {
                                summoner.set("puuid", String.valueOf(counter[0]));
                                counter[0]++;
                            }
                        })
                        .renameField("new_id", "id")
                        .addPrimaryKey("puuid")
                        .addField("new_accountId", String.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject summoner) {
                                // Old numeric account ids are not carried over; every row gets an
                                // empty string before the long field is dropped.
                                summoner.set("new_accountId", "");
                            }
                        })
                        .removeField("accountId")
                        .renameField("new_accountId", "accountId");

                oldVersion += 1;
            }
            // This is the last step, so oldVersion is not bumped afterwards.
            if (oldVersion == 2) {
                RealmObjectSchema championSpell = schema.get("ChampionSpell");
                championSpell.renameField("cooldownburn", "cooldownBurn");
            }
        } catch (Exception e) {
            // Any failure is printed and reported, then thrown on, so that the database does not
            // open with a half-migrated schema.
            e.printStackTrace();
            // The inner try keeps a failure in crash reporting from replacing the original
            // exception.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
            throw e;
        }
    }
}
